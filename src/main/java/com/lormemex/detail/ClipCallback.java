package com.lormemex.detail;

import android.content.Intent;

import com.base.app.AppContext;
import com.lormemex.zsq.net.goods.ClipGoodLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The goods lookup for text selected on a detail page's title (PDD or Taobao goods): the loading
 * note goes; goods that were found open in the clipboard sheet (Caotao, kind 1) while it runs,
 * anything else opens it as a search for the text (kind 2, the server's cleaned text when it gave
 * one).
 */
class ClipCallback implements ClipGoodLoader.ResultCallback {
    final LoadingDialog loadingDialog;

    ClipCallback(InputCallback2 callback) {
        this.loadingDialog = callback.owner.loadingDialog;
    }

    @Override
    public void onResult(String text, String result) {
        loadingDialog.dismiss();
        String cleaned = "";
        try {
            JSONObject json = new JSONObject(result);
            cleaned = json.optString("data");
            if (Caotao.running && json.optString("good_title").length() > 0) {
                Intent intent = new Intent(AppContext.get(), Caotao.class);
                intent.putExtra("leixing", 1);
                intent.putExtra("neirong", json.toString());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.get().startActivity(intent);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(AppContext.get(), Caotao.class);
        intent.putExtra("leixing", 2);
        intent.putExtra("neirong", cleaned.length() > 0 ? cleaned : text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppContext.get().startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
