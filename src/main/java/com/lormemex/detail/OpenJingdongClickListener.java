/*
 * Opens Jingdongpl for the current good with its id, short title and first gallery image. It also
 * passes a "laiyuan" value made of the app_biaoshi string resource followed by the good id.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

import com.df.hzn.R;
import com.lormemex.zsq.Jingdong.Jingdongpl;

class OpenJingdongClickListener implements View.OnClickListener {
    final okxiangqingjd owner;
    OpenJingdongClickListener(okxiangqingjd activity) {
        this.owner = activity;
    }

    public void onClick(View v) {
        Intent intent2 = new Intent(owner, Jingdongpl.class);
        intent2.putExtra("good_id", owner.goodId);
        intent2.putExtra("", owner.goodShortTitle);
        intent2.putExtra("img",
                owner.imageGallery.items.get(0).getValue("img"));
        intent2.putExtra("laiyuan",
                owner.getString(R.string.app_biaoshi) + "" + owner.goodId);
        try {
            owner.startActivity(intent2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
