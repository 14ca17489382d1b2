/*
 * Reads the invite code from the install parameters delivered by the OpenInstall SDK. A code of
 * more than five characters is stored in daoxia and submitted; a shorter code or unparseable data
 * shows dbj and cancels the timeout message so the user can enter a code by hand.
 */
package com.lormemex.detail;

import android.view.View;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONException;
import org.json.JSONObject;

class OpenInstallInviteListener extends AppInstallAdapter {
    final Dengluyaoqing owner;
    OpenInstallInviteListener(Dengluyaoqing owner) { this.owner = owner; }
    @Override
    public void onInstall(AppData appData) {
        appData.getChannel();
        String data = appData.getData();
        try {
            // get, unlike opt, throws JSONException when the code key is missing, so that case
            // lands in the same fallback as bad JSON.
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
