/*
 * Shows up to four image tiles from a JSON array in a two-by-two grid. init inflates the layout,
 * hides every tile and records the fill order, and set图片 then fills tiles in that order and hides
 * the slots left over, so init must have run first.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.df.hzn.R;
import com.lormemex.zsqdlb.keshi.ImageDDQView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FlashSaleImageGrid extends LinearLayout
{
	Context context;

	ImageLoader imageLoader;

	public ImageDDQView image1;
	public ImageDDQView image2;
	public ImageDDQView image3;
	public ImageDDQView image4;

	List<ImageDDQView> imageViews;

	public FlashSaleImageGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FlashSaleImageGrid(Context context) {
		super(context);
		imageLoader = ImageLoader.getInstance();
		init(context);
	}

	public void init(Context context){
		this.context = context;
		LayoutInflater.from(getContext()).inflate(R.layout.list_ddq_gd, this, true);

		image1 = (ImageDDQView) this.findViewById(R.id.view1);
		image2 = (ImageDDQView) this.findViewById(R.id.view2);
		image3 = (ImageDDQView) this.findViewById(R.id.view3);
		image4 = (ImageDDQView) this.findViewById(R.id.view4);

		image1.setVisibility(View.INVISIBLE);
		image2.setVisibility(View.INVISIBLE);
		image3.setVisibility(View.INVISIBLE);
		image4.setVisibility(View.INVISIBLE);

		// Fill order: top-left, bottom-left, top-right, bottom-right
		imageViews = new ArrayList<ImageDDQView>();
		imageViews.add(image1);
		imageViews.add(image3);
		imageViews.add(image2);
		imageViews.add(image4);
	}

	/**
	 * The array should hold at most four entries, because imageViews has four slots and a fifth
	 * entry makes get(4) throw IndexOutOfBoundsException. An entry that fails to parse leaves its
	 * slot hidden and does not stop the loop.
	 */
	public void set图片(JSONArray _jarry){
		for(int i=0; i< _jarry.length(); i++){
			try {
				imageViews.get(i).setData(_jarry.getJSONObject(i), true);
				imageViews.get(i).setVisibility(View.VISIBLE);
			} catch (JSONException e) {
				e.printStackTrace();
				imageViews.get(i).setVisibility(View.INVISIBLE);
			}
		}
		// Hides the slots after the last entry, working backwards from the end, which also clears
		// tiles shown by an earlier call. With two entries, i runs 0 and 1 and hides indices 3 and
		// 2 (image4 and image2).
		for(int i=0; i<4 - _jarry.length(); i++){
			imageViews.get(3-i).setVisibility(View.INVISIBLE);
		}
	}
}
