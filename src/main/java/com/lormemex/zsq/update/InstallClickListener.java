/*
 * Drives the update dialog's main button. After UpdateHandler relabels it 安装, a tap installs the
 * downloaded xin.apk. Otherwise the tap swaps the button for a reset progress bar and starts the
 * APK download.
 */
package com.lormemex.zsq.update;

import android.view.View;

class InstallClickListener implements View.OnClickListener {

	final UpdateDialog owner;

	InstallClickListener(UpdateDialog updateDialog) {
		owner = updateDialog;
	}

	@Override
	public void onClick(View v) {

        String  buttonStr =  owner.okButton.getText().toString();
        if(buttonStr.equals("安装"))
        {
         	owner.installApk( Downloader.DATA_DIR+owner.context.getPackageName()+"/"+"xin.apk");
        }else
        {
        	 owner.okButton.setVisibility(View.GONE);
        	 owner.progressBar.setProgress(0);
        	 owner.progressBar.setVisibility(View.VISIBLE);
        	 owner.startDownload();
        }
        


	}

}
