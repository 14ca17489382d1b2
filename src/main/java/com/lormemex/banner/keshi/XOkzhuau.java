/*
 * Card view that inflates ok_xinleibie_xlist, shows an image with a title and subtitle in gradient
 * colours, and sends clicks on its shuibowen view to ZhuauDetailClickListener. setjson reads a
 * style object held as a JSON string under "name", then loads "img_url" through loadImage, which
 * skips a URL equal to the last one and picks Glide or ImageLoader by the URL's form.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.df.hzn.R;
import com.lormemex.detail.application;
import com.lormemex.product.shipei.HomeFeedAdapter;
import com.lormemex.product.shipei.OkJianbianTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.okkeshi.Yinying.ScaleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class XOkzhuau extends LinearLayout {

    public ScaleImageView imageView;
    public OkJianbianTextView titleView;
    public OkJianbianTextView subtitleView;

    String lastImageUrl = "";
    /**
     * Last bound item; the hash of its text decides whether setjson redraws.
     */
    JSONObject itemJson;
    HomeFeedAdapter.ItemActionListener buyResultListener;

    public XOkzhuau(Context context) {
        this(context, null);
    }

    public XOkzhuau(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.ok_xinleibie_xlist, this);
        // 绑定视图
        imageView = findViewById(R.id.img1);
        titleView = findViewById(R.id.biaoti);
        subtitleView = findViewById(R.id.fbiaoti);

        // 设置点击事件
        findViewById(R.id.shuibowen).setOnClickListener(new ZhuauDetailClickListener(this));
    }

    // 加载商品信息
    public void setjson(JSONObject jsonObject) {
        // jsonObject must be non-null, as there is no null branch here; the empty starting object
        // lets the first non-empty item pass the change check.
        if (itemJson == null) {
            itemJson = new JSONObject();
        }

        // 只有当数据发生变化时才更新UI
        if (itemJson.toString().hashCode() != jsonObject.toString().hashCode()) {

            try {
                String json = jsonObject.optString("name");
                // The style is nested as text; a missing or malformed "name" makes this
                // constructor throw JSONException, which is caught below.
                JSONObject jsonObject2 = new JSONObject(json);
                // Colours are hex digits without "#", which is prefixed before parsing; title and
                // subtitle starts default to "000000" and both ends fall back to the title start,
                // e.g. {"biaotisz":"FF0000"} gives title FF0000 to FF0000 and subtitle 000000 to
                // FF0000.
                String biaotisz = jsonObject2.optString("biaotisz", "000000");
                String biaotisy = jsonObject2.optString("biaotisy", biaotisz);
                String fbiaotisz = jsonObject2.optString("fbiaotisz", "000000");
                String fbiaotisy = jsonObject2.optString("fbiaotisy", biaotisz);
                // Color.parseColor throws IllegalArgumentException for a bad value; that is caught
                // below, skipping the text updates, while itemJson and the image still update.
                titleView.setGradientColors(Color.parseColor("#"+biaotisz), Color.parseColor("#"+biaotisy));
                subtitleView.setGradientColors(Color.parseColor("#"+fbiaotisz), Color.parseColor("#"+fbiaotisy));

                titleView.setText(jsonObject2.optString("biaoti"));
                subtitleView.setText(jsonObject2.optString("fbiaoti"));
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }


            itemJson = jsonObject;

            // 加载商品图片
            String imageUrl = itemJson.optString("img_url");

            loadImage(imageUrl,imageView, R.drawable.common_menu_item_bg_press,R.drawable.common_menu_item_bg_press);
        }
    }

    /**
     * Loads into image unless imageUrl equals the last URL; lastImageUrl is set before the
     * request, so a URL whose load failed is not retried.
     */
    public void loadImage(String imageUrl, ImageView image, int defaultResId, int errorResId) {
        if (imageUrl.equals(lastImageUrl)) {
            return;
        }
        lastImageUrl = imageUrl;
        // Only ".gif" and ".GIF" are matched; GIFs use Glide with decoded-resource disk caching
        // and a cross-fade.
        if (imageUrl.contains(".gif") || imageUrl.contains(".GIF")) {
            Glide.with(getContext())
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .placeholder(defaultResId)
                            .error(errorResId)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image);
        } else {
            // URLs starting with "drawable" go to Universal Image Loader, which must be
            // initialised beforehand; all others use Glide with the same placeholder and error
            // drawable and no explicit disk cache strategy.
            if(imageUrl.startsWith("drawable")) {
                ImageLoader.getInstance().displayImage(imageUrl, image, application.buildImageOptions(defaultResId));
            }else{
                Glide.with(getContext())
                        .load(imageUrl)
                        .apply(new RequestOptions()
                                .placeholder(defaultResId)
                                .error(errorResId))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(image);
            }


        }
    }

    public void setOn一份购返回(HomeFeedAdapter.ItemActionListener listener) {
        this.buyResultListener = listener;
    }


}
