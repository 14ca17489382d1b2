/*
 * Base activity that adds MobclickAgent page tracking, a clipboard check after each resume, and a
 * search dialog helper. onResume marks a check pending and posts ClipboardCheckTask, which sends
 * message 0 to the ClipboardHandler created in onCreate. The handler reads the clipboard through
 * readClipboardText and retries until a read succeeds or onPause clears the flag. finish and
 * onDestroy drop the handler, after which a later resume posts no check.
 */
package com.lormemex.dftb.sousuo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lormemex.banner.keshi.ActivityHandler;
import com.lormemex.banner.keshi.KeshiUtils;
import com.lormemex.zsq.net.goods.AuthDialogController;
import com.umeng.analytics.MobclickAgent;

public class OkAppCompatActivity extends AppCompatActivity {
    AuthDialogController searchTask;
    public String pageName = "";
    ActivityHandler messageHandler;
    /**
     * Starts true and is cleared only in onCreate, so it reads true before creation and again
     * after finish or onDestroy.
     */
    public boolean destroyed = true;
    public boolean clipboardCheckEnabled = true;
    public boolean launchInNewPage = false;
    /**
     * Set in onResume and cleared by onPause or by a successful read; both ClipboardCheckTask and
     * ClipboardHandler check it.
     */
    boolean pendingClipboardCheck = false;
    public boolean resumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeshiUtils.applyActivityStyle(this);
        destroyed = false;
        messageHandler = new ClipboardHandler(this, this);
    }

    // Returns null when the clipboard could not be read yet, so the caller retries later.
    public String readClipboardText() {
        // Below API 29 this returns an empty string, so ClipboardHandler stops retrying and passes
        // the empty text on.
        if (Build.VERSION.SDK_INT < 29) return "";
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        try {
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                ClipData.Item item = clip.getItemAt(0);
                // An item without text yields an empty string rather than null, which also ends
                // the retries.
                if (item.getText() == null) {
                    return "";
                }
                String text = item.getText().toString();
                if (text != null) {
                    return text;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If reading threw while a clip exists, an empty string ends the retries; otherwise
            // the method falls through to null, and the handler tries again.
            if (clipboard != null && clipboard.hasPrimaryClip()) {
                return "";
            }
        }
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        destroyed = true;
        // Both finish and onDestroy drop the handler, and the null check lets whichever runs
        // second skip it.
        if (messageHandler != null) {
            messageHandler.removeMessages(0);
            messageHandler = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if (messageHandler != null) {
            messageHandler.removeMessages(0);
            messageHandler = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Tracking is skipped when pageName is empty, and the same test in onPause keeps
        // onPageStart and onPageEnd paired.
        if (pageName.length() > 0) {
            MobclickAgent.onPageStart(pageName);
            MobclickAgent.onResume(this);
        }
        if (messageHandler != null) {
            pendingClipboardCheck = true;
            getWindow().getDecorView().post(new ClipboardCheckTask(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (pageName.length() > 0) {
            MobclickAgent.onPageEnd(pageName);
            MobclickAgent.onPause(this);
        }
        if (messageHandler != null) {
            pendingClipboardCheck = false;
            messageHandler.removeMessages(0);
        }
    }

    public void startSearch(String keyword) {
        // Only one controller is kept at a time, so the previous one's dialog is dismissed before
        // it is replaced.
        if (searchTask != null) {
            searchTask.dismissDialog();
        }
        searchTask = new AuthDialogController(keyword, this, false, new SearchTaskCallback(this));
    }
}
