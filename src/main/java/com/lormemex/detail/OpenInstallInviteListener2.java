/*
 * Reads the invite code from OpenInstall's install parameters for the second invite page. A code
 * of more than five characters is stored in daoxia and submitted; a shorter code or unparseable
 * data shows dbj and cancels the timeout message so a code can be typed instead.
 */
package com.lormemex.detail;

import android.view.View;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONException;
import org.json.JSONObject;

class OpenInstallInviteListener2 extends AppInstallAdapter {
    final Dengluyaoqing2 owner;
    OpenInstallInviteListener2(Dengluyaoqing2 owner) { this.owner = owner; }
    @Override
    public void onInstall(AppData appData) {
        appData.getChannel();
        String data = appData.getData();
        try {
            // A missing code key makes get throw JSONException, so it takes the same fallback path
            // as malformed data.
            String code = new JSONObject(data).get("code").toString();
            if (code.length() > 5) {
                owner.daoxia = code;
                owner.submitInstallCode(owner.daoxia);
            } else {
                owner.dbj.setVisibility(View.VISIBLE);
                owner.installTimeout.removeMessages(0);
            }
        } catch (JSONException e) {
            owner.dbj.setVisibility(View.VISIBLE);
            owner.installTimeout.removeMessages(0);
        }
    }
}
