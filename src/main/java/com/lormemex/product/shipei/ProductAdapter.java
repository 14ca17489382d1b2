/*
 * ProductAdapter fills a RecyclerView from two JSON lists shown back to back: the mixedItems rows
 * come first, then the goodsItems rows, then an optional footer row. Each row's JSON picks a view
 * type from its "hunhe" or "zjylx" field. onCreateViewHolder maps that type to a holder class, and
 * onBindViewHolder hands the row's JSONObject to that holder's bind. The goods holders draw
 * prices, coupon amounts, commission and a tick mark, and the tick depends on selectMode and the
 * shared selectedIds map. onItemClick dispatches by view type. It either toggles a key in
 * selectedIds, or it tries UrlRouter and, when that returns false, shows the shared LoadingDialog
 * and starts a detail request whose handler receives this adapter.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.detail.LoadingDialog;
import com.lormemex.zsq.duihua.ShareDialog;
import com.lormemex.zsq.data.FavoriteStore;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.GoodsDetailFetcher;
import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.pinduoduo.GoodsDetailLoader;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.im.TextUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.okkeshi.Yinying.ScaleImageView;
import com.oktuliulan.OKtuliulan.MaterialProgressBarx;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Positions run over mixedItems, then goodsItems, then the footer, so index N of goodsItems sits
 * at adapter position mixedItems.size() + N. getItemKey, the click handlers and onBindViewHolder
 * all rely on that offset.
 */
