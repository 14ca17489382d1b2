package com.lormemex.product.shipei;

import android.content.Context;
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
import com.lormemex.jingdong.huadong.CategoryViewHolder;
import com.lormemex.jingdong.huadong.ChildRecyclerAdapter;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.zsq.net.ImageUrls;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The outer list of the first-order deals screen (Aativitysdyh), in the order its rows were
 * added: "hunhe" -14 is a title picture, -15 the last title picture (shown without the gap under
 * the others), -78 the tabbed pager of category pages (categoryHeader). The page shown in the
 * pager is the child list the outer list hands its scrolling to (getHolder). setup must run
 * before the list is shown; the footer row ("没有更多了") is shown only while it is enabled.
 */
public class CouponListAdapter extends ChildRecyclerAdapter {
    static final int TYPE_PICTURE = -14;
    static final int TYPE_LAST_PICTURE = -15;
    static final int TYPE_CATEGORIES = -78;
    static final int TYPE_FOOTER = -13;

    final Context context;
    public List<JSONObject> items;
    public CategoryHeader categoryHeader;
    boolean loadMoreEnabled = true;
    boolean footerEnabled = true;
    boolean itemClickEnabled = true;

    public CouponListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<JSONObject>();
    }

    /** Builds the category pager row, which the list shows once (a -78 row). */
    public void setup() {
        View category = LayoutInflater.from(context).inflate(R.layout.layout_item_category, null);
        category.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        categoryHeader = new CategoryHeader(category);
    }

    /** Whether the list asks for more rows at its end (the category pages page by themselves). */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Whether the footer row is shown under the last row. */
    public void setFooterEnabled(boolean enabled) {
        footerEnabled = enabled;
        notifyDataSetChanged();
    }

    /** Whether a title picture with a "url" can be tapped. */
    public void setItemClickEnabled(boolean enabled) {
        itemClickEnabled = enabled;
    }

    @Override
    public Okjingdongrongqi getHolder() {
        return categoryHeader == null ? null : categoryHeader.getCurrentCategory();
    }

    @Override
    public int getItemCount() {
        return items.size() + (footerEnabled ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= items.size()) {
            return TYPE_FOOTER;
        }
        return items.get(position).optInt("hunhe");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CATEGORIES && categoryHeader != null) {
            // The pager takes the list's height, so a category page fills the screen once the
            // pictures have scrolled away.
            int height = parent.getHeight() > 0 ? parent.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
            categoryHeader.setPagerHeight(height - AppUtil.dp2px(40));
            return categoryHeader;
        }
        if (viewType == TYPE_PICTURE || viewType == TYPE_LAST_PICTURE) {
            View row = LayoutInflater.from(context).inflate(R.layout.shouye_tu, parent, false);
            return new PictureHolder(row, viewType == TYPE_PICTURE);
        }
        TextView footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.parseColor("#999999"));
        footer.setPadding(0, AppUtil.dp2px(10), 0, AppUtil.dp2px(10));
        footer.setText("没有更多了");
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FooterHolder(footer);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PictureHolder) {
            ((PictureHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof CategoryHeader) {
            ((CategoryHeader) holder).bind(items.get(position), position);
        } else {
            holder.itemView.setTag(position);
        }
    }

    /** The tabbed pager of category pages; moreView opens the list of all categories. */
    public class CategoryHeader extends CategoryViewHolder {
        public View moreView;

        CategoryHeader(View rootView) {
            super(rootView);
            moreView = menuButton;
        }

        /** The category pages and their tab titles (at least one page). */
        public void bindCategories(List<Okjingdongrongqi> pages, String[] names) {
            setupTabs(pages, names);
        }

        public Okjingdongrongqi getCurrentCategory() {
            return getCurrentChild();
        }
    }

    /** One title picture across the width; the rows above the last keep a small gap. */
    class PictureHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView image;
        JSONObject item;

        PictureHolder(View row, boolean gap) {
            super(row);
            image = (ImageView) row.findViewById(R.id.img);
            image.setAdjustViewBounds(true);
            if (gap) {
                row.setPadding(0, 0, 0, AppUtil.dp2px(5));
            }
            row.setOnClickListener(this);
        }

        void bind(JSONObject item, int position) {
            this.item = item;
            itemView.setTag(position);
            ImageLoader.getInstance().displayImage(ImageUrls.toFullUrl(item.optString("img")), image);
        }

        @Override
        public void onClick(View v) {
            if (!itemClickEnabled || item == null || item.optString("url").length() == 0) {
                return;
            }
            com.lormemex.zsq.nav.UrlRouter.route(item.optString("url"), context);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View view) {
            super(view);
        }
    }
}
