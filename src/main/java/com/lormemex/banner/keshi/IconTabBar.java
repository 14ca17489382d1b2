/*
 * Shows a horizontally scrolling two-row grid of icons from a JSON array, with a SeekBar tied to
 * the grid's scrolling through a listener that is given this view. setItems rebuilds the adapter's
 * list only when the column width or the array's text has changed. It then sizes the SeekBar from
 * the column count.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.df.hzn.R;
import com.lormemex.product.shipei.BarChartAdapter;
import com.lormemex.product.shipei.SpanGridLayoutManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IconTabBar extends LinearLayout {
    LinearLayout rootLayout;
    SeekBar seekBar;
    SpanGridLayoutManager gridLayoutManager;
    View tabBarView;
    RecyclerView recyclerView;
    BarChartAdapter tabAdapter;
    RecyclerView.OnScrollListener scrollListener = new GridScrollProgressListener(this);
    /**
     * Holds the last column width passed to setItems; together with currentKey it detects
     * unchanged input.
     */
    int selectedPosition = 0;
    String currentKey="";
    public IconTabBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ok_huaheng_xiaotubiao,this);
        rootLayout =(LinearLayout) this.findViewById(R.id.root);
        tabBarView = this.findViewById(R.id.tab);
        recyclerView = new RecyclerView(context);
        gridLayoutManager = new SpanGridLayoutManager(context,2);
        gridLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new SingleSpanSizeLookup(this));
        tabAdapter =new BarChartAdapter(context);
        recyclerView.setAdapter(tabAdapter);

        rootLayout.addView(recyclerView,-1,-1);
        seekBar=(SeekBar) this.findViewById(R.id.barMenu);

        recyclerView.addOnScrollListener(scrollListener);
    }
    public void setItems(int columnWidth, JSONArray items){
        //加载图标列表,分页排列
        //与上一次数据比较,不同则刷新.存储上一次数据以便比较
        if(columnWidth!= selectedPosition ||items.toString().hashCode()!=currentKey.hashCode()){
            selectedPosition = columnWidth;
            currentKey = items.toString();
            tabAdapter.setColumnWidth(columnWidth);
            tabAdapter.items =new ArrayList<JSONObject>();
            for(int i=0;i<items.length();i++){
                // An entry that is not a JSON object is printed and skipped.
                try {
                    tabAdapter.items.add(items.getJSONObject(i));
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            tabAdapter.refresh();
            if (tabAdapter.getItemCount()>0){
                recyclerView.scrollToPosition(0);
            }
            //进度条按照2行绘制缩放倍数
            int index =items.length()/2;
            if(index*2<items.length()){
                index++;
            }
            //进度条列表总长
            if(index>6){
                index =index-5;//张数

                tabBarView.setVisibility(View.VISIBLE);
                seekBar.setMax(index* columnWidth);
            }else {

                tabBarView.setVisibility(View.GONE);
            }
        }
    }
}
