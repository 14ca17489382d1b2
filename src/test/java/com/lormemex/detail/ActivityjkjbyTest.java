package com.lormemex.detail;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.seen;
import static com.df.hzn.AppTests.seenText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.base.app.AppContext;
import com.lormemex.zsqdlb.util.PrefsUtil;
import java.util.ArrayList;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The 9.9 channel as the gn code JKJBY opens it, one sub-category, and the saved categories. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivityjkjbyTest {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    /** A goods card's title (the feed cards put the platform before it). */
    static TextView title(Activity a, String s) {
        for (TextView t : seen(a.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (t.getText().toString().endsWith(s)) return t;
        }
        return null;
    }

    static Activityjkjby openByGnCode() {
        Caotao caotao = Robolectric.buildActivity(Caotao.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("hzngn://x?gn=JKJBY"))).setup().get();
        Intent channel = shadowOf(caotao).getNextStartedActivity();
        assertEquals(Activityjkjby.class.getName(), channel.getComponent().getClassName());
        return Robolectric.buildActivity(Activityjkjby.class, channel).setup().get();
    }

    @Test
    public void jkjbyShowsTheCategoriesAndEachCategorysGoods() throws Exception {
        // a first start knows only the bundled category (json_xjkjby) and saves the backend's list
        AppContext.get().getSharedPreferences("moren_json", 0).edit().clear().commit(); // a fresh install
        Activityjkjby first = openByGnCode();
        await(first, () -> seenText(first, "手机支架桌面懒人支架") != null);
        assertNotNull(seenText(first, "精选"));
        assertNull(seenText(first, "女装"));
        await(first, () -> !PrefsUtil.getString("moren_json", "", "").isEmpty());

        Activityjkjby page = openByGnCode();
        await(page, () -> seenText(page, "手机支架桌面懒人支架") != null);
        assertNotNull(seenText(page, "1小时疯抢"));
        seenText(page, "女装").performClick();
        await(page, () -> seenText(page, "纯棉短袖T恤女宽松百搭") != null && seenText(page, "手机支架桌面懒人支架") == null);
        assertNotNull(seenText(page, "纯棉短袖T恤女宽松百搭"));
        assertNull(seenText(page, "手机支架桌面懒人支架")); // 数码家电, not 女装

        // a category's own page, with the extras HeaderClickListener passes
        Intent one = new Intent(page, Activityjkjby2.class).putExtra("biaoti", "男装").putExtra("leibing", "103");
        Activityjkjby2 sub = Robolectric.buildActivity(Activityjkjby2.class, one).setup().get();
        await(sub, () -> title(sub, "男士运动短裤速干") != null);
        assertNotNull(title(sub, "男士运动短裤速干"));
        assertNotNull(seenText(sub, "男装"));
        assertNull(title(sub, "纯棉短袖T恤女宽松百搭"));
    }

    @Test
    public void pagesFollowOnScrollingAndTheSavedCategoriesAreShownBeforeTheAnswer() throws Exception {
        AppContext.get().getSharedPreferences("moren_json", 0).edit().clear().commit();
        Activityjkjby page = openByGnCode();
        await(page, () -> seenText(page, "手机支架桌面懒人支架") != null);
        View row = seenText(page, "手机支架桌面懒人支架");
        while (!(row instanceof RecyclerView)) row = (View) row.getParent(); // the list that holds the goods card
        RecyclerView list = (RecyclerView) row;
        int firstPage = list.getAdapter().getItemCount();
        list.scrollBy(0, 100000); // to the end: the next page (14 more of the 34 goods)
        await(page, () -> list.getAdapter().getItemCount() > firstPage);
        assertEquals(14, list.getAdapter().getItemCount() - firstPage);

        // the tabs come from the saved list (as the last answer left it), whatever the backend says
        // now, and only a list with categories replaces it
        PrefsUtil.putString("moren_json", "", "{\"data\":[{\"id\":\"105\",\"title\":\"美妆\",\"navList\":[]}]}");
        Activityjkjby saved = openByGnCode();
        await(saved, () -> seenText(saved, "美妆") != null);
        assertNotNull(seenText(saved, "美妆"));
        assertNull(seenText(saved, "精选"));
        new com.lormemex.zsq.net.goods.GoodListLoader("", null).onResult("{\"data\":[]}", "", 1);
        assertTrue(PrefsUtil.getString("moren_json", "", "").contains("美妆"));
    }
}
