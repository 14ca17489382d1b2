/*
 * Tests the favourites and history screen over FavoriteStore. One goods is seeded with save, which
 * fills the history list, and one with add, which fills the favourites list. Each list must show
 * its own entry as title, two spaces and the price. The "jiaodian" extra of 1 must open the
 * history mode. Edit, row select and delete must remove the favourite from both the list and the
 * store.
 */
package com.lormemex.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;
import com.df.hzn.R;
import com.lormemex.zsq.data.FavoriteStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** 我的收藏 / 我的足迹, as the mine tab's grid opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WodeshouchangTest {
    /**
     * Joins each row's text with a trailing "|": one row reads as its text followed by "|", and an
     * empty list gives "". Each row view must be a TextView.
     */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(((android.widget.TextView) list.getAdapter().getView(i, null, list)).getText()).append('|');
        }
        return out.toString();
    }

    @Test
    public void favouritesAndHistoryAreKeptAndAFavouriteCanBeRemoved() {
        // what the detail pages store: a viewed goods, and one marked as a favourite
        FavoriteStore store = FavoriteStore.getInstance(RuntimeEnvironment.getApplication());
        store.save("101", "{\"data\":{\"item_id\":\"101\",\"title\":\"纯棉T恤\",\"actual_price\":\"19.9\"}}", 0);
        store.add("102", "{\"data\":{\"item_id\":\"102\",\"title\":\"保温杯\",\"actual_price\":\"39\"}}", 0);

        ActivityController<Wodeshouchang> first = Robolectric.buildActivity(Wodeshouchang.class).setup();
        assertEquals("保温杯  ￥39|", rows(first.get().fragment0.listView));
        first.pause().stop().destroy(); // a later visit reads the same database

        // The value 1 selects history, while the screen without this extra opens on favourites.
        Intent history = new Intent(RuntimeEnvironment.getApplication(), Wodeshouchang.class).putExtra("jiaodian", 1);
        Wodeshouchang footprints = Robolectric.buildActivity(Wodeshouchang.class, history).setup().get();
        assertEquals(1, footprints.mode);
        assertEquals("纯棉T恤  ￥19.9|", rows(footprints.fragment1.listView));

        Wodeshouchang favourites = Robolectric.buildActivity(Wodeshouchang.class).setup().get();
        favourites.actionButton.performClick(); // 编辑
        ListView list = favourites.fragment0.listView;
        // In edit mode a row click marks that row, and the view is built fresh with a null
        // convertView.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        favourites.findViewById(R.id.xuanzecaozuo4).performClick(); // 删除
        assertEquals("", rows(list));
        // Deletion must reach the database, not just the adapter.
        assertFalse(store.contains("102"));
    }
}
