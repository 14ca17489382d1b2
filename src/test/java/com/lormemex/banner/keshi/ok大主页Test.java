/*
 * Tests the home tab end to end against the local backend, and the feed adapter's row-type rules
 * in isolation. The first test waits for the home view with 20 goods, scrolls to load a second
 * page, and checks that a goods card and a banner image start the detail page and the browser. The
 * second fills a HomeFeedAdapter by hand to see how data fields pick the view type. It also checks
 * how UrlRouter chooses a screen, or none, from jump_type and the id or URL length.
 */
package com.lormemex.banner.keshi;

import static com.df.hzn.AppTests.await;
import static com.df.hzn.AppTests.first;
import static com.df.hzn.AppTests.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.lormemex.detail.Activityjkjby;
import com.lormemex.detail.Liulanqi;
import com.lormemex.detail.Zhuye;
import com.lormemex.detail.okxiangqing;
import com.lormemex.product.shipei.HomeFeedAdapter;
import com.lormemex.zsq.nav.UrlRouter;
import java.util.HashSet;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home tab as the launcher shows it: banner, goods feed and its pages, and the feed's rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ok大主页Test {
    @BeforeClass
    public static void startBackend() {
        server.Backend.start();
    }

    /**
     * Titles go into a set so that duplicates collapse; when its size equals the item count, no
     * goods repeat across pages.
     */
    static Set<String> titles(ok主页 feed) {
        Set<String> out = new HashSet<>();
        for (JSONObject g : feed.adapter.secondaryItems) out.add(g.optString("title"));
        return out;
    }

    @Test
    public void homeShowsBannerAndFeedPagesOnAndOpensGoodsAndBannerJumps() throws Exception {
        Zhuye zhuye = launch();
        View root = zhuye.getWindow().getDecorView();
        // A one-element array lets the lambda keep the view it finds, since a lambda cannot assign
        // a local variable.
        ok主页[] home = new ok主页[1];
        // Both parts must hold: the home view may not be attached on the first polls, and the feed
        // fills only after its request returns.
        await(zhuye, () -> (home[0] = first(root, ok主页.class)) != null && home[0].adapter.secondaryItems.size() == 20);
        ok主页 feed = home[0];
        Set<String> page1 = titles(feed);
        assertEquals(20, page1.size()); // the first page of the stand-in's goods

        // Scrolling far past the end reaches the last row, which makes the list ask for its next
        // page.
        feed.childRecyclerView.scrollBy(0, 100000); // to the end: the next page, 14 other goods
        await(zhuye, () -> feed.adapter.secondaryItems.size() > 20);
        // 20 goods from the first page plus 14 from the second; 34 distinct titles means the pages
        // do not overlap.
        assertEquals(34, feed.adapter.secondaryItems.size());
        assertEquals(34, titles(feed).size());

        // Child 0 of the goods list is expected to be a card, and its click queues the detail
        // intent read next.
        feed.childRecyclerView.getChildAt(0).performClick(); // a goods card
        assertEquals(okxiangqing.class.getName(), shadowOf(zhuye).getNextStartedActivity().getComponent().getClassName());

        // The banner's pager is found inside BannerPager, and its first ImageView is clicked once
        // the pager has children.
        ViewGroup banner = (ViewGroup) first(first(root, BannerPager.class), android.support.v4.view.ViewPager.class);
        await(zhuye, () -> banner.getChildCount() > 0);
        first(banner, ImageView.class).performClick(); // 春季上新: jump_type 1, its page in the browser
        Intent page = shadowOf(zhuye).getNextStartedActivity();
        assertEquals(Liulanqi.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/h5/activity?id=1"));

    }

    @Test
    public void feedRowTypesComeFromTheDataAndBannersJumpByType() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter is filled directly, with no backend, so each view type depends only on the
        // JSONObjects added here.
        HomeFeedAdapter adapter = new HomeFeedAdapter(a);
        adapter.primaryItems.add(new JSONObject().put("type", 5).put("ads", new JSONArray("[{},{},{}]")));
        adapter.primaryItems.add(new JSONObject().put("type", 5).put("ads", new JSONArray("[{},{},{},{},{},{},{}]")));
        adapter.primaryItems.add(new JSONObject().put("type", 3).put("hunhe", -21));
        adapter.primaryItems.add(new JSONObject().put("type", 0));
        adapter.secondaryItems.add(new JSONObject().put("title", "goods"));
        // Type 5 rows are told apart by their ad count: 3 ads give 53 and 7 ads give 55.
        assertEquals(53, adapter.getItemViewType(0)); // three ads
        assertEquals(55, adapter.getItemViewType(1)); // more than five ads
        assertEquals(-21, adapter.getItemViewType(2)); // "hunhe" wins over "type"
        assertEquals(0, adapter.getItemViewType(3)); // a goods card
        // Position 4 is the first secondary item, after the four primary rows; goods rows report 0
        // in card mode.
        assertEquals(0, adapter.getItemViewType(4));
        // 4 primary rows plus 1 secondary put the loading row at index 5, making 6 items in all.
        assertEquals(-13, adapter.getItemViewType(5)); // the loading row closes the list
        assertEquals(6, adapter.getItemCount());
        // With cardMode false, the same goods position reports the list type -99.
        adapter.cardMode = false;
        assertEquals(-99, adapter.getItemViewType(4)); // list mode

        UrlRouter.handleJump(new JSONObject().put("jump_type", 0).put("jump_url", "JKJBY"), a);
        assertEquals(Activityjkjby.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // jump_type 2 starts a page for the URL with the int extra zulian set to 5.
        UrlRouter.handleJump(new JSONObject().put("jump_type", 2).put("jump_url", "http://127.0.0.1:8765/h5/x"), a);
        assertEquals(5, shadowOf(a).getNextStartedActivity().getIntExtra("zulian", 0));
        UrlRouter.handleJump(new JSONObject().put("jump_type", 4).put("good_id", "12"), a); // too short an id
        UrlRouter.handleJump(new JSONObject().put("jump_type", 1).put("jump_url", "http:/"), a); // too short a URL
        // Earlier intents were consumed by getNextStartedActivity, so null here means that neither
        // the short-id jump nor the short-URL jump started anything.
        assertNull(shadowOf(a).getNextStartedActivity());
        // hasFooter is still false after the rows above were added and read.
        assertFalse(adapter.hasFooter);
    }
}
