/*
 * Brand detail screen: takes a brand JSON and a brandId from the intent extras and shows the
 * brand's logo, names, fan and sales figures, labels and description in a header. Items appear in
 * a two-column grid through RankAdapter. onCreate sets up the transparent title bar, closes on bad
 * extras, builds the grid, seeds a placeholder, fills the header, then asks BrandLoader for goods,
 * which return through BrandGoodsCallback. A hotPush block is appended when present, and scrolling
 * goes to BrandScrollListener.
 */
package com.lormemex.detail;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsq.net.goods.ThemeHelper;
import com.lormemex.zsq.net.lei.goodslist.BrandLoader;
import com.lormemex.product.shipei.RankAdapter;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class okxiangqingpinpai extends AppCompatActivity {

    public Drawable background;
    /**
     * Holds six hex RGB digits without # or alpha. onCreate puts "#00" in front, so "FFFFFF" gives
     * "#00FFFFFF"; any other shape makes Color.parseColor throw.
     */
    public String brandColor = "FFFFFF";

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
    ImageView logoView;
    TextView nameView, subNameView, fansView, labelView, introView;
    LinearLayout headerItem;

    LinearLayout titleBar;
    TextView titleView;
    ImageView backButton;
    ImageView moreButton;
    SpanGridLayoutManager gridLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangqing);
        LayoutUtil.applyImmersive(this, findViewById(R.id.chenjin));
        new LayoutUtil(this).setStatusBarColor(Color.parseColor("#00000000"), findViewById(R.id.chenjin));
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("获取资料中...");

        brandColor = ThemeHelper.getThemeColorText();
        background = ThemeHelper.getTopBackground(this);

        titleBar = (LinearLayout) findViewById(R.id.biaotis);
        titleBar.setBackground(background);
        // Alpha 0 makes the bar's background fully transparent at the start.
        titleBar.getBackground().setAlpha(0);

        titleView = (TextView) findViewById(R.id.text);
        titleView.setTextColor(Color.parseColor("#00" + brandColor));//颜色
        AppUtils.reserveText(titleView, "BigYoungBoldGB.TTF");

        titleView.setText("品牌详情");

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
        findViewById(R.id.chumo).setVisibility(View.GONE);
        findViewById(R.id.view_detail_head_item_moneyTv_bj).setVisibility(View.GONE);
        findViewById(R.id.fragment_home_btnLl).setVisibility(View.GONE);
        backButton.setBackgroundDrawable(DrawableUtil.createShape(AppUtil.dip2px(20), Color.parseColor("#60000000"), Color.parseColor("#60000000"), -2));

        try {
            // Missing extras or JSON that won't parse throw into the catch, and a null brandId
            // throws there too at length(). An empty brandName or brandId also closes the screen.
            // Each return stops onCreate before anything below reads brandJson or brandId.
            brandJson = new JSONObject(getIntent().getExtras().getString("json2"));
            brandId = getIntent().getExtras().getString("brandId");
            if ((brandJson.optString("brandName").length() == 0) || (brandId.length() == 0)) {
                finish();
                return;
            }


        } catch (final Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        recyclerView = (RecyclerView) findViewById(R.id.rongqi);
        // Six spans per row: headers take all six and every other item three, so two items share a
        // row.
        gridLayoutManager = new SpanGridLayoutManager(this, 6);
        recyclerView.setLayoutManager(gridLayoutManager);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // adapter is assigned further down; this lookup is consulted when the grid lays
                // out, after setAdapter.
                if (adapter.isHeader(position)) {
                    return 6;
                } else {
                    return 3;
                }
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // The layout position counts header rows, so the header count is taken off to get
                // the index among grid items.
                int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                int p = 0;

                if (adapter.isHeader(itemPosition)) {
                    outRect.bottom = AppUtil.dip2px(0);
                    outRect.left = AppUtil.dip2px(0);
                    outRect.right = AppUtil.dip2px(0);
                    outRect.top = AppUtil.dip2px(5);
                } else {

                    // An even index is the left column, with 5dp on the left and 0 on the right;
                    // an odd index is the right column, with 5dp on the right. E.g. with one
                    // header, position 3 is index 2, the left column.
                    if ((itemPosition - adapter.getHeaderViewsCount()) % 2 == 0) {
                        outRect.right = AppUtil.dip2px(p);
                        outRect.left = AppUtil.dip2px(5);
                    } else {
                        outRect.left = AppUtil.dip2px(p);
                        outRect.right = AppUtil.dip2px(5);
                    }
                    // The first grid item loses its top gap; its 5dp left gap matches the even
                    // case it already falls in.
                    if (itemPosition == adapter.getHeaderViewsCount()) {
                        outRect.top = 0;
                        outRect.left = AppUtil.dip2px(5);
                    }

                    outRect.bottom = AppUtil.dip2px(5);
                }
            }


        });
        adapter = new RankAdapter(this);
        adapter.setLoadMoreEnabled(false);
        recyclerView.setAdapter(adapter);
        // Screen width less a tenth, with integer division: e.g. 1080 gives 1080 - 108 = 972.
        itemWidth = getScreenWidth() - getScreenWidth() / 10;
        recyclerView.setOnScrollListener(scrollListener);


        // A placeholder tagged hunhe -11 goes in as the first item, before the header is filled.
        JSONObject json1 = new JSONObject();
        try {
            json1.put("hunhe", -11);
            adapter.items.add(json1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Must follow the adapter and brandJson setup, since addHeader reads both; it also assigns
        // introView, which is used below.
        addHeader();

        // Goods are requested only once the header exists; the result returns through
        // BrandGoodsCallback.
        brandRequest = new BrandLoader(brandId, new BrandGoodsCallback(this));
        brandRequest.requestBrandGoods();


        // Four tabs indent the description; a missing brandDes leaves just the tabs.
        introView.setText("\t\t\t\t" + brandJson.optString("brandDes"));
        JSONArray jsonArray = brandJson.optJSONArray("hotPush");
        // optJSONArray gives null for a missing or non-array hotPush, which is treated as empty,
        // so no block is added.
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }

        if (jsonArray.length() > 0) {
            try {
                // hunhe -90 is written into brandJson itself, and that same object is added as the
                // item.
                brandJson.put("hunhe", -90);
                adapter.items.add(brandJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public void addHeader() {
        headerItem = (LinearLayout) LayoutInflater.from(okxiangqingpinpai.this).inflate(R.layout.xblist22_pinpai3, null);
        LayoutUtil.applyImmersiveView(this, headerItem.findViewById(R.id.chenjin));
        adapter.headerHolder.view.addView(headerItem, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        logoView = (ImageView) headerItem.findViewById(R.id.logo);
        nameView = (TextView) headerItem.findViewById(R.id.biaoti);
        subNameView = (TextView) headerItem.findViewById(R.id.xbiaoti);
        fansView = (TextView) headerItem.findViewById(R.id.fensi);
        labelView = (TextView) headerItem.findViewById(R.id.xiaobiao);
        introView = (TextView) headerItem.findViewById(R.id.jianjie);

        // The tag holds the last logo URL so the image is reloaded only when the URL changes; a
        // null tag becomes "" first so toString can't fail.
        String url = brandJson.optString("brandLogo");
        if (logoView.getTag() == null) {
            logoView.setTag("");
        }
        if (!url.equals(logoView.getTag().toString())) {
            ImageLoader.getInstance().displayImage(url, logoView, application.buildImageOptions(R.drawable.mmrr));
        }
        logoView.setTag(url);

        nameView.setText(brandJson.optString("brandName"));
        subNameView.setText(brandJson.optString("brandWenan"));

        DecimalFormat df = new DecimalFormat("#0.0");

        String f1 = "";
        // Values longer than four characters are shown in units of 万: e.g. "123456" becomes
        // 12.3456, formatted as 12.3, then 12.3万. Shorter values show as given. A long value that
        // isn't a number throws NumberFormatException from parseDouble.
        f1 = brandJson.optString("fansNum");
        if (f1.length() > 4) {
            double d = Double.parseDouble(f1);
            if (Double.isNaN(d)) d = 0.0;
            f1 = String.valueOf(df.format(d / 10000));
            f1 = f1 + "万";
        }

        String f2 = "";
        f2 = brandJson.optString("recentSale");
        // Uses the same 万 scaling as the fan count.
        if (f2.length() > 4) {
            double d = Double.parseDouble(f2);
            if (Double.isNaN(d)) d = 0.0;
            f2 = String.valueOf(df.format(d / 10000));
            f2 = f2 + "万";
        }


        String xb = "";
        try {
            // Labels are joined as 「first」, then a tab and 「next」 for each later one. A missing
            // label array is printed and leaves xb empty, which hides the label view below.
            JSONArray jArray = brandJson.getJSONArray("label");
            for (int i = 0; i < jArray.length(); i++) {
                if (i == 0) {
                    xb = "「" + jArray.getString(i) + "」";
                } else {
                    xb = xb + "\t「" + jArray.getString(i) + "」";
                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }


        fansView.setText("粉丝：" + f1 + "\t|\t近期销售" + f2);
        if (xb.length() > 0) {
            labelView.setText(xb);
        } else {
            labelView.setVisibility(View.GONE);
        }


    }

    int itemWidth = 0;

    String brandIdText = "";
    JSONObject brandJson;
    String brandId = "";
    public String shareText = "";
    RecyclerView.OnScrollListener scrollListener = new BrandScrollListener(this);

    boolean isLoading = false;
    boolean isFirstLoad = true;
    RecyclerView recyclerView;
    RankAdapter adapter;
    BrandLoader brandRequest;
}
