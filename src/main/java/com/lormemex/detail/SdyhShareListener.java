/*
 * On click, opens the page URL from ApiUrls.getPageUrl through UrlRouter.openInTaobaoBrowser,
 * using the Aativitysdyh screen as context.
 */
package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.update.ApiUrls;

class SdyhShareListener implements View.OnClickListener {
        private final Aativitysdyh activity;

        SdyhShareListener(Aativitysdyh activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            UrlRouter.openInTaobaoBrowser(activity, ApiUrls.getPageUrl());
        }
    }
