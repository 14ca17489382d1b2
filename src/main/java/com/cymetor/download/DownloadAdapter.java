/*
 * Backs a ListView of OkDownload tasks. setFilter loads all, finished or in-progress tasks from
 * DownloadManager, and getView binds each row's thumbnail, title, size, status and buttons,
 * attaching DetailClickListener, OpenClickListener and ButtonClickListener with the row position.
 * In the in-progress view, filter 2, each row also registers a TaskListener keyed by filter and
 * task tag, which repaints that row live and reloads the list when a task finishes or is removed.
 * ButtonClickListener matches on the labels written by updateButtons, so the two must use the same
 * strings.
 */
package com.cymetor.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.detail.DrawableUtil;
import com.lormemex.detail.application;
import com.lormemex.zsq.update.AppUtils;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.okxvitamiosp.okvitamiomg.MainActivity;
import com.vector.update_app.view.NumberProgressBar;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class DownloadAdapter extends BaseAdapter {
    /**
     * Null until the first setFilter call; getCount reports 0 for null.
     */
    List<DownloadTask> tasks;
    Context context;
    /**
     * 0 = all, 1 = finished, 2 = downloading; it is also the first part of each listener key.
     */
    int filter;
    Callback2 callback;
    /**
     * When true, updateButtons turns every main button into the red delete button.
     */
    public boolean editMode = false;
    private LayoutInflater inflater;
    ImageLoader imageLoader;
    public DisplayImageOptions imageOptions;
    /**
     * Maps a listener key to the row holder that registered it, so a recycled row only unregisters
     * a listener it still owns.
     */
    private final Map<String, ViewHolder> listenerOwners = new HashMap<>();

    public DownloadAdapter(Context context, Callback2 callback) {
        this.context = context;
        this.callback = callback;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
        imageOptions = application.buildImageOptions(R.drawable.mmrr);
    }

    /**
     * A type other than 0, 1 or 2 keeps the previous task list but still records the filter and
     * redraws.
     */
    public void setFilter(int type) {
        this.filter = type;
        if (type == 0) {
            tasks = OkDownload.restore(DownloadManager.getInstance().getAll());
        }
        if (type == 1) {
            tasks = OkDownload.restore(DownloadManager.getInstance().getFinished());
        }
        if (type == 2) {
            tasks = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled; the holder stored in the view tag caches the child views so
        // findViewById runs once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.ok_list_xiazai_wwc, null);
            holder.thumbnail = convertView.findViewById(R.id.img);

            holder.title = convertView.findViewById(R.id.biaoti);
            holder.progress = convertView.findViewById(R.id.jindu);

            holder.info = convertView.findViewById(R.id.xinxi);
            holder.status = convertView.findViewById(R.id.zhuangtai);

            holder.primaryLayout = convertView.findViewById(R.id.anniubj);
            holder.primaryButton = convertView.findViewById(R.id.anniu);
            holder.secondaryLayout = convertView.findViewById(R.id.anniubj2);
            holder.secondaryButton = convertView.findViewById(R.id.anniu2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            DownloadTask task = tasks.get(position);
            // Live progress listeners are attached only in the downloading view.
            if (filter == 2) {

                String key = taskKey(task);
                String oldKey = "";
                DownloadTask oldTask = null;
                if (holder.title.getTag() != null) {
                    oldTask = (DownloadTask) holder.title.getTag();
                    oldKey = taskKey(oldTask);
                }
                // A recycled row switches its listener to the newly bound task
                if (!key.equals(oldKey)) {
                    // Example: a holder showing task t1 is reused for t2, so oldKey "2_t1" differs
                    // from key "2_t2"; the t1 listener is dropped only if this holder still owns
                    // "2_t1", then a listener for t2 is registered.
                    if (oldTask != null && listenerOwners.get(oldKey) == holder) {
                        oldTask.unRegister(oldKey);
                    }
                    task.register(new TaskListener(key, holder));
                    listenerOwners.put(key, holder);
                }
                // The title's tag remembers which task this holder was last bound to, for the
                // comparison above on the next bind.
                holder.title.setTag(task);

                holder.info.setText(AppUtils.formatFileSize(task.progress.currentSize) + "/" + AppUtils.formatFileSize(task.progress.totalSize));
                // fraction is 0 to 1 and truncates to a whole percent, e.g. 0.456 gives 45.
                int progress = (int) (task.progress.fraction * 100);
                holder.progress.setProgress(progress);
                holder.progress.setVisibility(View.VISIBLE);

            } else {
                // Other views show only the total size and no bar.
                holder.progress.setVisibility(View.GONE);
                holder.info.setText(AppUtils.formatFileSize(task.progress.totalSize));
            }

            JSONObject extra3json;
            try {
                 // A non-JSON extra3 leaves an empty object, so every optString below falls back
                 // to its default.
                 extra3json = new JSONObject(task.progress.extra3.toString());
            } catch (Exception e) {
                e.printStackTrace();
                 extra3json = new JSONObject();
            }

            String junk4 = "";
            try {
                // Request header "img" is the fallback thumbnail source when extra3 has none.
                junk4 = task.progress.request.getHeaders().get("img");
            } catch (Exception e){
                e.printStackTrace();
            }

            String imgsrc = extra3json.optString("img", junk4);

            // An empty tag on a fresh row makes the comparison below work and forces the first
            // load.
            if(holder.thumbnail.getTag() == null){
                holder.thumbnail.setTag("");
            }
            // Skips reloading when a recycled row already shows the same image, which avoids
            // flicker while scrolling.
            if(!holder.thumbnail.getTag().toString().equals(imgsrc)) {
                imageLoader.displayImage(imgsrc, holder.thumbnail, imageOptions);
            }
            holder.thumbnail.setTag(imgsrc);
            holder.title.setText(task.progress.extra2.toString());
            holder.status.setText(statusText(task.progress.status));

            // Outside edit mode this also hides the secondary button row, and nothing here shows
            // it again.
            updateButtons(task.progress.status, holder.primaryLayout, holder.primaryButton, holder.secondaryLayout, holder.secondaryButton);

            // Uses the parsed extra3 from above, so a non-JSON extra3 reads as an empty source.
            if(!extra3json.optString("laiyuan").startsWith("hznsp://")){
                holder.secondaryLayout.setVisibility(View.GONE);
            }

            // Listeners are recreated on each bind so they carry the row's current position.
            convertView.setOnClickListener(new DetailClickListener(this, position));
            holder.secondaryButton.setOnClickListener(new OpenClickListener(this, position));
            holder.primaryButton.setOnClickListener(new ButtonClickListener(this, position));


            // For errors the generic status text is replaced by a message chosen from the
            // exception text.
            if (task.progress.status == Progress.ERROR) {
                // String.valueOf turns a null message into "null", so contains() is safe and falls
                // through to the generic error text.
                String message = String.valueOf(task.progress.exception.getMessage());
                if (message.contains("No address associated with hostname")) {
                    holder.status.setText("等待网络");
                } else if (message.contains("breakpoint file has expired")) {
                    holder.status.setText("存储空间不足");
                } else {
                    holder.status.setText("下载出错");
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    // Listener tag: current filter plus the task's tag
    private String taskKey(DownloadTask task) {
        // Example: filter 2 and task tag "abc" give "2_abc"; the same task has a different key in
        // each filter.
        return filter + "_" + task.progress.tag;
    }

    /**
     * NONE and WAITING share one label; unknown values get a fallback label.
     */
    public static String statusText(int status) {
        switch (status) {
            case Progress.NONE:
                return "等待下载";
            case Progress.WAITING:
                return "等待下载";
            case Progress.PAUSE:
                return "暂停";
            case Progress.LOADING:
                return "下载中";
            case Progress.ERROR:
                return "错误";
            case Progress.FINISH:
                return "完成";
            default:
                return "无状态";
        }
    }


    /**
     * Updates one row's holder from download callbacks. Each callback first rebuilds the key with
     * the current filter, so after a filter change the key no longer equals the registered tag and
     * the callback does nothing.
     */
    private class TaskListener extends DownloadListener {
        private ViewHolder holder;

        TaskListener(Object tag, ViewHolder holder) {
            super(tag);
            this.holder =  holder;
        }
        @Override
        public void onStart(Progress progress) {
            if(taskKey(OkDownload.restore(progress)).equals(tag.toString())) {
                holder.status.setText(statusText(progress.status));
            }
        }

        @Override
        public void onProgress(Progress progress) {
            if(taskKey(OkDownload.restore(progress)).equals(tag.toString())){
                int progressint = (int) (progress.fraction * 100);
                holder.info.setText(AppUtils.formatFileSize(progress.currentSize) + "/" + AppUtils.formatFileSize(progress.totalSize));
                // While loading, the status line shows the formatted speed instead of a status
                // word.
                holder.status.setText(AppUtils.formatFileSize(progress.speed));
                holder.progress.setProgress(progressint);
            }
        }

        @Override
        public void onError(Progress progress) {
            if(taskKey(OkDownload.restore(progress)).equals(tag.toString())) {
                String message = String.valueOf(progress.exception.getMessage());
                if (message.contains("No address associated with hostname")) {
                    holder.status.setText("等待网络");
                } else if (message.contains("breakpoint file has expired")) {
                    holder.status.setText("存储空间不足");
                } else {
                    holder.status.setText("下载出错");
                }
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Finishing uses the same key check and list reload as removal.
            onTaskFinished(file, progress);
        }

        @Override
        public void onRemove(Progress progress) {
            if(taskKey(OkDownload.restore(progress)).equals(tag.toString())){
                holder.status.setText(statusText(progress.status));
                // A finished or removed task leaves the downloading list, so it is reloaded and
                // the host notified.
                setFilter(filter);
                callback.onFilterChanged(filter);
            }
        }

        public void onTaskFinished(File file, Progress progress) {
            if(taskKey(OkDownload.restore(progress)).equals(tag.toString())) {
                holder.status.setText(statusText(progress.status));
                setFilter(filter);
                callback.onFilterChanged(filter);
            }
        }
    }

    /**
     * For each OkDownload task-map key containing the current filter plus "_", unregisters the
     * listener with that key from its task.
     */
    public void unregisterTasks() {
        Map<String, DownloadTask> tasks = OkDownload.getInstance().getTaskMap();
        Set<String> keys = tasks.keySet();
        DownloadTask task = null;
        for (String key : keys) {
            if (key.contains(filter + "_")) {
                task = tasks.get(key);
                task.unRegister(key);
            }
        }
    }

    public class ViewHolder {
        ImageView thumbnail;
        TextView title;
        NumberProgressBar progress;
        TextView info;
        TextView status;
        LinearLayout primaryLayout;
        TextView primaryButton;
        LinearLayout secondaryLayout;
        TextView secondaryButton;
    }

    /**
     * Restyles both buttons and sets the main label from the status; ButtonClickListener
     * dispatches on exactly these labels.
     */
    public void updateButtons(int progressStatus,LinearLayout primaryLayout,  TextView primaryButton, LinearLayout secondaryLayout,  TextView secondaryButton) {
        // Edit mode returns early, so the secondary button keeps its previous visibility and
        // style.
        if (editMode) {
            primaryLayout.setBackgroundDrawable(DrawableUtil.roundedBackground(AppUtil.dpToPx(3), Color.parseColor("#FF3A30"),Color.parseColor("#FF3A30"), -2));
            primaryButton.setBackgroundDrawable(DrawableUtil.roundedBackground(AppUtil.dpToPx(3), Color.parseColor("#FF3A30"),Color.parseColor("#FF3A30"), -2));
            primaryButton.setText("删除");
            primaryButton.setTextColor(Color.WHITE);
            return;
        }
        primaryLayout.setBackgroundDrawable(DrawableUtil.roundedBackground(AppUtil.dpToPx(3), Color.parseColor("#CCCCCC"),Color.parseColor("#CCCCCC"), -2));
        primaryButton.setBackgroundDrawable(DrawableUtil.roundedBackground(AppUtil.dpToPx(3), Color.WHITE,Color.WHITE, -2));
        primaryButton.setTextColor(Color.BLACK);

        secondaryLayout.setBackgroundDrawable(DrawableUtil.roundedBackground(AppUtil.dpToPx(3), Color.parseColor("#33CC00"),Color.parseColor("#33CC00"), -2));
        secondaryButton.setBackgroundDrawable(DrawableUtil.roundedBackground(AppUtil.dpToPx(3), Color.WHITE,Color.WHITE, -2));
        secondaryButton.setTextColor(Color.parseColor("#33CC00"));

        secondaryLayout.setVisibility(View.GONE);
        // PAUSE gives the resume label, ERROR retry, FINISH open, and every other status the pause
        // label.
        switch (progressStatus) {
            case Progress.NONE:
                primaryButton.setText("暂停");
                return;
            case Progress.WAITING:
                primaryButton.setText("暂停");
                return;
            case Progress.PAUSE:
                primaryButton.setText("继续");
                return;
            case Progress.LOADING:
                primaryButton.setText("暂停");
                return;
            case Progress.ERROR:
                primaryButton.setText("重试");
                return;
            case Progress.FINISH:
                primaryButton.setText("打开");
                return;
            default:
                primaryButton.setText("暂停");
        }
    }

    /**
     * Starts MainActivity with the title under "biaoti" and the file path under "dizhi".
     */
    public void openDetail(String filepath, String biaoti) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("biaoti", biaoti);
        intent.putExtra("dizhi", filepath);
        context.startActivity(intent);
    }

    /**
     * Implemented by the host screen: onFilterChanged after the list is reloaded, onItemOpen from
     * the secondary button.
     */
    public interface Callback2 {
        void onFilterChanged(int newFilter);

        void onItemOpen(String img, String laiyuan, String shipinpath);
    }
}
