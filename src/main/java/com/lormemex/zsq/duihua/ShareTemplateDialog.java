/*
 * Shows a template-choice ConfirmDialog whose RecyclerView lists the rows of TemplateStore's
 * template table. It also builds share text by filling a template with product fields. The
 * constructor builds and styles the dialog and loads the rows once. setShareContent stores the
 * fields, restores the index saved in PrefsUtil and shows the dialog. Static helpers read one
 * row's title, content or id by position, and buildShareText substitutes two placeholder styles,
 * {name} and #name#, into a template string.
 */
package com.lormemex.zsq.duihua;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.base.app.AppContext;
import com.common.util.AppUtil;
import com.lormemex.detail.Shengcheng;
import com.lormemex.zsq.data.TemplateStore;
import com.lormemex.banner.keshi.ConfirmDialog;
import com.lormemex.product.shipei.TemplateAdapter;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.detail.DrawableUtil;

import java.util.Map;

public class ShareTemplateDialog {
    Context context;
    public TemplateAdapter adapter;
    public ShareTemplateCallback callback;
    public ConfirmDialog dialog;
    GridLayoutManager layoutManager;
    RecyclerView recyclerView;
    public boolean skipTemplateList = false;
    String title = "";
    String price = "";
    String endPrice = "";
    String desc = "";
    String url = "";
    String tkl = "";
    String sales = "";
    String coupon = "";

    public interface ShareTemplateCallback {
        void onTemplateChanged();
    }

    /**
     * Runs a full queryAll on every call and indexes the result, so i must be below the current
     * row count or get throws. A row without the key fails with NullPointerException at toString;
     * getContent and getId behave the same way.
     */
    public static String getTitle(int i) {
        return ((String) ((Map) TemplateStore.getInstance(AppContext.getContext()).getTemplateTable().queryAll().get(i)).get("标题")).toString();
    }

    public static String getContent(int i) {
        return ((String) ((Map) TemplateStore.getInstance(AppContext.getContext()).getTemplateTable().queryAll().get(i)).get("内容")).toString();
    }

    /** The key a template's own title is stored under (DatabaseManager saveTitle): its id. */
    public static String getTitleKey(String templateId) {
        // A null id becomes the empty string, so callers always get a non-null key.
        return templateId == null ? "" : templateId;
    }

    public static String getId(int i) {
        return ((String) ((Map) TemplateStore.getInstance(AppContext.getContext()).getTemplateTable().queryAll().get(i)).get("id")).toString();
    }

    public class NoScrollListView extends RecyclerView {
        @Override // android.support.v7.widget.RecyclerView, android.view.View
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passes an AT_MOST height spec (Integer.MIN_VALUE is that mode's flag) with a bound
            // beyond any real height, so the list measures to its full content height instead of
            // scrolling.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
        }

        protected NoScrollListView() {
            super(null);
        }
    }

    public static int getSavedTemplateIndex() {
        // Falls back to index 0 when nothing is saved; ShareTemplateListDialog.selectTemplate
        // writes this same key.
        return PrefsUtil.getInt("peizhi", "xfmbbjid_xb", 0);
    }

    public static void saveTemplateIndex(int i) {
        PrefsUtil.putInt("peizhi", "xfmbbjid_xb", i);
    }

