/*
 * Opens both video players as the app does and checks what they play and when they close.
 * MainActivity plays the address from its extras and closes with a toast when it has none.
 * MainActivity2 reads a JSON extra holding a file path and goods ids. It closes with a toast while
 * that file is missing. Once the file exists, it plays it and offers a button that opens
 * okxiangqing for the goods.
 */
package com.okxvitamiosp.okvitamiomg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lormemex.detail.okxiangqing;
import java.io.File;
import java.io.FileOutputStream;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The video player as a detail page's video tab opens it (okxiangqing.openShareActivity), and the downloaded-video player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    @Test
    public void playsTheGoodsVideoAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("biaoti", "开箱：蓝牙耳机");
        intent.putExtra("dizhi", "http://media.example/video/1.mp4"); // the goods' "vid" from the stand-in
        intent.putExtra("img", "http://127.0.0.1:8765/img/goods24.png");
        intent.putExtra("laiyuan", "hznsp://xslsp?spid=600024&qhjid=");
        MainActivity player = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // Robolectric's shadow of the VideoView keeps the URI it was given as a string.
        assertEquals("http://media.example/video/1.mp4", shadowOf(player.videoView).getVideoURIString());
        assertTrue(player.videoView.isPlaying());
        // Back must finish the player, not just stop the video.
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void noAddressOrNoFileClosesThePlayer() throws Exception {
        MainActivity player = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        assertTrue(player.isFinishing());
        assertEquals("视频地址无效", ShadowToast.getTextOfLatestToast());

        // The file is not created yet, so the first launch of MainActivity2 must find it missing.
        // The same intent is launched again after the file exists.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "1.mp4");
        JSONObject json = new JSONObject().put("shipin", video.getPath()).put("item_id", "600024").put("activityid", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class).putExtra("json", json.toString());
        assertTrue(Robolectric.buildActivity(MainActivity2.class, intent).setup().get().isFinishing());
        assertEquals("视频文件不存在", ShadowToast.getTextOfLatestToast());

        new FileOutputStream(video).close(); // a downloaded video of a goods: plays, and leads to the goods
        MainActivity2 player2 = Robolectric.buildActivity(MainActivity2.class, intent).setup().get();
        assertFalse(player2.isFinishing());
        assertEquals(uriOf(video), shadowOf(player2.videoView).getVideoURIString());
        click(player2.getWindow().getDecorView(), "查看商品");
        // getNextStartedActivity gives the intent that the button started. Its item_id must be the
        // one from the JSON extra.
        Intent detail = shadowOf(player2).getNextStartedActivity();
        assertEquals(okxiangqing.class.getName(), detail.getComponent().getClassName());
        assertEquals("600024", detail.getStringExtra("item_id"));
    }

    static String uriOf(File f) {
        return android.net.Uri.fromFile(f).toString();
    }

    /**
     * Unlike a search that stops at the first match, this walks the whole tree and clicks every
     * TextView whose text equals text exactly.
     */
    static void click(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) click(((ViewGroup) v).getChildAt(i), text);
    }
}
