/*
 * Called once the QR image file is saved. It closes the invite screen's loading dialog and passes
 * the saved file path to shareToPlatform.
 */
package com.lormemex.detail;

import com.lormemex.zsqdlb.util.FileSaver;

    class QrCodeSaveCallback implements FileSaver.FileSaveListener {
        final QrCodeTask2 qrCodeTask;

        QrCodeSaveCallback(QrCodeTask2 qrCodeTask) {
            this.qrCodeTask = qrCodeTask;
        }

        @Override
        public void onSaved(String path, int flag) {
            qrCodeTask.inviteActivity.helper.dismiss();
            qrCodeTask.inviteActivity.shareToPlatform(path);
        }
    }
