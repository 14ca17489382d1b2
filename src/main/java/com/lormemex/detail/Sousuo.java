package com.lormemex.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.bingoogolapple.flowlayout.BGAFlowLayout;
import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.dftb.sousuo.CategorySearchView;
import com.lormemex.dftb.sousuo.ComprehensiveSearchView;
import com.lormemex.dftb.sousuo.GenericSearchView;
import com.lormemex.dftb.sousuo.JingdongSearchView;
import com.lormemex.dftb.sousuo.SearchHost;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.goods.HotWordLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The goods search (搜券). Extras: "leixing" picks the shop (1 Taobao, the default; 2 PDD; 3 JD)
 * and "sousuo" a keyword to search at once. Before a search the screen shows the hot words and,
 * while typing, the suggestions for the typed text; a search shows the result pane of the picked
 * shop (each pane asks getKeyword() for the word and reports back through selectTab). Switching
 * shop keeps the keyword and searches it in the other pane.
 */
public class Sousuo extends okActivity implements SearchHost, HttpCallback {

    public static final int TAOBAO = 1;
    public static final int PDD = 2;
    public static final int JD = 3;

    int searchType = TAOBAO;
    String keyword = "";
    String searchUrl = "";
    int requestId = 0;
    String[] headerNames = new String[2];
    String[] headerValues = new String[2];

    EditText searchEdit;
    TextView searchButton;
    TextView cancelButton;
    TextView[] typeTabs;
    View hintPanel;
    LinearLayout suggestionList;
    ViewGroup hotTagWrapper;
    ViewGroup tagContainer;
    LinearLayout resultContainer;
    GenericSearchView[] panes = new GenericSearchView[4];
    SearchHandler suggestHandler;
    boolean fillingText = false;

