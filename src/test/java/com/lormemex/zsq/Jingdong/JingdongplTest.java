package com.lormemex.zsq.Jingdong;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.lormemex.detail.Zhuye;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The JD comment list: comments with their pictures, ten a page, and the end of the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JingdongplTest {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    static Intent comments(String goodId) {
        return new Intent(RuntimeEnvironment.getApplication(), Jingdongpl.class).putExtra("good_id", goodId)
                .putExtra("biaotiw", "碎花连衣裙").putExtra("img", "http://127.0.0.1:8765/img/goods4.png")
                .putExtra("laiyuan", "hzn" + goodId);
    }

    @Test
    public void commentsComeTenAPageUntilAShortPageEndsTheList() throws Exception {
        Robolectric.buildActivity(Zhuye.class).setup(); // the screen below, as from the JD detail
        Jingdongpl pl = Robolectric.buildActivity(Jingdongpl.class, comments("600004")).setup().get();
        await(() -> pl.userSession.comments.size() == 10);
        assertEquals(10, pl.adapter.items.size());
        assertNotNull(text(pl.getWindow().getDecorView(), "颜色好看，尺寸合适")); // the first comment of goods 600004
        assertTrue(pl.userSession.comments.get(0).images.size() > 0);

        pl.userSession.load(); // as scrolling near the end does
        await(() -> pl.userSession.comments.size() == 15);
        assertTrue(pl.userSession.finished); // 15 comments: the second page is short
        int page = pl.userSession.page;
        pl.userSession.load();
        Thread.sleep(300);
        assertEquals(page, pl.userSession.page); // nothing more is asked
        assertEquals(15, pl.userSession.comments.size());
    }

    @Test
    public void withoutItsTitleTheListCloses() {
        Intent noTitle = comments("600004");
        noTitle.removeExtra("biaotiw");
        assertTrue(Robolectric.buildActivity(Jingdongpl.class, noTitle).setup().get().isFinishing());
    }
}
