package com.lormemex.detail;

import android.content.ContentValues;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.base.app.AppContext;
import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.banner.keshi.ConfirmDialog;
import com.lormemex.zsq.data.DatabaseManager;

/**
 * Edits one stored share-copy template (修改模板): its title and its text with the {title},
 * {price}, {endPrice}, {desc}, {url}, {tkl}, {descs}, {urls}, {tkls} and {emoji} tags. Opened from
 * the template dialog with the template's "id", "biaoti" and "neirong" and the goods' share fields
 * ("title", "price", "endPrice", "desc", "url", "tkl") that the preview fills in. Saving answers
 * result 2, so the share screen rebuilds its copy.
 */
public class Xiugaimuban extends okActivity {

    /** The code points the {emoji} and #随机表情# tags draw from. */
    public static final int[] emojis = {
            0x1F525, 0x1F4A5, 0x1F389, 0x1F381, 0x1F388, 0x1F339, 0x1F337, 0x1F338, 0x1F33A,
            0x1F33B, 0x1F340, 0x1F34E, 0x1F353, 0x1F352, 0x1F36D, 0x1F370, 0x1F382, 0x1F36C,
            0x1F48B, 0x1F49D, 0x1F496, 0x1F497, 0x1F498, 0x1F4AF, 0x1F4B0, 0x1F4B8, 0x1F44D,
            0x1F449, 0x1F446, 0x1F447, 0x1F44F, 0x1F64C, 0x1F60A, 0x1F60D, 0x1F618, 0x1F61D,
            0x1F604, 0x1F606, 0x1F609, 0x1F31F, 0x2728, 0x2B50, 0x1F308, 0x1F380, 0x1F451};

    EditText templateInput;
    TextView titleView;
    ConfirmDialog dialog;
    String templateId = "";
    String title = "";
    String price = "";
    String endPrice = "";
    String desc = "";
    String url = "";
    String tkl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ok_xiugaimuban);
        templateInput = (EditText) findViewById(R.id.muban_neirong);
        titleView = (TextView) findViewById(R.id.muban_biaoti);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            templateId = text(extras.getString("id"));
            titleView.setText(text(extras.getString("biaoti")));
            templateInput.setText(text(extras.getString("neirong")));
            title = text(extras.getString("title"));
            price = text(extras.getString("price"));
            endPrice = text(extras.getString("endPrice"));
            desc = text(extras.getString("desc"));
            url = text(extras.getString("url"));
            tkl = text(extras.getString("tkl"));
        }
        findViewById(R.id.houtui).setOnClickListener(new TemplateBackClickListener(this));
        titleView.setOnClickListener(new TemplateRefreshClickListener(this));
        findViewById(R.id.muban_gaibiaoti).setOnClickListener(new TemplateReloadClickListener(this));
        findViewById(R.id.muban_baocun).setOnClickListener(new TemplateRefreshClickListener2(this));
        findViewById(R.id.muban_moren).setOnClickListener(new TemplateTextClickListener(this));
        findViewById(R.id.muban_yulan).setOnClickListener(new TemplateSaveClickListener(this));
    }

    static String text(String value) {
        return value == null ? "" : value;
    }

    /** Asks for a new title; TemplateTitleDialogCallback stores it. */
    public void editTitle() {
        dialog = new ConfirmDialog(this, "修改模板标题", "", "取消", "确定", "", new TemplateTitleDialogCallback(this));
        dialog.enableInput();
        dialog.inputView.setText(titleView.getText());
        dialog.inputView.setSelection(dialog.inputView.getText().length());
        dialog.show();
    }

    /**
     * A template needs some text and a way to buy: at least one of the link or password tags.
     * Tells the user what is wrong and answers false otherwise.
     */
    public boolean validateTemplate(String template) {
        if (template == null || template.trim().length() == 0) {
            AppUtil.showToast("模板内容不能为空");
            return false;
        }
        String[] tags = {"{tkl}", "{tkls}", "{url}", "{urls}", "#淘口令#", "#下单链接#"};
        for (String tag : tags) {
            if (template.contains(tag)) {
                return true;
            }
        }
        AppUtil.showToast("模板中至少要有{tkl}淘口令或{url}下单地址");
        return false;
    }

    /** Stores the text in the template's row, answers result 2 and closes. */
    public void saveTemplate() {
        String template = templateInput.getText().toString();
        if (!validateTemplate(template)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("content", template);
        int rows = DatabaseManager.getInstance(AppContext.getContext()).getWritableDatabase()
                .update(DatabaseManager.TABLE_TEMPLATE, values, "id = ?", new String[]{templateId});
        if (rows == 0) {
            values.put("title", titleView.getText().toString().length() > 0 ? titleView.getText().toString() : "自定义模板");
            templateId = String.valueOf(DatabaseManager.getInstance(AppContext.getContext()).getWritableDatabase()
                    .insert(DatabaseManager.TABLE_TEMPLATE, null, values));
        }
        AppUtil.showToast("模板已保存");
        setResult(2);
        finish();
    }

    public void setCancelButtonStyle(int textSize, int textColor, int normalColor, int pressedColor) {
        if (dialog != null) {
            dialog.setCancelButtonStyle(textSize, textColor, normalColor, pressedColor);
        }
    }

    public void setConfirmButtonStyle(int textSize, int textColor, int normalColor, int pressedColor) {
        if (dialog != null) {
            dialog.setConfirmButtonStyle(textSize, textColor, normalColor, pressedColor);
        }
    }
}
