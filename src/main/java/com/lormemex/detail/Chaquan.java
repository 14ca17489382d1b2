/*
 * Runs a lookup-history screen: HistoryDao entries fill a one-column list, with an input bar below
 * it. Text of at least 11 characters is stored in the DAO, saved to preferences and sent to
 * ClipGoodLoader while a loading dialog shows. The list is filled at start and grows through
 * loadMore, which appends entries after the last id, and loadPrevious, which prepends entries
 * before the first id. A per-item menu handles copy, query again, search, delete and delete all.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.AppContext;
import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.db.HistoryDao;
import com.lormemex.zsq.net.goods.ClipGoodLoader;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.product.shipei.HistoryAdapter;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.ViewObserver;
import com.widget.menu.ActionMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Chaquan extends okActivity implements ActionMenu.OnItemClickListener, HistoryAdapter.ItemActionListener {
    /**
     * Read by onItemAction to choose between scrolling to the item or hiding the keyboard; it is
     * not set in this class.
     */
    public boolean atTop = false;
    HistoryAdapter adapter = null;
    HistoryDao couponDao = null;
    LinearLayout rootLayout = null;
    View inputLayout = null;
    EditText inputEdit = null;
    TextView queryText = null;
    TextView titleText = null;
    LoadingDialog popup = null;
    public boolean reverseFlag = false;
    RecyclerView recyclerView = null;
    SpanGridLayoutManager layoutManager = null;
    ActionMenu shareMenu = null;
    /**
     * Cleared at the end of every loadPrevious call, whether or not any entries were found.
     */
    boolean loadingPrevious = false;
    String keyword = "";
    /**
     * Created when the field is initialized, so it is ready when onCreate attaches it to the list.
     */
    RecyclerView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.shoucang_chaquan);
        LayoutUtil.applyImmersive(this, new View[]{findViewById(R.id.chenjin)});
        this.couponDao = HistoryDao.getInstance(AppContext.getContext());
        this.titleText = (TextView) findViewById(R.id.biaoti);
        this.titleText.setTextColor(ContextCompat.getColor(this, R.color.fenggezhuse2));
        this.titleText.setText("查券");
        this.popup = new LoadingDialog(this);
        ImageView imageView = (ImageView) findViewById(R.id.houtui);
        imageView.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        imageView.setOnClickListener(new ChaquanExitListener(this));
        this.rootLayout = (LinearLayout) findViewById(R.id.root);
        this.rootLayout.setBackgroundColor(Color.parseColor("#F0F2F8"));
        this.recyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.recyclerview, null);
        com.lormemex.zsq.update.AppUtils.disableItemAnimations(this.recyclerView);
        this.layoutManager = new SpanGridLayoutManager(this, 1);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.layoutManager.setSpanSizeLookup(new FullSpanSizeLookup(this));
        this.adapter = new HistoryAdapter(this, this);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnScrollListener(this.scrollListener);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        layoutParams.weight = 1.0f;
        this.rootLayout.addView(this.recyclerView, layoutParams);
        this.inputLayout = LayoutInflater.from(this).inflate(R.layout.ok_list_view, null, false);
        this.rootLayout.addView(this.inputLayout, -1, -2);
        this.inputEdit = (EditText) this.inputLayout.findViewById(R.id.bianji);
        this.queryText = (TextView) this.inputLayout.findViewById(R.id.chaquan);
        // Both fields get round-rect backgrounds with a 4dp radius: white for the input, a light
        // gray for the query button.
        this.inputEdit.setBackgroundDrawable(DrawableUtil.createRoundRect(AppUtil.dpToPx(4), -1, -1, -2));
        this.queryText.setBackgroundDrawable(DrawableUtil.createRoundRect(AppUtil.dpToPx(4), Color.parseColor("#DDDEE2"), Color.parseColor("#DDDEE2"), -2));
        this.inputEdit.addTextChangedListener(new PhoneInputWatcher(this));
        this.queryText.setOnClickListener(new SubmitClickListener(this));
        this.adapter.items.addAll(this.couponDao.queryLatest(Integer.MAX_VALUE));
        scrollToBottom();
        // a full page of 12 means older entries may still exist
        if (this.adapter.items.size() == 12) {
            this.adapter.allLoaded = false;
        } else {
            this.adapter.allLoaded = true;
        }
        ViewObserver.observe(this, new SwitchChangeListener(this));
    }

    /**
     * Uses the id of the last item, or 0 when the list is empty or the id is not a number, and
     * appends every row from queryAfter in the order it is returned.
     */
    public void loadMore() {
        int lastId;
        if (this.adapter.items.size() > 0) {
            try {
                lastId = Integer.parseInt(this.adapter.items.get(this.adapter.items.size() - 1).get("id"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                lastId = 0;
            }
        } else {
            lastId = 0;
        }
        List<Map<String, String>> list = this.couponDao.queryAfter(lastId);
        for (int i = 0; i < list.size(); i++) {
            this.adapter.items.add(list.get(i));
        }
        scrollToBottom();
    }

    /**
     * Text shorter than 11 characters is ignored, and the field keeps it. Longer text is inserted
     * with the current user id and name, then queried, and the field is cleared.
     */
    protected void submitQuery() {
        String text = this.inputEdit.getText().toString();
        if (text.length() >= 11) {
            this.couponDao.insert(UserSession.getUserId(), UserSession.getUserName(), text);
            saveHistoryAndQuery(text);
            scrollToBottom();
            this.inputEdit.setText("");
        }
    }

    /**
     * Does nothing with one item or none. Otherwise it reloads the adapter and puts the last
     * position at the top edge. The cast expects a GridLayoutManager.
     */
    public void scrollToBottom() {
        if (this.adapter.getItemCount() > 1) {
            this.adapter.reload();
            ((GridLayoutManager) this.recyclerView.getLayoutManager()).scrollToPositionWithOffset(this.adapter.getItemCount() - 1, 0);
        }
    }

    /**
     * Repeats the 11-character check because onItemClick can reach it through submitQuery with
     * pasted text. The last queried text is kept under the "lishijieantie" key.
     */
    public void saveHistoryAndQuery(String content) {
        if (content.length() >= 11) {
            PrefsUtil.putString("lishijieantie", "lishijieantie", content);
            this.popup.show();
            new ClipGoodLoader(content, new CouponQueryCallback(this));
        }
    }

    /**
     * The offset starts at the height of the first visible child, or 0 when there is none. Each
     * returned row is inserted at index 0, so the returned list ends up in reverse order at the
     * top. Example: 12 rows come back, the old first item moves to index 12, and the view scrolls
     * to position 13 with the offset, plus 30dp when the time check matches. No rows leads only to
     * a refresh.
     */
    public void loadPrevious() {
        int offset;
        int firstId;
        try {
            offset = this.recyclerView.getLayoutManager().getChildAt(0).getMeasuredHeight();
        } catch (Exception e) {
            e.printStackTrace();
            offset = 0;
        }
        if (this.adapter.items.size() > 0) {
            try {
                firstId = Integer.parseInt(this.adapter.items.get(0).get("id"));
            } catch (NumberFormatException e2) {
                e2.printStackTrace();
                firstId = 0;
            }
        } else {
            firstId = 0;
        }
        List<Map<String, String>> list = this.couponDao.queryBefore(firstId);
        for (int i = 0; i < list.size(); i++) {
            this.adapter.items.add(0, list.get(i));
        }
        // Same page rule as onCreate: exactly 12 rows means more may exist.
        if (list.size() == 12) {
            this.adapter.allLoaded = false;
        } else {
            this.adapter.allLoaded = true;
        }
        if (list.size() > 0) {
            long parseLong = Long.parseLong(list.get(list.size() - 1).get("时间"));
            // extra offset when the following entry is less than five minutes newer
            if (Long.parseLong(this.adapter.items.get(list.size()).get("时间")) < parseLong + 300000) {
                offset += AppUtil.dpToPx(30);
            }
            if (this.adapter.getItemCount() > 0) {
                ((GridLayoutManager) this.recyclerView.getLayoutManager()).scrollToPositionWithOffset(list.size() + 1, offset);
            }
        } else {
            this.adapter.refresh();
        }
        this.loadingPrevious = false;
    }

    /**
     * Returns true with no children. It returns false once the first child's top is above the
     * list's top edge. Otherwise it returns true only when the first visible position is 0.
     */
    public boolean isAtTop() {
        if (this.recyclerView.getChildCount() == 0) {
            return true;
        }
        if (this.recyclerView.getChildAt(0).getTop() < 0) {
            return false;
        }
        if (this.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                return true;
            }
        } else if ((this.recyclerView.getLayoutManager() instanceof GridLayoutManager) && ((GridLayoutManager) this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
            return true;
        }
        return false;
    }

    public void hideKeyboard() {
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(this.inputEdit.getApplicationWindowToken(), 0);
    }

    @Override
    public void onItemAction(View view, int i, int i2) {
        this.shareMenu = new ActionMenu(this, i, this);
        this.shareMenu.addItem("", "复制", "");
        this.shareMenu.addItem("", "搜券", "");
        this.shareMenu.addItem("", "搜索", "");
        this.shareMenu.addItem("", "删除", "");
        this.shareMenu.addItem("", "删除全部", "");
        this.shareMenu.show(view, i2 == 0 ? 2 : 3, 0.2f, -1, -16777216, i2 == 0 ? 0 : 1, AppUtil.dpToPx(120), AppUtil.dpToPx(240), AppUtil.dpToPx(40));
        if (!this.atTop) {
            // Scrolls to i + 1, then sends message 0 to ChaquanTickHandler 300 ms later.
            this.recyclerView.scrollToPosition(i + 1);
            new ChaquanTickHandler(this).sendEmptyMessageDelayed(0, 300L);
            return;
        }
        hideKeyboard();
        new ChaquanRefreshHandler(this).sendEmptyMessageDelayed(0, 300L);
    }

    @Override
    public void onItemClick(int i, int i2) {
        switch (i2) {
            case 0:
                // Copies the cleaned "内容" text of the tapped item and confirms with a toast.
                AppUtil.copyToClipboard(Sousuo.cleanText(this.adapter.items.get(i).get("内容")));
                AppUtil.showToast("已复制");
                return;
            case 1:
                // Refills the input with the cleaned text, so the 11-character rule in submitQuery
                // still applies to it.
                this.inputEdit.setText(Sousuo.cleanText(this.adapter.items.get(i).get("内容")));
                submitQuery();
                return;
            case 2:
                // Passes the raw "内容" value with "leixing" = 1 and clears the clipboard before
                // starting Sousuo in a new task.
                Intent intent = new Intent(this, Sousuo.class);
                intent.putExtra("leixing", 1);
                intent.putExtra("sousuo", this.adapter.items.get(i).get("内容"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtil.copyToClipboard("");
                startActivity(intent);
                return;
            case 3:
                // Deletes the row by its "id" in the DAO first, then removes it from the in-memory
                // list at the same index.
                this.couponDao.delete(this.adapter.items.get(i).get("id"));
                this.adapter.items.remove(i);
                this.adapter.refresh();
                return;
            case 4:
                this.couponDao.deleteAll();
                // Replaces the list with a new empty one and marks everything as loaded, so no
                // older page is requested afterwards.
                this.adapter.items = new ArrayList<>();
                this.adapter.allLoaded = true;
                this.adapter.refresh();
                return;
            default:
                return;
        }
    }
}
