/*
 * RecyclerView adapter for a grid of images from single-key maps, with a full-screen viewer on tap
 * and an optional alternate layout. Each bound cell loads its URL with a GridImageLoadListener. In
 * the alternate layout, that listener records the decoded size in a static cache shared by every
 * instance and may fire the registered callback. setAltLayout, setGridMetrics and setCallback
 * configure that path and should be called before views are created, since the layout is chosen
 * when a holder is created and the cell size is applied at binding.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.detail.application;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.oktuliulan.OKtuliulan.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickCallback {
        void onItemClick(int position);
    }

    Context context;
    public OnItemClickCallback callback;
    public List<Map<String, String>> items;
    /**
     * Static, so sizes recorded by one adapter instance are visible to all of them; keys are the
     * image URIs passed to the loader.
     */
    public static Map<String, ImageSize> sizeCache;
    public boolean useAltLayout = false;
    int cellWidth;
    int cellHeight;
    int spacingX;
    int spacingY;
    double widthRatio;
    double heightRatio;
    int maxItems;
    int callbackPosition;

    private LayoutInflater inflater;
    ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;


    /**
     * Returns a new array on each call, {500, 500} when the key is absent; for example, a cached
     * 800x600 image gives {800, 600}.
     */
    public int[] getCachedSize(String key) {
        int[] defaultSize = new int[]{500, 500};
        // Creates the static cache lazily in case it is used before any adapter has been
        // constructed.
        if (sizeCache == null) {
            sizeCache = new HashMap<String, ImageSize>();
        }
        ImageSize cached = sizeCache.get(key);
        if (cached != null) {
            defaultSize[0] = cached.width;
            defaultSize[1] = cached.height;
        }
        return defaultSize;
    }

    public void cacheSize(String key, int w, int h) {
        if (sizeCache == null) {
            sizeCache = new HashMap<String, ImageSize>();
        }
        ImageSize size = new ImageSize();
        size.width = w;
        size.height = h;
        // A second load of the same URI overwrites the size stored earlier.
        sizeCache.put(key, size);
    }

    public PhotoGridAdapter(Context context) {
        this.context = context;
        items = new ArrayList<Map<String, String>>();
        inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
        displayOptions = application.defaultImageOptions;
        if (sizeCache == null) {
            sizeCache = new HashMap<String, ImageSize>();
        }
    }

    public void openViewer(int position) {
        ArrayList<String> imageUrls = new ArrayList<String>();
        for (int index = 0; index < items.size(); index++) {
            // URLs keep item order, so position indexes the same image in the viewer.
            imageUrls.add(items.get(index).get("img"));
        }
        Intent viewer = new Intent(context, MainActivity.class);
        viewer.putExtra("weizhi", position);
        viewer.putStringArrayListExtra("img", imageUrls);
        context.startActivity(viewer);
        // The cast throws when the context is not an Activity; the catch leaves the viewer open
        // and only drops the fade transition.
        try {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All cells share one view type, so useAltLayout picks the layout at holder creation, and
        // toggling it later leaves existing holders on the old layout.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (!useAltLayout) {
            view = inflater.inflate(R.layout.list_pengyouquan3_img, parent, false);
            GridHolder holder = new GridHolder(view);
            return holder;
        }
        view = inflater.inflate(R.layout.list_pengyouquan3_img2, parent, false);
        return new GridHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        // GridHolder.bind does not read the map passed here; it looks items up again by position.
        baseHolder.bind(items.get(position), position);
    }

    public Map<String, String> buildItem(String url) {
        Map<String, String> entry = new HashMap<String, String>();
        entry.put("img", url);
        return entry;
    }

    public void setAltLayout(boolean value) {
        useAltLayout = value;
    }

    /**
     * The stored position is handed back to the callback unchanged, whichever cell's load triggers
     * it.
     */
    public void setCallback(OnItemClickCallback callback, int position) {
        this.callback = callback;
        this.callbackPosition = position;
    }

    /**
     * Positive cell sizes resize the highlight view in the alternate layout, and the two ratios
     * decide whether GridImageLoadListener fires the callback.
     */
    public void setGridMetrics(int cellWidth, int cellHeight, int spacingX, int spacingY, double widthRatio, double heightRatio, int maxItems) {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.spacingX = spacingX;
        this.spacingY = spacingY;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.maxItems = maxItems;
    }

    class GridHolder extends BaseViewHolder {

        // enclosing adapter, reached by the item listeners
        final PhotoGridAdapter adapter = PhotoGridAdapter.this;
        View root;
        ImageView image;
        TextView price;
        ImageView badge;
        View highlight;

        public GridHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            this.image = (ImageView) itemView.findViewById(R.id.img1);
            this.price = (TextView) itemView.findViewById(R.id.jiage1);
            this.badge = (ImageView) itemView.findViewById(R.id.img11);
            this.highlight = itemView.findViewById(R.id.img1_bj);
        }

        @Override
        public void bind(JSONObject data, int position) {
            // The JSON overload only tags the row; this adapter binds maps.
            root.setTag(position + "");
        }

        @Override
        public void bind(Map<String, String> data, int position) {
            root.setTag(position + "");
            try {
                // This step is skipped unless the alternate layout is on and setGridMetrics
                // supplied positive sizes; a width of 0, for example, leaves the inflated size.
                if (useAltLayout && cellWidth > 0 && cellHeight > 0) {
                    ViewGroup.LayoutParams params = highlight.getLayoutParams();
                    params.width = cellWidth;
                    params.height = cellHeight;
                }
                if (image.getTag() == null) {
                    image.setTag("");
                }
                // The tag holds the last URL bound to this view, so rebinding the same image skips
                // both the load and the size-recording listener.
                if (!image.getTag().toString().equals(items.get(position).get("img"))) {
                    imageLoader.displayImage(items.get(position).get("img"), image, displayOptions, new GridImageLoadListener(this));
                }
                image.setTag(items.get(position).get("img"));
                // A new listener is created on each bind so it captures the current position for
                // openViewer.
                image.setOnClickListener(new GridClickListener(this, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
