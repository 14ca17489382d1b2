/*
 * Handles an OpenInstall wake-up for Caotao. It parses the custom data as JSON and reads its code
 * field. A long enough code goes to openLogin. A short code, missing field or invalid JSON
 * finishes the screen instead.
 */
package com.lormemex.detail;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONException;
import org.json.JSONObject;

class CaotaoWakeUpListener extends AppWakeUpAdapter {
        private final Caotao activity;

        CaotaoWakeUpListener(Caotao activity){
            this.activity = activity;
        }

        @Override
        public void onWakeUp(AppData appData) {
            appData.getChannel();
            // 获取自定义参数
            String codeParam = appData.getData();

            try {
                JSONObject jsonObject = new JSONObject(codeParam);
                String code = jsonObject.getString("code");

                // Six characters or more open the login; for example, a code of "abc12" (five
                // characters) closes the screen.
                if(code.length() > 5){
                    activity.openLogin(code);
                }
                else {
                    activity.finish();
                }
            } catch (JSONException e) {
                activity.finish();
            }
        }
    }
