/*
 * Shows one subcategory list whose title and category come from the launching intent's extras
 * "biaoti" and "leibing". Missing extras end the activity before any list is built.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.banner.keshi.SubCategoryView;
import com.lormemex.zsq.update.AppUtils;

public class Activityjkjby2 extends okActivity {

    String title = "";
    String category = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingdong_list);
        TextView textView = findViewById(R.id.text);
        AppUtils.reserveText(textView,"BigYoungBoldGB.TTF");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        StatusBarHelper.setImmersive(this, new View[]{findViewById(R.id.chenjin)});
        // With no extras, getExtras returns null and getString throws, so the catch finishes the
        // page; either key being absent finishes it too. The return stops onCreate so no view is
        // built from null values.
        try {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            title = bundle.getString("biaoti");
            category = bundle.getString("leibing");
            if (title == null || category == null) {
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        textView.setText(title);

        // Created only after both extras are known, then loaded at once.
        listView = new SubCategoryView(this, category, true);
        LinearLayout viewGroup = findViewById(R.id.rizhi);
        viewGroup.addView(listView, FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        listView.loadData();
        findViewById(R.id.houtui).setOnClickListener(new Jkjby2BackListener (this));
    }

    SubCategoryView listView;

}
