package com.lormemex.banner.keshi;

import static com.df.hzn.AppTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lormemex.detail.Shengcheng;
import com.lormemex.detail.Zhuye;
import com.lormemex.zsq.net.goods.LoginApi;
import com.lormemex.zsq.net.goods.UserSession;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 朋友圈 tab: share posts from the backend, their copy and their share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class oku65b0u53d1u73b0Test {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    static <T extends View> List<T> find(View v, Class<T> type, List<T> into) {
        if (type.isInstance(v) && v.isShown()) into.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, into);
        }
        return into;
    }

    static TextView text(View root, String text) {
        for (TextView t : find(root, TextView.class, new ArrayList<>())) {
            if (t.getText().toString().equals(text)) return t;
        }
        return null;
    }

    @Test
    public void showsThePostsCopiesACommentAndSharesAPostsPoster() throws Exception {
        new LoginApi(new LoginApi.LoginListener() {
            public void onSuccess(String message) {}
            public void onFailure(String message) {}
            public void onStart(String message) {}
            public void onFinish(String message) {}
        }).login("13800000001", "123456");
        await(() -> UserSession.getPhone().equals("13800000001"));
        ShadowChoreographer.setPaused(true); // frames come as the clock moves, as in the start command
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Zhuye zhuye = Robolectric.buildActivity(Zhuye.class, launch).setup().get();
        zhuye.switchTab(3);
        View feed = find(zhuye.getWindow().getDecorView(), oku65b0u53d1u73b0.class, new ArrayList<>()).get(0);
        await(() -> text(feed, "复制评论") != null);

        TextView post = text(feed, "高腰阔腿牛仔裤女"); // a goods post of stubs/server/data.json
        assertNotNull(post);
        TextView comment = find(feed, TextView.class, new ArrayList<>()).stream()
                .filter(t -> t.getId() == com.df.hzn.R.id.tv_comment).findFirst().get();
        text(feed, "复制评论").performClick();
        ClipboardManager clipboard = (ClipboardManager) zhuye.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(comment.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        text(feed, "分享").performClick();
        await(() -> shadowOf(zhuye).peekNextStartedActivity() != null);
        Intent share = shadowOf(zhuye).getNextStartedActivity();
        assertEquals(Shengcheng.class.getName(), share.getComponent().getClassName());
        assertEquals(1, share.getIntExtra("faxian", 0));

        // the share screen builds the post's poster and opens the share panel on it
        Robolectric.buildActivity(Shengcheng.class, share).setup();
        await(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享到") != null);
        assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享到"));
    }
}
