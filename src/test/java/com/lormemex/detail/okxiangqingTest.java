/*
 * Robolectric tests for the Taobao goods detail screen, opened either by tapping a home card on
 * the main screen or directly with the Intent built in open. Each page runs through its full
 * start-up, and the tests wait with await until the backend's answer fills the title or shows the
 * failure view. They then read the views the page exposes as fields. Buying goes through a
 * confirmation dialog to a VIEW intent, while sharing and picture taps start other activities; the
 * tests read all of these from the shadows' started-activity queues.
 */
package com.lormemex.detail;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.launch;
import static com.df.hzn.AppTests.logInOnLoginPage;
import static com.df.hzn.AppTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import com.df.hzn.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Taobao goods detail as a home card opens it: its data, buying and sharing, and its error state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class okxiangqingTest {
    /**
     * Starts the stub backend that serves the goods details, coupons and similar goods read by
     * every test here.
     */
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    /** Opens the detail with the extras UrlRouter.openTaobaoDetail gives when no card view is passed. */
    private static okxiangqing open(String itemId) throws Exception {
        // The layout extras dgw, dgh, dgx and dgy give a one-by-one rectangle at 0,0; leixing 1
        // and an empty activityid complete the set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), okxiangqing.class)
                .putExtra("leixing", 1).putExtra("dgw", 1).putExtra("dgh", 1).putExtra("dgx", 0).putExtra("dgy", 0)
                .putExtra("item_id", itemId).putExtra("activityid", "");
        // setup takes the activity through create, start and resume, so its start-up work has run
        // when the page is returned.
        okxiangqing page = Robolectric.buildActivity(okxiangqing.class, intent).setup().get();
        // Either outcome ends the wait, a title for a known item or the failure view for an
        // unknown one, so the same helper serves both cases.
        await(() -> page.failView.getVisibility() == View.VISIBLE || text(page.titleText).length() > 0);
        return page;
    }

    @Test
    public void aHomeCardOpensItsDetailWhereBuyingHandsTheLinkToTaobaoAndShareOpensThePoster() throws Exception {
        Zhuye zhuye = launch();
        await(() -> text(zhuye.homeView, "纯棉短袖T恤女宽松百搭") != null); // goods 600001 in stubs/server/data.json
        // buying needs a login: through the login page, as the mine tab leads there
        logInOnLoginPage("13800000001", "123456");
        View card = text(zhuye.homeView, "纯棉短袖T恤女宽松百搭");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        // Robolectric only records the started intent, so it is turned into a running detail page
        // on the next lines.
        Intent next = shadowOf(zhuye).getNextStartedActivity();
        assertEquals(okxiangqing.class.getName(), next.getComponent().getClassName());
        okxiangqing page = Robolectric.buildActivity(okxiangqing.class, next).setup().get();
        await(() -> text(page.titleText).length() > 0);

        assertTrue(text(page.titleText).contains("纯棉短袖T恤女宽松百搭"));
        // startsWith leaves room for anything printed after the amount.
        assertTrue(text(page.priceText).startsWith("¥39.9")); // 59.9 less the 20 coupon
        assertEquals("天猫价59.9", text(page.originalPriceText));
        assertEquals("¥20优惠券", text(page.couponAmountText));
        // The brokerage is only checked for its shape, a yen sign followed by digits and dots.
        assertTrue(text(page.brokerageText).matches("¥[0-9.]+"));
        // Similar goods and the shop's goods load after the title, so a second wait runs until the
        // list is filled and the first shop image has a tag.
        await(() -> !page.adapter.secondaryItems.isEmpty() && page.shopImage1.getTag() != null);
        assertTrue(!page.adapter.secondaryItems.isEmpty()); // similar goods under the details
        assertEquals(View.VISIBLE, page.shopImage1.getVisibility()); // the shop's goods

        // The buy row opens a confirmation dialog before anything leaves the app.
        page.findViewById(R.id.fragment_detail_lotteryLayout).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.dialog_right).performClick(); // 打开淘宝
        // The buy link's VIEW intent is taken from the application's queue of started activities
        // and must carry item id 600001.
        Intent buy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertTrue(buy.getDataString().contains("600001"));

        // Share reaches the poster screen Shengcheng possibly after background work, hence the
        // wait; peek leaves the intent in the queue for the next line to take.
        page.findViewById(R.id.fragment_detail_shareTv_bj).performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(Shengcheng.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherGoodsShowsItsOwnDataAndAnUnknownOneTheErrorState() throws Exception {
        // open returns only once the title or the failure view shows, so this page's title can be
        // read directly.
        okxiangqing other = open("600016"); // no coupon
        assertTrue(text(other.titleText).contains("收纳箱折叠三件套"));
        assertEquals("暂无优惠券", text(other.couponAmountText));

        // An id missing from the stub data leads to the failure view and a toast; the toast is
        // awaited on its own before both are checked.
        okxiangqing unknown = open("999999");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.VISIBLE, unknown.failView.getVisibility());
        assertEquals("商品不存在或已下架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapOnAPictureOpensTheViewerWithTheGoodsPictures() throws Exception {
        okxiangqing page = open("600001");
        // The slider fills from the detail data; waiting for more than one picture makes the list
        // comparison below meaningful.
        await(() -> page.imageSlider.items.size() > 1);
        // A tap on the slider's img view opens the picture viewer.
        page.imageSlider.findViewById(R.id.img).performClick();

        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(com.oktuliulan.OKtuliulan.MainActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets every slider picture in the img string list, in the same order, as the
        // matching first entries show.
        assertEquals(page.imageSlider.items.size(), viewer.getStringArrayListExtra("img").size());
        assertEquals(page.imageSlider.items.get(0).get("img"), viewer.getStringArrayListExtra("img").get(0));
    }
}
