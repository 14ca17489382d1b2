/*
 * When the permission helper reports a result, the invite page opens its scanner.
 */
package com.lormemex.detail;

class VerifyCallbackListener implements PermissionHelper2.ResultCallback {
    final Dengluyaoqing owner;
    VerifyCallbackListener(Dengluyaoqing owner) { this.owner = owner; }
    @Override
    public void onResult() { owner.openScanner(); }
}
