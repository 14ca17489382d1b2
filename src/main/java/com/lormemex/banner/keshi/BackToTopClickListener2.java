/*
 * Click handler that scrolls the course list back to row 0, asks the loader for page one, hides
 * the back-to-top button, then asks the host Zhuye screen to refresh friends.
 */
package com.lormemex.banner.keshi;

import android.view.View;

import com.lormemex.detail.Zhuye;

class BackToTopClickListener2 implements View.OnClickListener {
    final LessonProductView coursePage;

    BackToTopClickListener2(LessonProductView coursePage) {
        this.coursePage = coursePage;
    }

    @Override
    public void onClick(View view) {
        coursePage.list.scrollToPosition(0);
        coursePage.loader.loadFirstPage();
        coursePage.topButton.setVisibility(View.GONE);
        // The host context may not be a Zhuye; the failed cast is caught and printed, so the
        // scroll, reload and hidden button above still stand.
        try {
            Zhuye z = ((Zhuye) coursePage.getContext());
            z.refreshFriends();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
