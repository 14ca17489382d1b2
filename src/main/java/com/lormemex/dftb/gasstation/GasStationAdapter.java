/*
 * RecyclerView adapter that shows JSON records either as gas-station cards or as order rows,
 * chosen by the public viewType field, and ends the list with a loading row while hasMore is true.
 * Callers fill items and call the notify methods. The row at position items.size() is the one
 * LoadingHolder built in the constructor, and setLoadMoreState changes its icon and text. Station
 * rows take their prices for selectedOil from each record's oilPriceList. They attach click
 * listeners that either open map navigation through openNavigation or open the station detail
 * screen with the record and the selected oil.
 */
package com.lormemex.dftb.gasstation;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.detail.LoadingDialog;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.product.shipei.BaseViewHolder;
import com.lormemex.zsq.update.AppUtils;
import com.oktuliulan.OKtuliulan.MaterialProgressBarx;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GasStationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** 视图类型 */
    public int viewType = 0;
    /**
     * Counted by getItemCount as one extra position.
     */
    public boolean hasFooter = false;
    /**
     * Records shown in order: positions 0 to size-1 bind these, and position size is the loading
     * row.
     */
    public List<JSONObject> items;
    /**
     * Assigned, together with loadingText, by the LoadingHolder constructor, which runs inside
     * this adapter's constructor, so both are set before any caller can reach setLoadMoreState.
     */
    public MaterialProgressBarx loadingIcon;
    /** 选中的油品 */
    public String selectedOil = "92#";
    ViewGroup parent;
    Typeface typeface;
    Context context;
    LoadingDialog loadingDialog;
    TextView loadingText;
    private LayoutInflater inflater;
    /**
     * While true, getItemCount reserves one extra position for the loading row.
     */
    boolean hasMore = true;
    LoadingHolder loadingHolder;


    public GasStationAdapter(Context context) {

        // Loaded once per adapter and applied to the price text of every StationHolder.
        typeface = Typeface.createFromAsset(context.getAssets(), "Impact.ttf");
        this.context = context;
        this.items = new ArrayList<>();
        this.loadingDialog = new LoadingDialog(this.context);
        this.loadingDialog.setPrompt((CharSequence) "获取资料中...");
        inflater = LayoutInflater.from(context);
        // Built once here and returned for every -13 view type, so the adapter has a single
        // loading row view; the parent field has not been set yet, so this inflation gets a null
        // parent.
        loadingHolder = new LoadingHolder(inflater.inflate(R.layout.jijvjiazai, parent, false));
    }

    /**
     * GONE rather than INVISIBLE, so the loading row takes no space, though its position still
     * counts in getItemCount.
     */
    public void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            loadingHolder.rootView.setVisibility(View.VISIBLE);
        } else {
            loadingHolder.rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 20 items, no footer and hasMore true give 21 positions, with position 20 as the
        // loading row; with hasMore false the count is 20.
        if (hasMore) {
            return (hasFooter ? 1 : 0) + items.size() + 1;
        } else {
            return (hasFooter ? 1 : 0) + items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int i1 = 0;
        // Checked before viewType, so the position right after the last item is the loading row in
        // either list mode.
        if (position == items.size()) {
            i1 = -13;
        } else if (viewType != 0) {
            if (viewType == 1) {
                i1 = 1;
            }
        }
        return i1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder holder2 = (BaseViewHolder) holder;
        // The loading row gets an empty object, so its bindJson only records the position tag.
        if (position == items.size()) {
            holder2.bindJson(new JSONObject(), position);
        } else {
            holder2.bindJson(items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            // Type 0 and any unknown type inflate a station card; type 1 inflates an order row.
            case 0:
                holder = new StationHolder(inflater.inflate(R.layout.xblist22_jiayou, parent, false));
                break;
            case 1:
                holder = new OrderHolder(inflater.inflate(R.layout.xblist22_jiayou2, parent, false));
                break;
            case -13:
                holder = loadingHolder;
                break;
            default:
                holder = new StationHolder(inflater.inflate(R.layout.xblist22_jiayou, parent, false));
                break;
        }
        return holder;
    }


    /**
     * true shows the spinner with the loading text; false hides the spinner and shows the
     * end-of-list text.
     */
    public void setLoadMoreState(boolean isLoading) {
        if (isLoading) {
            loadingIcon.setVisibility(View.VISIBLE);
            loadingText.setText("　加载中...　　　");
        } else {
            loadingIcon.setVisibility(View.GONE);
            loadingText.setText("没有更多了");
        }
    }

    public void refreshAll() {
        // Rebinds every current position, including the loading row; it reports content changes
        // only, not insertions or removals.
        notifyItemRangeChanged(0, getItemCount());
    }

    /** 弹出导航 */
    public void openNavigation(String destLat, String destLon) {
        // The start point is the user's stored position from UserSession; the destination comes
        // from the station record.
        String startLat = UserSession.getLatitude();
        String startLon = UserSession.getLongitude();
        // The same start and destination values are spliced into four platform-specific parameters
        // of one web URL, inserted as given with no further encoding.
        String iosScheme = "http://m.amap.com/callAPP?src=jsapi_r_0&ios=path%3FsourceApplication%3Djsapi_r_0%26dev%3D0%26slat%3D" + startLat + "%26slon%3D" + startLon + "%26sname%3D%E8%B5%B7%E7%82%B9%26dlat%3D" + destLat + "%26dlon%3D" + destLon + "%26dname%3D%E7%BB%88%E7%82%B9%26m%3D0%26t%3D0%26vian%3D0%26vialons%3D%26vialats%3D%26vianames%3D&android=androidamap%3A%2F%2Froute%3FsourceApplication%3Djsapi_r_0%26slat%3D" + startLat + "%26slon%3D" + startLon + "%26sname%3D%E8%B5%B7%E7%82%B9%26dlat%3D" + destLat + "%26dlon%3D" + destLon + "%26dname%3D%E7%BB%88%E7%82%B9%26dev%3D0%260%26t%3D2&wp=path%3FsourceApplication%3Djsapi_r_0%26dev%3D0%26slat%3D" + startLat + "%26slon%3D" + startLon + "%26sname%3D%E8%B5%B7%E7%82%B9%26dlat%3D" + destLat + "%26dlon%3D" + destLon + "%26dname%3D%E7%BB%88%E7%82%B9%26m%3D0%26t%3D0%26vian%3D0%26vialons%3D%26vialats%3D%26vianames%3D&mo=http%3A%2F%2Fm.amap.com%2F%3Fr%3D" + startLat + "%2C" + startLon + "%2C%E8%B5%B7%E7%82%B9%2C" + destLat + "%2C" + destLon + "%2C%E7%BB%88%E7%82%B9%2C0%2C0%2C%2C%2C%2C%26callapp%3D0%26sourceApplication%3Djsapi_r_0";
        UrlRouter.routeUrl(iosScheme, context);
    }

    /**
     * Holder for the loading row; its constructor also stores the icon and text views in the
     * adapter fields that setLoadMoreState uses.
     */
    class LoadingHolder extends BaseViewHolder {
        public View rootView;

        public LoadingHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            loadingIcon = itemView.findViewById(R.id.jrt_loading_icon);
            loadingText = itemView.findViewById(R.id.jrt_jiazaitishi);
        }

        @Override
        public void bindMap(Map<String, String> map, int position) {
            // Only the position is stored as the view tag; what the row shows is driven by
            // setLoadMoreState and setLoadingVisible.
            rootView.setTag(position);
        }

        @Override
        public void bindJson(JSONObject json, int position) {
            rootView.setTag(position);
        }
    }

    class StationHolder extends BaseViewHolder {
        // 外部适配器，供点击监听使用
        final GasStationAdapter adapter = GasStationAdapter.this;
        View rootView;
        private TextView nameText;
        private TextView addressText;
        private TextView priceText;
        private TextView discountText;
        private TextView nationalPriceText;
        private TextView distanceText;
        View distanceBg;
        /**
         * The last bound record; the click listeners read it when clicked, so a recycled holder
         * acts on the record it currently shows.
         */
        JSONObject station = new JSONObject();

        public StationHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = itemView.findViewById(R.id.biaoti);
            addressText = itemView.findViewById(R.id.dizhi);
            priceText = itemView.findViewById(R.id.xianjia);
            discountText = itemView.findViewById(R.id.yijiang);
            nationalPriceText = itemView.findViewById(R.id.yuanjia);
            distanceText = itemView.findViewById(R.id.jvli);
            distanceBg = itemView.findViewById(R.id.jvli_bj);
            // Set once per holder, because the view is reused across binds and the typeface is
            // shared.
            priceText.setTypeface(typeface);
        }

        @Override
        public void bindMap(Map<String, String> map, int position) {
            rootView.setTag(position);
        }

        @Override
        public void bindJson(JSONObject json, int position) {
            rootView.setTag(position);
            station = json;
            nameText.setText(json.optString("gasName"));
            addressText.setText(json.optString("gasAddress"));

            // Fallback current price, used when no oilPriceList entry matches selectedOil; in that
            // case the national price stays empty.
            String currentPrice = json.optString("noNinthsecondOliPrice");
            String nationalPrice = "";

            distanceText.setText(json.optString("distance_desc"));

            try {
                JSONArray oilPriceList = json.getJSONArray("oilPriceList");
                // The loop does not stop at a match, so if several entries share the oil name the
                // last one wins; a missing or malformed oilPriceList throws and leaves the
                // fallbacks in place.
                for (int i = 0; i < oilPriceList.length(); i++) {
                    JSONObject oil = oilPriceList.getJSONObject(i);
                    if (oil.optString("oilName").equals(selectedOil)) {
                        nationalPrice = oil.optString("priceGun");
                        currentPrice = oil.optString("priceYfq");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            priceText.setText(currentPrice);
            nationalPriceText.setText("国标价¥" + nationalPrice);
            AppUtils.setStrikeThrough(nationalPriceText);
            DecimalFormat df = new DecimalFormat("#0.00");
            double nationalValue = 0;
            double currentValue = 0;
            // If currentPrice fails to parse, both values end at 0; if only the national price
            // fails, as with its empty default, it is set to the current price, so the discount
            // shows 0.00.
            try {
                currentValue = Double.parseDouble(currentPrice);
                nationalValue = Double.parseDouble(nationalPrice);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                nationalValue = currentValue;
            }
            // parseDouble accepts the text NaN, which would otherwise reach the format call.
            if (Double.isNaN(currentValue)) {
                currentValue = 0;
            }
            if (Double.isNaN(nationalValue)) {
                nationalValue = 0;
            }
            // Example: priceGun 7.50 and priceYfq 6.80 give 7.50 - 6.80 = 0.70 after two-decimal
            // formatting; a current price above the national one gives a negative amount.
            discountText.setText("已降" + "¥" + df.format(nationalValue - currentValue));

            // New listeners are attached on every bind; both hold this holder rather than the
            // record, so they read station only when clicked.
            distanceBg.setOnClickListener(new NavigateClickListener(this));
            rootView.setOnClickListener(new StationDetailClickListener(this));
        }
    }

    /**
     * Row for an order record, used when viewType is 1.
     */
    class OrderHolder extends BaseViewHolder {
        View rootView;
        private TextView titleText;
        private TextView timeText;
        private TextView statusText;
        private TextView amountText;
        JSONObject order = new JSONObject();

        public OrderHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleText = itemView.findViewById(R.id.biaoti);
            timeText = itemView.findViewById(R.id.shijian);
            statusText = itemView.findViewById(R.id.zhuangtai);
            amountText = itemView.findViewById(R.id.jine);
        }

        @Override
        public void bindMap(Map<String, String> map, int position) {
            rootView.setTag(position);
        }

        @Override
        public void bindJson(JSONObject json, int position) {
            rootView.setTag(position);
            order = json;
            // optString gives empty strings for missing keys, so a partial record still yields a
            // title, only with extra spaces.
            String title = json.optString("litre") + " " + json.optString("oilNo") + " " + json.optString("gasName");
            titleText.setText(title);
            timeText.setText(json.optString("payTime"));
            statusText.setText(json.optString("orderStatusName"));
            // The amount is shown as raw text after the currency sign, without number formatting.
            amountText.setText("¥" + json.optString("amountPay"));
        }
    }
}
