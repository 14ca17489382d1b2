/*
 * Launches Caotao with a gn=PP view URI, follows the intent it starts to the brand sale page, and
 * checks which brands each category tab lists. Tapping a brand must start okxiangqingpinpai with
 * that brand's brandId. That page, built from the same intent, must hold the brand's goods and
 * none of another brand's.
 */
package com.lormemex.detail;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.seenText;
import static com.df.hzn.AppTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The brand sale page as the gn code PP opens it, its category tabs and a brand's detail page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivitypinpaiTest {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    @Test
    public void ppShowsBrandsByCategoryAndABrandOpensItsGoods() throws Exception {
        Caotao caotao = Robolectric.buildActivity(Caotao.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("hzngn://x?gn=PP"))).setup().get();
        // Caotao does not show the page itself; the test takes the intent it started.
        Intent sale = shadowOf(caotao).getNextStartedActivity();
        assertEquals(Activitypinpai.class.getName(), sale.getComponent().getClassName());

        Activitypinpai page = Robolectric.buildActivity(Activitypinpai.class, sale).setup().get();
        // 星点 appearing shows that the unfiltered list has loaded, before any tab is tapped.
        await(page, () -> seenText(page, "星点") != null);
        assertTrue(seenText(page, "暖阳") != null && seenText(page, "星点") != null);

        tap(seenText(page, "女装")); // the brands of one category: 暖阳 only
        // The tab reloads the list, so the test waits until the brand outside that category is
        // gone.
        await(page, () -> seenText(page, "鲜果园") == null && seenText(page, "暖阳") != null);
        assertTrue(seenText(page, "暖阳") != null);
        assertFalse(seenText(page, "鲜果园") != null || seenText(page, "星点") != null);

        tap(seenText(page, "暖阳"));
        // A one-element array lets the polling lambda keep the intent it finds.
        Intent[] detail = new Intent[1];
        await(page, () -> (detail[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(okxiangqingpinpai.class.getName(), detail[0].getComponent().getClassName());
        assertEquals("101", detail[0].getStringExtra("brandId"));

        okxiangqingpinpai brand = Robolectric.buildActivity(okxiangqingpinpai.class, detail[0]).setup().get();
        // The adapter's items are read as a string rather than as views, so goods below the screen
        // still count.
        await(brand, () -> brand.adapter.items.toString().contains("高腰阔腿牛仔裤女"));
        assertTrue(seenText(brand, "暖阳") != null); // the brand's header
        assertTrue(brand.adapter.items.toString().contains("纯棉短袖T恤女宽松百搭"));
        assertFalse(brand.adapter.items.toString().contains("男士休闲夹克春秋")); // another brand's goods
    }
}
