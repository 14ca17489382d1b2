/*
 * Holds the app theme in static state: a background bitmap decoded from a cached image, plus three
 * colours parsed from a JSON config stored in preferences. reloadTheme has to run to fill that
 * state. Until it succeeds, the primary, secondary and hex getters return white or #AAFFFFFF
 * defaults, and the background setters either do nothing or use bundled drawables. The setters cut
 * the 750-pixel-wide image into a top band (rows 0–154) and a tab band (rows 155–217), then wrap
 * it as a BitmapDrawable. getUserData re-reads the config from preferences on every call, so the
 * theme switch takes effect at the next getter call, while the bitmap and colours change only on
 * reload.
 */
package com.lormemex.zsq.net.goods;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.base.app.AppContext;
import com.df.hzn.R;
import com.lormemex.detail.application;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  主题背景与颜色助手类
 *
 *  读取本地保存的 gengxin_ 配置，加载 img750 缓存图，
 *  并裁切为顶部导航栏背景和底部 Tab 背景；同时提供配置中的主题颜色。
 */
public class ThemeHelper {
    /**
     * Null until reloadTheme decodes the cache file; hasBackgroundImage and every setter branch on
     * it.
     */
    static Bitmap backgroundBitmap;
    // 主色(zhuse)
    static int primaryColor = -1;
    // 第二主色(zhuse2)
    static int secondaryColor = Color.parseColor("#AAFFFFFF");
    // 沉浸色(chenjin)
    static int emphasisColor = -1;
    /**
     * Defaults to FFFFFF; reloadTheme sets it from zhuse together with primaryColor.
     */
    static String themeColorHex = "FFFFFF";

