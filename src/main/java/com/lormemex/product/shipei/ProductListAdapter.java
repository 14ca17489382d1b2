/*
 * Fills a RecyclerView with goods rows taken from two JSON lists, items first and then hotItems,
 * followed by a loading row and, when hasExtraItem is set, one more row served by footerHolder.
 * getItemViewType turns each position into a view-type code. Rows from items use their own "hunhe"
 * or "type" field, rows from hotItems use displayMode, the position just past both lists gives -13
 * and any later position gives -78. onCreateViewHolder maps each code to one of the inner
 * BaseViewHolder classes, and onBindViewHolder passes that holder the row's JSONObject through
 * bindData. The holders share the adapter's image loader and options, hidePlatformTag,
 * compactLayout and the cached screen width, and LoadingHolder writes loadingBar and loadingText
 * into the adapter, which is why setFooterLoading works once the constructor has run.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.detail.application;
import com.lormemex.detail.LoadingDialog;
import com.lormemex.jingdong.huadong.ChildRecyclerAdapter;
import com.lormemex.jingdong.huadong.ExtraHolder;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.banner.keshi.XOkpinpai;
import com.lormemex.banner.keshi.ActivityHandler;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.DouquanListLoader;
import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.net.lei.goodslist.BrandLoader;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsqdlb.util.StringHelper;
import com.im.TextUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.okkeshi.Yinying.ScaleImageView;
import com.oktuliulan.OKtuliulan.MaterialProgressBarx;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ChildRecyclerAdapter; the getHolder override below returns the container of
 * footerHolder. displayMode picks the holder class and layout for hotItems rows, and compactLayout
 * changes the cell width that the nested horizontal lists are given.
 */
public class ProductListAdapter extends ChildRecyclerAdapter {
    private LayoutInflater inflater;
    /**
     * Built from R.drawable.mmrr, which serves as the loading, empty-URI and failure image. Used
     * for goods pictures and brand logos.
     */
    public DisplayImageOptions imageOptions;
    /**
     * Same settings built from R.drawable.mmrr2; only ImageHolder uses this set.
     */
    public DisplayImageOptions imageOptionsAlt;
    /**
     * Rows shown first, at positions 0 to items.size()-1. Their view type comes from each object's
     * own "hunhe" or "type" field, never from displayMode.
     */
    public List<JSONObject> items;
    /**
     * Adds one row after the loading row in getItemCount, except in display mode 11. That row gets
     * type -78, which onCreateViewHolder answers with footerHolder, so footerHolder must be
     * assigned before this flag is set to true.
     */
    public boolean hasExtraItem = false;
    /**
     * Returned unchanged by onCreateViewHolder for type -78 and read by getHolder. No code in this
     * class assigns it, so it must be set from outside before either of those runs.
     */
    public ExtraHolder footerHolder;
    OnItemSelectListener listener;
    /**
     * Assigned by the LoadingHolder constructor, which runs inside the adapter constructor, so it
     * is non-null after construction; setFooterLoading toggles it.
     */
    public MaterialProgressBarx loadingBar;
    /**
     * Rows shown after items, indexed from zero at position items.size(). The holder for each row
     * is picked from displayMode, and in modes 5 and 6 also from the row's "type" field.
     */
    public List<JSONObject> hotItems;
    /**
     * Picks the holder for hotItems rows: 1 RankHolder, 2 ZszHolder, 3 and 4 DailyDealHolder, 5
     * and 6 DongdongHolder or a horizontal strip, 9 BrandCardHolder, 10 and 11 MmqHolder. 0 and
     * any other value give ProductHolder. Mode 11 also caps the row count in getItemCount.
     */
    public int displayMode = 0;
    /** Row types that take the whole width of a goods grid: the loading row, the footer and a text row. */
    public static final int ITEM_LOADING = -13;
    /**
     * The code getItemViewType returns for any position past the loading row; onCreateViewHolder
     * answers it with the shared footerHolder.
     */
    public static final int ITEM_ERROR = -78;
    /**
     * TextHolder uses this code. An items entry gets it by carrying -16 in "hunhe", or in "type"
     * when "hunhe" is absent or null.
     */
    public static final int ITEM_EMPTY = -16;
    /**
     * When true, ProductHolder, ZszHolder, RankHolder and MmqHolder show the bare title without
     * the bracketed prefix chosen by is_tmall or good_istmall.
     */
    public boolean hidePlatformTag = false;
    LoadingDialog loadingDialog;
    ViewGroup parent;
    ImageLoader imageLoader;
    BrandLoader dataSource;
    Context context;
    LoadingHolder loadingHolder;
    /**
     * Keyed by the suffixed URL from ImageUrls.withImageSuffix. A hit gives ImageHolder a fixed
     * pixel width and height; a miss lets the ScaleImageView scale itself. No code in this class
     * adds entries.
     */
    Map<String, ImageSize> imageSizes;
    /**
     * Zero means not yet measured. getScreenWidth fills it on first use and afterwards returns the
     * stored value without measuring again.
     */
    int cachedWidth = 0;
    /**
     * Holds the constructor flag. In the three horizontal-strip holders it switches the width
     * reserved from the screen from 90dp to 40dp before dividing by three.
     */
    boolean compactLayout;
    TextView loadingText;
    GoodsFetcher imageSizeCache;
    /**
     * When true, getItemCount counts the loading row; display mode 11 ignores this flag.
     */
    boolean showFooter = true;

    /**
     * The boolean argument becomes compactLayout. The loading row holder is built once here,
     * before any row is laid out, so setLoadingVisible and setFooterLoading can be called right
     * after construction. Every later -13 row reuses this same holder instance.
     */
    public ProductListAdapter(Context context, boolean z) {

        this.context = context;
        items = new ArrayList<JSONObject>();
        hotItems = new ArrayList<JSONObject>();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setPrompt((CharSequence) "获取资料中...");
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        // Both option sets are built once and shared by every bind of every holder.
        imageOptions = buildImageOptions(R.drawable.mmrr);
        imageOptionsAlt = buildImageOptions(R.drawable.mmrr2);
        compactLayout = z;
        loadingHolder = new LoadingHolder(inflater.inflate(R.layout.jijvjiazai, parent, false));
        imageSizes = new HashMap<>();

    }

    /**
     * Acts on the root view of the single shared loading row. GONE also removes the view from
     * layout, so the row takes no height, whereas VISIBLE restores it.
     */
    public void setLoadingVisible(boolean z) {

        if (z) {
            loadingHolder.loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingHolder.loadingView.setVisibility(View.GONE);
        }

    }

    /**
     * The drawable id i is used as the placeholder for the loading, empty-URI and failed states.
     * Decoded images are kept in the memory and disk caches, EXIF orientation is not applied, and
     * bitmaps are decoded with Bitmap.Config.ALPHA_8.
     */
    public DisplayImageOptions buildImageOptions(int i) {

        return new DisplayImageOptions.Builder().showImageOnLoading(i).showImageForEmptyUri(i).showImageOnFail(
                i).cacheInMemory(true).cacheOnDisk(true).considerExifParams(false).bitmapConfig(Bitmap.Config.ALPHA_8).build();

    }

    /**
     * Starts from items plus hotItems, then either caps the total at six in mode 11 or adds the
     * loading row and the extra row. Example: 4 items and 5 hotItems give 9. Mode 11 returns 6.
     * Mode 0 with showFooter true and hasExtraItem false returns 10, and with hasExtraItem also
     * true returns 11.
     */
    @Override public int getItemCount() {
        int size = items.size() + hotItems.size();

        // display mode 11 shows at most six items and no footer
        if (displayMode == 11) {
            size = items.size() + hotItems.size();
            if (size > 6) {
                size = 6;
            }
        } else {
            if (showFooter) {
                size += 1;
            }
            // Only reached outside mode 11, so the extra row never appears in that mode.
            size += (hasExtraItem ? 1 : 0);
        }
        return size;
    }

