/*
 * Gas station price list with location, fuel and sort pickers. The constructor builds the views,
 * sets up an AMap location client and asks for location. LocationResultListener then reveals the
 * list and calls lazyLoad, which posts RefreshRunnable to show the spinner and call refresh.
 * refresh asks StationListFetcher for the first page, PageLoadCallback fills the adapter, and
 * OilListScrollListener requests later pages with pageToken. The two popups change the loader's
 * oilNo or sortType and call refresh again. The helper classes share this view's package-private
 * fields.
 */
package com.lormemex.dftb.gasstation;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.df.hzn.R;
import com.lormemex.detail.PermissionHelper2;
import com.lormemex.jingdong.huadong.ChildRecyclerView;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.zsq.duihua.PopupDialog;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.update.AppUtils;

public class OilPriceView extends Okjingdongrongqi {
    LinearLayout contentView;
    View locatingView;
    public SwipeRefreshLayout refreshLayout;
    PermissionHelper2 permissionHelper;
    RecyclerView recyclerView;
    LinearLayout rootLayout;
    SpanGridLayoutManager layoutManager;
    TextView sortTextView;
    TextView fuelTypeTextView;
    GasStationAdapter adapter;
    StationListFetcher dataLoader;
    PopupDialog sortPopup;
    PopupDialog fuelPopup;
    /**
     * Labels for the popup opened from sortTextView; the chosen string also goes to the loader as
     * oilNo and to the adapter as selectedOil.
     */
    String[] fuelTypes;
    boolean loading = false;
    /**
     * Starts true and is cleared by the first scroll event in OilListScrollListener.
     */
    boolean initialState  = true;
    Handler scrollHandler = new RefreshHandler2(this);
    String[] sortOptions = new String[]{"价格最低","距离最近"};
    /**
     * Index into sortOptions marked in its popup; FuelTypeSelectCallback updates it.
     */
    int selectedSortIndex = 1;
    /**
     * Index into fuelTypes marked in its popup; SortSelectCallback updates it.
     */
    int selectedFuelType = 1;
    ImageButton topButton;
    /**
     * PageLoadCallback sets hasMore when a page has 20 or more stations. loadingMore stays true
     * from a next-page request until its callback arrives.
     */
    boolean hasMore = false;
    boolean loadingMore = false;
    RecyclerView.OnScrollListener scrollListener = new OilListScrollListener(this);
    TextView locationTextView;
    /**
     * Token from the last page response, sent with the next-page request.
     */
    String pageToken = "";
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    public OilPriceView(Context context) {
        super(context);
        this.fuelTypes= new String[]{"0#","92#","95#"};
        initLayout();
        // initLocationClient must run before requestLocation, because startLocating calls
        // locationClient.startLocation.
        initLocationClient();
        requestLocation();
    }
    private void initLayout(){
        bindViews();
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setEnabled(true);
        // Nesting order: recyclerView inside refreshLayout, refreshLayout inside the inflated
        // root, and the inflated layout filling this view.
        refreshLayout.addView(recyclerView);
        rootLayout.addView(refreshLayout, -1, -1);
        addView(contentView, -1, -1);
        dataLoader = new StationListFetcher(new PageLoadCallback(this));
        adapter.setLoadingVisible(false);
    }
    @Override
    public void lazyLoad() {
        // Repeated calls post RefreshRunnable only while loading is false, and nothing in this
        // class clears it.
        if(!this.loading) {
            this.loading = true;
            this.refreshLayout.post(new RefreshRunnable(this));
        }
    }

    @Override
    public void refresh(){
        // setLoadingVisible(false) is applied only when the adapter is empty; otherwise the
        // current state is kept while the first page loads.
        if(adapter.items.size()==0){ adapter.setLoadingVisible(false);}
        dataLoader.loadFirstPage();
    }

    public void bindViews() {
        this.contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.jiayou_view2, null);
        this.rootLayout = (LinearLayout) this.contentView.findViewById(R.id.root);
        this.locatingView = this.contentView.findViewById(R.id.dingweizhong);
        this.sortTextView = (TextView) this.contentView.findViewById(R.id.text1);
        this.fuelTypeTextView = (TextView) this.contentView.findViewById(R.id.text2);
        this.sortTextView.setOnClickListener(new SortClickListener(this));

        this.fuelTypeTextView.setOnClickListener(new FuelTypeClickListener(this));
        this.locationTextView = (TextView) this.contentView.findViewById(R.id.dingwei_biaoti);
        this.locationTextView.setOnClickListener(new LocateClickListener(this));
        this.topButton =  (ImageButton) this.contentView.findViewById(R.id.zhiding);
        this.topButton.setOnClickListener(new RefreshClickListener(this));
        this.topButton.setColorFilter(Color.parseColor("#808080"));


        this.recyclerView = new ChildRecyclerView(getContext());
        this.recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        AppUtils.disableItemAnimations(recyclerView);
        // Six-span grid; FullSpanLookup supplies each item's span size.
        this.layoutManager = new SpanGridLayoutManager(getContext(), 6);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.layoutManager.setSpanSizeLookup(new FullSpanLookup(this));
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(this));
        this.adapter = new GasStationAdapter(getContext());
        this.adapter.viewType = 0;
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnScrollListener(this.scrollListener);
    }

    void requestLocation() {
        checkPermissionAndLocate();
    }

    @Override
    public ChildRecyclerView getCurrentChildRecyclerView() {
        return (ChildRecyclerView) this.recyclerView;
    }

    public void initLocationClient() {
        this.locationClient = new AMapLocationClient(getContext());
        this.locationOption = new AMapLocationClientOption();
        // Address details are requested because LocationResultListener reads province and city;
        // once mode returns a single result per startLocation.
        this.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        this.locationOption.setNeedAddress(true);
        this.locationOption.setOnceLocation(true);
        this.locationOption.setInterval(1800000);
        this.locationClient.setLocationOption(this.locationOption);
        this.locationClient.setLocationListener(this.locationListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initLocationClient registers it, even though it is declared lower down.
     */
    AMapLocationListener locationListener = new LocationResultListener(this);

    private void checkPermissionAndLocate() {
        // getContext must be an Activity for this cast. Each call creates a new helper, replacing
        // the previous one.
        permissionHelper = new PermissionHelper2((Activity) getContext());
        permissionHelper.init();
        permissionHelper.setCallback(new ReloadCallback(this));
        // Below API 23, permissions are granted at install, so locating starts at once.
        if (Build.VERSION.SDK_INT < 23) {
            startLocating();
            return;
        }
        if (permissionHelper.hasPermission()) {
            startLocating();
        } else {
            // The outcome arrives through onRequestPermissionsResult, which must be forwarded to
            // the helper.
            permissionHelper.requestPermission();
        }
    }

    /**
     * Shows the locating text and placeholder and hides the list; LocationResultListener reverses
     * this on success.
     */
    final void startLocating() {
        locationTextView.setText(" 定位中...");
        refreshLayout.setVisibility(GONE);
        locatingView.setVisibility(VISIBLE);
        locationClient.startLocation();
    }

    /**
     * Not a View callback, so it runs only when the host forwards the Activity's result; it passes
     * the result to the current permissionHelper.
     */
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 12345 is passed on; any other result is ignored.
        if (requestCode == 12345) {
            permissionHelper.onActivityResult(requestCode, resultCode, data);
        }
    }
}
