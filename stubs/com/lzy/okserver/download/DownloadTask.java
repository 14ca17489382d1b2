// Stand-in for OkServer's DownloadTask: downloads one URL over OkHttp 3 into the folder given,
// resumes with a Range request, saves its Progress through DownloadManager and reports to its
// listeners on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long REFRESH_MS = 300;

    public Progress progress;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<Object, DownloadListener>();
    private volatile boolean pauseRequested;
    private volatile boolean removed;

    public DownloadTask(String tag, GetRequest<?> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.request = request;
        progress.folder = OkDownload.getInstance().getFolder();
        progress.status = Progress.NONE;
        progress.totalSize = -1;
        progress.date = System.currentTimeMillis();
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask extra2(Serializable extra2) {
        progress.extra2 = extra2;
        return this;
    }

    public DownloadTask extra3(Serializable extra3) {
        progress.extra3 = extra3;
        return this;
    }

    public DownloadTask save() {
        if (!removed) {
            DownloadManager.getInstance().replace(progress);
        }
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    public void unRegister(DownloadListener listener) {
        synchronized (listeners) {
            listeners.remove(listener.tag);
        }
    }

    public void unRegister(String tag) {
        synchronized (listeners) {
            listeners.remove(tag);
        }
    }

    /** Queues the download; a waiting or running task is left alone, a finished one is reported again. */
    public void start() {
        synchronized (this) {
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                return;
            }
            if (progress.status == Progress.FINISH) {
                File file = progress.filePath == null ? null : new File(progress.filePath);
                if (file != null && file.exists() && file.length() == progress.totalSize) {
                    save();
                    postFinish(file);
                    return;
                }
                // A finished task whose file is missing, or whose length differs from totalSize,
                // is reset here and downloaded again from byte 0. OkServer instead reports an
                // error and leaves it to restart().
                resetProgress();
            }
            if (removed) {
                // A removed task that is started again is kept again.
                removed = false;
                OkDownload.getInstance().getTaskMap().put(progress.tag, this);
            }
            pauseRequested = false;
            progress.exception = null;
            progress.status = Progress.WAITING;
            save();
        }
        postStart();
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    /** Starts over from the first byte, dropping the file written so far. */
    public void restart() {
        pause();
        deleteFile();
        synchronized (this) {
            resetProgress();
            save();
        }
        start();
    }

    public void pause() {
        synchronized (this) {
            if (progress.status == Progress.WAITING) {
                OkDownload.getInstance().getThreadPool().remove(this);
                progress.status = Progress.PAUSE;
                save();
                postProgress();
            } else if (progress.status == Progress.LOADING) {
                // OkServer sets PAUSE at once, but here the status stays LOADING until run() reads
                // its next chunk. A start() call made in that gap returns without effect, and the
                // task then pauses anyway.
                pauseRequested = true;
            }
        }
    }

    public DownloadTask remove() {
        return remove(false);
    }

    /** Stops the task and forgets it; with true its file is deleted too. */
    public DownloadTask remove(boolean isDeleteFile) {
        pause();
        removed = true;
        if (isDeleteFile) {
            deleteFile();
        }
        DownloadManager.getInstance().delete(progress.tag);
        DownloadTask mapped = OkDownload.getInstance().removeTask(progress.tag);
        postRemove();
        return mapped != null ? mapped : this;
    }

    @Override
    public void run() {
        synchronized (this) {
            if (progress.status != Progress.WAITING) {
                return;
            }
            if (pauseRequested) {
                progress.status = Progress.PAUSE;
                save();
                postProgress();
                return;
            }
            progress.status = Progress.LOADING;
            save();
        }
        postProgress();
        long start = progress.currentSize;
        if (start < 0) {
            fail(new IOException("breakpoint file has expired!"));
            return;
        }
        if (start > 0 && (progress.filePath == null || !new File(progress.filePath).exists())) {
            fail(new IOException("breakpoint file has expired!"));
            return;
        }
        Response response = null;
        try {
            response = progress.request.getRawCall(start).execute();
            int code = response.code();
            if (code == 404 || code >= 500 || !response.isSuccessful()) {
                fail(new IOException("network error! http response code is " + code));
                return;
            }
            ResponseBody body = response.body();
            if (body == null) {
                fail(new IOException("response body is null"));
                return;
            }
            boolean append = start > 0 && code == 206;
            if (!append) {
                start = 0;
                progress.currentSize = 0;
            }
            long length = body.contentLength();
            progress.totalSize = length < 0 ? -1 : start + length;
            if (TextUtils.isEmpty(progress.fileName)) {
                progress.fileName = fileNameFor(response);
            }
            File folder = new File(progress.folder == null ? OkDownload.getInstance().getFolder() : progress.folder);
            if (!folder.exists() && !folder.mkdirs() && !folder.isDirectory()) {
                fail(new IOException("cannot create folder " + folder));
                return;
            }
            File file = new File(folder, progress.fileName);
            progress.filePath = file.getAbsolutePath();
            if (!append && file.exists()) {
                file.delete();
            }
            InputStream in = body.byteStream();
            FileOutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[8192];
                long lastPost = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (pauseRequested) {
                        synchronized (this) {
                            out.flush();
                            progress.status = Progress.PAUSE;
                            progress.speed = 0;
                            save();
                        }
                        postProgress();
                        return;
                    }
                    out.write(buffer, 0, read);
                    progress.addBytes(read);
                    long now = System.currentTimeMillis();
                    if (now - lastPost >= REFRESH_MS) {
                        lastPost = now;
                        save();
                        postProgress();
                    }
                }
            } finally {
                try { out.close(); } catch (IOException ignored) { }
                try { in.close(); } catch (IOException ignored) { }
            }
            synchronized (this) {
                if (progress.totalSize < 0) {
                    progress.totalSize = progress.currentSize;
                }
                progress.fraction = 1f;
                progress.speed = 0;
                progress.status = Progress.FINISH;
                save();
            }
            postProgress();
            postFinish(file);
        } catch (UnknownHostException e) {
            // Android words a failed host lookup this way; the app reads that text to wait for the network.
            String message = String.valueOf(e.getMessage());
            // OkServer passes the exception on unchanged. Here, a lookup failure with any other
            // wording is replaced by a new UnknownHostException whose message has this wording and
            // the URL's host.
            fail(message.contains("No address associated with hostname") ? e : new UnknownHostException(
                    "Unable to resolve host \"" + hostOf(progress.url) + "\": No address associated with hostname"));
        } catch (IOException e) {
            fail(e);
        } catch (RuntimeException e) {
            fail(e);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    private void fail(Throwable e) {
        synchronized (this) {
            progress.status = Progress.ERROR;
            progress.speed = 0;
            progress.exception = e;
            save();
        }
        post(new Callback() {
            @Override
            void call(DownloadListener l) {
                l.onError(progress);
            }
        });
    }

    private void resetProgress() {
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.speed = 0;
        progress.totalSize = -1;
        progress.status = Progress.NONE;
        progress.exception = null;
    }

    private void deleteFile() {
        if (progress.filePath != null) {
            new File(progress.filePath).delete();
        }
    }

    private static String hostOf(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? String.valueOf(url) : parsed.host();
    }

    /** The name from Content-Disposition, else the last part of the URL path, else the tag. */
    private String fileNameFor(Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            for (String part : disposition.split(";")) {
                String p = part.trim();
                if (p.toLowerCase().startsWith("filename=")) {
                    String name = p.substring(9).replace("\"", "").trim();
                    if (name.length() > 0) {
                        return new File(name).getName();
                    }
                }
            }
        }
        HttpUrl url = response.request().url();
        List<String> segments = url.pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        if (last.length() > 0) {
            return last;
        }
        // The name is not URL-decoded, and when no name is found the tag is used. OkServer decodes
        // the name as UTF-8 and, when none is found, makes up a name starting with unknownfile.
        return String.valueOf(progress.tag);
    }

    private abstract static class Callback {
        abstract void call(DownloadListener listener);
    }

    private void post(final Callback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                List<DownloadListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<DownloadListener>(listeners.values());
                }
                for (DownloadListener listener : copy) {
                    callback.call(listener);
                }
            }
        });
    }

    private void postStart() {
        post(new Callback() {
            @Override
            void call(DownloadListener l) {
                l.onStart(progress);
            }
        });
    }

    private void postProgress() {
        post(new Callback() {
            @Override
            void call(DownloadListener l) {
                l.onProgress(progress);
            }
        });
    }

    private void postFinish(final File file) {
        post(new Callback() {
            @Override
            void call(DownloadListener l) {
                l.onFinish(file, progress);
            }
        });
    }

    private void postRemove() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                List<DownloadListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<DownloadListener>(listeners.values());
                    listeners.clear();
                }
                for (DownloadListener listener : copy) {
                    listener.onRemove(progress);
                }
            }
        });
    }
}
