/*
 * Search page that wraps a LeitabHost widget in an inflated AbsoluteLayout, with an empty view and
 * a loading view layered into it. refresh reads the keyword from the SearchHost, replacing any
 * value given to setKeyword, and copies it into the widget before syncing. setKeyword and
 * syncKeyword show the loading view and refresh, and the search callback hides that view once the
 * widget reports a result.
 */
package com.lormemex.dftb.sousuo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;

import com.df.hzn.R;
import com.lormemex.zsq.Jingdong.LeitabHost;
import com.lormemex.zsq.net.ImageUrls;

public class JingdongSearchView extends GenericSearchView {
	AbsoluteLayout rootLayout;
	LinearLayout contentLayout;
	LeitabHost searchWidget;
	View emptyView;
	View loadingView;
	String classifyUrl = "";
	String signedKey = "";
	String searchUrl = "";
	String keyword = "";
	SearchHost host;

	public void setKeyword(String query) {
		keyword = query;
		showLoading();
	}

	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		refresh();
	}

	public JingdongSearchView(Context context, boolean flag, SearchHost searchHost) {
		super(context, searchHost);
		host = searchHost;
		init();
	}

	/**
	 * Both endpoints are built from the app_api string resource, so they need the view's Context
	 * and are set before the layout is built.
	 */
	public void initUrls() {
		classifyUrl = getContext().getString(R.string.app_api) + "/v1/app/classify/getTbcGoods";
		searchUrl = getContext().getString(R.string.app_api) + "/v1/app/good/superSearchGood";
		String securityKey = "";
		signedKey = ImageUrls.decrypt(securityKey);
	}

	/**
	 * initOverlays must run right after rootLayout is inflated, because it adds children to it;
	 * the content layout and widget come afterwards.
	 */
	private void init() {
		initUrls();
		setBackgroundColor(Color.WHITE);
		rootLayout = (AbsoluteLayout)LayoutInflater.from(getContext()).inflate(R.layout.leibie_bj, null);
		initOverlays();
		contentLayout = (LinearLayout)rootLayout.findViewById(R.id.root);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		searchWidget = new LeitabHost(getContext(), "");
		searchWidget.setOn搜索(new JingdongSearchCallback(this));
		contentLayout.addView(searchWidget, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(rootLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void initOverlays() {
		emptyView = LayoutInflater.from(getContext()).inflate(R.layout.baoqian, null);
		emptyView.setVisibility(View.GONE);
		// Inserted at index 0, the empty view sits beneath the other children, while the loading
		// view, added last, draws on top.
		rootLayout.addView(emptyView, 0, new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, 0));
		loadingView = LayoutInflater.from(getContext()).inflate(R.layout.jrt_dengdai, null);
		loadingView.setVisibility(View.GONE);
		rootLayout.addView(loadingView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void refresh() {
		emptyView.setVisibility(View.GONE);
		keyword = host.getKeyword();
		searchWidget.setKeyword(keyword);
		searchWidget.syncKeyword();
	}

	public void syncKeyword() {
		// Only a changed host keyword triggers a reload, so repeated calls with the same host
		// keyword do nothing.
		if (!(keyword.equals(host.getKeyword()))) {
			showLoading();
		}
	}

	public void reset() {
	}
}
