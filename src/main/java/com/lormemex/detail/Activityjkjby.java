/*
 * Order-tab page with an image title. onCreate clears the header text and turns the header into a
 * fixed 87×35dp background image. It then fills the rizhi container with an OrderTabPage and binds
 * the back button. refreshData only delegates to refresh.
 */
package com.lormemex.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.banner.keshi.OrderTabPage;

public class Activityjkjby extends okActivity {


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taojin_lingqujilu_bai);

        TextView textView = findViewById(R.id.text);
        StatusBarHelper.setImmersive(this, new View[]{findViewById(R.id.chenjin)});
        textView.setText("");
        textView.setLayoutParams(new LinearLayout.LayoutParams(AppUtil.dp2px(87), AppUtil.dp2px(35)));
        textView.setBackgroundResource(R.mipmap.icon_title_nine);
        contentView = new OrderTabPage(this);
        LinearLayout viewGroup = findViewById(R.id.rizhi);
        // FILL_PARENT for both dimensions makes the tab page take the whole container.
        viewGroup.addView(contentView, FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        findViewById(R.id.houtui).setOnClickListener(new JkjbyBackListener(this));
    }

    OrderTabPage contentView;

    public void refresh() {
    }

    public void refreshData() {
        refresh();
    }

    public void release() {
    }
}
