/*
 * Each strip cell is built in code, with no layout file, by SaleHolder's constructor; bind then
 * fills it from one goods JSON object. RankAdapter.first is handed, for every field, the
 * alternative key names a goods object may use, so goods from different sources share this cell. A
 * tap reaches UrlRouter.openTaobaoDetail only when the goods has an id and the adapter's context
 * is an Activity.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.lormemex.zsq.nav.UrlRouter;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of the flash-sale strip, side by side: picture, title, sale price and the price it
 * had; a tap opens the goods' detail screen. Goods fields are read as RankAdapter reads them.
 */
public class FlashSaleAdapter extends RecyclerView.Adapter<FlashSaleAdapter.SaleHolder> {
    final Context context;
    /**
     * Filled by the caller, which must notify the adapter after changing it; list order is the
     * order of cells in the strip.
     */
    public List<JSONObject> items;

    public FlashSaleAdapter(Context context) {
        this.context = context;
        items = new ArrayList<JSONObject>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SaleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so every cell is a fresh LinearLayout that SaleHolder sets
        // up.
        return new SaleHolder(new LinearLayout(context));
    }

    @Override
    public void onBindViewHolder(SaleHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public class SaleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView picture;
        final TextView title;
        final TextView price;
        final TextView oldPrice;
        JSONObject goods;

        SaleHolder(LinearLayout cell) {
            super(cell);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(AppUtil.dp2px(5), AppUtil.dp2px(5), AppUtil.dp2px(5), AppUtil.dp2px(5));
            // Fixed 120dp cell width, which is the 110dp picture plus 5dp padding on each side;
            // the height follows the strip.
            cell.setLayoutParams(new RecyclerView.LayoutParams(AppUtil.dp2px(120), ViewGroup.LayoutParams.MATCH_PARENT));
            picture = new ImageView(context);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(picture, new LinearLayout.LayoutParams(AppUtil.dp2px(110), AppUtil.dp2px(110)));
            title = new TextView(context);
            title.setTextSize(12);
            title.setTextColor(Color.parseColor("#333333"));
            title.setSingleLine(true);
            cell.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            price = new TextView(context);
            price.setTextSize(15);
            price.setTextColor(Color.parseColor("#F23030"));
            cell.addView(price);
            oldPrice = new TextView(context);
            oldPrice.setTextSize(11);
            oldPrice.setTextColor(Color.parseColor("#999999"));
            // ORs in the strike-through flag so the TextView's other paint flags stay set.
            oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            cell.addView(oldPrice);
            cell.setOnClickListener(this);
        }

        void bind(JSONObject goods) {
            this.goods = goods;
            String image = RankAdapter.first(goods, "mainPic", "good_main_image", "main_image", "img", "pict_url");
            // A recycled cell rebound to the same image URL keeps its picture instead of loading
            // it again; the tag is set afterwards so the next bind can compare against it.
            if (picture.getTag() == null || !picture.getTag().equals(image)) {
                ImageLoader.getInstance().displayImage(image, picture);
            }
            picture.setTag(image);
            title.setText(RankAdapter.first(goods, "dtitle", "title", "good_title"));
            // Both prices get a "¥" prefix in front of whatever RankAdapter.price returns for the
            // raw value.
            price.setText("¥" + RankAdapter.price(RankAdapter.first(goods, "actualPrice", "good_price_last_coupon", "price_last_coupon")));
            oldPrice.setText("¥" + RankAdapter.price(RankAdapter.first(goods, "originalPrice", "good_price", "price")));
        }

        @Override
        public void onClick(View v) {
            if (goods == null) {
                return;
            }
            String itemId = RankAdapter.first(goods, "goodsId", "item_id", "good_id", "id");
            // With an empty id, or a context that is not an Activity (the call needs one), the tap
            // does nothing.
            if (itemId.length() > 0 && context instanceof Activity) {
                UrlRouter.openTaobaoDetail((Activity) context, picture, itemId,
                        RankAdapter.first(goods, "activityId", "coupon_activity_id", "activity_id"));
            }
        }
    }
}
