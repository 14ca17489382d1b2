/*
 * Pages through the user's withdrawal records into a ListView of text rows. loadData starts the
 * first page once, reload clears the rows and starts over, and onScroll asks for the next page
 * when the last row comes into view. Each request goes out from loadNextPage with a signed URL and
 * the current generation as its request id. onResult drops answers with an older id, appends the
 * rows and decides from the row count whether another page exists. The adapter reads the same
 * records list, and emptyView shows whenever it holds nothing.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the withdrawal history (提现明细): the user's withdrawals with one status (the query
 * fragment given, e.g. "status=1&", or "" for all), newest first, twenty a page; the next page
 * loads when the list is scrolled to its end.
 */
public class ok提现明细 extends LinearLayout implements HttpCallback, AbsListView.OnScrollListener {

    /**
     * A page shorter than this ends the paging in onResult.
     */
    static final int PAGE_SIZE = 20;
    static final String[] STATUS_TEXT = { "审核中", "已打款", "已拒绝" };

    final String statusQuery;
    final ListView listView;
    final TextView emptyView;
    final List<JSONObject> records = new ArrayList<JSONObject>();
    final RecordAdapter adapter = new RecordAdapter();
    int page = 0;
    boolean loading = false;
    boolean loaded = false;
    boolean hasMore = true;
    /** Counts reloads; a page answer carries the count it was asked under, so an older one is dropped. */
    int generation = 0;

    public ok提现明细(Context context, String statusQuery) {
        super(context);
        setOrientation(VERTICAL);
        // A null status becomes empty, so the URL then carries no status filter.
        this.statusQuery = statusQuery == null ? "" : statusQuery;
        emptyView = new TextView(context);
        emptyView.setGravity(android.view.Gravity.CENTER);
        emptyView.setPadding(0, dp(40), 0, dp(40));
        emptyView.setText("暂无记录");
        emptyView.setVisibility(GONE);
        addView(emptyView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Converts dp to pixels by screen density, truncating; at density 2.5, dp(15) gives 37.
     */
    int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Loads the first page once; later calls do nothing. */
    public void loadData() {
        if (!loaded) {
            loaded = true;
            reload();
        }
    }

    /** Drops the shown records and loads the first page again. */
    public void reload() {
        generation++;
        // Clearing loading lets the new first page go out even while an older request is pending;
        // that older answer is then dropped by the generation check.
        loading = false;
        page = 0;
        hasMore = true;
        records.clear();
        adapter.notifyDataSetChanged();
        loadNextPage();
    }

    void loadNextPage() {
        // Blocks a second request while one is out, and any request after the last page.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        // The status fragment must end with & because page follows it directly; with page 0 this
        // asks for page=1.
        String url = getContext().getString(R.string.app_api) + "/v1/user/withdrawList?" + statusQuery + "page=" + (page + 1)
                + "&size=" + PAGE_SIZE + "&timestamp=" + TimeUtil.timestamp(2);
        new HttpRequest(generation, url + ImageUrls.buildSignQuery(url), null, new String[]{"token"}, new String[]{UserSession.getToken()},
                "utf-8", 10000, this, "GET", true);
    }

    @Override
    public void onResult(String result, String extra, int requestId) {
        // An answer from before the latest reload is ignored and leaves loading as the newer
        // request set it.
        if (requestId != generation) {
            return;
        }
        loading = false;
        try {
            JSONObject json = new JSONObject(result);
            JSONObject data = json.optJSONObject("data");
            JSONArray list = data == null ? null : data.optJSONArray("list");
            // Accepts the rows either under data.list or as the data array itself; with neither,
            // the answer counts as failed.
            if (list == null) {
                list = json.optJSONArray("data");
            }
            if (list == null) {
                throw new JSONException("no list");
            }
            for (int i = 0; i < list.length(); i++) {
                records.add(list.getJSONObject(i));
            }
            page++;
            // A full page of 20 rows means more may follow; 7 rows ends the paging.
            hasMore = list.length() >= PAGE_SIZE;
        } catch (JSONException e) {
            e.printStackTrace();
            // A bad answer stops paging, so scrolling does not retry it, and page stays unchanged.
            hasMore = false;
        }
        emptyView.setVisibility(records.isEmpty() ? VISIBLE : GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBytes(byte[] bytes, String extra, int requestId) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires once the last row is visible, e.g. first 12 plus 8 visible reaching 20 rows;
        // loaded keeps it idle before loadData, and the count check keeps an empty list from
        // asking.
        if (loaded && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadNextPage();
        }
    }

    class RecordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            row.setPadding(dp(15), dp(12), dp(15), dp(12));
            row.setTextColor(Color.BLACK);
            JSONObject record = records.get(position);
            int status = record.optInt("status", 0);
            // Status 0 to 2 maps to its label, e.g. 1 to 已打款; any other value shows no label.
            String statusText = status >= 0 && status < STATUS_TEXT.length ? STATUS_TEXT[status] : "";
            String text = "提现 " + record.optString("money") + "元  " + statusText + "\n" + record.optString("create_time");
            // The remark line is added only when the record has a non-empty remark.
            if (record.optString("remark").length() > 0) {
                text += "\n" + record.optString("remark");
            }
            row.setText(text);
            return row;
        }
    }
}
