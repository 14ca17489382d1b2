/*
 * Runs on the UI thread when no QR bitmap was produced. It closes the invite screen's loading
 * dialog and shows a failure toast.
 */
package com.lormemex.detail;

import com.common.util.AppUtil;

    class QrCodeErrorRunnable implements Runnable {
        final QrCodeTask2 qrCodeTask;

        QrCodeErrorRunnable(QrCodeTask2 qrCodeTask) {
            this.qrCodeTask = qrCodeTask;
        }

        @Override
        public void run() {
            qrCodeTask.inviteActivity.helper.dismiss();
            AppUtil.showToast("生成二维码失败");
        }
    }