    /** A hot word or a suggestion: searches it. */
    View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            search(((TextView) v).getText().toString());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sousuo);
        StatusBarHelper.setImmersive(this, findViewById(R.id.chenjin));
        searchUrl = getString(R.string.app_api) + "/v1/app/good/suggest";
        searchEdit = (EditText) findViewById(R.id.sousuo_bianji);
        searchButton = (TextView) findViewById(R.id.sousuo_anniu);
        cancelButton = (TextView) findViewById(R.id.sousuo_quxiao);
        hintPanel = findViewById(R.id.sousuo_tishi);
        suggestionList = (LinearLayout) findViewById(R.id.sousuo_lianxiang);
        hotTagWrapper = (ViewGroup) findViewById(R.id.sousuo_resou);
        tagContainer = (ViewGroup) findViewById(R.id.sousuo_biaoqian);
        resultContainer = (LinearLayout) findViewById(R.id.sousuo_jieguo);
        typeTabs = new TextView[]{null, (TextView) findViewById(R.id.sousuo_taobao),
                (TextView) findViewById(R.id.sousuo_pinduoduo), (TextView) findViewById(R.id.sousuo_jingdong)};
        suggestHandler = new SearchHandler(this);

        findViewById(R.id.houtui).setOnClickListener(new SearchCloseListener(this));
        cancelButton.setOnClickListener(new SearchCloseListener(this));
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchEdit.getText().toString());
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search(searchEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!fillingText) {
                    showHints(s.toString());
                }
            }
        });
        for (int i = 1; i < typeTabs.length; i++) {
            final int type = i;
            typeTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSearchType(type);
                    if (keyword.length() > 0) {
                        search(keyword);
                    }
                }
            });
        }

        int type = getIntent().getIntExtra("leixing", TAOBAO);
        setSearchType(type >= TAOBAO && type <= JD ? type : TAOBAO);
        new HotWordLoader(new HotTagCallback(this)).load();
        String word = getIntent().getStringExtra("sousuo");
        if (word != null && word.trim().length() > 0) {
            search(word);
        }
    }

    void setSearchType(int type) {
        searchType = type;
        for (int i = 1; i < typeTabs.length; i++) {
            typeTabs[i].setTextColor(i == type ? Color.parseColor("#F42F19") : Color.parseColor("#333333"));
        }
    }

    GenericSearchView pane(int type) {
        if (panes[type] == null) {
            switch (type) {
                case PDD:
                    panes[type] = new CategorySearchView(this, false, this);
                    break;
                case JD:
                    panes[type] = new JingdongSearchView(this, false, this);
                    break;
                default:
                    panes[type] = new ComprehensiveSearchView(this, false, this);
                    break;
            }
        }
        return panes[type];
    }

    /** Shows the picked shop's results for the word; an empty word is refused. */
    void search(String word) {
        String text = toSearchText(word);
        if (text.length() == 0) {
            AppUtil.showToast("请输入搜索内容");
            return;
        }
        keyword = text;
        suggestHandler.removeMessages(0);
        requestId++;
        fillingText = true;
        searchEdit.setText(text);
        searchEdit.setSelection(text.length());
        fillingText = false;
        hideKeyboard();
        searchButton.setEnabled(false);
        cancelButton.setEnabled(false);
        GenericSearchView view = pane(searchType);
        resultContainer.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        resultContainer.addView(view, -1, -1);
        hintPanel.setVisibility(View.GONE);
        resultContainer.setVisibility(View.VISIBLE);
        view.syncKeyword();
        // A pane that already shows this word answers nothing, so the buttons come back here.
        searchButton.postDelayed(new EnableButtonsRunnable(this), 5000L);
    }

    /** Back to the hints while the user edits the word; suggestions follow after a pause. */
    void showHints(String text) {
        keyword = text.trim();
        resultContainer.setVisibility(View.GONE);
        hintPanel.setVisibility(View.VISIBLE);
        suggestHandler.removeMessages(0);
        if (keyword.length() == 0) {
            requestId++;
            suggestionList.removeAllViews();
            return;
        }
        suggestHandler.sendEmptyMessageDelayed(0, 300L);
    }

    void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    public void sendRequest(int id, String url, byte[] body, String[] names, String[] values, String charset,
                            int timeout, String method, boolean follow) {
        new HttpRequest(id, url, body, names, values, charset, timeout, this, method, follow);
    }

    /** The suggestions: a jsonp answer {"result": [[word, count], ...]}; late answers are dropped. */
    @Override
    public void onResponse(String result, String tag, int code) {
        if (code != requestId || result == null) {
            return;
        }
        suggestionList.removeAllViews();
        int start = result.indexOf('(');
        int end = result.lastIndexOf(')');
        String json = start >= 0 && end > start ? result.substring(start + 1, end) : result;
        try {
            JSONArray rows = new JSONObject(json).getJSONArray("result");
            for (int i = 0; i < rows.length(); i++) {
                JSONArray row = rows.optJSONArray(i);
                String word = row != null ? row.optString(0) : rows.optString(i);
                if (word.length() == 0) {
                    continue;
                }
                TextView line = new TextView(this);
                line.setText(word);
                line.setTextSize(15);
                line.setTextColor(Color.parseColor("#333333"));
                line.setPadding(0, AppUtil.dp2px(10), 0, AppUtil.dp2px(10));
                line.setOnClickListener(tagClickListener);
                suggestionList.addView(line, -1, -2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** One hot word as a rounded tag. */
    public TextView createTagView(String text) {
        TextView textView = new TextView(this);
        textView.setTextColor(Color.parseColor("#333333"));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F2F2F2"));
        background.setCornerRadius(BGAFlowLayout.a(this, 12));
        textView.setBackgroundDrawable(background);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        int paddingTopAndBottom = BGAFlowLayout.a(this, 3);
        int paddingLeftAndRight = BGAFlowLayout.a(this, 8);
        textView.setPadding(paddingLeftAndRight, paddingTopAndBottom, paddingLeftAndRight, paddingTopAndBottom);
        textView.setTextSize(14);
        textView.setText(text);
        return textView;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    /**
     * A result pane's report: the number of goods it shows, -1 when the search found nothing.
     * Either way the search is over and the buttons work again.
     */
    @Override
    public void selectTab(int count) {
        runOnUiThread(new EnableButtonsRunnable(this));
        if (count == -1) {
            AppUtil.showToast("没有找到相关商品");
        }
    }

    /**
     * Text for the clipboard or a search: markup removed (a line break tag becomes a new line,
     * &nbsp; a space), the full-width blank the app uses to empty the clipboard dropped, each line
     * trimmed and empty lines left out. null gives "".
     */
    public static String cleanText(String text) {
        if (text == null) {
            return "";
        }
        String plain = text.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ").replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">")
                .replace("\u3000", "");
        StringBuilder out = new StringBuilder();
        for (String line : plain.split("\r?\n")) {
            String trimmed = line.trim();
            if (trimmed.length() > 0) {
                if (out.length() > 0) {
                    out.append('\n');
                }
                out.append(trimmed);
            }
        }
        return out.toString();
    }

    /** A cleaned text on one line (line breaks become spaces), as a search keyword. */
    public static String toSearchText(String text) {
        return cleanText(text).replace('\n', ' ');
    }

    /** Text copied from a goods page, cleaned for the clipboard. */
    public static String formatCopyText(String text) {
        return cleanText(text);
    }
}
