/*
 * Drives the download manager end to end under Robolectric: downloads are added through the video
 * player's button or DownloadService.addDownloadTask, awaited through okgo's database rows, then
 * checked in okXiazai's downloading and finished lists. The helpers find a list row by its title
 * text and click a shown view by its label, and await ties a Progress to a video through extra2,
 * which holds the title. Clearing OkDownload's task map before opening the manager makes it
 * rebuild its lists from the database alone.
 */
package com.cymetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.df.hzn.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.okxvitamiosp.okvitamiomg.MainActivity;
import com.okxvitamiosp.okvitamiomg.MainActivity2;
import com.vector.update_app.view.NumberProgressBar;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The download manager: a video added from the player downloads, lists, opens; its rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class okXiazaiTest {
    /**
     * The backend is started once for the class, before any test adds a download.
     */
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    @Before
    public void startService() {
        Robolectric.buildService(DownloadService.class).create(); // as Zhuye.onCreate starts it
    }

    /** The video player as a detail page's video tab opens it; its "下载" adds the download. */
    static void downloadFromPlayer(String title, String url, String goodsId) {
        // The extras carry title, video URL, cover image and goods link; the goods id goes into
        // both the image name and the link's spid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("biaoti", title);
        intent.putExtra("dizhi", url);
        intent.putExtra("img", "http://127.0.0.1:8765/img/goods" + goodsId + ".png");
        intent.putExtra("laiyuan", "hznsp://xslsp?spid=" + goodsId + "&qhjid=");
        MainActivity player = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The tap goes to the first shown view whose text is exactly the button label.
        click(player.getWindow().getDecorView(), "下载");
    }

    static Progress await(String title, int status) throws Exception {
        // Polls up to 100 rounds of a 50 ms sleep plus 50 ms of main-looper time, about five
        // seconds of real waiting, before failing.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the download's reports arrive
            for (Progress p : DownloadManager.getInstance().getAll()) {
                // Title and status must match together; a row of that title in any other status
                // keeps the loop going.
                if (title.equals(p.extra2) && p.status == status) return p;
            }
        }
        throw new AssertionError(title + " never reached status " + status);
    }

    static okXiazai openManager() {
        // 我的 → 下载管理 starts it with no extras (SettingsClickListener / ServiceMenuClickListener)
        return Robolectric.buildActivity(okXiazai.class, new Intent(RuntimeEnvironment.getApplication(), okXiazai.class)).setup().get();
    }

    /** The row of the list that shows this title, bound as the list binds it. */
    static View row(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each position is bound afresh with no view to reuse, so the row shows exactly what
            // the adapter binds now; null means no row has that title.
            View row = list.getAdapter().getView(i, null, list);
            if (title.contentEquals(((TextView) row.findViewById(R.id.biaoti)).getText())) return row;
        }
        return null;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static boolean click(View v, String text) {
        // Depth first: the first shown TextView, buttons included, whose text equals the label is
        // clicked, and its performClick result is returned.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return v.performClick();
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (click(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void aVideoFromThePlayerDownloadsIntoTheFolderAndOpensFromTheFinishedList() throws Exception {
        downloadFromPlayer("开箱：蓝牙耳机", "http://media.example/video/1.mp4", "600024");
        assertEquals("已加入下载", ShadowToast.getTextOfLatestToast());
        Progress done = await("开箱：蓝牙耳机", Progress.FINISH);
        File file = new File(done.filePath);
        // The file lands directly in OkDownload's current folder.
        assertEquals(new File(OkDownload.getInstance().getFolder()).getAbsolutePath(), file.getParentFile().getAbsolutePath());
        assertEquals(524288, file.length()); // 1.mp4 as the stand-in serves it

        okXiazai manager = openManager();
        View row = row(manager.finishedList, "开箱：蓝牙耳机");
        assertEquals("完成", text(row, R.id.zhuangtai));
        // 524288 bytes is 512 × 1024, shown with two decimals as 512.00KB.
        assertEquals("512.00KB", text(row, R.id.xinxi));
        assertEquals("打开", text(row, R.id.anniu));
        row.findViewById(R.id.anniu).performClick();

        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), open.getComponent().getClassName());
        // The opened screen gets a JSON extra with the local file path as "shipin" and the goods
        // id 600024 as "item_id".
        JSONObject json = new JSONObject(open.getStringExtra("json"));
        assertEquals(file.getPath(), json.getString("shipin"));
        assertEquals("600024", json.getString("item_id"));
    }

    @Test
    public void aFailedDownloadShowsRetryAndTheListIsKeptAcrossARestart() throws Exception {
        DownloadService.addDownloadTask("http://media.example/video/9.mp4", "不存在的视频", "", "hznsp://xslsp?spid=9&qhjid=");
        await("不存在的视频", Progress.ERROR); // the stand-in has no 9.mp4: 404
        DownloadService.addDownloadTask("http://nohost.example/video/1.mp4", "无网络的视频", "", "hznsp://xslsp?spid=8&qhjid=");
        await("无网络的视频", Progress.ERROR);
        // A second add of an existing task creates no new row; only the toast answers it.
        DownloadService.addDownloadTask("http://media.example/video/9.mp4", "不存在的视频", "", "hznsp://xslsp?spid=9&qhjid=");
        assertEquals("任务已存在", ShadowToast.getTextOfLatestToast()); // same source and picture

        OkDownload.getInstance().getTaskMap().clear(); // a new process: only okgo.db remains
        okXiazai manager = openManager();
        View failed = row(manager.downloadingList, "不存在的视频");
        assertEquals("下载出错", text(failed, R.id.zhuangtai));
        assertEquals("重试", text(failed, R.id.anniu));
        // A failure to reach the host shows a network-wait status rather than the error status of
        // the 404.
        assertEquals("等待网络", text(row(manager.downloadingList, "无网络的视频"), R.id.zhuangtai));

        failed.findViewById(R.id.anniu).performClick(); // not a network wait: the task goes
        ShadowLooper.idleMainLooper();
        // The task's database row is gone, while the network-wait task stays in the list.
        for (Progress p : DownloadManager.getInstance().getAll()) assertFalse("不存在的视频".equals(p.extra2));
        assertNotNull(row(manager.downloadingList, "无网络的视频"));
        assertEquals(null, row(manager.downloadingList, "不存在的视频"));
    }

    @Test
    public void aPausedDownloadShowsItsProgressAndContinuesWhereItStopped() throws Exception {
        File part = new File(OkDownload.getInstance().getFolder(), "paused.mp4");
        part.getParentFile().mkdirs();
        // The 262144 zero bytes written here are half of the 524288-byte video, matching the saved
        // currentSize.
        Files.write(part.toPath(), new byte[262144]);
        // what okgo.db keeps of a video from the player that was paused half-way
        DownloadTask task = OkDownload.request("paused", OkGo.<File>get("http://media.example/video/1.mp4")).extra1("MP4")
                .extra2("暂停的视频").extra3(new JSONObject().put("laiyuan", "hznsp://xslsp?spid=7&qhjid=").put("img", "").toString());
        task.progress.status = Progress.PAUSE;
        task.progress.currentSize = 262144;
        task.progress.totalSize = 524288;
        task.progress.fraction = 0.5f;
        task.fileName(part.getName()).progress.filePath = part.getPath();
        // save writes the task into okgo.db; clearing the task map then leaves that row as the
        // manager's only source.
        task.save();
        OkDownload.getInstance().getTaskMap().clear(); // a new process

        okXiazai manager = openManager();
        View row = row(manager.downloadingList, "暂停的视频");
        assertEquals("暂停", text(row, R.id.zhuangtai));
        // 262144 and 524288 bytes are 256 and 512 KB; fraction 0.5 shows as progress 50.
        assertEquals("256.00KB/512.00KB", text(row, R.id.xinxi));
        assertEquals(50, ((NumberProgressBar) row.findViewById(R.id.jindu)).getProgress());
        assertEquals("继续", text(row, R.id.anniu));
        row.findViewById(R.id.anniu).performClick();

        await("暂停的视频", Progress.FINISH);
        assertEquals(524288, part.length()); // the rest came as a range
        // When it finishes, the row moves from the downloading list to the finished list.
        assertEquals(null, row(manager.downloadingList, "暂停的视频"));
        assertNotNull(row(manager.finishedList, "暂停的视频"));
    }

    @Test
    public void deletingInEditModeRemovesTheTaskAndItsFile() throws Exception {
        downloadFromPlayer("试吃：雪花酥", "http://media.example/video/2.mp4", "600018");
        // The finished file's path is read before the manager opens, so its removal can be checked
        // after the delete.
        File file = new File(await("试吃：雪花酥", Progress.FINISH).filePath);
        okXiazai manager = openManager();
        manager.moreButton.performClick(); // 编辑
        View row = row(manager.finishedList, "试吃：雪花酥");
        assertEquals("删除", text(row, R.id.anniu));
        row.findViewById(R.id.anniu).performClick();
        ShadowLooper.idleMainLooper();

        // Delete removes the file from disk as well as the database row.
        assertFalse(file.exists());
        for (Progress p : DownloadManager.getInstance().getAll()) assertFalse("试吃：雪花酥".equals(p.extra2));
        manager.doneButton.performClick(); // 完成: out of edit mode
        // Leaving edit mode shows the settings button again.
        assertEquals(View.VISIBLE, manager.settingsButton.getVisibility());
    }

    @Test
    public void theFolderPickerChangesTheDownloadFolder() throws Exception {
        okXiazai manager = openManager();
        manager.settingsButton.performClick();
        manager.directoryDialog.rightButton.performClick(); // 修改
        Intent pick = shadowOf(manager).getNextStartedActivityForResult().intent;
        File root = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(manager, ""); // the picker's root
        File chosen = new File(root, "Movies");
        assertTrue(chosen.mkdirs() || chosen.isDirectory());

        Wenjianxuanze picker = Robolectric.buildActivity(Wenjianxuanze.class, pick).setup().get();
        int index = -1;
        for (int i = 0; i < picker.folderAdapter.getCount(); i++) {
            // Picker rows are maps whose "name" is the folder's name; the last match wins.
            if ("Movies".equals(picker.folderAdapter.items.get(i).get("name"))) index = i;
        }
        picker.folderList.performItemClick(null, index, 0);
        picker.doneButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The picker's result intent is fed back as the answer to the manager's request, which
        // applies the folder.
        shadowOf(manager).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(chosen.getPath(), OkDownload.getInstance().getFolder());

        downloadFromPlayer("上脸：保湿面膜", "http://media.example/video/3.mp4", "600008");
        // Downloads added afterwards are saved into the chosen folder.
        assertEquals(chosen.getPath(), new File(await("上脸：保湿面膜", Progress.FINISH).filePath).getParent());
    }
}
