/*
 * Records, per image URL, the size an image should take when scaled to the adapter's screen width.
 * It stores that size in the adapter's imageSizes map once loading completes, and ignores
 * cancelled, failed and started events.
 */
package com.lormemex.product.shipei;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener2 implements ImageLoadingListener {
	final ProductListAdapter.ImageHolder holder;

	ImageLoadListener2(ProductListAdapter.ImageHolder paramImageHolder) {
		this.holder = paramImageHolder;
	}

	@Override
	public void onLoadingCancelled(String paramString, View paramView) {
	}

	@Override
	public void onLoadingComplete(String paramString, View paramView,
			Bitmap paramBitmap) {
		int i = 0;
		int j = 0;
		try {
			i = this.holder.adapter.getScreenWidth();
			// Height keeps the aspect ratio: a 400x300 bitmap on a 1080-wide screen gives
			// 300/400*1080 = 810.
			j = (int) ((double) paramBitmap.getHeight() / paramBitmap.getWidth() * i);
		} catch (Exception localException) {
			localException.printStackTrace();
			// On any failure both width and height end up 0, because the height assignment is the
			// last step that can throw.
			i = 0;
		}
		ImageSize localImageSize = new ImageSize();
		localImageSize.width = i;
		localImageSize.height = j;
		this.holder.adapter.imageSizes.put(paramString, localImageSize);
	}

	@Override
	public void onLoadingFailed(String paramString, View paramView,
			FailReason paramFailReason) {
	}

	@Override
	public void onLoadingStarted(String paramString, View paramView) {
	}
}
