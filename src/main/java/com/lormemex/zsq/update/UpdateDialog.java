/*
 * An app-update dialog. showUpdateInfo fills the title and notes, hides the close row for a
 * mandatory update and shows the dialog through the Zhuye activity's queue. InstallClickListener
 * on the main button starts the download, UpdateHandler reports progress and installs when it
 * finishes, and the tv_ignore view opens an update page. The name xin.apk in startDownload must
 * match the DATA_DIR path used for install.
 */
package com.lormemex.zsq.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.detail.DrawableUtil;
import com.lormemex.detail.Zhuye;
import com.lormemex.zsq.net.goods.FileUris;
import com.vector.update_app.view.NumberProgressBar;

import java.io.File;

public	class UpdateDialog {
    
	/**
	 * Created at field initialization, so it binds to the Looper of the thread that constructs the
	 * dialog.
	 */
	public  Handler  handler = new UpdateHandler(this);
 	
 	
    
	private  Dialog dialog;
    private  LinearLayout contentView;
    private  TextView updateInfoView;
    private  TextView titleView;
    /**
     * Package-private so InstallClickListener and UpdateHandler can change it. The label 安装 marks
     * a finished download.
     */
    Button okButton;
    NumberProgressBar progressBar ;
    private  ImageView closeButton;
    private  LinearLayout closeContainer; 
    private  ImageView topImage;
    private  TextView ignoreButton;
    
    public	int dpToPx(float value){
        // Needs context, which the constructor assigns first for this reason.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
	
	Context context;
    public  UpdateDialog(Context context) { 
        this.context = context;
       
        dialog = new Dialog(this.context, R.style.ok_ios_custom_dialog_bk70);

        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.lib_update_app_dialog, null);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateInfoView  = (TextView) contentView.findViewById(R.id.tv_update_info);
        titleView  = (TextView) contentView.findViewById(R.id.tv_title);
        okButton = (Button) contentView.findViewById(R.id.btn_ok);
        progressBar = ((NumberProgressBar)contentView.findViewById(R.id.npb));
        closeButton = (ImageView) contentView.findViewById(R.id.iv_close);
        closeContainer  = (LinearLayout) contentView.findViewById(R.id.ll_close);

        topImage = (ImageView) contentView.findViewById(R.id.iv_top);

        ignoreButton  = (TextView) contentView.findViewById(R.id.tv_ignore);

        dialog.getWindow().setWindowAnimations(R.style.DialogAnimations);
        
        closeButton.setOnClickListener(new CloseClickListener(this));
    	
    	okButton.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(dpToPx(4), Color.parseColor( "#e94339" ), Color.parseColor( "#e94339" ), -2));
    
    	 ignoreButton.setOnClickListener(new UpdateUrlClickListener(this));
    	 
    	okButton.setOnClickListener(new InstallClickListener(this));
    }
	  
    /**
     * Touches no views; InstallClickListener resets the progress bar before calling it. The target
     * name xin.apk is what the install code pairs with DATA_DIR and the package name.
     */
    protected void startDownload() {
		   downloader = new Downloader(context);
		   downloader.handler =  handler;
	       // 调用Downloader的download()方法进行下载
	       downloader.download(UpdateChecker.lastUrl, "xin.apk");
	}

	Downloader downloader;
    public void installApk(String apkPath) {
           // 通过Intent安装APK文件
           Intent intent = new Intent(Intent.ACTION_VIEW);
           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           
       	 if (Build.VERSION.SDK_INT >= 24) {

             intent.setFlags(  Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
             intent.setDataAndType(  FileUris. getFileUri(context, new File(apkPath))  , "application/vnd.android.package-archive");
        	}else {
    		
        		 intent.setDataAndType(Uri.fromFile(new File(apkPath)),
                         "application/vnd.android.package-archive");
		 
             
			}
    	 
   
           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           this.context.startActivity(intent);
    }
    
    
	public void dismiss() {
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog(boolean canCancel) {
        // When context is not a Zhuye the cast throws ClassCastException, and the catch shows the
        // dialog directly. The cancel settings below apply either way.
        try {
            ((Zhuye) context).enqueueDialogWithFlag(dialog,canCancel);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                dialog.show();
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        }
        dialog.setCanceledOnTouchOutside(canCancel);
        dialog.setCancelable(canCancel);
       
    }

	public String versionTag  = "";
    public void showUpdateInfo(String tag ,String updateInfo,boolean mustUpdate,String versionTag) {
    	
    	this.versionTag = versionTag;
    	
    	titleView.setText("是否升级到"+tag+"版本？");
    	updateInfoView.setText(updateInfo);
    	// A mandatory update hides the close row and, through showDialog(!mustUpdate), makes the
    	// dialog non-cancelable.
    	if (mustUpdate) {
    		closeContainer.setVisibility(View.GONE);
		}
    	 
    	 showDialog(!mustUpdate);
    }
    
   
    
}
