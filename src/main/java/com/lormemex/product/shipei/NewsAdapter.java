/*
 * RecyclerView adapter for a list of news articles held as JSON objects, with an optional trailing
 * load-more row. The view type picks the row: the position just past the last item is the footer,
 * and otherwise state decides whether every article uses the wide layout or the regular one.
 * onCreateViewHolder inflates the matching holder and returns the single pre-built LoadMoreHolder
 * for the footer. onBindViewHolder hands each holder its JSON, or an empty object for the footer.
 * setLoadingState and setLoadMoreVisible change the footer's progress bar, text and visibility.
 */
package com.lormemex.product.shipei;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.detail.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.oktuliulan.OKtuliulan.MaterialProgressBarx;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private LayoutInflater inflater;
    Context context;
    /**
     * This field and loadingText are assigned by the LoadMoreHolder constructor, so both are set
     * once this adapter's constructor has finished.
     */
    public MaterialProgressBarx loadingBar;
    TextView loadingText;
    /**
     * A value of 1 switches all article rows to the wide layout; any other value uses the regular
     * layout.
     */
    public int state = 0;
    /**
     * When true, getItemCount adds one position for the footer; for example, 10 articles give 11
     * positions.
     */
    boolean hasFooter = true;
    public boolean loading = false;
    public List<JSONObject> items;
    ImageLoader imageLoader;
    public DisplayImageOptions coverOptions;
    public DisplayImageOptions avatarOptions;
    ViewGroup parent;
    LoadingDialog loadingDialog;
    LoadMoreHolder loadMoreHolder;


    public NewsAdapter(Context context) {
        this.context = context;

        items = new ArrayList<JSONObject>();
        loadingDialog = new LoadingDialog(this.context);
        loadingDialog.setPrompt((CharSequence) "获取资料中...");

        inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();


        coverOptions = buildOptions(R.drawable.mmrr3);
        avatarOptions = buildOptions(R.drawable.yinshou_bj);
        // The footer holder is created once here and reused for every footer position, so its
        // progress bar and text view exist before any binding.
        loadMoreHolder = new LoadMoreHolder(inflater.inflate(R.layout.jijvjiazai, this.parent, false));
    }

    public void setLoadMoreVisible(boolean show) {
        if (show) {
            loadMoreHolder.root.setVisibility(View.VISIBLE);
        } else {
            loadMoreHolder.root.setVisibility(View.GONE);
        }
    }

    /**
     * One drawable serves as the loading, empty-URI and failure image, and images fade in over 400
     * ms; ALPHA_8 keeps only an alpha channel per pixel.
     */
    public DisplayImageOptions buildOptions(int resId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .displayer(new FadeInBitmapDisplayer(400))
                .bitmapConfig(Bitmap.Config.ALPHA_8)
                .build();
    }

    @Override
    public int getItemCount() {
        return hasFooter ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first so the footer keeps its type whatever state holds; with
        // hasFooter false, no position reaches items.size().
        if (position == items.size()) {
            // These negative type codes matter only as keys that onCreateViewHolder compares
            // against, so both places must use the same values.
            return -13;
        }
        if (this.state == 1) {
            return -98;
        }
        return -99;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        if (position == items.size()) {
            // The footer gets an empty JSON object, and its bind only tags the row with its
            // position.
            BaseViewHolder bootHolder = (BaseViewHolder) holder1;
            JSONObject footerData = new JSONObject();
            bootHolder.bind(footerData, position);
        } else {
            BaseViewHolder baseHolder = (BaseViewHolder) holder1;
            baseHolder.bind(items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int position = viewType;
        if (position == -98) {
            return new NewsWideHolder(inflater.inflate(R.layout.xblist22_xinshou, parent, false));
        }
        if (position == -13) {
            // The same holder is returned each time, so the adapter has only one footer view.
            return loadMoreHolder;
        }
        return new NewsHolder(inflater.inflate(R.layout.xblist22_shangyueyuan, parent, false));
    }


    public class NewsHolder extends BaseViewHolder {
        final NewsAdapter adapter = NewsAdapter.this;
        public ImageView cover;
        public TextView title;
        public TextView time;
        public TextView reads;
        public View root;
        JSONObject data = new JSONObject();


        public NewsHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            this.cover = (ImageView) root.findViewById(R.id.img);
            this.title = (TextView) root.findViewById(R.id.biaoti);
            this.time = (TextView) root.findViewById(R.id.shijian);
            this.reads = (TextView) root.findViewById(R.id.yiyue);
        }

        /**
         * The map overload only tags the row; this adapter binds JSON rows only.
         */
        @Override
        public void bind(Map<String, String> data, int position) {
            root.setTag(position);
        }

        @Override
        public void bind(JSONObject data, int position) {
            root.setTag(position);
            this.data = data;
            String imgUrl = data.optString("img");
            // Site-relative upload paths get a fixed host prefix so the image loader receives an
            // absolute URL.
            if (imgUrl.startsWith("/Public/Upload")) {
                imgUrl = "http://news.example" + imgUrl;
            }

            if (cover.getTag() == null) {
                cover.setTag("");
            }
            // The tag keeps the last full URL bound, so a recycled row that shows the same cover
            // does not request it again.
            if (!imgUrl.equals(cover.getTag() + "")) {
                imageLoader.displayImage(com.lormemex.zsq.net.ImageUrls.toThumbnail300Url(imgUrl), cover, coverOptions);
            }
            cover.setTag(imgUrl);
            title.setText(data.optString("title"));
            time.setText(data.optString("pubtime"));
            reads.setText(data.optString("clicknum") + "人阅读");
            // ArticleClickListener receives this holder, whose data field now holds this article's
            // JSON.
            root.setOnClickListener(new ArticleClickListener(this));

        }
    }


    class LoadMoreHolder extends BaseViewHolder {

        public View root;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            loadingBar = (MaterialProgressBarx) itemView.findViewById(R.id.jrt_loading_icon);
            loadingText = (TextView) itemView.findViewById(R.id.jrt_jiazaitishi);
        }

        @Override
        public void bind(Map<String, String> data, int position) {
            root.setTag(position);
        }

        @Override
        public void bind(JSONObject data, int position) {
            root.setTag(position);


        }
    }

    /**
     * Works on the footer holder's views: true shows the spinner with a loading message, and false
     * hides it and shows a no-more-items message.
     */
    public void setLoadingState(boolean isLoading) {
        if (isLoading) {
            loadingBar.setVisibility(View.VISIBLE);
            loadingText.setText("　加载中...　　　");
        } else {
            loadingBar.setVisibility(View.GONE);
            loadingText.setText("没有更多了");
        }
    }

    public void refreshAll() {
        // Redraws every position, the footer included, without changing the item count.
        this.notifyItemRangeChanged(0, this.getItemCount());
    }

    /**
     * Wide article row that binds like NewsHolder, but the cover uses avatarOptions, the title
     * also fills the third text view, and clicks go to PageClickListener.
     */
    public class NewsWideHolder extends BaseViewHolder {
        final NewsAdapter adapter = NewsAdapter.this;
        public ImageView cover;
        public TextView title;
        public TextView time;
        public TextView reads;
        public View root;
        JSONObject data = new JSONObject();


        public NewsWideHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            this.cover = (ImageView) root.findViewById(R.id.img2);
            this.title = (TextView) root.findViewById(R.id.biaoti);
            this.time = (TextView) root.findViewById(R.id.shijian);
            this.reads = (TextView) root.findViewById(R.id.biaoti2);
        }

        @Override
        public void bind(Map<String, String> data, int position) {
            root.setTag(position);
        }

        @Override
        public void bind(JSONObject data, int position) {
            root.setTag(position);
            this.data = data;
            String imgUrl = data.optString("img");

            if (imgUrl.startsWith("/Public/Upload")) {
                imgUrl = "http://news.example" + imgUrl;
            }

            if (cover.getTag() == null) {
                cover.setTag("");
            }

            if (!imgUrl.equals(cover.getTag() + "")) {
                imageLoader.displayImage(com.lormemex.zsq.net.ImageUrls.toThumbnail300Url(imgUrl), cover, avatarOptions);
            }
            cover.setTag(imgUrl);
            title.setText(data.optString("title"));
            time.setText(data.optString("pubtime"));
            reads.setText(data.optString("title"));
            root.setOnClickListener(new PageClickListener(this));

        }
    }


}
