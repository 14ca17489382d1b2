/*
 * Presents the same template-choice ConfirmDialog layout as ShareTemplateDialog, but takes its
 * rows from the JSON array returned by CopyTextConfig.getType1 instead of the template table. The
 * constructor turns each array entry into a map with 标题 and neirong keys. setShareContent stores
 * the product fields, preselects the row whose title matches Shengcheng.getConfigTitle, refreshes
 * and shows the dialog. selectTemplate persists a choice into PrefsUtil and shares the index key
 * with ShareTemplateDialog.
 */
package com.lormemex.zsq.duihua;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.AppUtil;
import com.lormemex.detail.Shengcheng;
import com.lormemex.banner.keshi.ConfirmDialog;
import com.lormemex.zsq.net.goods.CopyTextConfig;
import com.lormemex.product.shipei.TemplateAdapter;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.detail.DrawableUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ShareTemplateListDialog {
    public TemplateAdapter adapter;
    public ShareTemplateListCallback callback;
    public ConfirmDialog dialog;
    Context context;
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

    public interface ShareTemplateListCallback {
        void onTemplateChanged();
    }

    public class NoScrollListView extends RecyclerView {
        @Override // android.support.v7.widget.RecyclerView, android.view.View
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
        }

        protected NoScrollListView() {
            super(null);
        }
    }

    /**
     * Both default keys live in the peizhi preference file, alongside the template index.
     */
    public static void saveDefaultTitle(String title) {
        PrefsUtil.putString("peizhi", "jpmumorenbiaoti", title);
    }

    public static void saveDefaultContent(String content) {
        PrefsUtil.putString("peizhi", "jpmumorenneirong", content);
    }

    public void selectTemplate(int i) {
        // Saves the index through ShareTemplateDialog, so both dialogs restore the same position,
        // then stores that row's content and title as the defaults. i must be a valid row index.
        ShareTemplateDialog.saveTemplateIndex(i);
        // A row whose JSON lacked copy_text has no neirong entry, so null is passed on here.
        saveDefaultContent(this.adapter.items.get(i).get("neirong"));
        saveDefaultTitle(this.adapter.items.get(i).get("标题"));
    }

    public ShareTemplateListDialog(Context context, ShareTemplateListCallback shareTemplateListCallback) {
        this.context = context;
        this.callback = shareTemplateListCallback;
        // Button clicks go to TemplateListDialogListener, which is handed this instance.
        this.dialog = new ConfirmDialog(context, "选择模板", "", "取消", "使用", "", new TemplateListDialogListener(this));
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
        this.layoutManager.setSpanSizeLookup(new TemplateListSpanSizeLookup(this));
        this.adapter = new TemplateAdapter(context, new TemplateListItemListener(this));
        this.recyclerView.setAdapter(this.adapter);
        this.dialog.contentLayout.setPadding(0, AppUtil.dpToPxInt(10), 0, 0);
        this.dialog.messageView.setTextColor(-16777216);
        this.dialog.contentLayout.addView(this.recyclerView, -1, AppUtil.dpToPxInt(268));
        // In this dialog the adapter always runs with skipTemplateList on, whatever the dialog's
        // own flag says.
        this.adapter.skipTemplateList = true;
        // Items are built once from the JSON here and never reloaded; refreshList only redraws
        // them.
        this.adapter.items = new ArrayList();
        JSONArray templates = CopyTextConfig.getType1();
        for (int i = 0; i < templates.length(); i++) {
            Map<String, String> map = new HashMap<>();
            try {
                map.put("标题", templates.getJSONObject(i).getString("name"));
                map.put("neirong", templates.getJSONObject(i).getString("copy_text"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The map is added even after a JSONException, so a bad entry becomes a row with no
            // keys or only 标题, and row positions stay aligned with the array.
            this.adapter.items.add(map);
        }
    }

    public void styleTopButton(int textSize, int textColor, int normalColor, int pressedColor) {
        switch (this.dialog.buttonMode) {
            case 0:
                // Mirrors ShareTemplateDialog.styleTopButton case for case; unknown modes leave
                // firstButton as it is.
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
        // There is no mode 0 case, so in mode 0 secondButton keeps its default look.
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
        // One-way flag: once set, it hides secondButton, and nothing here shows it again.
        if (this.skipTemplateList) {
            this.adapter.skipTemplateList = true;
            this.dialog.secondButton.setVisibility(View.GONE);
        }
        // Only redraws; unlike ShareTemplateDialog.refreshList, it reloads no rows.
        this.adapter.refresh();
    }

    public void setShareContent(String title, String price, String endPrice, String coupon, String sales, String url, String tkl, String desc) {
        this.title = title;
        this.price = price;
        this.endPrice = endPrice;
        this.desc = desc;
        this.url = url;
        this.tkl = tkl;
        this.sales = sales;
        this.coupon = coupon;
        // defaultTitle must be non-null, since equals is called on it.
        String defaultTitle = Shengcheng.getConfigTitle();
        int selected = 0;
        // The loop has no break, so the last matching title wins. Example: titles A, B, A with
        // config title A select index 2, and no match leaves 0.
        for (int i = 0; i < this.adapter.items.size(); i++) {
            if (defaultTitle.equals(this.adapter.items.get(i).get("标题"))) {
                selected = i;
            }
        }
        // selectedIndex can be set before refreshList because refreshList leaves items unchanged;
        // the redraw then shows the choice.
        this.adapter.selectedIndex = selected;
        refreshList();
        this.dialog.show();
    }
}
