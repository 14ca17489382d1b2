/*
 * Brand product card built from the ok_fenlei_pinpai layout. setneirong binds one goods JSON
 * object into an image, the price after coupon, a commission figure and a coupon badge, keeping
 * the object in data. Passing null hides the whole card instead. The commission depends on
 * UserSession.getOrder() through formatBrokerage, and the image reloads only when its address
 * differs from the one stored in the ImageView's tag.
 */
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
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class okpinpaimx extends LinearLayout {
	private ImageView avatar;
	private TextView brokerageText;
	private TextView priceLastCoupon;
	private TextView couponPrice;
	 LoadingDialog imageLoaderHelper;
	 DecimalFormat priceFormat;
	GoodsFetcher product;
	JSONObject data;
	View quanView;
	View yjjfsView;
	public okpinpaimx(Context context) {
		super(context);
		initViews();
	}
	public okpinpaimx(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	public okpinpaimx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	private void initViews() {
		imageLoaderHelper = new LoadingDialog(getContext());
		LayoutInflater.from(getContext()).inflate(
				R.layout.ok_fenlei_pinpai, this, true);
		avatar = (ImageView)findViewById(R.id.avater);
		priceLastCoupon=(TextView)findViewById(R.id.xianjia);
		couponPrice=(TextView)findViewById(R.id.xianjia3);
		quanView = findViewById(R.id.quan_bj);
		yjjfsView = findViewById(R.id.jrt_yjjfs_bj);
		brokerageText = (TextView)findViewById(R.id.jrt_yjjfs);
		priceFormat = new DecimalFormat("#0.00");
		setSoundEffectsEnabled(false);
	
		setOnClickListener(new BrandClickListener(this));
	}
	/**
	 * Scales the price by 0.89 and then by a rate chosen by order level: 2 → 0.5, 3 → 0.8, 6 →
	 * 0.9, formatted to two decimals. For example, level 3 with 10 gives 10 × 0.89 × 0.8 = "7.12".
	 * NaN, levels below 2, and levels 4, 5 or above 6 all return "".
	 */
	public String formatBrokerage(double price) {

		if (Double.isNaN(price)) {
			return "";
		} else if (UserSession.getOrder() < 2) {
			return "";

		} else if (UserSession.getOrder() == 2) {
			return priceFormat.format(price * 0.89 *0.5);
		} else if (UserSession.getOrder()  == 3) {
			return priceFormat.format(price * 0.89*0.8);
		}else if (UserSession.getOrder()  == 6) {
			return priceFormat.format(price * 0.89 * 0.9);
		}
		return "";
	}
	public void setneirong(JSONObject json){

		// A null object hides the card with INVISIBLE, so it keeps its layout space, and clears
		// data so nothing stale remains bound.
		if (json==null){

			setVisibility(View.INVISIBLE);
			data = null;
			return;


		}else {
			setVisibility(View.VISIBLE);
		}


		data = json;
		String url= json.optString("good_main_image");

		if(avatar.getTag()==null ){
			avatar.setTag("");
		}
		if(!url.equals(avatar.getTag().toString())){
			// The 300-pixel thumbnail URL is what gets displayed, while the tag below keeps the
			// raw address used for the comparison.
			ImageLoader.getInstance().displayImage(ImageUrls.toThumbnail300Url(url), avatar,application.defaultImageOptions);
		}
		avatar.setTag(url);
		// optDouble gives NaN for a missing or non-numeric price, and that prints as "NaN".
		priceLastCoupon.setText(json.optDouble("good_price_last_coupon")+"");

		String salesMoney = formatBrokerage(json.optDouble("good_brokerage"));

		// The commission strip is made visible before each bind because an earlier bind of this
		// card may have hidden it.
		yjjfsView.setVisibility(View.VISIBLE);
		// An empty result (NaN price or a level without a rate) hides the strip, and so does a
		// negative amount.
		if(salesMoney.length()==0){
			yjjfsView.setVisibility(View.GONE);
		}else
			if (salesMoney.startsWith("-"))
		{
			yjjfsView.setVisibility(View.GONE);
		}else{
			brokerageText.setText(salesMoney);
		}
		DecimalFormat myformat = new DecimalFormat("#0.0");

		try {

			// A missing coupon_price becomes 0.0 and is formatted with one decimal, for example
			// 5.0 → "5.0". The replace step below then removes ".0" from that text.
			String cp = myformat.format(Double.parseDouble(json.optDouble("coupon_price", 0.0)+""));
			cp= StringUtils.replace(cp,".0","");
			// A zero amount hides the coupon badge, but the text is still set.
			if (Double.parseDouble(cp)==0){
				quanView.setVisibility(View.GONE);
			}else {
				quanView.setVisibility(View.VISIBLE);
			}
			couponPrice.setText(cp);
		}catch (NumberFormatException e) {
			e.printStackTrace();

			// Text that fails to parse back as a number hides the badge and leaves couponPrice
			// with its previous text.
			quanView.setVisibility(View.GONE);
		}
	}
}
