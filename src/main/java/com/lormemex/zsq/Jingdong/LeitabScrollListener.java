/*
 * Handles tab events from a Leitab by driving the host's floating sort bar, keeping it in step
 * with the host's inline sort bar, and reloading goods through the host's goodsLoader. The four
 * open handlers first reveal the floating bar at the top if it is hidden, then open the matching
 * tab. The sync and switch handlers copy sort state between the two bars, then pass the floating
 * bar's parameters to the loader and reload, so the floating bar's state drives each query.
 */
package com.lormemex.zsq.Jingdong;

import android.view.View;
import android.widget.AbsoluteLayout;

class LeitabScrollListener implements Leitab.OnTabChangeListener {
    final ok京东类别 host;

    LeitabScrollListener(ok京东类别 host) {
        this.host = host;
    }

    @Override
    public void onTabOne(int index) {
        // The bar is moved to y 0 in its AbsoluteLayout parent only when it is GONE, so a bar
        // already on screen keeps its position. The other three open handlers repeat these steps.
        if (this.host.floatingSortBar.getVisibility() == View.GONE) {
            AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) this.host.floatingSortBar.getLayoutParams();
            params.y = 0;
            this.host.floatingSortBar.setLayoutParams(params);
            this.host.floatingSortBar.setVisibility(View.VISIBLE);
        }
        this.host.floatingSortBar.openTabOne();
    }

    @Override
    public void onTabTwo(int index) {
        if (this.host.floatingSortBar.getVisibility() == View.GONE) {
            AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) this.host.floatingSortBar.getLayoutParams();
            params.y = 0;
            this.host.floatingSortBar.setLayoutParams(params);
            this.host.floatingSortBar.setVisibility(View.VISIBLE);
        }
        this.host.floatingSortBar.openTabTwo();
    }

    @Override
    public void onTabThree(int index) {
        if (this.host.floatingSortBar.getVisibility() == View.GONE) {
            AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) this.host.floatingSortBar.getLayoutParams();
            params.y = 0;
            this.host.floatingSortBar.setLayoutParams(params);
            this.host.floatingSortBar.setVisibility(View.VISIBLE);
        }
        this.host.floatingSortBar.openTabThree();
    }

    @Override
    public void onTabFour(int index) {
        if (this.host.floatingSortBar.getVisibility() == View.GONE) {
            AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) this.host.floatingSortBar.getLayoutParams();
            params.y = 0;
            this.host.floatingSortBar.setLayoutParams(params);
            this.host.floatingSortBar.setVisibility(View.VISIBLE);
        }
        this.host.floatingSortBar.openTabFour();
    }

    @Override
    public void onTabSync(int index) {
        // Order matters here: the inline bar is matched to the floating bar before the loader
        // reads the floating bar's parameters.
        this.host.sortBar.applyState(this.host.floatingSortBar.getState());
        this.host.goodsLoader.setParams(this.host.floatingSortBar.buildParams());
        this.host.goodsLoader.reload();
    }

    @Override
    public void onTabSwitch(int index) {
        // Index 1 copies the sort field, order, index, flag and filter colour from the inline bar
        // to the floating bar. Any other index copies them the other way, taking the inline filter
        // colour from its referenceLabel. Both paths then sync and reload.
        if ( index == 1) {
        
            this.host.floatingSortBar.sortField = this.host.sortBar.sortField;
            this.host.floatingSortBar.sortOrder = this.host.sortBar.sortOrder;
            this.host.floatingSortBar.sortIndex = this.host.sortBar.sortIndex;
            this.host.floatingSortBar.sortFlag = this.host.sortBar.sortFlag;
            this.host.floatingSortBar.filterLabel.setTextColor(this.host.sortBar.filterLabel.getTextColors());
            this.host.floatingSortBar.refresh();
        } else {
            this.host.sortBar.sortField = this.host.floatingSortBar.sortField;
            this.host.sortBar.sortOrder = this.host.floatingSortBar.sortOrder;
            this.host.sortBar.sortIndex = this.host.floatingSortBar.sortIndex;
            this.host.sortBar.sortFlag = this.host.floatingSortBar.sortFlag;
            this.host.sortBar.filterLabel.setTextColor(this.host.sortBar.referenceLabel.getTextColors());
            this.host.sortBar.refresh();
        }
        this.host.sortBar.applyState(this.host.floatingSortBar.getState());
        this.host.goodsLoader.setParams(this.host.floatingSortBar.buildParams());
        this.host.goodsLoader.reload();
    }
}
