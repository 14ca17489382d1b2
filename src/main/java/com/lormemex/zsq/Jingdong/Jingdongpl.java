/*
 * Shows the comment list for one goods item. onCreate needs "good_id" and "biaotiw" in the intent
 * extras and closes the screen without them. initContent puts a RecyclerView driven by
 * CommentAdapter inside a SwipeRefreshLayout, then builds a CommentLoader for the item.
 * Pull-to-refresh, the first automatic load and scrolling near the end all call
 * CommentLoader.load. The loader's callbacks post to a main-thread Handler, which clears the
 * loading flags and redraws the list. The isRefreshing and isLoadingMore flags stop these triggers
 * from starting overlapping loads.
 */
package com.lormemex.zsq.Jingdong;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.bingoogolapple.flowlayout.BGAFlowLayout;
import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.detail.StatusBarHelper;
import com.lormemex.detail.okActivity;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.update.AppUtils;

import java.util.List;

public class Jingdongpl extends okActivity {
    SwipeRefreshLayout swipeRefresh;
    LinearLayout rootLayout;
    public CommentLoader userSession;
    RecyclerView recyclerView;
    SpanGridLayoutManager layoutManager;
    CommentAdapter adapter;
    TextView selectedTab;
    boolean initialLoad = true;
    String emptyText = "";
    String goodId,source = "",imageUrl = "",title;
    BGAFlowLayout flowLayout;
    /**
     * loadStarted makes loadData run its initial refresh only once; needsRefresh is set here and
     * not read in this class.
     */
    boolean loadStarted = false, needsRefresh = true;
    LinearLayout tabContainer;
    // 评论加载结束后收起刷新状态并刷新列表
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both flags are reset whatever the message code (0 after data arrives, 1 when loading
            // ends), so a new pull or scroll load can start afterwards.
            isRefreshing = false;
            isLoadingMore = false;
            swipeRefresh.setRefreshing(false);
            adapter.notifyDataSetChanged();
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void finish() {
        super.finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jingdong_pl);
        StatusBarHelper.apply(this, new View[]{findViewById(R.id.chenjin)});
        try {
            // If the intent has no extras this throws and is caught; source and imageUrl then fall
            // back to "" below.
            source = getIntent().getExtras().getString("laiyuan");
            imageUrl = getIntent().getExtras().getString("img");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (source == null) {
            source = "";
        }
        if (imageUrl == null) {
            imageUrl = "";
        }
        try {
            goodId = getIntent().getExtras().getString("good_id");
            title = getIntent().getExtras().getString("biaotiw");
            // Returning right after finish keeps initViews from building a CommentLoader with a
            // null id.
            if ((goodId == null)||(title == null)) {
                finish();
                return;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            finish();
            return;
        }

        ImageView back = (ImageView) findViewById(R.id.houtui);
        back.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                finish();
            }
        });
        ImageView searchBtn = (ImageView) findViewById(R.id.gengduo);
        searchBtn.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The more button also just closes the screen, the same as back.
                finish();
            }
        });
        initViews();
    }

    private void initViews()
    {
        tabContainer = (LinearLayout)findViewById(R.id.tab);
        this.rootLayout = (LinearLayout)findViewById(R.id.root);
        initContent();
    }

    private void initContent()
    {
        // This must run first, because the SwipeRefreshLayout wraps recyclerView and the lines
        // after it use adapter.
        initRecyclerView();
        this.swipeRefresh = new SwipeRefreshLayout(this);
        this.swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            public void onRefresh()
            {
                // Repeated pulls while a load is running are ignored until the handler clears
                // isRefreshing.
                if (Jingdongpl.this.isRefreshing) {
                    return;
                }
                Jingdongpl.this.isRefreshing = true;
                Jingdongpl.this.refreshList();
            }
        });
        this.swipeRefresh.setEnabled(true);
        this.swipeRefresh.addView(this.recyclerView);
        // -1, -1 is MATCH_PARENT for both width and height.
        this.rootLayout.addView(this.swipeRefresh, -1, -1);
        // The callbacks only post messages, so the UI work in the handler happens on the thread
        // that created the activity.
        userSession = new CommentLoader(
                new CommentLoader.DataCallback() {
                    public void onDataLoaded(
                            List<tb_order_item_pinglun> comments)
                    {
                        Jingdongpl.this.handler.sendEmptyMessage(0);

                    }
                    public void onLoadingStateChanged(boolean loading)
                    {
                        // Only the end of loading is signalled; the start of a load posts nothing.
                        if (!loading) {
                            Jingdongpl.this.handler.sendEmptyMessage(1);
                        }
                    }
                },
                this.goodId);
        adapter.setFooterVisible(false);
        this.commentView = LayoutInflater.from(this).inflate(R.layout.ok_jingdong_pinglun_liu, null);
        this.flowLayout = ((BGAFlowLayout)this.commentView.findViewById(R.id.flowlayout));

        // The comment view is placed inside the adapter's header with full width and wrapped
        // height (-1, -2).
        adapter.headerHolder.layout.addView(this.commentView, -1, -2);
        loadData();
    }

    public void loadData()
    {
        if (!this.loadStarted)
        {
            this.loadStarted = true;
            // Posting delays the first refresh to a later pass of the main thread instead of
            // running it inside onCreate.
            this.swipeRefresh.post(new Runnable()
            {
                public void run()
                {
                    Jingdongpl.this.isRefreshing = true;
                    Jingdongpl.this.refreshList();
                }
            });
        }
    }

    protected void refreshList()
    {
        // The footer is hidden while the list is empty, so only the header shows during the first
        // load.
        if (this.adapter.items.size() == 0) {
            this.adapter.setFooterVisible(false);
        }
        this.userSession.load();
    }

    /**
     * Shared by the refresh listener, loadData, the scroll listener and the handler.
     */
    boolean isRefreshing = false,isLoadingMore =false;
    View commentView;
    public void initRecyclerView() {
        this.recyclerView = (RecyclerView)LayoutInflater.from(this).inflate(R.layout.recyclerview, null);
        AppUtils.disableItemAnimations(this.recyclerView);
        // A span count of 1 gives a single-column list.
        this.layoutManager = new SpanGridLayoutManager(this, 1);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new CommentAdapter(this, title);
        this.adapter.setSourceInfo(source, imageUrl);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnScrollListener(this.scrollListener);
    }
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        public void onScrolled(RecyclerView view, int dx, int dy) {
            int firstVisible = Jingdongpl.this.layoutManager.findFirstVisibleItemPosition();
            int visibleCount = Jingdongpl.this.layoutManager.getChildCount();
            int totalCount = Jingdongpl.this.layoutManager.getItemCount();
            // Upward scrolls never trigger loading.
            if (dy < 0) {
                return;
            }
            // Loads when within 3 items of the end; for example, with 5 visible of 20,
            // firstVisible 10 gives 15 < 17 and returns, while firstVisible 12 gives 17 < 17 false
            // and loads.
            if ((Jingdongpl.this.isLoadingMore) || (firstVisible + visibleCount < totalCount - 3))
                return;
            Jingdongpl.this.isLoadingMore = true;
            Jingdongpl.this.userSession.load();
        }
    };
    /**
     * Unselecting only restyles the given view; selecting also restyles the previous selection and
     * then records the new one, so at most one tab is highlighted.
     */
    public void setTabSelected(TextView textView, boolean selected)
    {
        if (!selected)
        {
            textView.setTextColor(Color.BLACK);
            // The stroke width here is 1 raw pixel with colour 0, while the selected style below
            // uses a 1dp stroke.
            textView.setBackgroundDrawable(createRoundDrawable(AppUtil.dp2px(13), 1, 0, Color.parseColor("#eeeeee")));
            return;
        }
        if (this.selectedTab != null)
        {
            this.selectedTab.setTextColor(Color.BLACK);
            this.selectedTab.setBackgroundDrawable(createRoundDrawable(AppUtil.dp2px(13), 1, 0, Color.parseColor("#eeeeee")));
        }
        this.selectedTab = textView;
        textView.setTextColor(Color.parseColor("#F72615"));
        textView.setBackgroundDrawable(createRoundDrawable(AppUtil.dp2px(15), AppUtil.dp2px(1), Color.parseColor("#F72615"), Color.parseColor("#FDECEA")));
    }

    /**
     * radius and strokeWidth are pixel values; callers convert dp with AppUtil.dp2px.
     */
    public Drawable createRoundDrawable(int radius, int strokeWidth, int strokeColor, int fillColor)
    {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(fillColor);
        return drawable;
    }

    private TextView createTab(String text)
    {
        TextView textView = new TextView(this);
        // Every tab shares tabClickListener, so clicking one selects it through setTabSelected.
        textView.setOnClickListener(this.tabClickListener);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        int vertical = BGAFlowLayout.a(this, 5.0F);
        int horizontal = BGAFlowLayout.a(this, 10.0F);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        textView.setText(text);
        return textView;
    }
    View.OnClickListener tabClickListener = new View.OnClickListener()
    {
        public void onClick(View view)
        {
            // A click always selects the tab; a tab is never toggled off by clicking it again.
            Jingdongpl.this.setTabSelected((TextView)view, true);
        }
    };



}
