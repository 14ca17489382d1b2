/*
 * Backs the horizontal breadcrumb bar of the folder picker. items holds name/url maps, and each
 * row shows its name. Binding stores the row position as the view tag and attaches a
 * FolderClickListener for that position. The FolderSelectListener passed to the constructor is
 * kept in listener. Callers edit items directly and then call refresh.
 */
package com.cymetor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.df.hzn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Index of the selected breadcrumb; the activity sets it to 0 when it seeds the root entry.
	 */
	public int selectedIndex = 0;

	FolderSelectListener listener;
	Context context;

	public List<Map<String, String>> items;
	private LayoutInflater inflater;

	public FolderAdapter(Context context, FolderSelectListener selectListener) {
		listener = selectListener;
		this.context = context;
		this.items = new ArrayList<Map<String, String>>();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemViewType(int position) {
		// There is a single row type, so every holder is created from the same layout.
		return 0;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((BaseFolderHolder) holder).bind(items.get(position), position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		FolderViewHolder holder;
		// Rows are inflated with attachToRoot false because the RecyclerView attaches them itself.
		holder = new FolderViewHolder(inflater.inflate(
				R.layout.list_wenjianjia2, parent, false));
		return holder;

	}

	public class FolderViewHolder extends BaseFolderHolder {
		public View itemView;
		public TextView nameView;
		public ImageView imageView;

		public FolderViewHolder(View parent) {
			super(parent);
			this.itemView = parent;
			nameView = (TextView) parent.findViewById(R.id.text);
			imageView = (ImageView) parent.findViewById(R.id.img);
		}

		@Override
		public void bind(Map<String, String> item, int position) {
			// The tag and the click listener both capture this position as it is at bind time.
			itemView.setTag(position);

			nameView.setText(item.get("name"));

			itemView.setOnClickListener(new FolderClickListener(
					(FolderViewHolder) this, position));
		}
	}

	/**
	 * Receives the index of the chosen breadcrumb. Wenjianxuanze implements it by cutting the
	 * trail back to that index and loading it.
	 */
	public static abstract interface FolderSelectListener {
		public abstract void onFolderSelected(int index);
	}

	/**
	 * Rebinds every row of the changed list, added or removed ones too, so each stored position
	 * matches it.
	 */
	public void refresh() {
		notifyDataSetChanged();
	}


}
