/*
 * Builds a shareable product poster screen from a JSON product record passed in the intent, then
 * lets the user pick images, edit share text, and copy, save or share the result. onCreate parses
 * the record into string fields and image lists, wires the views, and starts one of three paths
 * chosen by the "types" value: showCachedOrFetch, showCachedOrBuild, or the per-item
 * renderPosterAt loop for activity data. Each path either reuses a cached composed image file or
 * fills the hidden poster template views and hands off to loader callbacks and the nested Runnable
 * tasks. The grid adapter's items, selection flags and localPath are shared state that fenxiang
 * reads when sharing or saving. When the intent sets faxian to 1, the screen stays invisible and
 * shareFromHandler opens sharing as soon as the main image is ready.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.common.util.AppUtil;
import com.lib.ui.util.ScreenUtil;
import com.df.hzn.R;
import com.lormemex.product.shipei.TitleImageGetter;
import com.lormemex.zsq.duihua.HintDialog;
import com.lormemex.zsq.duihua.SharePanel;
import com.lormemex.zsq.duihua.ShareTemplateDialog;
import com.lormemex.zsq.duihua.ShareTemplateListDialog;
import com.lormemex.zsq.duihua.ShareTipDialog;
import com.lormemex.banner.keshi.ZDGridView;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.AuthConfig;
import com.lormemex.zsq.net.goods.MiddleUrlLoader;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.product.shipei.ImageGridAdapter;
import com.lormemex.zsq.util.RandomUtil;
import com.lormemex.zsqdlb.keshi.Biaoqingbianji;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.TextUtil;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.hitomi.aslibrary.ActivitySwitcher;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.okdfg.Wxpzt.DirUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Shengcheng extends AppCompatActivity implements SharePanel.ShareCallback, ImageGridAdapter.AdapterCallback {

    /**
     * Parsed product record from the "json" extra; most later methods read "types", flags and
     * prices from it.
     */
    JSONObject jsonjie;
    LoadingDialog loadingDialog;
    Biaoqingbianji lk_dialog_content;
    TextView tv_edit_template;//分享文案
    TextView lk_count_money;
    HintDialog hintDialog;
    ShareTemplateDialog shareTemplateDialog;
    ShareTemplateListDialog selectTemplateDialog;
    Typeface font;
    TextView biaoti;//标题
    TextView erweima_jianjie;//二维码简介
    TextView yiqiang;//已抢
    View wenan_erwei_bj;
    View wenan_biaoti_bj;
    TextView quanhoujia;//券后价
    TextView yifuquan;//优惠券
    TextView yuanjia;//原价
    TextView shangjia;//商家
    ImageView erweima;//二维码图片
    ImageView imageView;//页面主图
    ImageView erwei_logo;//二维码logo
    TextView quanhouTou;
    View wenan_youhuiquan_bj;
    int screenHeight;
    int screenWidth;
    int touchX;
    int touchY;
    int startX;
    int startY;
    View touchedView;
    String cacheDirPath;
    View listBgView;
    ImageView datuerwei;
    ImageView zhong_hui;//复选框
    TextView huifuwenan_xz;//回复文案
    TextView huifuwenan_xz_2;//回复文案
    Drawable lk_select_shapeimg_rBtnDrawable;
    Drawable lk_unselect_shapeimg_rBtnDrawable;
    File bocuntuoenfls;
    SharePanel sharePanel;
    Bitmap bitmapLogoA;
    View dibu_bj;
    AbsoluteLayout dragLayout;
    TextView tuodongtishi;
    ImageView tuoqu;
    int[] location;
    RadioButton radioButton1;
    RadioButton radioButton2;
    RadioButton radioButton3;
    CheckBox checkBox;
    View zongbj;
    ImageView goodsImage;
    String jsonStr;
    ZDGridView mRecyclerView;
    ImageGridAdapter imageListAdapter;
    /**
     * Image URLs from the record's "images" array, filled for every type except 2; the grid items
     * are built from it.
     */
    ArrayList<String> imageAddresses;//所有图 地址
    /**
     * Per-item objects from the record's "goods" array, filled only when types is 2;
     * renderPosterAt walks it by index.
     */
    ArrayList<JSONObject> imageAddresses2;//活动专用
    String sellerId;
    String decryptedA = "";
    String decryptedB = "";
    /**
     * Set from the "faxian" extra. A value of 1 hides the root view, disables the drag hit tests,
     * auto-opens sharing once an image is ready, and makes onCancel close the screen.
     */
    int faxian = 0;
    String shangpintu2 = "";
    String biaotishuju = "";
    String yuanjiashuju = "";
    String quanhouyouhuiquan = "";
    String wenan = "";
    String taokouling = "";
    String fuzhilianjie = "";
    String tuwen5 = "";
    String fanxianjine2 = "";
    String tmall = "0";
    String yiqiang2 = "";
    String dianpu = "";
    String rukou2 = "";
    /**
     * Gates hitTestGrid. It is set to true for every non-activity type and false for activity data
     * (types 2).
     */
    boolean dragEnabled = false;
    boolean havaloged = false;
    /**
     * Last share text passed to setWenanText, kept without the optional download footer.
     */
    String wai_xiao = "";
    /**
     * Handler bound to this activity. onCreate also stores it in Tuwenliulan's static field.
     */
    Handler handler = new ShengchengHandler(this);
    /**
     * Local file path of the current composed main image. The nested task constructors reset it to
     * an empty string.
     */
    String currentImagePath = "";
    /**
     * Counter folded into album file names by saveToAlbum, so names differ between calls within
     * one session.
     */
    int tihuanid = 0;
    String savePath = "";
    String extraText = "";
    String picSaveDir = "";
    /**
     * Source URL of the image that currently backs the composed main image; refreshGrid leaves out
     * grid entries that contain it.
     */
    String imageAddress = "";
    String extraText2 = "";
    /**
     * Shared click handler for the bottom action buttons; they are told apart later by view id in
     * fenxiang.
     */
    public View.OnClickListener huodemulu = new ShareClickListener2(this);
    /**
     * Inset in pixels (5dp) trimmed from the edges of hit areas, so touches right at a border do
     * not count.
     */
    int cKPadding = AppUtil.dp(5);
    /**
     * Side length (40dp) of the top-right corner square of a grid item that counts as its close
     * zone in hitTestGrid.
     */
    int cKCloseZone = AppUtil.dp(40);
    /**
     * Grid child index whose close zone was hit, or -1 when no item or only an item body was hit.
     */
    public int touchedIndex = -1;
    int touchState = 0;
    int dragDistance = 50;
    /**
     * Touch handler attached to the drag overlay layout in initDragLayout.
     */
    View.OnTouchListener touchListener = new DragTouchListener(this);
    boolean hitTest = false;
    boolean linkUnavailable = true;
    String encoding = "UTF-8";

    @Override
    public void onConfirm() {
        // Clearing faxian here stops later image loads from auto-opening sharing again after the
        // user confirms.
        faxian = 0;
        // An empty localPath means no composed main image exists. The main-image area and drag
        // hint are then hidden, and the grid widens from two to three columns.
        if (imageListAdapter.localPath.length() == 0) {
            listBgView.setVisibility(View.GONE);
            tuodongtishi.setVisibility(View.GONE);
            imageListAdapter.mainSelected = false;
            mRecyclerView.setNumColumns(3);
        }
        zongbj.setVisibility(View.VISIBLE);
        imageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel() {
        // In auto-share mode the screen was never shown, so cancelling the share panel closes it
        // with a fade instead of leaving an invisible activity.
        if (faxian == 1) {
            finish();
            //淡出动画
            overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
        }
    }

    @Override
    public void onReset() {
    }

    /**
     * Both values come from ImageUrls.decrypt and are stored for other code that reads these
     * fields.
     */
    public void initDecrypted() {
        decryptedA = ImageUrls.decrypt("");
        decryptedB = ImageUrls.decrypt("");
    }

    /**
     * The touch listener goes on the root's parent, not on the root, so it also receives touches
     * while the root is invisible in auto-share mode.
     */
    public void bindRootTouch() {
        ((ViewGroup) zongbj.getParent()).setOnTouchListener(new BackTouchListener(this));
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature id 1 is the platform's no-title window feature. It must be requested before
        // setContentView or the call throws.
        supportRequestWindowFeature(1);
        initDecrypted();
        // Launcher icon bitmap decoded once here, for code that later needs a logo bitmap.
        bitmapLogoA = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
        setContentView(R.layout.fenxaingling2);
        LayoutUtil.applyTopPadding(this, new View[]{findViewById(R.id.chenjin)});

        zongbj = findViewById(R.id.zongbj);
        font = Typeface.createFromAsset(getAssets(), "Impact.ttf");
        bindRootTouch();

        // Stores this screen's handler in a static field of Tuwenliulan.
        Tuwenliulan.handler = handler;

        ImageView lk_money_img = (ImageView) findViewById(R.id.lk_money_img);
        lk_money_img.setColorFilter(ContextCompat.getColor(this, R.color.appzhuse));

        ImageView lk_go = (ImageView) findViewById(R.id.lk_go);
        Intent intent = getIntent();

        // Stays 0 unless the intent carries "xintiao"; a nonzero value makes onCreate call
        // application.onTypeChanged(4) later.
        int xintiao = 0;

        try {
            faxian = 0;
            try {
                // A missing extras bundle throws here; the exception is caught and faxian keeps 0.
                faxian = intent.getExtras().getInt("faxian");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                xintiao = intent.getExtras().getInt("xintiao");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (faxian == 1) {
                zongbj.setVisibility(View.INVISIBLE);
            } else {
                zongbj.setVisibility(View.VISIBLE);
            }

            radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
            radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
            radioButton3 = (RadioButton) findViewById(R.id.radioButton3);
            checkBox = (CheckBox) findViewById(R.id.checkBox1);

            findViewById(R.id.zhong_hui2).setVisibility(View.GONE);

            // Restores the footer checkbox from preferences, defaulting to off. setWenanText
            // checks it to decide whether to append the download footer.
            checkBox.setChecked(PrefsUtil.getBoolean("peizhi", "", false));
            checkBox.setOnClickListener(new ShareTextToggleListener(this));

            // Template index 0 checks the first radio button; any other saved index checks the
            // second one.
            if (ShareTemplateDialog.getSavedTemplateIndex() == 0) {
                radioButton1.setChecked(true);
            } else {
                radioButton2.setChecked(true);
            }
            radioButton1.setOnClickListener(new SelectCategoryZeroListener(this));
            radioButton2.setOnClickListener(new SelectCategoryOneListener(this));

            // A missing or malformed "json" extra throws. The outer catch then finishes the
            // activity before any view setup depends on jsonjie.
            jsonStr = intent.getExtras().getString("json");
            jsonjie = new JSONObject(jsonStr);

            DecimalFormat df2 = new DecimalFormat("#0.0");

            imageAddresses = new ArrayList<String>(); //保存图片地址
            imageAddresses2 = new ArrayList<JSONObject>();//保存图片地址

            //检查是什么数据
            if (jsonjie.optInt("types", 0) != 2) {
                //除了活动外
                JSONArray imgJson = jsonjie.getJSONArray("images"); // 中间图的数组

                for (int i = 0; i < imgJson.length(); i++) { // 循环中间图的数组
                    imageAddresses.add(imgJson.optString(i));
                    shangpintu2 += imgJson.optString(i);
                }
                // For non-activity data the time is stamped on the record itself; for activity
                // data only the first goods item gets it.
                jsonjie.put("create_time", TimeUtil.currentTime());
            } else {
                //活动专用数据
                JSONArray imgJson = jsonjie.getJSONArray("goods");
                JSONObject temp = jsonjie.getJSONArray("goods").getJSONObject(0);
                temp.put("create_time", TimeUtil.currentTime());
                for (int i = 0; i < imgJson.length(); i++) {
                    imageAddresses2.add(imgJson.getJSONObject(i));

                    shangpintu2 += imgJson.getJSONObject(i).optString("main_url");
                }
            }
            biaotishuju = jsonjie.optString("good_title");//商品标题
            yuanjiashuju = jsonjie.optString("good_price");//原价
            dianpu = jsonjie.optString("shop_name");

            rukou2 = jsonjie.optString("item_id");

            quanhouyouhuiquan = jsonjie.optString("end_Price");
            yiqiang2 = jsonjie.optString("xiaoliang");
            try {
                // get throws when "good_qhj" is absent, and that is caught, so end_Price stays. A
                // nonzero value is reformatted to two decimals, e.g. 9.9 becomes "9.90".
                if (jsonjie.get("good_qhj") != null) {
                    if (jsonjie.optDouble("good_qhj") != 0) {
                        DecimalFormat df6 = new DecimalFormat("#0.00");
                        quanhouyouhuiquan = df6.format(jsonjie.optDouble("good_qhj")) + "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            wenan = jsonjie.optString("wenan");
            taokouling = jsonjie.optString("tkl");
            fuzhilianjie = jsonjie.optString("url");//复制链接
            // Coupon amount as text: 5.0 becomes "5.0", one-decimal formatting keeps "5.0", and
            // removing ".0" gives "5". A value of 12.5 stays "12.5".
            tuwen5 = jsonjie.optDouble("coupon_price", 0.0) + "";
            sellerId = jsonjie.optString("seller_id");
            tuwen5 = df2.format(Double.parseDouble(tuwen5)) + "";
            tuwen5 = TextUtil.replace(tuwen5, ".0", "");//优惠券 金额
            fanxianjine2 = jsonjie.optString("fxje");

            tmall = jsonjie.optString("tm");

            if (imageAddresses == null) {
                finish();
                return;
            }

            // The screen cannot work without images, so an empty list for the record's own type
            // finishes the activity.
            if (imageAddresses.size() == 0 && jsonjie.optInt("types", 0) != 2) {
                finish();
                return;
            }

            if (imageAddresses2.size() == 0 && jsonjie.optInt("types", 0) == 2) {
                finish();
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        // Only when no "xintiao" extra was given does this branch join the item_id values of
        // activity items with commas.
        if (xintiao == 0) {
            jsonjie.optString("item_id");
            if (!jsonjie.optBoolean("jingdong", false) && !jsonjie.optBoolean("pinduoduo", false)
                    && imageAddresses2.size() > 0) {
                String xy_string2 = "";
                for (int i = 0; i < imageAddresses2.size(); i++) {
                    if (xy_string2.length() == 0) {
                        xy_string2 = imageAddresses2.get(i).optString("item_id");
                    } else {
                        xy_string2 += "," + imageAddresses2.get(i).optString("item_id");
                    }
                }
            }
        } else {
            application.onTypeChanged(4);
        }

        loadingDialog = new LoadingDialog(this);

        tv_edit_template = (TextView) findViewById(R.id.tv_edit_template);
        lk_dialog_content = (Biaoqingbianji) findViewById(R.id.lk_dialog_content);
        // Must run before wenan(), because wenan() hides and restyles the reply option views set
        // up here.
        initReplyViews();

        ImageView houtui = (ImageView) findViewById(R.id.houtui);
        houtui.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        houtui.setOnClickListener(new ActivityCloseListener(this));
        //提示
        hintDialog = new HintDialog(this);
        //奖励规则
        findViewById(R.id.lk_rewardrules).setOnClickListener(new ShowDialogClickListener(this));

        //底部操作点击事件
        findViewById(R.id.gengduo).setOnClickListener(huodemulu);
        findViewById(R.id.lk_share_taokouling).setOnClickListener(huodemulu);
        findViewById(R.id.lk_share_baocun).setOnClickListener(huodemulu);
        findViewById(R.id.lk_share_fenxiang).setOnClickListener(huodemulu);
        findViewById(R.id.lk_cope).setOnClickListener(new CopyShareTextListener(this));

        lk_count_money = (TextView) findViewById(R.id.lk_count_money);

        // Both template dialogs call back into this activity through small callback objects, which
        // refresh the share text after edits.
        shareTemplateDialog = new ShareTemplateDialog(this, new RefreshCallbackA(this));
        selectTemplateDialog = new ShareTemplateListDialog(this, new RefreshCallbackB(this));
        tv_edit_template.setOnClickListener(new OrderClickListener(this));

        // Sets up tuodongtishi, which the type branches below show or hide, so it has to run
        // before them.
        initDragLayout();

        // Composed poster files are cached under this directory, and showCachedOrFetch,
        // showCachedOrBuild and renderPosterAt look up files by name in it.
        cacheDirPath = StorageUtils.getOwnCacheDirectory(this, application.cacheRoot + "/DFGLMTW").toString();

        mRecyclerView = (ZDGridView) findViewById(R.id.lk_recyclerview);
        mRecyclerView.expanded = true;
        // The activity is passed both as context and as the adapter's callback.
        imageListAdapter = new ImageGridAdapter(this, this);

        mRecyclerView.setAdapter(imageListAdapter);

        initMainImageArea();
        // Binds the poster template views that the image paths below fill in.
        outWords();

        // The copy-password button only shows for non-activity data, because only that path fills
        // imageAddresses.
        if (imageAddresses.size() > 0) {
            findViewById(R.id.lk_share_taokouling).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lk_share_taokouling).setVisibility(View.GONE);
        }

        // Runs after outWords, since it writes into the poster's price header view.
        wenan();
        if (jsonjie.optInt("types", 0) != 2) {
            //除了活动外
            if (jsonjie.optInt("types", -1) == 0) {
                dragEnabled = true;
                tuodongtishi.setVisibility(View.VISIBLE);
                if (fanxianjine2.equals("-1")) {
                    findViewById(R.id.lk_rewardrules).setVisibility(View.GONE);
                } else {
                    lk_count_money.setText("¥ " + fanxianjine2);
                }

                mRecyclerView.setNumColumns(2);
                mRecyclerView.setVerticalSpacing(AppUtil.dp(5));
                mRecyclerView.setHorizontalSpacing(AppUtil.dp(5));

                mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                mRecyclerView.setFadingEdgeLength(0);
                for (int i = 0; i < imageAddresses.size(); i++) {
                    imageListAdapter.items.add(imageListAdapter.createItem(imageAddresses.get(i)));
                }
                if (imageAddresses.size() > 0) {
                    showCachedOrFetch(imageAddresses.get(0));//默认生成
                }

            } else {
                dragEnabled = true;
                tuodongtishi.setVisibility(View.VISIBLE);
                if (fanxianjine2.equals("-1")) {
                    findViewById(R.id.lk_rewardrules).setVisibility(View.GONE);
                } else {
                    lk_count_money.setText("¥ " + fanxianjine2);
                }
                mRecyclerView.setNumColumns(2);
                mRecyclerView.setVerticalSpacing(AppUtil.dp(5));
                mRecyclerView.setHorizontalSpacing(AppUtil.dp(5));
                mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                mRecyclerView.setFadingEdgeLength(0);
                for (int i = 0; i < imageAddresses.size(); i++) {
                    imageListAdapter.items.add(imageListAdapter.createItem(imageAddresses.get(i)));
                }
                if (imageAddresses.size() > 0) {
                    imageListAdapter.items.get(0).put("xuanzhong", "0");
                    showCachedOrBuild(imageAddresses.get(0));//默认生成
                }
            }
        } else {
            //活动的数据
            dragEnabled = false;
            findViewById(R.id.lk_rewardrules).setVisibility(View.GONE);
            listBgView.setVisibility(View.GONE);
            tuodongtishi.setVisibility(View.GONE);
            imageListAdapter.mainSelected = false;

            mRecyclerView.setNumColumns(3);
            mRecyclerView.setVerticalSpacing(AppUtil.dp(5));
            mRecyclerView.setHorizontalSpacing(AppUtil.dp(5));

            mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mRecyclerView.setFadingEdgeLength(0);
            renderPosterAt(0);
        }
    }

    /**
     * Binds the views of the off-screen poster template, which are filled with product data before
     * an image is composed from them.
     */
    private void outWords() {
        imageView = (ImageView) findViewById(R.id.img);
        quanhouTou = (TextView) findViewById(R.id.wenan_quanhou_tou);
        biaoti = (TextView) findViewById(R.id.wenan_biaoti);
        wenan_youhuiquan_bj = findViewById(R.id.wenan_youhuiquan_bj);
        wenan_erwei_bj = findViewById(R.id.wenan_erwei_bj);
        wenan_erwei_bj.addOnLayoutChangeListener(new ErweiLayoutChangeListener(this));
        wenan_biaoti_bj = findViewById(R.id.wenan_biaoti_bj);
        quanhoujia = (TextView) findViewById(R.id.wenan_quanhou);
        quanhoujia.setTypeface(font);
        yifuquan = (TextView) findViewById(R.id.wenan_youhuiquan);
        yifuquan.setTypeface(font);
        yuanjia = (TextView) findViewById(R.id.wenan_yuanjia);
        shangjia = (TextView) findViewById(R.id.wenan_dianpu);
        erweima = (ImageView) findViewById(R.id.wenan_erweima);
        erwei_logo = (ImageView) findViewById(R.id.erwei_logo);
        erweima_jianjie = (TextView) findViewById(R.id.wenan_erweima_jianjie);
        yiqiang = (TextView) findViewById(R.id.wenan_xiaoliang);
    }

    public int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Sizes the main-image area from the screen width. For example, at 1080px with dp(10)=30 and
     * dp(15)=45: half-width 525, minus 45 gives 480, halved gives 240, and three rows plus 30
     * gives a height of 750px.
     */
    private void initMainImageArea() {
        listBgView = findViewById(R.id.datuerwei_bj);
        try {
            int screenWidth = (getScreenWidth() - AppUtil.dp(10)) / 2;
            int biaaoHeight = AppUtil.dp(15);
            int availableWidth = screenWidth - biaaoHeight;
            int gridItemWidth = availableWidth / 2;
            int totalHeight = gridItemWidth * 3 + AppUtil.dp(10);
            LinearLayout.LayoutParams params
                    = (LinearLayout.LayoutParams) listBgView.getLayoutParams();
            params.height = totalHeight;
            listBgView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        datuerwei = (ImageView) findViewById(R.id.datuerwei);
        zhong_hui = (ImageView) findViewById(R.id.checkBox);
        datuerwei.setOnClickListener(new SelectImageClickListener(this));
        zhong_hui.setOnClickListener(new ToggleFlagClickListener(this));
        // Needs imageListAdapter to exist already, because mainSelected is read from it.
        updateCheckBoxImage();
    }

    /**
     * 更新复选框图片状态
     */
    final void updateCheckBoxImage() {
        // The checkbox image mirrors whether the composed main image will be included in the next
        // share or save.
        if (imageListAdapter.mainSelected == false) {
            zhong_hui.setImageResource(R.drawable.lk_unselect_shapeimg);
        } else {
            zhong_hui.setImageResource(R.drawable.lk_select_shapeimg);
        }
    }

    public void saveKoulingSwitch(boolean isOn) {
        PrefsUtil.putBoolean("", "shezhikouling", isOn);
    }

    /**
     * Always true, so updateReplyDrawables always shows the second reply option as selected.
     */
    public boolean isReplySecondOn() {
        return true;
    }

    public void saveXiadanSwitch(boolean isOn) {
        PrefsUtil.putBoolean("", "shezhixiadan", isOn);
    }

    /**
     * Always true, so the first reply option is always drawn as selected.
     */
    public boolean isReplyFirstOn() {
        return true;
    }

    /**
     * 初始化
     */
    public void initReplyViews() {
        lk_select_shapeimg_rBtnDrawable = getResources().getDrawable(R.drawable.post_right_selest);
        lk_unselect_shapeimg_rBtnDrawable = getResources().getDrawable(R.drawable.post_right_unselect);
        // Compound drawables set with setCompoundDrawables need explicit bounds, otherwise they
        // are drawn with empty bounds and not seen.
        lk_select_shapeimg_rBtnDrawable.setBounds(0, 0, lk_select_shapeimg_rBtnDrawable.getMinimumWidth(), lk_select_shapeimg_rBtnDrawable.getMinimumHeight());
        lk_unselect_shapeimg_rBtnDrawable.setBounds(0, 0, lk_unselect_shapeimg_rBtnDrawable.getMinimumWidth(), lk_unselect_shapeimg_rBtnDrawable.getMinimumHeight());
        huifuwenan_xz = (TextView) findViewById(R.id.huifuwenan_xz);
        huifuwenan_xz_2 = (TextView) findViewById(R.id.huifuwenan_xz_2);

        // Also refreshes the share text through refreshTemplateText, so checkBox and jsonjie must
        // be ready before this is called.
        updateReplyDrawables();

        huifuwenan_xz.setOnClickListener(new ToggleFirstOptionListener(this));
        huifuwenan_xz_2.setOnClickListener(new ToggleSecondOptionListener(this));
    }

    /**
     * Chooses the share text source by type. Types 0 and other non-activity types fill the
     * record's "good_hfwa" template; type 2 uses the raw "wenan" field. Other types without a
     * template fall back to the configured copy template through refreshTemplateText.
     */
    private void wenan() {
        if (jsonjie.optInt("types", 0) == 0) {
            imageListAdapter.showWenan = true;
            if (jsonjie.optString("good_hfwa").length() > 0) {
                if (jsonjie.optBoolean("pintuan", false)) {
                    quanhouTou.setText("拼团价");

                    tv_edit_template.setText("来自拼团文案");
                    showSingleOption("来自拼团文案");
                    findViewById(R.id.wenan_youhuiquan_bjz).setVisibility(View.INVISIBLE);
                    wenan_youhuiquan_bj.setVisibility(View.INVISIBLE);
                } else {

                    tv_edit_template.setText("来自发现文案");
                    showSingleOption("来自发现文案");

                }
                String wenancaoyao = jsonjie.optString("good_hfwa");
                // Each #...# placeholder is replaced by the matching parsed field; both #推荐语# and
                // #推荐内容# map to the same recommendation text.
                wenancaoyao = TextUtil.replace(wenancaoyao, "#淘口令#", taokouling);
                wenancaoyao = TextUtil.replace(wenancaoyao, "#推荐语#", wenan);
                wenancaoyao = TextUtil.replace(wenancaoyao, "#下单链接#", fuzhilianjie);
                wenancaoyao = TextUtil.replace(wenancaoyao, "#推荐内容#", wenan);
                wenancaoyao = TextUtil.replace(wenancaoyao, "#宝贝标题#", biaotishuju);
                wenancaoyao = TextUtil.replace(wenancaoyao, "#宝贝原价#", yuanjiashuju);
                wenancaoyao = TextUtil.replace(wenancaoyao, "#宝贝券后价#", quanhouyouhuiquan);
                wenancaoyao = TextUtil.replace(wenancaoyao, "#优惠券面额#", tuwen5);
                wenancaoyao = TextUtil.replace(wenancaoyao, "#宝贝销量#", jsonjie.optString("xiaoliang"));

                // Each pass replaces the first six-character random-emoji token. For "ab#随机表情#cd"
                // the index is 2, the head is "ab", the tail starts at 8 with length 10-2-6=2
                // giving "cd", and a random emoji goes between them.
                while (wenancaoyao.contains("#随机表情#")) {
                    //先找到第一个 随机表情出现的位置，与左右补全
                    int click_emoce = TextUtil.indexOf(wenancaoyao, "#随机表情#", 0);
                    String zuocaobi = TextUtil.substring(wenancaoyao, 0, click_emoce);
                    String youcaobi = TextUtil.substring(wenancaoyao, click_emoce + 6, wenancaoyao.length() - click_emoce - 6);
                    wenancaoyao = zuocaobi + randomEmoji() + youcaobi;
                }
                setWenanText(wenancaoyao);

            } else {
                setWenanText("");
            }
        } else if (jsonjie.optInt("types", 0) == 2) {
            imageListAdapter.showWenan = true;
            huifuwenan_xz.setVisibility(View.GONE);
            huifuwenan_xz_2.setVisibility(View.GONE);
            setWenanText(jsonjie.optString("wenan"));
            tv_edit_template.setText("来自发现文案");
            showSingleOption("来自发现文案");
        } else {
            if (jsonjie.optString("good_hfwa").length() > 0) {
                String wenancaoyao = jsonjie.optString("good_hfwa");
                wenancaoyao = TextUtil.replace(wenancaoyao, "#淘口令#", taokouling);
                wenancaoyao = TextUtil.replace(wenancaoyao, "#推荐语#", wenan);
                wenancaoyao = TextUtil.replace(wenancaoyao, "#下单链接#", fuzhilianjie);
                wenancaoyao = TextUtil.replace(wenancaoyao, "#推荐内容#", wenan);
                wenancaoyao = TextUtil.replace(wenancaoyao, "#宝贝标题#", biaotishuju);
                wenancaoyao = TextUtil.replace(wenancaoyao, "#宝贝原价#", yuanjiashuju);
                wenancaoyao = TextUtil.replace(wenancaoyao, "#宝贝券后价#", quanhouyouhuiquan);
                wenancaoyao = TextUtil.replace(wenancaoyao, "#优惠券面额#", tuwen5);
                wenancaoyao = TextUtil.replace(wenancaoyao, "#宝贝销量#", jsonjie.optString("xiaoliang"));

                while (wenancaoyao.contains("#随机表情#")) {
                    //先找到第一个 随机表情出现的位置，与左右补全
                    int click_emoce = TextUtil.indexOf(wenancaoyao, "#随机表情#", 0);
                    String zuocaobi = TextUtil.substring(wenancaoyao, 0, click_emoce);
                    String youcaobi = TextUtil.substring(wenancaoyao, click_emoce + 6, wenancaoyao.length() - click_emoce - 6);
                    wenancaoyao = zuocaobi + randomEmoji() + youcaobi;
                }

                setWenanText(wenancaoyao);

                // Group-buy, JD and Pinduoduo flags are checked in that order. Each earlier match
                // returns, so only one label applies. The JD and Pinduoduo cases hide the
                // password-copy button.
                if (jsonjie.optBoolean("pintuan", false)) {
                    quanhouTou.setText("拼团价");

                    tv_edit_template.setText("来自拼团文案");
                    showSingleOption("来自拼团文案");
                    findViewById(R.id.wenan_youhuiquan_bjz).setVisibility(View.INVISIBLE);
                    wenan_youhuiquan_bj.setVisibility(View.INVISIBLE);
                    return;
                }
                if (jsonjie.optBoolean("jingdong", false)) {

                    quanhouTou.setText("券后价");
                    tv_edit_template.setText("来自京东文案");
                    showSingleOption("来自京东文案");
                    findViewById(R.id.lk_share_taokouling).setVisibility(View.GONE);
                    return;
                }
                if (jsonjie.optBoolean("pinduoduo", false)) {
                    quanhouTou.setText("券后价");
                    tv_edit_template.setText("来自拼多多文案");
                    showSingleOption("来自拼多多文案");
                    findViewById(R.id.lk_share_taokouling).setVisibility(View.GONE);
                } else {
                    tv_edit_template.setText("来自发现文案");
                    showSingleOption("来自发现文案");
                }
            } else {
                refreshTemplateText();
            }
        }
    }

    /**
     * Draws the selected or unselected marker on both reply options from their state, then
     * rebuilds the share text.
     */
    public void updateReplyDrawables() {
        boolean firstOn = isReplyFirstOn();
        huifuwenan_xz.setCompoundDrawables(firstOn ? lk_select_shapeimg_rBtnDrawable : lk_unselect_shapeimg_rBtnDrawable, null, null, null);
        boolean secondOn = isReplySecondOn();
        huifuwenan_xz_2.setCompoundDrawables(secondOn ? lk_select_shapeimg_rBtnDrawable : lk_unselect_shapeimg_rBtnDrawable, null, null, null);

        refreshTemplateText();
    }

    final void refreshTemplateText() {
        // Only non-activity types other than 0 that lack their own "good_hfwa" template use the
        // configured copy template. For every other record this does nothing.
        if (jsonjie.optInt("types", 0) != 0 && jsonjie.optInt("types", 0) != 2 && jsonjie.optString("good_hfwa").length() <= 0) {
            tv_edit_template.setText(getConfigTitle());
            String shareText = ShareTemplateDialog.buildShareText(getConfigCopyText(), biaotishuju, yuanjiashuju, quanhouyouhuiquan, wenan, fuzhilianjie, taokouling, yiqiang2, tuwen5);
            setWenanText(shareText);
        }
    }

    public void setWenanText(final String wenan11) {
        wai_xiao = wenan11;
        String finalText = wenan11;
        if (checkBox.isChecked()) {
            // With the checkbox on, a separator line and a download line are appended. That line
            // holds the app name and the user's invite code.
            finalText = finalText + "\n----------------\n应用商店下载【" + getString(R.string.app_name) + "" + UserSession.getInviteCode();
        }
        lk_dialog_content.setTexts2(finalText);
    }

    public void copyEditorText() {
        // The editor text is always saved to preferences, but it only goes to the clipboard when
        // the item id passes AppUtil.isValidId.
        PrefsUtil.putString("", "lswenanfuzhi", lk_dialog_content.getTexts());
        if (AppUtil.isValidId(rukou2)) {
            AppUtil.copy(lk_dialog_content.getTexts());
        }
    }

    /**
     * Resolves one grid image to a local file path and opens the share panel with it. It copies
     * the share text first, or shows a toast when no file could be resolved.
     */
    private void shareSingleImage(final int selectedPosition) {
        List<String> imagePathList = new ArrayList<String>();

        if (imageListAdapter.urlList.get(selectedPosition).contains("file://")) {
            imagePathList.add(TextUtil.replace(imageListAdapter.urlList.get(selectedPosition), "file://", ""));
        } else {
            //网络地址
            File imCacheFile = ImageLoader.getInstance().getDiscCache().get(imageListAdapter.urlList.get(selectedPosition));
            String imCache = imCacheFile.toString();

            if (FileUtil.exists(imCache)) {
                if (!imCache.contains(".png")) {
                    if (FileUtil.exists(imCache + ".png")) {
                        imagePathList.add(imCache + ".png");
                    } else {
                        if (FileUtil.copy(imCache, imCache + ".png")) {
                            imagePathList.add(imCache + ".png");
                        }
                    }
                }
            }
        }
        if (imagePathList.size() == 0) {
            Toast.makeText(getApplicationContext(), "请选择分享图片", Toast.LENGTH_LONG).show();
        } else {
            copyEditorText();
            showShareDialog(imagePathList);
        }
    }

    /**
     * Only acts in auto-share mode. The image-ready paths call it so sharing opens without user
     * input.
     */
    public void shareFromHandler() {
        if (faxian == 1) {
            fenxiang(findViewById(R.id.lk_share_fenxiang));
        }
    }

    public void fenxiang(final View v) {
        List<String> imagePathList = new ArrayList<String>();
        // The composed main image comes first in the list, and only while its checkbox is on.
        if (imageListAdapter.mainSelected) {
            imagePathList.add(imageListAdapter.localPath);
        }

        for (int i = 0; i < imageListAdapter.items.size(); i++) {
            if (imageListAdapter.items.get(i).get("xuanzhong").equals("1")) {
                //本地地址
                if (imageListAdapter.items.get(i).get("img").contains("file://")) {
                    imagePathList.add(TextUtil.replace(imageListAdapter.items.get(i).get("img"), "file://", ""));
                } else {
                    //网络地址
                    File imCacheFile = ImageLoader.getInstance().getDiscCache().get(imageListAdapter.items.get(i).get("img"));
                    String imCache = imCacheFile.toString();
                    if (FileUtil.exists(imCache)) {
                        if (!imCache.contains(".png")) {
                            if (FileUtil.exists(imCache + ".png")) {
                                imagePathList.add(imCache + ".png");
                            } else {
                                if (FileUtil.copy(imCache, imCache + ".png")) {
                                    imagePathList.add(imCache + ".png");
                                }
                            }
                        }
                    }
                }
            }
        }

        // The password button copies text only and does not need any selected image. Every other
        // button stops with a toast when the list is empty.
        if (v.getId() == R.id.lk_share_taokouling) {
            String platInFou = AppUtil.buildCopyText(taokouling);
            AppUtil.copy(platInFou);
            AppUtil.toast("淘口令已复制");
        } else {
            if (imagePathList.size() == 0) {
                Toast.makeText(getApplicationContext(), "请选择分享图片", Toast.LENGTH_LONG).show();
                return;
            } else {

                if (v.getId() == R.id.lk_share_baocun) {
                    savetoSD(imagePathList);
                } else if (v.getId() == R.id.lk_share_fenxiang2) {
                    // savePath has to be set before saveImages, because saveToAlbum builds each
                    // target path from it.
                    bocuntuoenfls = StorageUtils.getOwnCacheDirectory(this, application.cacheRoot + "/azsqfz");
                    savePath = bocuntuoenfls.toString() + "/";
                    DirUtil.ensureDir(bocuntuoenfls);

                    saveImages(imagePathList);
                    new ShareTipDialog(this).show();
                    copyEditorText();
                } else if (v.getId() == R.id.lk_share_fenxiang || v.getId() == R.id.gengduo) {
                    copyEditorText();
                    showShareDialog(imagePathList);
                }
            }
        }
    }

    private void saveImages(List<String> imagePathList) {
        //保存的代码
        for (int i = 0; i < imagePathList.size(); i++) {
            saveToAlbum(imagePathList.get(i));
        }

        AppUtil.toast("保存成功，请到系统相册查看");
    }

    /**
     * Copies the file to savePath under a name made from the counter and TimeUtil.randomId,
     * inserts it into the media store, and broadcasts a scan request so the gallery lists it. A
     * FileNotFoundException from the insert is logged and the path is still returned.
     */
    public String saveToAlbum(String path) {
        tihuanid++;
        String fangwen = "img" + (tihuanid) + TimeUtil.randomId(1) + ".png";
        String path3 = savePath + fangwen;
        //path是图片地址，path3是保存到那里
        FileUtil.copy(path, path3);
        File file = new File(path3);
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), path3, fangwen, savePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + path3)));
        return path3;
    }

    private void savetoSD(List<String> imagePathList) {
        // Unlike saveToAlbum, the target folder is resolved on every call, and file names use the
        // app name instead of the counter.
        picSaveDir = StorageUtils.getOwnCacheDirectory(this,
                "/DCIM/Camera").toString();
        picSaveDir += "/";

        for (int i = 0; i < imagePathList.size(); i++) {
            //将path保存至指定路径
            savetoSD2(imagePathList.get(i));
        }
        AppUtil.toast("保存成功，请到系统相册查看");
    }

    public String savetoSD2(String path2) {
        String fangw = "img" + getString(R.string.app_name) + TimeUtil.randomId(1) + ".png";

        String path3 = picSaveDir + fangw;
        //path2是图片地址，path3是保存到那里
        FileUtil.copy(path2, path3);
        //然后添加到相册
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), path3, fangw, picSaveDir);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //然后扫描到相册
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + path3)));
        return path3;
    }

    public void showShareDialog(List<String> imagePathList) {
        // A new panel is built on each call, and faxian is passed so the panel knows about
        // auto-share mode. The second argument is the newline-separated list of target share
        // activity names handed to show2.
        sharePanel = new SharePanel(this, this, faxian);
        sharePanel.show2(imagePathList, rukou2,
                "com.tencent.mm.ui.tools.ShareImgUI\ncom.tencent.mm.ui.tools.ShareToTimeLineUI\ncom.tencent.mobileqq.activity.JumpActivity\ncom.qzonex.module.operation.ui.QZonePublishMoodActivity");
    }

    /**
     * Cache file names combine the cache directory, login token, item id, activity id and the
     * image URL's hash. An activity id of five characters or fewer is replaced by
     * TimeUtil.randomId(1). On a hit the file becomes the main image and sharing may start; on a
     * miss MiddleUrlLoader runs with QrImageLoadCallback.
     */
    protected void showCachedOrFetch(final String place) {
        loadingDialog.setPrompt("获取中...");
        loadingDialog.show();
        String people = jsonjie.optString("activity_id");
        if (people.length() <= 5) {
            people = TimeUtil.randomId(1);
        }

        final String selectAddress = cacheDirPath + "/Img_tw_" + application.getLoginToken() + "_" + jsonjie.optString("item_id") + people + place.hashCode() + ".png";

        if (FileUtil.exists(selectAddress)) {
            imageAddress = place;
            currentImagePath = selectAddress;//图片保存地址
            imageListAdapter.localPath = selectAddress;
            ImageLoader.getInstance().displayImage("file://" + currentImagePath, datuerwei, application.defaultImageOptions);
            imageListAdapter.mainSelected = true;
            updateCheckBoxImage();
            refreshGrid();
            onReset();
            loadingDialog.dismiss();
            shareFromHandler();
        } else {
            new MiddleUrlLoader(new QrImageLoadCallback(this, place));
        }
    }

    /**
     * Same cache lookup as showCachedOrFetch, except only an empty activity id is replaced. On a
     * miss the poster template is filled from the parsed fields, and the image load with
     * PosterImageLoadListener goes on from there.
     */
    protected void showCachedOrBuild(final String place) {
        loadingDialog.setPrompt("获取中...");
        loadingDialog.show();
        String people = jsonjie.optString("activity_id");
        if (people.length() <= 0) {
            people = TimeUtil.randomId(1);
        }

        final String selectAddress = cacheDirPath + "/Img_tw_" + application.getLoginToken() + "_" + jsonjie.optString("item_id") + people + place.hashCode() + ".png";

        if (FileUtil.exists(selectAddress)) {
            imageAddress = place;
            currentImagePath = selectAddress;//图片保存地址
            imageListAdapter.localPath = selectAddress;
            ImageLoader.getInstance().displayImage("file://" + currentImagePath, datuerwei, application.defaultImageOptions);
            imageListAdapter.mainSelected = true;
            updateCheckBoxImage();
            refreshGrid();
            onReset();
            loadingDialog.dismiss();
            shareFromHandler();
        } else {
            String code = "<img src='" + R.drawable.taobao_logo + "'>";
            if (tmall.equals("1")) {
                code = "<img src='" + R.drawable.tiaomao_logo + "'>";
            }
            String htmlTitle = code + biaotishuju;

            // The store logo on the QR area is chosen by the "tm" flag, then overridden by the JD
            // or Pinduoduo flag if set, with Pinduoduo checked last.
            if (tmall.equals("1")) {
                erwei_logo.setImageResource(R.drawable.ic_new_share_tmall);
            } else {
                erwei_logo.setImageResource(R.drawable.ic_new_share_tb);
            }
            if (jsonjie.optBoolean("jingdong", false)) {
                code = "<img src='" + R.drawable.detail_010 + "";
                htmlTitle = code + biaotishuju;
                erwei_logo.setImageResource(R.drawable.ic_new_share_jd);
            }
            if (jsonjie.optBoolean("pinduoduo", false)) {
                code = "<img src='" + R.drawable.ic_chat_pdd + "";
                htmlTitle = code + biaotishuju;
                erwei_logo.setImageResource(R.drawable.ic_new_share_pdd);
            }

            biaoti.setText(Html.fromHtml(biaotishuju, new TitleImageGetter(this), null));
            erweima_jianjie.setText(Html.fromHtml(wenan, new WenanImageGetter(this), null));

            if (jsonjie.optString("xiaoliang").length() > 0) {
                yiqiang.setText("已抢" + jsonjie.optString("xiaoliang") + "件");
            } else {
                yiqiang.setText("");
            }
            shangjia.setText(dianpu);
            yuanjia.setText(yuanjiashuju);
            // The strike-through flag is set on the original-price view's own paint, so the
            // original price shows crossed out.
            yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            yifuquan.setText(tuwen5);
            quanhoujia.setText(Html.fromHtml("<a>" + quanhouyouhuiquan + "</a>" + okxiangqing.buildBuyCountHtml(jsonjie.optString("buy_num"))));
            // Reset before each new template load.
            havaloged = false;
            ImageLoader.getInstance().displayImage(place, imageView, application.defaultImageOptions, new PosterImageLoadListener(this));
        }
    }

    /**
     * Only rebuilds items when the list is empty, skipping any address that contains the current
     * main image URL. Either way the grid is redrawn.
     */
    public void refreshGrid() {
        if (imageListAdapter.items.size() == 0) {
            imageListAdapter.items = new ArrayList<>();
            for (int i = 0; i < imageAddresses.size(); i++) {
                if (!imageAddresses.get(i).contains(imageAddress)) {
                    imageListAdapter.items.add(imageListAdapter.createItem(imageAddresses.get(i)));
                }
            }
        }
        imageListAdapter.notifyDataSetChanged();
    }

    /**
     * 获取指定view的Bitmap
     * @param view
     * @return
     */
    public static Bitmap captureView(View view) {
        // Measures the view with unspecified specs before building its drawing cache. The result
        // can be null when the cache cannot be built.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null) {System.out.println("这不是nullde1");} else {System.out.println("");}
        return bitmap;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Shengcheng");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Shengcheng");
        MobclickAgent.onResume(this);
    }

    /**
     * Walks activity items recursively from index. An item_id of "88888" adds its 300px thumbnail
     * as a selected item without composing, a nonzero status skips the item, and a cached file is
     * reused. Otherwise the template is filled and ItemImageLoadListener gets the index. Past the
     * last index the dialog closes and auto-share may run.
     */
    protected void renderPosterAt(int index) {
        if (index >= imageAddresses2.size()) {
            loadingDialog.dismiss();
            shareFromHandler();
        } else if (imageAddresses2.get(index).optString("item_id").equals("88888")) {
            ImageLoader.getInstance().displayImage(ImageUrls.toThumbnail300Url(imageAddresses2.get(index).optString("main_url")), goodsImage, application.defaultImageOptions);
            imageListAdapter.items.add(imageListAdapter.createItem(ImageUrls.toThumbnail300Url(imageAddresses2.get(index).optString("main_url"))));
            imageListAdapter.items.get(imageListAdapter.items.size() - 1).put("xuanzhong", "1");
            imageListAdapter.notifyDataSetChanged();
            onReset();
            renderPosterAt(index + 1);
        } else if (!imageAddresses2.get(index).optString("status", "0").equals("0")) {
            //等于0才开始处理，否则跳过
            renderPosterAt(index + 1);
        } else {
            loadingDialog.setPrompt("获取海报中...");
            loadingDialog.show();
            // The progress shows a 1-based position, for example "(2/5)" for index 1 of five
            // items.
            loadingDialog.setPrompt("获取海报中(" + (index + 1) + "/" + imageAddresses2.size() + ")...");

            String people = imageAddresses2.get(index).optString("activity_id");
            if (people.length() <= 0) {
                people = TimeUtil.randomId(1);
            }

            // Unlike the single-image paths, this name has no URL hash, so there is one cached
            // poster per item id and activity id.
            String selectAddress = cacheDirPath + "/Img_tw_" + application.getLoginToken() + "_" + imageAddresses2.get(index).optString("item_id") + people + ".png";
            if (FileUtil.exists(selectAddress)) {
                imageListAdapter.items.add(imageListAdapter.createItem("file://" + selectAddress, imageAddresses2.get(index).optString("fxje")));
                imageListAdapter.items.get(imageListAdapter.items.size() - 1).put("xuanzhong", "1");
                imageListAdapter.notifyDataSetChanged();
                onReset();
                renderPosterAt(index + 1);
            } else {
                String goodTitle = imageAddresses2.get(index).optString("good_title");

                if (imageAddresses2.get(index).optString("tm", "0").equals("1")) {
                    erwei_logo.setImageResource(R.drawable.ic_new_share_tmall);
                } else {
                    erwei_logo.setImageResource(R.drawable.ic_new_share_tb);
                }
                biaoti.setText(Html.fromHtml(goodTitle, new PosterTitleImageGetter(this), null));
                erweima_jianjie.setText(Html.fromHtml(imageAddresses2.get(index).optString("wenan"), new PosterWenanImageGetter(this), null));
                if (imageAddresses2.get(index).optString("xiaoliang").length() > 0) {
                    yiqiang.setText("销量：" + imageAddresses2.get(index).optString("xiaoliang"));
                } else {
                    yiqiang.setText("");
                }
                yuanjia.setText(imageAddresses2.get(index).optString("good_price"));
                yifuquan.setText(imageAddresses2.get(index).optString("coupon_price"));
                quanhoujia.setText(Html.fromHtml("<a>" + imageAddresses2.get(index).optString("end_Price") + "</a>"
                        + okxiangqing.buildBuyCountHtml(imageAddresses2.get(index).optString("buy_num"))));
                ImageLoader.getInstance().displayImage(imageAddresses2.get(index).optString("main_url"), imageView, application.defaultImageOptions, new ItemImageLoadListener(this, index));
            }
        }
    }

    /**
     * Touches on the overlay layout go to touchListener. tuoqu is the floating copy of the image
     * while it is dragged.
     */
    public void initDragLayout() {
        dragLayout = (AbsoluteLayout) findViewById(R.id.yidong);
        dragLayout.setVisibility(View.VISIBLE);
        dibu_bj = findViewById(R.id.dibu_bj);
        tuodongtishi = (TextView) findViewById(R.id.tuodongtishi);
        tuoqu = (ImageView) findViewById(R.id.yidong_img);
        dragLayout.setOnTouchListener(touchListener);
    }

    /**
     * 触点是否落在主图区域内
     */
    public boolean isInListArea(int eventX, int eventY) {
        boolean inArea = false;
        // Never reports a hit in auto-share mode. The bottom edge is pulled up by cKPadding, so
        // touches on the last few pixels do not count.
        if (faxian != 1) {
            int[] areaLocation = new int[2];
            listBgView.getLocationOnScreen(areaLocation);
            int altitude = listBgView.getMeasuredHeight();
            int wide = listBgView.getMeasuredWidth();
            if (eventX > areaLocation[0] && eventX < wide + areaLocation[0]
                    && eventY > areaLocation[1] && eventY < areaLocation[1] + altitude - cKPadding) {
                inArea = true;
            }
        }
        return inArea;
    }

    /**
     * 触点是否落在网格的某一项上，落在右上角时记录其位置
     */
    public boolean hitTestGrid(int eventX, int eventY) {
        touchedIndex = -1;
        if (!dragEnabled) {
            return false;
        }
        if (faxian == 1) {
            return false;
        }
        int[] gridLocation = new int[2];
        int[] bottomLocation = new int[2];
        mRecyclerView.getLocationOnScreen(gridLocation);
        dibu_bj.getLocationOnScreen(bottomLocation);
        int altitude = mRecyclerView.getMeasuredHeight();
        int wide = mRecyclerView.getMeasuredWidth();
        // The touch must lie inside the grid minus the padding and above the bottom action bar
        // before any item is checked.
        boolean inGrid = eventX > gridLocation[0] + cKPadding
                && eventX < wide + gridLocation[0] - cKPadding && eventY > gridLocation[1] + cKPadding
                && eventY < gridLocation[1] + altitude - cKPadding
                && eventY < bottomLocation[1];
        if (!inGrid) {
            return false;
        }
        int itemCount = mRecyclerView.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            ImageGridAdapter.GridItemHolder viewHolder = (ImageGridAdapter.GridItemHolder) mRecyclerView.getChildAt(i).getTag();
            if (viewHolder != null) {
                View itemView = viewHolder.itemView;
                int[] itemLocation = new int[2];
                itemView.getLocationOnScreen(itemLocation);
                // The item's width is used for both axes, treating each cell as a square. For an
                // item at (100,200) 300px wide with a 120px close zone, a touch at (290,250) sets
                // touchedIndex; a touch at (150,250) only sets touchedView.
                if (eventX > itemLocation[0] && eventX < itemLocation[0] + itemView.getMeasuredWidth() && eventY > itemLocation[1] && eventY < itemLocation[1] + itemView.getMeasuredWidth()) {
                    if (eventX > itemLocation[0] + itemView.getMeasuredWidth() - cKCloseZone && eventY < itemLocation[1] + cKCloseZone) {
                        touchedIndex = i;
                        touchedView = itemView;
                        return true;
                    }
                    touchedIndex = -1;
                    touchedView = itemView;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Places the floating drag image exactly over the touched view by screen position and size,
     * and records that position as the drag start. It then loads the URL stored in the view's tag.
     */
    public void 显示图片(View va) {
        location = new int[2];
        va.getLocationOnScreen(location);
        screenHeight = ScreenUtil.getScreenSize(this)[1];
        screenWidth = ScreenUtil.getScreenSize(this)[0];
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) tuoqu.getLayoutParams();
        layoutParams.x = location[0];
        layoutParams.y = location[1];
        startX = location[0];
        startY = location[1];
        layoutParams.width = va.getWidth();
        layoutParams.height = va.getHeight();
        tuoqu.setLayoutParams(layoutParams);
        tuoqu.invalidate();
        ImageLoader.getInstance().displayImage((String) va.getTag(), tuoqu, application.defaultImageOptions, new DraggableImageLoadingListener(this));
    }

    /**
     * 拖到主图区域的图片成为新的主图
     */
    public void onImageDropped(String place) {
        // The dropped image becomes the new main image through the same path that onCreate used
        // for this type.
        if (jsonjie.optInt("types", -1) == 0) {
            showCachedOrFetch(place);
        } else {
            showCachedOrBuild(place);
        }
    }

    public static String randomEmoji() {
        // Picks a code point from Xiugaimuban.emojis at an index from RandomUtil.randomInt(0,
        // length-1). Character.toChars turns it into a string, so code points above the basic
        // plane become surrogate pairs.
        return new String(Character.toChars(Xiugaimuban.emojis[RandomUtil.randomInt(0, Xiugaimuban.emojis.length - 1)]));
    }

    @Override
    protected void onActivityResult(int aIndex, int bIndex, Intent bData) {
        super.onActivityResult(aIndex, bIndex, bData);

        // Only request code 26 with result code 2 refreshes the share text and the template list.
        // Other results are ignored.
        if (aIndex == 26 && bIndex == 2) {
            refreshTemplateText();
            shareTemplateDialog.refreshList();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is fed to the activity switcher before normal dispatch, so swipe gestures
        // are seen even over child views.
        ActivitySwitcher.getInstance().processTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the activity switcher instead of the default finish.
        ActivitySwitcher.getInstance().finishSwitch(this);
    }

    /**
     * With no configured templates, the built-in template title for the saved index is used.
     * Otherwise the saved name is returned if it matches an entry, else the first entry's name. A
     * JSON error falls back to the built-in title.
     */
    public static String getConfigTitle() {
        if (AuthConfig.getType1().length() == 0) {
            return ShareTemplateDialog.getTitle(ShareTemplateDialog.getSavedTemplateIndex());
        }
        try {
            String name = PrefsUtil.getString("peizhi", "jpmumorenbiaoti", "");
            JSONArray jsonArray = AuthConfig.getType1();
            for (int i = 0; i < jsonArray.length(); i++) {
                if (name.equals(jsonArray.getJSONObject(i).getString("name"))) {
                    return name;
                }
            }
            name = AuthConfig.getType1().getJSONObject(0).getString("name");
            return name;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ShareTemplateDialog.getTitle(ShareTemplateDialog.getSavedTemplateIndex());
    }

    /**
     * Resolves the copy text the same way getConfigTitle resolves the name: the matching entry's
     * "copy_text", else the first entry's, with the built-in content as the fallback.
     */
    public static String getConfigCopyText() {
        if (AuthConfig.getType1().length() == 0) {
            return ShareTemplateDialog.getContent(ShareTemplateDialog.getSavedTemplateIndex());
        }
        try {
            String name = getConfigTitle();
            JSONArray jsonArray = AuthConfig.getType1();
            for (int i = 0; i < jsonArray.length(); i++) {
                if (name.equals(jsonArray.getJSONObject(i).getString("name"))) {
                    return jsonArray.getJSONObject(i).getString("copy_text");
                }
            }
            name = AuthConfig.getType1().getJSONObject(0).getString("copy_text");
            return name;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ShareTemplateDialog.getContent(ShareTemplateDialog.getSavedTemplateIndex());
    }

    /**
     * Swaps the two template choices for one fixed, checked option labelled with the text's
     * source.
     */
    public void showSingleOption(String title) {
        radioButton1.setVisibility(View.GONE);
        radioButton2.setVisibility(View.GONE);
        radioButton3.setVisibility(View.VISIBLE);
        radioButton3.setChecked(true);
        radioButton3.setText(title);
    }

    /**
     * Holds a URL and bitmap for later composing. Creating it clears currentImagePath, and running
     * it starts QrCodeTask with this task as its argument.
     */
    public class ImageRenderTask implements Runnable {
        final Shengcheng shengcheng = Shengcheng.this;
        String url;
        Bitmap bitmap;

        public ImageRenderTask(String url, Bitmap bitmap) {
            this.url = url;
            currentImagePath = "";
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            new QrCodeTask(this).execute(new Void[0]);
        }
    }

    /**
     * Pairs an activity item index with its bitmap; running it starts ItemImageTask with this
     * task.
     */
    public class BitmapSaveTask implements Runnable {
        final Shengcheng shengcheng = Shengcheng.this;

        int index;
        Bitmap bitmap;

        public BitmapSaveTask(int index, Bitmap bitmap) {
            this.index = index;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            new ItemImageTask(this).execute(new Void[0]);
        }
    }

    /**
     * Scales the QR placement from the record's "hechengmx" template to the real bitmap size, then
     * starts BitmapTask when run. A missing key throws JSONException, which is logged, leaving the
     * remaining coordinates at their defaults.
     */
    public class QrComposeTask implements Runnable {
        final Shengcheng activity = Shengcheng.this;

        int bitmapWidth = 0;
        int bitmapHeight = 0;
        String url;
        Bitmap bitmap;
        String title;
        int left;
        int top;
        int codeW;
        int codeH;
        int imgWidth;
        int imgHeight;

        public QrComposeTask(String url, Bitmap bitmap, String title) {
            this.url = url;
            currentImagePath = "";
            this.bitmap = bitmap;
            this.title = title;
            try {
                bitmapWidth = bitmap.getWidth();
                bitmapHeight = bitmap.getHeight();
                JSONObject hechengmx = jsonjie.getJSONObject("hechengmx");
                this.left = hechengmx.getInt("left");
                this.top = hechengmx.getInt("top");
                this.codeW = hechengmx.getInt("codeW");
                this.codeH = hechengmx.getInt("codeH");
                this.imgWidth = hechengmx.getInt("imgWidth");
                // 按实际图片尺寸换算模板坐标
                imgHeight = (int) (bitmapHeight / ((double) bitmapWidth / imgWidth));
                left = (int) (bitmapWidth / ((double) imgWidth / left));
                codeW = (int) (bitmapWidth / ((double) imgWidth / codeW));
                top = (int) (bitmapHeight / ((double) imgHeight / top));
                codeH = (int) (bitmapHeight / ((double) imgHeight / codeH));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            new BitmapTask(this).execute();
        }
    }
}
