/*
 * Handles the font dialog's main button. Once DownloadHandler has relabelled it 下载完毕, a tap
 * dismisses the dialog and fires onDownloaded a second time; otherwise the tap starts the
 * download.
 */
package com.lormemex.zsq.update;

import android.view.View;

class DownloadActionClickListener implements View.OnClickListener {

	final DownloadDialog owner;

	DownloadActionClickListener(DownloadDialog updateDialog) {
		owner = updateDialog;
	}

	@Override
	public void onClick(View v) {

        String  buttonStr =  owner.actionButton .getText().toString();
        if(buttonStr.equals("下载完毕"))
        {
        	owner.dismiss();
        	owner.callback.onDownloaded();
        }else
        {
        	owner.startDownload();
      
        }
        


	}

}
