/*
 * Product card view that inflates xblist22_pinpai5 and fills its price, title, badge, sales,
 * coupon, brokerage and image views from a JSON item. set类型 picks the path: type 2 makes setjson
 * delegate to setjson2, which reads good_-prefixed keys, while other types read keys such as
 * dtitle, jiage and xiaoliang. Both paths hide the card on null, redraw only when the item's JSON
 * text hashes differently from itemJson, and end in loadImage, which skips a URL equal to
 * lastImageUrl. loadProduct instead shows the loading dialog and fetches an item by id through
 * GoodsFetcher; clicks on the card go to PinpaidaBuyListener.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.df.hzn.R;
import com.lormemex.detail.LoadingDialog;
import com.lormemex.detail.application;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.product.shipei.HomeFeedAdapter;
import com.lormemex.zsq.update.AppUtils;
import com.im.TextUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XOkpinpaida extends LinearLayout {
    /**
     * Chosen through set类型; setjson compares it only with 2.
     */
    int viewType = 0;
    View bundleView;
    View groupBuyView;
    public ImageView imageView;
    /**
     * Loading dialog created in the constructor and shown by loadProduct.
     */
    LoadingDialog imageLoaderHelper;
    /**
     * URL of the last image request; loadImage returns early when asked for it again.
     */
    String lastImageUrl = "";

    public TextView lastCouponPriceView;

    public TextView couponPriceView;

    public TextView originalPriceView;

    public TextView salesBadgeView;

    public TextView shopTypeView;

    View couponBackgroundView;

    public TextView newArrivalView;

    /**
     * Last bound item; the hash of its text decides whether a new item redraws the views, and a
     * null item resets it to an empty object.
     */
    JSONObject itemJson;
    HomeFeedAdapter.ItemActionListener buyResultListener;

    public TextView soldCountView;

    public TextView titleView;

     Context context;
    public XOkpinpaida(Context context) {
        this(context, null);
    }

    public XOkpinpaida(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflation comes first, with this view as parent, so the findViewById calls below find
        // the child views.
        LayoutInflater.from(context).inflate(R.layout.xblist22_pinpai5, this);
        imageLoaderHelper = new LoadingDialog(context);
        // 绑定视图
        imageView = findViewById(R.id.avater);
        titleView = findViewById(R.id.biaoti);
        couponPriceView = findViewById(R.id.xianjia3);
        lastCouponPriceView = findViewById(R.id.xianjia);
        originalPriceView = findViewById(R.id.yuanjia);
        shopTypeView = findViewById(R.id.qijiandian);
        salesBadgeView = findViewById(R.id.baomai);
        soldCountView = findViewById(R.id.yishou);
        groupBuyView = findViewById(R.id.jvhuasuan);
        bundleView = findViewById(R.id.taoqianggou);
        couponBackgroundView = findViewById(R.id.quan_bj);
        newArrivalView = findViewById(R.id.xinpin);


        // Brokerage badge, shown only for items that carry buy_brokerage.
        brokerageBackgroundView = findViewById(R.id.jrt_yjjfs_bj);
        brokerageView = findViewById(R.id.jrt_yjjfs);

        // 设置点击事件
        setOnClickListener(new PinpaidaBuyListener(this));
    }
    View brokerageBackgroundView;
    public TextView brokerageView;

    // 加载商品信息
    public void loadProduct(String itemId) {
        imageLoaderHelper.show();
        // GoodsFetcher loads details for itemId and reports to a PinpaidaResultCallback that holds
        // this view.
        new GoodsFetcher(new PinpaidaResultCallback(this)).loadDataokeDetail(itemId);
        imageLoaderHelper.show();
    }

    /**
     * Binding path for type 2 items, reached through setjson; it reads good_istmall,
     * good_short_title, good_price_last_coupon, good_price, coupon_price, good_comments,
     * good_moth_amount and good_main_image.
     */
    public void setjson2(JSONObject jsonObject) {
        if (jsonObject == null) {
            // INVISIBLE keeps the card's layout space, unlike GONE; resetting itemJson makes the
            // next non-empty item redraw.
            setVisibility(INVISIBLE);
            itemJson = new JSONObject();
            return;
        }
        setVisibility(VISIBLE);
        
        // Null only before the first bind; an empty object gives the change check below something
        // to hash.
        if (itemJson == null) {
            itemJson = new JSONObject();
        }

        // 只有当数据发生变化时才更新UI
        if (itemJson.toString().hashCode() != jsonObject.toString().hashCode()) {
            // 设置标题
            String title = new StringBuilder(
                jsonObject.optInt("good_istmall") == 1 ? "[天猫]" : "[淘宝]"
            ).append(jsonObject.optString("good_short_title")).toString();
            // optInt returns 0 for a missing key, so items without good_istmall get the "[淘宝]"
            // prefix.
            TextUtil.setText(titleView, title);

            // One decimal place, used for the 万 form of large counts.
            DecimalFormat df = new DecimalFormat("#0.0");

            // 设置价格信息
            lastCouponPriceView.setText(Html.fromHtml("<small><small><a>¥</a></small></small><a>" + jsonObject.optString("good_price_last_coupon") + "</a>"));
            // The currency sign sits in nested small tags so it renders smaller than the price; a
            // missing key leaves only the sign.
            originalPriceView.setText(Html.fromHtml("<small><small><a>¥</a><small/></small><a>" + jsonObject.optString("good_price") + "</a>"));
            AppUtils.setStrikeThrough(originalPriceView);
            // optJSONArray gives null for a missing or non-array value; the empty array then makes
            // the loop a no-op and hides every badge.
            JSONArray tagsArray = jsonObject.optJSONArray("underPriceLabels") ;
            if(tagsArray == null) {
                tagsArray = new JSONArray();
            }
            boolean hasFlagship = false, hasBestSeller = false, hasGroupBuy = false, hasBundleBuy = false, hasNewItem = false;
            // Each label's val is compared with five fixed strings; a label that is not an object
            // or lacks val throws JSONException, which is logged and skipped while the rest are
            // still read.
            for (int i1 = 0; i1 < tagsArray.length(); i1++) {
                try {
                    JSONObject tagObj = tagsArray.getJSONObject(i1);
                    String tag = tagObj.getString("val");
                    if (tag.equals("旗舰店")) hasFlagship = true;
                    if (tag.equals("爆卖")) hasBestSeller = true;
                    if (tag.equals("聚划算")) hasGroupBuy = true;
                    if (tag.equals("淘抢购")) hasBundleBuy = true;
                    if (tag.equals("新品")) hasNewItem = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Every badge's visibility is set on each redraw, so badges from the previous item
            // never stay visible.
            groupBuyView.setVisibility(hasGroupBuy ? VISIBLE : GONE);
            bundleView.setVisibility(hasBundleBuy ? VISIBLE : GONE);
            shopTypeView.setVisibility(hasFlagship ? VISIBLE : GONE);
            salesBadgeView.setVisibility(hasBestSeller ? VISIBLE : GONE);
            newArrivalView.setVisibility(hasNewItem ? VISIBLE : GONE);

            // Stored after the badges and before the image step, which reads the URL back from
            // itemJson.
            itemJson = jsonObject;



            // 设置优惠券信息
            String couponAmount = jsonObject.optString("coupon_price");
            // An empty coupon_price hides the coupon background; couponPriceView keeps whatever
            // text it had.
            if (couponAmount.length() > 0) {
                couponBackgroundView.setVisibility(VISIBLE);
                couponPriceView.setText( couponAmount);
            } else {
                couponBackgroundView.setVisibility(GONE);
            }

            // Shown as given; this path does not convert the comments count to 万.
            String evaluateText = jsonObject.optString("good_comments");
            // 设置销量信息
            String salesVolume = jsonObject.optString("good_moth_amount");
            // Values longer than four characters are shown in units of 万, e.g. "123456" becomes
            // "12.3万". Shorter or non-numeric values are shown as given.
            if (salesVolume.length() > 4) {
                try {
                    double volume = Double.parseDouble(salesVolume);
                    // A NaN parse result is replaced by 0, giving "0.0万".
                    if (Double.isNaN(volume)) {
                        volume = 0;
                    }
                    // E.g. "50000" gives 5.0 and "5.0万"; "9999" has four characters and is shown
                    // unchanged.
                    String formattedVolume = String.valueOf(df.format(volume / 10000.0));
                    salesVolume = new StringBuilder(formattedVolume).append("万").toString();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Tabs separate the sold count, a bar and the comments text.
            soldCountView.setText("已售\t" + salesVolume + "\t|\t" + evaluateText);


            // optDouble is read only when the key exists; string concatenation prints the double
            // in Java's default form, so 3 shows as "¥3.0" and 2.55 as "¥2.55".
            if (!jsonObject.has("buy_brokerage")) {
                brokerageBackgroundView.setVisibility(GONE);
            }else {
                double brokerage = jsonObject.optDouble("buy_brokerage");
            // 设置结果并展示
                brokerageBackgroundView.setVisibility(VISIBLE);
                brokerageView.setText(("¥" +brokerage)   );
            }

            // 加载商品图片
            String imageUrl = itemJson.optString("good_main_image");


            imageUrl = ImageUrls.toThumbnail300Url(imageUrl);

            // The same drawable serves as placeholder and error image.
            loadImage(imageUrl,imageView,R.drawable.mmrr,R.drawable.mmrr);
        }
    }
    /**
     * Entry point for binding: delegates type 2 items to setjson2, otherwise reads tmall, dtitle,
     * jiage, yuanjia, quanJine, comment, xiaoliang and pic with the same steps as setjson2.
     */
    public void setjson(JSONObject jsonObject) {
        if (viewType == 2) {
            setjson2(jsonObject);
            return;
        }
        if (jsonObject == null) {
            setVisibility(INVISIBLE);
            itemJson = new JSONObject();
            return;
        }
        setVisibility(VISIBLE);

        if (itemJson == null) {
            itemJson = new JSONObject();
        }

        // 只有当数据发生变化时才更新UI
        if (itemJson.toString().hashCode() != jsonObject.toString().hashCode()) {
            // 设置标题
            String title = new StringBuilder(
                    jsonObject.optInt("tmall") == 1 ? "[天猫]" : "[淘宝]"
            ).append(jsonObject.optString("dtitle")).toString();
            // optInt gives 0 when tmall is missing, so such items are labelled "[淘宝]".
            TextUtil.setText(titleView, title);

            DecimalFormat df = new DecimalFormat("#0.0");

            // 设置价格信息
            lastCouponPriceView.setText(Html.fromHtml("<small><small><a>¥</a></small></small><a>" + jsonObject.optString("jiage") + "</a>"));
            originalPriceView.setText(Html.fromHtml("<small><small><a>¥</a><small/></small><a>" + jsonObject.optString("yuanjia") + "</a>"));
            AppUtils.setStrikeThrough(originalPriceView);
            JSONArray tagsArray = jsonObject.optJSONArray("underPriceLabels") ;
                if(tagsArray == null) {
                    tagsArray = new JSONArray();
                }
            boolean hasFlagship = false, hasBestSeller = false, hasGroupBuy = false, hasBundleBuy = false, hasNewItem = false;
            for (int i1 = 0; i1 < tagsArray.length(); i1++) {
                try {
                    JSONObject tagObj = tagsArray.getJSONObject(i1);
                    String tag = tagObj.getString("val");
                    if (tag.equals("旗舰店")) hasFlagship = true;
                    if (tag.equals("爆卖")) hasBestSeller = true;
                    if (tag.equals("聚划算")) hasGroupBuy = true;
                    if (tag.equals("淘抢购")) hasBundleBuy = true;
                    if (tag.equals("新品")) hasNewItem = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            groupBuyView.setVisibility(hasGroupBuy ? VISIBLE : GONE);
            bundleView.setVisibility(hasBundleBuy ? VISIBLE : GONE);
            shopTypeView.setVisibility(hasFlagship ? VISIBLE : GONE);
            salesBadgeView.setVisibility(hasBestSeller ? VISIBLE : GONE);
            newArrivalView.setVisibility(hasNewItem ? VISIBLE : GONE);

            itemJson = jsonObject;



            // 设置优惠券信息
            String couponAmount = jsonObject.optString("quanJine");
            if (couponAmount.length() > 0) {
                couponBackgroundView.setVisibility(VISIBLE);
                couponPriceView.setText( couponAmount);
            } else {
                couponBackgroundView.setVisibility(GONE);
            }

            String evaluateText = jsonObject.optString("comment");
            // Unlike setjson2, the comment count also gets the 万 form, e.g. "23456" becomes 2.3456
            // and then "2.3万".
            if (evaluateText.length() > 4) {
                try {
                    double value = Double.parseDouble(evaluateText);
                    if (Double.isNaN(value)) {
                        value = 0;
                    }
                    String formattedNum = String.valueOf(df.format(value / 10000.0));
                    evaluateText = new StringBuilder(formattedNum).append("万").toString();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

        // 设置销量信息
            String salesVolume = jsonObject.optString("xiaoliang");
            if (salesVolume.length() > 4) {
                try {
                    double volume = Double.parseDouble(salesVolume);
                    if (Double.isNaN(volume)) {
                        volume = 0;
                    }
                    String formattedVolume = String.valueOf(df.format(volume / 10000.0));
                    salesVolume = new StringBuilder(formattedVolume).append("万").toString();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Here the comments text is labelled "评价" after the bar.
            soldCountView.setText("已售\t" + salesVolume + "\t|\t评价" + evaluateText);

            if (!jsonObject.has("buy_brokerage")) {
                brokerageBackgroundView.setVisibility(GONE);
            }else {
                double brokerage = jsonObject.optDouble("buy_brokerage");
                // 设置结果并展示
                brokerageBackgroundView.setVisibility(VISIBLE);
                brokerageView.setText(("¥" +brokerage)   );
            }


            // 加载商品图片
            String imageUrl = itemJson.optString("pic");


            imageUrl = ImageUrls.toThumbnail300Url(imageUrl);

            loadImage(imageUrl,imageView,R.drawable.mmrr,R.drawable.mmrr);
        }
    }


    /**
     * Skips a URL equal to lastImageUrl; the field is updated before the request, so a URL whose
     * load failed is not tried again on rebind.
     */
    public void loadImage(String imageUrl, ImageView image, int defaultResId, int errorResId) {
        if (imageUrl.equals(lastImageUrl)) {
            return;
        }
        lastImageUrl = imageUrl;
        // Only ".gif" and ".GIF" count as GIF, so ".Gif" takes the ImageLoader path; GIFs go
        // through Glide with decoded-resource disk caching and a cross-fade.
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
            // Universal Image Loader's singleton must be initialised before this runs; display
            // options come from application.buildImageOptions with the default drawable.
            ImageLoader.getInstance().displayImage(imageUrl, image, application.buildImageOptions(defaultResId));
        }
    }

    public void setOn一份购返回(HomeFeedAdapter.ItemActionListener listener) {
        this.buyResultListener = listener;
    }

    /**
     * Call before setjson, since setjson checks viewType on every call to pick its path.
     */
    public void set类型(int i) {
       viewType = i;
    }



}
