/*
 * Lets the user browse directories and return one as the activity result. pathAdapter holds the
 * breadcrumb trail of name/url maps in a horizontal RecyclerView, and folderAdapter holds the
 * visible subfolders in a ListView. Tapping a folder appends it to the trail and loads it.
 * Selecting a breadcrumb cuts the trail back and reloads that entry. The done button returns the
 * last entry's url.
 */
package com.cymetor;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.app.AppContext;
import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.detail.StatusBarHelper;
import com.lormemex.detail.okActivity;
import com.lormemex.product.shipei.HorizontalLayoutManager;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.update.AppUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wenjianxuanze extends okActivity implements
		FolderAdapter.FolderSelectListener {
	RecyclerView pathList;
	/**
	 * Breadcrumb trail; its last entry is the folder currently listed.
	 */
	FolderAdapter pathAdapter;
	FolderListAdapter folderAdapter;
	ListView folderList;
	TextView titleView, doneButton;
	LinearLayout rootLayout;
	String currentPath = "";

	@Override
	protected void onDestroy() {
		super.onDestroy();

		UrlRouter.destroySdk();

	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets AppContext from the application if it is still unset, so AppContext.get() calls
		// have a context.
		if (AppContext.get() == null) {
			AppContext.init(getApplication());
		}

		setContentView(R.layout.shoucang);
		StatusBarHelper.apply(this, new View[]{findViewById(R.id.chenjin)});
		titleView = (TextView) findViewById(R.id.biaoti);
		titleView.setTextColor(ContextCompat.getColor(this, R.color.fenggezhuse2));
		titleView.setText("选择文件夹");

		doneButton = (TextView) findViewById(R.id.gengduo);
		doneButton.setText("完成");

		doneButton.setBackgroundColor(Color.TRANSPARENT);
		doneButton.setVisibility(View.VISIBLE);
		doneButton.setOnClickListener(new DoneClickListener(this));

		ImageView back = (ImageView) findViewById(R.id.houtui);
		back.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
		back.setOnClickListener(new BackClickListener(this));

		rootLayout = (LinearLayout) findViewById(R.id.root);
		rootLayout.setBackgroundColor(Color
				.parseColor("#FFFFFF"));

		folderList = new ListView(this);
		folderList.setDivider(new ColorDrawable(
				Color.parseColor("#e3e3e3")));
		folderList.setDividerHeight(1);
		folderList.setOverScrollMode(View.OVER_SCROLL_NEVER);
		folderList.setFadingEdgeLength(0);
		folderAdapter = new FolderListAdapter(this);
		folderList.setAdapter(folderAdapter);

		pathList = new RecyclerView(this);

		AppUtils.disableItemAnimations(pathList);

		pathList.setVerticalScrollBarEnabled(false);

		HorizontalLayoutManager hlm = new HorizontalLayoutManager(this);
		hlm.setOrientation(LinearLayoutManager.HORIZONTAL);
		pathList.setLayoutManager(hlm);

		pathAdapter = new FolderAdapter(this, this);
		pathList.setAdapter(pathAdapter);

		// Children are added in this order: the 30dp path bar, a 1px divider, then the folder
		// list, whose weight of 1 gives it the remaining space.
		rootLayout.addView(pathList, ViewGroup.LayoutParams.MATCH_PARENT,
				AppUtil.dip2px(30));

		View view = new View(this);
		view.setBackgroundColor(Color
				.parseColor("#e3e3e3"));
		rootLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, 1);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.weight = 1;
		rootLayout.addView(folderList, layoutParams);

		folderList.setOnItemClickListener(new FolderItemClickListener(this));

		// The root entry comes from StorageUtils.getOwnCacheDirectory. Selecting index 0 then
		// loads it as the only trail entry.
		pathAdapter.items.add(buildFolderItem("存储",
				StorageUtils.getOwnCacheDirectory(this, "").toString()));
		pathAdapter.selectedIndex = 0;
		onFolderSelected(0);

	}

	/**
	 * A new list replaces folderAdapter.items rather than clearing the old one. A missing path, a
	 * file, or an unreadable directory gives an empty list. Only subdirectories whose names do not
	 * start with a dot are kept, sorted case-sensitively, so "Zeta" comes before "alpha".
	 */
	public void loadFolder(String path) {
		File f = new File(path);

		folderAdapter.items = new ArrayList<Map<String, String>>();

		// Names within one directory are unique, so the name-keyed map loses no entry.
		Map<String, File> files = new HashMap<String, File>();
		List<String> fileNames = new ArrayList<String>();

		if ((f != null) && (f.exists()) && (f.isDirectory())) {
			// listFiles() returns null for directories that cannot be read
			File[] children = f.listFiles();
			if (children != null) {
				for (File file : children) {
					if ((!file.isDirectory()) || (file.getName().startsWith(".")))
						continue;
					files.put(file.getName(), file);
					fileNames.add(file.getName());
				}
			}

		}

		Collections.sort(fileNames);
		for (int i = 0; i < fileNames.size(); ++i) {
			String fileName = (String) fileNames.get(i);
			folderAdapter.items.add(buildFolderItem(fileName,
					((File) files.get(fileName)).toString()));
		}

		// Moves the list back to its first row after a change of folder.
		if (folderAdapter.items.size() > 0) {
			folderList.setSelection(0);
		}

		folderAdapter.notifyDataSetChanged();
	}

	/**
	 * Both lists store entries as maps with the keys "name" and "url", and every reader depends on
	 * these exact keys.
	 */
	public Map<String, String> buildFolderItem(String name, String url) {
		Map<String, String> item = new HashMap<String, String>();
		item.put("name", name);
		item.put("url", url);
		return item;
	}

	@Override
	public void onFolderSelected(int index) {
		// Drops the entries after index. With trail [root, A, B] and index 0, B and then A are
		// removed, leaving [root], which is then loaded. index must be below the trail size, or
		// the get below throws.
		while (pathAdapter.items.size() > index + 1) {
			pathAdapter.items.remove(pathAdapter.items.size() - 1);
		}
		pathAdapter.refresh();
		loadFolder(pathAdapter.items.get(index).get("url"));
	}
}
