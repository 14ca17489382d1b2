/*
 * Shows the order form for one station whose data arrives as a JSON string extra, with the fuel
 * grade to preselect in a second extra. onCreate finishes the activity if either extra is missing,
 * the JSON cannot be parsed, or oilPriceList is absent or empty. Otherwise it fills in the header
 * and calls renderOilOptions. That method rebuilds both flow layouts: one chip per grade, plus the
 * price and pump-number chips of the matching grade. Chip clicks and the submit button go to
 * listener classes that receive this activity.
 */
package com.lormemex.dftb.gasstation;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.bingoogolapple.flowlayout.BGAFlowLayout;
import com.df.hzn.R;
import com.lormemex.detail.StatusBarHelper;
import com.lormemex.detail.application;
import com.lormemex.detail.okActivity;
import com.lormemex.product.shipei.ShapeDrawableFactory;
import com.lormemex.zsq.update.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activityjiayouqiang extends okActivity {
	BGAFlowLayout oilFlow;
	BGAFlowLayout gunFlow;

	View infoView;

	String selectedOil = "";
	JSONObject gasInfo;
	ImageView logoView;
	TextView nameView;
	TextView addressView;
	TextView priceView;
	TextView submitView;

	List<TextView> gunViews;
	TextView selectedGunView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jingdong_list);
		TextView text = (TextView) findViewById(R.id.text);
		AppUtils.reserveText(text,"BigYoungBoldGB.TTF");
		text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		View chenjin = findViewById(R.id.chenjin);
		StatusBarHelper.adjustForStatusBar(this, new View[]{chenjin});
		text.setText("在线下单");
		try {
			// If the intent has no extras, getExtras() returns null and the resulting exception is
			// caught below, which also finishes the activity.
			String json = getIntent().getExtras().getString("json");
			selectedOil = getIntent().getExtras().getString("xuanzhong");
			if (selectedOil == null || json == null) {
				finish();
				return;
			}
			gasInfo = new JSONObject(json);

		} catch (Exception e) {

			e.printStackTrace();
			finish();
			return;

		}

		infoView = LayoutInflater.from(this).inflate(R.layout.jiayou_view3,
				null);
		((LinearLayout)findViewById(R.id.rizhi)).addView(infoView, -1, -1);

		findViewById(R.id.houtui).setOnClickListener(
				new FinishClickListener(this));
		nameView = (TextView) infoView.findViewById(R.id.name);
		addressView = (TextView) infoView.findViewById(R.id.zhanghao);
		priceView = (TextView) infoView.findViewById(R.id.jiage);
		logoView = (ImageView) infoView.findViewById(R.id.img);

		oilFlow = (BGAFlowLayout) infoView.findViewById(R.id.flowlayout1);
		gunFlow = (BGAFlowLayout) infoView.findViewById(R.id.flowlayout2);

		ImageLoader.getInstance().displayImage(
				gasInfo.optString("gasLogoSmall"), logoView,
				application.buildImageOptions(R.drawable.mmrr));
		nameView.setText(gasInfo.optString("gasName"));
		addressView.setText(gasInfo.optString("gasAddress"));
		try {
			// getJSONArray throws when the key is missing or is not an array, and that case
			// finishes the activity.
			oilPriceList = gasInfo.getJSONArray("oilPriceList");
		} catch (JSONException e) {
			e.printStackTrace();
			finish();
			return;
		}

		// An empty grade list finishes before the submit listener is attached.
		if (oilPriceList.length() == 0) {
			finish();
			return;
		}
		submitView = (TextView) infoView.findViewById(R.id.tijiao);
		submitView.setOnClickListener(new PayClickListener(this));

		renderOilOptions(selectedOil);
	}

	/**
	 * A field initializer runs when the object is constructed, before onCreate, so this empty
	 * array is always replaced before it is read.
	 */
	JSONArray oilPriceList = new JSONArray();

	/**
	 * Clears both flows, then walks oilPriceList in order. Example: with grades 92# and 95# and
	 * seloil "95#", two grade chips are built with the second styled as selected, the price text
	 * shows ¥ plus that entry's priceYfq, and the gun flow gets that entry's gunNos with the first
	 * one selected. If no name matches, the gun flow stays empty, and the price text and gunViews
	 * keep their earlier values.
	 */
	public void renderOilOptions(String seloil) {
		oilFlow.removeAllViews();
		gunFlow.removeAllViews();

		int count = oilPriceList.length();
		for (int i = 0; i < count; i++) {
			try {
				JSONObject obj = oilPriceList.getJSONObject(i);
				String name = obj.optString("oilName");
				// The match uses exact, case-sensitive string equality on oilName.
				if (name.equals(seloil)) {
					TextView tv = createSelectedChip(name);
					tv.setTag(name);
					tv.setOnClickListener(gunClickListener);
					ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					oilFlow.addView(tv, lp);
					priceView.setText("油号价格："+"¥"+obj.optString("priceYfq") );

					// A missing gunNos throws here. The catch below then skips the rest of this
					// entry, but its grade chip has already been added, and the loop moves on to
					// the next grade.
					JSONArray gunArr = obj.getJSONArray("gunNos");
					// gunViews is replaced for each matching entry, so it only ever holds the pump
					// chips currently shown.
					gunViews = new ArrayList<TextView>();
					for (int j = 0; j < gunArr.length(); j++) {
						String gun = gunArr.getJSONObject(j).optString("gunNo");
						TextView tv2;
						// 第一个油枪默认选中
						if(j==0) {
							tv2 = createSelectedChip(gun);
							// selectedGunView is only set when the pump list is non-empty; with no
							// pumps it keeps whatever it held before.
							selectedGunView = tv2;
						}else {
							tv2 = createOilChip(gun);
						}
						
						gunViews.add(tv2);
						tv2.setTag(gun);
						tv2.setOnClickListener(oilClickListener);
						ViewGroup.MarginLayoutParams lp2 = new ViewGroup.MarginLayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						gunFlow.addView(tv2, lp2);
					}
				} else {
					TextView tv = createOilChip(name);
					tv.setTag(name);
					tv.setOnClickListener(gunClickListener);
					ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					oilFlow.addView(tv, lp);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Grade chips receive gunClickListener, a GunTagClickListener, and pump chips receive
	 * oilClickListener, a GunSelectClickListener. Both are built during construction, before
	 * onCreate runs.
	 */
	View.OnClickListener oilClickListener = new GunSelectClickListener(this);
	View.OnClickListener gunClickListener = new GunTagClickListener(this);

	/**
	 * Unselected chip style, identical to createSelectedChip except for its black text and light
	 * grey background.
	 */
	private TextView createOilChip(String label) {
		int vertical = BGAFlowLayout.a(this, 10.0f);
		int hori = BGAFlowLayout.a(this, 20.0f);
		int radius = BGAFlowLayout.a(this, 28.0f);
		TextView t = new TextView(this);
		t.setTextColor(Color.parseColor("#000000"));
		t.setBackgroundDrawable(ShapeDrawableFactory.createRounded(radius, radius,
				Color.parseColor("#eeeeee")));
		t.setGravity(Gravity.CENTER);
		t.setSingleLine(true);
		t.setEllipsize(TextUtils.TruncateAt.END);
		t.setPadding(hori, vertical, hori, vertical);
		t.setTextSize(16);
		t.setText(label);
		return t;
	}

	/**
	 * Selected chip style, with red text on a pale red background; sizes and padding are the same
	 * as createOilChip.
	 */
	private TextView createSelectedChip(String label) {
		int vertical = BGAFlowLayout.a(this, 10.0f);
		int hori = BGAFlowLayout.a(this, 20.0f);
		int radius = BGAFlowLayout.a(this, 28.0f);
		TextView t = new TextView(this);
		t.setTextColor(Color.parseColor("#F72615"));
		t.setBackgroundDrawable(ShapeDrawableFactory.createRounded(radius, radius,
				Color.parseColor("#FDECEA")));
		t.setGravity(Gravity.CENTER);
		t.setSingleLine(true);
		t.setEllipsize(TextUtils.TruncateAt.END);
		t.setPadding(hori, vertical, hori, vertical);
		t.setTextSize(16);
		t.setText(label);
		return t;
	}

}
