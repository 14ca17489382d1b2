/*
 * Slider for the second execution delay in Nianzhanpeizhi. While dragging it mirrors the value
 * into secondDelayText and refreshes the preview; only on release does it store the value under
 * zhixingyanchi2 through SharePanel.
 */
package com.lormemex.detail;

import android.widget.SeekBar;

import com.lormemex.zsq.duihua.SharePanel;

class SecondSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Nianzhanpeizhi activity;

    SecondSeekListener(Nianzhanpeizhi nianzhanpeizhi) {
        this.activity = nianzhanpeizhi;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        activity.secondDelayText.setText(i + "");
        activity.refreshPreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        SharePanel.saveInt(activity, "zhixingyanchi2", seekBar.getProgress());
    }
}
