/*
 * Slider for the first execution delay in Nianzhanpeizhi. While dragging it mirrors the value into
 * execDelayText and refreshes the preview; only on release does it store the value under
 * zhixingyanchi1 through SharePanel.
 */
package com.lormemex.detail;

import android.widget.SeekBar;

import com.lormemex.zsq.duihua.SharePanel;

class ExecDelaySeekListener implements SeekBar.OnSeekBarChangeListener {
    final Nianzhanpeizhi activity;

    ExecDelaySeekListener(Nianzhanpeizhi nianzhanpeizhi) {
        this.activity = nianzhanpeizhi;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        activity.execDelayText.setText(i + "");
        activity.refreshPreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        SharePanel.saveInt(activity, "zhixingyanchi1", seekBar.getProgress());
    }
}
