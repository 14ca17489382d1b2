/*
 * Descends into a folder tapped in the folder list. Its name and url are appended to the
 * breadcrumb items, the bar is redrawn, and the folder's contents are loaded. The url argument is
 * read from folderAdapter.items before loadFolder replaces that list.
 */
package com.cymetor;

import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
	final Wenjianxuanze activity;

	FolderItemClickListener(Wenjianxuanze activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		activity.pathAdapter.items
				.add(activity.buildFolderItem(
						activity.folderAdapter.items.get(position).get("name"),
						activity.folderAdapter.items.get(position).get("url")));
		activity.pathAdapter.refresh();

		activity.loadFolder(activity.folderAdapter.items.get(position).get(
				"url"));
	}
}
