/*
 * Handles clicks on the gun-number chips of Activityjiayouqiang. The clicked TextView becomes
 * activity.selectedGunView, and each view in activity.gunViews is restyled: the selected one gets
 * red text on a pale red background, the rest black text on grey.
 */
package com.lormemex.dftb.gasstation;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.cn.bingoogolapple.flowlayout.BGAFlowLayout;
import com.lormemex.product.shipei.ShapeDrawableFactory;

class GunSelectClickListener implements View.OnClickListener {
    final Activityjiayouqiang activity;


    GunSelectClickListener(Activityjiayouqiang activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The same value from BGAFlowLayout.a serves as both dimensions of each background shape.
        int dp28 = BGAFlowLayout.a(activity, 28.0F);
        try {
            // If the clicked view is not a TextView, the cast throws before assignment, so the
            // previous selection and its styles stay.
            activity.selectedGunView = (TextView) v;
            for (int i = 0; i < activity.gunViews.size(); i++) {
                if (activity.gunViews.get(i) == activity.selectedGunView) {
                    activity.gunViews.get(i).setTextColor(Color.parseColor("#F72615"));
                    activity.gunViews.get(i).setBackgroundDrawable(ShapeDrawableFactory.create(dp28, dp28, Color.parseColor("#FDECEA")));
                } else {
                    activity.gunViews.get(i).setTextColor(Color.parseColor("#000000"));
                    activity.gunViews.get(i).setBackgroundDrawable(ShapeDrawableFactory.create(dp28, dp28, Color.parseColor("#eeeeee")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
