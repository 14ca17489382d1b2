/*
 * Application class that sets up state and shared helpers for the whole process. onCreate derives
 * cache paths and flags from resources. Only in the main process does it then start the SDKs, read
 * the WebView user agent and register push. The image loader, default image options and history
 * list are set in every process. Static helpers keep a list of Refreshable tasks to refresh
 * together, build image options, test strings by character set, and turn clipboard text into a
 * goods lookup or a Caotao screen.
 */
package com.lormemex.detail;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.base.app.AppContext;
import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.compat.CompatHelper;
import com.lormemex.dftb.sousuo.OkAppCompatActivity;
import com.lormemex.dftb.sousuo.Refreshable;
import com.lormemex.zsq.net.goods.AppIdProvider;
import com.lormemex.zsq.net.goods.ClipGoodLoader;
import com.lormemex.zsq.net.goods.ThemeHelper;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsqdlb.util.MemoryUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtils;
import com.fm.openinstall.OpenInstall;
import com.hitomi.aslibrary.ActivitySwitcher;
import com.im.TextUtil;
import com.kepler.jd.login.KeplerApiManager;
import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class application extends Application {
    public static final int slideInAnim = R.anim.ok_xinshangpin_slide_in_top;
    /**
     * This is a default that onCreate replaces with the first version name AppUtils reports.
     */
    public static String appVersion = "1.0";
    /**
     * Both roots are rebuilt in onCreate from app_huancun. cacheRoot has a leading slash and
     * cacheRelativeRoot does not, for example /DFG/x and DFG/x.
     */
    public static String cacheRelativeRoot = "DFG/MAOKE";
    public static String cacheRoot = "/DFG/MAOKE";
    /** Root of the shared storage; a download name that already contains it is a full path. */
    public static String storagePath = android.os.Environment.getExternalStorageDirectory().getPath();
    public static String channelCode = "1";
    public static String clipboardText = "";
    public static DisplayImageOptions defaultImageOptions = null;
    public static int defaultBgColor = Color.parseColor("#F1F1F1");
    public static boolean freeShipping = false;
    public static List<Object> historyList = null;
    /**
     * Created lazily by the task helpers, which treat null as an empty list.
     */
    public static List<Refreshable> activeTasks = null;
    public static boolean initDone = false;
    public static String lastCode = "";
    public static String userAgent = "";
    public static boolean useCache = true;
    public int threadCount;
    /**
     * Reads the token from UserSession on every call; nothing is cached here.
     */
    public static String getLoginToken() {
        return UserSession.getToken();
    }

    /**
     * null is ignored. The same task can be added twice and is then refreshed twice per
     * runAllTasks.
     */
    public static void addTask(Refreshable refreshable) {
        if (refreshable != null) {
            if (activeTasks == null) {
                activeTasks = new ArrayList<>();
            }
            activeTasks.add(refreshable);
        }
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a task added twice stays registered
     * once.
     */
    public static void removeTask(Refreshable refreshable) {
        if (refreshable != null) {
            if (activeTasks == null) {
                activeTasks = new ArrayList<>();
            }
            activeTasks.remove(refreshable);
        }
    }

    /**
     * Refreshes each task in list order. An exception from one is printed and the loop continues
     * with the next.
     */
    public static void runAllTasks() {
        if (activeTasks == null) {
            activeTasks = new ArrayList<>();
        }
        for (int i = 0; i < activeTasks.size(); i++) {
            try {
                activeTasks.get(i).refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Installs a CrashHandler2 through CompatHelper. It is called from attachBaseContext below API
     * 20, and from onCreate for the CUOWU channel.
     */
    public void initLegacyAsync() {
        CompatHelper.install(new CrashHandler2(this));
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // On API 19 and lower this runs before MultiDex.install, so it can use only classes from
        // the main dex.
        if (Build.VERSION.SDK_INT < 20) {
            initLegacyAsync();
        }
        MultiDex.install(this);
    }

    public void initHooks() {
    }

    public void initKepler() {
        // The Kepler SDK starts only when the app key from AppIdProvider is non-empty. It
        // initialises asynchronously and reports to KeplerInitCallback.
        if (AppIdProvider.getJdSdkAppKey(this).length() > 0) {
            KeplerApiManager.asyncInitSdk(this, AppIdProvider.getJdSdkAppKey(this), AppIdProvider.getJdSdkSecret(this), new KeplerInitCallback(this));
        }
    }

    public void onCreate() {
        super.onCreate();
        // From API 24, replaces the VM policy with one built from an empty builder, which enables
        // no checks.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy build = new StrictMode.VmPolicy.Builder().build();
            StrictMode.setVmPolicy(build);
        }
        cacheRoot = new StringBuilder("/DFG/").append(getString(R.string.app_huancun)).toString();
        cacheRelativeRoot = new StringBuilder("DFG/").append(getString(R.string.app_huancun)).toString();

        try {
            // True only when app_baoyou is exactly "0". Any failure to read it leaves the flag
            // false.
            freeShipping = this.getString(R.string.app_baoyou).equals("0");
        } catch (Exception e) {
            e.printStackTrace();
            freeShipping = false;
        }
        appVersion = AppUtils.getVersionNames(this, this.getPackageName())[0];
        // SDK setup runs only in the main process. Other processes skip it but still get the image
        // loader and options below.
        if (this.isMainProcess()) {
            AppContext.init(this);
            // The CUOWU channel also calls initLegacyAsync, whatever the API level.
            if (AppUtils.getChannel(this).equals("CUOWU")) {
                initLegacyAsync();
            }
            initHooks();
            ThemeHelper.reloadTheme();
            // A WebView is created only to read its default user agent into userAgent.
            WebView webView = new WebView(this);
            WebSettings settings = webView.getSettings();
            userAgent = settings.getUserAgentString();
            initKepler();
            setupPlaceholder();
            UMConfigure.init(this, 1, null);
            UMConfigure.setProcessEvent(true);
            OkGo.getInstance().init(this);
            TextUtil.init();
            registerPush();
            ActivitySwitcher.getInstance().init(this);
            OpenInstall.init(this);
        }
        // Runs in every process. initImageLoader rebuilds cacheRoot itself if it is empty.
        initImageLoader(this);
        // The literal "8" is parsed, so threadCount is always 8.
        this.threadCount = Integer.parseInt("8");
        // The default options use drawable mmrr as the loading, empty-URI and failure image.
        defaultImageOptions = buildImageOptions(R.drawable.mmrr);
        // Every onCreate starts the history as a new empty list.
        historyList = new ArrayList<>();
    }

    public void registerPush() {
        MiPushClient.registerPush(this, AppIdProvider.getXmPushAppId(this), AppIdProvider.getXmPushAppKey(this));
    }

    /**
     * Finds the running process with this pid and compares its name to the package name. Returns
     * false when the pid is not listed or the lookup throws, for example on a null process list.
     */
    public boolean isMainProcess() {
        try {
            int myPid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                if (runningAppProcessInfo.pid == myPid) {
                    return getApplicationInfo().packageName.equals(runningAppProcessInfo.processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * One drawable serves all three placeholders. Images are cached in memory and on disk, EXIF
     * orientation is ignored, and ALPHA_8 decoding is requested.
     */
    public static DisplayImageOptions buildImageOptions(int imageRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(imageRes)
                .showImageForEmptyUri(imageRes)
                .showImageOnFail(imageRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.ALPHA_8)
                .build();
    }

    /**
     * Same settings as buildImageOptions, plus a CircleBitmapDisplayer created with argument 0.
     */
    public static DisplayImageOptions buildCircleImageOptions(int imageRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(imageRes)
                .showImageForEmptyUri(imageRes)
                .showImageOnFail(imageRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.ALPHA_8)
                .displayer(new CircleBitmapDisplayer(0))
                .build();
    }

    /**
     * No placeholders, so nothing shows while loading or on failure; caching and decoding match
     * the other builders.
     */
    public static DisplayImageOptions buildPlainImageOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.ALPHA_8)
                .build();
    }

    /**
     * Configures the global ImageLoader singleton, which must be initialised before any image is
     * displayed.
     */
    public static void initImageLoader(Context context) {
        // Both roots are rebuilt from resources only when cacheRoot has been set to empty.
        if (cacheRoot.length() == 0) {
            cacheRoot = new StringBuilder("/DFG/").append(context.getString(R.string.app_huancun)).toString();
            cacheRelativeRoot = new StringBuilder("DFG/").append(context.getString(R.string.app_huancun)).toString();
        }
        // The disk cache is the cacheRoot/Cache folder under the directory StorageUtils picks.
        File ownCacheDirectory = StorageUtils.getOwnCacheDirectory(context, new StringBuilder(String.valueOf(cacheRoot)).append("/Cache").toString());
        // The memory figures are probed but not used; the cache size below is fixed.
        if (!Build.FINGERPRINT.contains("Meizu")) {
            if (MemoryUtil.getTotalMemory() / 30L < 52428800L) {
            }
        } else {
            long maxMemory = MemoryUtil.getMaxMemory() / 8L;
        }

        // Uses four threads at priority 3 and a 2 MiB LRU memory cache (2097152 = 2 × 1024 × 1024
        // bytes), and also passes a 50 MiB memoryCacheSize. Each image is cached at one size only.
        // Files get MD5 names in an unbounded disk cache, and LIFO order serves the newest request
        // first.
        ImageLoaderConfiguration build = new ImageLoaderConfiguration.Builder(context).threadPoolSize(4).threadPriority(3).memoryCache(new LruMemoryCache(2097152)).memoryCacheSize(52428800).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).diskCache(new UnlimitedDiskCache(ownCacheDirectory)).build();
        ImageLoader instance = ImageLoader.getInstance();
        instance.init(build);
    }

    /**
     * Starts true and clears the flag for any index whose StringUtils.mid piece is outside the
     * digit set. It never exits early, and an empty string returns true. For example, "1357" gives
     * true and "12a4" gives false.
     */
    public static boolean isAllDigits(String str) {
        boolean z = true;
        for (int i = 0; i < str.length(); i++) {
            if (!"0123456789".contains(StringUtils.mid(str, i, 1))) {
                z = false;
            }
        }
        return z;
    }

    /**
     * Same scan with hex digits in either case: "1aF9" gives true, "1aG9" gives false, and an
     * empty string gives true.
     */
    public static boolean isHexString(String str) {
        boolean z = true;
        for (int i = 0; i < str.length(); i++) {
            if (!"0123456789abcdefABCDEF".contains(StringUtils.mid(str, i, 1))) {
                z = false;
            }
        }
        return z;
    }

    /**
     * Letters and digits only (a URL scheme, a colour code). An empty string returns true.
     */
    public static boolean isAlphanumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            // The >127 test rejects letters and digits outside ASCII; for example, 'é' (233) fails
            // even though isLetterOrDigit accepts it.
            if (!Character.isLetterOrDigit(str.charAt(i)) || str.charAt(i) > 127) {
                return false;
            }
        }
        return true;
    }

    /** How the next share goes out (the browser sets 3 for a shared link). */
    public static int shareMode = 0;

    public static void setShareMode(int mode) {
        shareMode = mode;
    }

    /**
     * Acts only when AppContext has a context and Caotao.running is set. An empty text argument
     * falls back to the clipboard text from AppUtil. Texts are compared to the stored
     * lishijieantie preference by hashCode. onClipboardChecked runs after each guarded check,
     * whether or not handleCode ran.
     */
    public static void checkClipboard(OkAppCompatActivity activity, String text) {
        if (AppContext.get() != null && Caotao.running) {
            String lastHandled = PrefsUtil.getString("lishijieantie", "lishijieantie", "");
            // Only text that differs from the last handled one is processed
            if (StringUtils.length(text) == 0) {
                if (lastHandled.hashCode() != AppUtil.getClipboardText().hashCode()) {
                    handleCode(AppUtil.getClipboardText());
                }
            } else if (lastHandled.hashCode() != text.hashCode()) {
                handleCode(text);
            }
            onClipboardChecked();
        }
    }

    /**
     * Called after each clipboard check; its body is empty.
     */
    public static void onClipboardChecked() {
    }

    public static void onTypeChanged(int type) {
    }

    /**
     * Stores the code as the last handled text before anything else, so rejected codes are not
     * checked again either. A code needs at least eight characters, not all digits: "12345678" is
     * skipped and "ab345678" continues. A logged-in user gets a ClipGoodLoader lookup; otherwise
     * Caotao opens with leixing 2 and the code as neirong.
     */
    public static void handleCode(String code) {
        PrefsUtil.putString("lishijieantie", "lishijieantie", code);
        if (code.length() >= 8 && !isAllDigits(code)) {
            if (UserSession.isLoggedIn()) {
                new ClipGoodLoader(code, new PayResultCallback());
                return;
            }
            Intent intent = new Intent(AppContext.get(), Caotao.class);
            intent.putExtra("leixing", 2);
            intent.putExtra("neirong", code);
            // A context that is not an activity needs this flag to start an activity. A failure to
            // start is printed and ignored.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                AppContext.get().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called on the main-process path of onCreate; its body is empty.
     */
    private void setupPlaceholder() {
    }
}
