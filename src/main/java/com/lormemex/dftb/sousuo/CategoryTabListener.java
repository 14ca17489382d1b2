package com.lormemex.dftb.sousuo;

import android.view.View;

import com.df.hzn.R;

class CategoryTabListener implements View.OnClickListener {
    final ComprehensiveSearchView owner;

    CategoryTabListener(ComprehensiveSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.sortBar.setVisibility(View.GONE);
        int id = view.getId();
        if (id == R.id.leibie_tab_zongge1) {
            owner.filterView.filterIndex = 0;
            owner.filterView.set筛选条件(owner.filterView.filterIndex);
        } else if (id == R.id.leibie_tab_zongge2) {
            owner.filterView.filterIndex = 1;
            owner.filterView.set筛选条件(owner.filterView.filterIndex);
        } else if (id == R.id.leibie_tab_zongge3) {
            owner.filterView.filterIndex = 2;
            owner.filterView.set筛选条件(owner.filterView.filterIndex);
        } else if (id == R.id.leibie_tab_zongge4) {
            owner.filterView.filterIndex = 3;
            owner.filterView.set筛选条件(owner.filterView.filterIndex);
        }
        owner.reset();
    }
}
