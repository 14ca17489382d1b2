/*
 * Shows a horizontally scrolling flash-sale list under an hours, minutes and seconds countdown.
 * Both constructors inflate the same layout through setupViews, which finds the three countdown
 * text views, builds the RecyclerView in code and adds it to the root at a fixed height.
 * setCountdown splits a count of seconds into the three fields, and the public handler and adapter
 * let outside code drive the countdown and the items.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.df.hzn.R;
import com.lormemex.product.shipei.FlashSaleAdapter;
import com.lormemex.product.shipei.HorizontalLayoutManager;
import com.lormemex.zsqdlb.util.StringUtils;
import com.base.util.DensityUtil;

import me.grantland.widget.AutofitTextView;

public class FlashSaleView extends LinearLayout {
    public FlashSaleAdapter adapter;
    int position = 0;
    LinearLayout rootLayout;
    RecyclerView itemList;
    AutofitTextView hourView;
    AutofitTextView minuteView;
    AutofitTextView secondView;

    public FlashSaleView(Context context) {
        super(context);
        setupViews();
    }

    public FlashSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    private void setupViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ok_xianshiqianggou, this);
        rootLayout = (LinearLayout) findViewById(R.id.root);
        itemList = new RecyclerView(getContext());
        hourView = (AutofitTextView) findViewById(R.id.jhs_s);
        minuteView = (AutofitTextView) findViewById(R.id.jhs_f);
        secondView = (AutofitTextView) findViewById(R.id.jhs_m);
        itemList.setVerticalScrollBarEnabled(false);
        HorizontalLayoutManager horizontalLayoutManager = new HorizontalLayoutManager(getContext());
        horizontalLayoutManager.setOrientation(HorizontalLayoutManager.HORIZONTAL);
        itemList.setLayoutManager(horizontalLayoutManager);
        adapter = new FlashSaleAdapter(getContext());
        itemList.setAdapter(adapter);
        // The list is created in code, not in the layout, and is added at 195 dp tall and full
        // width.
        rootLayout.addView(itemList, -1, DensityUtil.dp2px(195));
    }

    public Handler handler = new FlashSaleHandler(this);


    // Shows the remaining seconds as zero-padded hours, minutes and seconds
    public void setCountdown(long remainingSeconds) {
        // For example, 3725 seconds gives 1 hour, (3725 % 3600) / 60 = 2 minutes and 3725 % 60 = 5
        // seconds.
        int hours = (int) (remainingSeconds / 3600);
        int minutes = (int) ((remainingSeconds % 3600) / 60);
        int seconds = (int) (remainingSeconds % 60);

        // Prefixing "00" makes sure at least two characters exist for takeRight to work on, so 1
        // becomes "001" before it is trimmed.
        hourView.setText(StringUtils.takeRight("00" + hours, 2));
        minuteView.setText(StringUtils.takeRight("00" + minutes, 2));
        secondView.setText(StringUtils.takeRight("00" + seconds, 2));
    }

}
