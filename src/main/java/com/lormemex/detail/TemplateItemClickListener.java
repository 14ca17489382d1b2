/*
 * Opens MkyyLiulanqi for a tapped template row, passing the row's canshu value as the url extra
 * and 1 as zulian.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

    class TemplateItemClickListener implements AdapterView.OnItemClickListener {
        final Activitymkyy templateListActivity;

        TemplateItemClickListener(Activitymkyy templateListActivity) {
            this.templateListActivity = templateListActivity;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Intent intent = new Intent(templateListActivity, MkyyLiulanqi.class);
            // The click position indexes the adapter's dataList directly, so list entries and
            // displayed rows must line up.
            String canshu = templateListActivity.adapter.dataList.get(i).get("canshu");
            intent.putExtra("url", canshu);
            intent.putExtra("zulian", 1);
            templateListActivity.startActivity(intent);
        }
    }
