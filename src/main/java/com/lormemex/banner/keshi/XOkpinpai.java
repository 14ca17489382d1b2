package com.lormemex.banner.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.detail.LoadingDialog;
import com.lormemex.detail.application;
import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

/**
 * One of the three hot goods on a brand card: picture, price after coupon and coupon amount.
 * A tap looks the goods up by its id (PinpaiClickListener) and opens its detail page when the
 * lookup answers (PinpaiResultCallback); the loading dialog shows meanwhile.
 */
public class XOkpinpai extends LinearLayout {

    Context context;
    JSONObject itemJson = new JSONObject();
    LoadingDialog loadingHelper;
    ImageView imageView;
    TextView priceView;
    TextView couponView;
    View couponBackground;

    public XOkpinpai(Context context) {
        this(context, null);
    }

    public XOkpinpai(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ok_fenlei_pinpai, this, true);
        imageView = (ImageView) findViewById(R.id.avater);
        priceView = (TextView) findViewById(R.id.xianjia);
        couponView = (TextView) findViewById(R.id.xianjia3);
        couponBackground = findViewById(R.id.quan_bj);
        loadingHelper = new LoadingDialog(context);
        setOnClickListener(new PinpaiClickListener(this));
    }

    /**
     * Shows one hot goods entry; null (fewer than three entries) hides the cell but keeps its
     * space. The picture is only reloaded when its address changes.
     */
    public void setjson(JSONObject json) {
        if (json == null) {
            itemJson = new JSONObject();
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);
        itemJson = json;
        String image = json.optString("mainPic", json.optString("pic"));
        if (imageView.getTag() == null || !image.equals(imageView.getTag().toString())) {
            ImageLoader.getInstance().displayImage(image, imageView, application.defaultImageOptions);
        }
        imageView.setTag(image);
        priceView.setText("¥" + json.optString("actualPrice"));
        String coupon = json.optString("couponPrice");
        if (coupon.length() > 0 && !coupon.equals("0")) {
            couponBackground.setVisibility(VISIBLE);
            couponView.setText(coupon + "元券");
        } else {
            couponBackground.setVisibility(GONE);
            couponView.setText("");
        }
    }

    /** Looks the goods up; the answer goes to PinpaiResultCallback, which closes the dialog. */
    public void loadProduct(String itemId) {
        loadingHelper.show();
        new GoodsFetcher(new PinpaiResultCallback(this)).loadDetail(itemId, "");
    }
}
