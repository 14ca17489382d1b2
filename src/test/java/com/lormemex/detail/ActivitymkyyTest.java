/*
 * Opens the video list by its category code, taps the first film, and checks that the browser
 * loads exactly that entry's canshu URL. The same browser instance then gets a new intent and must
 * show the new address and title. A browser started with a non-web scheme link must pass it to
 * another activity.
 */
package com.lormemex.detail;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The video-VIP list (gn code SPVIP) and the video browser a film opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivitymkyyTest {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    @Test
    public void aFilmOfTheListOpensItsPageInTheVideoBrowser() throws Exception {
        Activitymkyy list = (Activitymkyy) ActivityddqTest.channel("SPVIP", Activitymkyy.class);
        // Three list entries must be loaded before any tap.
        await(() -> list.adapter.getCount() == 3); // the videos of media.example's list (stubs/server/data.json)
        assertEquals("开箱：蓝牙耳机", list.adapter.dataList.get(0).get("mingzi"));
        // Position 0 is dataList index 0, whose canshu becomes the url extra.
        list.GridView.performItemClick(null, 0, 0); // a tap on the first film
        Intent open = started(list, MkyyLiulanqi.class);
        String url = open.getStringExtra("url");
        assertEquals(list.adapter.dataList.get(0).get("canshu"), url);

        ActivityController<MkyyLiulanqi> controller = Robolectric.buildActivity(MkyyLiulanqi.class, open).setup();
        MkyyLiulanqi browser = controller.get();
        // Loading happens after setup, so the test waits for the WebView's last loaded URL.
        await(() -> url.equals(shadowOf(browser.webView).getLastLoadedUrl()));
        assertEquals(url, shadowOf(browser.webView).getLastLoadedUrl());

        // the browser, reused for another address, shows that one
        String next = list.adapter.dataList.get(1).get("canshu");
        // The new intent uses the keys biaoji and biaoti rather than url; the URL and title change
        // at once, with no wait.
        controller.newIntent(new Intent().putExtra("biaoji", next).putExtra("biaoti", "线路2"));
        assertEquals(next, shadowOf(browser.webView).getLastLoadedUrl());
        assertEquals("线路2", browser.titleView.getText().toString());

        // an app's link is handed to that app
        String app = "tbopen://m.taobao.com/tbopen/index.html";
        MkyyLiulanqi handsOn = Robolectric.buildActivity(MkyyLiulanqi.class, new Intent().putExtra("url", app)).setup().get();
        // The started intent carries the link unchanged as its data string.
        assertEquals(app, shadowOf(handsOn).getNextStartedActivity().getDataString());
    }
}
