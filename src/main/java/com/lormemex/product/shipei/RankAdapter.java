/*
 * Shows JSON rows in a RecyclerView, plus one footer position after them while loadMoreEnabled is
 * true. getItemViewType picks a view type from "hunhe" and style. The constructor makes the header
 * and footer holders once, and every matching position gets them back. That lets the screen fill
 * headerHolder.view and switch the footer with setLoadMoreVisible without losing their views.
 * Goods fields go through first, which tries several keys in turn, and prices go through price. A
 * tap on a goods card or on a hot-strip cell goes through open to UrlRouter.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.nav.UrlRouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.oktuliulan.OKtuliulan.MaterialProgressBarx;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A goods grid (or list) with a load-more row at its end. A goods row has no "hunhe"; rows with
 * one are full-width rows before the goods: -11 is the header container (headerHolder.view, which
 * the screen fills), -90 a strip of the row's "hotPush" goods; any other value is an empty cell.
 * style 2 (the default) shows goods as cards two to a row (xblist21), style 1 as list rows
 * (xblist22).
 * A tap on goods opens its detail screen. Field names of the goods are read as the backends give
 * them (dtitle/title/good_title, mainPic/good_main_image/main_image/img, actualPrice/
 * good_price_last_coupon, originalPrice/good_price, couponPrice/coupon_price, monthSales/
 * good_moth_amount/sales).
 */
