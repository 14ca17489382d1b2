/*
 * Offers the download of a font file. The constructor builds the views, wires the close, ignore
 * and action listeners, and sets the title from ApiUrls.getFontSize(). startDownload hands a new
 * Downloader this dialog's handler, and DownloadHandler then drives the progress bar and, on
 * completion, relabels the button and calls DownloadCallback. isFontInstalled checks the saved
 * file against an expected MD5.
 */
package com.lormemex.zsq.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import com.lormemex.detail.application;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;
import java.security.MessageDigest;
import com.vector.update_app.view.NumberProgressBar;

public class DownloadDialog {
 	
	/**
	 * Created in the field initializer, so it binds to the Looper of whichever thread constructs
	 * the dialog.
	 */
	public  Handler  handler = new DownloadHandler(this);
 	
 	
    
	private  Dialog dialog;
    private  LinearLayout contentView;
    private  TextView infoView;
    private  TextView titleView;
    /**
     * Package-private so the listeners and DownloadHandler can change it. Its label is also the
     * state the action listener branches on.
     */
    Button actionButton;
    NumberProgressBar progressBar ;
    private  ImageView closeButton;
    private  LinearLayout closeContainer; 
    private  ImageView topImage;
    public 	TextView ignoreButton;
    
    
    public	int dpToPx(float value){
        // Reads context, which is why the constructor assigns context before the first call; 4 dp
        // at density 2.0 gives 8 px, truncated.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
	
	Context context;
	public boolean suppressed = false;
    public  DownloadDialog(Context context,DownloadCallback callback) {
        this.context = context;
        this.callback = callback;
        // Fixed file location shared by startDownload and isFontInstalled. It needs context, so it
        // must follow that assignment.
        fontPath =  StorageUtils.getOwnCacheDirectory(context, application.cacheRoot+"/Ziku").toString()+"/DroidSansFallback.ttf";
       
        dialog = new Dialog(this.context, R.style.ok_ios_custom_dialog);

        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.lib_update_app_dialog, null);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        infoView  = (TextView) contentView.findViewById(R.id.tv_update_info);
        titleView  = (TextView) contentView.findViewById(R.id.tv_title);
        actionButton = (Button) contentView.findViewById(R.id.btn_ok);
        progressBar = ((NumberProgressBar)contentView.findViewById(R.id.npb));
        closeButton = (ImageView) contentView.findViewById(R.id.iv_close);
        closeContainer  = (LinearLayout) contentView.findViewById(R.id.ll_close);
        topImage = (ImageView) contentView.findViewById(R.id.iv_top);
        topImage.setImageResource(R.drawable.top_6);
        ignoreButton  = (TextView) contentView.findViewById(R.id.tv_ignore);
        closeButton.setOnClickListener(new DownloadCloseClickListener(this));
        actionButton.setBackgroundDrawable(DrawableUtil.createRoundedDrawable(dpToPx(4), Color.parseColor( "#e94339" ), Color.parseColor( "#e94339" ), -2));
    	 ignoreButton.setOnClickListener(new IgnoreClickListener(this));
    	actionButton.setOnClickListener(new DownloadActionClickListener(this));
    	
    	
		  titleView.setText("下载所需字库,大小约"+ApiUrls.getFontSize());
	        infoView.setText("");
	        actionButton.setText("下载");
	        
	        ignoreButton.setText("今日不在提醒");
   }
	 
    public String pendingUrl = "";
    public void startDownload() {
    	
    // Hides the button during the download; DownloadHandler makes it visible again on completion.
    actionButton.setVisibility(View.GONE);
  	 progressBar.setProgress(0);
  	 progressBar.setVisibility(View.VISIBLE) ;
    	
		   // A fresh Downloader is made on each call and given the handler before download starts,
		   // so any messages it sends reach DownloadHandler.
		   downloader = new Downloader(context);
		   downloader.handler =  handler;
	       // 调用Downloader的download()方法进行下载
	       downloader.download(ApiUrls.getFontUrl(), fontPath);
	}

	Downloader downloader;
	public interface DownloadCallback {
		public void onDownloaded();
	}
	DownloadCallback callback;
    
    String  fontPath;
    
	public void dismiss() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	public void show(boolean canCancel)
	{

		if (!suppressed) {
			try {
			    dialog.show();
			} catch (Exception e) {

			    e.printStackTrace();
			}
		    // The cancel settings are applied only when not suppressed, and still apply after a
		    // failed show, which is only printed.
		    dialog.setCanceledOnTouchOutside(canCancel);
		    dialog.setCancelable(canCancel);
		}

		

	}

    public void saveIgnoreFlag(){
    	// Stores the 已忽略 prefix followed by TimeUtil.format("") under a fixed preference key.
    	PrefsUtil.putString("yihuluepeizhi", "已忽略"+TimeUtil.format(""), 1);
    }
    
	public boolean isFontInstalled() {
		boolean ifdowned = false;
		try {
			// Reads the whole file, hashes it with MD5 and compares the hex text
			// case-insensitively with ApiUrls.getFontMd5(). Any exception while reading or hashing
			// leaves the result false.
			String fileBuf = StringUtils.toHex(MessageDigest.getInstance("MD5").digest(FileUtil.readFile(fontPath)));
			if (fileBuf.equalsIgnoreCase(ApiUrls.getFontMd5())) {
				ifdowned =true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ifdowned;
	}
    
}
