/*
 * Shows an app-info screen: a title with a custom font, a transparent status bar, and a "current
 * version" label built from the first name that AppUtils.getVersionNames returns. A tap on view1
 * asks UpdateChecker to check for updates using the app_biaoshi string resource, and results go to
 * the BanbenUpdateCallback held in helperListener. Taps on view2 to view4 each open Liulanqi with
 * a URL from ApiUrls. view2 passes a fixed title, while view3 and view4 pass "zulian" = 1 and an
 * empty title.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.zsq.update.ApiUrls;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsq.update.UpdateChecker;
import com.lormemex.zsq.update.UpdateDialog;
import com.lormemex.zsq.update.UpdateListener;

public class Banben extends okActivity implements View.OnClickListener {
    UpdateChecker shareHelper = null;
    UpdateDialog updateHelper = null;
    /**
     * Built when the field is initialized, so it already exists when onCreate passes it to the
     * UpdateChecker.
     */
    UpdateListener helperListener = new BanbenUpdateCallback(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.zhuye_app);
        LayoutUtil.applyImmersive(this, new View[]{findViewById(R.id.chenjin)});
        LayoutUtil layoutUtil = new LayoutUtil(this);
        TextView textView = (TextView) findViewById(R.id.text);
        AppUtils.reserveText(textView, "BigYoungBoldGB.TTF");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
        // "#00000000" is fully transparent, so the status-bar view shows whatever is behind it.
        layoutUtil.setStatusBarColor(Color.parseColor("#00000000"), findViewById(R.id.chenjin));
        ((ImageView) findViewById(R.id.fanhui)).setOnClickListener(new BanbenFinishListener(this));
        findViewById(R.id.view1).setOnClickListener(this);
        findViewById(R.id.view2).setOnClickListener(this);
        findViewById(R.id.view3).setOnClickListener(this);
        findViewById(R.id.view4).setOnClickListener(this);
        ((TextView) findViewById(R.id.banben)).setText("当前版本：" + AppUtils.getVersionNames(this, getPackageName())[0]);
        this.shareHelper = new UpdateChecker(this, this.helperListener);
        this.updateHelper = new UpdateDialog(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only four view ids are handled; a click from any other view does nothing.
        if (id == R.id.view1) {
            this.shareHelper.checkSoft(getResources().getString(R.string.app_biaoshi));
        } else if (id == R.id.view2) {
            Intent intent = new Intent(this, Liulanqi.class);
            intent.putExtra("biaoti", "常见问题");
            intent.putExtra("url", ApiUrls.getFaqUrl());
            startActivity(intent);
        } else if (id == R.id.view3) {
            Intent intent2 = new Intent(this, Liulanqi.class);
            intent2.putExtra("url", ApiUrls.getView3Url());
            intent2.putExtra("zulian", 1);
            intent2.putExtra("biaoti", "");
            startActivity(intent2);
        } else if (id == R.id.view4) {
            Intent intent3 = new Intent(this, Liulanqi.class);
            intent3.putExtra("url", ApiUrls.getView4Url());
            intent3.putExtra("zulian", 1);
            intent3.putExtra("biaoti", "");
            startActivity(intent3);
        }
    }
}
