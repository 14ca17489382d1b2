/*
 * A position below videos.size() is a video; any other position indexes images at position minus
 * videos.size(), so one grid shows both lists in that order. Each tile is a FrameLayout built in
 * code, with a center-cropped picture and a full-size play text laid over it. Binding loads the
 * picture through ImageUrls.toThumbnail300Url and ImageLoader, then sets a click listener that
 * starts either the player activity or the image viewer. Callers fill videos and images and then
 * call notifyDataSetChanged; source may be replaced after construction.
 */
package com.lormemex.zsq.Jingdong;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.detail.application;
import com.lormemex.zsq.net.ImageUrls;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures and videos of one comment as square tiles (videos first, each marked with a play
 * sign). A video ({"mainUrl": its picture, "remark": its address}) plays with the goods' title
 * and picture; a picture ({"imgUrl"}) opens all the comment's pictures full size at that one.
 * Addresses that start with "//" are taken as https.
 */
public class CommentMediaAdapter extends RecyclerView.Adapter<CommentMediaAdapter.MediaHolder> {
    final Context context;
    final String title;
    final String goodId;
    final String imageUrl;
    /** The link back to the goods that the player offers; the app's scheme with the goods id. */
    String source;
    public List<JSONObject> videos = new ArrayList<JSONObject>();
    public List<JSONObject> images = new ArrayList<JSONObject>();

    public CommentMediaAdapter(Context context, String title, String goodId, String imageUrl) {
        this.context = context;
        this.title = title == null ? "" : title;
        this.goodId = goodId == null ? "" : goodId;
        this.imageUrl = imageUrl == null ? "" : imageUrl;
        // An empty goodId leaves the link ending in "spid=" with no id.
        this.source = context.getString(R.string.app_biaoshi) + "spjd://dftbspjd?spid=" + this.goodId;
    }

    static String absolute(String url) {
        return url != null && url.startsWith("//") ? "https:" + url : (url == null ? "" : url);
    }

    @Override
    public int getItemCount() {
        return videos.size() + images.size();
    }

    @Override
    public MediaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaHolder(this, parent);
    }

    @Override
    public void onBindViewHolder(MediaHolder holder, int position) {
        // With 1 video and 3 images, position 0 is the video and position 2 is images[1], with
        // imageIndex 1.
        final boolean video = position < videos.size();
        final JSONObject item = video ? videos.get(position) : images.get(position - videos.size());
        String picture = video ? item.optString("mainUrl") : item.optString("imgUrl");
        ImageLoader.getInstance().displayImage(ImageUrls.toThumbnail300Url(absolute(picture)), holder.image,
                application.defaultImageOptions);
        holder.play.setVisibility(video ? View.VISIBLE : View.GONE);
        // For a video this value is negative, but only the image branch reads it.
        final int imageIndex = position - videos.size();
        // Each bind replaces the tile's listener, so a reused tile opens the item it now shows,
        // captured through the final locals.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (video) {
                    playVideo(absolute(item.optString("remark")));
                } else {
                    openImages(imageIndex);
                }
            }
        });
    }

    void playVideo(String url) {
        // A video with no address does nothing when tapped.
        if (url.length() == 0) {
            return;
        }
        Intent intent = new Intent(context, com.okxvitamiosp.okvitamiomg.MainActivity.class);
        intent.putExtra("biaoti", title);
        intent.putExtra("dizhi", url);
        intent.putExtra("img", imageUrl);
        intent.putExtra("laiyuan", source);
        start(intent);
    }

    void openImages(int index) {
        // All of the comment's pictures are passed in images order, so index points at the tapped
        // one and the viewer can move between the others.
        ArrayList<String> list = new ArrayList<String>();
        for (JSONObject image : images) {
            list.add(absolute(image.optString("imgUrl")));
        }
        Intent intent = new Intent(context, com.oktuliulan.OKtuliulan.MainActivity.class);
        intent.putExtra("weizhi", index);
        intent.putStringArrayListExtra("img", list);
        start(intent);
    }

    void start(Intent intent) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView play;

        MediaHolder(CommentMediaAdapter adapter, ViewGroup parent) {
            super(new FrameLayout(adapter.context));
            // Each tile's height is a quarter of the parent's width, or of the screen width before
            // the parent is measured. In a four-column grid this makes the tiles square: a 1080 px
            // parent gives 270 px.
            int width = parent.getWidth() > 0 ? parent.getWidth() / 4
                    : adapter.context.getResources().getDisplayMetrics().widthPixels / 4;
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    adapter.context.getResources().getDisplayMetrics());
            FrameLayout root = (FrameLayout) itemView;
            root.setPadding(pad, pad, pad, pad);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width));
            image = new ImageView(adapter.context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The play sign fills the tile and is centered over the picture; onBindViewHolder
            // shows it only for videos.
            play = new TextView(adapter.context);
            play.setText("▶");
            play.setTextColor(Color.WHITE);
            play.setTextSize(20);
            play.setGravity(Gravity.CENTER);
            root.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
