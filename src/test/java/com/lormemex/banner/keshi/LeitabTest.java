/*
 * Drives the sort bar on a Robolectric activity and records each listener callback in order, along
 * with the sort suffix the bar reports at every refresh. JUnit builds a new test object for each
 * method, so the instance initializer gives every test a newly initialised bar and an empty call
 * list.
 */
package com.lormemex.banner.keshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The goods lists' sort bar: its tabs and its range-filter dialog call the list back. */
@RunWith(RobolectricTestRunner.class)
public class LeitabTest {
    /**
     * Each refresh entry holds the suffix read at the moment of that call, so the list keeps the
     * bar's state after every tap, not just the last one.
     */
    private final List<String> calls = new ArrayList<>();
    private final Leitab bar = new Leitab(Robolectric.buildActivity(Activity.class).setup().get());

    {
        bar.init(); // as CategoryProductView2 builds it
        bar.setOnleibie(new Leitab.OnLeibieListener() {
            public void refresh() { calls.add("refresh " + bar.getSortSuffix()); }
            public void open() { calls.add("open"); }
            public void confirm() { calls.add("confirm"); }
            public void cancel() { calls.add("cancel"); }
            public void reset() { calls.add("reset"); }
        });
    }

    @Test
    public void tappingPriceTwiceFlipsItsDirectionAndReloadsEachTime() {
        // Two taps on one tab give ascending and then descending price, as the first two expected
        // entries show; tab 1 then switches to sales.
        bar.tabViews[2].performClick();
        bar.tabViews[2].performClick();
        bar.tabViews[1].performClick();

        assertEquals(List.of("refresh &sort=price_asc", "refresh &sort=price_desc", "refresh &sort=sales"), calls);
    }

    @Test
    public void theFilterDialogTurnsItsRangesIntoTheQueryInOrder() {
        bar.filterButton.performClick();
        assertTrue(bar.filterDialog.dialog.isShowing());
        bar.filterDialog.redPackMinInput.setText("3");
        bar.filterDialog.redPackMaxInput.setText("10");
        bar.filterDialog.getPriceMinInput.setText("20");
        bar.filterDialog.getPriceMaxInput.setText("5");
        bar.filterDialog.brokerageMinInput.setText("1234567890"); // over 9 characters: not a value

        bar.filterDialog.rightButton.performClick();

        // The price bounds were entered as 20 and 5 but come out as 5.00 and 20.00, so the smaller
        // value becomes the start. Every value gets two decimals, and the rejected brokerage entry
        // adds no parameter.
        String query = "&red_pack_start=3.00&red_pack_end=10.00&get_price_start=5.00&get_price_end=20.00";
        assertEquals(query, bar.filterQuery);
        // The filter query follows the sort suffix, which reads general here because no tab was
        // tapped.
        assertTrue(calls.contains("refresh &sort=general" + query));
    }
}
