/*
 * Opens the share-post tab, index 3 of the main screen, as a logged-in user, and follows one post
 * through copying its comment and sharing it. The expected clipboard text is read from the first
 * tv_comment view before the copy button is clicked. Sharing must start Shengcheng with faxian 1,
 * and that activity, built from the same intent, must open a dialog that contains the share
 * heading.
 */
package com.lormemex.banner.keshi;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.byText;
import static com.df.hzn.AppTests.first;
import static com.df.hzn.AppTests.launch;
import static com.df.hzn.AppTests.logIn;
import static com.df.hzn.AppTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.lormemex.detail.Shengcheng;
import com.lormemex.detail.Zhuye;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 朋友圈 tab: share posts from the backend, their copy and their share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ok新发现Test {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    @Test
    public void showsThePostsCopiesACommentAndSharesAPostsPoster() throws Exception {
        logIn();
        // Set before launch so that the main screen's first frames also follow the clock.
        ShadowChoreographer.setPaused(true); // frames come as the clock moves, as in the start command
        Zhuye zhuye = launch();
        zhuye.switchTab(3);
        View feed = first(zhuye.getWindow().getDecorView(), ok新发现.class);
        // The copy button appears only once the posts are bound, so its presence shows the list
        // has loaded.
        await(() -> byText(feed, "复制评论") != null);

        TextView post = byText(feed, "高腰阔腿牛仔裤女"); // a goods post of stubs/server/data.json
        assertNotNull(post);
        // The test pairs the first comment view with the first copy button byText finds.
        String comment = texts(feed, com.df.hzn.R.id.tv_comment).get(0);
        byText(feed, "复制评论").performClick();
        ClipboardManager clipboard = (ClipboardManager) zhuye.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(comment, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        byText(feed, "分享").performClick();
        // The share does not start at once; peek leaves the intent queued so the next line can
        // take it.
        await(() -> shadowOf(zhuye).peekNextStartedActivity() != null);
        Intent share = shadowOf(zhuye).getNextStartedActivity();
        assertEquals(Shengcheng.class.getName(), share.getComponent().getClassName());
        assertEquals(1, share.getIntExtra("faxian", 0));

        // the share screen builds the post's poster and opens the share panel on it
        Robolectric.buildActivity(Shengcheng.class, share).setup();
        // Waits for both the dialog and its heading, because the poster is built before the panel
        // opens.
        await(() -> ShadowDialog.getLatestDialog() != null && byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享到") != null);
        assertNotNull(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享到"));
    }
}