    public ShareTemplateDialog(Context context, ShareTemplateCallback shareTemplateCallback) {
        this.context = context;
        this.callback = shareTemplateCallback;
        // The dialog must exist before styling, since styleTopButton and styleBottomButton branch
        // on its buttonMode.
        this.dialog = new ConfirmDialog(context, "选择模板", "", "取消", "使用", "", new TemplateDialogListener(this));
        this.dialog.titleView.setVisibility(View.GONE);
        this.dialog.contentLayout.setVisibility(View.VISIBLE);
        this.dialog.rootView.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(AppUtil.dpToPx(10), -1, -1, -2));
        this.dialog.titleView.setTextColor(-16777216);
        this.dialog.titleView.setTextSize(16.0f);
        this.dialog.titleView.setGravity(17 | 102);
        styleTopButton(14, -16777216, -1, Color.parseColor("#DDDDDD"));
        styleBottomButton(14, -1, Color.parseColor("#EF3233"), Color.parseColor("#AAEF3233"));
        this.recyclerView = new RecyclerView(context);
        this.layoutManager = new GridLayoutManager(context, 1);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // The grid has a single span; TemplateSpanSizeLookup decides how many spans each item
        // takes.
        this.layoutManager.setSpanSizeLookup(new TemplateSpanSizeLookup(this));
        this.adapter = new TemplateAdapter(context, new TemplateItemListener(this));
        this.recyclerView.setAdapter(this.adapter);
        this.dialog.contentLayout.setPadding(0, AppUtil.dpToPxInt(10), 0, 0);
        this.dialog.messageView.setTextColor(-16777216);
        // Full width and a fixed 268dp height, so a long list scrolls inside the dialog.
        this.dialog.contentLayout.addView(this.recyclerView, -1, AppUtil.dpToPxInt(268));
        // Rows are loaded once here; refreshList reloads them later.
        this.adapter.items = TemplateStore.getInstance(AppContext.getContext()).getTemplateTable().queryAll();
    }

    public void styleTopButton(int textSize, int textColor, int normalColor, int pressedColor) {
        switch (this.dialog.buttonMode) {
            case 0:
                // Mode 0 gives 10dp to the last four of the eight corner values and mode 1 only to
                // the last two. Mode 2 uses a zero-radius drawable, and any other mode leaves
                // firstButton untouched.
                this.dialog.firstButton.setBackgroundDrawable(DrawableUtil.createCornerDrawable(new float[]{0.0f, 0.0f, 0.0f, 0.0f, AppUtil.dpToPx(10), AppUtil.dpToPx(10), AppUtil.dpToPx(10), AppUtil.dpToPx(10)}, normalColor, pressedColor));
                this.dialog.firstButton.setTextColor(textColor);
                this.dialog.firstButton.setTextSize(textSize);
                return;
            case 1:
                this.dialog.firstButton.setBackgroundDrawable(DrawableUtil.createCornerDrawable(new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, AppUtil.dpToPx(10), AppUtil.dpToPx(10)}, normalColor, pressedColor));
                this.dialog.firstButton.setTextColor(textColor);
                this.dialog.firstButton.setTextSize(textSize);
                return;
            case 2:
                this.dialog.firstButton.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(0.0f, normalColor, pressedColor, -2));
                this.dialog.firstButton.setTextColor(textColor);
                this.dialog.firstButton.setTextSize(textSize);
                return;
            default:
                return;
        }
    }

    public void styleBottomButton(int textSize, int textColor, int normalColor, int pressedColor) {
        // There is no mode 0 case, unlike styleTopButton, so in mode 0 secondButton keeps its
        // default look.
        switch (this.dialog.buttonMode) {
            case 1:
                this.dialog.secondButton.setBackgroundDrawable(DrawableUtil.createCornerDrawable(new float[]{0.0f, 0.0f, 0.0f, 0.0f, AppUtil.dpToPx(10), AppUtil.dpToPx(10), 0.0f, 0.0f}, normalColor, pressedColor));
                this.dialog.secondButton.setTextColor(textColor);
                this.dialog.secondButton.setTextSize(textSize);
                return;
            case 2:
                this.dialog.secondButton.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(0.0f, normalColor, pressedColor, -2));
                this.dialog.secondButton.setTextColor(textColor);
                this.dialog.secondButton.setTextSize(textSize);
                return;
            default:
                return;
        }
    }

    public void refreshList() {
        // The flag is one-way: once set, it hides secondButton and is copied to the adapter, and
        // nothing here clears either.
        if (this.skipTemplateList) {
            this.adapter.skipTemplateList = true;
            this.dialog.secondButton.setVisibility(View.GONE);
        }
        // Re-queries every row so edits to the template table appear before adapter.refresh
        // redraws.
        this.adapter.items = TemplateStore.getInstance(AppContext.getContext()).getTemplateTable().queryAll();
        this.adapter.refresh();
    }

    /**
     * Reloads the items before restoring the saved index, so the index applies to fresh rows. The
     * order is title, prices, coupon, sales, url, tkl, desc, unlike buildShareText.
     */
    public void setShareContent(String title, String price, String endPrice, String coupon, String sales, String url, String tkl, String desc) {
        refreshList();
        this.title = title;
        this.price = price;
        this.endPrice = endPrice;
        this.desc = desc;
        this.url = url;
        this.tkl = tkl;
        this.sales = sales;
        this.coupon = coupon;
        this.adapter.selectedIndex = getSavedTemplateIndex();
        this.dialog.show();
    }

    /**
     * template and desc must be non-null, since contains and startsWith are called on them
     * directly. Replacement runs in a fixed order: brace placeholders, {emoji}, hash placeholders,
     * then #随机表情#.
     */
    public static String buildShareText(String template, String title, String price, String endPrice, String desc, String url, String tkl, String sales, String coupon) {
        String withDescs;
        String titlePrefix = "";
        String descPrefix = "";
        // When desc begins with the marker, the marker moves: before the title if the template has
        // #宝贝标题#, otherwise it stays at the start of desc with a newline after its comma.
        if (desc.startsWith("深夜福利，先抢券，0点后下单,")) {
            if (template.contains("#宝贝标题#")) {
                // Example: template "#宝贝标题#", title "Cup" and a marker-led desc give the marker
                // without its comma, a newline, then "Cup"; every desc copy loses the marker.
                titlePrefix = "深夜福利，先抢券，0点后下单\n";
            } else {
                descPrefix = "深夜福利，先抢券，0点后下单,\n";
            }
        }
        String withTitle = StringUtils.replace(template, "{title}", new StringBuilder(String.valueOf(titlePrefix)).append(title).toString());
        String withPrice = StringUtils.replace(withTitle, "{price}", price);
        String withEndPrice = StringUtils.replace(withPrice, "{endPrice}", endPrice);
        // Every desc substitution strips the marker this same way, putting descPrefix in its
        // place, which is empty when the marker went to the title.
        String withDesc = StringUtils.replace(withEndPrice, "{desc}", StringUtils.replace(desc, "深夜福利，先抢券，0点后下单,", descPrefix));
        String withUrl = StringUtils.replace(withDesc, "{url}", url);
        String withTkl = StringUtils.replace(withUrl, "{tkl}", tkl);
        // {descs} expands to a newline, the 【推荐理由】 label and desc, or disappears entirely when
        // desc is empty.
        if (desc.length() > 0) {
            withDescs = StringUtils.replace(withTkl, "{descs}", "\n【推荐理由】" + StringUtils.replace(desc, "深夜福利，先抢券，0点后下单,", descPrefix));
        } else {
            withDescs = StringUtils.replace(withTkl, "{descs}", "");
        }
        // {urls} and {tkls} always expand with their labels, even when url or tkl is empty.
        String withUrls = StringUtils.replace(withDescs, "{urls}", "【优惠下单地址】:" + url + "\n");
        String withTkls = StringUtils.replace(withUrls, "{tkls}", "【淘口令】:" + tkl);
        // each placeholder gets its own random emoji
        while (withTkls.contains("{emoji}")) {
            int indexOf = StringUtils.indexOf(withTkls, "{emoji}", 0);
            // Example: for "ab{emoji}cd", indexOf is 2, the head is mid(s, 0, 2) = "ab" and the
            // tail is mid(s, 9, 11 - 2 - 7 = 2) = "cd". Only the first occurrence changes per
            // pass.
            withTkls = String.valueOf(StringUtils.mid(withTkls, 0, indexOf)) + Shengcheng.randomEmoji() + StringUtils.mid(withTkls, indexOf + "{emoji}".length(), (withTkls.length() - indexOf) - "{emoji}".length());
        }
        String withTklTag = StringUtils.replace(withTkls, "#淘口令#", tkl);
        String withRecommendTag = StringUtils.replace(withTklTag, "#推荐语#", StringUtils.replace(desc, "深夜福利，先抢券，0点后下单,", descPrefix));
        String withLinkTag = StringUtils.replace(withRecommendTag, "#下单链接#", url);
        // #推荐内容# and #宝贝标题# are replaced in one nested call; the title again carries titlePrefix,
        // as {title} did.
        String withTitleTag = StringUtils.replace(StringUtils.replace(withLinkTag, "#推荐内容#", StringUtils.replace(desc, "深夜福利，先抢券，0点后下单,", descPrefix)), "#宝贝标题#", new StringBuilder(String.valueOf(titlePrefix)).append(title).toString());
        String withPriceTag = StringUtils.replace(withTitleTag, "#宝贝原价#", price);
        String withEndPriceTag = StringUtils.replace(withPriceTag, "#宝贝券后价#", endPrice);
        String result = StringUtils.replace(StringUtils.replace(withEndPriceTag, "#优惠券面额#", coupon), "#宝贝销量#", sales);
        // Same one-at-a-time loop as {emoji}, so each #随机表情# gets its own emoji, including any
        // that earlier substituted values brought in.
        while (result.contains("#随机表情#")) {
            int indexOf2 = StringUtils.indexOf(result, "#随机表情#", 0);
            result = String.valueOf(StringUtils.mid(result, 0, indexOf2)) + Shengcheng.randomEmoji() + StringUtils.mid(result, indexOf2 + "#随机表情#".length(), (result.length() - indexOf2) - "#随机表情#".length());
        }
        return result;
    }
}
