/*
 * A list item with an icon and a title, filled from a JSON object through setjson. setjson skips
 * objects whose text hashes like the stored one, strips "hide" from the name, renders it as HTML
 * and passes "img_url" to loadImage. loadImage remembers the last URL and routes it either to
 * Glide or, for "drawable" addresses, to Universal Image Loader. Clicks go to a ZhuauClickListener
 * given this view, and setOn一份购返回 stores a listener in the listener field.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.df.hzn.R;
import com.lormemex.detail.application;
import com.lormemex.product.shipei.HomeFeedAdapter;
import com.lormemex.zsqdlb.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public class Okzhuau extends LinearLayout {

    public ImageView icon;
    public TextView titleView;

    JSONObject data;

    String lastImageUrl = "";

    HomeFeedAdapter.ItemActionListener listener;

    public Okzhuau(Context context) {
        this(context, null);
    }

    public Okzhuau(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ok_xinleibie_list, this);
        icon = (ImageView) findViewById(R.id.img);
        titleView = (TextView) findViewById(R.id.biaoti);
        // 根据当前文字颜色重新设置颜色
        titleView.setTextColor(KeshiUtils.themeColor(titleView.getCurrentTextColor()));
        setOnClickListener(new ZhuauClickListener(this));

    }

    public void setjson(JSONObject ab) {
        if (this.data == null) {
            this.data = new JSONObject();
        }
        // An empty object is stored first, so the first call compares against "{}".
        if (this.data.toString().hashCode() != ab.toString().hashCode()) {
            this.data = ab;
            String img_url = this.data.optString("img_url");
            // The same drawable serves as both the placeholder and the error image.
            loadImage(img_url, icon, R.drawable.common_menu_item_bg_press, R.drawable.common_menu_item_bg_press);
            String name = this.data.optString("name");
            name = StringUtils.replace(name, "hide", "");
            titleView.setText(Html.fromHtml(name));

        }

    }
    public void loadImage(String imgUrl, final ImageView imageView, final int lazy, final int error) {

        if (imgUrl.equals(lastImageUrl)) { // 同一地址不重复加载
            return;
        }
        // The URL is recorded before loading starts, so a failed load is not retried while the
        // same URL keeps arriving.
        lastImageUrl = imgUrl;
        // Addresses containing ".gif" or ".GIF", and any others not starting with "drawable", get
        // the same Glide request: a 300 ms cross-fade, full disk caching and no memory cache.
        if (imgUrl.contains(".gif") || imgUrl.contains(".GIF")) {
            DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
            Glide.with(this.getContext()).load(imgUrl)
                    .apply(new RequestOptions().placeholder(lazy).error(error).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(imageView);
        } else {
            // Because the GIF check comes first, a "drawable" address that contains ".gif" still
            // goes to Glide.
            if (imgUrl.startsWith("drawable")) {
                ImageLoader.getInstance().displayImage(imgUrl, imageView, application.buildImageOptions(lazy));
            } else {
                DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                Glide.with(this.getContext()).load(imgUrl)
                        .apply(new RequestOptions().placeholder(lazy).error(error).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true))
                        .transition(DrawableTransitionOptions.with(factory))
                        .into(imageView);
            }
        }

    }

    public void setOn一份购返回(HomeFeedAdapter.ItemActionListener l) {
        this.listener = l;
    }
}
