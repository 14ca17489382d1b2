/*
 * Shows a fixed hint dialog from a layout resource, 272 scaled px wide and as tall as its content.
 * The view is built once in the constructor, and its close button, through HintCloseClickListener,
 * only dismisses the dialog, so the same instance can be shown again.
 */
package com.lormemex.zsq.duihua;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.util.DisplayUtil;
import com.df.hzn.R;

public class HintDialog {
    private Context context;
	Dialog dialog;
 
	View closeButton;

    private View view;

	public HintDialog(Context context) { 
		this.context = context;
		
		initView();
	}
	
	private void initView() {
		dialog = new Dialog(context, R.style.custom_dialog); 
        view = LayoutInflater.from(context).inflate(R.layout.lk_hint_dialog, null);
        
        closeButton=view.findViewById(R.id.lk_hint_close);
        
        dialog.setContentView(view, new ViewGroup.LayoutParams(DisplayUtil.scaleToPx(272), ViewGroup.LayoutParams.WRAP_CONTENT)); 
        
        closeButton.setOnClickListener(new HintCloseClickListener(this));
	}
	
	public void show() {
		dialog.show();
	}  
}
