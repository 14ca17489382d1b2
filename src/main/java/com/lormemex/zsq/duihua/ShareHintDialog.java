/*
 * Shows a hint dialog built once in the constructor, 272 scaled px wide, whose close button does
 * more than close: OpenTaobaoClickListener opens a link and then dismisses. context is
 * package-visible because that listener casts it to Activity, so an Activity must be passed in.
 */
package com.lormemex.zsq.duihua;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.util.DisplayUtil;
import com.df.hzn.R;

public class ShareHintDialog {

	View closeButton;

	Dialog dialog;

    private View view;
    Context context;

	public ShareHintDialog(Context context) { 
		this.context = context;
		
		initView();
	}
	
	private void initView() {
		dialog = new Dialog(context, R.style.custom_dialog); 
        view = LayoutInflater.from(context).inflate(R.layout.lk_hint_dialog_fenxiang, null);
        
        closeButton=view.findViewById(R.id.lk_hint_close);
        
        dialog.setContentView(view, new ViewGroup.LayoutParams(DisplayUtil.scaleToPx(272), ViewGroup.LayoutParams.WRAP_CONTENT)); 
        
        closeButton.setOnClickListener(new OpenTaobaoClickListener(this));
	}
	
	public void show() {
		dialog.show();
	}  
}
