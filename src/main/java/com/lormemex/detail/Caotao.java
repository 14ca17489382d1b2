/*
 * Shows a goods card, a search prompt or a redirect, built either from intent extras ("leixing",
 * "neirong") or from a deep-link URI. handleUri sorts a URI by its prefix, which is the scheme
 * string resource plus a suffix. Links meant for other screens are launched and this activity
 * finishes; for goods links it records type, ids and mode instead. onCreate then binds the views
 * and branches on type. For types 3, 4 and 5, mode 2 fetches details behind the loading dialog,
 * and any other mode routes straight out and finishes. onNewIntent runs the same routine for links
 * that arrive while the activity is alive. OpenInstall links swap the layout for a picture and
 * wait for permission before asking for wake-up data.
 */
package com.lormemex.detail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.dftb.gasstation.Activityjiayou;
import com.lormemex.zsq.Jingdong.Jingdongyh;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.net.goods.JdGoodsFetcher;
import com.lormemex.zsq.net.goods.ShareLinkRequest;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.pinduoduo.GoodsDetailLoader;
import com.lormemex.zsq.pinduoduo.Pinduoduoyh;
import com.lormemex.product.shipei.HomeFeedAdapter;
import com.lormemex.zsq.update.ApiUrls;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtils;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.im.TextUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.okkeshi.Yinying.ScaleImageView;
import com.oktuliulan.OKtuliulan.MainActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Caotao extends Activity {
    /**
     * False from onCreate until finish or onDestroy sets it back to true, so any reader of this
     * public flag can tell whether an instance is between creation and finishing.
     */
    public static boolean running = true;

    View contentPanel;
    View searchPanel;
    View taobaoButton;
    View pinduoduoButton;
    View jingdongButton;
    View buttonBar;
    View changeLinkButton;
    View brokeragePanel;
    TextView changeLinkText;
    PermissionHelper permissionHelper;
    TextView openButton;
    TextView titleText;
    TextView shareButton;
    ScaleImageView searchLogo;
    ScaleImageView productLogo;
    ImageView productImage;
    TextView originalPriceText;
    TextView productTitleText;
    TextView couponPriceText;
    TextView currentPriceText;
    TextView brokerageText;
    TextView brokerageLabel;
    RelativeLayout productLayout;
    View couponPanel;
    View productCard;
    View taobaoSearchButton;
    /**
     * 1 means goods JSON taken from extras, 2 means search text, 3, 4 and 5 come from the sp, spjd
     * and sppdd links, and 6 from the im link; 0 or any other value makes onCreate finish.
     */
    int type;
    String content;
    JSONObject goodsJson;
    LoadingDialog loadingDialog;
    String goodsId;
    String couponId;
    String jdSkuId;
    String pddSkuId;
    /**
     * Parsed from the "ly" query of an im link; it ends as 0 when the value is missing or not a
     * number.
     */
    public int source = 0;
    String activityId = "";
    boolean firstOpen = true;
    String scheme = "meike";
    String extraData = "";
    /**
     * Overwritten in onCreate from a string resource. A URI starting with it goes to OpenInstall
     * wake-up handling instead of the scheme prefixes.
     */
    String openInstallScheme = "YOUR_APP_KEY";
    /**
     * Set from the "ms" query only when it passes the digit check; 2 selects fetching details
     * in-app, and any other value routes straight to the outside page. The field is not reset, so
     * a later link without "ms" keeps the earlier mode.
     */
    int mode = 0;
    /**
     * Handed to OpenInstall.getWakeUp from both onNewIntent and wakeUpOpenInstall, and dropped in
     * onDestroy.
     */
    AppWakeUpAdapter wakeUpListener = new CaotaoWakeUpListener(this);
    String inviteCode = "";

    public void handleUri(Uri uri) {
        try {
            // The panel is hidden before the link is classified, so the default layout stays
            // hidden for links that only redirect and finish.
            contentPanel.setVisibility(View.INVISIBLE);
            firstOpen = false;
            // Both browser prefixes pass the whole URI unchanged to Liulanqi in a new task, and
            // this screen closes.
            if (uri.toString().startsWith(scheme + "llq://") || uri.toString().startsWith(scheme + "llqs://")) {
                Intent biaozhunIntent = new Intent(this, Liulanqi.class);
                biaozhunIntent.setData(uri);
                biaozhunIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(biaozhunIntent);
                finish();
            } else if (uri.toString().startsWith(scheme + "JSDfgapp://")) {
                handleJumpData(uri.toString());
            } else if (uri.toString().startsWith(scheme + "llqtps://")) {
                openImageViewer(StringUtils.replace(uri.toString(), scheme + "llqtps://", "https://"));
                finish();
            } else if (uri.toString().startsWith(scheme + "llqtp://")) {
                openImageViewer(StringUtils.replace(uri.toString(), scheme + "llqtp://", "http://"));
                finish();
            } else if (uri.toString().startsWith(scheme + "alisdk://")) {
                finish();
            } else if (uri.toString().startsWith(scheme + "im://")) {
                // Type 6 needs a logged-in session; without one a toast is shown and the screen
                // closes.
                type = 6;
                if (!UserSession.isAuthenticated()) {
                    AppUtil.showToast("请先登录");
                    finish();
                } else {
                    goodsId = uri.getQueryParameter("id");
                    String tmpStr = uri.getQueryParameter("ly");
                    if (tmpStr == null) {
                        source = 0;
                    }
                    // A missing "ly" makes parseInt throw, so the catch leaves source at 0; "3"
                    // gives 3.
                    try {
                        source = Integer.parseInt(tmpStr);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        source = 0;
                    }

                    // A missing or empty id closes the screen.
                    if (goodsId == null) {
                        finish();
                    } else if (goodsId.length() == 0) {
                        finish();
                    }
                }
            } else if (uri.toString().startsWith(scheme + "gn://")) {
                // The "gn" value picks a screen through openByCategory. An unknown value shows a
                // toast, and the screen closes in both cases.
                if (!openByCategory(this, uri.getQueryParameter("gn"))) {
                    AppUtil.showToast("无法识别标识，请更新至最新版");
                }
                finish();
            } else if (uri.toString().startsWith(scheme + "sp://")) {
                type = 3;
                goodsId = uri.getQueryParameter("spid");
                // The coupon id is read from "yhjd" and falls back to "qhjid". If both are missing
                // it becomes "", so the fetch and the routing always get a non-null id.
                couponId = uri.getQueryParameter("yhjd");
                if (couponId == null) {
                    couponId = uri.getQueryParameter("qhjid");
                }

                String modeStr = uri.getQueryParameter("ms");
                if (modeStr != null && application.isAllDigits(modeStr)) {
                    mode = Integer.parseInt(modeStr);
                }

                if (goodsId == null) {
                    finish();
                } else {
                    if (couponId == null) {
                        couponId = "";
                    }
                }
            } else if (uri.toString().startsWith(scheme + "spjd://")) {
                type = 4;

                jdSkuId = uri.getQueryParameter("spid");
                // A missing "qhjid" becomes "", so fetchByActivity and openJdGoods always get a
                // non-null activity id.
                activityId = uri.getQueryParameter("qhjid");
                if (activityId == null) {
                    activityId = "";
                }

                String modeStr = uri.getQueryParameter("ms");
                if (modeStr != null && application.isAllDigits(modeStr)) {
                    mode = Integer.parseInt(modeStr);
                }
                if (jdSkuId == null) {
                    finish();
                }
            } else if (uri.toString().startsWith(scheme + "sppdd://")) {
                type = 5;

                pddSkuId = uri.getQueryParameter("spid");
                String modeStr = uri.getQueryParameter("ms");
                if (modeStr != null && application.isAllDigits(modeStr)) {
                    mode = Integer.parseInt(modeStr);
                }
                if (pddSkuId == null) {
                    finish();
                }
            } else if (uri.toString().startsWith(openInstallScheme)) {
                // The screen stays open here: the permission flow replaces the layout, and
                // onCreate then returns early.
                requestPermissionThenWakeUp();
            } else if (uri.toString().startsWith(scheme + "zc://")) {
                try {
                    String code = uri.getQueryParameter("code");
                    if (code == null) {
                        code = "";
                    }
                    // Only a six-character code opens login, so code=ABC123 passes, while a
                    // missing code (turned into "") or any other length closes the screen.
                    if (code.length() == 6) {
                        openLogin(code);
                    } else {
                        finish();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    finish();
                }
            } else {
                // Any prefix not matched above closes the screen.
                finish();
            }

        } catch (Exception e9) {
            // Any exception while parsing the link closes the screen, so a malformed link never
            // leaves a half-built card.
            e9.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call has
        // to stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        running = false;
        setContentView(R.layout.activitu_caotao);

        // Both prefixes must be loaded before handleUri runs further down, or the links would be
        // compared against the defaults.
        scheme = getString(R.string.app_biaoshi);
        openInstallScheme = getString(R.string.Open_biaoshi);

        // Shown by every fetch path: convertTaobao, the open* methods and the three mode-2
        // handlers.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("获取资料中...");
        contentPanel = findViewById(R.id.zbj);

        brokerageText = (TextView) findViewById(R.id.jrt_yjjfs);
        brokerageLabel = (TextView) findViewById(R.id.jrt_yjjfs_bt);
        brokeragePanel = findViewById(R.id.jrt_yjjfs_bj);

        taobaoSearchButton = findViewById(R.id.taobao_sousuo);

        productCard = findViewById(R.id.shangpin2);

        currentPriceText = (TextView) findViewById(R.id.xianjia);
        couponPriceText = (TextView) findViewById(R.id.xianjia3);

        couponPanel = findViewById(R.id.quan_bj);
        changeLinkButton = findViewById(R.id.tv_change_link);
        changeLinkText = (TextView) findViewById(R.id.tv_change_link2);

        productTitleText = (TextView) findViewById(R.id.taobao_biaoti);
        productImage = (ImageView) findViewById(R.id.taobao_img);
        originalPriceText = (TextView) findViewById(R.id.taobao_yuanjia);

        openButton = (TextView) findViewById(R.id.dakai);

        shareButton = (TextView) findViewById(R.id.dakai_fenxiang);
        openButton = (TextView) findViewById(R.id.dakai);

        titleText = (TextView) findViewById(R.id.biaoti);
        searchLogo = (ScaleImageView) findViewById(R.id.caosou_logo);
        productLogo = (ScaleImageView) findViewById(R.id.shangpin_logo);
        productLayout = (RelativeLayout) findViewById(R.id.shangpin);

        searchPanel = findViewById(R.id.sousuo);
        taobaoButton = findViewById(R.id.taobao);
        pinduoduoButton = findViewById(R.id.pinduoduo);
        jingdongButton = findViewById(R.id.jingdong);

        buttonBar = findViewById(R.id.anniu);

        // Hidden by default; only the type 1 branch shows it again, and only when buy_brokerage is
        // present.
        findViewById(R.id.jrt_yjjfs_bj).setVisibility(View.GONE);

        // With no data URI the screen is driven by extras. Type 1 parses "neirong" as goods JSON,
        // and type 0 or missing content closes the screen. Missing extras throw, and the catch
        // closes the screen.
        if (getIntent().getData() == null) {
            try {
                type = getIntent().getExtras().getInt("leixing");
                content = getIntent().getExtras().getString("neirong");
                if (type == 1) {
                    goodsJson = new JSONObject(content);
                }
                if (type == 0 || content == null) {
                    finish();
                    return;
                }

                // "datacha" defaults to "". Only a non-empty value, together with the ApiUrls
                // flag, shows the change-link button for type 1.
                extraData = getIntent().getExtras().getString("datacha");
                if (extraData == null) {
                    extraData = "";
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                finish();
                return;
            }
        } else {
            try {
                handleUri(getIntent().getData());
            } catch (Exception e2) {
                e2.printStackTrace();
                finish();
                return;
            }
        }

        // After requestPermissionThenWakeUp has replaced the layout with a single picture, this
        // lookup returns null. onCreate then stops before binding any listeners, and it closes the
        // screen only if no permission flow was started.
        if (findViewById(R.id.guanbi) == null) {
            // the OpenInstall link shows its picture and waits for the permissions and the wake-up
            if (permissionHelper == null) {
                finish();
            }
            return;
        }
        findViewById(R.id.guanbi).setOnClickListener(new ExitClickListener(this));
        taobaoButton.setOnClickListener(new SearchClickListener(this));
        pinduoduoButton.setOnClickListener(new SearchTypeThreeListener(this));
        jingdongButton.setOnClickListener(new SearchTypeTwoListener(this));
        // Search mode shows the text in the title and offers a search button instead of the goods
        // buttons.
        if (type == 2) {
            productLayout.setVisibility(View.GONE);
            searchLogo.setVisibility(View.VISIBLE);
            buttonBar.setVisibility(View.GONE);
            searchPanel.setVisibility(View.VISIBLE);
            openButton.setText("搜券");
            titleText.setText(content);
            try {
                // A non-empty "sellerid" in the "ext_data" JSON wins over "actid". Either one
                // shows the change-link text and hides the search panel, and a bad JSON string
                // only logs.
                String extStr = getIntent().getExtras().getString("ext_data");
                if (extStr != null) {
                    JSONObject jsonObject = new JSONObject(extStr);
                    if (jsonObject.optString("sellerid").length() > 0) {
                        changeLinkText.setText("检测到店铺，保留原文案转链");
                        changeLinkText.setVisibility(View.VISIBLE);
                        searchPanel.setVisibility(View.GONE);
                    } else if (jsonObject.optString("actid").length() > 0) {
                        changeLinkText.setText("检测到活动，保留原文案转链");
                        changeLinkText.setVisibility(View.VISIBLE);
                        searchPanel.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (type == 1) {
            // productLayout is made visible here and hidden again further down. The card therefore
            // ends up on productCard, and the open* methods pick productImage, not productLogo, as
            // the view they pass on.
            productLayout.setVisibility(View.VISIBLE);
            searchLogo.setVisibility(View.GONE);
            openButton.setText("打开");
            findViewById(R.id.anniu).setVisibility(View.GONE);
            findViewById(R.id.ll_succeed).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_share).setVisibility(View.GONE);
            findViewById(R.id.tv_share2).setVisibility(View.GONE);
            titleText.setText(goodsJson.optString("good_title"));
            // The change-link button needs both the ApiUrls switch and non-empty "datacha" extras.
            if (ApiUrls.isChangeLinkEnabled() && extraData.length() > 0) {
                changeLinkButton.setVisibility(View.VISIBLE);
            }

            ImageLoader.getInstance().displayImage(goodsJson.optString("good_main_image"), productLogo, application.defaultImageOptions);

            // This is compared as text: exactly "0.0" shows tv_share2, while "1.5" or even "0"
            // shows tv_share. The same raw text is used in the share button label.
            String yijingfenxiang = goodsJson.optString("buy_brokerage");
            goodsJson.optString("buy_tkl");
            goodsJson.optString("buy_url");
            // A missing good_type gives -1, which falls to the default branch with the shop tag.
            int goodType = goodsJson.optInt("good_type", -1);

            titleText.setVisibility(View.GONE);
            productLayout.setVisibility(View.GONE);
            productCard.setVisibility(View.VISIBLE);
            originalPriceText.setText("¥" + goodsJson.optString("good_price"));
            AppUtils.addStrikeThrough(originalPriceText);
            if (yijingfenxiang.equals("0.0")) {
                findViewById(R.id.tv_share2).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.tv_share).setVisibility(View.VISIBLE);
            }
            ImageLoader.getInstance().displayImage(goodsJson.optString("good_main_image"), productImage, application.buildImageOptions(R.drawable.mmrr));

            switch (goodType) {
                case 1://京东
                    // The img src is the drawable resource id written as decimal text. The title
                    // is built by Html.fromHtml with the given image getter, so the icon appears
                    // before the title text.
                    String pic = "<img src='" + R.drawable.danlie_jingdong + "'>" + goodsJson.optString("good_title");
                    productTitleText.setText(Html.fromHtml(pic, new JdImageGetter(this), null));
                    break;
                case 2://拼多多
                    pic = "<img src='" + R.drawable.danlie_pinduoduo + "'>" + goodsJson.optString("good_title");
                    productTitleText.setText(Html.fromHtml(pic, new PddImageGetter(this), null));
                    break;
                default:
                    // good_istmall equal to 1 selects the first tag and any other value the
                    // second. TextUtil.setTitleWithTag then renders the tag in front of the title.
                    String istmall = goodsJson.optInt("good_istmall") == 1 ? "[天猫]" : "[淘宝]";
                    TextUtil.setTitleWithTag(productTitleText, istmall + goodsJson.optString("good_title"));
                    break;
            }
            // The coupon is formatted to one decimal and a trailing ".0" is removed. So 12.0
            // becomes "12", 3.5 stays "3.5", and a missing coupon_price (0.0) becomes "0", which
            // hides the panel. Text that Double.parseDouble cannot read lands in the catch, which
            // also hides the panel.
            DecimalFormat df = new DecimalFormat("#0.0");
            String price_last = goodsJson.optString("price_last_coupon");
            currentPriceText.setText(HomeFeedAdapter.formatPrice(price_last));
            String coupon = goodsJson.optDouble("coupon_price", 0.0) + "";
            try {
                coupon = df.format(Double.parseDouble(coupon));
                coupon = StringUtils.replace(coupon, ".0", "");
                if (Double.parseDouble(coupon) == 0) {
                    couponPanel.setVisibility(View.GONE);
                } else {
                    couponPanel.setVisibility(View.VISIBLE);
                }
                couponPriceText.setText(coupon);
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
                couponPanel.setVisibility(View.GONE);
            }
            openButton.setText("查看商品");
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setText("分享赚" + yijingfenxiang + "元");
            // A missing key hides the panel with INVISIBLE, which keeps its space. "0.0" shows a
            // no-commission text and hides the label, and any other value is shown after a
            // currency sign.
            if (!goodsJson.has("buy_brokerage")) {
                brokeragePanel.setVisibility(View.INVISIBLE);
            } else {
                String brokerage = goodsJson.optString("buy_brokerage");
                brokeragePanel.setVisibility(View.VISIBLE);
                if (brokerage.equals("0.0")) {
                    brokerageText.setText("暂无佣金");
                    brokerageLabel.setVisibility(View.GONE);
                } else {
                    brokerageText.setText("¥" + brokerage);
                }
            }
        } else if (type == 3) {
            // Types 3 to 5 start a fetch or route out at once. Type 6 falls through and only gets
            // the listeners below, and any other type closes the screen.
            handleJdSpecial();
        } else if (type == 4) {
            handleJdActivity();
        } else if (type == 5) {
            handlePddSpecial();
        } else if (type != 6) {
            finish();
            return;
        }
        // These listeners are bound for every type that reaches this point, including type 6,
        // whose goods views were never filled in.
        changeLinkButton.setOnClickListener(new FeedbackClickListener(this));
        changeLinkText.setOnClickListener(new FeedbackTapListener(this));
        findViewById(R.id.tv_share2).setOnClickListener(new CaotaoSearchListener(this));
        taobaoSearchButton.setOnClickListener(new CaotaoSearchListener2(this));
        shareButton.setOnClickListener(new BuyButtonListener(this));
        findViewById(R.id.tv_share).setOnClickListener(new CouponClickListener(this));
        openButton.setOnClickListener(new CouponTapListener(this));
    }

    protected void convertTaobao() {
        // The link request takes the item's buy link, share text, id, title and "main_image". Note
        // that "main_image" is a different key from the good_main_image used for display.
        String taokouling = goodsJson.optString("buy_tkl");
        String shangpinurl = goodsJson.optString("buy_url");
        String itemId = goodsJson.optString("good_item_id");
        String goodsTitle = goodsJson.optString("good_title");
        String goodsImage = goodsJson.optString("main_image");
        // The dialog is shown before the request object is built, and ShareLinkCallback receives
        // this activity; the request is not kept in a field.
        loadingDialog.show();
        new ShareLinkRequest(shangpinurl, taokouling, itemId, goodsTitle, goodsImage, new ShareLinkCallback(this));
    }

    public void openPinduoduo() {
        // Three options are tried in order. A non-empty buy_url opens okxiangqingpdd with the
        // goods JSON wrapped under "data". Otherwise UrlRouter.openPddGoods tries to route out. If
        // it returns false, the loader fetches details behind the dialog.
        GoodsDetailLoader goodsDetailLoader = new GoodsDetailLoader(new PddDetailCallback(this));
        String couponUrl = goodsJson.optString("buy_url");
        goodsJson.optString("url");
        if (couponUrl.length() > 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("data", goodsJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, okxiangqingpdd.class);
            intent.putExtra("json2", jsonObject.toString());
            try {
                // The clipboard is overwritten with a single full-width space before leaving, and
                // any clipboard error is only logged.
                AppUtil.copyToClipboard("　");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            startActivity(intent);
            finish();
            return;
        }
        try {
            // A missing good_item_id makes getString throw, and the catch closes the screen;
            // search_id may be absent and then falls back to "".
            if (UrlRouter.openPddGoods(this, productLayout.getVisibility() == View.VISIBLE ? productLogo : productImage, goodsJson.getString("good_item_id"), goodsJson.optString("search_id"))) {
                finish();
                return;
            }
            goodsDetailLoader.loadDetail(goodsJson.getString("good_item_id"), goodsJson.optString("search_id"));
            loadingDialog.show();
        } catch (JSONException e2) {
            e2.printStackTrace();
            finish();
        }
    }

    public void openTmall() {
        // Same three-step order as openPinduoduo: the buy_url detail page okxiangqingjd, then
        // UrlRouter.openJdGoods with coupon_url, then JdGoodsFetcher.fetch behind the dialog.
        JdGoodsFetcher detailFetcher = new JdGoodsFetcher(new JdDetailCallback(this));
        if (goodsJson.optString("buy_url").length() > 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("data", goodsJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, okxiangqingjd.class);
            intent.putExtra("json2", jsonObject.toString());
            try {
                AppUtil.copyToClipboard("　");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            startActivity(intent);
            finish();
            return;
        }
        try {
            String couponUrl = goodsJson.optString("coupon_url");
            if (UrlRouter.openJdGoods(this, productLayout.getVisibility() == View.VISIBLE ? productLogo : productImage, goodsJson.getString("good_item_id"), couponUrl)) {
                finish();
                return;
            }
            detailFetcher.fetch(goodsJson.getString("good_item_id"), couponUrl);
            loadingDialog.show();
        } catch (JSONException e2) {
            e2.printStackTrace();
            finish();
        }
    }

    public void openJingdong() {
        // Same three-step order: the buy_url detail page okxiangqing, then
        // UrlRouter.openTaobaoGoods with coupon_activity_id, then GoodsFetcher.loadDetail behind
        // the dialog.
        GoodsFetcher goodsFetcher = new GoodsFetcher(new DetailErrorCallback(this));
        if (goodsJson.optString("buy_url").length() > 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("data", goodsJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, okxiangqing.class);
            intent.putExtra("json2", jsonObject.toString());
            try {
                AppUtil.copyToClipboard("　");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            startActivity(intent);
            finish();
            return;
        }
        try {
            if (UrlRouter.openTaobaoGoods(this, productLayout.getVisibility() == View.VISIBLE ? productLogo : productImage, goodsJson.getString("good_item_id"), goodsJson.optString("coupon_activity_id"))) {
                finish();
                return;
            }
            goodsFetcher.loadDetail(goodsJson.getString("good_item_id"), goodsJson.optString("coupon_activity_id"));
            loadingDialog.show();
        } catch (JSONException e2) {
            e2.printStackTrace();
            finish();
        }
    }

    public void handleJdSpecial() {
        // Mode 2 loads details with the link's goodsId and couponId, and DetailResultCallback gets
        // the result. Other modes route out with no image view and close the screen whatever the
        // router returns.
        GoodsFetcher goodsFetcher = new GoodsFetcher(new DetailResultCallback(this));
        if (mode == 2) {
            goodsFetcher.loadDetail(goodsId, couponId);
            loadingDialog.show();
        } else {
            UrlRouter.openTaobaoGoods(this, null, goodsId, couponId);
            finish();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    public void handleJdActivity() {
        // Mode 2 looks up the item by sku and activity id; other modes route out and close the
        // screen.
        JdGoodsFetcher detailFetcher = new JdGoodsFetcher(new JdDetailTjCallback(this));
        if (mode == 2) {
            detailFetcher.fetchByActivity(jdSkuId, activityId);
            loadingDialog.show();
        } else {
            UrlRouter.openJdGoods(this, null, jdSkuId, activityId);
            finish();
        }
    }

    public void handlePddSpecial() {
        // The search id is always "" on this path, because the sppdd link carries only spid and
        // ms.
        GoodsDetailLoader goodsDetailLoader = new GoodsDetailLoader(new PddDetailTjCallback(this));
        if (mode == 2) {
            goodsDetailLoader.loadDetail(pddSkuId, "");
            loadingDialog.show();
        } else {
            UrlRouter.openPddGoods(this, null, pddSkuId, "");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset here as well as in finish, so the flag is restored even when the activity is
        // destroyed without finish being called.
        running = true;
        wakeUpListener = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Every branch of handleUri that closes the screen passes through here, so each one also
        // resets the flag.
        running = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finish so the flag is reset, and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            try {
                if (intent.getData() != null) {
                    // A wake-up link that arrives while the screen is alive goes straight to
                    // OpenInstall, with no permission step as in onCreate.
                    if (intent.getData().toString().startsWith(openInstallScheme)) {
                        OpenInstall.getWakeUp(intent, wakeUpListener);
                    } else {
                        try {
                            handleUri(intent.getData());
                            // The fetch or routing for types 3 to 5 runs only if handleUri did not
                            // close the screen. Type is not cleared between intents, but every
                            // other link path either closes the screen or sets its own type.
                            if (!isFinishing()) {
                                if (type == 3) {
                                    handleJdSpecial();
                                } else if (type == 4) {
                                    handleJdActivity();
                                } else if (type == 5) {
                                    handlePddSpecial();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            finish();
                            return;
                        }
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Later getIntent calls, such as the one in wakeUpOpenInstall, see this intent. The return
        // in the catch above skips this line.
        setIntent(intent);
    }

    public void openLogin(String str) {
        inviteCode = str;

        // When the main screen is in front, the first-run guide is opened if the "shouciyindao"
        // value in "peizhi" is still 0, and the main screen otherwise. Login is then opened on top
        // with the code and request code 603.
        if (Zhuye.isForeground) {
            int guideVer = PrefsUtil.getInt("peizhi", "shouciyindao", 0);
            if (guideVer == 0) {
                Intent intent = new Intent(this, Yindaotu.class);

                startActivity(intent);
            } else {
                Intent intent = new Intent(this, Zhuye.class);
                startActivity(intent);
            }

            Intent loginPageIntent = new Intent(this, Denglu.class);
            loginPageIntent.putExtra("code", str);
            startActivityForResult(loginPageIntent, 603);

            finish();
            return;
        }
        // Otherwise only the login screen is opened with the code. In both cases this screen
        // closes right after.
        Intent intent = new Intent(this, Denglu.class);
        intent.putExtra("code", str);
        startActivityForResult(intent, 603);
        finish();
    }

    private void requestPermissionThenWakeUp() {
        ScaleImageView scaleImageView = new ScaleImageView(this);
        scaleImageView.setImageResource(R.drawable.app_qpzhu2);
        // Replacing the content view drops the inflated layout, which is why onCreate's lookup of
        // R.id.guanbi then returns null.
        setContentView(scaleImageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setListener(new RefreshCallback(this));
        // Runtime permissions only exist from API 23 (M) on, so older devices ask for wake-up data
        // at once. Newer ones do so only when the helper reports the permission as granted, and
        // otherwise request it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            wakeUpOpenInstall();
        } else {
            if (permissionHelper.hasPermission()) {
                wakeUpOpenInstall();
            } else {
                permissionHelper.requestPermission();
            }
        }
    }

    protected void wakeUpOpenInstall() {
        // Uses getIntent, which onNewIntent updates, so the wake-up reads the most recent intent
        // that was set.
        OpenInstall.getWakeUp(getIntent(), wakeUpListener);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper exists only after requestPermissionThenWakeUp, so results arriving before it
        // are ignored here.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded to permissionHelper.
        if (requestCode == 12345)
            permissionHelper.onActivityResult(requestCode, resultCode, data);
        else
            permissionHelper.onActivityResult(requestCode, resultCode, data);
    }

    public void openImageViewer(String url) {

        // The viewer gets a one-item list whose URL has passed through ImageUrls.resolveImageUrl,
        // and "weizhi" 0 selects that item. The callers in handleUri close this screen right
        // after.
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(ImageUrls.resolveImageUrl(url));

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("weizhi", 0);
        intent.putStringArrayListExtra("img", imageUrls);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Maps a category code to a screen and returns false only for unknown codes. "XYX" is
     * recognised but opens nothing and still returns true. "SYJKJBY" and "SYPP" switch a tab when
     * the context is Zhuye; called from this activity, the cast throws, and the catch opens the
     * standalone screen instead.
     */
    public static boolean openByCategory(Context context, String openType) {
        if (openType.equals("JD")) {
            context.startActivity(new Intent(context, Jingdongyh.class));
        } else if (openType.equals("DQ")) {
            context.startActivity(new Intent(context, Maixc.class));
        } else if (openType.equals("PDD")) {
            context.startActivity(new Intent(context, Pinduoduoyh.class));
        } else if (openType.equals("CD")) {
            context.startActivity(new Intent(context, Yifen.class));
        } else if (openType.equals("JKJBY")) {
            context.startActivity(new Intent(context, Activityjkjby.class));
        } else if (openType.equals("SYJKJBY")) {
            try {
                Zhuye mainActivity = (Zhuye) context;
                mainActivity.showListTab();
            } catch (Exception e) {
                e.printStackTrace();
                context.startActivity(new Intent(context, Activityjkjby.class));
            }

        } else if (openType.equals("PP")) {
            context.startActivity(new Intent(context, Activitypinpai.class));
        } else if (openType.equals("SYPP")) {
            try {
                Zhuye mainActivity = (Zhuye) context;
                mainActivity.showPackageTab();
            } catch (Exception e) {
                e.printStackTrace();
                context.startActivity(new Intent(context, Activitypinpai.class));
            }
        } else if (openType.equals("SSFQB")) {
            context.startActivity(new Intent(context, Activityssfqb.class));
        } else if (openType.equals("JRZSZ")) {
            context.startActivity(new Intent(context, Activityjrzsz.class));
        } else if (openType.equals("MRBJ")) {
            context.startActivity(new Intent(context, Activitymrbj.class));
        } else if (openType.equals("DDQ")) {
            context.startActivity(new Intent(context, Activityddq.class));
        } else if (openType.equals("SPVIP")) {
            context.startActivity(new Intent(context, Activitymkyy.class));
        } else if (openType.equals("XSKT")) {
            // Which target opens depends on the app's own scheme resource: one value opens a local
            // screen, and any other opens the URL from ApiUrls.
            if (context.getString(R.string.app_biaoshi).equals("maokeapp")) {
                context.startActivity(new Intent(context, Activityxskt.class));
            } else {
                UrlRouter.openUrl(context, ApiUrls.getXsktUrl());
            }
        } else if (openType.equals("JY")) {
            // "JY", "ATJYQ" and "YJZL" need a logged-in session; without one they open the login
            // screen.
            if (UserSession.isAuthenticated()) {
                context.startActivity(new Intent(context, Activityjiayou.class));
            } else {
                context.startActivity(new Intent(context, Denglu.class));
            }
        } else if (openType.equals("MMQ")) {
            context.startActivity(new Intent(context, Activitymmq.class));
        } else if (openType.equals("SDYH")) {
            context.startActivity(new Intent(context, Aativitysdyh.class));
        } else if (openType.equals("ATJYQ")) {
            if (UserSession.isAuthenticated()) {
                context.startActivity(new Intent(context, Wodeyaoqing.class));
            } else {
                context.startActivity(new Intent(context, Denglu.class));
            }
        } else if (openType.equals("XYX")) {
            // known marker, nothing to open
        } else if (openType.equals("YJZL")) {
            if (UserSession.isAuthenticated()) {
                context.startActivity(new Intent(context, Activityyijian.class));
            } else {
                context.startActivity(new Intent(context, Denglu.class));
            }
        } else {
            return false;
        }
        return true;
    }

    public void handleJumpData(String data) {
        try {
            // The query part is read as JSON. For example, a link ending in
            // ?{"data":{"jump_type":3}} reaches UrlRouter.handleJump with that data object, while
            // jump_type 14 or more is ignored.
            Uri uri = Uri.parse(data);
            String content = uri.getQuery();
            JSONObject extJson = new JSONObject(content);
            JSONObject dataJson = extJson.getJSONObject("data");
            int jumpType = dataJson.getInt("jump_type");
            if (jumpType <= 13) {
                UrlRouter.handleJump(dataJson, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The screen closes whatever the result, including when parsing fails.
        finish();
    }
}
