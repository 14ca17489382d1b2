package com.lormemex.detail;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.df.hzn.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Full-size preview of a generated share poster (图文浏览) with its copy text. Extras: "img" (the
 * poster's address, a file:// path or a URL) and "wenan" (the copy). "分享" and "保存图片" go back
 * to the poster screen through handler, which that screen sets while it is open: message
 * {@link #MSG_SHARE} shares the chosen images, {@link #MSG_SAVE} saves them to the album.
 */
public class Tuwenliulan extends okActivity {
    public static final int MSG_SHARE = 1;
    public static final int MSG_SAVE = 2;

    /** The poster screen's handler; null when none is open. */
    public static Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ok_tuwenliulan);
        String img = "";
        String wenan = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            img = extras.getString("img", "");
            wenan = extras.getString("wenan", "");
        }
        ImageView imageView = (ImageView) findViewById(R.id.img);
        if (img.length() > 0) {
            ImageLoader.getInstance().displayImage(img, imageView, application.defaultImageOptions);
        }
        ((TextView) findViewById(R.id.tuwen_wenan)).setText(wenan);
        findViewById(R.id.houtui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tuwen_fenxiang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBack(MSG_SHARE);
            }
        });
        findViewById(R.id.tuwen_baocun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBack(MSG_SAVE);
            }
        });
    }

    void sendBack(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
        finish();
    }
}
