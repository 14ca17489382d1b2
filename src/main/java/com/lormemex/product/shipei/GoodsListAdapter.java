/*
 * List adapter for a grid of goods that shows a thumbnail, a price and a status badge per row.
 * Rows come from string maps built by buildItem. getView binds them and gives each image a
 * GoodsClickListener2, which calls addToCart. addToCart first tries to open the item's page
 * directly through UrlRouter. Only when that returns false does it show the loading dialog and
 * request the details, whose reply reaches GoodsAddCallback.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.detail.LoadingDialog;
import com.lormemex.detail.application;
import com.lormemex.banner.keshi.ScaleImageViews;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListAdapter extends BaseAdapter {

    Context context;

    public List<Map<String, String>> items;


    private LayoutInflater inflater;
    ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;
    /**
     * Replaced on each addToCart call, so it always refers to the most recent request.
     */
    com.lormemex.zsq.net.goods.GoodsFetcher requestHelper;
    /**
     * Shared with GoodsAddCallback, which dismisses it when the detail request returns.
     */
    LoadingDialog loadingDialog;

    public GoodsListAdapter(Context context) {
        this.context = context;

        items = new ArrayList<Map<String, String>>();
        inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
        displayOptions = application.defaultImageOptions;
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setPrompt((CharSequence) "");


    }

    public void addToCart(int position, View itemView) {
        requestHelper = new com.lormemex.zsq.net.goods.GoodsFetcher(new GoodsAddCallback(this));
        String activityId = items.get(position).get("activity_id");
        // The context is cast to Activity here, so this adapter must be constructed with an
        // Activity.
        if (!com.lormemex.zsq.nav.UrlRouter.openTaobaoDetailPage((Activity) context, itemView, items.get(position).get("good_item_id"), activityId)) {
            loadingDialog.show();
            requestHelper.loadDetail(items.get(position).get("good_item_id"), activityId);

        }
    }


    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * getItem returns null and getItemId returns 0, so callers must read rows from items directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsHolder holder = null;

        if (convertView == null) {


            holder = new GoodsHolder();
            convertView = inflater.inflate(R.layout.list_pengyouquan3_img, null);

            holder.image = (ScaleImageViews) convertView.findViewById(R.id.img1);
            holder.price = (TextView) convertView.findViewById(R.id.jiage1);
            holder.badge = (ImageView) convertView.findViewById(R.id.img11);


            // Set visible once, when the row is inflated; recycled views keep that state.
            holder.price.setVisibility(View.VISIBLE);

            convertView.setTag(holder);
        } else {
            holder = (GoodsHolder) convertView.getTag();
        }
        try {

            if (holder.image.getTag() == null) {
                holder.image.setTag("");
            }
            // The image tag holds the last main_url bound, so a recycled row that shows the same
            // goods does not reload; the loader gets the thumbnail URL made by ImageUrls.
            if (!holder.image.getTag().toString().equals(items.get(position).get("main_url"))) {
                imageLoader.displayImage(com.lormemex.zsq.net.ImageUrls.toThumbnail200Url(items.get(position).get("main_url")), holder.image, displayOptions);
            }
            holder.image.setTag(items.get(position).get("main_url"));
            holder.image.setOnClickListener(new GoodsClickListener2(this, position));

            holder.price.setText("¥" + items.get(position).get("jiage1"));


            // A good_status of 0 hides the badge and any other value shows it; a missing key
            // throws, and the catch below logs it, leaving the row partly bound.
            if (items.get(position).get("good_status").equals("0")) {
                holder.badge.setVisibility(View.GONE);
            } else {
                holder.badge.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * The keys match those read in getView and addToCart; jiage1 is displayed after the ¥ sign.
     */
    public Map<String, String> buildItem(String main_url, String good_status, String jiage1, String good_item_id, String activity_id) {
        Map<String, String> item = new HashMap<String, String>();
        item.put("main_url", main_url);
        item.put("good_status", good_status);
        item.put("jiage1", jiage1);
        item.put("good_item_id", good_item_id);
        item.put("activity_id", activity_id);
        return item;
    }


    static class GoodsHolder {
        ScaleImageViews image;
        TextView price;
        ImageView badge;

    }

}
