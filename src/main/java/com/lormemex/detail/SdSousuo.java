/*
 * Searches only the first-order deals, reusing the shared search layout with two of its panels
 * hidden and a FirstOrderSearchView filling the results area. The search button, the keyboard's
 * search action and Enter all lead to search(), which cleans the typed text, stores it in keyword
 * and then asks the pane to sync. The pane reads the word back through getKeyword() and reports
 * its outcome through selectTab(), where only the "nothing found" case is acted on.
 */
package com.lormemex.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.dftb.sousuo.FirstOrderSearchView;
import com.lormemex.dftb.sousuo.SearchHost;

/**
 * Search inside the first-order deals (首单优惠), opened over Aativitysdyh: a search box over the
 * first-order results pane, which asks getKeyword() for the word to search.
 */
public class SdSousuo extends okActivity implements SearchHost {

    /**
     * Starts empty; only search() changes it, and only to a non-empty cleaned text, so the pane
     * never gets a blank word.
     */
    String keyword = "";
    EditText searchEdit;
    TextView searchButton;
    FirstOrderSearchView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sousuo);
        StatusBarHelper.setImmersive(this, findViewById(R.id.chenjin));
        findViewById(R.id.sousuo_pingtai).setVisibility(View.GONE);
        findViewById(R.id.sousuo_tishi).setVisibility(View.GONE);
        searchEdit = (EditText) findViewById(R.id.sousuo_bianji);
        searchEdit.setHint("搜索首单优惠商品");
        searchButton = (TextView) findViewById(R.id.sousuo_anniu);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.houtui).setOnClickListener(close);
        findViewById(R.id.sousuo_quxiao).setOnClickListener(close);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event means the keyboard's action button was used. Returning true
                // consumes the action, while any other action falls through to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search();
                    return true;
                }
                return false;
            }
        });
        LinearLayout results = (LinearLayout) findViewById(R.id.sousuo_jieguo);
        resultView = new FirstOrderSearchView(this, this);
        // -1 is MATCH_PARENT, so the pane fills the container both ways.
        results.addView(resultView, -1, -1);
        results.setVisibility(View.VISIBLE);
    }

    void search() {
        // toSearchText removes markup and joins lines with spaces: " a<br>b " becomes "a b", and
        // text that is only blanks becomes "", which is refused below.
        String text = Sousuo.toSearchText(searchEdit.getText().toString());
        if (text.length() == 0) {
            AppUtil.showToast("请输入搜索内容");
            return;
        }
        // This must be set before syncKeyword(), because the pane pulls the word through
        // getKeyword() rather than taking it as an argument.
        keyword = text;
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
        resultView.syncKeyword();
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    /** The pane's report (the number of goods, -1 for none found). */
    @Override
    public void selectTab(int count) {
        // Any other count is a normal result and needs nothing here.
        if (count == -1) {
            AppUtil.showToast("没有找到相关商品");
        }
    }
}