    /**
     * Positions split four ways. The position equal to the combined size is the loading row, later
     * positions are the footer row, positions below items.size() take their type from the row's
     * JSON, and every remaining position is a hotItems row typed by displayMode.
     */
    @Override public int getItemViewType(int i) {
        int displayType = -99;
        int size = items.size() + hotItems.size();
        if (i == size) {
            return -13;
        }
        if (i > size) {
            return -78;
        }
        if (i < items.size()) {
            // isNull is true both when "hunhe" is absent and when it holds JSON null; only then is
            // "type" consulted.
            if (items.get(i).isNull("hunhe")) {
                // optInt gives 0 for a missing or non-numeric "type", and 0 is turned into -99, so
                // such rows fall through to ProductHolder. Example: {"type":1} gives 1 and a
                // BrandHolder, {"type":-14} gives an ImageHolder and {"type":-15} gives a
                // ListHolder.
                displayType = items.get(i).optInt("type");
                if (displayType == 0) {
                    displayType = -99;
                }
                return displayType;
            }
            // A present "hunhe" takes precedence over "type", and its value is used as the view
            // type without any check. A code that onCreateViewHolder does not list ends up as a
            // ProductHolder.
            return items.get(i).optInt("hunhe");
        } else if (displayMode == 0) {
            return -99;
        } else {
            if (displayMode == 1) {
                return -98;
            }
            if (displayMode == 2) {
                return -97;
            }
            if (displayMode == 3) {
                return -96;
            }
            if (displayMode == 4) {
                return -95;
            }
            if (displayMode == 5) {
                // hotItems is indexed from zero after items. With 3 items, position 4 reads
                // hotItems.get(1); a positive "type" on that row gives the horizontal strip code,
                // and zero or a negative value gives the single-goods layout.
                return hotItems.get(i - items.size()).optInt("type") > 0 ? -941 : -94;
            }
            if (displayMode == 6) {
                return hotItems.get(i - items.size()).optInt("type") > 0 ? -931 : -93;
            }
            if (displayMode == 9) {
                return -90;
            }
            if (displayMode == 10 || displayMode == 11) {
             return -89;
            }

            // Modes 7 and 8, values above 11 and negative values reach here and get the default
            // goods row.
            return -99;
        }
    }

    /**
     * Splits positions the same way getItemViewType does. Positions past the loading row are not
     * bound here, so this method never touches footerHolder's content.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int size = items.size() + hotItems.size();
        // The loading row is bound with an empty JSONObject, so its bindData only records the
        // position tag.
        if (i == size) {
            ((BaseViewHolder) viewHolder).bindData(new JSONObject(), i);
        } else if (i < items.size()) {
            ((BaseViewHolder) viewHolder).bindData(items.get(i), i);
        } else if (i < size) {
            ((BaseViewHolder) viewHolder).bindData(hotItems.get(i - items.size()), i);
        }
    }

    /**
     * Codes -13 and -78 return the same shared holder instances on every call, so each of those
     * rows can be attached at only one place in the list at a time. Every other code inflates a
     * fresh layout and builds a new holder.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (i) {
            // Codes -941 and -931 come only from hotItems rows in modes 5 and 6 whose "type" is
            // positive. The two holders use the same layout and differ only in the nested
            // adapter's itemViewType and in their item decoration.
            case -941:
                return new HorizontalListHolderA(inflater.inflate(R.layout.leibie_list2_dongdongqiang, viewGroup, false));
            case -931:
                return new HorizontalListHolderB(inflater.inflate(R.layout.leibie_list2_dongdongqiang,viewGroup, false));
            case -98:
                return new RankHolder(inflater.inflate(R.layout.xblist22, viewGroup, false));
            case -97:
                return new ZszHolder(inflater.inflate(R.layout.xblist22_zsz, viewGroup, false));
            case -96:
                return new DailyDealHolder(inflater.inflate(R.layout.xblist22_meiribanjia,viewGroup, false));
            // Modes 3 and 4 share DailyDealHolder and differ only in the inflated layout, in the
            // same way that -94 and -93 both build a DongdongHolder.
            case -95:

                return new DailyDealHolder(inflater.inflate(R.layout.xblist22_meiribanjia2,viewGroup, false));
            case -94:
                return new DongdongHolder(inflater.inflate(R.layout.xblist22_dongdongqiang, viewGroup, false));
            case -93:
                return new DongdongHolder(inflater.inflate(R.layout.xblist22_dongdongqiang2, viewGroup, false));
            case -90:
                return new BrandCardHolder(inflater.inflate(R.layout.xblist22_pinpai2, viewGroup, false));
            case -89:
                return new MmqHolder(inflater.inflate(R.layout.xblist22_mmq, viewGroup, false));
            case -78:
                return footerHolder;
            case -16:
                // The row view is a bare TextView created in code, with no layout file; TextHolder
                // sets its colours, size and padding itself.
                return new TextHolder(new TextView(context));
            case -15:
                return new ListHolder(inflater.inflate(R.layout.leibie_list2, viewGroup, false));
            case -14:
                return new ImageHolder(inflater.inflate(R.layout.shouye_tu, viewGroup, false));
            case -13:
                return loadingHolder;
            case 1:
                return new BrandHolder(inflater.inflate(R.layout.ok_list_pinpai2, viewGroup, false));
            // Handles -99 and every code not listed above, including unknown "hunhe" values. It
            // inflates the same layout that RankHolder uses.
            default:
                return new ProductHolder(inflater.inflate(R.layout.xblist22, viewGroup, false));
        }
    }

    /**
     * Returns the window width in pixels, measured once and then served from cachedWidth, so a
     * later rotation does not change the result. context must be an Activity, or the cast below
     * throws ClassCastException.
     */
    public int getScreenWidth() {

        if (cachedWidth != 0) {
            return cachedWidth;
        }
        // The measurement goes through getDefaultDisplay().getMetrics, which fills the
        // DisplayMetrics passed to it; only widthPixels is kept.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        cachedWidth = displayMetrics.widthPixels;
        return cachedWidth;
    }

    /**
     * Works on the views that LoadingHolder captured. true shows the spinner next to the loading
     * message; false hides the spinner and shows the end-of-list message.
     */
    public void setFooterLoading(boolean z) {

        if (z) {
            loadingBar.setVisibility(View.VISIBLE);
            loadingText.setText("　加载中...　　　");
        } else {
            loadingBar.setVisibility(View.GONE);
            loadingText.setText("没有更多宝贝了");
        }
    }

