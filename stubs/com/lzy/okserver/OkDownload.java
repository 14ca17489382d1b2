// Stand-in for OkServer's OkDownload: the shared download folder, thread pool and task map, and
// the factory that makes or restores DownloadTasks.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();

    private String folder;
    private final XExecutor threadPool = new XExecutor(3);
    private final Map<String, DownloadTask> taskMap =
            Collections.synchronizedMap(new LinkedHashMap<String, DownloadTask>());

    private OkDownload() {
        // The folder is not created here, and saved rows left as WAITING or LOADING are not reset
        // to NONE. OkServer does both at this point. Because of this, a task restored in either of
        // those states makes start() return without doing anything.
        folder = Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task with this tag, made for the request if there is none yet. */
    public static DownloadTask request(String tag, GetRequest<?> request) {
        Map<String, DownloadTask> map = getInstance().getTaskMap();
        synchronized (map) {
            DownloadTask task = map.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request);
                map.put(tag, task);
            }
            return task;
        }
    }

    /** The task for a saved progress: the running one with its tag, or a new one made from it. */
    public static DownloadTask restore(Progress progress) {
        Map<String, DownloadTask> map = getInstance().getTaskMap();
        synchronized (map) {
            DownloadTask task = map.get(progress.tag);
            if (task == null) {
                task = new DownloadTask(progress);
                map.put(progress.tag, task);
            }
            return task;
        }
    }

    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<DownloadTask>();
        for (Progress progress : progressList) {
            tasks.add(restore(progress));
        }
        return tasks;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public String getFolder() {
        return folder;
    }

    public XExecutor getThreadPool() {
        return threadPool;
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    public DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public DownloadTask removeTask(String tag) {
        return taskMap.remove(tag);
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.addOnAllTaskEndListener(listener);
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.removeOnAllTaskEndListener(listener);
    }
}
