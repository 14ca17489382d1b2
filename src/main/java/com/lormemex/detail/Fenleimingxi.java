/*
 * Fills the shared list layout with a titled category screen: an immersive status bar over the
 * "chenjin" view, a 22 sp title in the bundled font, and a SubCategoryView stretched across the
 * "rizhi" container. The list loads only after it has been added to the container.
 */
package com.lormemex.detail;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.banner.keshi.SubCategoryView;
import com.lormemex.zsq.update.AppUtils;

/**
 * 分类明细 (category detail): the goods of one category. Extras: "biaoti" the title, "leibing"
 * the category id (none gives the whole list); the back arrow closes the screen.
 */
public class Fenleimingxi extends okActivity {

    SubCategoryView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingdong_list);
        StatusBarHelper.setImmersive(this, new View[]{findViewById(R.id.chenjin)});
        TextView textView = findViewById(R.id.text);
        AppUtils.reserveText(textView, "BigYoungBoldGB.TTF");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        String title = getIntent().getStringExtra("biaoti");
        String category = getIntent().getStringExtra("leibing");
        // A missing or empty title falls back to "分类".
        textView.setText(title == null || title.length() == 0 ? "分类" : title);
        findViewById(R.id.houtui).setOnClickListener(new CategoryFinishListener(this));
        // A missing category becomes an empty string; the third argument, true, is passed as is.
        listView = new SubCategoryView(this, category == null ? "" : category, true);
        LinearLayout container = findViewById(R.id.rizhi);
        container.addView(listView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        listView.loadData();
    }
}
