/*
 * Tests the search screen opened from the home search box. A keyword lists its goods, a no-match
 * shows the empty message and a blank word shows a toast. The filter panel turns its choices into
 * a query string and reloads the list on confirm. open clicks the search box, checks that the
 * started intent targets Sousuo and builds the screen from that same intent. search snapshots the
 * titles, enters the word and presses search. It then waits until the titles change, the empty
 * message shows or the word is blank, and returns the titles.
 */
package com.lormemex.detail;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.byText;
import static com.df.hzn.AppTests.first;
import static com.df.hzn.AppTests.launch;
import static com.df.hzn.AppTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.df.hzn.R;
import com.lormemex.banner.keshi.Gaojishaixuan2;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The goods search from the home search box, its filter panel and the empty state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SousuoTest {
    /**
     * Runs once for the class, so the searches and the home screen have a backend to answer them.
     */
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    /** Opens the search as the home search box does. */
    private static Sousuo open() throws Exception {
        Zhuye zhuye = launch();
        zhuye.findViewById(R.id.fragment_home_searchLayout).performClick();
        // The intent is taken off the queue and reused, so the search screen gets the extras the
        // home screen set.
        Intent next = shadowOf(zhuye).getNextStartedActivity();
        assertEquals(Sousuo.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Sousuo.class, next).setup().get();
    }

    private static List<String> search(Sousuo s, String word) throws Exception {
        // This snapshot is the baseline: a change in titles is one sign that the answer has
        // arrived.
        List<String> before = texts(s.resultContainer, R.id.biaoti);
        ((EditText) s.findViewById(R.id.sousuo_bianji)).setText(word);
        s.findViewById(R.id.sousuo_anniu).performClick();
        await(() -> !texts(s.resultContainer, R.id.biaoti).equals(before)
                || byText(s.resultContainer, "抱歉，没有找到相关商品") != null || word.trim().isEmpty());
        return texts(s.resultContainer, R.id.biaoti);
    }

    @Test
    public void aKeywordShowsItsGoodsAndANoMatchShowsTheEmptyState() throws Exception {
        Sousuo s = open();
        List<String> found = search(s, "连衣裙");
        assertEquals(1, found.size());
        assertTrue(found.get(0).contains("碎花连衣裙女夏季")); // goods 600004 in stubs/server/data.json

        // A word that matches nothing must empty the list, not leave the previous results.
        assertEquals(0, search(s, "zzzqqq").size());
        assertTrue(byText(s.resultContainer, "抱歉，没有找到相关商品") != null);

        // Two spaces trim to empty, so this counts as a blank search.
        search(s, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFilterPanelSortsAndLimitsThePriceAndAppliesOnConfirm() throws Exception {
        Sousuo s = open();
        // A broad word gives a list of several goods for the filter to narrow.
        search(s, "女");
        byText(s.resultContainer, "筛选").performClick();
        ((View) byText(s.resultContainer, "价格低到高").getParent()).performClick();
        ((EditText) s.resultContainer.findViewById(R.id.zuidi)).setText("100");
        ((EditText) s.resultContainer.findViewById(R.id.zuigao)).setText("60"); // swapped to 60..100
        Gaojishaixuan2 filter = first(s.resultContainer, Gaojishaixuan2.class);
        // The bounds come out ordered whatever field they were typed in: 100 and 60 give start 60
        // and end 100, and the low-to-high option gives sort=1.
        assertEquals("&sort=1&is_tmall=0&has_coupon=0&start_price=60&end_price=100", filter.get搜索参数());

        byText(s.resultContainer, "确定").performClick();
        // the filtered answer replaces the whole list (纯棉短袖T恤 is below the price range)
        await(() -> texts(s.resultContainer, R.id.biaoti).toString().contains("针织")
                && !texts(s.resultContainer, R.id.biaoti).toString().contains("纯棉"));
        List<String> titles = texts(s.resultContainer, R.id.biaoti);
        assertEquals(2, titles.size());
        assertTrue(titles.get(0).contains("针织开衫外套女春秋款")); // 89 - 30 = 59 after coupon
        assertTrue(titles.get(1).contains("碎花连衣裙女夏季")); // 99 - 25 = 74

        // in-site search: category, order after coupon, price with two decimals, Tmall only
        byText(s.resultContainer, "筛选").performClick();
        ((View) byText(s.resultContainer, "站内搜索").getParent()).performClick();
        ((View) byText(s.resultContainer, "女装").getParent()).performClick();
        ((View) byText(s.resultContainer, "  天猫  ").getParent()).performClick();
        ((EditText) s.resultContainer.findViewById(R.id.zuidi)).setText("12.5");
        // In-site search uses other parameter names and two decimals, so 12.5 becomes 12.50 and
        // the 60 still in the highest field becomes 60.00.
        assertEquals("&category_id=2&orderby=create_time&desc=desc&price_last_coupon_start=12.50"
                + "&price_last_coupon_end=60.00&good_istmall=1", filter.get搜索参数());

        // a lowest price alone is a lower bound, the order after coupon goes once, a lone "." is no price
        ((EditText) s.resultContainer.findViewById(R.id.zuigao)).setText("");
        ((View) byText(s.resultContainer, "  券后  ").getParent()).performClick();
        // With the highest field empty only the lower bound is sent, and after-coupon ordering
        // replaces create_time and drops desc.
        assertEquals("&category_id=2&orderby=good_price_last_coupon&price_last_coupon_start=12.50&good_istmall=1",
                filter.get搜索参数());
        ((EditText) s.resultContainer.findViewById(R.id.zuidi)).setText(".");
        // A lone "." is no number, so the lower bound drops out entirely.
        assertEquals("&category_id=2&orderby=good_price_last_coupon&good_istmall=1", filter.get搜索参数());
    }
}
