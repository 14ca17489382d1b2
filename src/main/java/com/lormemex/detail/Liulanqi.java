/*
 * Hosts a web page in a WebView and connects it to native screens. onCreate reads a page mode and
 * a URL from the intent extras or from the intent's data URI, finishes on a missing or empty URL,
 * hands non-http app links to openExternal, styles the toolbar from the URL's query with
 * applyTitleTheme, and then loads the page itself, or leaves the load to initWebView when the mode
 * is 3. Page scripts call JavaScriptObject, which posts most of its work to the UI thread, where
 * it reaches the share, goods-opening, toolbar and login methods of the activity. Results from the
 * login, profile, album and camera screens come back through onActivityResult, keyed by request
 * codes 601, 602, 128 and 129. The static isActive flag is true from onCreate until finish or
 * onDestroy.
 */
package com.lormemex.detail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.df.hzn.R;
import com.hitomi.aslibrary.ActivitySwitcher;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页浏览Activity（WebView容器）。
 * 通过JavaScriptObject向网页提供分享、登录、打开商品等接口。
 */
public class Liulanqi extends okActivity {
    String homeUrl = "";
    WebView webView;
    /**
     * Set when the incoming mode is 5. The mode-3 branch of initWebView then opens the URL through
     * AlibcTrade whatever the URL looks like.
     */
    private boolean pendingFirstLoad = false;
    /**
     * loadPage ignores a URL equal to this one, so asking loadPage for the current URL again does
     * nothing; webView.reload() is the way to refresh.
     */
    String lastLoadedUrl = "";
    /**
     * -1 by -1 is MATCH_PARENT in both directions. enterFullscreen uses it for the video view and
     * for its black container.
     */
    protected static final FrameLayout.LayoutParams fullScreenLayoutParams = new FrameLayout.LayoutParams(-1, -1);
    String title;
    com.lormemex.zsq.duihua.ShareDialog shareDialog;
    String url;
    LoadingDialog loadingDialog;
    ImageView placeholderImage;
    boolean isLoading = false;
    /**
     * Becomes true once the login screen (request 601) has returned and the page has been rebuilt
     * without its old token.
     */
    boolean tokenRefreshed = false;
    LinearLayout toolbar;
    TextView titleView;
    /**
     * Static, so it is shared by every instance of this activity. onCreate sets it; finish and
     * onDestroy clear it.
     */
    public static boolean isActive;
    ImageView backButton;
    ImageView closeButton;
    com.lormemex.zsq.update.UpdateChecker sdkHelper;
    /**
     * The share and sharetext bridge methods hand messages with what 1 and 2 to this handler
     * through dispatchMessage, so handling runs at once on the calling bridge thread, not through
     * the message queue.
     */
    Handler shareHandler = new BrowserMessageHandler(this);
    /**
     * The same handler object as shareHandler, not a second instance.
     */
    Handler urlHandler = shareHandler;
    boolean shouldShowBar = true;
    View souquanDingView;
    /**
     * 0 when the intent has no extras, 5 is turned into 3 with pendingFirstLoad, and anything
     * outside 3 to 5 becomes 1. In mode 3 onCreate skips its own load because initWebView does it.
     * Mode 4 lasts only until initWebView, which adds to the user agent and turns it back into 3.
     */
    int pageMode = 0;
    com.lormemex.zsq.update.UpdateDialog loginHelper;
    View errorView;
    TextView networkErrorText;
    TextView reloadButton;
    LoadingDialog progressDialog;
    ImageView refreshButton;
    String userAgent = "";
    com.lormemex.zsq.update.UpdateListener loadListener = new BrowserUpdateListener(this);
    /**
     * True only while a storage permission request started by checkStoragePermission is
     * outstanding; reloadIfPending reloads the page only when it is set.
     */
    boolean needsReload = false;
    String pendingUrl = "";
    /**
     * Set by showBottomBar. The handle*Click methods take the JD paths when it is 1 and the Taobao
     * paths for any other value.
     */
    int actionMode = 0;
    String pendingLink = "";
    /**
     * Where captureImage asks the camera app to write its photo. The camera branch of
     * onActivityResult falls back to this file when the result intent carries no URI.
     */
    String cameraImagePath;
    String pendingNote = "";
    String pendingItemId = "";
    String pendingGroupId = "";
    View souquanBackgroundView;
    View shareBackgroundView;
    View lotteryLayout;
    View homeButtonLayout;
    TextView lotteryText;
    TextView shareText;
    String pendingClickUrl = "";
    TextView souquanText;
    View souquanDingTopView;
    String pendingPictUrl = "";
    JSONObject detailJson;
    RuntimePermissionHelper permissionHelper;
    String shareTitle = "";
    String shareLink = "";
    /**
     * In mode 3, onResume posts message 0 to it 100 ms later. onPause, finish and onDestroy remove
     * that message so it cannot fire after the activity has gone.
     */
    Handler hideHandler = new PageUpdateHandler(this);
    String pendingCode = "";
    Handler loadingHandler = new JumpMessageHandler(this);
    boolean transparentTitle = false;
    String titleBgColor = "";
    /**
     * Non-null exactly while a page video is shown full screen. enterFullscreen and exitFullscreen
     * both test it.
     */
    private View customView;
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Only one of the two callbacks is normally pending at a time. Each is passed a value once and
     * then set to null, so a later chooser request can replace it.
     */
    ValueCallback<Uri> filePathCallback;
    ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Six hex digits without '#'. applyTitleTheme adds the '#' (or '#00' for a see-through title)
     * before parsing.
     */
    String titleTextColor = "FFFFFF";
    /**
     * Remembers which status-bar style was applied last, so applyTitleTheme switches between the
     * normal and light immersive styles only when the title background changes between white and
     * non-white.
     */
    boolean fitsSystemBar = true;
    LinearLayout toolbarContainer;
    int toolbarHeight;

    /**
     * Destroys the WebView, clears isActive and removes pending hide messages. A failure in
     * destroy is only logged, so the last two steps still run.
     */
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (webView != null) {
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isActive = false;
        hideHandler.removeMessages(0);
    }

    public void finish() {
        super.finish();
        isActive = false;
        hideHandler.removeMessages(0);
    }

