package com.lormemex.banner.keshi;

import android.view.View;

/** A tap on the tile shows its share hint popup. */
class ZhuauClickListener2 implements View.OnClickListener {
    final Okzhuau2 host;

    ZhuauClickListener2(Okzhuau2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.popup.show();
    }
}
