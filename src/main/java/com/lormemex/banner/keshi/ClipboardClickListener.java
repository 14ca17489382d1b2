/*
 * On tap, routes the jump URL from ApiUrls through UrlRouter with the owner's context, and does
 * nothing when that URL is empty.
 */
package com.lormemex.banner.keshi;

import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.update.ApiUrls;

class ClipboardClickListener implements View.OnClickListener
{
    final ok大主页 owner;

    ClipboardClickListener(ok大主页 owner2)
    {
        owner = owner2;
    }

    @Override
    public void onClick(View v)
    {
        if (ApiUrls.getJumpUrl().length() > 0)
        {
            UrlRouter.routeUrl(ApiUrls.getJumpUrl(), owner.getContext());
        }
    }
}