    /**
     *  读取本地保存的 gengxin_ 配置 JSON，解析失败时返回空 JSONObject
     */
    public static JSONObject getUserData() {
        try {
            // Malformed stored JSON yields an empty object, so every later opt call returns its
            // default.
            return new JSONObject(PrefsUtil.getString("", "gengxin_" + AppContext.get().getString(R.string.app_biaoshi)));
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     *  当前主题功能是否启用，由配置 JSON 中的开关字段决定
     */
    public static boolean isThemeEnabled() {
        return getUserData().optBoolean("", false);
    }

    public static String getImg750Url() {
        return getUserData().optString("img750");
    }

    /**
     *  img750 图片在本地的缓存路径，可能不存在需调用方自行判断
     *  以 img750 地址的 hashCode 作为文件名
     *  返回 "" 表示无有效图片 URL
     */
    public static String getImg750CachePath() {
        String imgUrl = getUserData().optString("img750");
        if (imgUrl.length() == 0) return "";
        // The file name comes from the URL's hashCode, so a new img750 URL maps to a new file
        // instead of reusing the old cached image.
        return StorageUtils.getOwnCacheDirectory(AppContext.get(), application.cacheRoot) + "/" + imgUrl.hashCode();
    }

    /**
     *  顶部导航栏背景: 裁切 img750 的 y 0..155 区间设置为 View 背景
     */
    public static void setTopBackground(View view) {
        if (backgroundBitmap != null) {
            Drawable drawable = null;
            try {
                // cropBitmap forwards its arguments as x, y, width, height: here x 0, y 0, 750
                // wide, 155 tall. An image narrower than 750 or shorter than 155 throws, and the
                // view keeps its background.
                drawable = toBitmapDrawable(cropBitmap(backgroundBitmap, 0, 0, 750, 155), view.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (drawable != null) {
                view.setBackground(drawable);
            }
        }
    }

    /**
     *  返回顶部背景 Drawable：已加载背景图时裁切其顶部区域，
     *  否则使用本地 x_daohangshang2 作为顶部背景。
     */
    public static Drawable getTopBackground(Context context) {
        if (backgroundBitmap != null) {
            try {
                // Loaded image: crop the top band. On failure this falls back to the bundled
                // drawable as-is.
                return toBitmapDrawable(cropBitmap(backgroundBitmap, 0, 0, 750, 155), context);
            } catch (Exception e) {
                e.printStackTrace();
                return context.getDrawable(R.drawable.x_daohangshang2);
            }
        } else {
            try {
                // No loaded image: the bundled drawable is rasterised and re-wrapped so the caller
                // always gets a BitmapDrawable when this succeeds.
                return toBitmapDrawable(drawableToBitmap(context.getDrawable(R.drawable.x_daohangshang2)), context);
            } catch (Exception e) {
                e.printStackTrace();
                return context.getDrawable(R.drawable.x_daohangshang2);
            }
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A drawable with no intrinsic size reports -1 here, and createBitmap then throws;
        // getTopBackground catches that.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, width, height);
        // Opaque drawables use RGB_565 at 2 bytes per pixel instead of 4; anything with
        // transparency keeps its alpha in ARGB_8888.
        Bitmap.Config config = (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    public static int getEmphasisColor() {
        return emphasisColor;
    }

    /**
     *  底部 Tab 背景: 裁切 img750 的 y 155..218 区间，无背景图时使用 x_tabdaohang
     */
    public static void setTabBackground(View view) {
        // Only this setter guards against a null view.
        if (view == null) {
            return;
        }
        if (backgroundBitmap != null) {
            Drawable drawable = null;
            try {
                // The tab band starts at y 155 and is 63 rows tall, so the image needs at least
                // 218 rows.
                drawable = toBitmapDrawable(cropBitmap(backgroundBitmap, 0, 155, 750, 63), view.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (drawable != null) {
                view.setBackground(drawable);
            }
        } else {
            // This setter and getTopBackground have bundled fallbacks; setTopBackground and
            // setFullBackground leave the view unchanged.
            view.setBackgroundResource(R.drawable.x_tabdaohang);
        }
    }

    /**
     *  全屏背景: 将整张 img750 设置为目标 View 的背景
     */
    public static void setFullBackground(View view) {
        if (backgroundBitmap != null) {
            Drawable drawable = null;
            try {
                drawable = toBitmapDrawable(backgroundBitmap, view.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (drawable != null) {
                view.setBackground(drawable);
            }
        }
    }

    /**
     *  从缓存文件刷新内存中的 backgroundBitmap 和颜色值，
     *  由 ThemeImageLoader 及其下载完成回调调用
     */
    public static void reloadTheme() {
        if (!isThemeEnabled()) {
            // Clearing the bitmap makes the primary, secondary and hex getters return defaults;
            // getEmphasisColor still returns the last parsed value.
            backgroundBitmap = null;
            return;
        }
        String cachePath = getImg750CachePath();
        // With the theme on but no cached file, the previous bitmap and colours stay unchanged.
        if (cachePath.length() <= 0 || !FileUtil.exists(cachePath)) {
            return;
        }
        // decodeFile returns null for an undecodable file, which also leaves the colours
        // unchanged.
        backgroundBitmap = BitmapFactory.decodeFile(cachePath);
        if (backgroundBitmap != null) {
            // 主色
            primaryColor = Color.parseColor(getUserData().optString("zhuse", ""));
            // 第二主色
            secondaryColor = Color.parseColor(getUserData().optString("zhuse2", "#AAFFFFFF"));
            // 沉浸色
            emphasisColor = Color.parseColor(getUserData().optString("chenjin", ""));
            themeColorHex = StringUtils.right(getUserData().optString("zhuse", ""),6);
        }
    }

    /**
     *  裁切位图的 (x, y 起始, width, height) 子区间并返回新 Bitmap
     *  区间越界会抛出异常，由调用方处理
     */
    private static Bitmap cropBitmap(Bitmap bitmap, int top, int left, int right, int bottom) throws Exception {
        try {
            // Passed to Bitmap.createBitmap with no matrix and no filtering; a region outside the
            // source throws IllegalArgumentException.
            return Bitmap.createBitmap(bitmap, top, left, right, bottom, null, false);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     *  将 Bitmap 包装为 BitmapDrawable，失败时重新抛出异常由调用方处理
     */
    public static Drawable toBitmapDrawable(Bitmap bitmap, Context context) throws Exception {
        try {
            // Wrapping with the context's resources lets the drawable use that context's display
            // density.
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public static boolean hasBackgroundImage(){
        return backgroundBitmap != null;
    }

    public static int getUnsetColor() {
        return -1;
    }

    /**
     *  主色: 开关关闭或背景图不存在时返回 Color.WHITE (-1)
     */
    public static int getPrimaryColor() {
        if (!isThemeEnabled() || !hasBackgroundImage()) {
            // Color.WHITE is -1, the same value getUnsetColor returns.
            return Color.WHITE;
        }
        return primaryColor;
    }

    /**
     *  第二主色: 开关关闭或背景图不存在时返回默认的 #AAFFFFFF
     */
    public static int getSecondaryColor() {
        if (!isThemeEnabled()) {
            // Both guards return the same value the field starts with.
            return Color.parseColor("#AAFFFFFF");
        }
        if (!hasBackgroundImage()) {
            return Color.parseColor("#AAFFFFFF");
        }
        return secondaryColor;
    }

    // 主题色的十六进制文本，默认 FFFFFF
    public static String getThemeColorText() {
        if (!isThemeEnabled()) {
            return "FFFFFF";
        }else if (!hasBackgroundImage()) {
            return "FFFFFF";
        }
        return themeColorHex;
    }

    /**
     *  读取配置中的 cdyh_taojintou 字段，缺省为空串
     */
    public static String getTaojintouValue() {
        return getUserData().optString("cdyh_taojintou", "");
    }

    // ---- 其他页面使用的名称 ----

    /** 标题文字与图标颜色（主色） */
    public static int getTitleColor() {
        return getPrimaryColor();
    }

    /** 标题颜色的六位十六进制文本 */
    public static String getTitleColorHex() {
        return getThemeColorText();
    }

    public static int getSelectedColor() {
        return getPrimaryColor();
    }

    public static int getUnselectedColor() {
        return getSecondaryColor();
    }

    public static int getStatusBarColor() {
        return getEmphasisColor();
    }

    public static Drawable getHeaderBackground(Context context) {
        return getTopBackground(context);
    }

    public static Drawable getTitleBackground(Context context) {
        return getTopBackground(context);
    }

    public static Drawable getTitleDrawable(Context context) {
        return getTopBackground(context);
    }

    /** 顶部 Tab 栏使用主题背景 */
    public static void applyTheme(View view) {
        setTopBackground(view);
    }
}
