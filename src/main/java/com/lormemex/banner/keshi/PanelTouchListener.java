/*
 * Any touch dismisses the floating window and hides its hint; returning false leaves the event for
 * the touched view to handle.
 */
package com.lormemex.banner.keshi;

import android.view.MotionEvent;
import android.view.View;

class PanelTouchListener implements View.OnTouchListener
{
    final ok发现类别 owner;

    PanelTouchListener(ok发现类别 owner2)
    {
        owner = owner2;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        owner.floatingWindow.dismiss();
        owner.hintView.setVisibility(View.GONE);
        return false;
    }
}