    /**
     * Marks every currently counted row as changed, so each one is rebound. It reports no
     * insertions or removals, so a change in the length of items or hotItems needs a different
     * notify call.
     */
    public void refreshItems() {
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * footerHolder must be assigned before this is called, or the call dereferences null.
     */
    @Override public final Okjingdongrongqi getHolder() {
        return footerHolder.getContainer();
    }

    /**
     * Handles items rows of type 1. It shows a single title line from "biaoti", coloured red in
     * the constructor, and sets no click handler.
     */
    class BrandHolder extends BaseViewHolder {
        View itemView;
        TextView titleText;

        public BrandHolder(View view) {

            super(view);
            itemView = view;
            titleText = (TextView) view.findViewById(R.id.text);
            titleText.setTextColor(Color.parseColor("#FF0000"));
        }

        @Override public void bindData(JSONObject jSONObject, int i) {

            // This holder tags its view with the position as a String, whereas ProductHolder and
            // most goods holders tag with an Integer.
            itemView.setTag(new StringBuilder().append(i).toString());
            titleText.setText(jSONObject.optString("biaoti"));
        }

        @Override public void bindMap(Map<String, String> map, int i) {

            itemView.setTag(new StringBuilder().append(i).toString());
        }

    }

    public interface OnItemSelectListener {

        void onItemSelected(int i);

        /** The same selection under the name the picture rows use. */
        default void onItemClick(int i) {
            onItemSelected(i);
        }
    }

    /**
     * The adapter creates one instance in its constructor. That constructor copies the progress
     * bar and message view into the adapter's fields, so the adapter can switch the footer state
     * without going through bindData.
     */
    class LoadingHolder extends BaseViewHolder {
        public View loadingView;

        public LoadingHolder(View view) {

            super(view);
            loadingView = view;
            loadingBar = (MaterialProgressBarx) view.findViewById(R.id.jrt_loading_icon);
            loadingText = (TextView) view.findViewById(R.id.jrt_jiazaitishi);
        }

        @Override public void bindMap(Map<String, String> map, int i) {

            loadingView.setTag(Integer.valueOf(i));
        }

        @Override public void bindData(JSONObject jSONObject, int i) {

            loadingView.setTag(Integer.valueOf(i));
        }

    }

    /**
     * Default goods row. It shows the picture, the title with an optional platform prefix, the
     * sales count, a commission badge, a rank line, the price from HomeFeedAdapter.formatPriceText
     * and a coupon badge.
     */
    class ProductHolder extends BaseViewHolder {
        final ProductListAdapter adapter = ProductListAdapter.this;

        private TextView commissionText;
        View commissionBg;
        private TextView couponText;
        View couponBg;
        ImageView avatar;
        View lineView;
        private TextView originalPriceText;
        private TextView priceText;
        View root;
        private TextView salesText;
        private TextView shopNameText;
        private ImageView shopImage;
        View videoIcon;
        View baoyouView;
        private TextView rankText;
        private TextView titleText;

        public ProductHolder(View view) {


            super(view);
            root = view;
            avatar = (ImageView) view.findViewById(R.id.avater);
            titleText = (TextView) view.findViewById(R.id.biaoti);
            priceText = (TextView) view.findViewById(R.id.xianjia);
            couponText = (TextView) view.findViewById(R.id.xianjia3);
            this.commissionText = (TextView) view.findViewById(R.id.jrt_yjjfs);
            originalPriceText = (TextView) view.findViewById(R.id.yuanjia);
            salesText = (TextView) view.findViewById(R.id.yuexiao);
            this.lineView = view.findViewById(R.id.ls);
            commissionBg =  view.findViewById(R.id.jrt_yjjfs_bj);
            videoIcon =  view.findViewById(R.id.view_detail_head_item_videoIv);
            couponBg =  view.findViewById(R.id.quan_bj);
            shopNameText = (TextView) view.findViewById(R.id.dianpu);
            shopImage = (ImageView) view.findViewById(R.id.dianpu_img);
            rankText = (TextView) view
                    .findViewById(R.id.pai_ji);
            baoyouView = view.findViewById(R.id.xj_baoyou);
        }

        @Override public void bindMap(Map<String, String> map, int i) {


            this.root.setTag(Integer.valueOf(i));
        }

        /**
         * Reads image, title, is_tmall, is_video, sell_num, good_ratio, price, original_price,
         * coupon_value and good_isqgby. The opt getters turn a missing field into "", 0 or NaN
         * instead of throwing, so a sparse row still binds.
         */
        @Override public void bindData(JSONObject jSONObject, int i) {


            this.root.setTag(Integer.valueOf(i));
            if (jSONObject.optInt("is_video") == 1) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
            String imageUrl = jSONObject.optString("image");
            // The avatar's tag holds the URL last requested for it and starts as "" so that
            // toString cannot fail. When a recycled view is rebound with the same URL the load is
            // skipped, and a different URL starts a new load into the same view.
            if (avatar.getTag() == null) {
                avatar.setTag("");
            }
            if (!imageUrl.equals(avatar.getTag().toString())) {
                imageLoader.displayImage(imageUrl, avatar, imageOptions);
            }
            avatar.setTag(imageUrl);
            // Both shop views are hidden for this row type. The null check lets a layout without a
            // shop name view skip the block, but when shopNameText exists, shopImage must exist
            // too.
            if (shopNameText != null) {
                shopImage.setVisibility(View.GONE);
                shopNameText.setVisibility(View.GONE);

            }
            salesText.setText("月销" + jSONObject.optString("sell_num"));

            String platformType;
            String titleWithTag = jSONObject.optString("title");
            // While the prefix is enabled, is_tmall equal to 1 picks the first bracketed tag and
            // any other value, including a missing field, picks the second. TextUtil.setTitleText
            // then renders the combined text.
            if (!hidePlatformTag) {
                platformType = jSONObject.optInt("is_tmall") == 1 ? "[天猫]" : "[淘宝]";
                titleWithTag = new StringBuilder(String.valueOf(platformType)).append(jSONObject.optString("title")).toString();
              }
            TextUtil.setTitleText(titleText, titleWithTag);

            // The view is toggled from good_isqgby only while the global application.freeShipping
            // flag is on. With the flag off, its visibility stays as the layout or an earlier bind
            // left it.
            if (baoyouView != null && application.freeShipping) {
                baoyouView.setVisibility(jSONObject.optInt("good_isqgby") == 1 ? View.VISIBLE : View.GONE);
            }
            // An empty result from formatBrokerageRate hides the whole commission background; any
            // other result is shown prefixed with the ¥ sign.
            String formatBrokerageRate = DouquanListLoader.formatBrokerageRate(jSONObject.optDouble("good_ratio"),
                    jSONObject.optDouble("price"));
            if (formatBrokerageRate.length() == 0) {
                commissionBg.setVisibility(View.GONE);
            } else {
                commissionBg.setVisibility(View.VISIBLE);
                commissionText.setText("¥" + formatBrokerageRate);
            }


            // The rank text is shown only when formatPaiCount returns a non-empty string and is
            // hidden otherwise. original_price is passed as both the first and the third argument.
            String formatPaiCount = HomeFeedAdapter.formatPaiCount(Double.valueOf(jSONObject.optDouble("original_price")), Double.valueOf(
                    jSONObject.optDouble("coupon_value")), Double.valueOf(jSONObject.optDouble("original_price")),
                    Double.valueOf(jSONObject.optDouble("price")));
            if (rankText != null) {
                if (formatPaiCount.length() > 0) {
                    rankText.setText(formatPaiCount);

                    rankText.setVisibility(View.VISIBLE);
                } else {
                    rankText.setVisibility(View.GONE);
                }
            }

            priceText.setText(HomeFeedAdapter.formatPriceText(Double.valueOf(jSONObject.optDouble("original_price")), Double.valueOf(
                            jSONObject.optDouble("coupon_value")),
                    Double.valueOf(jSONObject.optDouble("original_price")), Double.valueOf(jSONObject.optDouble("price"))));

            // The coupon value falls back to 0.0 when missing. The '#0.0' pattern yields one
            // decimal, so 5 gives "5.0" and 12.5 gives "12.5". StringHelper.replace is asked to
            // drop ".0", and the result is parsed again: a value that reads as zero hides the
            // badge, and any other value shows it with that text.
            DecimalFormat decimalFormat = new DecimalFormat("#0.0");
            try {
                double parseDouble = Double.parseDouble(new StringBuilder(
                        String.valueOf(jSONObject.optDouble("coupon_value", 0.0d))).toString()
                );
                String format = StringHelper.replace(decimalFormat.format(parseDouble), ".0", "");
                if (Double.parseDouble(format) == 0.0d) {
                    couponBg.setVisibility(View.GONE);
                } else {
                    couponBg.setVisibility(View.VISIBLE);
                }
                couponText.setText(format);
            } catch (NumberFormatException e) {
                // When either parse fails, the badge is hidden, but couponText keeps whatever an
                // earlier bind wrote.
                e.printStackTrace();
                couponBg.setVisibility(View.GONE);
            }


            // A new listener is built on every bind, so a click carries the JSON of the row now
            // shown rather than the row this recycled view held before.
            this.root.setOnClickListener(new ListClickListener(this, jSONObject));
        }

    }

    /**
     * Picture row for items rows of type -14, built from the row's "img" URL after
     * ImageUrls.withImageSuffix has processed it.
     */
    class ImageHolder extends BaseViewHolder {
        final ProductListAdapter adapter = ProductListAdapter.this;

        View root;
        ScaleImageView image;

        public ImageHolder(View view) {
            super(view);
            root = view;
            image = (ScaleImageView) view.findViewById(R.id.img);
        }

        @Override public void bindMap(Map<String, String> map, int i) {

            this.root.setTag(Integer.valueOf(i));
        }

        @Override public void bindData(JSONObject jSONObject, int i) {


            this.root.setTag(Integer.valueOf(i));
            try {
                // getString throws JSONException when "img" is missing. The catch at the end then
                // skips the rest of the bind, including the click handler, so the view keeps the
                // listener and picture of its previous row.
                String withImageSuffix = ImageUrls.withImageSuffix(jSONObject.getString("img"));
                this.root.setOnClickListener(new PositionClickListener2(this, jSONObject));
                ImageSize imageSize = null;
                try {
                    imageSize = imageSizes.get(withImageSuffix);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no stored size, the image fills the width (-1 is MATCH_PARENT), wraps its
                // height (-2) and has autoScale on. With a stored size, that exact pixel width and
                // height are applied and autoScale is off. The casts require the image's parent to
                // be a LinearLayout, and only JSONException is caught here.
                if (imageSize == null) {
                    image.autoScale = true;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.image.getLayoutParams();
                    layoutParams.width = -1;
                    layoutParams.height = -2;
                    this.image.setLayoutParams(layoutParams);
                } else {
                    image.autoScale = false;
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.image.getLayoutParams();
                    layoutParams2.width = imageSize.width;
                    layoutParams2.height = imageSize.height;
                    image.setLayoutParams(layoutParams2);
                }
                // Same URL-in-tag check as the goods holders, keyed on the suffixed URL. An
                // ImageLoadListener2 built for this holder receives the callbacks of each new
                // load.
                if (image.getTag() == null) {
                    image.setTag("");
                }
                if (!image.getTag().toString().equals(withImageSuffix)) {
                    ImageLoader.getInstance().displayImage(withImageSuffix, image, imageOptionsAlt, new ImageLoadListener2(this));
                }
                image.setTag(withImageSuffix);

            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }

    }

    /**
     * Centred single-line grey-on-pink text row for type -16. A CountdownHandler drives it, using
     * the value that bindData stores in countValue.
     */
    class TextHolder extends BaseViewHolder {

        int countValue = 0;
        TextView textView;
        ActivityHandler refreshTimer;

        public TextHolder(View view) {

            super(view);
            textView = (TextView) view;
            textView.setBackgroundColor(Color.parseColor("#FFEBE2"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setPadding(0, AppUtil.dpToPx(10), 0, AppUtil.dpToPx(10));
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER);
            // The view's context is cast to Activity, so this holder can only be created from an
            // Activity context.
            refreshTimer = new CountdownHandler(this,(Activity) textView.getContext());
        }

        @Override public void bindData(JSONObject jSONObject, int i) {

            textView.setTag(new StringBuilder().append(i).toString());
            // countValue is not shown here; the handler reads it. A missing "daojinshi" field
            // gives 0.
            countValue = jSONObject.optInt("daojinshi");
            // Clearing any queued message 0 before sending a new one keeps a rebind from leaving a
            // second message queued for the same holder.
            refreshTimer.removeMessages(0);
            refreshTimer.sendEmptyMessage(0);
        }

        @Override public void bindMap(Map<String, String> map, int i) {

            textView.setTag(new StringBuilder().append(i).toString());

        }

    }

    /**
     * Sale goods row for hotItems in modes 5 and 6 whose "type" is not positive. Compared with
     * ProductHolder, it adds an expiry line, a sold-count line and an optional image tag in front
     * of the title.
     */
    class DongdongHolder extends BaseViewHolder {
        final ProductListAdapter adapter = ProductListAdapter.this;
        private TextView commissionText;
        View commissionBg;
        View couponBg;
        ImageView avatar;
        private TextView expireText;
        View lineView;
        private TextView originalPriceText;
        private TextView priceText;
        View root;
        private TextView rankText;
        private TextView salesText;
        private TextView shopNameText;
        private TextView subTitleText;
        View videoIcon;
        View baoyouView;
        private TextView titleText;

        public DongdongHolder(View view) {
            super(view);
            root = view;
            avatar = (ImageView) view.findViewById(R.id.avater);
            this.titleText = (TextView) view.findViewById(R.id.biaoti);
            // The view ids map differently from ProductHolder: xianjia becomes subTitleText and
            // xianjia3 becomes priceText.
            this.subTitleText = (TextView) view.findViewById(R.id.xianjia);
            this.priceText = (TextView) view.findViewById(R.id.xianjia3);
            this.commissionText = (TextView) view.findViewById(R.id.jrt_yjjfs);
            this.originalPriceText = (TextView) view.findViewById(R.id.yuanjia);
            this.salesText = (TextView) view.findViewById(R.id.yuexiao);
            this.lineView = view.findViewById(R.id.ls);
            this.commissionBg = view.findViewById(R.id.jrt_yjjfs_bj);
            this.videoIcon = view.findViewById(R.id.view_detail_head_item_videoIv);
            this.couponBg = view.findViewById(R.id.quan_bj);
            this.shopNameText = (TextView) view.findViewById(R.id.dianpu);
            this.expireText = (TextView) view.findViewById(R.id.daoqi);
            this.rankText = (TextView) view.findViewById(R.id.pai_ji);
            baoyouView = view.findViewById(R.id.xj_baoyou);
        }

        @Override
        public void bindMap(Map<String, String> map, int i) {
            root.setTag(i);
        }

        /**
         * Reads image, title, is_video, new_words, word, sell_num, huodong_type, good_ratio, price
         * and coupon_value. There is no platform prefix here, and hidePlatformTag does not change
         * the title.
         */
        @Override
        public void bindData(JSONObject jSONObject, int i) {
            root.setTag(i);
            if (jSONObject.optInt("is_video") == 1) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }

            String imageUrl = jSONObject.optString("image");
            if (avatar.getTag() == null) {
                avatar.setTag("");
            }
            if (!imageUrl.equals(avatar.getTag().toString())) {
                imageLoader.displayImage(imageUrl, avatar, imageOptions);
            }

            avatar.setTag(imageUrl);

            // When the layout has the view, it shows "new_words" if that is non-empty and is
            // hidden otherwise.
            if (shopNameText != null) {
                if (jSONObject.optString("new_words").length() > 0) {
                    shopNameText.setText(jSONObject.optString("new_words"));
                    shopNameText.setVisibility(View.VISIBLE);
                } else {
                    shopNameText.setVisibility(View.GONE);
                }
            }

            // expireText shows "word" as given; the sold count places "sell_num" between a fixed
            // prefix and suffix.
            this.expireText.setText(jSONObject.optString("word"));
            this.salesText.setText("已抢" + jSONObject.optString("sell_num") + "件");
            // huodong_type "3" or "2" puts an <img> tag in front of the title, with a drawable
            // resource id written as a number in its src. Html.fromHtml hands that src to
            // DongdongImageGetter when it renders the title. Any other value adds no tag.
            String str = jSONObject.optString("huodong_type").equals("3") ? "<img src='" + R.drawable.icon_goods_tag_mrbj_ju + "'>" : (
                    jSONObject.optString("huodong_type").equals("2") ? "<img src='" + R.drawable.icon_goods_tag_mrbj_qiang + "'>" : "");
            String titleWithTag = new StringBuilder(String.valueOf(str)).append(jSONObject.optString("title")).toString();
            if (!hidePlatformTag) {
                titleWithTag = new StringBuilder(String.valueOf(str)).append(jSONObject.optString("title")).toString();
              }
            titleText.setText(Html.fromHtml(titleWithTag, new DongdongImageGetter(this), null));
            if (baoyouView != null && application.freeShipping) {
                baoyouView.setVisibility(jSONObject.optInt("good_isqgby") == 1 ? View.VISIBLE : View.GONE);
            }
            String formatBrokerageRate = DouquanListLoader.formatBrokerageRate(jSONObject.optDouble("good_ratio"), jSONObject.optDouble("price"));
            if (formatBrokerageRate.length() == 0) {
                commissionBg.setVisibility(View.GONE);
            } else {
                commissionBg.setVisibility(View.VISIBLE);
                commissionText.setText("¥" + formatBrokerageRate);
            }
            HomeFeedAdapter.formatPaiCount(Double.valueOf(jSONObject.optDouble("original_price")), Double.valueOf(
                    jSONObject.optDouble("coupon_value")), Double.valueOf(jSONObject.optDouble("original_price")),
                    Double.valueOf(jSONObject.optDouble("price")));

            // Unlike the other goods rows, this price is the "price" string exactly as received,
            // with no formatting.
            this.subTitleText.setText(jSONObject.optString("price"));
            DecimalFormat decimalFormat = new DecimalFormat("#0.0");
            try {
                double parseDouble = Double.parseDouble(new StringBuilder(
                        String.valueOf(jSONObject.optDouble("coupon_value", 0.0d))).toString()
                );
                // Same zero check as ProductHolder's coupon badge. The formatted coupon value goes
                // into priceText, which is the view with id xianjia3.
                String format = StringHelper.replace(decimalFormat.format(parseDouble), ".0", "");
                if (Double.parseDouble(format) == 0.0d) {
                    couponBg.setVisibility(View.GONE);
                } else {
                    couponBg.setVisibility(View.VISIBLE);
                }
                this.priceText.setText(format);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                couponBg.setVisibility(View.GONE);
            }

            // The listener is rebuilt with this row's JSON on every bind, as in the other goods
            // holders.
            this.root.setOnClickListener(new DongdongClickListener(this, jSONObject));
        }

    }

    /**
     * Horizontal strip of goods for mode 5 hotItems rows with a positive "type": a red title above
     * a nested RecyclerView that lists the row's "list" array.
     */
    class HorizontalListHolderA extends BaseViewHolder {
        LinearLayoutManager layoutManager;
        String lastJson = "";
        ProductAdapter2 listAdapter;
        RecyclerView listView;
        TextView titleText;
        RelativeLayout container;
        View root;

        public HorizontalListHolderA(View view) {

            super(view);
            root = view;
            container = (RelativeLayout) view.findViewById(R.id.root);
            titleText = (TextView) view.findViewById(R.id.text);
            titleText.setTextColor(Color.parseColor("#FF0000"));
            // b is the cell width handed to ProductAdapter2: the screen width less 90dp divided by
            // three, or less 40dp with compactLayout. The container is b plus 90dp tall. Example:
            // on a 1080px screen where dpToPx(90) returns 270, b is 270 and the height is 540.
            int b;
            if (!compactLayout) {
                b = (getScreenWidth() - AppUtil.dpToPx(90)) / 3;
                int b2 = b + AppUtil.dpToPx(90);
                try {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
                    layoutParams.height = b2;
                    container.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                b = (getScreenWidth() - AppUtil.dpToPx(40)) / 3;
                int b3 = b + AppUtil.dpToPx(90);
                try {
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) container.getLayoutParams();
                    layoutParams2.height = b3;
                    container.setLayoutParams(layoutParams2);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

            }
            // The nested list is built in code and fills the container (-1 is MATCH_PARENT).
            // AppUtils.disableItemAnimations is applied to it, and it uses a horizontal
            // HorizontalLayoutManager.
            listView = new RecyclerView(context);
            AppUtils.disableItemAnimations(listView);
            layoutManager = new HorizontalLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            listAdapter = new ProductAdapter2(context, compactLayout, b);
            // Apart from the item decoration, this itemViewType value is the only difference from
            // HorizontalListHolderB.
            listAdapter.itemViewType = 1;
            listView.setAdapter(listAdapter);
            listView.addItemDecoration(new HorizontalItemDecorationA(this));
            listView.setLayoutManager(layoutManager);
            container.addView(listView, -1, -1);
        }

        /**
         * Rebuilds the nested list only when the serialized "list" differs from the one bound
         * last. Rebinding the same row therefore leaves the nested adapter untouched.
         */
        @Override public void bindData(JSONObject jSONObject, int i) {

            root.setTag(new StringBuilder().append(i).toString());
            try {
                titleText.setText(jSONObject.optString("title"));
                // getJSONArray throws when "list" is missing. The catch then leaves the new title
                // in place and everything else, including lastJson, as it was.
                JSONArray jSONArray = jSONObject.getJSONArray("list");

                if (!lastJson.equals(jSONArray.toString())) {
                    // An empty list hides the container, and the nested adapter keeps its previous
                    // entries until a non-empty list arrives.
                    if (jSONArray.length() == 0) {
                        container.setVisibility(View.GONE);
                    } else {
                        container.setVisibility(View.VISIBLE);
                        // The nested adapter gets the whole row object, and its items list is
                        // replaced with a new list rather than cleared. That list is filled
                        // completely before refreshItems is called.
                        listAdapter.product = jSONObject;

                        listAdapter.items = new ArrayList<JSONObject>();
                        int length = jSONArray.length();
                        for (int i2 = 0; i2 < length; i2++) {
                            listAdapter.items.add(jSONArray.getJSONObject(i2));
                        }
                        listAdapter.refreshItems();
                    }
                }
                // Also recorded for an empty list, so a repeat of the same empty list is skipped
                // too.
                lastJson = jSONArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override public void bindMap(Map<String, String> map, int i) {

            root.setTag(new StringBuilder().append(i).toString());
        }

    }

    /**
     * Same as HorizontalListHolderA, for mode 6 hotItems rows with a positive "type". It uses
     * nested itemViewType 2 and HorizontalItemDecorationB.
     */
    class HorizontalListHolderB extends BaseViewHolder {
        LinearLayoutManager layoutManager;
        String lastJson = "";
        ProductAdapter2 listAdapter;
        RecyclerView listView;
        TextView titleText;
        RelativeLayout container;
        View root;
        public HorizontalListHolderB(View view) {
            super(view);
            root = view;
            container = (RelativeLayout) view.findViewById(R.id.root);
            titleText = (TextView) view.findViewById(R.id.text);
            titleText.setTextColor(Color.parseColor("#FF0000"));
            int b;
            if (!compactLayout) {
                b = (getScreenWidth() - AppUtil.dpToPx(90)) / 3;
                int b2 = b + AppUtil.dpToPx(90);
                try {

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
                    layoutParams.height = b2;
                    container.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                b = (getScreenWidth() - AppUtil.dpToPx(40)) / 3;
                int b3 = b + AppUtil.dpToPx(90);
                try {
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) container.getLayoutParams();
                    layoutParams2.height = b3;
                    container.setLayoutParams(layoutParams2);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            listView = new RecyclerView(context);
            AppUtils.disableItemAnimations(listView);
            layoutManager = new HorizontalLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            listAdapter = new ProductAdapter2(context, compactLayout, b);
            listAdapter.itemViewType = 2;
            listView.setAdapter(listAdapter);
            listView.addItemDecoration(new HorizontalItemDecorationB(this));
            listView.setLayoutManager(layoutManager);
            container.addView(listView, -1, -1);
        }

        /**
         * Same rule as HorizontalListHolderA.bindData: the nested list is rebuilt only when the
         * serialized "list" changes, and an empty list hides the container.
         */
        @Override public void bindData(JSONObject jSONObject, int i) {

            root.setTag(new StringBuilder().append(i).toString());
            try {
                titleText.setText(jSONObject.optString("title"));
                JSONArray jSONArray = jSONObject.getJSONArray("list");

                if (!lastJson.equals(jSONArray.toString())) {
                    if (jSONArray.length() == 0) {
                        container.setVisibility(View.GONE);
                    } else {
                        container.setVisibility(View.VISIBLE);
                        listAdapter.product = jSONObject;
                        listAdapter.items = new ArrayList<JSONObject>();
                        int length = jSONArray.length();
                        for (int i2 = 0; i2 < length; i2++) {
                            listAdapter.items.add(jSONArray.getJSONObject(i2));
                        }
                        listAdapter.refreshItems();
                    }
                }
                lastJson = jSONArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @Override public void bindMap(Map<String, String> map, int i) {
            root.setTag(new StringBuilder().append(i).toString());
        }

    }

    /**
     * Brand card for hotItems in mode 9. It shows a logo, the brand name, an optional label, a
     * combined label line, the recent sales and three brand entries from "hotPush".
     */
    class BrandCardHolder extends BaseViewHolder {
        final ProductListAdapter adapter = ProductListAdapter.this;

        private TextView labelText;
        private ImageView logo;
        private TextView nameText;
        View root;
        private TextView salesText;
        private TextView subNameText;
        private XOkpinpai brandView1;
        private XOkpinpai brandView2;
        private XOkpinpai brandView3;

        public BrandCardHolder(View view) {
            super(view);
            root = view;
            logo = (ImageView) view.findViewById(R.id.logo);
            nameText = (TextView) view.findViewById(R.id.biaoti);
            subNameText = (TextView) view.findViewById(R.id.xbiaoti);
            salesText = (TextView) view.findViewById(R.id.yishou);
            labelText = (TextView) view.findViewById(R.id.fbiaoti);
            brandView1 = (XOkpinpai) view.findViewById(R.id.pinpai1);
            brandView2 = (XOkpinpai) view.findViewById(R.id.pinpai2);
            brandView3 = (XOkpinpai) view.findViewById(R.id.pinpai3);
        }

        @Override public void bindMap(Map<String, String> map, int i) {

            root.setTag(Integer.valueOf(i));
        }

        @Override public void bindData(JSONObject jSONObject, int i) {

            root.setTag(Integer.valueOf(i));

            String imageUrl = jSONObject.optString("brandLogo");

            // The logo's tag keeps the URL last requested, so a rebind with the same brandLogo
            // skips the load.
            if (logo.getTag() == null) {
                logo.setTag("");
            }
            if (!imageUrl.equals(logo.getTag().toString())) {
                imageLoader.displayImage(imageUrl, logo, imageOptions);
            }
            logo.setTag(imageUrl);
            nameText.setText(jSONObject.optString("brandName"));
            String optString = jSONObject.optString("label");
            // A non-empty "label" is shown in subNameText; an empty or missing one hides that
            // view.
            if (optString.length() > 0) {
                subNameText.setText(optString);
                subNameText.setVisibility(View.VISIBLE);
            } else {
                subNameText.setVisibility(View.GONE);
            }
            // optString is reused from here on for the text of the first label. A missing
            // brandLabelOne object, or one with no keys, leaves it empty.
            optString = "";
            JSONObject optJSONObject = jSONObject.optJSONObject("brandLabelOne");
            if (optJSONObject == null) {
                optJSONObject = new JSONObject();
            }
            if (optJSONObject.length() > 0) {
                optString = optJSONObject.optString("val");
            }
            String secondLabel = "";
            optJSONObject = jSONObject.optJSONObject("brandLabelTwo");
            if (optJSONObject == null) {
                optJSONObject = new JSONObject();
            }
            if (optJSONObject.length() > 0) {
                secondLabel = optJSONObject.optString("val");
            }
            // Two non-empty labels are joined with " | ", a single non-empty one is shown alone,
            // and none hides the line. Example: "A" and "B" give "A | B", "A" and "" give "A", ""
            // and "B" give "B".
            if (optString.length() <= 0 || secondLabel.length() <= 0) {
                if (optString.length() + secondLabel.length() == 0) {
                    labelText.setVisibility(View.GONE);
                } else {
                    labelText.setText(new StringBuilder(String.valueOf(optString)).append(secondLabel).toString());
                    labelText.setVisibility(View.VISIBLE);
                }
            } else {
                labelText.setText(new StringBuilder(String.valueOf(optString)).append(" | ").append(secondLabel).toString());
                labelText.setVisibility(View.VISIBLE);
            }
            // A missing hotPush becomes an empty array, so the three optJSONObject calls below
            // return null instead of throwing.
            JSONArray optJSONArray = jSONObject.optJSONArray("hotPush");
            if (optJSONArray == null) {
                optJSONArray = new JSONArray();
            }

            DecimalFormat decimalFormat = new DecimalFormat("#0.0");
            String optString2 = jSONObject.optString("recentSale");
            // five or more digits are shown in units of ten thousand
            if (optString2.length() > 4) {
                // parseDouble throws NumberFormatException on non-numeric text, and nothing here
                // catches it. A recentSale longer than four characters must therefore be numeric.
                double parseDouble = Double.parseDouble(optString2);
                if (Double.isNaN(parseDouble)) {
                    parseDouble = 0.0d;
                }
                // Example: "123456" divided by 10000 is 12.3456, which formats as "12.3" followed
                // by the unit character. Strings of four characters or fewer are shown unchanged.
                optString2 = String.valueOf(decimalFormat.format(parseDouble / 10000.0d)) + "万";
            }
            salesText.setText(optString2);


            // Indexes 0 to 2 fill the three brand views in order; an index past the end of hotPush
            // passes null to setjson.
            brandView1.setjson(optJSONArray.optJSONObject(0));
            brandView2.setjson(optJSONArray.optJSONObject(1));
            brandView3.setjson(optJSONArray.optJSONObject(2));

            root.setOnClickListener(new BrandCardClickListener(this, jSONObject));
        }

    }

    /**
     * Goods row for hotItems in modes 10 and 11. It reads its own field set, including
     * good_main_image, good_title, good_price, good_price_last_coupon and coupon_price, instead of
     * the fields ProductHolder uses.
     */
    class MmqHolder extends BaseViewHolder {
        final ProductListAdapter adapter = ProductListAdapter.this;
        private TextView commissionText;
        View commissionBg;
        private TextView couponText;
        View couponBg;
        ImageView avatar;
        View lineView;
        private TextView originalPriceText;
        private TextView priceText;
        View root;
        private TextView salesText;
        private TextView shopNameText;
        private ImageView shopImage;
        View videoIcon;
        View baoyouView;
        private TextView rankText;
        private TextView titleText;

        public MmqHolder(View view) {
            super(view);
            root = view;
            avatar = (ImageView) view.findViewById(R.id.avater);
            titleText = (TextView) view.findViewById(R.id.biaoti);
            priceText = (TextView) view.findViewById(R.id.xianjia);
            couponText = (TextView) view.findViewById(R.id.xianjia3);
            this.commissionText = (TextView) view.findViewById(R.id.jrt_yjjfs);
            originalPriceText = (TextView) view.findViewById(R.id.yuanjia);
            salesText = (TextView) view.findViewById(R.id.yuexiao);
            this.lineView = view.findViewById(R.id.ls);
            commissionBg =  view.findViewById(R.id.jrt_yjjfs_bj);
            videoIcon =  view.findViewById(R.id.view_detail_head_item_videoIv);
            couponBg =  view.findViewById(R.id.quan_bj);
            shopNameText = (TextView) view.findViewById(R.id.dianpu);
            shopImage = (ImageView) view.findViewById(R.id.dianpu_img);
            rankText = (TextView) view.findViewById(R.id.pai_ji);
            baoyouView = view.findViewById(R.id.xj_baoyou);
        }

        @Override public void bindMap(Map<String, String> map, int i) {
            root.setTag(i);
        }

        @Override public void bindData(JSONObject jSONObject, int i) {
            String imageUrl;
            root.setTag(i);
            // Any non-empty good_vid shows the video icon; is_video is not read here.
            if (jSONObject.optString("good_vid").length() > 0) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
            // The tag keeps the raw good_main_image URL, while the load uses the URL from
            // ImageUrls.toThumbnail300Url. Because the comparison also uses the raw URL, the skip
            // check stays consistent from one bind to the next.
            imageUrl = jSONObject.optString("good_main_image");
            if (avatar.getTag() == null) {
                avatar.setTag("");
            }
            if (!imageUrl.equals(avatar.getTag().toString())) {
                imageLoader.displayImage(ImageUrls.toThumbnail300Url(imageUrl), avatar, imageOptions);
            }
            avatar.setTag(imageUrl);
            // When the layout has the shop name view, it always shows good_short_title here, and
            // the shop image is hidden.
            if (shopNameText != null) {
                shopNameText.setVisibility(View.VISIBLE);
                shopImage.setVisibility(View.GONE);
                shopNameText.setText(jSONObject.optString("good_short_title"));
            }
            if (baoyouView != null && application.freeShipping) {
                baoyouView.setVisibility(jSONObject.optInt("good_isqgby") == 1 ? View.VISIBLE : View.GONE);
            }
            // The original price is shown with the ¥ sign and struck through by
            // AppUtils.setStrikeThrough.
            originalPriceText.setText("¥" + jSONObject.optString("good_price"));
            AppUtils.setStrikeThrough(originalPriceText);
            // good_moth_amount is used whenever the key exists, even if its value is empty;
            // moth_amount is read only when that key is absent.
            salesText.setText("已抢" + (jSONObject.has("good_moth_amount") ? jSONObject.optString("good_moth_amount") :
                    jSONObject.optString("moth_amount")));
            // imageUrl now holds the platform prefix string; the URL is no longer needed once the
            // tag is set.
            imageUrl = jSONObject.optInt("good_istmall") == 1 ? "[天猫]" : "[淘宝]";
            String titleWithTag = jSONObject.optString("good_title");
            if (!hidePlatformTag) {
                imageUrl = jSONObject.optInt("good_istmall") == 1 ? "[天猫]" : "[淘宝]";
                titleWithTag = new StringBuilder(String.valueOf(imageUrl)).append(jSONObject.optString("good_title")).toString();
            }
            TextUtil.setTitleText(titleText, titleWithTag);
            // The presence of buy_brokerage alone decides the commission badge. The double is
            // written through string concatenation, so 2 gives "¥2.0" and 1.5 gives "¥1.5".
            if (jSONObject.has("buy_brokerage")) {
                double optDouble = jSONObject.optDouble("buy_brokerage");
                commissionBg.setVisibility(View.VISIBLE);
                commissionText.setText("¥" + optDouble);
            } else {
                commissionBg.setVisibility(View.GONE);
            }
            // Shown exactly as the good_price_last_coupon string, with no formatting.
            priceText.setText(new StringBuilder(jSONObject.optString("good_price_last_coupon")).toString());
            DecimalFormat decimalFormat = new DecimalFormat("#0.0");
            try {
                // This badge reads coupon_price, defaulting to 0.0 when it is missing, and applies
                // the same zero check as the other goods rows.
                double parseDouble = Double.parseDouble(new StringBuilder(
                        String.valueOf(jSONObject.optDouble("coupon_price", 0.0d))).toString()
                );
                String format = StringHelper.replace(decimalFormat.format(parseDouble), ".0", "");
                if (Double.parseDouble(format) == 0.0d) {
                    couponBg.setVisibility(View.GONE);
                } else {
                    couponBg.setVisibility(View.VISIBLE);
                }
                couponText.setText(format);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                couponBg.setVisibility(View.GONE);
            }
            root.setOnClickListener(new MmqClickListener(this, jSONObject));
        }

    }

    /**
     * Goods row for hotItems in mode 2. It matches ProductHolder except for the shop line, which
     * shows the original price next to an activity image, and for having no rank line.
     */
    class ZszHolder extends BaseViewHolder {
        final ProductListAdapter adapter = ProductListAdapter.this;

        private TextView commissionText;
        View commissionBg;
        private TextView couponText;
        View couponBg;
        ImageView avatar;
        View lineView;
        private TextView originalPriceText;
        private TextView priceText;
        View root;
        private TextView salesText;
        private TextView shopNameText;
        private ImageView shopImage;
        View videoIcon;
        View baoyouView;
        private TextView rankText;
        private TextView titleText;

        public ZszHolder(View view) {

            super(view);
            root = view;
            avatar = (ImageView) view.findViewById(R.id.avater);
            titleText = (TextView) view.findViewById(R.id.biaoti);
            priceText = (TextView) view.findViewById(R.id.xianjia);
            couponText = (TextView) view.findViewById(R.id.xianjia3);
            this.commissionText = (TextView) view.findViewById(R.id.jrt_yjjfs);
            originalPriceText = (TextView) view.findViewById(R.id.yuanjia);
            salesText = (TextView) view.findViewById(R.id.yuexiao);
            this.lineView = view.findViewById(R.id.ls);
            commissionBg = view.findViewById(R.id.jrt_yjjfs_bj);
            videoIcon = view.findViewById(R.id.view_detail_head_item_videoIv);
            couponBg = view.findViewById(R.id.quan_bj);
            shopNameText = (TextView) view.findViewById(R.id.dianpu);
            shopImage = (ImageView) view.findViewById(R.id.dianpu_img);
            rankText = (TextView) view.findViewById(R.id.pai_ji);
            baoyouView = view.findViewById(R.id.xj_baoyou);
        }

        @Override public void bindMap(Map<String, String> map, int i) {

            root.setTag(Integer.valueOf(i));
        }

        @Override public void bindData(JSONObject jSONObject, int i) {

            root.setTag(Integer.valueOf(i));
            if (jSONObject.optInt("is_video") == 1) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
            String imageUrl = jSONObject.optString("image");
            if (avatar.getTag() == null) {
                avatar.setTag("");
            }
            if (!imageUrl.equals(avatar.getTag().toString())) {
                imageLoader.displayImage(imageUrl, avatar, imageOptions);
            }
            avatar.setTag(imageUrl);
            if (shopNameText != null) {
                // original_price is NaN when missing or non-numeric and then becomes 0, giving
                // "¥0.0". A value of 59.9 gives "¥59.9".
                double optDouble = jSONObject.optDouble("original_price");
                DecimalFormat decimalFormat = new DecimalFormat("#0.0");
                if (Double.isNaN(optDouble)) {
                    optDouble = 0.0d;
                }
                shopNameText.setText("¥" + decimalFormat.format(optDouble));
                // huodong_type "3" shows the price with one image on a fixed red background, "2"
                // with another image on a gradient drawable, and any other value hides both views.
                if (jSONObject.optString("huodong_type").equals("3")) {
                    shopImage.setVisibility(View.VISIBLE);
                    shopNameText.setVisibility(View.VISIBLE);
                    shopImage.setBackgroundColor(Color.parseColor("#E61415"));
                    shopImage.setImageResource(R.mipmap.pic_jhs);
                } else if (jSONObject.optString("huodong_type").equals("2")) {
                    shopImage.setVisibility(View.VISIBLE);
                    shopNameText.setVisibility(View.VISIBLE);
                    shopImage.setBackgroundResource(R.drawable.jianbian_taoqiangou);
                    shopImage.setImageResource(R.mipmap.pic_tqg);
                } else {
                    shopImage.setVisibility(View.GONE);
                    shopNameText.setVisibility(View.GONE);
                }
            }
            salesText.setText("月销" + jSONObject.optString("sell_num"));


            String titleWithTag = jSONObject.optString("title");
            if (!hidePlatformTag) {
                titleWithTag = new StringBuilder(String.valueOf(jSONObject.optInt("is_tmall") == 1 ? "[天猫]" : "[淘宝]")).append(
                        jSONObject.optString("title")).toString();
                }

            TextUtil.setTitleText(titleText, titleWithTag);
            if (baoyouView != null && application.freeShipping) {
                baoyouView.setVisibility(jSONObject.optInt("good_isqgby") == 1 ? View.VISIBLE : View.GONE);
            }
            String formatBrokerageRate = DouquanListLoader.formatBrokerageRate(jSONObject.optDouble("good_ratio"), jSONObject.optDouble("price"));
            if (formatBrokerageRate.length() == 0) {
                commissionBg.setVisibility(View.GONE);
            } else {
                commissionBg.setVisibility(View.VISIBLE);
                commissionText.setText("¥" + formatBrokerageRate);
            }

            HomeFeedAdapter.formatPaiCount(Double.valueOf(jSONObject.optDouble("original_price")), Double.valueOf(
                    jSONObject.optDouble("coupon_value")), Double.valueOf(jSONObject.optDouble("original_price")),
                    Double.valueOf(jSONObject.optDouble("price")));

            // The price line comes from formatPriceText, with original_price passed as both the
            // first and the third argument, as in ProductHolder.
            priceText.setText(HomeFeedAdapter.formatPriceText(Double.valueOf(jSONObject.optDouble("original_price")), Double.valueOf(
                            jSONObject.optDouble("coupon_value")),
                    Double.valueOf(jSONObject.optDouble("original_price")), Double.valueOf(jSONObject.optDouble("price"))));

            DecimalFormat decimalFormat = new DecimalFormat("#0.0");
            try {
                double parseDouble = Double.parseDouble(new StringBuilder(
                        String.valueOf(jSONObject.optDouble("coupon_value", 0.0d))).toString()
                );
                String format = StringHelper.replace(decimalFormat.format(parseDouble), ".0", "");
                if (Double.parseDouble(format) == 0.0d) {
                    couponBg.setVisibility(View.GONE);
                } else {
                    couponBg.setVisibility(View.VISIBLE);
                }
                couponText.setText(format);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                couponBg.setVisibility(View.GONE);
            }

            root.setOnClickListener(new ZszClickListener(this, jSONObject));
        }

    }

    /**
     * Horizontal strip for items rows of type -15. It has no title and no item-view-type setting,
     * and it is otherwise sized and fed like HorizontalListHolderA.
     */
    class ListHolder extends BaseViewHolder {

        LinearLayoutManager layoutManager;
        String lastJson = "";
        ProductAdapter2 listAdapter;
        RecyclerView listView;
        RelativeLayout container;
        View root;

        public ListHolder(View view) {

            super(view);
            root = view;
            container = (RelativeLayout) view.findViewById(R.id.root);
            int b;
            if (!compactLayout) {
                b = (getScreenWidth() - AppUtil.dpToPx(90)) / 3;
                int b2 = b + AppUtil.dpToPx(90);
                try {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
                    layoutParams.height = b2;
                    container.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                b = (getScreenWidth() - AppUtil.dpToPx(40)) / 3;
                int b3 = b + AppUtil.dpToPx(90);
                try {
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) container.getLayoutParams();
                    layoutParams2.height = b3;
                    container.setLayoutParams(layoutParams2);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            listView = new RecyclerView(context);
            AppUtils.disableItemAnimations(listView);
            layoutManager = new HorizontalLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            listAdapter = new ProductAdapter2(context, compactLayout, b);
            listView.setAdapter(listAdapter);
            listView.addItemDecoration(new ListItemDecoration(this));
            listView.setLayoutManager(layoutManager);
            container.addView(listView, -1, -1);
        }

        @Override public void bindData(JSONObject jSONObject, int i) {
            root.setTag(new StringBuilder().append(i).toString());
            try {
                JSONArray jSONArray = jSONObject.getJSONArray("list");
                // Unlike the titled strips, an empty list is not hidden here; the nested adapter
                // is refreshed with zero entries.
                if (!lastJson.equals(jSONArray.toString())) {
                    listAdapter.product = jSONObject;
                    listAdapter.items = new ArrayList<JSONObject>();
                    int length = jSONArray.length();
                    for (int i2 = 0; i2 < length; i2++) {
                        listAdapter.items.add(jSONArray.getJSONObject(i2));
                    }
                    listAdapter.refreshItems();
                }
                lastJson = jSONArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override public void bindMap(Map<String, String> map, int i) {
            root.setTag(new StringBuilder().append(i).toString());
        }

    }

    /**
     * Deal row for hotItems in modes 3 and 4, each with its own layout. It reads pic,
     * preferential, word, sold_num and coupon_amount where the other goods rows use other keys.
     */
    class DailyDealHolder extends BaseViewHolder {
        final ProductListAdapter adapter = ProductListAdapter.this;
        private TextView commissionText;
        View commissionBg;
        private TextView couponText;
        View couponBg;
        ImageView avatar;
        private TextView expireText;
        View lineView;
        private TextView originalPriceText;
        private TextView priceText;
        View root;
        private TextView rankText;
        private TextView salesText;
        private TextView shopNameText;
        View videoIcon;
        View baoyouView;
        private TextView titleText;

        public DailyDealHolder(View view) {
            super(view);
            root = view;
            avatar = (ImageView) view.findViewById(R.id.avater);
            this.titleText = (TextView) view.findViewById(R.id.biaoti);
            this.priceText = (TextView) view.findViewById(R.id.xianjia);
            this.couponText = (TextView) view.findViewById(R.id.xianjia3);
            this.commissionText = (TextView) view.findViewById(R.id.jrt_yjjfs);
            this.originalPriceText = (TextView) view.findViewById(R.id.yuanjia);
            this.salesText = (TextView) view.findViewById(R.id.yuexiao);
            this.lineView = view.findViewById(R.id.ls);
            this.commissionBg = view.findViewById(R.id.jrt_yjjfs_bj);
            this.videoIcon = view.findViewById(R.id.view_detail_head_item_videoIv);
            this.couponBg = view.findViewById(R.id.quan_bj);
            this.shopNameText = (TextView) view.findViewById(R.id.dianpu);
            this.expireText = (TextView) view.findViewById(R.id.daoqi);
            this.rankText = (TextView) view.findViewById(R.id.pai_ji);
            baoyouView = view.findViewById(R.id.xj_baoyou);
        }

        @Override
        public void bindMap(Map<String, String> map, int i) {
            root.setTag(i);
        }

        @Override
        public void bindData(JSONObject jSONObject, int i) {
            String imageUrl;
            root.setTag(i);
            if (jSONObject.optInt("is_video") == 1) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }

            // The picture comes from "pic", with the same URL-in-tag skip check as the other goods
            // holders.
            imageUrl = jSONObject.optString("pic");
            if (avatar.getTag() == null) {
                avatar.setTag("");
            }
            if (!imageUrl.equals(avatar.getTag().toString())) {
                imageLoader.displayImage(imageUrl, avatar, imageOptions);
            }
            avatar.setTag(imageUrl);
            // When the layout has the view, it shows "preferential" if that is non-empty and is
            // hidden otherwise.
            if (shopNameText != null) {
                if (jSONObject.optString("preferential").length() > 0) {
                    shopNameText.setText(jSONObject.optString("preferential"));
                    shopNameText.setVisibility(View.VISIBLE);
                } else {
                    shopNameText.setVisibility(View.GONE);
                }
            }
            expireText.setText(jSONObject.optString("word"));
            // The sold count here reads "sold_num", whereas DongdongHolder reads "sell_num".
            salesText.setText("已抢" + jSONObject.optString("sold_num") + "件");
            // Same <img> title prefix rule as DongdongHolder; the src is resolved through
            // DailyDealImageGetter.
            String str = "";
            if (jSONObject.optString("huodong_type").equals("3")) {
                str = "<img src='" + R.drawable.icon_goods_tag_mrbj_ju + "'>";
            } else if (jSONObject.optString("huodong_type").equals("2")) {
                str = "<img src='" + R.drawable.icon_goods_tag_mrbj_qiang + "'>";
            }
            String titleWithTag = new StringBuilder(String.valueOf(str)).append(jSONObject.optString("title")).toString();
            if (!hidePlatformTag) {
                titleWithTag = new StringBuilder(String.valueOf(str)).append(jSONObject.optString("title")).toString();
                }
            titleText.setText(Html.fromHtml(titleWithTag, new DailyDealImageGetter(this), null));
            if (baoyouView != null && application.freeShipping) {
                baoyouView.setVisibility(jSONObject.optInt("good_isqgby") == 1 ? View.VISIBLE : View.GONE);
            }
            String formatBrokerageRate = DouquanListLoader.formatBrokerageRate(jSONObject.optDouble("good_ratio"),
                    jSONObject.optDouble("price"));
            if (formatBrokerageRate.length() == 0) {
                commissionBg.setVisibility(View.GONE);
            } else {
                commissionBg.setVisibility(View.VISIBLE);
                commissionText.setText("¥" + formatBrokerageRate);
            }

            HomeFeedAdapter.formatPaiCount(Double.valueOf(jSONObject.optDouble("original_price")), Double.valueOf(
                    jSONObject.optDouble("coupon_value")), Double.valueOf(jSONObject.optDouble("original_price")),
                    Double.valueOf(jSONObject.optDouble("price")));

            priceText.setText(HomeFeedAdapter.formatPriceText(Double.valueOf(jSONObject.optDouble("original_price")), Double.valueOf(
                            jSONObject.optDouble("coupon_value")),
                    Double.valueOf(jSONObject.optDouble("original_price")), Double.valueOf(jSONObject.optDouble("price"))));

            DecimalFormat decimalFormat = new DecimalFormat("#0.0");
            try {
                // This badge reads coupon_amount, defaulting to 0.0 when missing, and is hidden
                // when the formatted value reads as zero.
                double parseDouble = Double.parseDouble(
                        new StringBuilder(String.valueOf(jSONObject.optDouble("coupon_amount", 0.0d))).toString()
                );
                String format = StringHelper.replace(decimalFormat.format(parseDouble), ".0", "");
                if (Double.parseDouble(format) == 0.0d) {
                    couponBg.setVisibility(View.GONE);
                } else {
                    couponBg.setVisibility(View.VISIBLE);
                }
                couponText.setText(format);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                couponBg.setVisibility(View.GONE);
            }
            root.setOnClickListener(new DailyDealClickListener(this, jSONObject));
        }
    }

    /**
     * Ranked goods row for hotItems in mode 1. It matches ProductHolder except for the numbered
     * rank badge, which replaces the text from formatPaiCount.
     */
    class RankHolder extends BaseViewHolder {
        final ProductListAdapter adapter = ProductListAdapter.this;
        private TextView commissionText;
        View commissionBg;
        private TextView couponText;
        View couponBg;
        ImageView avatar;
        View lineView;
        private TextView originalPriceText;
        private TextView priceText;
        View root;
        private TextView rankText;
        private TextView salesText;
        private TextView shopNameText;
        private ImageView shopImage;
        View videoIcon;
        View baoyouView;
        private TextView titleText;

        public RankHolder(View view) {
            super(view);
            root = view;
            avatar = (ImageView) view.findViewById(R.id.avater);
            titleText = (TextView) view.findViewById(R.id.biaoti);
            priceText = (TextView) view.findViewById(R.id.xianjia);
            couponText = (TextView) view.findViewById(R.id.xianjia3);
            this.commissionText = (TextView) view.findViewById(R.id.jrt_yjjfs);
            originalPriceText = (TextView) view.findViewById(R.id.yuanjia);
            salesText = (TextView) view.findViewById(R.id.yuexiao);
            this.lineView = view.findViewById(R.id.ls);
            commissionBg = view.findViewById(R.id.jrt_yjjfs_bj);
            videoIcon = view.findViewById(R.id.view_detail_head_item_videoIv);
            couponBg = view.findViewById(R.id.quan_bj);
            shopNameText = (TextView) view.findViewById(R.id.dianpu);
            shopImage = (ImageView) view.findViewById(R.id.dianpu_img);
            baoyouView = view.findViewById(R.id.xj_baoyou);
            rankText = (TextView) view.findViewById(R.id.pai_ji);
        }

        @Override public void bindMap(Map<String, String> map, int i) {
            root.setTag(Integer.valueOf(i));
        }

        @Override public void bindData(JSONObject jSONObject, int i) {
            String imageUrl;
            root.setTag(Integer.valueOf(i));
            if (jSONObject.optInt("is_video") == 1) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }

            imageUrl = jSONObject.optString("image");
            if (avatar.getTag() == null) {
                avatar.setTag("");
            }
            if (!imageUrl.equals(avatar.getTag().toString())) {
                imageLoader.displayImage(imageUrl, avatar, imageOptions);
            }
            avatar.setTag(imageUrl);
            if (shopNameText != null) {
                shopImage.setVisibility(View.GONE);
                shopNameText.setVisibility(View.GONE);

            }

            salesText.setText("月销" + jSONObject.optString("sell_num"));
            String titleWithTag = jSONObject.optString("title");
            if (!hidePlatformTag) {
                titleWithTag = new StringBuilder(String.valueOf(jSONObject.optInt("is_tmall") == 1 ? "[天猫]" : "[淘宝]")).append(
                        jSONObject.optString("title")).toString();
                }
            TextUtil.setTitleText(titleText, titleWithTag);
            if (baoyouView != null && application.freeShipping) {
                baoyouView.setVisibility(jSONObject.optInt("good_isqgby") == 1 ? View.VISIBLE : View.GONE);
            }
            String formatBrokerageRate = DouquanListLoader.formatBrokerageRate(jSONObject.optDouble("good_ratio"),
                    jSONObject.optDouble("price"));
            if (formatBrokerageRate.length() == 0) {
                commissionBg.setVisibility(View.GONE);
            } else {
                commissionBg.setVisibility(View.VISIBLE);
                commissionText.setText("¥" + formatBrokerageRate);
            }

            HomeFeedAdapter.formatPaiCount(Double.valueOf(jSONObject.optDouble("original_price")), Double.valueOf(
                    jSONObject.optDouble("coupon_value")), Double.valueOf(jSONObject.optDouble("original_price")),
                    Double.valueOf(jSONObject.optDouble("price")));

            // The badge number is the adapter position i, which also counts the items rows before
            // it. Positions 1, 2 and 3 get the no1 to no3 backgrounds, and every other position,
            // including 0, gets no4. Example: with no items rows, the first hotItems row reads
            // "NO.0" on the no4 background.
            rankText.setText("NO." + i);
            rankText.setVisibility(View.VISIBLE);
            rankText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            switch (i) {
                case 1:
                    rankText.setBackgroundResource(R.mipmap.no1);
                    break;
                case 2:
                    rankText.setBackgroundResource(R.mipmap.no2);
                    break;
                case 3:
                    rankText.setBackgroundResource(R.mipmap.no3);
                    break;
                default:
                    rankText.setBackgroundResource(R.mipmap.no4);
                    break;
            }

            priceText.setText(HomeFeedAdapter.formatPriceText(Double.valueOf(jSONObject.optDouble("original_price")), Double.valueOf(
                            jSONObject.optDouble("coupon_value")),
                    Double.valueOf(jSONObject.optDouble("original_price")), Double.valueOf(jSONObject.optDouble("price"))));

            DecimalFormat decimalFormat = new DecimalFormat("#0.0");
            try {
                double parseDouble = Double.parseDouble(new StringBuilder(
                        String.valueOf(jSONObject.optDouble("coupon_value", 0.0d))).toString()
                );
                String format = StringHelper.replace(decimalFormat.format(parseDouble), ".0", "");
                if (Double.parseDouble(format) == 0.0d) {
                    couponBg.setVisibility(View.GONE);
                } else {
                    couponBg.setVisibility(View.VISIBLE);
                }
                couponText.setText(format);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                couponBg.setVisibility(View.GONE);
            }
            root.setOnClickListener(new RankCardClickListener(this, jSONObject));
        }
    }
}
