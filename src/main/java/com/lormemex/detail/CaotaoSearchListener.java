/*
 * On click, opens the Sousuo search screen with a search type and the title of the goods in
 * Caotao's goodsJson, then finishes Caotao.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

import com.common.util.AppUtil;

class CaotaoSearchListener implements View.OnClickListener {
        private final Caotao activity;

        CaotaoSearchListener(Caotao activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            int searchType;
            // good_type is mapped to the leixing search type: 1 gives 2, 2 gives 3, and anything
            // else gives 1, including a missing key, which optInt reads as 0.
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
            // The intent starts in a new task, and the clipboard is emptied before the switch.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtil.copyText("");
            activity.startActivity(intent);
            // Finishing removes Caotao, so Back from the search screen does not return to it.
            activity.finish();
        }
    }
