/*
 * Tapping the login control starts the invite page's permission setup through initPermissions.
 */
package com.lormemex.detail;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final Dengluyaoqing owner;
    LoginClickListener(Dengluyaoqing owner) { this.owner = owner; }
    @Override
    public void onClick(View v) { owner.initPermissions(); }
}
