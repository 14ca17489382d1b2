/*
 * Click handler that opens the Sousuo screen from the discover page with a fade in and fade out
 * transition.
 */
package com.lormemex.banner.keshi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lormemex.detail.Sousuo;

//搜索
class SearchClickListener implements View.OnClickListener {
    final ok新发现 discoverPage;

    SearchClickListener(ok新发现 discoverPage) {
        this.discoverPage = discoverPage;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(discoverPage.getContext(), Sousuo.class);
        // The transition call right after casts the context to Activity, so the page must live in
        // an Activity context.
        discoverPage.getContext().startActivity(intent);
        ((Activity) discoverPage.getContext()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
