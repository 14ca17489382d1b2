/*
 * List adapter that shows one image per row from single-key maps and opens a full-screen viewer on
 * tap. Callers fill items using buildItem, and getView binds each row and attaches an
 * ImageClickListener. openViewer gathers every item's img URL so the viewer can page through the
 * whole list, starting at the tapped index.
 */
package com.lormemex.product.shipei;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.df.hzn.R;
import com.lormemex.detail.application;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageListAdapter extends BaseAdapter {

    Context context;

    /**
     * Each entry is expected to carry the img key that buildItem sets; getView and openViewer read
     * only that key.
     */
    public List<Map<String, String>> items;


    private LayoutInflater inflater;
    ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;


    public ImageListAdapter(Context context) {
        this.context = context;

        items = new ArrayList<Map<String, String>>();
        inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
        displayOptions = application.defaultImageOptions;

    }


    /**
     * Builds the URL list in item order, so weizhi indexes the same image in the viewer as in this
     * list.
     */
    public void openViewer(int weizhi) {
        ArrayList<String> imgUrls = new ArrayList<String>();
        for (int j = 0; j < items.size(); j++) {

            imgUrls.add(items.get(j).get("img"));
        }
        Intent intent = new Intent(context, com.oktuliulan.OKtuliulan.MainActivity.class);
        intent.putExtra("weizhi", weizhi);//初始索引
        intent.putStringArrayListExtra("img", imgUrls);
        context.startActivity(intent);
        // The cast throws when the context is not an Activity; the exception is caught, and only
        // the fade transition is skipped, because the viewer has already been started.
        try {
            ((android.app.Activity) context).overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageHolder holder = null;

        if (convertView == null) {


            holder = new ImageHolder();
            convertView = inflater.inflate(R.layout.list_pengyouquan3_img, null);

            holder.image = (ImageView) convertView.findViewById(R.id.img1);

            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }
        try {

            // A freshly inflated view has no tag, so it is seeded with an empty string to let the
            // comparison below call toString.
            if (holder.image.getTag() == null) {
                holder.image.setTag("");
            }
            // The tag remembers the URL last requested for this recycled view, so the load is
            // skipped when the same image is bound to it again.
            if (!holder.image.getTag().toString().equals(items.get(position).get("img"))) {
                imageLoader.displayImage(items.get(position).get("img"), holder.image, displayOptions);
            }
            holder.image.setTag(items.get(position).get("img"));
            holder.image.setOnClickListener(new ImageClickListener(this, position));


        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public Map<String, String> buildItem(String img) {
        Map<String, String> item = new HashMap<String, String>();
        item.put("img", img);
        return item;
    }


    static class ImageHolder {
        ImageView image;

    }

}
