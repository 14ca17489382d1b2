/*
 * Feeds a horizontal RecyclerView in which every row is one Okzhuau view given a JSONObject from
 * items. Callers fill the public items list, set the column width through setColumnWidth, and call
 * refresh to rebind all rows. Each bind applies the current column width to the chart and then
 * passes the item to setjson.
 */
package com.lormemex.product.shipei;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.df.hzn.R;
import com.lormemex.banner.keshi.Okzhuau;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * 横向列表的适配器
 */
public class BarChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	Context context;
	public List<JSONObject> items;

	public boolean isLoading = false;
	public int selectedIndex = 0;
	private LayoutInflater inflater;
	ImageLoader imageLoader;
	public DisplayImageOptions imageOptions;
	int columnWidth;
	/**
	 * The width is read only at bind time, so a change reaches rows already on screen only after
	 * refresh or another rebind.
	 */
	public void setColumnWidth(int columnWidth) {
		this.columnWidth = columnWidth;
	}

	public BarChartAdapter(Context context) {

		this.context = context;
		this.items = new ArrayList<>();
		this.inflater = LayoutInflater.from(this.context);
		imageLoader = ImageLoader.getInstance();
		imageOptions = buildOptions(R.drawable.mmrr);
	}

	/**
	 * Uses the same drawable for the loading, empty-URI and failure states, and caches images in
	 * memory and on disk.
	 */
	public DisplayImageOptions buildOptions(int res) {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(res)
				.showImageForEmptyUri(res)
				.showImageOnFail(res)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(false).bitmapConfig(Bitmap.Config.ALPHA_8).build();

		return options;
	}
	@Override
	public int getItemCount() {

		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Every position reports the same type, so onCreateViewHolder needs no switch and always
		// builds a BarHolder.
		return -1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((BaseViewHolder) holder).bind(items.get(position), position);

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		RecyclerView.ViewHolder holder;
		holder = new BarHolder(inflater.inflate(R.layout.xblist21_henghuaxiaobiao, parent, false));
		return holder;
	}
	public void refresh() {
		notifyItemRangeChanged(0, getItemCount()); // 刷新所有条目
	}

	// 条目 ViewHolder
	class BarHolder extends BaseViewHolder {

		View itemView;
		private Okzhuau barChart;

		public BarHolder(View v) {
			super(v);
			itemView = v;
			barChart = (Okzhuau) v.findViewById(R.id.zhu1);
		}

		@Override
		public void bind(Map<String, String> item, int pos) {
			itemView.setTag(pos);
		}

		@Override
		public void bind(final JSONObject json, int pos) {
			itemView.setTag(pos);
			try {
				// The width is applied only when the chart's layout params are LinearLayout ones;
				// otherwise the cast throws, the trace is printed and the chart keeps its old
				// width, but setjson still runs.
				ViewGroup.LayoutParams layoutParams = barChart.getLayoutParams();
				((LinearLayout.LayoutParams) layoutParams).width = columnWidth;
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			barChart.setjson(json);
		}

	}


}
