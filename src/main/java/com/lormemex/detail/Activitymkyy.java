/*
 * Shows a titled screen whose body is a three-column product grid inside a pull-to-refresh
 * container, filled through a VideoLoader that reports back to a BannerLoadCallback bound to this
 * activity. onCreate builds the views, creates the loader and then starts the first load by
 * posting a RefreshRunnable; loadData, reload and reloadData all end in the same loadVideos call.
 */
package com.lormemex.detail;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.zsq.net.goods.VideoLoader;
import com.lormemex.product.shipei.ProductGridAdapter;
import com.lormemex.zsq.update.AppUtils;

public class Activitymkyy extends okActivity {
	VideoLoader dataLoader;
	SwipeRefreshLayout refreshLayout;
	GridView GridView;
	ProductGridAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jingdong_list);
		TextView biaoti_myType = (TextView) findViewById(R.id.text);
		AppUtils.reserveText(biaoti_myType, "BigYoungBoldGB.TTF");
		biaoti_myType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		StatusBarHelper.applyImmersive(this,  new View[]{ findViewById(R.id.chenjin)});
		biaoti_myType.setText(getString(R.string.app_mkyy));

		GridView = new GridView(this);
		GridView.setNumColumns(3);
		GridView.setVerticalSpacing(0);
		GridView.setHorizontalSpacing(0);
		adapter = new ProductGridAdapter(this);
		GridView.setAdapter(adapter);
		GridView.setOnItemClickListener(new TemplateItemClickListener(this));

		refreshLayout = new SwipeRefreshLayout(this);
		refreshLayout.setColorSchemeResources(
				android.R.color.holo_red_light,
				android.R.color.holo_green_light,
				android.R.color.holo_blue_bright,
				android.R.color.holo_orange_light);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		refreshLayout.addView(GridView);
		((LinearLayout)findViewById(R.id.rizhi)).addView(refreshLayout,-1,-1);
		findViewById(R.id.houtui).setOnClickListener(new ProductBackListener(this));

		// Created before loadFirstPage runs, so the loader already exists by the time any posted
		// work or refresh reaches reloadData.
		dataLoader = new VideoLoader(new BannerLoadCallback(this));

		adapter.notifyDataSetChanged();
		loadFirstPage();
	}

	/**
	 * Guard for loadFirstPage: once true, further calls return at once, and nothing in this class
	 * sets it back to false.
	 */
	boolean loading = false;
	public void loadFirstPage()
	{
		if (loading)
			return;
		loading = true;
		// Posting to the refresh layout defers the runnable to the view's message queue, so it
		// runs after onCreate returns rather than inside it.
		refreshLayout.post(new RefreshRunnable(this));
	}
	public void reloadData()
	{
		dataLoader.loadVideos();
	}
	public void loadData()
	{
		reloadData();
	}
	public void reload()
	{
		reloadData();
	}
}
