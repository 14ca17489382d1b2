package com.lormemex.detail;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.banner.keshi.CategoryListView;
import com.lormemex.zsq.update.AppUtils;

/**
 * 店铺优惠 (shop deals): the discounted goods of one shop. Extras: "biaoti" the shop's name,
 * "id" its seller id; the back arrow closes the screen.
 */
public class Dianpuyouhui extends okActivity {

    CategoryListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingdong_list);
        StatusBarHelper.setImmersive(this, new View[]{findViewById(R.id.chenjin)});
        TextView textView = findViewById(R.id.text);
        AppUtils.reserveText(textView, "BigYoungBoldGB.TTF");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        String title = getIntent().getStringExtra("biaoti");
        String sellerId = getIntent().getStringExtra("id");
        textView.setText(title == null || title.length() == 0 ? "店铺优惠" : title);
        findViewById(R.id.houtui).setOnClickListener(backListener());
        listView = new CategoryListView(this, sellerId == null ? "" : sellerId);
        LinearLayout container = findViewById(R.id.rizhi);
        container.addView(listView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        listView.refresh();
    }

    /** The back arrow's listener: it closes this screen. */
    View.OnClickListener backListener() {
        return new ShopFinishListener(this);
    }
}
