/*
 * Callbacks for update events: confirm, open a URL, install an APK path, show the update dialog,
 * or report a newer version.
 */
package com.lormemex.zsq.update;

public  interface UpdateListener {
 

    public void onUpdateConfirm();

 

    public void onUrlOpen(String newUrl);




    public void onInstall(String newApk);

    public void onUpdateDialog(boolean mustUpdate, String versionNum, String versionExplain,
        String downUrl);


    public void onUpdateAvailable(String versionNum, String versionExplain);





}
