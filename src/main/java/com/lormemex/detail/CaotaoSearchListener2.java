/*
 * On click, opens Sousuo with a search type and the goods title from Caotao's goodsJson, clears
 * the clipboard and finishes Caotao, in the same way as CaotaoSearchListener.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

import com.common.util.AppUtil;

class CaotaoSearchListener2 implements View.OnClickListener {

    private final Caotao activity;

    CaotaoSearchListener2(Caotao activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int searchType;
        // For example, good_type 2 gives leixing 3, good_type 1 gives 2, and 0, 5 or a missing key
        // give 1.
        switch (activity.goodsJson.optInt("good_type")) {
            case 1:
                searchType = 2;
                break;
            case 2:
                searchType = 3;
                break;
            default:
                searchType = 1;
                break;
        }
        Intent intent = new Intent(activity, Sousuo.class);
        intent.putExtra("leixing", searchType);
        intent.putExtra("sousuo", activity.goodsJson.optString("good_title"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtil.copyText("");
        activity.startActivity(intent);
        activity.finish();
    }

}
