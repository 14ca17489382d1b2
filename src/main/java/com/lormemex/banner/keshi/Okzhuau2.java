/*
 * A fixed menu row whose icon, title and info text come only from XML attributes of the okzhuanniu
 * styleable. It also creates a ShareHintDialog for each instance and sends clicks to a
 * ZhuauClickListener2 given this view.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.zsq.duihua.ShareHintDialog;

public class Okzhuau2 extends LinearLayout {

    public ImageView icon;
    public TextView titleView;
    public TextView infoView;

    int iconRes;
    String title = "";
    String info = "";

    ShareHintDialog popup;

    public Okzhuau2(Context context) {
        this(context, null);
    }

    public Okzhuau2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ok_xinleibie_list2, this);
        icon = (ImageView) findViewById(R.id.img);
        titleView = (TextView) findViewById(R.id.biaoti);
        infoView = (TextView) findViewById(R.id.xinxi);
        // Without attributes, as from the one-argument constructor, the views keep their layout
        // content, and iconRes, title and info keep their field defaults.
        if (attrs != null) {
            applyAttributes(context, attrs);
        }
        popup = new ShareHintDialog(getContext());
        setOnClickListener(new ZhuauClickListener2(this));

    }

    public void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray transfer = context.obtainStyledAttributes(attrs, R.styleable.okzhuanniu);


        // The icon falls back to ico_index_gj and is set as the background, not the image; an
        // unset title or info reads as null.
        iconRes = transfer.getResourceId(R.styleable.okzhuanniu_okzhu_img, R.drawable.ico_index_gj);
        title = transfer.getString(R.styleable.okzhuanniu_okzhu_biaoti);
        info = transfer.getString(R.styleable.okzhuanniu_okzhu_xinxi);




        transfer.recycle();
        icon.setBackgroundResource(iconRes);
        titleView.setText(title);
        infoView.setText(info);

    }
}
