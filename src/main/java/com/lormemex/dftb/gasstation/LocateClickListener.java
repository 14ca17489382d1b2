/*
 * Tapping the location text reruns the permission check and a fresh location request.
 */
package com.lormemex.dftb.gasstation;

import android.view.View;

class LocateClickListener implements View.OnClickListener {
    final OilPriceView owner;
    LocateClickListener(OilPriceView owner1){owner = owner1;}
    @Override
    public void onClick(View view) {owner.requestLocation(); }
}
