package com.tellelor.hengxiahuadong;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.lormemex.detail.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The white cover-flow banner strip (白滚动) of the home and one-cent pages: its ad items
 * ("img_url", else "img") side by side in a FancyCoverFlow, the middle one large, two thirds of
 * the strip wide. A tap goes to BannerClickHandler, which opens the item's goods or jump. The
 * context must be an Activity.
 */
public class BaiGundong extends FrameLayout {
    public final Context context;
    /** Shown while a tapped goods is looked up. */
    public final LoadingDialog loader;
    public final List<JSONObject> items = new ArrayList<JSONObject>();
    final FancyCoverFlow coverFlow;
    final CoverAdapter adapter = new CoverAdapter();
    /** The strip's heading row: the notice's icon and its (HTML) title, above the cover flow. */
    public final ImageView iconView;
    public final TextView titleView;
    /** Milliseconds between two automatic steps of the cover flow. */
    int interval = 5000;
    final Runnable stepper = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                coverFlow.setSelection((coverFlow.getSelectedItemPosition() + 1) % items.size(), true);
            }
            postDelayed(this, interval);
        }
    };

    public BaiGundong(Context context) {
        super(context);
        this.context = context;
        loader = new LoadingDialog(context);
        loader.setPrompt("获取资料中...");
        coverFlow = new FancyCoverFlow(context);
        coverFlow.setUnselectedScale(0.8f);
        coverFlow.setUnselectedAlpha(0.8f);
        coverFlow.setSpacing(-AppUtil.dp2px(30));
        coverFlow.setAdapter(adapter);
        coverFlow.setOnItemClickListener(new BannerClickHandler(this));
        LayoutParams flowParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        flowParams.topMargin = AppUtil.dp2px(30);
        addView(coverFlow, flowParams);
        LinearLayout heading = new LinearLayout(context);
        heading.setOrientation(LinearLayout.HORIZONTAL);
        heading.setGravity(android.view.Gravity.CENTER_VERTICAL);
        heading.setPadding(AppUtil.dp2px(12), 0, AppUtil.dp2px(12), 0);
        iconView = new ImageView(context);
        heading.addView(iconView, AppUtil.dp2px(20), AppUtil.dp2px(20));
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setPadding(AppUtil.dp2px(6), 0, 0, 0);
        heading.addView(titleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(heading, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dp2px(30)));
    }

    public void clearItems() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public void addItem(JSONObject item) {
        items.add(item);
        adapter.notifyDataSetChanged();
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /** Shows the item at position (kept inside the list) and steps on by one every interval. */
    public void startScroll(int position) {
        removeCallbacks(stepper);
        if (items.size() > 0) {
            coverFlow.setSelection(Math.min(position, items.size() - 1));
        }
        postDelayed(stepper, interval);
    }

    class CoverAdapter extends CoverFlowAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getCoverFlowItem2(int position, View reuse, ViewGroup parent) {
            ImageView image = reuse instanceof ImageView ? (ImageView) reuse : new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int width = Math.max(1, getWidth() * 2 / 3);
            image.setLayoutParams(new Gallery.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            JSONObject item = items.get(position);
            ImageLoader.getInstance().displayImage(item.optString("img_url", item.optString("img")), image);
            return image;
        }
    }
}
