/*
 * A row that inflates a title layout, starts with an empty title and sends clicks to a
 * ToutiaoClickListener given this view.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.im.TextUtil;

import org.json.JSONObject;

public class Oktoutiao extends LinearLayout {

    public TextView titleView;

    JSONObject data;

    public Oktoutiao(Context context) {
        this(context, null);
    }

    public Oktoutiao(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ok_view_jrtt_nr, this);
        titleView = (TextView) findViewById(R.id.biaoti);
        titleView.setText("");
        setOnClickListener(new ToutiaoClickListener(this));

    }

    public void setjson(JSONObject ab) {
        if (this.data == null) {
            this.data = new JSONObject();
        }
        // Updates only when the hash of the new object's text differs from the stored one. An
        // empty object is stored first, so the first call compares against "{}", and ab must not
        // be null.
        if (this.data.toString().hashCode() != ab.toString().hashCode()) {
            this.data = ab;

            TextUtil.setText(titleView, this.data.optString("name"));

        }


    }

}
