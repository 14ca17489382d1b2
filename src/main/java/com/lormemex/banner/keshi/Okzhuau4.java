/*
 * A menu row with an optional icon, a title, info text and an action label, all read from the
 * okzhuanniu XML attributes, where an integer attribute picks one of three button styles.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;

public class Okzhuau4 extends LinearLayout {
    public ImageView icon;
    public TextView titleView;
    public TextView infoView;
    public TextView actionButton;

    public Okzhuau4(Context context) {
        this(context, null);
    }

    public Okzhuau4(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ok_xinleibie_list3, this);
        icon = (ImageView) findViewById(R.id.img);
        titleView = (TextView) findViewById(R.id.biaoti);
        infoView = (TextView) findViewById(R.id.xinxi);
        actionButton = (TextView) findViewById(R.id.anniu);

        // 读取 XML 属性
        TypedArray transfer = context.obtainStyledAttributes(attrs, R.styleable.okzhuanniu);
        // The default 0 means no icon was given, and the icon is removed from the layout with GONE
        // rather than left as an empty slot.
        int imgRes = transfer.getResourceId(R.styleable.okzhuanniu_okzhu_img, 0);
        if(imgRes == 0){
            icon.setVisibility(GONE);
        }else {
            icon.setImageResource(imgRes);
        }
        titleView.setText(transfer.getText(R.styleable.okzhuanniu_okzhu_biaoti));
        infoView.setText(transfer.getText(R.styleable.okzhuanniu_okzhu_xinxi));
        actionButton.setText(transfer.getText(R.styleable.okzhuanniu_okzhu_anniu));
        // Read before recycle, since the TypedArray cannot be used afterwards.
        int aniu = transfer.getInt(R.styleable.okzhuanniu_okzhu_tintyanse, 0);
        transfer.recycle();

        // Checked after setText, so an unset info attribute, which gives null and shows as empty,
        // also hides the info line.
        if(infoView.getText().toString().length() == 0) {
            infoView.setVisibility(GONE);
        }

        // Values 2, 3 and 4 each set a background drawable and a text colour; 0 and any other
        // value keep the button as the layout defines it.
        if(aniu == 2) {
            actionButton.setBackgroundResource(R.drawable.wode_xiao_bj);
            actionButton.setTextColor(Color.parseColor("#4768F3"));
        }
        if(aniu == 3) {
            actionButton.setBackgroundResource(R.drawable.wode_xiao_bj_jd);
            actionButton.setTextColor(Color.parseColor("#FF3947"));
        }
        if(aniu == 4) {
            actionButton.setBackgroundResource(R.drawable.wode_xiao_bj2);
            actionButton.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }
}
