/*
 * Wraps a Dialog with a title, a message, a spinner and two buttons, and reports which item it was
 * shown for. show stores an index, and the positive and negative listeners pass that index to the
 * ConfirmCallback before dismissing, so callback must be non-null by the time a button is tapped.
 * The setters only change text or visibility and can be called before or after show.
 */
package com.lormemex.zsq.duihua;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.DisplayUtil;
import com.df.hzn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareProgressDialog {
	private Context context;
	Dialog dialog;
	TextView titleView;
	TextView messageView;
	View spinnerView;
	View backgroundView;
	View buttonBackgroundView;
	ImageView rightImage;
	ImageView leftImage;
	TextView positiveButton;
	TextView negativeButton;
	ConfirmCallback callback;
	public List<Map<String, String>> items;
	int index;
	private LinearLayout root;

	/**
	 * Inflates the layout once and wires both buttons. The content is 300 dp wide and as tall as
	 * its content.
	 */
	public ShareProgressDialog(Context context, ConfirmCallback callback) {
		this.context = context;
		this.callback = callback;

		items = new ArrayList<Map<String, String>>();
		dialog = new Dialog(this.context, R.style.ok_ios_custom_dialog2);
		root = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.ok_yx_gm_duihua_bai2, null);
		titleView = (TextView) root.findViewById(R.id.biaoti);
		messageView = (TextView) root.findViewById(R.id.text);
		spinnerView = root.findViewById(R.id.zhuanwei);
		backgroundView = root.findViewById(R.id.bj);
		buttonBackgroundView = root.findViewById(R.id.bjanniu1);
		
		leftImage = (ImageView) root.findViewById(R.id.bj1);
		rightImage = (ImageView) root.findViewById(R.id.bj2);
		
		positiveButton = (TextView) root.findViewById(R.id.an1);
		positiveButton.setOnClickListener(new PositiveClickListener(this));
		negativeButton = (TextView) root.findViewById(R.id.an2);
		negativeButton.setOnClickListener(new NegativeClickListener(this));
		root.setOrientation(LinearLayout.VERTICAL);
		dialog.setContentView(root, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(300),LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	public void setProgressVisible(boolean value) {
		int visibility = value ? View.VISIBLE : View.GONE;
		backgroundView.setVisibility(visibility);
		spinnerView.setVisibility(visibility);
	}
	
	public void setTitle(String value) {
		titleView.setText(value);
	}
	
	public void setMessage(String value) {
		messageView.setText(value);
	} 
	
	public void setPositiveText(String value) {
		positiveButton.setText(value);
	}
	
	public void setNegativeText(String value) {
		negativeButton.setText(value);
	} 
	  
	/**
	 * The flag controls both touch-outside and back-key cancelling and is applied after show.
	 * index is kept until the next call to show.
	 */
	public void show(boolean canceledOnTouchOutside, int index) {
		this.index = index;
		dialog.show();  
	    dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
	    dialog.setCancelable(canceledOnTouchOutside); 
	} 
	
	public void dismiss() { 
		dialog.dismiss();
	}
	
	/**
	 * Shares spinnerView with setProgressVisible, so whichever of the two is called last decides
	 * whether the spinner shows.
	 */
	public void setButtonProgressVisible(boolean value) {
		int visibility = value ? View.VISIBLE : View.GONE; 
		buttonBackgroundView.setVisibility(visibility);
		spinnerView.setVisibility(visibility);
	}
}
