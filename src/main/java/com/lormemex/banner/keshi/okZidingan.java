/*
 * A clickable row that inflates ok_list_liaotian11 and fills its title and image from a JSON
 * object's biaoti and img fields, storing its url field. loadImage hides the image for an empty
 * address. Otherwise it asks Universal Image Loader to display the image only when the address
 * differs from the one saved in the ImageView's tag.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.detail.application;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public class okZidingan extends LinearLayout {
    public ImageView image;
    public TextView title;
    /**
     * Starts as an empty string so the field has a value before setJSON runs.
     */
    String  url  ="";
    public okZidingan(Context context) {
        this(context, null);
    }

    public okZidingan(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ok_list_liaotian11, this);
        image = (ImageView) findViewById(R.id.img1);
        title = (TextView) findViewById(R.id.biaoti1);
        setOnClickListener(new CustomClickListener(okZidingan.this));
    }

    public void setJSON(JSONObject json) {
        title.setText(json.optString("biaoti"));
        url  = json.optString("url");
        loadImage(json.optString("img"),image);
    }

    public  void loadImage(String url,ImageView img){

        // optString returns "" for a missing key, so a row without img collapses its image with
        // GONE.
        if (url.length()==0){
            img.setVisibility(View.GONE);
        }else {
            img.setVisibility(View.VISIBLE);
            // Giving an untagged view "" lets the toString comparison below run without a null
            // check, so the first non-empty address always loads.
            if(img.getTag()==null ){
                img.setTag("");
            }
            // 地址变化时才重新加载图片
            if(!img.getTag().toString().equals(url)){
                ImageLoader imageLoader = ImageLoader.getInstance();
                DisplayImageOptions options = application.buildPlainImageOptions();
                imageLoader.displayImage(url, img, options);
            }
            // The address is recorded even when loading was skipped, so binding the same row again
            // with the same data does not start a second load.
            img.setTag(url);
        }

    }
}
