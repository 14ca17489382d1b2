/*
 * Shows JSON rows in an outer RecyclerView, using each row's "hunhe" value directly as its view
 * type. setup wraps the inflated layout_item_category view between an empty header and an empty
 * footer container and keeps the result as the single PageHolder. onCreateViewHolder hands back
 * that one holder for a -78 row, so the pager and its pages are built once and survive rebinding.
 * Navigation rows are rebuilt from their JSON array on every bind. Any type other than -78 and -21
 * becomes a plain view that is 8dp high for -20 and 0 high otherwise. getHolder returns null until
 * setup has run.
 */
package com.lormemex.product.shipei;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.detail.Activityjkjby2;
import com.lormemex.jingdong.huadong.CategoryViewHolder;
import com.lormemex.jingdong.huadong.ChildRecyclerAdapter;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The outer list of the 9.9 category hub (MainCategoryPage), in the order its rows were added:
 * "hunhe" -20 is a gap at the top, -21 the row of navigation entries (its "navigation" array: a
 * picture and a title each; a tap opens that 9.9 sub-category), -78 the tabbed pager of
 * sub-category pages (pageHolder). The page shown in the pager is the child list the outer list
 * hands its scrolling to (getHolder). setup must run before the list is shown.
 */
public class ParentPageAdapter extends ChildRecyclerAdapter {
    /**
     * These equal the "hunhe" values in the rows, since getItemViewType returns that field
     * unchanged.
     */
    static final int TYPE_GAP = -20;
    static final int TYPE_NAVIGATION = -21;
    static final int TYPE_PAGES = -78;

    final Context context;
    public List<JSONObject> items;
    public PageHolder pageHolder;

    public ParentPageAdapter(Context context) {
        this.context = context;
        items = new ArrayList<JSONObject>();
    }

    /** Builds the pager row, which the list shows once (a -78 row). */
    public void setup() {
        // A second call builds a new wrapper and holder and replaces the one in pageHolder.
        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        wrapper.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The layout is inflated without a parent; addView then gives it MATCH_PARENT width and
        // WRAP_CONTENT height inside the wrapper.
        View category = LayoutInflater.from(context).inflate(R.layout.layout_item_category, null);
        wrapper.addView(category, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.VERTICAL);
        wrapper.addView(footer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pageHolder = new PageHolder(wrapper, header, footer);
    }

    @Override
    public Okjingdongrongqi getHolder() {
        // Null before setup; otherwise whichever page the pager currently shows.
        return pageHolder == null ? null : pageHolder.getCurrentPage();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // optInt gives 0 for a missing or non-numeric "hunhe", and onCreateViewHolder turns 0 into
        // a zero-height view.
        return items.get(position).optInt("hunhe");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Without setup a -78 row falls through to the zero-height view rather than failing.
        if (viewType == TYPE_PAGES && pageHolder != null) {
            return pageHolder;
        }
        if (viewType == TYPE_NAVIGATION) {
            return new NavigationHolder(new LinearLayout(context));
        }
        // Only -20 gets the 8dp gap; 0 and any other unlisted type get height 0.
        View gap = new View(context);
        gap.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                viewType == TYPE_GAP ? AppUtil.dp2px(8) : 0));
        return new GapHolder(gap);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Gap rows have nothing to bind, so only the navigation and pager holders are bound.
        if (holder instanceof NavigationHolder) {
            ((NavigationHolder) holder).bind(items.get(position).optJSONArray("navigation"));
        } else if (holder instanceof PageHolder) {
            ((PageHolder) holder).bind(items.get(position), position);
        }
    }

    /** The tabbed pager of sub-category pages, with a header and a footer area around it. */
    public class PageHolder extends CategoryViewHolder {
        public View headerView;
        public View footerView;
        public View tabView;
        /**
         * Replaced as a whole by setPages; the current page itself comes from the base class's
         * getCurrentChild.
         */
        List<Okjingdongrongqi> pages = new ArrayList<Okjingdongrongqi>();

        PageHolder(View rootView, View headerView, View footerView) {
            super(rootView);
            this.headerView = headerView;
            this.footerView = footerView;
            // The tab bar view is looked up from the wrapper root, so it is the one inside the
            // inflated category layout.
            this.tabView = rootView.findViewById(R.id.shouye_bj1_tab_bj);
        }

        /** The sub-category pages and their tab titles (at least one page). */
        public void setPages(List<Okjingdongrongqi> pages, String[] names) {
            this.pages = pages;
            // The tab setup is inherited from CategoryViewHolder and receives the same pages and
            // titles, in the same order.
            setupTabs(pages, names);
        }

        public Okjingdongrongqi getCurrentPage() {
            return getCurrentChild();
        }

        /** The pager's height in pixels (the hub's height, so a page fills the screen). */
        public void set容器高度(int height) {
            // set容器高度 only forwards the height to the base class's setPagerHeight.
            setPagerHeight(height);
        }
    }

    class GapHolder extends RecyclerView.ViewHolder {
        GapHolder(View view) {
            super(view);
        }
    }

    /** The navigation entries side by side, each a picture over its title. */
    class NavigationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final LinearLayout row;

        NavigationHolder(LinearLayout row) {
            super(row);
            this.row = row;
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(0, AppUtil.dp2px(8), 0, AppUtil.dp2px(8));
            row.setBackgroundColor(Color.WHITE);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind(JSONArray navigation) {
            // Cells are cleared and rebuilt on each bind because the holder may be reused for
            // another row. A null array leaves the row empty.
            row.removeAllViews();
            for (int i = 0; navigation != null && i < navigation.length(); i++) {
                JSONObject entry = navigation.optJSONObject(i);
                // Array entries that are not objects are skipped, so they take no space in the
                // row.
                if (entry == null) {
                    continue;
                }
                LinearLayout cell = new LinearLayout(context);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                // The entry is stored as the cell's tag, so one listener on the holder serves
                // every cell.
                cell.setTag(entry);
                cell.setOnClickListener(this);
                ImageView picture = new ImageView(context);
                picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
                cell.addView(picture, new LinearLayout.LayoutParams(AppUtil.dp2px(40), AppUtil.dp2px(40)));
                // The address is taken from "img", or from "pic" when "img" is absent.
                ImageLoader.getInstance().displayImage(entry.optString("img", entry.optString("pic")), picture);
                TextView title = new TextView(context);
                title.setTextSize(12);
                title.setTextColor(Color.parseColor("#333333"));
                title.setGravity(Gravity.CENTER);
                title.setSingleLine(true);
                title.setText(entry.optString("title", entry.optString("name")));
                cell.addView(title);
                // Width 0 with weight 1 splits the row equally, e.g. with four entries each cell
                // is a quarter of the width.
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }

        @Override
        public void onClick(View v) {
            // Only cells built in bind carry a JSONObject tag; any other view is ignored.
            if (!(v.getTag() instanceof JSONObject)) {
                return;
            }
            JSONObject entry = (JSONObject) v.getTag();
            Intent intent = new Intent(context, Activityjkjby2.class);
            // "biaoti" gets the title (or "name"), and "leibing" gets the id (or "cid"). In each
            // pair the second key is used only when the first key is absent.
            intent.putExtra("biaoti", entry.optString("title", entry.optString("name")));
            intent.putExtra("leibing", entry.optString("id", entry.optString("cid")));
            context.startActivity(intent);
        }
    }
}
