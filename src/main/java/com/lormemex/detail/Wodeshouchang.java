/*
 * Shows three goods lists stored on the phone, in a ViewPager with a sliding tab strip. Each Page
 * pairs one database table with a ListView and a Selector adapter. Page.load reads the table into
 * the Selector's id list and its goods and types maps, and onResume reloads all three pages. A tap
 * goes to Page.onItemClick, which either toggles the row's selection or opens the JD, PDD or
 * Taobao detail screen according to the stored type. The edit button and the four bottom-bar
 * buttons are wired to listeners that are given this activity.
 */
package com.lormemex.detail;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.zsq.data.DatabaseManager;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.tab.SlidingTabLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Favourites (我的收藏), browsing history (我的足迹) and price-drop watches (降价提醒) kept on the
 * phone, one tab each; extra "jiaodian" picks the first tab shown. The edit button switches the
 * current tab to select mode, where the bottom bar selects all, inverts, cancels or deletes.
 * Tapping a good outside select mode opens its detail page.
 */
public class Wodeshouchang extends okActivity {

    /**
     * Tab labels, in the same order as the pages array built in onCreate.
     */
    static final String[] TITLES = { "我的收藏", "我的足迹", "降价提醒" };

    /** The tab shown: 0 favourites, 1 history, 2 price-drop watches. */
    int mode = 0;
    Page fragment0;
    Page fragment1;
    Page fragment2;
    View bottomBar;
    TextView actionButton;
    TextView titleView;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wodeshouchang);

        findViewById(R.id.houtui).setOnClickListener(new CloseClickListener5(this));
        titleView = (TextView) findViewById(R.id.biaoti);
        actionButton = (TextView) findViewById(R.id.shoucang_bianji);
        actionButton.setOnClickListener(new EditModeClickListener(this));
        bottomBar = findViewById(R.id.shoucang_caozuo);
        // A single listener instance is shared by all four bottom-bar buttons.
        SelectionActionClickListener selectionListener = new SelectionActionClickListener(this);
        findViewById(R.id.xuanzecaozuo1).setOnClickListener(selectionListener);
        findViewById(R.id.xuanzecaozuo2).setOnClickListener(selectionListener);
        findViewById(R.id.xuanzecaozuo3).setOnClickListener(selectionListener);
        findViewById(R.id.xuanzecaozuo4).setOnClickListener(selectionListener);

        fragment0 = new Page(this, DatabaseManager.TABLE_FAVORITE);
        fragment1 = new Page(this, DatabaseManager.TABLE_FOOTPRINT);
        // The third tab, 降价提醒, reads TABLE_CART.
        fragment2 = new Page(this, DatabaseManager.TABLE_CART);
        final Page[] pages = { fragment0, fragment1, fragment2 };

        viewPager = (ViewPager) findViewById(R.id.shoucang_pager);
        // Each page view is the Page's own ListView, created once and kept. instantiateItem adds
        // it and returns it as the page key, isViewFromObject matches by identity, and destroyItem
        // only detaches it, so a page's list and selection survive being scrolled away.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position].listView);
                return pages[position].listView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        tabLayout = (SlidingTabLayout) findViewById(R.id.shoucang_tab);
        tabLayout.setViewPager(viewPager, TITLES);
        tabLayout.setOnTabSelectListener(new TabSelectListener2(this));

        // Out-of-range values fall back to the first tab; for example, jiaodian 5 or -1 opens
        // 我的收藏. mode, the pager and the tab strip are all set to the same index.
        int focus = getIntent().getIntExtra("jiaodian", 0);
        if (focus < 0 || focus >= pages.length) {
            focus = 0;
        }
        mode = focus;
        viewPager.setCurrentItem(focus);
        tabLayout.setCurrentTab(focus);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All three tables are read again on every resume, so goods added or removed on other
        // screens show up when the user comes back.
        fragment0.load();
        fragment1.load();
        fragment2.load();
    }

    /** One tab: the goods of one local table, newest first. */
    static class Page implements AdapterView.OnItemClickListener {
        final Activity activity;
        final String table;
        final ListView listView;
        final Selector selector;

        Page(Activity activity, String table) {
            this.activity = activity;
            this.table = table;
            selector = new Selector(activity);
            listView = new ListView(activity);
            listView.setAdapter(selector);
            listView.setOnItemClickListener(this);
        }

        /** Reads the table again. */
        void load() {
            // The rows, goods and types are cleared before reading so that reloading does not
            // duplicate entries; the selected map is left as it is.
            selector.items.clear();
            selector.goods.clear();
            selector.types.clear();
            // Reads good_id, json and type, newest first by the time column; the finally block
            // closes the cursor even if reading a row throws.
            Cursor c = DatabaseManager.getInstance(activity).getReadableDatabase().query(table,
                    new String[]{"good_id", "json", "type"}, null, null, null, null, "time DESC");
            try {
                while (c.moveToNext()) {
                    String id = c.getString(0);
                    JSONObject json;
                    try {
                        json = new JSONObject(c.getString(1));
                    } catch (JSONException e) {
                        json = new JSONObject();
                    }
                    selector.items.add(id);
                    // Stored JSON that wraps the good in a "data" object is unwrapped; otherwise
                    // the whole object is the good.
                    selector.goods.put(id, json.optJSONObject("data") != null ? json.optJSONObject("data") : json);
                    selector.types.put(id, c.getInt(2));
                }
            } finally {
                c.close();
            }
            // The ListView is notified once, after all rows have been read.
            selector.refresh();
        }

        /** Removes the selected goods from the table and the list. */
        void deleteSelected() {
            // Iterates over a copy of the selected ids while the lists change. Each id is deleted
            // from the table by good_id and removed from the in-memory rows. The adapter is not
            // notified here, so the list redraws only when refresh() is called.
            for (String id : new ArrayList<String>(selector.selected.keySet())) {
                DatabaseManager.getInstance(activity).getWritableDatabase().delete(table, "good_id = ?", new String[]{id});
                selector.items.remove(id);
                selector.goods.remove(id);
                selector.types.remove(id);
            }
            selector.selected.clear();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String goodId = selector.getItem(position);
            // In select mode a tap toggles the row in selected and redraws the list to flip its
            // box; no detail page opens.
            if (selector.selectMode) {
                if (selector.selected.get(goodId) == null) {
                    selector.selected.put(goodId, goodId);
                } else {
                    selector.selected.remove(goodId);
                }
                selector.refresh();
                return;
            }
            JSONObject good = selector.goods.get(goodId);
            // The id passed on is item_id, else goodsId, else the row's good_id.
            String itemId = good.optString("item_id", good.optString("goodsId", goodId));
            Integer type = selector.types.get(goodId);
            // Type 1 opens the JD detail with coupon_url and type 2 the PDD detail with search_id;
            // any other type, or none stored, opens Taobao.
            if (type != null && type == 1) {
                UrlRouter.openJdDetail(activity, view, itemId, good.optString("coupon_url"));
            } else if (type != null && type == 2) {
                UrlRouter.openPddDetail(activity, view, itemId, good.optString("search_id"));
            } else {
                UrlRouter.openTaobaoDetail(activity, view, itemId, "");
            }
        }
    }

    /** The rows of one tab and, in select mode, which of them are chosen (id to id). */
    static class Selector extends BaseAdapter {
        final Activity activity;
        boolean selectMode = false;
        HashMap<String, String> selected = new HashMap<String, String>();
        final List<String> items = new ArrayList<String>();
        final Map<String, JSONObject> goods = new HashMap<String, JSONObject>();
        final Map<String, Integer> types = new HashMap<String, Integer>();

        Selector(Activity activity) {
            this.activity = activity;
        }

        void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returns the first non-empty value among the keys, in order, or "" if none has one, so
         * goods stored under different field names still show a title and a price.
         */
        static String first(JSONObject good, String... keys) {
            for (String key : keys) {
                String value = good.optString(key);
                if (value.length() > 0) {
                    return value;
                }
            }
            return "";
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when it is a TextView; the padding is 12dp converted to
            // pixels, for example 36 px at density 3.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
            int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            String id = getItem(position);
            JSONObject good = goods.get(id);
            String title = first(good, "title", "dtitle", "goods_name", "skuName", "name");
            String price = first(good, "actual_price", "zhekoujia", "price", "min_group_price");
            // For example, title "Cup" and price "9.9" give "Cup  ￥9.9". With no title the good_id
            // is shown instead, and with no price the price part is left off.
            String text = (title.length() > 0 ? title : id) + (price.length() > 0 ? "  ￥" + price : "");
            if (selectMode) {
                // Select mode adds a checked or an empty box in front, depending on whether the id
                // is in selected.
                text = (selected.get(id) != null ? "☑ " : "☐ ") + text;
            }
            row.setText(text);
            row.setTextColor(Color.BLACK);
            return row;
        }
    }
}
