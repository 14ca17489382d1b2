/*
 * Shows a horizontal strip of JSON items in a RecyclerView, with a SeekBar that follows the
 * scroll. The constructor only inflates the layout and stores the items and sizes. init builds the
 * list just once, guarded by initialized, so it can be called repeatedly.
 */
package com.lormemex.zsq.net.lei.goodslist;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.df.hzn.R;
import com.lormemex.product.shipei.HorizontalLayoutManager;
import com.lormemex.product.shipei.ProductAdapter2;
import com.lormemex.zsq.update.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class IconStripView extends LinearLayout {

    JSONArray items;

    LinearLayout rootlay;
    RecyclerView recyclerView;
    HorizontalLayoutManager stripLayoutManager;
    ProductAdapter2 adapter;
    int itemWidth;
    int stripHeight;

    public IconStripView(Context context, JSONArray stripItems, int itemWidth, int stripHeight) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ok_huaheng_xiaotubiao, this);

        rootlay = findViewById(R.id.root);
        barMenu = findViewById(R.id.barMenu);
        items = stripItems;
        this.itemWidth = itemWidth;
        this.stripHeight = stripHeight;
    }


    SeekBar barMenu;


    /**
     * Recomputes the bar's range from the adapter count, then moves the bar by the horizontal
     * delta. SeekBar clamps progress to 0..max, so overscroll cannot push it out of range.
     */
    RecyclerView.OnScrollListener rciycouttt = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int totalCount = recyclerView.getAdapter().getItemCount();

            barMenu.setMax((totalCount-3) * itemWidth);

            barMenu.setProgress(barMenu.getProgress() + dx);
        }

    };

    boolean initialized=false;

    private void setupRecycler() {

        recyclerView = new RecyclerView(getContext());
        AppUtils.disableItemAnimations(recyclerView);



        stripLayoutManager = new HorizontalLayoutManager(getContext());
        stripLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);



        adapter = new ProductAdapter2(getContext(),true,itemWidth);
        adapter.itemViewType=3;
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, 0);


            }
        });

        // Entries that are not JSON objects print a stack trace and are skipped, so the adapter
        // may hold fewer items than the array.
        for (int i = 0; i < items.length(); i++) {
            try {
                adapter.items.add(items.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The height is written into the existing params object; the cast requires root's params
        // to be LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) rootlay.getLayoutParams();
        layoutParams.height= stripHeight;



        recyclerView.setLayoutManager(stripLayoutManager);

        rootlay.addView(recyclerView,-1,-1);


        int  TotalCount= items.length();

        // The range is the width of the items beyond the first three, and this line sets it only
        // when there are more than three. For example, 5 items at 200 px give (5-3)*200 = 400.
        if (TotalCount >3){
            barMenu.setMax((TotalCount-3)  * itemWidth);
        }


        recyclerView.addOnScrollListener(rciycouttt);

    }




    public void init(){
        if(!initialized){
            setupRecycler();
            initialized=true;
        }
    }

}
