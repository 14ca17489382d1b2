/*
 * Shows one row per map in items, with the map's "name" value in a TextView from the
 * list_wenjianjia layout. Rows are recycled through a ViewHolder kept in each view's tag, so the
 * findViewById lookup runs once per inflated row, not on every bind.
 */
package com.cymetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.df.hzn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FolderListAdapter extends BaseAdapter
{
	
    public List<Map<String, String>> items;
	public int selected=0;
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every position, so row data has to be
        // read from items directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
	Context context;

    public FolderListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }
	
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_wenjianjia, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // If the lookup throws, the stack trace is printed and a recycled row keeps whatever text
        // it showed before.
        try {
			holder.nameText.setText(items.get(position).get("name"));
		} catch (Exception e) {
			e.printStackTrace();
		}
        return convertView;
    }

    private LayoutInflater inflater;

    static class ViewHolder {
        TextView nameText;
    }
}
