/*
 * Opens MainActivity as a goods detail page does: picture URLs go under "img" and the start index
 * under "weizhi". The tests check the pager position, the one-based "n/total" label, saving the
 * shown picture, and the fallbacks for a start index past the list or for no pictures. Pictures
 * come from the local backend that server.Backend starts.
 */
package com.oktuliulan.OKtuliulan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.nostra13.universalimageloader.utils.StorageUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The picture viewer as a goods detail page opens it (okxiangqing.openPicViewer: "img", "weizhi"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {
    static final String IMG = "http://127.0.0.1:8765/img/goods1.png"; // the stand-in's goods pictures

    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    static MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Searches depth-first from v, checking each parent before its children, and returns the first
     * TextView whose text starts with start, or null. A view that is not a ViewGroup runs the loop
     * zero times.
     */
    static TextView text(View v, String start) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(start)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = text(((ViewGroup) v).getChildAt(i), start);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void showsTheTappedPictureSwipesToTheOthersAndSavesOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("weizhi", 1);
        intent.putStringArrayListExtra("img", new ArrayList<>(Arrays.asList(IMG, IMG + "?n=2", IMG + "?n=3")));
        MainActivity viewer = open(intent);
        assertEquals(1, viewer.pager.getCurrentItem());
        // "weizhi" 1 picks the second of three pictures, so the label reads 2/3.
        assertEquals("2/3", viewer.indexText.getText().toString());

        viewer.pager.setCurrentItem(2); // a swipe
        assertEquals("3/3", viewer.indexText.getText().toString());

        File dir = StorageUtils.getOwnCacheDirectory(viewer, "/DCIM/Camera");
        // Counting the files before the click lets the test demand exactly one new file
        // afterwards.
        int before = dir.list().length;
        text(viewer.getWindow().getDecorView(), "保存").performClick();
        // Up to 100 rounds, about 5 s in all. Each round advances the main looper by 50 ms so the
        // picture's arrival and the toast can run. The first toast ends the wait.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the picture arrives
        }
        assertEquals("保存成功，请到系统相册查看", ShadowToast.getTextOfLatestToast());
        File[] saved = dir.listFiles();
        assertEquals(before + 1, saved.length);
        assertTrue(saved[saved.length - 1].getName().endsWith(".png") && saved[saved.length - 1].length() > 0);
    }

    @Test
    public void aStartOutsideThePicturesPassedShowsTheFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("weizhi", 3); // a detail page with a video passes its slide position less one
        intent.putStringArrayListExtra("img", new ArrayList<>(Arrays.asList(IMG, IMG + "?n=2")));
        MainActivity viewer = open(intent);
        // Index 3 is past the last of two pictures, which is index 1, so the viewer starts at 0
        // and shows 1/2.
        assertEquals(0, viewer.pager.getCurrentItem());
        assertEquals("1/2", viewer.indexText.getText().toString());

        intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class); // no pictures
        viewer = open(intent);
        assertEquals(0, viewer.pager.getAdapter().getCount());
        assertEquals("", viewer.indexText.getText().toString());
    }
}
