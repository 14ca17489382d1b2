/*
 * Fills the typed share template with the current product's data and shows the result in a styled
 * confirm dialog. The dialog's confirm button saves the template through TemplateDialogCallback.
 */
package com.lormemex.detail;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.common.util.AppUtil;
import com.lormemex.banner.keshi.ConfirmDialog;
import com.lormemex.zsqdlb.util.StringUtils;

    class TemplateSaveClickListener implements View.OnClickListener {
        final Xiugaimuban templateActivity;

        TemplateSaveClickListener(Xiugaimuban templateActivity) {
            this.templateActivity = templateActivity;
        }

        @Override
        public void onClick(View view) {
            String template = templateActivity.templateInput.getText().toString();
            // An invalid template stops here and no dialog is shown; validateTemplate decides what
            // counts as valid.
            if (!templateActivity.validateTemplate(template)) {
                return;
            }

            // 替换所有 {} 标签为实际数据
            String result = template;
            // The replacements run one after another on the growing string, so a value that itself
            // contains a later tag, such as {url}, is expanded by a later step.
            result = StringUtils.replace(result, "{title}", templateActivity.title);
            result = StringUtils.replace(result, "{price}", templateActivity.price);
            result = StringUtils.replace(result, "{endPrice}", templateActivity.endPrice);
            result = StringUtils.replace(result, "{desc}", templateActivity.desc);
            result = StringUtils.replace(result, "{url}", templateActivity.url);
            result = StringUtils.replace(result, "{tkl}", templateActivity.tkl);
            // The tags ending in s wrap the value in a label. {desc} is not a substring of
            // {descs}, and the same holds for the url and tkl pairs, so the order of these steps
            // does not matter.
            result = StringUtils.replace(result, "{descs}", "\n【推荐理由】" + templateActivity.desc);
            result = StringUtils.replace(result, "{urls}", "【优惠下单地址】:" + templateActivity.url + "\n");
            result = StringUtils.replace(result, "{tkls}", "【淘口令】:" + templateActivity.tkl);

            // 处理 emoji 标签
            while (result.contains("{emoji}")) {
                int pos = StringUtils.indexOf(result, "{emoji}", 0);
                String before = StringUtils.substring(result, 0, pos);
                // The third argument is the number of characters after the 7-character tag. For
                // ab{emoji}c (length 10), pos is 2, so before is ab and after is c.
                String after = StringUtils.substring(result, pos + 7, result.length() - pos-7);
                // Each tag gets its own random emoji, and the loop ends once no tag remains.
                String emoji = Shengcheng.randomEmoji();
                result = before + emoji + after;
            }
            // The dialog is kept on the activity so that the style calls below act on it.
            templateActivity.dialog = new ConfirmDialog(templateActivity, "", result, "取消", "保存模板", "", new TemplateDialogCallback(TemplateSaveClickListener.this));
            templateActivity.dialog.messageView.setPadding(AppUtil.dp(20),
                    AppUtil.dp(20),
                    AppUtil.dp(20),
                    AppUtil.dp(20));
            templateActivity.dialog.contentView.setBackgroundDrawable(DrawableUtil.createRoundRect(AppUtil.dp(10),Color.WHITE,Color.WHITE, LinearLayout.LayoutParams.WRAP_CONTENT));
            templateActivity.dialog.messageView.setTextColor(Color.BLACK);
            templateActivity.dialog.messageView.setTextSize(16);
            templateActivity.dialog.messageView.setGravity(Gravity.FILL);
            templateActivity.setCancelButtonStyle(14, Color.BLACK, Color.WHITE, Color.parseColor("#DDDDDD"));


            templateActivity.setConfirmButtonStyle(14, Color.WHITE, Color.parseColor("#ff3100"), Color.parseColor("#AAff3100"));

            templateActivity.dialog.show();
        }
    }
