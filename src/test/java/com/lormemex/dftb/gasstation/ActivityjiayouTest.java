/*
 * Robolectric tests for the discount fuel screens. openAt sets a system property holding the place
 * the location lookup returns, opens the feature through Caotao with a hzngn link carrying gn=JY
 * and waits until the station list shows titles. Each test starts logged in with location, camera
 * and storage permissions granted, and the property is cleared afterwards so one test's place does
 * not reach the next. choose drives the two popups and waits until the price column changes, and
 * the tests read list columns by view id through texts.
 */
package com.lormemex.dftb.gasstation;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.logIn;
import static com.df.hzn.AppTests.next;
import static com.df.hzn.AppTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.df.hzn.R;
import com.lormemex.detail.Caotao;
import com.lormemex.detail.Liulanqi;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Discount fuel (gn code JY): stations near the located place, the gun pick and payment, my fuel orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivityjiayouTest {
    /**
     * Places in the JSON shape the location property takes; the two cities get different station
     * lists from the stub backend.
     */
    static final String BEIJING = "{\"Latitude\":39.91,\"Longitude\":116.40,\"Province\":\"北京市\",\"City\":\"北京市\",\"Address\":\"东长安街1号\"}";
    static final String SHANGHAI = "{\"Latitude\":31.23,\"Longitude\":121.50,\"Province\":\"上海市\",\"City\":\"上海市\",\"Address\":\"外滩1号\"}";

    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    /**
     * Before each test, grants the permissions the screens may ask for, then logs in the user
     * whose phone later appears as platformCode in the payment link.
     */
    @Before
    public void logInAndAllowLocation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        logIn("13800000001", "123456");
    }

    @After
    public void forgetLocation() {
        // Clears the place so a later test sees no preset location.
        System.clearProperty("hzn.amap.location");
    }

    /** Opens the fuel screen by its gn code where the location setting puts the phone; waits for its list. */
    static Activityjiayou openAt(String place) throws InterruptedException {
        System.setProperty("hzn.amap.location", place);
        // Caotao handles the gn code link; the fuel screen it starts is taken with next.
        Caotao caotao = Robolectric.buildActivity(Caotao.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("hzngn://?gn=JY"))).setup().get();
        Activityjiayou jy = next(caotao, Activityjiayou.class);
        // Station titles, R.id.biaoti, load asynchronously, and their appearance marks the list as
        // ready.
        await(() -> !texts(jy.oilPriceView, R.id.biaoti).isEmpty());
        return jy;
    }

    /** Picks an entry of the popup a label opens. */
    static void choose(OilPriceView view, TextView label, String entry) throws InterruptedException {
        label.performClick();
        // sortTextView opens sortPopup and any other label fuelPopup; in these tests the sort
        // orders sit behind fuelTypeTextView and the fuel numbers behind sortTextView.
        ViewGroup popup = (label == view.sortTextView ? view.sortPopup : view.fuelPopup).listLayout;
        for (int i = 0; i < popup.getChildCount(); i++) {
            // Every child whose text equals the entry is clicked, and no match clicks nothing.
            if (((TextView) popup.getChildAt(i)).getText().toString().equals(entry)) popup.getChildAt(i).performClick();
        }
        // The price column as one string is the reference; the wait ends once the reloaded prices
        // differ from it.
        String before = String.valueOf(texts(view, R.id.xianjia));
        await(() -> !String.valueOf(texts(view, R.id.xianjia)).equals(before));
    }

    @Test
    public void listsNearbyStationsPicksAGunPaysInTheBrowserAndListsMyOrders() throws Exception {
        Activityjiayou jy = openAt(BEIJING);
        // The address is shown with a leading space.
        assertEquals(" 东长安街1号", jy.oilPriceView.locationTextView.getText().toString());
        assertEquals(List.of("城东加油站", "城西加油站", "南站加油站", "北苑加油站", "科技园加油站"), texts(jy.oilPriceView, R.id.biaoti));
        // The first station's distance is shown as 1.8km.
        assertEquals("1.8km", texts(jy.oilPriceView, R.id.jvli).get(0));

        // A tap on the first station row opens the gun pick for that station.
        jy.oilPriceView.recyclerView.getChildAt(0).performClick();
        Activityjiayouqiang pick = next(jy, Activityjiayouqiang.class);
        assertEquals("城东加油站", pick.nameView.getText().toString());
        assertEquals("油号价格：¥7.17", pick.priceView.getText().toString()); // 92#, the list's choice
        assertEquals(List.of("1", "2", "3"), texts(pick.gunFlow, View.NO_ID));
        // gunViews index 1 is gun 2, which the payment link then carries as gunNo=2.
        pick.gunViews.get(1).performClick();
        pick.submitView.performClick();
        Intent pay = shadowOf(pick).getNextStartedActivity();
        assertEquals(Liulanqi.class.getName(), pay.getComponent().getClassName());
        // The parameters may be in the data or in the extras, so both are joined into one string
        // to search.
        String page = pay.getDataString() + pay.getExtras();
        // platformCode is the logged-in phone and gasId the first station's id.
        assertTrue(page, page.contains("platformCode=13800000001&gasId=G001&gunNo=2"));

        // The second tab shows my orders and hides the station list.
        jy.tabs.get(1).performClick();
        // Orders load from the backend; at least three are awaited and the first three checked in
        // order.
        await(() -> texts(jy.orderListView, R.id.biaoti).size() >= 3);
        assertEquals(List.of("30.5L 92# 城东加油站", "20L 95# 北苑加油站", "40L 92# 城西加油站"),
                texts(jy.orderListView, R.id.biaoti).subList(0, 3));
        assertEquals(View.GONE, jy.oilPriceView.getVisibility());
    }

    @Test
    public void sortsByDistanceOrPriceFiltersByFuelAndFollowsTheLocation() throws Exception {
        Activityjiayou jy = openAt(BEIJING);
        OilPriceView view = jy.oilPriceView;
        choose(view, view.fuelTypeTextView, "价格最低");
        assertEquals("价格最低", view.fuelTypeTextView.getText().toString());
        assertEquals(List.of("北苑加油站", "城西加油站", "科技园加油站", "城东加油站", "南站加油站"), texts(view, R.id.biaoti));
        // Lowest price first orders the five stations by their 92# prices, from 7.10 up to 7.25.
        assertEquals(List.of("7.10", "7.13", "7.15", "7.17", "7.25"), texts(view, R.id.xianjia));

        choose(view, view.sortTextView, "0#"); // 南站 sells no diesel
        assertEquals(List.of("北苑加油站", "城西加油站", "科技园加油站", "城东加油站"), texts(view, R.id.biaoti));
        // The price column now holds diesel prices, still ascending after the fuel change.
        assertEquals(List.of("6.93", "6.95", "6.98", "7.00"), texts(view, R.id.xianjia));

        choose(view, view.fuelTypeTextView, "距离最近");
        // Nearest first under diesel still leaves 南站 out.
        assertEquals(List.of("城东加油站", "城西加油站", "北苑加油站", "科技园加油站"), texts(view, R.id.biaoti));

        // A second open at another place gives a different, shorter list, so the location is read
        // on each open.
        Activityjiayou shanghai = openAt(SHANGHAI);
        assertEquals(List.of("滨江加油站", "浦东加油站"), texts(shanghai.oilPriceView, R.id.biaoti));
    }
}
