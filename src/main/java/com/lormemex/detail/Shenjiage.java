package com.lormemex.detail;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.banner.keshi.MixedProductView;
import com.lormemex.zsq.update.AppUtils;

/**
 * 神价格 ("god price"), opened from its shortcut tile: the group-buy goods at their lowest prices
 * (MixedProductView), under a title bar whose back arrow closes the screen.
 */
public class Shenjiage extends okActivity {

    MixedProductView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingdong_list);
        StatusBarHelper.setImmersive(this, new View[]{findViewById(R.id.chenjin)});
        TextView textView = findViewById(R.id.text);
        AppUtils.reserveText(textView, "BigYoungBoldGB.TTF");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        textView.setText("神价格");
        findViewById(R.id.houtui).setOnClickListener(new ShenjiageCloseListener(this));
        listView = new MixedProductView(this);
        listView.title = "神价格";
        LinearLayout container = findViewById(R.id.rizhi);
        container.addView(listView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        listView.loadData();
    }
}
