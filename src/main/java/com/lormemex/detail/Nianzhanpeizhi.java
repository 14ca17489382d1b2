/*
 * Edits the auto-paste settings: a popup picks the paste mode, which is saved at once and read
 * back through currentMode, and two seek bars hold the delays. Each change refreshes the label and
 * preview sentence through refreshPreview, which reads the saved mode and the bars' current
 * progress.
 */
package com.lormemex.detail;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.zsq.duihua.SharePanel;

/**
 * Paste settings (粘粘配置) of the WeChat Moments auto-paste service, opened from settings: the
 * paste mode and two delays in seconds, kept in SharePanel's preferences ("nianzhanmoshi",
 * "zhixingyanchi1", "zhixingyanchi2").
 */
public class Nianzhanpeizhi extends okActivity {

    /**
     * The index of each label is both the stored nianzhanmoshi value and its menu item id: 0
     * pastes text and pictures, 1 text only, 2 nothing.
     */
    static final String[] MODES = { "粘贴文案和图片", "仅粘贴文案", "不自动粘贴" };

    TextView anchorView;
    SeekBar execDelayBar;
    TextView execDelayText;
    SeekBar secondDelayBar;
    TextView secondDelayText;
    TextView previewText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nianzhanpeizhi);

        findViewById(R.id.houtui).setOnClickListener(new FinishClickListener2(this));
        anchorView = (TextView) findViewById(R.id.nianzhan_moshi);
        anchorView.setOnClickListener(new SettingsMenuClickListener(this));
        execDelayBar = (SeekBar) findViewById(R.id.nianzhan_yanchi1);
        execDelayText = (TextView) findViewById(R.id.nianzhan_yanchi1_zhi);
        secondDelayBar = (SeekBar) findViewById(R.id.nianzhan_yanchi2);
        secondDelayText = (TextView) findViewById(R.id.nianzhan_yanchi2_zhi);
        previewText = (TextView) findViewById(R.id.nianzhan_yulan);

        // The bars start at the saved seconds, and the value labels are set from the bars
        // afterwards so the two agree.
        execDelayBar.setProgress(SharePanel.loadInt(this, "zhixingyanchi1"));
        secondDelayBar.setProgress(SharePanel.loadInt(this, "zhixingyanchi2"));
        execDelayText.setText(execDelayBar.getProgress() + "");
        secondDelayText.setText(secondDelayBar.getProgress() + "");
        execDelayBar.setOnSeekBarChangeListener(new ExecDelaySeekListener(this));
        secondDelayBar.setOnSeekBarChangeListener(new SecondSeekListener(this));
        // Run once at start so the mode label and preview are filled before any change.
        refreshPreview();
    }

    /**
     * Clamps the stored mode: a value outside 0..2, such as 5 or -1, gives 0, so MODES[mode]
     * cannot go out of range.
     */
    int currentMode() {
        int mode = SharePanel.loadInt(this, "nianzhanmoshi");
        return mode >= 0 && mode < MODES.length ? mode : 0;
    }

    /** Shows the mode and what the service will do with the two delays. */
    public void refreshPreview() {
        int mode = currentMode();
        anchorView.setText(MODES[mode]);
        // Mode 2 never pastes, so neither delay is shown.
        if (mode == 2) {
            previewText.setText("打开朋友圈发布页时不自动粘贴");
            return;
        }
        // Example: mode 0 with bars at 3 and 5 reads 打开朋友圈发布页后等待3秒粘贴文案，再等待5秒选择图片; mode 1 stops
        // after the first part.
        String text = "打开朋友圈发布页后等待" + execDelayBar.getProgress() + "秒粘贴文案";
        if (mode == 0) {
            text += "，再等待" + secondDelayBar.getProgress() + "秒选择图片";
        }
        previewText.setText(text);
    }

    /** Opens the paste-mode menu under the given view; the choice is saved at once. */
    public void 弹出设置检查菜单(View anchor) {
        PopupMenu menu = new PopupMenu(this, anchor);
        // Item id and order equal the index, so getItemId in the click handler is the mode value
        // to save.
        for (int i = 0; i < MODES.length; i++) {
            menu.getMenu().add(0, i, i, MODES[i]);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Saved before refreshing because refreshPreview reads the mode back from the
                // preferences.
                SharePanel.saveInt(Nianzhanpeizhi.this, "nianzhanmoshi", item.getItemId());
                refreshPreview();
                return true;
            }
        });
        menu.show();
    }
}