public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * LoadingHolder's constructor assigns this field and jiazai_t, so setFooterState can use them
     * once the adapter constructor has built loadingHolder.
     */
    public MaterialProgressBarx jiazai;
    TextView jiazai_t;

    //传递多种数据类型
    public List<JSONObject> mixedItems;
    /**
     * goodsItems is read after mixedItems. Its rows may carry "zjylx", which getItemViewType
     * checks before "hunhe", to pick their layout.
     */
    public List<JSONObject> goodsItems;

    //底部
    LoadingHolder loadingHolder;

    //顶部
    public CarouselHolder headerHolder;
    /**
     * headerHolder and wrapperHolder are created once in the constructor, and onCreateViewHolder
     * returns these same instances for view types -1 and -11.
     */
    public WrapperHolder wrapperHolder;

    /**
     * While true, getItemCount reserves one extra position after both lists for the footer row;
     * when false, no footer position exists.
     */
    boolean jijvkaishi_sousuo = true;
    /**
     * Only affects goods rows that have neither "zjylx" nor "hunhe": true makes them type 0
     * instead of -99, and both types get a CouponGoodsHolder.
     */
    boolean plainTitle = false;

    Context context;
    private LayoutInflater inflater;

    /**
     * Changes the footer's end text in setFooterState and turns the footer background white in
     * LoadingHolder.bind.
     */
    public boolean recordMode = false;
    /**
     * While true, goods holders show the tick image, and the click methods toggle keys in
     * selectedIds instead of opening a detail page.
     */
    public boolean selectMode = false;


    /**
     * Builds everything the holders share: the two lists, the loading dialog, the image options,
     * the three pre-made holders and the two maps. Fields declared later with initializers, such
     * as cachedScreenWidth, are set before this body runs, so nothing here is overwritten.
     */
    public ProductAdapter(Context context) {
        this.context = context;
        mixedItems = new ArrayList<>();
        goodsItems = new ArrayList<>();
        // The chained assignment makes productRequestMonitor and loadingDialog the same dialog
        // object, so showing it through one name and dismissing it through the other acts on one
        // dialog.
        productRequestMonitor = loadingDialog = new LoadingDialog(this.context);
        productRequestMonitor.setPrompt("获取资料中...");
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        options = createOptions(R.drawable.mmrr);
        defaultOptions = createDefaultOptions();
        // parentGroup has no value assigned at this point, so the footer layout is inflated
        // without a parent. LoadingHolder then sets RecyclerView.LayoutParams on it itself.
        loadingHolder = new LoadingHolder(inflater.inflate(R.layout.jijvjiazai, parentGroup, false));
        // The carousel layout is inflated with a null parent and without the attach flag;
        // CarouselHolder does not replace its layout params.
        headerHolder = new CarouselHolder(inflater.inflate(R.layout.shouye_lun, null));
        wrapperHolder = new WrapperHolder(new LinearLayout(this.context));
        // sizeCache is keyed by image URL and read by ImageHolder; selectedIds is keyed by the
        // item keys described at selectedIds.
        sizeCache = new HashMap<>();
        selectedIds = new HashMap<>();
    }

    /**
     * Shown before each detail request started by the click methods.
     */
    LoadingDialog productRequestMonitor;
    /** The same dialog under the name the detail callbacks use. */
    LoadingDialog loadingDialog;
    /**
     * Replaced on every Sd click and on every non-select click in the final branch of onItemClick,
     * so it holds the most recent fetcher only.
     */
    GoodsFetcher productRequest;
    /**
     * ImageHolder reads this map to decide between fixed layout params from a cached ImageSize and
     * auto-scaling with match-parent width and wrap-content height.
     */
    Map<String, ImageSize> sizeCache;
    OnRefreshListener onRefreshListener;
    /**
     * Callback interface with no arguments; a listener is stored in onRefreshListener.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }
    OnSelectListener onSelectListener;
    public interface OnSelectListener {
        void onSelect(int level);
    }

    /**
     * Toggles only the footer view's visibility, between VISIBLE and GONE. Its position still
     * counts in getItemCount while jijvkaishi_sousuo is true.
     */
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            loadingHolder.itemView.setVisibility(View.VISIBLE);
        } else {
            loadingHolder.itemView.setVisibility(View.GONE);
        }
    }

    ImageLoader imageLoader;
    public DisplayImageOptions options;
    public DisplayImageOptions defaultOptions;

    /**
     * Options with one drawable used while loading, for an empty URI and on failure. They cache in
     * memory and on disk, skip EXIF handling, fade in over 400 ms and decode as ALPHA_8. The
     * constructor builds them with R.drawable.mmrr for the goods thumbnails.
     */
    public DisplayImageOptions createOptions(int image) {
        return new DisplayImageOptions.Builder().showImageOnLoading(image).showImageForEmptyUri(image).showImageOnFail(image).cacheInMemory(true).cacheOnDisk(true).considerExifParams(false).displayer(new FadeInBitmapDisplayer(400)).bitmapConfig(Bitmap.Config.ALPHA_8).build();
    }


    /**
     * Example: 2 mixed rows and 5 goods rows give 8 items while jijvkaishi_sousuo is true, and
     * position 7 is the footer; with the flag false the count is 7.
     */
    @Override
    public int getItemCount() {
        int count;
        if (jijvkaishi_sousuo != false) {
            count = mixedItems.size() + goodsItems.size() + 1;
        } else {
            count = mixedItems.size() + goodsItems.size();
        }
        return count;
    }

    /**
     * The footer check comes first. Position mixedItems.size() + goodsItems.size() is past both
     * lists, so reading either list there would throw an IndexOutOfBoundsException.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == mixedItems.size() + goodsItems.size()) {
            return -13;
        } else if (position < mixedItems.size()) {
            // optInt returns 0 when "hunhe" is missing or not numeric, so such mixed rows become
            // type 0 and get a CouponGoodsHolder.
            return mixedItems.get(position).optInt("hunhe");
        } else {
            // "zjylx" wins over "hunhe" for goods rows. A present but non-numeric "zjylx" falls
            // back to -99, the plain coupon goods layout.
            if (goodsItems.get(position - mixedItems.size()).has("zjylx")) {
                return goodsItems.get(position - mixedItems.size()).optInt("zjylx", -99);
            }
            if (goodsItems.get(position - mixedItems.size()).has("hunhe")) {
                return goodsItems.get(position - mixedItems.size()).optInt("hunhe");
            }
            // Reached only when the goods row has neither key; plainTitle picks 0 here, and
            // otherwise the method falls through to -99.
            if (plainTitle != false) {
                return 0;
            }
        }
        return -99;
    }

    /**
     * Every holder made by onCreateViewHolder extends BaseViewHolder, so the cast holds. The
     * footer gets a fresh empty JSONObject because it has no row of its own.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (position == mixedItems.size() + goodsItems.size()) {
            ((BaseViewHolder) holder).bind(new JSONObject(), position);
        } else if (position < mixedItems.size()) {
            ((BaseViewHolder) holder).bind(mixedItems.get(position), position);
        } else {
            ((BaseViewHolder) holder).bind(goodsItems.get(position - mixedItems.size()), position);
        }

    }


    /**
     * Types -13, -1 and -11 return the single holder instances built in the constructor instead of
     * inflating a new view. Every other type inflates a fresh layout into parent without attaching
     * it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder holder = null;

        switch (viewType) {
            // Type 0 (mixed rows without "hunhe", or plainTitle rows) and -99 (goods rows without
            // a usable type) share the coupon goods layout.
            case 0:
            case -99: {
                holder = new CouponGoodsHolder(inflater.inflate(R.layout.xblist22_cs, parent, false));
                break;
            }

            case -2: {
                holder = new SingleAdHolder(inflater.inflate(R.layout.shouye_tu, parent, false));
                break;
            }

            case -14: {
                holder = new ImageHolder(inflater.inflate(R.layout.shouye_tu, parent, false));
                break;
            }

            case -3: {
                holder = new DoubleAdHolder(inflater.inflate(R.layout.shouye_tu2, parent, false));
                break;
            }

            case -4: {
                holder = new TripleAdHolder(inflater.inflate(R.layout.shouye_tu3, parent, false));
                break;
            }

            case -21: {
                holder = new ZujiHeaderHolder(inflater.inflate(R.layout.zuji_tou, parent, false));
                break;
            }

            case -22: {
                holder = new TitleHolder(inflater.inflate(R.layout.zuji_shijian, parent, false));
                break;
            }

            // 京东商品布局
            case 1: {
                holder = new JingdongGoodsHolder(inflater.inflate(R.layout.xblist22_cs, parent, false));
                break;
            }

            // 拼多多商品布局
            case 2: {
                holder = new PinduoduoGoodsHolder(inflater.inflate(R.layout.xblist22_cs, parent, false));
                break;
            }
            
          // 速稻商品布局
            case 4: {
                holder = new SdGoodsHolder(inflater.inflate(R.layout.xblist22_sd, parent, false));
                break;
            }

            case -12: {
                holder = new SpaceHolder(inflater.inflate(R.layout.shouye_tu4, parent, false));
                break;
            }

            // Type -13 comes only from the position after both lists, and it maps to
            // loadingHolder, whose constructor wired jiazai and jiazai_t.
            case -13: {
                holder = loadingHolder;
                break;
            }

            case -1: {
                holder = headerHolder;
                break;
            }
          
            case -11: {
                holder = wrapperHolder;
                break;
            }

            // Any type not listed, for example 3 or -5 from the JSON, falls back to the coupon
            // goods holder instead of returning null.
            default: {
                holder = new CouponGoodsHolder(inflater.inflate(R.layout.xblist22_cs, parent, false));
                break;
            }

        }

        return holder;

    }

    /**
     * Same caching, fade and ALPHA_8 settings as createOptions but with no placeholder images; the
     * ad and image holders use these options.
     */
    public DisplayImageOptions createDefaultOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(false).displayer(new FadeInBitmapDisplayer(400)).bitmapConfig(Bitmap.Config.ALPHA_8).build();
    }

    ViewGroup parentGroup;

    /**
     * Zero means not measured yet; getScreenWidth fills it on first use.
     */
    int cachedScreenWidth = 0;

    /**
     * Requires context to be an Activity, since the cast would otherwise throw a
     * ClassCastException. A measured width of 0 is not cached, so the next call measures again.
     */
    public int getScreenWidth() {
        if (cachedScreenWidth != 0) {
            return cachedScreenWidth;
        }
        // Fills a DisplayMetrics from the default display and keeps widthPixels, the width in
        // pixels.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        cachedScreenWidth = dm.widthPixels;
        return cachedScreenWidth;
    }

    JSONObject emptyJson;

    /**
     * The bind methods only tag itemView with its position; the layout itself provides the space.
     */
    class SpaceHolder extends BaseViewHolder {

        View itemView;

        public SpaceHolder(View itemView) {

            super(itemView);

            this.itemView = itemView;

        }

        @Override
        public void bind(Map<String, String> item, int position) {

            itemView.setTag(position);

        }

        @Override
        public void bind(JSONObject item, int position) {

            itemView.setTag(position);

        }

    }

  
    /**
     * Single-image ad row, type -2. The image URL and click target come from the row's "maps" and
     * "advs" arrays.
     */
    class SingleAdHolder extends BaseViewHolder {
        final ProductAdapter adapter = ProductAdapter.this;

        View itemView;

        ScaleImageView adImage;

        public SingleAdHolder(View itemView) {

            super(itemView);

            this.itemView = itemView;

            adImage = (ScaleImageView) itemView.findViewById(R.id.img);

        }

        @Override
        public void bind(Map<String, String> item, int position) {

            itemView.setTag(position);

        }

        @Override
        public void bind(JSONObject item, int position) {

            itemView.setTag(position);

            try {

                // Takes maps[0].advs[0].img_url. getJSONArray, getJSONObject and getString throw
                // JSONException when a level is missing, which skips straight to the catch and
                // leaves the image as it was.
                String imgUrl = item.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("img_url");

                // A null tag is replaced by an empty string so the toString comparison below
                // cannot throw a NullPointerException.
                if(adImage.getTag() == null)adImage.setTag("");

                // The tag holds the URL shown last, so rebinding the same ad, for example after
                // refreshItem, does not restart the load and the 400 ms fade.
                if(adImage.getTag().toString().equals(imgUrl) == false) {

                    ImageLoader.getInstance().displayImage(imgUrl, (ImageView) adImage, defaultOptions);
                }

               adImage.setTag(imgUrl);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Set after the try block, so the click listener is installed even when the image URL
            // could not be read.
            adImage.setOnClickListener(new BannerJumpClick(this, item));

        }

    }
  
    /**
     * Image row, type -14. Its size comes from sizeCache when an entry exists for the URL;
     * otherwise the ScaleImageView scales itself.
     */
    class ImageHolder extends BaseViewHolder {
        final ProductAdapter adapter = ProductAdapter.this;

        View itemView;

        ScaleImageView imageView;

        public ImageHolder(View itemView) {

            super(itemView);

            this.itemView = itemView;

            imageView = (ScaleImageView) itemView.findViewById(R.id.img);

        }

        @Override
        public void bind(Map<String, String> item, int position) {

            itemView.setTag(position);

        }

        @Override
        public void bind(JSONObject item, int position) {

            itemView.setTag(position);

            try {

                // A missing "img" key throws here, before the click listener, layout params and
                // image load, so none of them change on that bind.
                String imgUrl = item.getString("img");

                // ItemSelectListener is built from this holder and the row's JSONObject, and it is
                // replaced on every bind so a recycled view never keeps the previous row's item.
                itemView.setOnClickListener(new ItemSelectListener(this, item));

                ImageSize is = null;
                try {
                    is = sizeCache.get(imgUrl);
                } catch (Exception exc) {
                    exc.printStackTrace();
                }

                // The cast to LinearLayout.LayoutParams requires the ScaleImageView's parent in
                // the shouye_tu layout to be a LinearLayout. The values -1 and -2 are MATCH_PARENT
                // and WRAP_CONTENT.
                if (is == null) {
                    imageView.autoScale = true;
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    lp.width = -1;
                    lp.height = -2;
                    imageView.setLayoutParams(lp);
                } else {
                    imageView.autoScale = false;
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    lp.width = is.width;
                    lp.height = is.height;
                    imageView.setLayoutParams(lp);
                }

                // Same URL-tag check as the ad holders. Here the load also passes an
                // ImageLoadListener built from this holder.
                if(imageView.getTag() == null)imageView.setTag("");

                if(imageView.getTag().toString().equals(imgUrl) == false) {

                    ImageLoader.getInstance().displayImage(imgUrl, (ImageView) imageView, defaultOptions, new ImageLoadListener(this));
                }

                imageView.setTag(imgUrl);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    //大图广告
    class DoubleAdHolder extends BaseViewHolder {
        final ProductAdapter adapter = ProductAdapter.this;

        View itemView;

        ScaleImageView adImage1, adImage2;

        public DoubleAdHolder(View itemView) {

            super(itemView);

            this.itemView = itemView;

            adImage1 = (ScaleImageView) itemView.findViewById(R.id.img);
            adImage2 = (ScaleImageView) itemView.findViewById(R.id.img2);

        }

        @Override
        public void bind(Map<String, String> item, int position) {

            itemView.setTag(position);

        }

        /**
         * Two-image ad row, type -3, reading advs[0] and advs[1] from maps[0].
         */
        @Override
        public void bind(JSONObject item, int position) {

            itemView.setTag(position);

            //加载图片

            try {
                String imgUrl = item.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("img_url");
                if(adImage1.getTag() == null)adImage1.setTag("");
                if(adImage1.getTag().toString().equals(imgUrl) == false) {
                    ImageLoader.getInstance().displayImage(imgUrl, (ImageView) adImage1, defaultOptions);
                }
                adImage1.setTag(imgUrl);

                // When advs[1] is missing, the exception comes after the first image has already
                // been loaded and tagged, so only the second image keeps its old content.
                imgUrl = item.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).getString("img_url");
                if(adImage2.getTag() == null)adImage2.setTag("");
                if(adImage2.getTag().toString().equals(imgUrl) == false) {
                    ImageLoader.getInstance().displayImage(imgUrl, (ImageView) adImage2, defaultOptions);
                }
                adImage2.setTag(imgUrl);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Each image gets its own listener class built from the same holder and row JSON.
            adImage1.setOnClickListener(new BannerJumpClickB(this, item));
            adImage2.setOnClickListener(new BannerJumpClickC(this, item));

        }

    }

    /**
     * Three-image ad row, type -4, loading advs[0] to advs[2] from maps[0] into img, img2 and
     * img3.
     */
    class TripleAdHolder extends BaseViewHolder {
        final ProductAdapter adapter = ProductAdapter.this;

        View itemView;

        ScaleImageView adImage1, adImage2, adImage3;

        public TripleAdHolder(View itemView) {

            super(itemView);

            this.itemView = itemView;

            adImage1 = (ScaleImageView) itemView.findViewById(R.id.img);
            adImage2 = (ScaleImageView) itemView.findViewById(R.id.img2);
            adImage3 = (ScaleImageView) itemView.findViewById(R.id.img3);

        }

        /**
         * Unlike the other holders, this Map overload does not tag itemView with the position.
         */
        @Override
        public void bind(Map<String, String> item, int position) {

        }

        @Override
        public void bind(JSONObject item, int position) {

            itemView.setTag(position);

            //加载图片

            try {
                String imgUrl = item.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("img_url");
                if(adImage1.getTag() == null)adImage1.setTag("");
                if(adImage1.getTag().toString().equals(imgUrl) == false) {
                    ImageLoader.getInstance().displayImage(imgUrl, (ImageView) adImage1, defaultOptions);
                }
                adImage1.setTag(imgUrl);

                imgUrl =  item.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).getString("img_url");
                if(adImage2.getTag() == null)adImage2.setTag("");
                if(adImage2.getTag().toString().equals(imgUrl) == false) {
                    ImageLoader.getInstance().displayImage(imgUrl, (ImageView) adImage2, defaultOptions);
                }
                adImage2.setTag(imgUrl);

                // As in the two-image row, a missing advs[2] stops after the first two images have
                // been loaded and tagged.
                imgUrl =  item.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(2).getString("img_url");
                if(adImage3.getTag() == null)adImage3.setTag("");
                if(adImage3.getTag().toString().equals(imgUrl) == false) {
                    ImageLoader.getInstance().displayImage(imgUrl, (ImageView) adImage3, defaultOptions);
                }
                adImage3.setTag(imgUrl);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            adImage1.setOnClickListener(new BannerJumpClickD(this, item));
            adImage2.setOnClickListener(new BannerJumpClickE(this, item));
            adImage3.setOnClickListener(new BannerJumpClickF(this, item));

        }

    }

    /**
     * Header holder for type -1. Both bind overloads only tag itemView with the position.
     */
    public class CarouselHolder extends BaseViewHolder {

        public View itemView;

        public LinearLayout lunLayout;

        public ScaleImageView lunImage;

        public CarouselHolder(View itemView) {

            super(itemView);

            this.itemView = itemView;

            lunLayout = (LinearLayout) (this.itemView.findViewById(R.id.lun));

            lunImage = (ScaleImageView) (this.itemView.findViewById(R.id.img));

        }

        @Override
        public void bind(Map<String, String> item, int position) {

            itemView.setTag(position);

        }

        @Override
        public void bind(JSONObject item, int position) {

            itemView.setTag(position);

        }

    }

    /**
     * The end-of-list text is set first and replaced when recordMode is on, so record lists and
     * favourite lists show different messages. Depends on jiazai and jiazai_t, which LoadingHolder
     * assigns.
     */
    public void setFooterState(boolean visible) {
        if (visible) {
            jiazai.setVisibility(View.VISIBLE);
            jiazai_t.setText("　加载中...　　　");
        } else {
            jiazai.setVisibility(View.GONE);
            jiazai_t.setText("没有更多收藏了");
            if (recordMode) {
                jiazai_t.setText("没有更多记录了");
            }
        }
    }

    /**
     * Footer holder for type -13. It is built once in the adapter constructor and returned for
     * every footer request.
     */
    class LoadingHolder extends BaseViewHolder {

        public View itemView;

        public LoadingHolder(View view) {
            super(view);
            itemView = view;
            // Assigns the adapter's jiazai and jiazai_t fields instead of its own, which lets
            // setFooterState reach the footer views.
            jiazai = (MaterialProgressBarx) view.findViewById(R.id.jrt_loading_icon);
            jiazai_t = (TextView) view.findViewById(R.id.jrt_jiazaitishi);
            // Width MATCH_PARENT (-1) and height WRAP_CONTENT (-2) are set here because the view
            // was inflated without a parent to supply layout params.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }

        @Override
        public void bind(Map<String, String> item, int position) {

            itemView.setTag(position);

        }

        @Override
        public void bind(JSONObject item, int position) {

            itemView.setTag(position);

            // The white background is applied only when recordMode is on. In the other case the
            // background is not touched here.
            if (recordMode) {
                itemView.setBackgroundColor(0xffffffff);
            }

        }

    }

    /**
     * Marks every position as changed, footer included, so all visible holders bind again and pick
     * up a new selectMode or selectedIds.
     */
    public void refreshAll() {
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Redraws one row; the select toggles call it so the tick image updates.
     */
    public void refreshItem(int index) {
        notifyItemRangeChanged(index, 1);
    }

    /**
     * Presence of a key means the row is selected, and the value stored is the key itself. Keys
     * are "item_id" for the coupon goods rows, "good_id" for types 1 and 2, and "sd_" plus "id"
     * for type 4.
     */
    public Map<String, String> selectedIds;

    // 普通商品布局holder
    class CouponGoodsHolder extends BaseViewHolder {
        final ProductAdapter adapter = ProductAdapter.this;

        View itemView, baokuanview, flsfhs1, flsfhs2, tu_shipinimg, file_folder_wondering5, file_folder_wondering7;

        ImageView dao;

        ImageView tupian;

        private TextView liebiao_biaoti, liebiao_xuanjiage, xuanjia_fanli, xuanjia2, yongjin, yuexiao;

        TextView file_folder_wondering;

        /**
         * Looks up every child view once so bind only sets content. All three xblist22_cs holders
         * use the same view ids.
         */
        public CouponGoodsHolder(View itemView) {

            super(itemView);

            this.itemView = itemView;

            baokuanview = itemView.findViewById(R.id.rowFG);

            tupian = (ImageView) itemView.findViewById(R.id.avater);

            liebiao_biaoti = (TextView) itemView.findViewById(R.id.biaoti);

            liebiao_xuanjiage = (TextView) itemView.findViewById(R.id.xianjia);

            xuanjia_fanli = (TextView) itemView.findViewById(R.id.xianjia3);

            yongjin = (TextView) itemView.findViewById(R.id.jrt_yjjfs);

            xuanjia2 = (TextView) itemView.findViewById(R.id.yuanjia);

            yuexiao = (TextView) itemView.findViewById(R.id.yuexiao);

            flsfhs1 = itemView.findViewById(R.id.ls);

            flsfhs2 = itemView.findViewById(R.id.jrt_yjjfs_bj);

            tu_shipinimg = itemView.findViewById(R.id.view_detail_head_item_videoIv);

            file_folder_wondering = (TextView) itemView.findViewById(R.id.daoqi);

            dao = (ImageView) itemView.findViewById(R.id.xuanze_x);

            file_folder_wondering5 = itemView.findViewById(R.id.jiaobiao);

            file_folder_wondering7 = itemView.findViewById(R.id.quan_bj);

        }

        @Override
        public void bind(Map<String, String> item, int position) {

            itemView.setTag(position);

        }

        /**
         * The holder is reused across rows, so every branch sets each view's visibility both ways;
         * otherwise a badge from a previous row would stay visible.
         */
        @Override
        public void bind(final JSONObject item, final int position) {

            itemView.setTag(position);

            // 处理选择模式的复选图标
            if (selectMode) {
                dao.setVisibility(View.VISIBLE);
                // The tick shows the selected image only when selectedIds has this row's
                // "item_id", the same key onItemClick toggles for this type.
                String shang = selectedIds.get(item.optString("item_id"));
                if (shang == null) {
                    dao.setImageResource(R.drawable.post_right_unselect);
                } else {
                    dao.setImageResource(R.drawable.post_right_selest);
                }
            } else {
                dao.setVisibility(View.GONE);
            }
          
            // 处理视频标识显示
            if (0 < item.optString("vid").length()) {
                tu_shipinimg.setVisibility(View.VISIBLE);
            } else {
                tu_shipinimg.setVisibility(View.GONE);
            }

            // 加载商品主图（优化：只在URL变化时重新加载）
            String imgUrl = item.optString("main_image");
            // The tag stores the raw "main_image" URL while the load uses the
            // ImageUrls.toThumbnail300Url form, so the comparison runs on raw URLs.
            if(tupian.getTag() == null)
                tupian.setTag("");
            if(imgUrl.equals(tupian.getTag().toString()) == false) {
                imageLoader.displayImage(ImageUrls.toThumbnail300Url(imgUrl), (ImageView)tupian, options);
            }
            tupian.setTag(imgUrl);
          
            // 判断是淘宝还是天猫商品
            int isTmall = item.optInt("istmall");
            String type = "";
            // "istmall" equal to 1 picks the first label for both the price line and the title
            // prefix; any other value, including a missing key (0), picks the second.
            switch (isTmall) {

                case 1:
                    type = "天猫";
                    xuanjia2.setText("天猫价" + "¥ " + item.optString("price"));
                    break;

                default:
                    type = "淘宝";
                    xuanjia2.setText("淘宝价" + "¥ " + item.optString("price"));
                    break;

            }
          
            // 设置月销量
            if (item.has("good_moth_amount")) {
                yuexiao.setText("月销" + item.optString("good_moth_amount"));
            } else {
                yuexiao.setText("月销" + item.optString("moth_amount"));
            }

            // The title is the label in square brackets followed by the item's "title", and
            // TextUtil.setTitle receives that whole string.
            String good_title = "[" + type + "]" + item.optString("title");
            TextUtil.setTitle(liebiao_biaoti, good_title);

            // 设置佣金信息
            if (!item.has("buy_brokerage")){
                flsfhs2.setVisibility(View.GONE);
            } else {
                // Without "buy_brokerage" the commission block is hidden. A value whose text
                // starts with "-" is shown as ¥0.0. Otherwise the parsed double is appended, so
                // 3.5 shows as ¥3.5 and 3 shows as ¥3.0.
                String j = item.optString("buy_brokerage");
                if (j.startsWith("-")) {
                    flsfhs2.setVisibility(View.VISIBLE);
                    yongjin.setText("¥0.0");
                } else {
                    double dyongjin = item.optDouble("buy_brokerage");
                    flsfhs2.setVisibility(View.VISIBLE);
                    yongjin.setText("¥" + dyongjin);
                }
            }

            // 设置券后价和优惠券金额
            liebiao_xuanjiage.setText(item.optDouble("price_last_coupon") + "");
            // "#0.0" keeps one decimal with at least one integer digit: a coupon_price of 5
            // formats as "5.0", 12.34 as "12.3", and a missing coupon_price (default 0) as "0.0".
            DecimalFormat df = new DecimalFormat("#0.0");
            try {
                String coupon_price = df.format(Double.parseDouble(item.optDouble("coupon_price", 0) + ""));
                coupon_price = StringUtils.replace(coupon_price, ".0", "");

                // A value that parses to zero hides the coupon badge. A NumberFormatException from
                // parsing also hides it, in the catch below.
                if (Double.parseDouble(coupon_price) == 0) {
                    file_folder_wondering7.setVisibility(View.GONE);
                } else {
                    file_folder_wondering7.setVisibility(View.VISIBLE);
                }

                xuanjia_fanli.setText(coupon_price);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                file_folder_wondering7.setVisibility(View.GONE);
            }

            // The row-part listener captures the position at bind time; a later bind of this
            // holder installs a new listener with the new position.
            baokuanview.setOnClickListener(new PositionClickListener(this, position));

            //设置加入时的价格或剩余时间
            if(file_folder_wondering != null){

                // A non-empty "jiarujiage" switches the text from the coupon expiry to the join
                // time plus the join price. Example: price_last_coupon 19.9 with jiarujiage 25
                // makes 19.9 < 25, so the jiaobiao badge shows.
                if(item.optString("jiarujiage").length()>0) {
                    String jiarujiage=item.optString("jiarujiage");
                    String charushijin=item.optString("charushijin");
                    double daoqian=Double.parseDouble(item.optString("price_last_coupon"));
                    double jia=Double.parseDouble(item.optString("jiarujiage"));
                    if(Double.isNaN(daoqian))daoqian=0d;
                    if(Double.isNaN(jia))jia=0d;
                    if(daoqian < jia){
                        file_folder_wondering5.setVisibility(View.VISIBLE);
                    }else{
                        file_folder_wondering5.setVisibility(View.GONE);
                    }
                    file_folder_wondering.setText(charushijin+" 添加:"+jiarujiage);
                }else {
                    //设置剩余时间
                    if (!item.optString("coupon_end_time").equals("0") && item.optString("coupon_end_time").length()!= 0 && !item.optString("coupon_end_time").contains("-")) {
                        // The expiry is skipped when it is "0", empty or contains "-". Otherwise
                        // three zeros are appended before calling TimeUtil.formatTimestamp, so
                        // "1234" is passed as "1234000", a seconds value turned into milliseconds.
                        file_folder_wondering.setText(TimeUtil.formatTimestamp(item.optString("coupon_end_time") + "000")+"到期");
                    }else{
                        file_folder_wondering.setText("");
                    }
                }
            }

            // A second listener on the whole itemView, separate from the one on rowFG, also built
            // with the position at bind time.
            itemView.setOnClickListener(new PositionClickListenerB(this,position));

        }

    }

    /**
     * Precondition: position must lie in the goodsItems range, at or past mixedItems.size(). The
     * key format per view type must match the keys the click handlers and showSdDialog put in
     * selectedIds or look up.
     */
    public String getItemKey(int position) {

        JSONObject item = goodsItems.get(position - mixedItems.size());

        int itemType = getItemViewType(position);
        String key = null;
        // Types 1 and 2 both use "good_id" unprefixed, type 4 adds "sd_" to "id", and every other
        // type uses "item_id". optString returns an empty string for a missing field.
        if (itemType == 1) {//京东
            key = item.optString("good_id");
        }else if (itemType == 2) {//拼多多
            key = item.optString("good_id");
        } else if (itemType == 4) {//速稻
            key = "sd_" + item.optString("id");
        } else {
            key = item.optString("item_id");
        }
        return key;

    }

    //拼多多
    public void onPinduoduoClick(int position, View view) {

        // Converts the adapter position to a goodsItems index by subtracting the mixed rows.
        JSONObject item = goodsItems.get(position - mixedItems.size());

        // In select mode, a click toggles "good_id" in selectedIds and redraws the row; no request
        // is made.
        if (selectMode) {
            if (selectedIds.get(item.optString("good_id")) == null) {
                selectedIds.put(item.optString("good_id"), item.optString("good_id"));
            } else {
                selectedIds.remove(item.optString("good_id"));
            }
            refreshItem(position);
        } else {

            // The loader is created before the try block but only used when
            // UrlRouter.openPinduoduo returns false.
            GoodsDetailLoader detailLoader = new GoodsDetailLoader(new PinduoduoLoadHandler(this));

            try {
                // A missing "good_id" makes getString throw JSONException, which is caught, so
                // neither the router nor the loader runs and the dialog stays hidden.
                if (UrlRouter.openPinduoduo((Activity) context, view, item.getString("good_id"), item.optString("search_id")) == false) {
                    productRequestMonitor.show();
                    detailLoader.load(item.getString("good_id"), item.optString("search_id"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    //京东
    public void onJingdongClick(int position, View view) {

        // Same flow as onPinduoduoClick but routed through UrlRouter.openJingdong and a
        // GoodsDetailFetcher with a DetailLauncher built from this adapter.
        JSONObject item = goodsItems.get(position - mixedItems.size());

        if (selectMode) {
            if (selectedIds.get(item.optString("good_id")) == null) {
                selectedIds.put(item.optString("good_id"), item.optString("good_id"));
            } else {
                selectedIds.remove(item.optString("good_id"));
            }
            refreshItem(position);
        } else {

            GoodsDetailFetcher detailFetcher = new GoodsDetailFetcher(new DetailLauncher(this));

            try {
                // "coupon_url" goes to both the router and the fetcher; optString yields an empty
                // string when it is missing.
                String couponUrl = item.optString("coupon_url");
                if (UrlRouter.openJingdong((Activity) context, view, item.getString("good_id"), couponUrl) == false) {
                    productRequestMonitor.show();
                    detailFetcher.load(item.getString("good_id"), couponUrl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    //速稻
    public void onSdClick(int position) {

        // The key comes from getItemKey, so selection here uses "sd_" plus "id", the same key
        // SdGoodsHolder checks for its tick.
        JSONObject item = goodsItems.get(position - mixedItems.size());
        String key = getItemKey(position);

        if (selectMode) {
            if (selectedIds.get(key) == null) {
                selectedIds.put(key, key);
            } else {
                selectedIds.remove(key);
            }
            refreshItem(position);
        } else {

            // A new GoodsFetcher replaces productRequest on every non-select click, with an
            // SdLoadHandler built from this adapter.
            productRequest = new GoodsFetcher(new SdLoadHandler(this));

            try {
                // currentItem is set before the request starts, so showSdDialog, which reads
                // currentItem, sees the row that was clicked. Unlike the other click paths, the
                // dialog is shown after the load call here.
                currentItem = item;
                productRequest.loadGoodInfo(item.getString("id"));
                productRequestMonitor.show();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Requires currentItem to be set, which onSdClick does. The ShareDialog is created on first
     * use and then reused, so reset is called each time to clear state from the previous item.
     */
    public void showSdDialog() {
        if (sdDialog == null) {
            sdDialog = new ShareDialog(context);
        }
        sdDialog.reset();
        // Builds the same "sd_" plus "id" key as getItemKey for type 4, so the favourite flag from
        // FavoriteStore matches the key used for selection.
        String key = "sd_" + currentItem.optString("id");
        sdDialog.showFavorite = true;
        sdDialog.favorite = FavoriteStore.getInstance(context).isFavorite(key);
        sdDialog.setListener(new SdDialogListener(this));
    }

    /**
     * Dispatches on the same view type used to pick the holder: 1, 2 and 4 go to their own
     * methods, and every other type goes through the "item_id" branch below.
     */
    public void onItemClick(int position, View view) {

        int itemType = getItemViewType(position);
        if (itemType == 1) {//京东

            onJingdongClick(position, view);

        }else if (itemType == 2) {//拼多多

            onPinduoduoClick(position, view);

        } else if (itemType == 4) {//速稻

            onSdClick(position);

        } else {

            // The final branch handles types 0, -99 and any other type; selection uses "item_id"
            // here, the key CouponGoodsHolder checks.
            JSONObject item = goodsItems.get(position - mixedItems.size());

            if (selectMode) {
                if (selectedIds.get(item.optString("item_id")) == null) {
                    selectedIds.put(item.optString("item_id"), item.optString("item_id"));
                } else {
                    selectedIds.remove(item.optString("item_id"));
                }
                refreshItem(position);
            } else {

                // productRequest is replaced even when UrlRouter.openTaobao succeeds and the
                // fetcher is never used.
                productRequest = new GoodsFetcher(new LoginAwareResponseHandler(this));

                try {
                    // "coupon_activity_id" goes to both the router and loadDetail; when the router
                    // returns false, the dialog is shown before the request starts.
                    if (UrlRouter.openTaobao((Activity) context, view, item.getString("item_id"), item.optString("coupon_activity_id")) == false) {
                        productRequestMonitor.show();
                        productRequest.loadDetail(item.getString("item_id"), item.optString("coupon_activity_id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }

    }

    //京东
    class JingdongGoodsHolder extends BaseViewHolder {
        final ProductAdapter adapter = ProductAdapter.this;

        View itemView, baokuanview, flsfhs1, flsfhs2, tu_shipinimg, file_folder_wondering5;

        ImageView tupian, dao;

        private TextView liebiao_biaoti, liebiao_xuanjiage, xuanjia_fanli, xuanjia2, yongjin, yuexiao;

        TextView file_folder_wondering;

        /**
         * Same view ids as CouponGoodsHolder; only the JSON field names and the title markup
         * differ in bind.
         */
        public JingdongGoodsHolder(View itemView) {

            super(itemView);

            this.itemView = itemView;

            baokuanview = itemView.findViewById(R.id.rowFG);

            tupian = (ImageView) itemView.findViewById(R.id.avater);

            liebiao_biaoti = (TextView) itemView.findViewById(R.id.biaoti);

            liebiao_xuanjiage = (TextView) itemView.findViewById(R.id.xianjia);

            xuanjia_fanli = (TextView) itemView.findViewById(R.id.xianjia3);

            yongjin = (TextView) itemView.findViewById(R.id.jrt_yjjfs);

            xuanjia2 = (TextView) itemView.findViewById(R.id.yuanjia);

            yuexiao = (TextView) itemView.findViewById(R.id.yuexiao);

            flsfhs1 = itemView.findViewById(R.id.ls);

            flsfhs2 = itemView.findViewById(R.id.jrt_yjjfs_bj);

            tu_shipinimg = itemView.findViewById(R.id.view_detail_head_item_videoIv);

            file_folder_wondering = (TextView) itemView.findViewById(R.id.daoqi);

            dao = (ImageView) itemView.findViewById(R.id.xuanze_x);

            file_folder_wondering5 = itemView.findViewById(R.id.jiaobiao);

            file_folder_wondering7 = itemView.findViewById(R.id.quan_bj);

        }

        @Override
        public void bind(Map<String, String> item, int position) {

            itemView.setTag(position);

        }

        /**
         * Declared after the constructor but has no initializer, so the value the constructor
         * assigned stays in place.
         */
        private View file_folder_wondering7;

        /**
         * Binds type 1 rows. The tick uses "good_id", matching onJingdongClick, and prices come
         * from "good_price" and "good_price_last_coupon".
         */
        @Override
        public void bind(final JSONObject item, final int position) {

            itemView.setTag(position);

            if (selectMode == true) {
                dao.setVisibility(View.VISIBLE);
                String shang = selectedIds.get(item.optString("good_id"));
                if (shang == null) {
                    dao.setImageResource(R.drawable.post_right_unselect);
                } else {
                    dao.setImageResource(R.drawable.post_right_selest);
                }
            } else {
                dao.setVisibility(View.GONE);
            }
          
            // 处理视频标识显示
            if (0 < item.optString("vid").length()) {
                tu_shipinimg.setVisibility(View.VISIBLE);
            } else {
                tu_shipinimg.setVisibility(View.GONE);
            }

            // 加载商品主图（优化：只在URL变化时重新加载）
            String imgUrl = item.optString("good_main_image");
            // Same URL-tag check as the coupon row, here on "good_main_image".
            if(tupian.getTag() == null)
                tupian.setTag("");
            if(imgUrl.equals(tupian.getTag().toString()) == false) {
                imageLoader.displayImage(ImageUrls.toThumbnail300Url(imgUrl), (ImageView)tupian, options);
            }
            tupian.setTag(imgUrl);

            xuanjia2.setText("原价" + "¥ " + item.optString("good_price"));
            // The sales text is cleared on each bind, so a recycled view does not keep a count
            // from a row of another type.
            yuexiao.setText("");



            // The img src is the integer drawable resource id written as text. Html.fromHtml hands
            // that text to the JingdongImageGetter built from this holder, so the getter must turn
            // it back into a drawable.
            String good_title = "<img src=" + "'" + R.drawable.danlie_jingdong + "'" + ">" + item.optString("good_title");
            liebiao_biaoti.setText(Html.fromHtml(good_title, new JingdongImageGetter(this), null));

            //佣金
            if (!item.has("buy_brokerage")) {
                flsfhs2.setVisibility(View.GONE);
            } else {
                String j = item.optString("buy_brokerage");
                if (j.startsWith("-")) {
                    flsfhs2.setVisibility(View.VISIBLE);
                    yongjin.setText("¥0.0");
                } else {
                    double dyongjin = item.optDouble("buy_brokerage");
                    flsfhs2.setVisibility(View.VISIBLE);
                    yongjin.setText("¥" + dyongjin);
                }
            }

            //券后价
            liebiao_xuanjiage.setText(item.optDouble("good_price_last_coupon") + "");
            //优惠券金额
            DecimalFormat df = new DecimalFormat("#0.0");
            try {
                String coupon_price = df.format(Double.parseDouble(item.optDouble("coupon_price", 0) + ""));

                coupon_price = StringUtils.replace(coupon_price, ".0", "");

                if (Double.parseDouble(coupon_price) == 0) {
                    file_folder_wondering7.setVisibility(View.GONE);
                } else {
                    file_folder_wondering7.setVisibility(View.VISIBLE);
                }

                xuanjia_fanli.setText(coupon_price);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                file_folder_wondering7.setVisibility(View.GONE);
            }

            baokuanview.setOnClickListener(new PositionClickListenerC(this, position));

            //设置加入时的价格或剩余时间
            if(file_folder_wondering != null){

                if(item.optString("jiarujiage").length()>0) {
                    String jiarujiage=item.optString("jiarujiage");
                    String charushijin=item.optString("charushijin");
                    double daoqian=Double.parseDouble(item.optString("good_price_last_coupon"));
                    double jia=Double.parseDouble(item.optString("jiarujiage"));
                    if(Double.isNaN(daoqian))daoqian=0d;
                    if(Double.isNaN(jia))jia=0d;
                    if(daoqian < jia){
                        file_folder_wondering5.setVisibility(View.VISIBLE);
                    }else{
                        file_folder_wondering5.setVisibility(View.GONE);
                    }
                    file_folder_wondering.setText(charushijin+" 添加:"+jiarujiage);
                }else {
                    //设置剩余时间
                    if (!item.optString("coupon_end").equals("0") && item.optString("coupon_end").length()!= 0 ) {
                        // Reads "coupon_end" and, unlike the Pinduoduo and coupon rows, does not
                        // skip values containing "-". As elsewhere, "000" is appended before
                        // formatTimestamp.
                        file_folder_wondering.setText(TimeUtil.formatTimestamp(item.optString("coupon_end") + "000")+"到期");
                    }else{
                        file_folder_wondering.setText("");
                    }
                }
            }

            itemView.setOnClickListener(new PositionClickListenerD(this, position));

        }

    }

    //拼多多
    class PinduoduoGoodsHolder extends BaseViewHolder {
        final ProductAdapter adapter = ProductAdapter.this;

        View itemView, baokuanview, flsfhs1, flsfhs2, tu_shipinimg, file_folder_wondering5;

        ImageView tupian, dao;

        private TextView liebiao_biaoti, liebiao_xuanjiage, xuanjia_fanli, xuanjia2, yongjin, yuexiao;

        TextView file_folder_wondering;

        public PinduoduoGoodsHolder(View itemView) {

            super(itemView);

            this.itemView = itemView;

            baokuanview = itemView.findViewById(R.id.rowFG);

            tupian = (ImageView) itemView.findViewById(R.id.avater);

            liebiao_biaoti = (TextView) itemView.findViewById(R.id.biaoti);

            liebiao_xuanjiage = (TextView) itemView.findViewById(R.id.xianjia);

            xuanjia_fanli = (TextView) itemView.findViewById(R.id.xianjia3);

            yongjin = (TextView) itemView.findViewById(R.id.jrt_yjjfs);

            xuanjia2 = (TextView) itemView.findViewById(R.id.yuanjia);

            yuexiao = (TextView) itemView.findViewById(R.id.yuexiao);

            flsfhs1 = itemView.findViewById(R.id.ls);

            flsfhs2 = itemView.findViewById(R.id.jrt_yjjfs_bj);

            tu_shipinimg = itemView.findViewById(R.id.view_detail_head_item_videoIv);

            file_folder_wondering = (TextView) itemView.findViewById(R.id.daoqi);

            dao = (ImageView) itemView.findViewById(R.id.xuanze_x);

            file_folder_wondering5 = itemView.findViewById(R.id.jiaobiao);

            file_folder_wondering7 = itemView.findViewById(R.id.quan_bj);

        }

        @Override
        public void bind(Map<String, String> item, int position) {

            itemView.setTag(position);

        }

        private View file_folder_wondering7;

        /**
         * Binds type 2 rows the same way as type 1, except that monthly sales are filled, the
         * title icon is danlie_pinduoduo and the expiry check also rejects "-".
         */
        @Override
        public void bind(final JSONObject item, final int position) {

            itemView.setTag(position);

            if (selectMode == true) {
                dao.setVisibility(View.VISIBLE);
                String shang = selectedIds.get(item.optString("good_id"));
                if (shang == null) {
                    dao.setImageResource(R.drawable.post_right_unselect);
                } else {
                    dao.setImageResource(R.drawable.post_right_selest);
                }
            } else {
                dao.setVisibility(View.GONE);
            }
          
            // 处理视频标识显示
            if (0 < item.optString("vid").length()) {
                tu_shipinimg.setVisibility(View.VISIBLE);
            } else {
                tu_shipinimg.setVisibility(View.GONE);
            }

            // 加载商品主图（优化：只在URL变化时重新加载）
            String imgUrl = item.optString("good_main_image");
            if(tupian.getTag() == null)
                tupian.setTag("");
            if(imgUrl.equals(tupian.getTag().toString()) == false) {
                imageLoader.displayImage(ImageUrls.toThumbnail300Url(imgUrl), (ImageView)tupian, options);
            }
            tupian.setTag(imgUrl);

            xuanjia2.setText("原价" + "¥ " + item.optString("good_price"));
            // Prefers "good_moth_amount" and falls back to "good_sold_num"; optString gives an
            // empty string when both are missing, which leaves only the prefix.
            if (item.has("good_moth_amount")) {
                yuexiao.setText("月销" + item.optString("good_moth_amount"));
            } else {
                yuexiao.setText("月销" + item.optString("good_sold_num"));
            }

            // Same resource-id image source as the type 1 title, resolved by a
            // PinduoduoImageGetter built from this holder.
            String good_title = "<img src=" + "'" + R.drawable.danlie_pinduoduo + "'" + ">" + item.optString("good_title");
            liebiao_biaoti.setText(Html.fromHtml(good_title, new PinduoduoImageGetter(this), null));

            //佣金
            if (!item.has("buy_brokerage")) {
                flsfhs2.setVisibility(View.GONE);
            } else {
                String j = item.optString("buy_brokerage");
                if (j.startsWith("-")) {
                    flsfhs2.setVisibility(View.VISIBLE);
                    yongjin.setText("¥0.0");
                } else {
                    double dyongjin = item.optDouble("buy_brokerage");
                    flsfhs2.setVisibility(View.VISIBLE);
                    yongjin.setText("¥" + dyongjin);
                }
            }

            //券后价
            liebiao_xuanjiage.setText(item.optDouble("good_price_last_coupon") + "");
            //优惠券金额
            DecimalFormat df = new DecimalFormat("#0.0");
            try {
                String coupon_price = df.format(Double.parseDouble(item.optDouble("coupon_price", 0) + ""));

                coupon_price = StringUtils.replace(coupon_price, ".0", "");

                if (Double.parseDouble(coupon_price) == 0) {
                    file_folder_wondering7.setVisibility(View.GONE);
                } else {
                    file_folder_wondering7.setVisibility(View.VISIBLE);
                }

                xuanjia_fanli.setText(coupon_price);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                file_folder_wondering7.setVisibility(View.GONE);
            }

            baokuanview.setOnClickListener(new PositionClickListenerE(this, position));

            //设置加入时的价格或剩余时间
            if(file_folder_wondering != null){

                if(item.optString("jiarujiage").length()>0) {
                    String jiarujiage=item.optString("jiarujiage");
                    String charushijin=item.optString("charushijin");
                    double daoqian=Double.parseDouble(item.optString("good_price_last_coupon"));
                    double jia=Double.parseDouble(item.optString("jiarujiage"));
                    if(Double.isNaN(daoqian))daoqian=0d;
                    if(Double.isNaN(jia))jia=0d;
                    if(daoqian < jia){
                        file_folder_wondering5.setVisibility(View.VISIBLE);
                    }else{
                        file_folder_wondering5.setVisibility(View.GONE);
                    }
                    file_folder_wondering.setText(charushijin+" 添加:"+jiarujiage);
                }else {
                    //设置剩余时间
                    if (!item.optString("coupon_end").equals("0") && item.optString("coupon_end").length() != 0 && !item.optString("coupon_end").contains("-")) {
                        // The expiry is shown only for values that are not "0", not empty and free
                        // of "-"; "1234" becomes "1234000" before formatting.
                        file_folder_wondering.setText(TimeUtil.formatTimestamp(item.optString("coupon_end") + "000")+"到期");
                    }else{
                        file_folder_wondering.setText("");
                    }
                }
            }

            itemView.setOnClickListener(new PositionClickListenerF(this, position));

        }

    }

    //速稻
    class SdGoodsHolder extends BaseViewHolder {
        final ProductAdapter adapter = ProductAdapter.this;

        View itemView, flsfhs1, flsfhs2, tu_shipinimg, file_folder_wondering7, jrt_yajin_bja, shangpinimgs;

        ImageView tupian, shop_img, dao;

        private TextView biaoti, xianjia, xianjia_fanli, jrt_yajin, jinpin, yuexiao, dianpu, xianjia2, jrt_yajin_bj, youhuiquanq1, youhuiquanq2, sdfl;

        /**
         * Set to true at creation. While true, bind shows "good_get_price" with a prefix, leaves
         * the sales text unset and appends a unit to the coupon amount.
         */
        boolean showGetPrice = true;

        public SdGoodsHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tupian = (ImageView) itemView.findViewById(R.id.avater);
            biaoti = (TextView) itemView.findViewById(R.id.biaoti);
            xianjia = (TextView) itemView.findViewById(R.id.xianjia);
            xianjia_fanli = (TextView) itemView.findViewById(R.id.xianjia3);
            jrt_yajin = (TextView) itemView.findViewById(R.id.jrt_yjjfs);
            jinpin = (TextView) itemView.findViewById(R.id.yuanjia);
            yuexiao = (TextView) itemView.findViewById(R.id.yuexiao);
            xianjia2 = (TextView) itemView.findViewById(R.id.xianjia2);
            flsfhs1 = itemView.findViewById(R.id.ls);
            flsfhs2 = itemView.findViewById(R.id.jrt_yjjfs_bj);
            file_folder_wondering7 = itemView.findViewById(R.id.quan_bj);
            tu_shipinimg = itemView.findViewById(R.id.view_detail_head_item_videoIv);

            dianpu = (TextView) itemView.findViewById(R.id.dianpu);
            shop_img = (ImageView) itemView.findViewById(R.id.dianpu_img);
            sdfl = (TextView) itemView.findViewById(R.id.pai_ji);
            jrt_yajin_bj = (TextView) itemView.findViewById(R.id.jrt_yjjfs_bt);
            jrt_yajin_bja = itemView.findViewById(R.id.jrt_sdyh_bj);
            youhuiquanq2 = (TextView) itemView.findViewById(R.id.jrt_sdyh_bt);
            youhuiquanq1 = (TextView) itemView.findViewById(R.id.jrt_sdyh);
            dao = (ImageView) itemView.findViewById(R.id.xuanze_x);
            shangpinimgs = itemView.findViewById(R.id.xj_baoyou);
        }

        @Override
        public void bind(Map<String, String> item, int position) {
            itemView.setTag(position);
        }

        /**
         * Binds type 4 rows from the xblist22_sd layout. Its extra views (shop, red pack,
         * free-shipping badge) are null-checked where the layout might not provide them.
         */
        @Override
        public void bind(final JSONObject item, final int position) {

            itemView.setTag(position);

            // 处理视频标识显示
            if (0 < item.optString("good_vid").length()) {
                tu_shipinimg.setVisibility(View.VISIBLE);
            } else {
                tu_shipinimg.setVisibility(View.GONE);
            }

            //是否选择
            if (selectMode == true) {
                // Gets the key from getItemKey(position), which gives "sd_" plus "id", the same
                // key onSdClick toggles.
                String item_id = getItemKey(position);
                dao.setVisibility(View.VISIBLE);
                String shang = selectedIds.get(item_id);
                if (shang == null) {
                    dao.setImageResource(R.drawable.post_right_unselect);
                } else {
                    dao.setImageResource(R.drawable.post_right_selest);
                }
            } else {
                dao.setVisibility(View.GONE);
            }

            // 加载商品主图（优化：只在URL变化时重新加载）
            String tupianUrl = item.optString("good_main_image");
            if (tupian.getTag() == null)
                tupian.setTag("");
            if (tupianUrl.equals(tupian.getTag().toString()) == false) {
                imageLoader.displayImage(ImageUrls.toThumbnail300Url(tupianUrl), (ImageView) tupian, options);
            }
            tupian.setTag(tupianUrl);

            // 显示店铺信息
            if (dianpu != null) {
                dianpu.setVisibility(View.VISIBLE);
                //店铺头像
                if (0 < item.optString("shop_name").length() && 0 < item.optString("shop_icon_url").length()) {
                    // The shop icon shows only when both "shop_name" and "shop_icon_url" are
                    // non-empty; the tag on shop_img avoids reloading the same icon.
                    shop_img.setVisibility(View.VISIBLE);
                    String shopIconUrl = item.optString("shop_icon_url");
                    if (shop_img.getTag() == null)
                        shop_img.setTag("");
                    if (shopIconUrl.equals(shop_img.getTag().toString()) == false) {
                        imageLoader.displayImage(ImageUrls.toThumbnail300Url(shopIconUrl), (ImageView) shop_img, options);
                    }
                    shop_img.setTag(shopIconUrl);

                } else {
                    shop_img.setVisibility(View.GONE);
                }

                dianpu.setText(item.optString("shop_name"));

            }

            jinpin.setText("¥ " + item.optString("good_price"));

            // Sales text is written only when showGetPrice is false, so with the initial true the
            // yuexiao view keeps its previous text.
            if (!showGetPrice) {
                if (item.has("good_moth_amount")) {
                    yuexiao.setText("月销" + item.optString("good_moth_amount"));
                } else {
                    yuexiao.setText("月销" + item.optString("moth_amount"));
                }
            }

            // Reads "good_istmall" and "good_title" instead of the coupon row's "istmall" and
            // "title"; 1 picks the first label, anything else the second.
            int isTmall = item.optInt("good_istmall");
            String type = "";
            switch (isTmall) {

                case 1:
                    type = "天猫";
                    break;

                default:
                    type = "淘宝";
                    break;

            }
            String good_title = "[" + type + "]" + item.optString("good_title");
            TextUtil.setTitle(biaoti, good_title);

            if (!item.has("buy_brokerage")) {
                // Uses INVISIBLE instead of GONE, so the commission block keeps its space. A
                // present value is appended as a double without the "-" check the other goods rows
                // apply.
                flsfhs2.setVisibility(View.INVISIBLE);
            } else {
                double dyongjin = item.optDouble("buy_brokerage");
                flsfhs2.setVisibility(View.VISIBLE);
                jrt_yajin.setText(dyongjin + "");
            }

            // An empty result hides the sdfl view; any other text is shown as given. The four
            // inputs are optDouble reads, which give NaN for missing fields.
            String paiji = HomeFeedAdapter.formatPaiCount(item.optDouble("good_price"), item.optDouble("coupon_price"), item.optDouble("coupon_condition"), item.optDouble("good_price_last_coupon"));
            if (sdfl != null) {
                if (paiji.length() > 0) {
                    sdfl.setText(paiji);
                    sdfl.setVisibility(View.VISIBLE);
                } else {
                    sdfl.setVisibility(View.GONE);
                }
            }

            // The price text is built by HomeFeedAdapter helpers: from "good_get_price" with a
            // prefix while showGetPrice is true, otherwise from the four price fields.
            if (showGetPrice) {
                xianjia.setText(HomeFeedAdapter.buildPriceHtmlWithPrefix(item.optString("good_get_price"), "到手价"));
            } else {
                xianjia.setText(HomeFeedAdapter.buildPriceHtml(HomeFeedAdapter.formatPriceText(item.optDouble("good_price"), item.optDouble("coupon_price"), item.optDouble("coupon_condition"), item.optDouble("good_price_last_coupon"))));
            }

            DecimalFormat df = new DecimalFormat("#0.0");
            //新用户红包
            if (jrt_yajin_bja != null && item.optString("good_first_red_pack_price").length() > 0) {
                // Runs only when "good_first_red_pack_price" is non-empty. It is formatted like
                // the coupon amount and shown with a unit, and a zero value hides the red pack
                // block.
                try {
                    String good_first_red_pack_price = df.format(Double.parseDouble(item.optDouble("good_first_red_pack_price", 0) + ""));

                    good_first_red_pack_price = StringUtils.replace(good_first_red_pack_price, ".0", "");

                    if (Double.parseDouble(good_first_red_pack_price) == 0) {
                        jrt_yajin_bja.setVisibility(View.GONE);
                    } else {
                        jrt_yajin_bja.setVisibility(View.VISIBLE);
                    }

                    youhuiquanq1.setText(good_first_red_pack_price + "元");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    jrt_yajin_bja.setVisibility(View.GONE);
                }
            }
            // Same "#0.0" formatting and zero check as the other goods rows. The unit is appended
            // only in the get-price display.
            try {
                String coupon_price = df.format(Double.parseDouble(item.optDouble("coupon_price", 0) + ""));

                coupon_price = StringUtils.replace(coupon_price, ".0", "");

                if (Double.parseDouble(coupon_price) == 0) {
                    file_folder_wondering7.setVisibility(View.GONE);
                } else {
                    file_folder_wondering7.setVisibility(View.VISIBLE);
                }

                if (showGetPrice) {
                    xianjia_fanli.setText(coupon_price + "元");
                } else {
                    xianjia_fanli.setText(coupon_price);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                file_folder_wondering7.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new PositionClickListenerG(this, position));

            // 包邮标识显示逻辑
            if (shangpinimgs != null) {
                // "good_isqgby" equal to 1 shows the free-shipping badge; a missing key reads as 0
                // and hides it.
                int good_bao_you = item.optInt("good_isqgby");
                if (good_bao_you == 1) {
                    shangpinimgs.setVisibility(View.VISIBLE);
                } else {
                    shangpinimgs.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Header row for type -21. Its click listener is installed once in the constructor, so
     * rebinding does not replace it.
     */
    class ZujiHeaderHolder extends BaseViewHolder {
        final ProductAdapter adapter = ProductAdapter.this;

        public View itemView;

        public ZujiHeaderHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.itemView.setOnClickListener(new ClickCallbackListener(this));
        }

        @Override
        public void bind(Map<String, String> item, int position) {
            itemView.setTag(position);
        }

        @Override
        public void bind(JSONObject item, int position) {
            itemView.setTag(position);
        }

    }

    /**
     * Holder for type -11 wrapping the LinearLayout the adapter constructor creates. Only this
     * instance is ever used, and bind tags the layout with its position.
     */
    public class WrapperHolder extends BaseViewHolder {

        public LinearLayout wrapperLayout;

        public WrapperHolder(View view) {
            super(view);
            this.wrapperLayout = (LinearLayout) view;
        }

        @Override
        public void bind(Map<String, String> item, int position) {
            wrapperLayout.setTag(position);
        }

        @Override
        public void bind(JSONObject item, int position) {
            wrapperLayout.setTag(position);
        }

    }

    /**
     * Section title row for type -22, showing the row's "biaoti" text.
     */
    class TitleHolder extends BaseViewHolder {

        public View itemView;

        public TextView titleText;

        public TitleHolder(View itemView) {

            super(itemView);

            this.itemView = itemView;

            titleText = ((TextView) (this.itemView.findViewById(R.id.biaoti)));

        }

        @Override
        public void bind(Map<String, String> item, int position) {

            itemView.setTag(position);

        }

        @Override
        public void bind(JSONObject item, int position) {

            itemView.setTag(position);

            titleText.setText(item.optString("biaoti"));

            // Position 1 gets the drawable background, and any other position explicitly gets
            // white, so a holder recycled away from position 1 loses that drawable.
            if (position == 1) {
                titleText.setBackgroundResource(R.drawable.yongjin_baise10dptop);
            } else {
                titleText.setBackgroundColor(0xffffffff);
            }

        }

    }

    /**
     * The row behind the last Sd click, set in onSdClick and read by showSdDialog.
     */
    JSONObject currentItem;
    /**
     * Null until showSdDialog first runs, then reused for later Sd dialogs.
     */
    ShareDialog sdDialog;

}
