/*
 * Opens flash-sale channels the way a category code does from the main screen, and checks their
 * tabs, taps and ranking order against the local backend's goods. channel has
 * Caotao.openByCategory route the code, then builds the expected activity from the intent started
 * on the main screen; other tests in this package reuse it. A FastBuyLoader is also driven
 * directly to check paging from a cursor.
 */
package com.lormemex.detail;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.started;
import static com.df.hzn.AppTests.tap;
import static com.df.hzn.AppTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.df.hzn.R;
import com.lormemex.zsq.net.lei.goodslist.FastBuyLoader;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The flash-sale channels as their gn codes open them: rounds, hours, rankings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivityddqTest {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    /** The page a gn code opens from the main screen. */
    static Activity channel(String gn, Class<? extends Activity> cls) {
        // Builds a new main screen for callers that do not need to share one.
        return channel(Robolectric.buildActivity(Zhuye.class).setup().get(), gn, cls);
    }

    static Activity channel(Activity main, String gn, Class<? extends Activity> cls) {
        // A false return for a code that is not routed fails here, before any intent is looked
        // for.
        assertTrue(Caotao.openByCategory(main, gn));
        // The page is built from the intent found on main for cls, so its extras match a real
        // launch.
        return Robolectric.buildActivity(cls, started(main, cls)).setup().get();
    }

    @Test
    public void aRoundTabShowsItsOwnGoodsAndAGoodsOpensItsDetail() throws Exception {
        Activity ddq = channel("DDQ", Activityddq.class);
        // The first round's goods appear without a tap, so a round is shown by default.
        await(() -> text(ddq, "纯棉短袖T恤女宽松百搭") != null); // the 00:00 round of the stand-in
        tap(text(ddq, "02:00"));
        await(() -> text(ddq, "高腰阔腿牛仔裤女") != null); // the 02:00 round
        tap(text(ddq, "高腰阔腿牛仔裤女"));
        Intent detail = started(ddq, okxiangqing.class);
        // The detail screen gets the tapped goods' id as item_id.
        assertEquals("600002", detail.getStringExtra("item_id"));
        // Both down and up are dispatched because Android completes a back press on the key-up
        // event; the activity must then be finishing.
        ddq.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ddq.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ddq.isFinishing());
    }

    @Test
    public void anHourTabOfTheFastBuyShowsThatHoursGoodsAndTheNextPageStartsAtTheCursor() throws Exception {
        Activity mmq = channel("MMQ", Activitymmq.class);
        tap(text(mmq, "00:00"));
        await(() -> text(mmq, "纯棉短袖T恤女宽松百搭") != null); // hour_type 6: the 00:00 session
        tap(text(mmq, "10:00"));
        await(() -> text(mmq, "男士纯棉POLO衫") != null); // hour_type 7: the 10:00 session
        // A second goods of the 10:00 session shows that the tab lists more than one row.
        assertNotNull(text(mmq, "中性笔0.5mm黑色12支"));

        List<JSONArray> pages = new ArrayList<>();
        // Only onItemsWithCursor records a page, so the wait below ends only if the loader answers
        // through that callback.
        FastBuyLoader loader = new FastBuyLoader("6", new FastBuyLoader.Callback2() {
            public void onItems(JSONArray items) {}
            public void onItemsPaged(JSONArray items, String cursor, int countdown) {}
            public void onItemsWithCursor(JSONArray items, String cursor) { pages.add(items); }
        });
        // The whole next page after this cursor is expected to be one item, goodsid 600025.
        loader.loadMoreHourGoods("2"); // after the first two goods of the 00:00 session
        await(() -> pages.size() == 1);
        assertEquals(1, pages.get(0).length());
        assertEquals("600025", pages.get(0).getJSONObject(0).getString("goodsid"));
    }

    @Test
    public void theRankingsPutTheBestSellerAndTheLargestCouponShareFirst() throws Exception {
        // One main screen serves both channels, so each channel call reads intents started on that
        // same activity.
        Activity main = Robolectric.buildActivity(Zhuye.class).setup().get();
        Activity hot = channel(main, "SSFQB", Activityssfqb.class);
        await(() -> text(hot, "NO.1") != null);
        // The first visible title shows the order: the best seller must lead the hot list.
        assertTrue(firstTitle(hot.getWindow().getDecorView()).contains("中性笔0.5mm黑色12支")); // 30500 sold
        Activity worth = channel(main, "JRZSZ", Activityjrzsz.class);
        await(() -> firstTitle(worth.getWindow().getDecorView()) != null);
        assertTrue(firstTitle(worth.getWindow().getDecorView()).contains("补水保湿面膜20片")); // a 30 coupon on 69
    }

    /** The title of the first goods row shown. */
    static String firstTitle(View v) {
        // Searches depth-first in child order, so the first shown biaoti view wins and hidden ones
        // are skipped.
        if (v.getId() == R.id.biaoti && v.isShown()) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String s = firstTitle(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }
}
