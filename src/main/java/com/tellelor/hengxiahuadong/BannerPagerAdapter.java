/*
 * Supplies pager pages of banner images from a list of JSON objects. instantiateItem inflates a
 * page and loads its background_picture_url image through ImageLoader. It sizes the image from the
 * imageSizes cache, which ImageSizeListener fills after a bitmap loads, so a URL seen before gets
 * a fixed size. Each page gets an ItemClickListener that hands its JSON object to the
 * ItemClickCallback. Pages are added at pageWidth and removed in destroyItem.
 */
package com.tellelor.hengxiahuadong;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.detail.LoadingDialog;
import com.lormemex.detail.application;
import com.lormemex.product.shipei.ImageSize;
import com.lormemex.zsq.net.ImageUrls;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.okkeshi.Yinying.ScaleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerPagerAdapter extends PagerAdapter {

    private Context context;

    ItemClickCallback itemClickListener;

    public List<JSONObject> items;
    public DisplayImageOptions displayOptions;
    /**
     * Pixel width of each page and of the cached image sizes; the constructor replaces the default
     * of 240.
     */
    public int pageWidth = 240;
    LoadingDialog loader;

    /**
     * Keyed by the URL after ImageUrls.withImageSuffix, which is the same string ImageSizeListener
     * receives as imageUri.
     */
    Map<String, ImageSize> imageSizes;

    public BannerPagerAdapter(Context context, ItemClickCallback clickListener) {
        itemClickListener = clickListener;
        this.context = context;
        imageSizes = new HashMap<>();
        this.items = new ArrayList<>();
        loader = new LoadingDialog(context);

        displayOptions = application.buildImageOptions(R.drawable.mmrr6);
        // The division happens first, so a 1080-pixel screen gives 1080 / 3 * 2 = 720 and a
        // 1000-pixel screen gives 333 * 2 = 666. The cast requires context to be an Activity.
        pageWidth = AppUtil.getScreenWidth((Activity) context) / 3 * 2;
    }

    public interface ItemClickCallback {
        void onItemClick(JSONObject item);
    }

    static class ImageHolder {
        private ScaleImageView image;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so an identity check matches a page.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.shouye_tu, null);

        ImageHolder holder = null;
        holder = new ImageHolder();
        holder.image = (ScaleImageView) itemView.findViewById(R.id.img);
        itemView.setTag(holder);

        JSONObject item;
        try {
            // The modulo wraps positions past the end of the list, so position 5 with 3 items
            // shows item 2.
            item = items.get(position % items.size());
            try {
                String imageUrl = ImageUrls.withImageSuffix(item.getString("background_picture_url"));

                ImageSize imageSize = null;
                try {
                    imageSize = imageSizes.get(imageUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no cached size, the image scales itself to full width and wraps its height.
                // Once a size is stored for this URL, later pages use it directly.
                if (imageSize == null) {
                    holder.image.autoScale = true;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    holder.image.setLayoutParams(layoutParams);
                } else {
                    holder.image.autoScale = false;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
                    layoutParams.width = imageSize.width;
                    layoutParams.height = imageSize.height;
                    holder.image.setLayoutParams(layoutParams);
                }

                // A null tag becomes "" so the comparison below has a string. The image is
                // requested only when the tag is not already this URL.
                if (holder.image.getTag() == null)
                    holder.image.setTag("");

                if (!holder.image.getTag().toString().equals(imageUrl)) {
                    ImageLoader.getInstance().displayImage(
                            imageUrl, holder.image, displayOptions, new ImageSizeListener(this));
                }
                holder.image.setTag(imageUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // These lines sit outside the inner JSON catch, so the click listener is attached even
            // when the image URL could not be read.
            itemView.setSoundEffectsEnabled(false);
            itemView.setOnClickListener(new ItemClickListener(this, item));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After any exception above is printed, the page is still added, pageWidth wide and full
        // height.
        container.addView(itemView, pageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        return itemView;
    }
}
