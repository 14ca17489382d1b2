package com.lormemex.zsq.duihua;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;

/**
 * The main screen's start-up overlay: the app's logo and name over the whole window while the
 * first page loads. It goes away by itself after two seconds, or at a tap.
 */
public class LaunchDialog extends Dialog implements Runnable, View.OnClickListener {

    public LaunchDialog(Activity activity) {
        super(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        ImageView logo = new ImageView(activity);
        logo.setImageResource(R.drawable.ic_launcher);
        root.addView(logo, 160, 160);
        TextView name = new TextView(activity);
        name.setText(R.string.app_name);
        name.setTextColor(Color.BLACK);
        name.setTextSize(20);
        name.setGravity(Gravity.CENTER);
        root.addView(name);
        root.setOnClickListener(this);
        setContentView(root);
        show();
        root.postDelayed(this, 2000);
    }

    @Override
    public void run() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
