/*
 * Feeds a RecyclerView from two JSON lists: items first, then extraItems, then, while hasMore is
 * true, one trailing loading row. getItemViewType takes a type from each item's hunhe field,
 * onCreateViewHolder maps the type to a layout and holder, and onBindViewHolder hands the item's
 * JSON to that holder's bind. Bind fills views and attaches listeners that route taps to openUrl
 * or the goods-detail flow. Header, footer, spacer and loading holders are built once and reused.
 * Image views keep their last requested URL in the tag, so rebinding the same URL skips a reload.
 */
package com.lormemex.zsq.pinduoduo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.lormemex.detail.Liulanqi;
import com.lormemex.detail.LoadingDialog;
import com.lormemex.product.shipei.ImageSize;
import com.lormemex.product.shipei.TitleImageGetter;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsqdlb.util.StringUtils;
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

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Rows here come first and may set hunhe to pick a banner or other special row type; positions
     * past them read extraItems.
     */
    public List<JSONObject> items;   //数据
    /**
     * Appended after items and always shown as plain goods rows, whatever their JSON holds.
     */
    public List<JSONObject> extraItems;   //数据
    LoadingDialog loadingDialog;
    private LayoutInflater inflater; //LayoutInflater
    ImageLoader imageLoader;
    public DisplayImageOptions placeholderOptions;
    public DisplayImageOptions fadeOptions;
    public DisplayImageOptions mmrr2Options;
    public DisplayImageOptions mmrr3Options;
    public DisplayImageOptions mmrr4Options;

    ViewGroup parentGroup;
    LoadingViewHolder loadingHolder;
    public HeaderViewHolder headerHolder;

    public WrapperViewHolder footerHolder;
    public ContainerViewHolder spacerHolder;

    /**
     * While true, getItemCount adds one row at index items.size()+extraItems.size(), typed -13 and
     * shown by loadingHolder.
     */
    boolean hasMore = true;
    /**
     * Chooses the goods layout: true gives type 0 and xblist21, false gives -99 and xblist22.
     */
    public boolean showFirst = true;

    /**
     * 0 means not measured yet; getScreenWidth fills it on its first call.
     */
    int screenWidth=0;
    IndexListener listener;
    /**
     * Set by LoadingViewHolder's constructor, which the adapter constructor runs, so
     * setLoadMoreState can use it once construction ends.
     */
    public MaterialProgressBarx loadingBar;
    TextView loadingText;
    /**
     * Assigned by GoodsClickListener on each goods tap; the adapter keeps only the latest loader.
     */
    GoodsDetailLoader buyHelper;

    /**
     * The context must be an Activity for getScreenWidth and goods taps, which cast it.
     */
    public ProductListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<JSONObject>();
        extraItems = new ArrayList<JSONObject>();
        loadingDialog = new LoadingDialog(this.context);
        loadingDialog.setPrompt("获取资料中...");
        //初始化布局
        inflater = LayoutInflater.from(context);
        //初始化Image 显示模式等
        imageLoader = ImageLoader.getInstance();
        placeholderOptions = createOptions(R.drawable.mmrr);
        fadeOptions = createFadeOptions();
        mmrr2Options = createOptions(R.drawable.mmrr2);
        mmrr3Options = createOptions(R.drawable.mmrr3);
        mmrr4Options = createOptions(R.drawable.mmrr4);

        // Building the loading holder here also sets loadingBar and loadingText, so all four
        // shared rows exist before any bind.
        loadingHolder = new LoadingViewHolder(inflater.inflate(R.layout.jijvjiazai, parentGroup, false));
        headerHolder = new HeaderViewHolder(inflater.inflate(R.layout.shouye_lun, null));
        footerHolder = new WrapperViewHolder(new LinearLayout(this.context));
        spacerHolder = new ContainerViewHolder(new LinearLayout(this.context));
        // Keyed by image URL; ImageItemViewHolder.bind reads it to size an image before the image
        // loads.
        sizeCache = new HashMap<String, ImageSize>();
    }

    /**
     * Changes only the loading row's visibility; the row is still counted while hasMore is true.
     */
    public void setLoadingVisible(boolean visible) {
        if(visible) {
            loadingHolder.itemView.setVisibility(View.VISIBLE);
        } else {
            loadingHolder.itemView.setVisibility(View.GONE);
        }
    }
    /**
     * The one drawable shows while loading, for an empty URI and on failure; the mmrr option sets
     * differ only in that drawable.
     */
    public DisplayImageOptions createOptions(int resource) {
        // 使用DisplayImageOption.Builder()创建DisplayImageOptions
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                        //设置图片下载期间显示的图片
                .showImageOnLoading(resource)
                                //设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(resource)
                                //设置图片加载或解码过程中发生错误显示的图片
                .showImageOnFail(resource)
                                //设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                                //设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                                //设置图片的解码配置
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.ALPHA_8)
                .build();
        return options;
    }

    @Override
    public int getItemCount() {
        // Example: 3 items, 2 extra items and hasMore true give 6 rows, the last being the loading
        // row at position 5.
        return hasMore  ? items.size() + extraItems.size() + 1 : items.size() + extraItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        int result = 0;
        // A position equal to the combined size is the loading row, type -13; it only exists while
        // hasMore adds that row.
        if (position==items.size() + extraItems.size()) {
            result=-13;
        } else if (position < items.size()) {
            // optInt returns 0 when hunhe is absent or not numeric, which makes the row a plain
            // goods row.
            int hunhe = items.get(position).optInt("hunhe");
            if(hunhe==0){
                result =  showFirst ? 0 : -99;
            }
            else{
                // A non-zero hunhe is used as the view type directly, e.g. -2 for a one-image
                // banner; values with no case in onCreateViewHolder fall back to the xblist21
                // goods layout.
                result =  items.get(position).optInt("hunhe");
            }
        } else {
            // Rows from extraItems never read hunhe.
            result =  showFirst ? 0 : -99;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row gets an empty JSONObject because its bind only tags the view; extraItems
        // are indexed by position minus items.size(), so with 3 items, position 4 reads
        // extraItems[1].
        if (position==items.size() + extraItems.size()) {
            ItemViewHolder holderx = (ItemViewHolder) holder;
            holderx.bind(new JSONObject(),position) ;
        } else if (position < items.size()) {
            ((ItemViewHolder) holder).bind(items.get(position), position);
        } else {
            ((ItemViewHolder) holder).bind(extraItems.get(position - items.size()), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = null;
        // Types -1, -11, -13 and -16 return the single holder built in the constructor, so each is
        // one shared row; every other case inflates a new view.
        switch (viewType){
            case -1:
                holder=headerHolder;
                break;
            case -2:
                holder = new BannerOneViewHolder(inflater.inflate(R.layout.shouye_tu, parent, false));
                break;
            case -3:
                holder = new BannerTwoViewHolder(inflater.inflate(R.layout.shouye_tu2, parent, false));
                break;
            case -4:
                holder = new BannerThreeViewHolder(inflater.inflate(R.layout.shouye_tu3, parent, false));
                break;
            case 0:
                holder = new GoodsViewHolder(inflater.inflate(R.layout.xblist21, parent, false));
                break;
            case -99:
                holder = new GoodsViewHolder(inflater.inflate(R.layout.xblist22, parent, false));
                break;
            case -11:
                holder=footerHolder;
                break;
            case -12:
                holder=new EmptyViewHolder(inflater.inflate(R.layout.shouye_tu4, parent, false));
                break;
            case -13:
                holder = loadingHolder;
                break;
            case -14:
                // Uses the same shouye_tu layout as -2 but binds it from an img field instead of
                // the advert maps.
                holder = new ImageItemViewHolder(inflater.inflate(R.layout.shouye_tu, parent, false));
                break;
            case -15:
                holder=new ZhuXinViewHolder(inflater.inflate(R.layout.ok_zhu_xin, parent, false));
                break;
            case -16:
                holder=spacerHolder;
                break;
            default:
                holder = new GoodsViewHolder(inflater.inflate(R.layout.xblist21, parent, false));
                break;
        }
        return holder;
    }

    public DisplayImageOptions createFadeOptions() {
        // 使用DisplayImageOption.Builder()创建DisplayImageOptions
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                        //设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                                //设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                                //设置图片的解码配置
                .considerExifParams(false)
                .displayer(new FadeInBitmapDisplayer(400))//是否图片加载好后渐入的动画时间
                .bitmapConfig(Bitmap.Config.ALPHA_8)
                .build();
        return options;
    }

    /**
     * The first call measures the default display through the Activity's WindowManager and caches
     * the pixel width; later calls return the cached value.
     */
    public int getScreenWidth(){
        if(screenWidth!=0) {
            return screenWidth;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        return screenWidth;
    }

    public void openUrl(String url){
        try {
            // The prefix test also matches https; such links open in Liulanqi with an empty biaoti
            // and zulian set to 1.
            if(url.startsWith("http")){
                Intent intent= new Intent(context, Liulanqi.class);
                intent.putExtra("biaoti", "");
                intent.putExtra("zulian", 1);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
            else{
                // Any other scheme, such as the URI built by BannerClickListener, goes to the
                // system as ACTION_VIEW; NEW_TASK allows a non-Activity context, and a missing
                // handler ends in the catch.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the views published by the loading holder: true shows the spinner and the loading
     * prompt, false hides the spinner and swaps the prompt text.
     */
    public void setLoadMoreState(boolean isLoading) {
        if (isLoading) {
            loadingBar.setVisibility(View.VISIBLE);
            loadingText.setText("　加载中...　　　");
        } else {
            loadingBar.setVisibility(View.GONE);
            loadingText.setText("没有更多宝贝了");
        }
    }

    public void refresh() {
        // The Boolean payload changes nothing here: only the two-argument onBindViewHolder is
        // overridden, so RecyclerView fully rebinds every row, including the loading row when
        // present.
        notifyItemRangeChanged(0, this.getItemCount(), Boolean.TRUE);
    }

    Map<String, ImageSize> sizeCache;

    /**
     * Shared type -1 row from shouye_lun; bind only stores the position as the tag and leaves
     * lunLayout and headerImage untouched.
     */
    public class HeaderViewHolder extends ItemViewHolder {
        public View itemView;
        public ScaleImageView headerImage;
        public LinearLayout lunLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            lunLayout=(LinearLayout) itemView.findViewById(R.id.lun);
            headerImage=(ScaleImageView) itemView.findViewById(R.id.img);
        }

        @Override
        public void bind(JSONObject data, int position) {
            itemView.setTag(position);


        }
    }

    /**
     * Shared type -11 row wrapping a bare LinearLayout made in the adapter constructor; bind only
     * tags it with its position.
     */
    public class WrapperViewHolder extends ItemViewHolder {
        public LinearLayout layout;

        public WrapperViewHolder(View view) {
            super(view);
            layout=(LinearLayout) view;
        }

        @Override
        public void bind(JSONObject data, int position) {
            layout.setTag(position);


        }
    }

    /**
     * Shared type -16 row, built like the footer from a bare LinearLayout; bind only tags it.
     */
    public class ContainerViewHolder extends ItemViewHolder {
        public LinearLayout layout;

        public ContainerViewHolder(View view) {
            super(view);
            layout=(LinearLayout) view;
        }

        @Override
        public void bind(JSONObject data, int position) {
            layout.setTag(position);


        }
    }

    /**
     * Type -2 row showing one image from maps[0].advs[0].img_url, opened through
     * BannerClickListener.
     */
    class BannerOneViewHolder extends ItemViewHolder {
        final ProductListAdapter outer = ProductListAdapter.this;
        View itemView;
        ScaleImageView bannerImage;

        public BannerOneViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            bannerImage=(ScaleImageView) itemView.findViewById(R.id.img);
        }

        @Override
        public void bind(JSONObject data, int position) {
            itemView.setTag(position);
            try {
                String url=data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("img_url");
                // A null tag is first made empty so the compare cannot fail; a URL equal to the
                // tag skips the reload when a recycled holder is rebound.
                if(bannerImage.getTag()==null){
                    bannerImage.setTag("");
                }
                if(!bannerImage.getTag().toString().equals(url)){
                    ImageLoader.getInstance().displayImage(url, bannerImage, fadeOptions);
                }

                bannerImage.setTag(url);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Set after the try so the tap listener exists even when the image URL could not be
            // read.
            bannerImage.setOnClickListener(new BannerClickListener(this,data));

        }
    }

    /**
     * Type -3 row showing the first two adverts, each image with its own click listener.
     */
    class BannerTwoViewHolder extends ItemViewHolder {
        final ProductListAdapter outer = ProductListAdapter.this;
        View itemView;
        ScaleImageView image1;
        ScaleImageView image2;

        public BannerTwoViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image1=(ScaleImageView) itemView.findViewById(R.id.img);
            image2=(ScaleImageView) itemView.findViewById(R.id.img2);
        }

        @Override
        public void bind(JSONObject data, int position) {
            itemView.setTag(position);
            try {
                String url=data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("img_url");
                if(image1.getTag()==null){
                    image1.setTag("");
                }
                if(!image1.getTag().toString().equals(url)){
                    ImageLoader.getInstance().displayImage(url, image1, mmrr3Options);
                }
                image1.setTag(url);

                // A missing advs[1] throws after image1 has already loaded, so image2 is reset in
                // the catch below.
                String url2=data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).getString("img_url");
                if(image2.getTag()==null){
                    image2.setTag("");
                }
                if(!image2.getTag().toString().equals(url2)){
                    ImageLoader.getInstance().displayImage(url2, image2, mmrr3Options);
                }
                image2.setTag(url2);

            } catch (JSONException e) {
                e.printStackTrace();
                ImageLoader.getInstance().displayImage("", image2, mmrr3Options);
                image2.setTag("");
            }
            image1.setOnClickListener(new FirstOfTwoClickListener(this, data));

            image2.setOnClickListener(new SecondOfTwoClickListener(this, data));

        }
    }

    /**
     * Type -4 row showing advs[0] to advs[2] with mmrr4 placeholders.
     */
    class BannerThreeViewHolder extends ItemViewHolder {
        final ProductListAdapter outer = ProductListAdapter.this;
        View itemView;
        ScaleImageView image1;
        ScaleImageView image2;
        ScaleImageView image3;

        public BannerThreeViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image1=(ScaleImageView) itemView.findViewById(R.id.img);
            image2=(ScaleImageView) itemView.findViewById(R.id.img2);
            image3=(ScaleImageView) itemView.findViewById(R.id.img3);
        }

        @Override
        public void bind(JSONObject data, int position) {
            itemView.setTag(position);
            try {
                String url=data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("img_url");
                if(image1.getTag()==null){
                    image1.setTag("");
                }
                if(!image1.getTag().toString().equals(url)){
                    ImageLoader.getInstance().displayImage(url, image1, mmrr4Options);
                }
                image1.setTag(url);

                String url2=data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).getString("img_url");
                if(image2.getTag()==null){
                    image2.setTag("");
                }
                if(!image2.getTag().toString().equals(url2)){
                    ImageLoader.getInstance().displayImage(url2, image2, mmrr4Options);
                }
                image2.setTag(url2);

                String url3=data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(2).getString("img_url");
                if(image3.getTag()==null){
                    image3.setTag("");
                }
                if(!image3.getTag().toString().equals(url3)){
                    ImageLoader.getInstance().displayImage(url3, image3, mmrr4Options);
                }
                image3.setTag(url3);

            } catch (JSONException e) {
                // The catch only logs: if advs[1] or advs[2] is absent, that image and any after
                // it keep the URL and tag from this holder's previous binding.
                e.printStackTrace();
            }
            image1.setOnClickListener(new FirstOfThreeClickListener(this, data));

            image2.setOnClickListener(new SecondOfThreeClickListener(this, data));

            image3.setOnClickListener(new ThirdOfThreeClickListener(this, data));
        }
    }

    /**
     * The single -13 row; its constructor publishes the progress bar and text to the adapter
     * fields that setLoadMoreState updates.
     */
    class LoadingViewHolder extends ItemViewHolder {
        public View itemView;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            loadingBar=(MaterialProgressBarx) itemView.findViewById(R.id.jrt_loading_icon);
            loadingText=(TextView) itemView.findViewById(R.id.jrt_jiazaitishi);
        }

        @Override
        public void bind(JSONObject data, int position) {
            itemView.setTag(position);


        }
    }

    /**
     * Type -14 row showing the item's img, sized from sizeCache when a size is known, with
     * ImageItemLoadListener attached to the load.
     */
    class ImageItemViewHolder extends ItemViewHolder {
        final ProductListAdapter outer = ProductListAdapter.this;
        View itemView;
        ScaleImageView image;

        public ImageItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image=(ScaleImageView) itemView.findViewById(R.id.img);
        }

        @Override
        public void bind(final JSONObject data, final int position) {
            itemView.setTag(position);
            try {
                final String url=data.getString("img");

                itemView.setOnClickListener(new ImageItemClickListener(this,data));

                ImageSize size=null;
                try{
                    size=sizeCache.get(url);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // 尺寸未缓存时按宽度自适应，否则使用缓存的尺寸
                if(size==null) {
                    image.autoScale = true;
                    // The cast requires the image's parent in shouye_tu to be a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                    layoutParams.width=LinearLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                    image.setLayoutParams(layoutParams);
                }
                else{
                    image.autoScale = false;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                    // Cached sizes go straight into the layout params, which take pixels.
                    layoutParams.width=size.width;
                    layoutParams.height=size.height;
                    image.setLayoutParams(layoutParams);
                }

                if(image.getTag()==null){
                    image.setTag("");
                }
                if(!image.getTag().toString().equals(url)){
                    // Only a changed URL starts a load, so the load listener is attached only
                    // then.
                    ImageLoader.getInstance().displayImage(url, image, fadeOptions ,new ImageItemLoadListener(this));

                }

                image.setTag(url);

            } catch (JSONException e) {
                e.printStackTrace();
                // Without an img field the row loses its click listener and the tag is emptied, so
                // the next valid URL always triggers a load.
                itemView.setOnClickListener(null);
                ImageLoader.getInstance().displayImage("", image, fadeOptions);
                image.setTag("");
            }
        }
    }

    /**
     * Type -15 row from ok_zhu_xin; the eight child views are looked up, but bind only tags the
     * row.
     */
    class ZhuXinViewHolder extends ItemViewHolder {
        View itemView;
        View zhuXinView1;
        View zhuXinView2;
        View zhuXinView3;
        View zhuXinView4;
        View zhuXinView5;
        View zhuXinView6;
        View zhuXinView7;
        View zhuXinView8;

        public ZhuXinViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            zhuXinView1=itemView.findViewById(R.id.zhu_xin1);
            zhuXinView2=itemView.findViewById(R.id.zhu_xin2);
            zhuXinView3=itemView.findViewById(R.id.zhu_xin3);
            zhuXinView4=itemView.findViewById(R.id.zhu_xin4);
            zhuXinView5=itemView.findViewById(R.id.zhu_xin5);
            zhuXinView6=itemView.findViewById(R.id.zhu_xin6);
            zhuXinView7=itemView.findViewById(R.id.zhu_xin7);
            zhuXinView8=itemView.findViewById(R.id.zhu_xin8);

        }

        @Override
        public void bind(JSONObject data, int position) {
            itemView.setTag(position);
        }
    }

    /**
     * Type -12 row from shouye_tu4; bind only tags the row.
     */
    class EmptyViewHolder extends ItemViewHolder {
        View itemView;
        public EmptyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        @Override
        public void bind(JSONObject data, int position) {
            itemView.setTag(position);
        }
    }

    /**
     * Goods card for types 0 and -99 and any unknown type, filled from the item's JSON and opening
     * the detail flow on tap.
     */
    class GoodsViewHolder extends ItemViewHolder {
        final ProductListAdapter outer = ProductListAdapter.this;
        View itemView;

        View videoIcon;
        ImageView avatarImage;//头像
        private TextView titleText;//内容
        private TextView priceText;//10.00
        private TextView shopText;
        View shopBg;
        private TextView priceLastCouponText;//0.17
        private TextView brokerageText; //佣金0.4
        private TextView couponText; //券额 2.00
        private TextView salesText;//月销量 20
        View couponBg;
        View lsView;
        View brokerageBg;
        public GoodsViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            avatarImage = (ImageView) itemView.findViewById(R.id.avater);
            titleText = (TextView) itemView.findViewById(R.id.biaoti);
            priceLastCouponText = (TextView) itemView.findViewById(R.id.xianjia);
            couponText = (TextView) itemView.findViewById(R.id.xianjia3);
            brokerageText = (TextView) itemView.findViewById(R.id.jrt_yjjfs);
            priceText = (TextView) itemView.findViewById(R.id.yuanjia);
            salesText = (TextView) itemView.findViewById(R.id.yuexiao);

            lsView=itemView.findViewById(R.id.ls);
            brokerageBg=itemView.findViewById(R.id.jrt_yjjfs_bj);

            videoIcon=itemView.findViewById(R.id.view_detail_head_item_videoIv);

            couponBg=itemView.findViewById(R.id.quan_bj);
            shopText = (TextView) itemView.findViewById(R.id.dianou2);
            shopBg = itemView.findViewById(R.id.dianou2_bj);
        }

        @Override
        public void bind(JSONObject data, int position) {
            itemView.setTag(position);

            // A non-empty good_vid shows the video badge.
            if(data.optString("good_vid").length()>0){
                videoIcon.setVisibility(View.VISIBLE);
            }else{
                videoIcon.setVisibility(View.GONE);
            }
            //IMG 图片
            String url =data.optString("good_main_image");
            if(avatarImage.getTag()==null) {
                avatarImage.setTag("");
            }
            // The tag keeps the raw URL while the request uses ImageUrls.toDisplayUrl(url), so the
            // compare is always made between raw URLs.
            if(!url.equals(avatarImage.getTag().toString())){
                imageLoader.displayImage(ImageUrls.toDisplayUrl(url), avatarImage, placeholderOptions);
            }

            avatarImage.setTag(url);
            priceText.setText("¥"+data.optString("good_price"));
            AppUtils.setStrikeThrough(priceText);
            // good_moth_amount is preferred and moth_amount is read only when that key is absent;
            // a missing value leaves only the label.
            salesText.setText("已售"+(data.has("good_moth_amount") ?data.optString("good_moth_amount") :data.optString("moth_amount")));
            //带图的标题
            String html = "<img src='"+R.drawable.danlie_pinduoduo+"'>"+ data.optString("good_title");
            // The src carries the drawable's resource id as decimal text, which Html.fromHtml
            // passes to TitleImageGetter.
            titleText.setText(Html.fromHtml(html, new TitleImageGetter(this), null));
            // shopText is null when the inflated layout has no dianou2 view; otherwise an empty
            // shop_name hides its background.
            if(shopText!=null) {
                String inputString = data.optString("shop_name");//值
                shopText.setText(inputString);
                shopBg.setVisibility(inputString.length() > 0 ? View.VISIBLE : View.GONE);
            }
            // The key's presence decides visibility; the value prints as a double, e.g. 0.4 as
            // ¥0.4 and 2 as ¥2.0.
            if (!data.has("good_brokerage")) {
                brokerageBg.setVisibility(View.GONE);
            } else {
                double brokerage = data.optDouble("good_brokerage");
                brokerageBg.setVisibility(View.VISIBLE);
                brokerageText.setText("¥" + brokerage);
            }
            // Printed unformatted, so 10 shows as 10.0; optDouble gives NaN when the key is
            // absent.
            priceLastCouponText.setText(data.optDouble("good_price_last_coupon")+"");

            //统一券格式
            DecimalFormat decimalFormat = new DecimalFormat("#0.0");
            try {
                // A missing coupon_price counts as 0. The pattern keeps one decimal, so 2.46
                // becomes 2.5 and 5 becomes 5.0 before the .0 replacement; a result that parses to
                // zero hides the coupon badge, and so does a parse failure.
                String str = decimalFormat.format(Double.parseDouble(data.optDouble("coupon_price",0.00) + ""));
                str = StringUtils.replace(str, ".0", "");
                if (Double.parseDouble(str) == 0.0) {
                    couponBg.setVisibility(View.GONE);
                } else {
                    couponBg.setVisibility(View.VISIBLE);
                }
                couponText.setText(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                couponBg.setVisibility(View.GONE);
            }

            // A new listener is bound each time, so a recycled card opens the item it now shows.
            itemView.setOnClickListener(new GoodsClickListener(this, data));

        }
    }

    /**
     * Callback type of the adapter's listener field, receiving a selected index.
     */
    public interface IndexListener {
        void onIndexSelected(int index);
    }

}
