/*
 * Click handler shared by the four sort tabs. It hides leibie_zongge_bj, maps the clicked tab id
 * to filter index 0 to 3 on lldaohang, applies that index through set筛选条件, and then calls the
 * owner's reset.
 */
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
        owner.leibie_zongge_bj.setVisibility(View.GONE);
        int id = view.getId();
        // An id that matches none of the four tabs leaves the filter index unchanged, but the
        // panel is still hidden and the owner is still reset.
        if (id == R.id.leibie_tab_zongge1) {
            owner.lldaohang.filterIndex = 0;
            owner.lldaohang.set筛选条件(owner.lldaohang.filterIndex);
        } else if (id == R.id.leibie_tab_zongge2) {
            owner.lldaohang.filterIndex = 1;
            owner.lldaohang.set筛选条件(owner.lldaohang.filterIndex);
        } else if (id == R.id.leibie_tab_zongge3) {
            owner.lldaohang.filterIndex = 2;
            owner.lldaohang.set筛选条件(owner.lldaohang.filterIndex);
        } else if (id == R.id.leibie_tab_zongge4) {
            owner.lldaohang.filterIndex = 3;
            owner.lldaohang.set筛选条件(owner.lldaohang.filterIndex);
        }
        owner.reset();
    }
}
