/*
 * Called by FileSaver once the composed image is written. It points the activity's first list item
 * at the saved file, refreshes the views, then dismisses the dialog and calls shareFromHandler.
 */
package com.lormemex.detail;

import com.lormemex.zsqdlb.util.FileSaver;

class SaveCallback implements FileSaver.FileSaveListener {
    final ComposeImageRunnable composer;

    SaveCallback(ComposeImageRunnable composer) { this.composer = composer; }

    @Override
    public void onSaved(String filePath, int bytesWritten) {
        composer.bitmapTask.source.activity.imageAddress = composer.bitmapTask.source.url;

        composer.bitmapTask.source.activity.imageListAdapter.items.get(0).put("img", "file://" + composer.bitmapTask.source.activity.currentImagePath);
        composer.bitmapTask.source.activity.imageListAdapter.items.get(0).put("xuanzhong", "1");

        composer.bitmapTask.source.activity.imageListAdapter.notifyDataSetChanged();
        composer.bitmapTask.source.activity.updateCheckBoxImage();
        composer.bitmapTask.source.activity.refreshGrid();
        composer.bitmapTask.source.activity.onReset();
        composer.bitmapTask.source.activity.loadingDialog.dismiss();
        composer.bitmapTask.source.activity.shareFromHandler();
    }
}
