/*
 * Base activity that passes every touch to the ActivitySwitcher singleton and lets it handle back
 * presses. Before finishing, it opens Zhuye when no earlier activity is on record.
 */
package com.lormemex.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;

import com.df.hzn.R;
import com.lormemex.dftb.sousuo.OkAppCompatActivity;
import com.hitomi.aslibrary.ActivityManager;
import com.hitomi.aslibrary.ActivitySwitcher;

@SuppressLint("Registered")
public abstract class okActivity extends OkAppCompatActivity {

    @SuppressLint("WrongCall")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A null event returns false without reaching the switcher or the normal dispatch.
        if (ev == null) {
            return false;
        }
        ActivitySwitcher.getInstance().processTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {

         ActivitySwitcher.getInstance().finishSwitch(this);}

    @Override
    public void finish() {
        // When ActivityManager lists no earlier activities and this isn't Zhuye, Zhuye starts
        // first so the app keeps a screen.
        if ((ActivityManager.getInstance().getPreActivies(this).size() == 0)&&!(this instanceof Zhuye)){
            super.startActivity(new Intent(this, Zhuye.class));
        };

        super.finish();
    }

    public void startActivityDirect(Intent intent) {
        super.startActivity(intent);
    }

    public void startActivityWithSlide(Intent intent) {
        super.startActivity(intent);
        // Must follow startActivity so the push-left animations apply to this transition.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    @SuppressLint("Override")
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }}
