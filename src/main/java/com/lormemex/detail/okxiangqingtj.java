/*
 * Recommendation detail screen for one product: reads a JSON payload and a leixing type from the
 * intent extras and saves the payload with FavoriteStore. It fills a header with the product
 * image, title, price, shop icon and name, and HTML recommendation text. Types 1 and 2 read good_*
 * fields with different shop icons and names; any other value reads main_image, title and
 * price_last_coupon. The grid runs through HomeFeedAdapter, header clicks go to
 * RecommendHeaderClickListener and scrolling goes to RecommendScrollListener.
 */
package com.lormemex.detail;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsq.data.FavoriteStore;
import com.lormemex.zsq.net.goods.ThemeHelper;
import com.lormemex.product.shipei.HomeFeedAdapter;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.okkeshi.Yinying.ScaleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends okActivity, so touches and back presses pass through ActivitySwitcher, and closing the
 * last recorded activity opens Zhuye.
 */
public class okxiangqingtj extends okActivity {

    public Drawable background;

    /**
     * Reads the default display's width in pixels into fresh DisplayMetrics on each call.
     */
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    LoadingDialog loadingDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    HomeFeedAdapter adapter;
    String brandIdText = "";

    LinearLayout titleBar;
    TextView titleText;
    ImageView backButton;
    ImageView moreButton;
    SpanGridLayoutManager gridLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangqingtj);
        LayoutUtil.applyImmersive(this, findViewById(R.id.chenjin));
        new LayoutUtil(this).setStatusBarColor(Color.parseColor("#00000000"), findViewById(R.id.chenjin));
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("获取资料中...");
        background = ThemeHelper.getTopBackground(this);

        titleBar = (LinearLayout) findViewById(R.id.biaotis);
        titleBar.setBackground(background);
        // The title bar background and, below, its text both start fully transparent.
        titleBar.getBackground().setAlpha(0);

        titleText = (TextView) findViewById(R.id.text);
        titleText.setTextColor(Color.parseColor("#00FFFFFF"));//颜色
        // Unparseable json2 closes the screen, and the return keeps the rest of onCreate from
        // running. A missing leixing reads as 0, which takes the default branch below.
        try {
            detailJson = new JSONObject(getIntent().getExtras().getString("json2"));
            type = getIntent().getExtras().getInt("leixing");
        } catch (final JSONException e) {
            e.printStackTrace();
            finish();
            return;
        }
        AppUtils.reserveText(titleText, "BigYoungBoldGB.TTF");

        titleText.setText("推荐");

        backButton = (ImageView) findViewById(R.id.houtui);
        backButton.setColorFilter(Color.parseColor("#FFFFFF"));

        moreButton = (ImageView) findViewById(R.id.gengduo);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        backButton.setBackgroundDrawable(DrawableUtil.createShape(AppUtil.dip2px(20), Color.parseColor("#60000000"), Color.parseColor("#60000000"), -2));


        recyclerView = (RecyclerView) findViewById(R.id.rongqi);
        recyclerView.setBackgroundColor(Color.WHITE);
        // Six spans: header rows take all six and other items three, giving two per row.
        gridLayoutManager = new SpanGridLayoutManager(this, 6);
        recyclerView.setLayoutManager(gridLayoutManager);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int p) {
                // adapter is assigned below; this lookup is consulted once the grid lays out.
                if (adapter.isHeader(p)) {
                    return 6;
                } else {
                    return 3;
                }
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, header or not, gets zero left and right offsets; top and bottom stay
                // as the base call left them.
                outRect.right = AppUtil.dip2px(0);
                outRect.left = AppUtil.dip2px(0);
            }


        });
        adapter = new HomeFeedAdapter(this);

        adapter.weiheji = true;
        adapter.setLoadMoreEnabled(false);
        recyclerView.setAdapter(adapter);
        // Screen width less a tenth, with integer division: e.g. 720 gives 720 - 72 = 648.
        itemWidth = getScreenWidth() - getScreenWidth() / 10;
        recyclerView.setOnScrollListener(scrollListener);


        // A placeholder tagged hunhe -11 is the first adapter item, added before the header.
        JSONObject json1 = new JSONObject();
        try {
            json1.put("hunhe", -11);
            adapter.items.add(json1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Must run before the switch below, because it assigns the views that bindProduct writes
        // into.
        addHeader();


        try {
            // Each branch saves the whole payload under its product id with the type number (1, 2
            // or 0), then binds the header. getString on a missing required key throws
            // JSONException, which closes the screen; optString fields fall back to empty text.
            switch (type) {
                case 1:
                    FavoriteStore.getInstance(this).saveRecord(detailJson.getJSONObject("data").getString("good_id"), detailJson.toString(), 1);
                    // Type 1 shows a bundled drawable as the shop icon and category_name as the
                    // shop line.
                    String icon = "drawable://" + R.drawable.tkl_jd;
                    bindProduct(detailJson.getJSONObject("data").getString("good_main_image"),
                            detailJson.getJSONObject("data").getString("good_title"),
                            detailJson.getJSONObject("data").optString("good_price_last_coupon"),
                            icon,
                            detailJson.getJSONObject("data").optString("category_name"),
                            detailJson.getJSONObject("data").optString("good_desc")
                    );
                    break;
                case 2:
                    FavoriteStore.getInstance(this).saveRecord(detailJson.getJSONObject("data").getString("good_id"), detailJson.toString(), 2);
                    String icon1="";
                    // Type 2 takes the icon from data.we_app_info; if that read fails for any
                    // reason, it falls back to a fixed logo URL.
                    try{icon1 = detailJson.getJSONObject("data").getJSONObject("we_app_info").getString("we_app_icon_url");}
                    catch (Exception e){
                        e.printStackTrace();
                        icon1="http://xcxcdn.yangkeduo.com/pdd_logo.png";
                    }
                    bindProduct(detailJson.getJSONObject("data").getString("good_main_image"),
                            detailJson.getJSONObject("data").getString("good_title"),
                            detailJson.getJSONObject("data").optString("good_price_last_coupon"),
                            icon1,
                            detailJson.getJSONObject("data").optString("shop_name"),
                            detailJson.getJSONObject("data").optString("good_desc")
                    );
                    break;
                default:
                    FavoriteStore.getInstance(this).saveRecord(detailJson.getJSONObject("data").getString("item_id"), detailJson.toString(), 0);
                    // Other types pick one of two drawables by whether istmall is "1", and use
                    // category_name when shop_name is empty.
                    String temp1 = "drawable://" + ((detailJson.getJSONObject("data").optString("istmall").toString().equals("1") ? R.drawable.pintuan_icon_tk_tmall : R.drawable.pintuan_icon_tk_taobao));
                    String shopName = detailJson.getJSONObject("data").optString("shop_name");
                    if (shopName.length() == 0) {
                        shopName = detailJson.getJSONObject("data").optString("category_name");
                    }
                    bindProduct(detailJson.getJSONObject("data").getString("main_image"),
                            detailJson.getJSONObject("data").getString("title"),
                            detailJson.getJSONObject("data").optString("price_last_coupon"),
                            temp1,
                            shopName,
                            detailJson.getJSONObject("data").optString("desc")
                    );

                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();

            finish();
            return;
        }

    }

    /**
     * Writes into the header views that addHeader sets, so it must not run before addHeader. Both
     * images load through ImageLoader with options built from mmrr4, the price gets a ¥ prefix,
     * and the recommendation text is parsed as HTML.
     */
    public void bindProduct(String imgURL, String title, String price, String shopIcon, String shopName, String tuijianText) {
        ImageLoader.getInstance().displayImage(imgURL, img, application.buildImageOptions(R.drawable.mmrr4));
        biaoti.setText(title);
        jiage.setText("¥" + price);
        ImageLoader.getInstance().displayImage(shopIcon, shopImg, application.buildImageOptions(R.drawable.mmrr4));
        mall.setText(shopName);
        tuijian.setText(Html.fromHtml(tuijianText));
    }

    /**
     * Built as a field initialiser, so the listener gets this activity before onCreate runs.
     */
    View.OnClickListener headerClickListener = new RecommendHeaderClickListener(this);

    public void addHeader() {
        // Inflated without a parent, then placed in the adapter's container holder at full width
        // and wrapped height.
        headerItem = (LinearLayout) LayoutInflater.from(okxiangqingtj.this).inflate(R.layout.view_detail_head_item_tj, null);
        adapter.containerHolder.view.addView(headerItem, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        img = (ScaleImageView) headerItem.findViewById(R.id.img);
        shopImg = (ImageView) headerItem.findViewById(R.id.xq_pinglun_user_img);
        biaoti = (TextView) headerItem.findViewById(R.id.biaoti);
        jiage = (TextView) headerItem.findViewById(R.id.jiage);
        mall = (TextView) headerItem.findViewById(R.id.xq_pinglun_user_name);
        tuijian = (TextView) headerItem.findViewById(R.id.tuijian);
        guide = (TextView) headerItem.findViewById(R.id.qukankan);
        // The guide text and the product image share the one header listener.
        guide.setOnClickListener(headerClickListener);
        img.setOnClickListener(headerClickListener);
    }


    ScaleImageView img;
    ImageView shopImg;
    TextView biaoti, jiage, mall, tuijian, guide;
    JSONObject detailJson;
    LinearLayout headerItem;
    int itemWidth = 0;

    RecyclerView.OnScrollListener scrollListener = new RecommendScrollListener(this);

    /**
     * Holds the leixing extra: 1 and 2 select the good_* keys, and anything else selects the
     * default keys.
     */
    int type = 0;
    RecyclerView recyclerView;
}