public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Goods use 0 (cards) or -99 (rows), depending on style. -11 and -90 are the same as the
     * "hunhe" values they show. -13 marks the footer position past the items, and -1 covers any
     * other nonzero "hunhe".
     */
    static final int TYPE_CARD = 0;
    static final int TYPE_ROW = -99;
    static final int TYPE_HEADER = -11;
    static final int TYPE_HOT = -90;
    static final int TYPE_FOOTER = -13;
    static final int TYPE_EMPTY = -1;

    public final Context context;
    public List<JSONObject> items;
    /**
     * 1 gives list rows and any other value gives cards; a change shows only after the list is
     * rebound.
     */
    public int style = 2;
    public HeaderHolder headerHolder;
    final LayoutInflater inflater;
    final FooterHolder footerHolder;
    /**
     * While true, getItemCount adds one position for the footer.
     */
    boolean loadMoreEnabled = true;

    public RankAdapter(Context context) {
        this.context = context;
        items = new ArrayList<JSONObject>();
        inflater = LayoutInflater.from(context);
        LinearLayout headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerHolder = new HeaderHolder(headerView);
        // Inflated once without a parent; FooterHolder gives it full-width layout params.
        footerHolder = new FooterHolder(inflater.inflate(R.layout.jijvjiazai, null));
    }

    /** More may follow ("加载中...") or the list is complete ("没有更多宝贝了"). */
    public void setLoadMoreVisible(boolean more) {
        // Hiding the bar and swapping the text changes only the footer's contents; whether the
        // footer is in the list is decided by setLoadMoreEnabled.
        footerHolder.bar.setVisibility(more ? View.VISIBLE : View.GONE);
        footerHolder.text.setText(more ? "加载中..." : "没有更多宝贝了");
    }

    /** Whether the load-more row is part of the list at all. */
    public void setLoadMoreEnabled(boolean enabled) {
        // Notifies only on a real change, since adding or removing the footer moves the count by
        // one.
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    public void refreshAll() {
        // Marks every position, the footer included, as changed without changing the count.
        notifyItemRangeChanged(0, getItemCount());
    }

    /** Full-width rows: everything but goods. */
    public boolean isHeader(int position) {
        // Counts everything that is not goods, including the footer, empty cells, the header and
        // the hot strip.
        int type = getItemViewType(position);
        return type != TYPE_CARD && type != TYPE_ROW;
    }

    /** The rows before the first goods. */
    public int getHeaderViewsCount() {
        int count = 0;
        // Stops at the first goods row, so header rows placed after goods are not counted: "hunhe"
        // values -11, -90, 0, 0 give 2.
        while (count < items.size() && items.get(count).optInt("hunhe") != 0) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return items.size() + (loadMoreEnabled ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the items occur only when the footer is enabled.
        if (position >= items.size()) {
            return TYPE_FOOTER;
        }
        // optInt gives 0 for a row without "hunhe", so such rows are goods.
        int hunhe = items.get(position).optInt("hunhe");
        if (hunhe == 0) {
            return style == 1 ? TYPE_ROW : TYPE_CARD;
        }
        if (hunhe == TYPE_HEADER || hunhe == TYPE_HOT) {
            return hunhe;
        }
        return TYPE_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                // The single HeaderHolder comes back for every -11 row, so the views the screen
                // put in it are kept.
                return headerHolder;
            case TYPE_FOOTER:
                return footerHolder;
            case TYPE_HOT:
                return new HotHolder(new HorizontalScrollView(context));
            case TYPE_CARD:
                return new GoodsHolder(inflater.inflate(R.layout.xblist21, parent, false));
            case TYPE_ROW:
                return new GoodsHolder(inflater.inflate(R.layout.xblist22, parent, false));
            default:
                return new EmptyHolder(new View(context));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header, footer and empty holders need no binding; the footer's state is set only by
        // setLoadMoreVisible.
        if (holder instanceof GoodsHolder) {
            ((GoodsHolder) holder).bind(items.get(position));
        } else if (holder instanceof HotHolder) {
            ((HotHolder) holder).bind(items.get(position));
        }
    }

    /**
     * Returns the first value that is non-empty and is not the text "null", which optString gives
     * for a JSON null. For example {"dtitle":null,"title":"Tea"} gives "Tea"; if no key matches it
     * returns "".
     */
    static String first(JSONObject goods, String... keys) {
        for (String key : keys) {
            String value = goods.optString(key);
            if (value.length() > 0 && !value.equals("null")) {
                return value;
            }
        }
        return "";
    }

    static String price(String value) {
        try {
            // "#0.##" rounds to at most two decimals and drops trailing zeros: "19.90" becomes
            // "19.9", "25.00" becomes "25" and "3.456" becomes "3.46".
            return new DecimalFormat("#0.##").format(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            // An empty or non-numeric value makes parseDouble throw, so the text comes back
            // unchanged, e.g. "" stays "".
            return value;
        }
    }

    /** Opens the goods' detail screen. */
    void open(View view, JSONObject goods) {
        // The first non-empty id among the backends' key names is used; with none, the tap does
        // nothing.
        String itemId = first(goods, "goodsId", "item_id", "good_id", "goods_id", "id");
        if (itemId.length() == 0) {
            return;
        }
        try {
            // The context is cast to Activity. A non-Activity context throws here, and the catch
            // below stops that, like any other failure in the router, from crashing the tap.
            UrlRouter.openTaobaoDetail((Activity) context, view, itemId,
                    first(goods, "activityId", "coupon_activity_id", "activity_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public LinearLayout view;

        HeaderHolder(LinearLayout view) {
            super(view);
            this.view = view;
            // Set here because this view is built in code rather than inflated into the list.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        final MaterialProgressBarx bar;
        final TextView text;

        FooterHolder(View view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Both views come from the jijvjiazai layout.
            bar = (MaterialProgressBarx) view.findViewById(R.id.jrt_loading_icon);
            text = (TextView) view.findViewById(R.id.jrt_jiazaitishi);
        }
    }

    class EmptyHolder extends RecyclerView.ViewHolder {
        EmptyHolder(View view) {
            super(view);
        }
    }

    class GoodsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView image;
        final TextView title;
        final TextView finalPrice;
        final TextView originalPrice;
        final TextView coupon;
        final View couponBg;
        final TextView sales;
        final TextView shop;
        JSONObject goods;

        GoodsHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.avater);
            title = (TextView) view.findViewById(R.id.biaoti);
            finalPrice = (TextView) view.findViewById(R.id.xianjia);
            originalPrice = (TextView) view.findViewById(R.id.yuanjia);
            coupon = (TextView) view.findViewById(R.id.xianjia3);
            // bind null-checks couponBg and shop, so a goods layout may lack either of them.
            couponBg = view.findViewById(R.id.quan_bj);
            sales = (TextView) view.findViewById(R.id.yuexiao);
            shop = (TextView) view.findViewById(R.id.dianou2);
            view.setOnClickListener(this);
        }

        void bind(JSONObject goods) {
            this.goods = goods;
            String picture = first(goods, "mainPic", "good_main_image", "main_image", "img", "pict_url");
            // Loads only when the address differs from the one last shown in this view. Rebinding
            // the same goods, e.g. through refreshAll, therefore does not reload the picture.
            if (image.getTag() == null || !image.getTag().equals(picture)) {
                ImageLoader.getInstance().displayImage(picture, image);
            }
            image.setTag(picture);
            title.setText(first(goods, "dtitle", "title", "good_title"));
            // With no price under any key, first gives "" and price returns it unchanged, so the
            // field shows blank.
            finalPrice.setText(price(first(goods, "actualPrice", "good_price_last_coupon", "price_last_coupon", "end_price")));
            originalPrice.setText("¥" + price(first(goods, "originalPrice", "good_price", "price")));
            String couponValue = price(first(goods, "couponPrice", "coupon_price"));
            // The coupon badge hides when the value is empty or formats to "0": "5.00" becomes "5"
            // and shows, "0.00" becomes "0" and hides. The text is set either way.
            boolean hasCoupon = couponValue.length() > 0 && !couponValue.equals("0");
            coupon.setText(couponValue + "元券");
            if (couponBg != null) {
                couponBg.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
            }
            sales.setText("已售" + first(goods, "monthSales", "good_moth_amount", "moth_amount", "sales"));
            if (shop != null) {
                shop.setText(first(goods, "shopName", "shop_name", "dianpu"));
            }
        }

        @Override
        public void onClick(View v) {
            // goods is null only before the first bind.
            if (goods != null) {
                // The picture view, not the tapped row, is what gets passed to the router.
                open(image, goods);
            }
        }
    }

    /** The row's "hotPush" goods, side by side: picture and price; a tap opens the goods. */
    class HotHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final LinearLayout strip;

        HotHolder(HorizontalScrollView view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setHorizontalScrollBarEnabled(false);
            strip = new LinearLayout(context);
            strip.setOrientation(LinearLayout.HORIZONTAL);
            strip.setPadding(AppUtil.dp2px(5), AppUtil.dp2px(5), AppUtil.dp2px(5), AppUtil.dp2px(5));
            view.addView(strip);
        }

        void bind(JSONObject row) {
            // Cleared and rebuilt on each bind because the holder may be reused for another -90
            // row; a missing "hotPush" array leaves the strip empty.
            strip.removeAllViews();
            JSONArray hot = row.optJSONArray("hotPush");
            for (int i = 0; hot != null && i < hot.length(); i++) {
                JSONObject goods = hot.optJSONObject(i);
                if (goods == null) {
                    continue;
                }
                LinearLayout cell = new LinearLayout(context);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                // Each cell's goods is kept in its tag, so one listener serves every cell in the
                // strip.
                cell.setTag(goods);
                cell.setOnClickListener(this);
                ImageView picture = new ImageView(context);
                picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(picture, new LinearLayout.LayoutParams(AppUtil.dp2px(100), AppUtil.dp2px(100)));
                ImageLoader.getInstance().displayImage(first(goods, "mainPic", "good_main_image", "main_image", "img"), picture);
                TextView value = new TextView(context);
                value.setTextColor(Color.parseColor("#F23030"));
                value.setTextSize(13);
                value.setText("¥" + price(first(goods, "actualPrice", "good_price_last_coupon", "price_last_coupon")));
                cell.addView(value);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // An 8dp right margin separates the cells; the strip's 5dp padding frames the
                // whole row.
                params.rightMargin = AppUtil.dp2px(8);
                strip.addView(cell, params);
            }
        }

        @Override
        public void onClick(View v) {
            // Only cells built in bind carry a JSONObject tag.
            if (v.getTag() instanceof JSONObject) {
                open(v, (JSONObject) v.getTag());
            }
        }
    }
}