    /**
     * An empty string restores the default toolbar drawable. Otherwise the string goes to
     * Color.parseColor (for example "#FF5000"); a value it cannot parse is logged and the
     * background stays as it was. colorString must be non-null, because length() is read before
     * the try.
     */
    public void setHeaderColor(String colorString) {
        if (colorString.length() == 0) {
            toolbar.setBackgroundResource(R.drawable.x_daohangshang);
            return;
        }
        try {
            toolbar.setBackgroundColor(Color.parseColor(colorString));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rules as setHeaderColor, applied to the title text and the close and back icons. The
     * refresh icon is left alone here, although applyTitleTheme tints it.
     */
    public void setTitleColor(String colorString) {
        if (colorString.length() == 0) {
            titleView.setTextColor(ContextCompat.getColor(this, R.color.fenggezhuse2));
            closeButton.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
            backButton.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
            return;
        }
        try {
            titleView.setTextColor(Color.parseColor(colorString));
            closeButton.setColorFilter(Color.parseColor(colorString));
            backButton.setColorFilter(Color.parseColor(colorString));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists from API 21, so older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(com.lormemex.zsq.net.goods.ThemeHelper.getStatusBarColor());
        }
        setContentView(R.layout.liulanqi);
        StatusBarHelper.applyImmersive(this, new View[]{findViewById(R.id.chenjin)});
        initUserAgent();
        isActive = true;
        placeholderImage = new ImageView(this);
        loadingDialog = new LoadingDialog(this);
        toolbar = findViewById(R.id.toubu);
        titleView = findViewById(R.id.biaoti);
        titleView.setTextColor(com.lormemex.zsq.net.goods.ThemeHelper.getTitleColor());
        titleView.setOnClickListener(new TitleClickListener(this));
        backButton = findViewById(R.id.houtui);
        backButton.setOnClickListener(new BackClickListener(this));
        findSouquanViews();
        closeButton = findViewById(R.id.guanbi);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new CloseClickListener2(this));
        refreshButton = findViewById(R.id.shauxin);
        refreshButton.setVisibility(View.VISIBLE);
        closeButton.setColorFilter(com.lormemex.zsq.net.goods.ThemeHelper.getTitleColor());
        backButton.setColorFilter(com.lormemex.zsq.net.goods.ThemeHelper.getTitleColor());
        refreshButton.setColorFilter(com.lormemex.zsq.net.goods.ThemeHelper.getTitleColor());
        refreshButton.setOnClickListener(new ReloadClickListener(this));
        // With no extras, getExtras() returns null, and the resulting exception is caught so the
        // mode falls back to 0.
        try {
            pageMode = getIntent().getExtras().getInt("zulian");
        } catch (Exception e) {
            e.printStackTrace();
            pageMode = 0;
        }
        // Two sources of the page. Normal launches carry "biaoti" and "url" extras. A deep link
        // carries a data URI whose app prefix (R.string.app_biaoshi) is swapped for an http
        // scheme.
        if (getIntent().getData() == null) {
            try {
                title = getIntent().getExtras().getString("biaoti");
                if (title == null) {
                    title = "";
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                title = "";
            }
            titleView.setText(title);
            try {
                // A missing or empty URL, or missing extras, finishes the activity before any view
                // is wired to the page.
                url = getIntent().getExtras().getString("url");
                if (url == null) {
                    url = getIntent().getExtras().getString("");
                    if (url == null) {
                        finish();
                        return;
                    }
                } else if (url.length() == 0) {
                    finish();
                    return;
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                finish();
                return;
            }
        } else {
            title = "";
            titleView.setText(title);
            try {
                url = getIntent().getData().toString();
                url = com.lormemex.zsqdlb.util.StringUtils.replace(url, getString(R.string.app_biaoshi) + "", "http://");
                url = com.lormemex.zsqdlb.util.StringUtils.replace(url, getString(R.string.app_biaoshi) + "", "https://");
            } catch (Exception e4) {
                e4.printStackTrace();
                finish();
                return;
            }
        }
        // Mode 5 is kept only as the pendingFirstLoad flag; from here on it behaves as mode 3.
        if (pageMode == 5) {
            pendingFirstLoad = true;
            pageMode = 3;
        }
        if (url.length() == 0) {
            finish();
            return;
        }
        if ((!url.startsWith("http") && !url.startsWith("file")) && isAppScheme(url)) {
            openExternal(url);
            return;
        }
        // The toolbar is styled from the URL as received, before resolveUrl may change it.
        applyTitleTheme(url);
        // Clamps the mode: 0 from a missing extra, or any value other than 3, 4 or 5, becomes 1.
        if (pageMode < 3 || pageMode > 5) {
            pageMode = 1;
        }
        url = resolveUrl(url);
        if (url.contains("")) {
            pageMode = 1;
        }
        // Keyword switches in the URL. "notokkaiqichaquan" also contains "okkaiqichaquan", so such
        // a URL first gets mode 3 here and is then set back to 1 by the later check.
        if (url.contains("okkaiqichaquan")) {
            pageMode = 3;
        }
        if (url.contains("")) {
            pageMode = 4;
        }
        if (url.contains("notokkaiqichaquan")) {
            pageMode = 1;
        }
        if (!url.contains("") || com.lormemex.zsq.net.goods.UserSession.isLoggedIn()) {
            sdkHelper = new com.lormemex.zsq.update.UpdateChecker(this, loadListener);
            loginHelper = new com.lormemex.zsq.update.UpdateDialog(this);
            initErrorView();
            initWebView();
            progressDialog = new LoadingDialog(this);
            progressDialog.setPrompt("");
            // In mode 3 initWebView has already loaded the page or handed it to AlibcTrade, so
            // loading again here is skipped.
            if (pageMode != 3) {
                loadPage(url);
                loadingDialog.show();
            }
            // The profile-data page is not kept in the browser. Banben opens and this activity
            // finishes, even though loadPage has already started.
            if (url.startsWith(getString(R.string.app_h5) + "/myData?")) {
                startActivity(new Intent(this, Banben.class));
                finish();
                return;
            }
            return;
        }
        // Reached when the URL test above fails and UserSession reports no logged-in user: the
        // login screen opens and this browser closes without building the WebView.
        startActivity(new Intent(this, Denglu.class));
        finish();
    }

    private boolean isAppScheme(String str) {
        return application.isAlphanumeric(com.lormemex.zsqdlb.util.StringUtils.split(str, "://")[0]);
    }

    /**
     * Loads str unless it equals lastLoadedUrl. It records str before loading, so a later call
     * with the same URL is dropped.
     */
    public void loadPage(String str) {
        if (lastLoadedUrl.equals(str)) {
            return;
        }
        lastLoadedUrl = str;
        // 反馈页以POST方式带上用户信息，手机号作昵称时中间四位打码
        if (str.contains("support.qq.com/products") && com.lormemex.zsq.net.goods.UserSession.isLoggedIn()) {
            // The feedback page is opened with a POST body of nickname, avatar and openid. A
            // nickname that equals the phone number and is 11 characters long is masked:
            // "12345678901" becomes "123****8901". getBytes() uses the platform default charset.
            String str2 = com.lormemex.zsq.net.goods.UserSession.getUserId() + "";
            String strC = com.lormemex.zsq.net.goods.UserSession.getNickname();
            String str3 = "nickname=" + (strC.equals(com.lormemex.zsq.net.goods.UserSession.getPhone()) && strC.length() == 11
                    ? com.lormemex.zsqdlb.util.StringUtils.left(strC, 3) + "****" + com.lormemex.zsqdlb.util.StringUtils.right(strC, 4)
                    : strC) + "&avatar=" + com.lormemex.zsq.net.goods.UserSession.getAvatar() + "&openid=" + str2;
            webView.postUrl(str, str3.getBytes());
            return;
        }
        webView.loadUrl(str);
    }

    /**
     * Starts from WebView's default agent on API 17 and up, and falls back to the "http.agent"
     * system property when that call throws or the API is older.
     */
    private String getUserAgent() {
        String userAgentString;
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                userAgentString = WebSettings.getDefaultUserAgent(this);
            } catch (Exception e) {
                userAgentString = System.getProperty("http.agent");
            }
        } else {
            userAgentString = System.getProperty("http.agent");
        }
        StringBuffer stringBuffer = new StringBuffer();
        int length = userAgentString.length();
        // Characters 32 to 126 are copied unchanged. Every control or non-ASCII character takes
        // the String.format branch instead of being appended directly.
        for (int i = 0; i < length; i++) {
            char cCharAt = userAgentString.charAt(i);
            if (cCharAt <= 31 || cCharAt >= 127) {
                stringBuffer.append(String.format("", Integer.valueOf(cCharAt)));
            } else {
                stringBuffer.append(cCharAt);
            }
        }
        return stringBuffer.toString();
    }

    public void initWebView() {
        getUserAgent();
        webView = findViewById(R.id.web);
        // JavaScript must be on for the page to call the JavaScriptObject bridge added below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        StorageUtils.getOwnCacheDirectory(this, application.cacheRoot + "/web/appche").getAbsolutePath();
        StorageUtils.getOwnCacheDirectory(this, application.cacheRoot + "/web/database").getAbsolutePath();
        // The geolocation database is kept in the app's private "database" directory, created by
        // getDir if it does not exist.
        String path = getApplicationContext().getDir("database", 0).getPath();
        webView.getSettings().setGeolocationDatabasePath(path);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= 17) {
            // Lets page media start without a tap; the setting exists from API 17.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT > 16) {
            // Pages loaded from file URLs may not read other files or other origins through
            // script.
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        WebSettings settings = webView.getSettings();
        String defaultUserAgent = Build.VERSION.SDK_INT >= 17 ? WebSettings.getDefaultUserAgent(this) : settings.getUserAgentString();
        if (defaultUserAgent.length() == 0) {
            defaultUserAgent = com.lormemex.zsq.net.ImageUrls.decrypt("");
        }
        new StringBuilder().append(defaultUserAgent).append("").toString();
        String str = getUserAgent() + "";
        // Inserts a browser token before "Mobile", e.g. "... Mobile Safari/537.36" becomes "...
        // MQQBrowser/8.9 Mobile Safari/537.36".
        if (str.contains("Mobile")) {
            str = com.lormemex.zsqdlb.util.StringUtils.replace(str, "Mobile", "MQQBrowser/8.9 Mobile");
        }
        if (pageMode == 3 && url.contains("")) {
            pageMode = 4;
        }
        // Mode 4 ends here. It adds a suffix to the agent and becomes 3 again, so the branch
        // below, onCreate and onResume all see 3.
        if (pageMode == 4) {
            pageMode = 3;
            str = str + "";
        }
        // The final agent ends with the app's version name followed by ";".
        settings.setUserAgentString(str + "" + com.lormemex.zsq.update.AppUtils.getVersionName(this, getPackageName()) + ";");
        // Scroll, page, chrome, download and long-press events all go to listener classes bound to
        // this activity, which they use to update its views.
        webView.setOnScrollChangeListener(new WebScrollListener(this));
        LiulanqiWebViewClient webViewClient = new LiulanqiWebViewClient(this);
        LiulanqiChromeClient chromeClient = new LiulanqiChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        webView.setDownloadListener(new BrowserDownloadListener(this));
        webView.setOnLongClickListener(new WebLongClickListener(this));
        // Exposes the @JavascriptInterface methods of JavaScriptObject to page scripts.
        webView.addJavascriptInterface(new JavaScriptObject(), "");
        // Mode-3 loading. Taobao OAuth URLs, URLs containing "zoubaichuan", and launches that
        // arrived as mode 5 are opened through AlibcTrade in native mode, drawn into this WebView,
        // with TradeCallback receiving the result. All other mode-3 URLs go through loadPage. An
        // exception is only logged, so the page can stay blank.
        if (pageMode == 3) {
            try {
                if (url.startsWith("https://oauth.taobao.com/authorize") || url.contains("zoubaichuan") || pendingFirstLoad) {
                    AlibcShowParams alibcShowParams = new AlibcShowParams();
                    alibcShowParams.setOpenType(OpenType.Native);
                    alibcShowParams.setClientType("");
                    alibcShowParams.setBackUrl(com.lormemex.zsq.nav.UrlRouter.schemePrefix);
                    AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
                    HashMap<String, String> map = new HashMap<>();
                    WebViewClient alibcWebViewClient = new WebViewClient();
                    WebChromeClient webChromeClient = new WebChromeClient();
                    AlibcTrade.openByUrl(this, "", url, this.webView, alibcWebViewClient, webChromeClient, alibcShowParams, alibcTaokeParams, map, new com.lormemex.zsq.nav.TradeCallback());
                    return;
                }
                if (url.contains("")) {
                    loadPage(url);
                } else {
                    loadPage(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing unless a custom view is showing. Orientation 7 is sensor portrait, and
     * setFullscreenFlag(true) clears FLAG_FULLSCREEN. The container is removed and both fields are
     * nulled before onCustomViewHidden is called, then the WebView is shown again.
     */
    final void exitFullscreen() {
        if (customView != null) {
            setRequestedOrientation(7);
            setFullscreenFlag(true);
            ((FrameLayout) getWindow().getDecorView()).removeView(customViewContainer);
            customViewContainer = null;
            customView = null;
            customViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Black backing for full-screen video. onTouchEvent returns true, so touches that reach it are
     * consumed here and do not fall through to the page underneath.
     */
    static class BlockingFrameLayout extends FrameLayout {
        public BlockingFrameLayout(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            return true;
        }
    }

    /**
     * A second request while one custom view is showing is refused by calling its callback's
     * onCustomViewHidden straight away. Otherwise orientation 4 (follow the sensor) is set, the
     * view is wrapped in a BlockingFrameLayout on top of the decor view, and FLAG_FULLSCREEN is
     * set.
     */
    final void enterFullscreen(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        if (customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        setRequestedOrientation(4);
        getWindow().getDecorView();
        FrameLayout frameLayout = (FrameLayout) getWindow().getDecorView();
        customViewContainer = new BlockingFrameLayout(this);
        customViewContainer.addView(view, fullScreenLayoutParams);
        frameLayout.addView(customViewContainer, fullScreenLayoutParams);
        customView = view;
        setFullscreenFlag(false);
        this.customViewCallback = customViewCallback;
    }

    /**
     * The flag value 1024 is FLAG_FULLSCREEN. Passing true clears it and false sets it, so the
     * argument means "show system bars".
     */
    private void setFullscreenFlag(boolean z) {
        getWindow().setFlags(z ? 0 : 1024, 1024);
    }

    /**
     * Only builds the dialog, giving it a PhotoSourceCallback bound to this activity.
     */
    final void showPhotoSourceDialog() {
        new com.lormemex.zsq.duihua.PhotoSourceDialog(this, new PhotoSourceCallback(this));
    }

    /**
     * Request code 128 sends the picked image to the album branch of onActivityResult.
     */
    final void openAlbum() {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 128);
    }

    /**
     * The photo goes to a file named from the current date and time in the app's own cache
     * "/DCIM/Camera" directory, passed as the "output" extra. Request code 129 brings control back
     * to the camera branch of onActivityResult.
     */
    private void captureImage() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        cameraImagePath = StorageUtils.getOwnCacheDirectory(this, "/DCIM/Camera") + "/IMG_" + com.lormemex.zsqdlb.util.TimeUtil.formatDate("") + "_" + com.lormemex.zsqdlb.util.TimeUtil.formatTime("") + ".jpg";
        intent.putExtra("output", Uri.fromFile(new File(cameraImagePath)));
        startActivityForResult(intent, 129);
    }

    /**
     * Asks the media scanner to index the file so the new photo shows up in galleries.
     */
    public void scanMediaFile(String str) {
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + str)));
    }

    /**
     * Dispatches on request code: 12345 goes to the permission helper, 602 (profile or binding
     * screen) reloads the page, 601 (login) rebuilds the URL, and 128 or 129 answer a pending file
     * chooser.
     */
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 12345) {
            permissionHelper.onActivityResult(i, i2, intent);
        }
        if (i == 602) {
            webView.reload();
        }
        if (i == 601) {
            loadingDialog.show();
            try {
                String queryParameter = Uri.parse(url).getQueryParameter("token");
                if (queryParameter == null) {
                    queryParameter = "";
                }
                if (queryParameter.length() > 0) {
                    if (url.contains("&token")) {
                        url = com.lormemex.zsqdlb.util.StringUtils.replace(url, "&token=" + queryParameter, "");
                    } else {
                        url = com.lormemex.zsqdlb.util.StringUtils.replace(url, "token=" + queryParameter, "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            url = resolveUrl(url);
            tokenRefreshed = true;
            loadPage(url);
            webView.clearHistory();
        }
        // Runs only when a chooser callback is waiting. Any result other than RESULT_OK (-1)
        // answers with null and clears the callback, since WebView opens no new chooser until the
        // pending one has been answered.
        if ((i == 129 || i == 128) && (this.filePathCallback != null || this.filePathCallbacks != null)) {
            if (i2 != -1) {
                if (this.filePathCallbacks != null) {
                    this.filePathCallbacks.onReceiveValue(null);
                    this.filePathCallbacks = null;
                }
                if (this.filePathCallback != null) {
                    this.filePathCallback.onReceiveValue(null);
                    this.filePathCallback = null;
                    return;
                }
                return;
            }
            // Camera result. It uses the intent's URI if there is one; otherwise it uses the file
            // at cameraImagePath if it exists, and has it scanned. The array callback takes
            // priority over the single one.
            if (i == 129) {
                Uri data = (intent == null || intent.getData() == null) ? null : intent.getData();
                if (data == null && fileExists(cameraImagePath)) {
                    data = Uri.fromFile(new File(cameraImagePath));
                    scanMediaFile(cameraImagePath);
                }
                if (this.filePathCallbacks != null) {
                    this.filePathCallbacks.onReceiveValue(new Uri[]{data});
                    this.filePathCallbacks = null;
                    return;
                } else {
                    if (this.filePathCallback != null) {
                        this.filePathCallback.onReceiveValue(data);
                        this.filePathCallback = null;
                        return;
                    }
                    return;
                }
            }
            // Album result. The array callback gets its value through handleFileChooserResult; the
            // single-URI callback gets the intent's data directly.
            if (i == 128) {
                Uri data2 = intent != null ? intent.getData() : null;
                if (this.filePathCallbacks != null) {
                    handleFileChooserResult(intent);
                } else if (this.filePathCallback != null) {
                    this.filePathCallback.onReceiveValue(data2);
                    this.filePathCallback = null;
                }
            }
        }
    }

    /**
     * A null path makes the File constructor throw, and that is caught, so null gives false.
     */
    public static boolean fileExists(String str) {
        try {
            return new File(str).exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Collects every ClipData item (multiple selection), but a non-null data string replaces that
     * with a one-element array. A null intent passes null to the callback. The callback is always
     * cleared afterwards.
     */
    @TargetApi(21)
    private void handleFileChooserResult(Intent intent) {
        Uri[] uriArr;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                Uri[] uriArr2 = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uriArr2[i] = clipData.getItemAt(i).getUri();
                }
                uriArr = uriArr2;
            } else {
                uriArr = null;
            }
            if (dataString != null) {
                uriArr = new Uri[]{Uri.parse(dataString)};
            }
        } else {
            uriArr = null;
        }
        this.filePathCallbacks.onReceiveValue(uriArr);
        this.filePathCallbacks = null;
    }

    /**
     * A new TextDialog is created for each call and shown with str.
     */
    public void showTextDialog(String str) {
        com.lormemex.zsq.duihua.TextDialog textDialog = new com.lormemex.zsq.duihua.TextDialog(this);
        textDialog.show(str);
    }

    /**
     * File URLs are refused with false. Other links open through an ACTION_VIEW intent in a new
     * task. The result is true if startActivity succeeded, false if it threw (for example, no app
     * handles the URI).
     */
    public boolean openExternal(String str) {
        if (str.startsWith("file://")) {
            return false;
        }
        if (str.startsWith("") || str.startsWith("")) {
            // right(str, length - 3) drops the first three characters, which are replaced by the
            // app's own prefix from R.string.app_biaoshi.
            str = getString(R.string.app_biaoshi) + com.lormemex.zsqdlb.util.StringUtils.right(str, str.length() - 3);
        }
        Uri uriParse = Uri.parse(str);
        if (str.startsWith("")) {
            // Same swap, dropping the first four characters of the link instead.
            uriParse = Uri.parse(getString(R.string.app_biaoshi) + com.lormemex.zsqdlb.util.StringUtils.right(str, str.length() - 4));
        }
        Intent intent = new Intent("android.intent.action.VIEW", uriParse);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Back is handled in this order: the activity switcher when it is showing, then leaving
     * full-screen video, then WebView history, then finishing. Any exception, such as webView
     * still being null after setup stopped early, finishes the activity. Other keys return false.
     */
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            try {
                if (ActivitySwitcher.getInstance().get是否显示中()) {
                    return super.onKeyDown(i, keyEvent);
                }
                if (customView != null) {
                    exitFullscreen();
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Sets share mode 3 and shares the single text str through the target dialog.
     */
    public void shareUrl(String str) {
        application.setShareMode(3);
        List<String> arrayList = new ArrayList<>();
        arrayList.add(str);
        shareToApps(arrayList);
    }

    /**
     * The dialog is limited to the four share activities in the newline-separated list, with no
     * title and with image sharing turned on.
     */
    private void shareToApps(List<String> list) {
        com.lormemex.zsq.duihua.ShareTargetDialog targetDialog = new com.lormemex.zsq.duihua.ShareTargetDialog(this);
        targetDialog.showTitle = false;
        targetDialog.shareImages = true;
        targetDialog.share(list, "", "com.tencent.mm.ui.tools.ShareImgUI\ncom.tencent.mm.ui.tools.ShareToTimeLineUI\ncom.tencent.mobileqq.activity.JumpActivity\ncom.qzonex.module.operation.ui.QZonePublishMoodActivity");
    }

    /**
     * Reuses this activity for a new page. The mode is read again, but it is not clamped and
     * applyTitleTheme is not rerun. Missing extras, or a missing URL or title (get returns null,
     * so toString throws), finish the activity, as does an empty URL.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            pageMode = intent.getExtras().getInt("zulian");
        } catch (Exception e) {
            e.printStackTrace();
            pageMode = 0;
        }
        try {
            String strObj = intent.getExtras().get("").toString();
            String strObj2 = intent.getExtras().get("biaoti").toString();
            if (strObj.length() == 0) {
                finish();
                return;
            } else {
                title = strObj2;
                url = strObj;
                titleView.setText(strObj2);
                loadPage(strObj);
                return;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            finish();
        }
    }

    public void initUserAgent() {
        userAgent = com.lormemex.zsq.net.ImageUrls.decrypt("");
    }

    /**
     * Non-http input is returned unchanged. Otherwise the host of the url field is checked:
     * pinduoduo.com hosts and the other listed hosts get url back as it is, and every other host
     * gets the signed URL built by UrlParamSigner.buildSignedUrl.
     */
    public String resolveUrl(String originalUrl) {
        if (!originalUrl.startsWith("http")) {
            return originalUrl;
        }
        String host;
        try {
            host = Uri.parse(url).getHost();
        } catch (Exception e) {
            e.printStackTrace();
            host = url;
        }
        if (host.contains("") || host.contains("") || host.contains(".pinduoduo.com") || host.contains("")) {
            return url;
        }
        return com.lormemex.zsq.net.goods.UrlParamSigner.buildSignedUrl(this, url);
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    /**
     * Same result as isAppInstalled.
     */
    public static boolean isPackageInstalled(String str) {
        return isAppInstalled(str);
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES. Only NameNotFoundException is caught, so an
     * uninstalled package gives false. It goes through the global AppContext, so it works from
     * static code.
     */
    public static boolean isAppInstalled(String str) {
        try {
            com.base.app.AppContext.get().getPackageManager().getPackageInfo(str, 64);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A new ShareImageSender is attached to this activity for every share, so no sender state
     * carries over between shares.
     */
    public void shareImage(String str, String str2, String str3, int i) {
        com.lormemex.zsq.net.goods.ShareImageSender shareImageSender = new com.lormemex.zsq.net.goods.ShareImageSender();
        shareImageSender.attach(this);
        shareImageSender.send(str, str2, str3, i);
    }

    /**
     * str4 arrives as Base64 text and is decoded to raw image bytes before sending.
     */
    public void shareImagePath(String str, String str2, String str3, String str4, int i) {
        com.lormemex.zsq.net.goods.ShareImageSender shareImageSender = new com.lormemex.zsq.net.goods.ShareImageSender();
        shareImageSender.attach(this);
        shareImageSender.sendWithImage(str, str2, str3, com.lormemex.zsqdlb.util.Base64Utils.decode(str4), i);
    }

    /**
     * A new QqShare is attached for each call. The other share methods below follow the same
     * pattern.
     */
    public void shareWebPage(String str, String str2, String str3) {
        com.lormemex.zsq.net.goods.QqShare qqShare = new com.lormemex.zsq.net.goods.QqShare();
        qqShare.attach(this);
        qqShare.shareWebPage(str, str2, str3);
    }

    public void shareLinkImage(String str, String str2, String str3, String str4) {
        com.lormemex.zsq.net.goods.QqShare qqShare = new com.lormemex.zsq.net.goods.QqShare();
        qqShare.attach(this);
        qqShare.shareLinkImage(str, str2, str3, str4);
    }

    public void shareTextLink(String str, String str2, String str3) {
        com.lormemex.zsq.net.goods.QqShare qqShare = new com.lormemex.zsq.net.goods.QqShare();
        qqShare.attach(this);
        qqShare.shareTextLink(str, str2, str3);
    }

    public void shareTextImage(String str, String str2, String str3, String str4) {
        com.lormemex.zsq.net.goods.QqShare qqShare = new com.lormemex.zsq.net.goods.QqShare();
        qqShare.attach(this);
        qqShare.shareTextImage(str, str2, str3, str4);
    }

    // The same shares under the names of the older bridge tasks (ShowDetailExtraTask, ShowDialogTask...).
    public void shareImageWithPath(String str, String str2, String str3, String str4, int i) {
        shareImagePath(str, str2, str3, str4, i);
    }

    public void shareLinkWeb(String str, String str2, String str3) {
        shareWebPage(str, str2, str3);
    }

    public void shareLinkWithImage(String str, String str2, String str3, String str4) {
        shareLinkImage(str, str2, str3, str4);
    }

    public void shareTextWeb(String str, String str2, String str3) {
        shareTextLink(str, str2, str3);
    }

    public void shareTextWithImage(String str, String str2, String str3, String str4) {
        shareTextImage(str, str2, str3, str4);
    }

    /**
     * needsReload becomes true only when a permission request is actually made. On API below 23,
     * or when permission is already held, control reaches reloadIfPending with needsReload just
     * reset to false, so no reload happens.
     */
    final void checkStoragePermission() {
        needsReload = false;
        permissionHelper = new RuntimePermissionHelper(this);
        permissionHelper.prepare();
        permissionHelper.setListener(new StoragePermissionListener(this));
        if (!(Build.VERSION.SDK_INT < 23)) {
            if (!permissionHelper.hasPermissions()) {
                needsReload = true;
                permissionHelper.requestPermissions();
                return;
            }
        }
        reloadIfPending();
    }

    final void reloadIfPending() {
        if (needsReload) {
            webView.reload();
        }
    }

    /**
     * Forwards to the helper created by the last check*Permission call, so one of those must have
     * run first.
     */
    @TargetApi(23)
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        permissionHelper.onRequestPermissionsResult(i, strArr, iArr);
    }

    /**
     * When permission is already held, or on API below 23, the camera opens at once. Otherwise it
     * waits for the request to finish.
     */
    final void checkCameraPermission() {
        needsReload = false;
        permissionHelper = new RuntimePermissionHelper(this);
        permissionHelper.setListener(new CameraPermissionListener(this));
        if (!(Build.VERSION.SDK_INT < 23)) {
            if (!permissionHelper.hasPermissions()) {
                permissionHelper.requestPermissions();
                return;
            }
        }
        startCamera();
    }

    public void startCamera() {
        captureImage();
    }

    /**
     * Shows the progress dialog, then starts TklConverter with the second, fourth and third
     * arguments. GoodsDetailCallback keeps the first and second arguments, both prices and the
     * last string for when the conversion finishes.
     */
    public void openGoodsDetail(String str, String str2, String str3, String str4, double d, double d2, String str5) {
        progressDialog.show();
        new com.lormemex.zsq.net.goods.TklConverter(str2, str4, str3, new GoodsDetailCallback(this, str, str2, d, d2, str5));
    }

    // The group-buy opening under the name of the older bridge task (ShowPriceTask), same arguments.
    public void openProductDetail(String str, String str2, String str3, String str4, double d, double d2, String str5) {
        openGoodsDetail(str, str2, str3, str4, d, d2, str5);
    }

    /**
     * Stores i in actionMode, which later decides between the JD and Taobao paths, shows the
     * bottom bar and hides the home buttons.
     */
    public void showBottomBar(int i) {
        actionMode = i;
        souquanDingView.setVisibility(View.VISIBLE);
        souquanBackgroundView.setVisibility(View.VISIBLE);
        souquanText.setVisibility(View.VISIBLE);
        homeButtonLayout.setVisibility(View.GONE);
        souquanText.setText("");
    }

    public void showSouquanBar(int i) {
        showBottomBar(i);
    }

    public void hideSouquanBar() {
        hideBottomBar();
    }

    public void hideBottomBar() {
        souquanDingView.setVisibility(View.GONE);
        souquanBackgroundView.setVisibility(View.GONE);
    }

    /**
     * Looks up the bottom-bar and detail buttons and wires their clicks. onCreate calls it before
     * anything can call showBottomBar.
     */
    public void findSouquanViews() {
        souquanDingTopView = findViewById(R.id.souquan_ding_t);
        souquanDingView = findViewById(R.id.souquan_ding);
        souquanText = findViewById(R.id.souquan_di);
        souquanBackgroundView = findViewById(R.id.souquan_beijing);
        homeButtonLayout = findViewById(R.id.fragment_home_btnLl);
        shareBackgroundView = findViewById(R.id.fragment_detail_shareTv_bj);
        lotteryLayout = findViewById(R.id.fragment_detail_lotteryLayout);
        shareText = findViewById(R.id.fragment_detail_shareTv);
        lotteryText = findViewById(R.id.fragment_detail_lotteryTv);
        souquanDingView.setOnClickListener(new SouquanTopClickListener(this));
        souquanText.setOnClickListener(new SouquanBottomClickListener(this));
        shareBackgroundView.setOnClickListener(new ShareButtonClickListener(this));
        lotteryLayout.setOnClickListener(new LotteryButtonClickListener(this));
    }

    /**
     * Mode 1 opens the JD detail for pendingLink; any other mode opens the Taobao detail for
     * pendingUrl.
     */
    public void handleShareClick() {
        if (actionMode == 1) {
            openJdDetail(pendingLink);
        } else {
            openTaobaoDetail(pendingUrl);
        }
    }

    /**
     * Mode 1 routes the JD item id; any other mode routes the Taobao click URL.
     */
    public void handleLotteryClick() {
        if (actionMode == 1) {
            com.lormemex.zsq.nav.UrlRouter.openJd(this, pendingItemId);
        } else {
            com.lormemex.zsq.nav.UrlRouter.openTaobao(this, pendingClickUrl);
        }
    }

    /**
     * Mode 1 builds share JSON from detailJson and the item id and opens Shengcheng with it.
     * Otherwise a ShareLinkRequest is sent with the click URL, group id and picture URL while the
     * progress dialog shows.
     */
    public void handleAuthClick() {
        if (actionMode == 1) {
            Intent intent = new Intent(this, Shengcheng.class);
            intent.putExtra("json", com.lormemex.zsq.net.goods.JdGoodsFetcher.toShareJson(detailJson, pendingItemId).toString());
            startActivity(intent);
        } else {
            progressDialog.show();
            new com.lormemex.zsq.net.goods.ShareLinkRequest(pendingClickUrl, pendingGroupId, pendingPictUrl, "", "", new BrowserShareLinkCallback(this));
        }
    }

    protected void onPause() {
        super.onPause();
        hideHandler.removeMessages(0);
    }

    /**
     * Mode 3 only. Any pending message 0 is removed before a new one is posted, so resuming twice
     * within 100 ms leaves only one message.
     */
    protected void onResume() {
        super.onResume();
        if (pageMode == 3) {
            hideHandler.removeMessages(0);
            hideHandler.sendEmptyMessageDelayed(0, 100L);
        }
    }

    /**
     * The retry button gets a rounded 5 dp background in the app colour. Paint flag 8 is
     * UNDERLINE_TEXT_FLAG, so the network text is underlined. The retry button shares
     * ReloadClickListener with the toolbar refresh icon.
     */
    public void initErrorView() {
        errorView = findViewById(R.id.cuowu_bj);
        networkErrorText = errorView.findViewById(R.id.wangluo);
        reloadButton = errorView.findViewById(R.id.chongzai);
        reloadButton.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(com.common.util.AppUtil.dp2px(5), getResources().getColor(R.color.appzhuse), getResources().getColor(R.color.appzhuse), -2));
        networkErrorText.getPaint().setFlags(8);
        reloadButton.setOnClickListener(new ReloadClickListener(this));
        networkErrorText.setOnClickListener(new NetworkTextClickListener(this));
    }

    public void showWebPage() {
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the WebView's layout size while the error view covers it.
     */
    public void showError() {
        errorView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.INVISIBLE);
    }

    /**
     * A GoodsFetcher is created with TaobaoGoodsCallback, then UrlRouter opens the detail for str
     * with no source view.
     */
    public void openTaobaoDetail(String str) {
        new com.lormemex.zsq.net.goods.GoodsFetcher(new TaobaoGoodsCallback(this));
        com.lormemex.zsq.nav.UrlRouter.openTaobaoDetail(this, null, str, "");
    }

    public void openJdDetail(String str) {
        new com.lormemex.zsq.net.goods.JdGoodsFetcher(new JdGoodsCallback(this));
        com.lormemex.zsq.nav.UrlRouter.openJdDetail(this, null, str, "");
    }

    /**
     * Starts parsing str with a ProductLinkParser that reports to PddLinkCallback, then shows the
     * progress dialog.
     */
    public void openPddDetail(String str) {
        new com.lormemex.dftb.link.ProductLinkParser(new PddLinkCallback(this)).parse(str);
        progressDialog.show();
    }

    /**
     * Opens a one-image viewer at index 0 with the URL made absolute by ImageUrls.toFullUrl, using
     * a fade transition.
     */
    public void openImageViewer(String str) {
        ArrayList<String> list = new ArrayList<>();
        list.add(com.lormemex.zsq.net.ImageUrls.toFullUrl(str));
        Intent intent = new Intent(this, com.oktuliulan.OKtuliulan.MainActivity.class);
        intent.putExtra("", 0);
        intent.putStringArrayListExtra("img", list);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void openTaobaoPage(String str) {
        new com.lormemex.zsq.net.goods.GoodsFetcher(new TaobaoPageCallback(this));
        com.lormemex.zsq.nav.UrlRouter.openPage((Activity) this, (View) null, str);
    }

    // 根据URL参数设置标题栏背景色、文字颜色以及是否透明悬浮在网页上
    final void applyTitleTheme(String str) {
        // 80 dp is computed into toolbarHeight here, before any query parameter is read.
        toolbarHeight = com.common.util.AppUtil.dp2px(80);
        try {
            Uri uri = Uri.parse(str);
            String queryParameter = uri.getQueryParameter("");
            // The title is see-through only when the parameter is exactly "1"; absent or other
            // values mean false.
            transparentTitle = (queryParameter == null ? "" : queryParameter).equals("1");
            titleBgColor = uri.getQueryParameter("");
            if (titleBgColor == null) {
                titleBgColor = "";
            }
            // A background colour is kept only if it has six alphanumeric characters, e.g.
            // "FF5000". Anything else becomes empty, which later selects the theme's header
            // drawable.
            if (titleBgColor.length() != 6 || !application.isAlphanumeric(titleBgColor)) {
                titleBgColor = "";
            }
            titleTextColor = uri.getQueryParameter("");
            if (titleTextColor == null) {
                titleTextColor = "FFFFFF";
            }
            if (titleTextColor.length() != 6 || !application.isAlphanumeric(titleTextColor)) {
                // The same check for the text colour, but with white "FFFFFF" as the fallback.
                titleTextColor = "FFFFFF";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleView.setTextColor(Color.parseColor("#" + titleTextColor));
        closeButton.setColorFilter(Color.parseColor("#" + titleTextColor));
        backButton.setColorFilter(Color.parseColor("#" + titleTextColor));
        refreshButton.setColorFilter(Color.parseColor("#" + titleTextColor));
        // Pure white ("FFFFFF" or "ffffff") switches to the light immersive status bar, and any
        // other value switches back. The fitsSystemBar test makes each switch run only once.
        if (!titleBgColor.equals("FFFFFF") && !titleBgColor.equals("ffffff")) {
            if (!fitsSystemBar) {
                fitsSystemBar = true;
                StatusBarHelper.applyImmersive(this, new View[]{findViewById(R.id.chenjin)});
            }
        } else if (fitsSystemBar) {
            fitsSystemBar = false;
            StatusBarHelper.applyImmersiveLight(this, new View[]{findViewById(R.id.chenjin)});
        }
        if (titleBgColor.length() == 6) {
            toolbar.setBackgroundColor(Color.parseColor("#" + titleBgColor));
        } else {
            toolbar.setBackground(com.lormemex.zsq.net.goods.ThemeHelper.getHeaderBackground(this));
        }
        // A transparent title is moved into the toububj overlay container, full width and
        // wrap-content height. A "#00" prefix makes the colour alpha zero, e.g. "#00FFFFFF" is
        // fully clear white, so the title text and background start invisible; a drawable
        // background has its alpha set to 0 instead.
        if (transparentTitle) {
            toolbarContainer = findViewById(R.id.toubu_bj);
            ViewParent parent = toolbar.getParent();
            // A view that still has a parent cannot be added to another ViewGroup, so it is
            // detached first.
            if (parent != null) {
                ((ViewGroup) parent).removeView(toolbar);
            }
            toolbarContainer.addView(toolbar, -1, -2);
            titleView.setTextColor(Color.parseColor("#00" + titleTextColor));
            if (titleBgColor.length() == 6) {
                toolbar.setBackgroundColor(Color.parseColor("#00" + titleBgColor));
            } else {
                toolbar.getBackground().setAlpha(0);
            }
        } else {
            // An opaque title goes back to index 0 of toububj, the first child at the top, with
            // full width and wrap-content height.
            toolbarContainer = findViewById(R.id.toububj);
            ViewParent parent = toolbar.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(toolbar);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            toolbarContainer.addView(toolbar, 0, params);
        }
    }

    /**
     * Base for a Runnable that carries a byte array and a name for its run() to use.
     */
    public abstract class BytesTask implements Runnable {
        byte[] payload;
        String name;

        public BytesTask(byte[] bArr, String str) {
            this.payload = bArr;
            this.name = str;
        }
    }

    public class JavaScriptObject {
        final Liulanqi browser = Liulanqi.this;

        public JavaScriptObject() {
        }

        /**
         * The three strings go to ShowDialogTask on the UI thread.
         */
        @JavascriptInterface
        public void fxqqxx(String str, String str2, String str3) {
            runOnUiThread(new ShowDialogTask(this, str, str2, str3));
        }

        /**
         * Only the fifth argument is used, and it is logged and printed; the first four are
         * ignored. The two reminder methods below do the same.
         */
        @JavascriptInterface
        public void setJDReminder(String str, String str2, String str3, String str4, String str5) {
            com.common.util.AppUtil.log(str5);
            com.common.util.AppUtil.print(str5);
        }

        @JavascriptInterface
        public void checkReminder(String str, String str2, String str3, String str4, String str5) {
            com.common.util.AppUtil.log(str5);
            com.common.util.AppUtil.print(str5);
        }

        @JavascriptInterface
        public void cancelJDReminder(String str, String str2, String str3, String str4, String str5) {
            com.common.util.AppUtil.log(str5);
            com.common.util.AppUtil.print(str5);
        }

        /**
         * Logs the message and returns true whatever it contains.
         */
        @JavascriptInterface
        public boolean notifyMessageToNative(String str) {
            com.common.util.AppUtil.log(str);
            com.common.util.AppUtil.print(str);
            return true;
        }

        /**
         * Returns the first element of the version info array for this package.
         */
        @JavascriptInterface
        public String getbanben() {
            return com.lormemex.zsq.update.AppUtils.getVersionInfo(Liulanqi.this, Liulanqi.this.getPackageName())[0];
        }

        @JavascriptInterface
        public void fxqqtpxx(String str, String str2, String str3, String str4) {
            Liulanqi.this.runOnUiThread(new ShowFourArgTask(this, str, str2, str3, str4));
        }

        @JavascriptInterface
        public void fxkjxx(String str, String str2, String str3) {
            Liulanqi.this.runOnUiThread(new ShowThreeArgTask(this, str, str2, str3));
        }

        @JavascriptInterface
        public void fxkjtpxx(String str, String str2, String str3, String str4) {
            Liulanqi.this.runOnUiThread(new ShowFourArgTask2(this, str, str2, str3, str4));
        }

        /**
         * Builds message 1 with the text and handles it immediately through dispatchMessage, on
         * the bridge thread.
         */
        @JavascriptInterface
        public void share(String str) {
            Message message = new Message();
            message.what = 1;
            message.obj = str;
            shareHandler.dispatchMessage(message);
        }

        /**
         * Same as share, but with message 2.
         */
        @JavascriptInterface
        public void sharetext(String str) {
            Message message = new Message();
            message.what = 2;
            message.obj = str;
            shareHandler.dispatchMessage(message);
        }

        @JavascriptInterface
        public void close() {
            Liulanqi.this.runOnUiThread(new FinishTask(this));
        }

        @JavascriptInterface
        public void login() {
            Liulanqi.this.runOnUiThread(new LoginTask(this));
        }

        /**
         * Opens the login screen with request code 601. On return, onActivityResult removes the
         * old token and reloads the signed URL.
         */
        @JavascriptInterface
        public void denglu() {
            startActivityForResult(new Intent(Liulanqi.this, (Class<?>) Denglu.class), 601);
        }

        @JavascriptInterface
        public void fuzhiwenben(String str) {
            Liulanqi.this.runOnUiThread(new FuzhiwenbenTask(this, str));
        }

        @JavascriptInterface
        public void openImage(String str) {
            openImageViewer(str);
        }

        @JavascriptInterface
        public void toast(String str) {
            Liulanqi.this.runOnUiThread(new ToastTask(this, str));
        }

        /**
         * Starts the search screen in mode 1 from the global application context. That context is
         * not an activity, so FLAG_ACTIVITY_NEW_TASK is required.
         */
        @JavascriptInterface
        public void sousuo(String str) {
            Intent intent = new Intent(com.base.app.AppContext.get(), (Class<?>) Sousuo.class);
            intent.putExtra("leixing", 1);
            intent.putExtra("sousuo", str);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            com.common.util.AppUtil.log("");
            com.base.app.AppContext.get().startActivity(intent);
        }

        /**
         * Like sousuo, it starts from the application context and so needs FLAG_ACTIVITY_NEW_TASK.
         */
        @JavascriptInterface
        public void wodetixian() {
            Intent intent = new Intent(com.base.app.AppContext.get(), (Class<?>) Wodetixian.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            com.base.app.AppContext.get().startActivity(intent);
        }

        @JavascriptInterface
        public boolean istbinstall() {
            return Liulanqi.isAppInstalled("");
        }

        /**
         * These checks return whether the named package is installed, using isAppInstalled.
         */
        @JavascriptInterface
        public boolean iswxinstall() {
            return Liulanqi.isAppInstalled("com.tencent.mm");
        }

        @JavascriptInterface
        public boolean isqqinstall() {
            return Liulanqi.isAppInstalled("com.tencent.mobileqq");
        }

        @JavascriptInterface
        public void taobaoshouquan() {
            Liulanqi.this.runOnUiThread(new OpenLoginTask(this));
        }

        @JavascriptInterface
        public boolean iskjinstall() {
            return Liulanqi.isAppInstalled("com.qzone");
        }

        @JavascriptInterface
        public void jiancegengxin() {
            Liulanqi.this.runOnUiThread(new ShowBiaoshiTask(this));
        }

        /**
         * The colour string goes to ShowMessageTask on the UI thread; setbiaotiyanse below hands
         * its string to ShowTextTask the same way.
         */
        @JavascriptInterface
        public void setbiaotibeijing(String str) {
            Liulanqi.this.runOnUiThread(new ShowMessageTask(this, str));
        }

        @JavascriptInterface
        public void setbiaotiyanse(String str) {
            Liulanqi.this.runOnUiThread(new ShowTextTask(this, str));
        }

        /**
         * The two fxwx overloads differ in argument count, so a page call is matched to one of
         * them by how many arguments it passes.
         */
        @JavascriptInterface
        public void fxwx(String str, String str2, String str3, int i) {
            Liulanqi.this.runOnUiThread(new ShowDetailTask(this, str, str2, str3, i));
        }

        @JavascriptInterface
        public void fxwx(String str, String str2, String str3, String str4, int i) {
            Liulanqi.this.runOnUiThread(new ShowDetailExtraTask(this, str, str2, str3, str4, i));
        }

        @JavascriptInterface
        public void tbopen(String str) {
            Liulanqi.this.runOnUiThread(new ShareTask(this, str));
        }

        @JavascriptInterface
        public void jdopen(String str) {
            Liulanqi.this.runOnUiThread(new FavoriteTask(this, str));
        }

        /**
         * Tries three Taobao activities in turn, moving to the next when startActivity throws.
         * When all three fail, it opens a tbopen link carrying str, URL-encoded as UTF-8, in its
         * h5Url parameter.
         */
        @JavascriptInterface
        public void tbopen2(String str) {
            Intent intent = new Intent();
            intent.setAction("Android.intent.action.VIEW");
            intent.setData(Uri.parse(str));
            intent.setClassName("", "com.taobao.browser.router.FromH5RouterActivity");
            try {
                Liulanqi.this.startActivity(intent);
                return;
            } catch (Exception e) {
                try {
                    intent.setClassName("", "com.taobao.android.shop.activity.ShopUrlRouterActivity");
                    Liulanqi.this.startActivity(intent);
                    return;
                } catch (Exception e2) {
                    try {
                        intent.setClassName("", "com.taobao.browser.MultiBrowserActivity");
                        Liulanqi.this.startActivity(intent);
                        return;
                    } catch (Exception e3) {
                        Liulanqi.this.openExternal("tbopen://m.taobao.com/tbopen/index.html?action=ali.open.nav&module=h5&bootImage=0&source=sb&appkey=YOUR_APP_KEY&h5Url=" + com.lormemex.zsqdlb.util.UrlEncoder.encode(str, "utf-8") + "&type=2&tkFlag=0");
                        return;
                    }
                }
            }
        }

        /**
         * str2 is not used. One Taobao activity is tried, with the same tbopen link as the
         * fallback.
         */
        @JavascriptInterface
        public void tbopen(String str, String str2) {
            Intent intent = new Intent();
            intent.setAction("Android.intent.action.VIEW");
            intent.setData(Uri.parse(str));
            intent.setClassName("", "com.taobao.browser.BrowserActivity");
            try {
                Liulanqi.this.startActivity(intent);
            } catch (Exception e) {
                Liulanqi.this.openExternal("tbopen://m.taobao.com/tbopen/index.html?action=ali.open.nav&module=h5&bootImage=0&source=sb&appkey=YOUR_APP_KEY&h5Url=" + com.lormemex.zsqdlb.util.UrlEncoder.encode(str, "utf-8") + "&type=2&tkFlag=0");
            }
        }

        @JavascriptInterface
        public void openSeckill(String name) {
        }

        @JavascriptInterface
        public void openGroupPurchase(String str) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                String string = jSONObject.getString("item_id");
                String string2 = jSONObject.getString("click_url");
                if (!string2.startsWith("http")) {
                    string2 = "https:" + string2;
                }
                String string3 = jSONObject.getString("pict_url");
                if (!string3.startsWith("http")) {
                    string3 = "http:" + string3;
                }
                String string4 = jSONObject.getString("title");
                double d = jSONObject.getDouble("orig_price");
                double d2 = jSONObject.getDouble("jdd_price");
                String string5 = jSONObject.getString("item_description");
                Liulanqi.this.runOnUiThread(new ShowPriceTask(this, string, string2, string3, string4, d, d2, string5));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void itemijd(String str) {
            Liulanqi.this.runOnUiThread(new OpenJdItemTask(this, str));
        }

        /**
         * The two itemijd overloads differ by argument count; the two-argument form passes both
         * strings to OpenJdItemWithSkuTask.
         */
        @JavascriptInterface
        public void itemijd(String str, String str2) {
            Liulanqi.this.runOnUiThread(new OpenJdItemWithSkuTask(this, str, str2));
        }

        /**
         * Request code 602 makes onActivityResult reload the page when the profile screen returns.
         */
        @JavascriptInterface
        public void wode() {
            startActivityForResult(new Intent(Liulanqi.this, (Class<?>) Wode.class), 602);
        }

        /**
         * Opens MainActivity with one boolean extra set to true; request code 602 reloads the page
         * on return.
         */
        @JavascriptInterface
        public void bangding() {
            Intent intent = new Intent(Liulanqi.this, (Class<?>) MainActivity.class);
            intent.putExtra("", true);
            startActivityForResult(intent, 602);
        }

        /**
         * Both strings go to OpenItemTask on the UI thread.
         */
        @JavascriptInterface
        public void iteminfo(String str, String str2) {
            Liulanqi.this.runOnUiThread(new OpenItemTask(this, str, str2));
        }
    }
}
