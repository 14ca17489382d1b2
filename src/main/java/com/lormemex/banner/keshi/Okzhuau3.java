/*
 * A menu item inflating the same layout as Okzhuau, with its icon and title read once from the
 * okzhuanniu XML attributes and no click handling of its own.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;

public class Okzhuau3 extends LinearLayout {
    public ImageView icon;
    public TextView titleView;

    public Okzhuau3(Context context) {
        this(context, null);
    }

    public Okzhuau3(Context context, AttributeSet attrs) {
        super(context, attrs);

        // num10px holds 5 dp converted to pixels, used as the title's top padding.
        int num10px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());

        LayoutInflater.from(context).inflate(R.layout.ok_xinleibie_list, this);

        icon = (ImageView) findViewById(R.id.img);
        titleView = (TextView) findViewById(R.id.biaoti);
        titleView.setPadding(0, num10px, 0, 0);

        // 从 XML 读取属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.okzhuanniu);
        // The icon falls back to ic_launcher; getText keeps any styling in the title text.
        int imgRes = a.getResourceId(R.styleable.okzhuanniu_okzhu_img, R.drawable.ic_launcher);
        CharSequence title = a.getText(R.styleable.okzhuanniu_okzhu_biaoti);
        // Recycled as soon as both values are read, before they are applied to the views.
        a.recycle();

        // 设置资源
        icon.setImageResource(imgRes);
        titleView.setText(title);

    }
}
