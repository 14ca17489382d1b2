/*
 * Finishes the Shengcheng activity on a touch event that arrives while its faxian field equals 1.
 * The event is never consumed.
 */
package com.lormemex.detail;

import android.view.MotionEvent;
import android.view.View;

class BackTouchListener implements android.view.View.OnTouchListener  {

	    final Shengcheng activity;

	    BackTouchListener(Shengcheng shengcheng) {
	        this.activity = shengcheng;
	    }
	    
	    
	    
	    @Override
	    public boolean onTouch(View view, MotionEvent motionevent) {
	        // This check runs for every action (down, move or up), so the first event seen with
	        // faxian at 1 closes the screen.
	        if (activity.faxian==1) {
	            try {
	                activity.finish();
	            } catch (Exception _ex) {
	                _ex.printStackTrace();
	            }
	            // Both branches return false, so the touch still reaches other handlers.
	            return false;
	        } else {
	            
	            return false;
	        }
	    }

}
