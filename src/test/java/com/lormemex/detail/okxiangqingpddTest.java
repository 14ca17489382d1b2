/*
 * Robolectric tests for the PDD goods detail, reached the way a link reaches it. open builds a
 * main screen, hands a PDD goods link to UrlRouter and turns the intent it starts into a running
 * detail page. Assertions look for rendered text anywhere in the page's decor view, each after a
 * wait for the asynchronous goods or shop call. A third test drives GoodsListLoader on its own,
 * adding each page its callback delivers to a list whose size the waits watch.
 */
package com.lormemex.detail;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.logIn;
import static com.df.hzn.AppTests.started;
import static com.df.hzn.AppTests.tap;
import static com.df.hzn.AppTests.text;
import static com.df.hzn.AppTests.withListener;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.df.hzn.R;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.pinduoduo.GoodsListLoader;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The PDD item detail as a PDD goods link opens it, its price and coupon rules, and PDD list paging. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class okxiangqingpddTest {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    /**
     * The link's spid becomes the item_id extra; the assertion catches a mismatch before the
     * detail is built.
     */
    static Activity open(String goodsId) throws InterruptedException {
        // The main screen serves only as the context the router starts from.
        Activity from = Robolectric.buildActivity(Zhuye.class).setup().get();
        UrlRouter.route("hznsppdd://?spid=" + goodsId, from);
        Intent intent = started(from, okxiangqingpdd.class);
        assertEquals(goodsId, intent.getStringExtra("item_id"));
        return Robolectric.buildActivity(okxiangqingpdd.class, intent).setup().get();
    }

    @Test
    public void aPddLinkShowsTheGoodsAndBuyOpensItsPageInThePddApp() throws Exception {
        logIn();
        Activity detail = open("600003");
        View page = detail.getWindow().getDecorView();
        await(() -> text(page, "针织开衫外套女春秋款") != null);
        assertNotNull(text(page, "¥59.0")); // 89 less the 30 coupon
        assertNotNull(text(page, "¥30元优惠券"));
        assertNotNull(text(page, "省35.90元")); // coupon 30 plus the 5.9 rebate
        await(() -> text(page, "衣橱小铺") != null); // the shop, from the shop information call
        assertNotNull(text(page, "描述相符"));

        // The buy row is looked up by id with withListener and clicked; it opens a dialog whose
        // button leads to the PDD app.
        withListener(page, R.id.fragment_detail_lotteryLayout).performClick();
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "打开拼多多", true));
        Intent app = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        // The app link is built from the goods id alone, in the PDD app's own scheme.
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=600003", app.getDataString());
    }

    @Test
    public void withoutACouponTheRebateAloneIsTheSaving() throws Exception {
        Activity detail = open("600030"); // no coupon, 1.1 rebate
        View page = detail.getWindow().getDecorView();
        await(() -> text(page, "中性笔") != null);
        // With no coupon the shown price is the full 15.9, and the saving equals the 1.1 rebate,
        // written with two decimals.
        assertNotNull(text(page, "¥15.9"));
        assertNotNull(text(page, "省1.10元"));
        assertNull(text(page, "元优惠券")); // no coupon row
        // The validity-period line belongs to the coupon row, so it is absent too.
        assertNull(text(page, "使用期限"));
    }

    @Test
    public void aPddCategoryIsSortedAndPagedTwentyAtATime() throws Exception {
        // Both callbacks that deliver goods add to the same list, so each page counts once
        // whichever of them the loader calls.
        List<JSONArray> pages = new ArrayList<>();
        GoodsListLoader loader = new GoodsListLoader("cat_id=9", new GoodsListLoader.ListCallback() {
            public void onCategories(JSONArray categories) {}
            public void onItems(JSONArray items, int code, String authUrl) { pages.add(items); }
            public void onPage(JSONArray data) { pages.add(data); }
        });
        // The sort parameter is set before the first load so both pages come in that order.
        loader.setSortParam("&sort_type=3"); // price after coupon, lowest first
        loader.loadFirstPage();
        // Twenty a page against two goods means the first page is partial, and page 2, asked for
        // anyway, comes back empty.
        await(() -> pages.size() == 1);
        loader.loadPage(2);
        await(() -> pages.size() == 2);
        assertEquals(2, pages.get(0).length()); // the two PDD goods of category 9 in stubs/server/data.json
        // After coupon 600019 costs 24.8 and 600022 costs 26.1, so lowest first puts 600019 ahead.
        assertEquals("600019", pages.get(0).getJSONObject(0).getString("goods_id")); // 39.8 - 15 before 36 - 9.9
        assertEquals("600022", pages.get(0).getJSONObject(1).getString("goods_id"));
        assertEquals(0, pages.get(1).length()); // past the end
    }
}
