/*
 * On the AdRequest pair result, passes both values to the hosting Zhuye's applyUserInfo, then has
 * eventLoader load the same pair with 1.
 */
package com.lormemex.banner.keshi;

import com.lormemex.detail.Zhuye;
import com.lormemex.zsq.net.goods.AdRequest;

class ShareResultListener implements AdRequest.PairCallback
{
    final ok大主页 owner;

    ShareResultListener(ok大主页 homeFragmentView)
    {
        owner = homeFragmentView;
    }

    @Override
    public void onPair(String value1, String value2)
    {
        // A failed cast or call is printed and skipped, so eventLoader still runs below.
        try
        {
            Zhuye activity = (Zhuye)owner.getContext();
            activity.applyUserInfo(value1, value2);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        owner.eventLoader.load(value1, value2, 1);
    }
}
