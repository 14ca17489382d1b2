/*
 * Configures Glide through the GlideModule hook: it registers no extra components and sets the
 * disk cache to an LRU cache under application.cacheRoot plus "/Cache" in the app's own cache
 * directory.
 */
package com.lormemex.detail;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class MyGlide implements GlideModule {
	@Override
	public void registerComponents(Context context, Glide glide,
			Registry registry) {
	}
	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
        //此处开发者可以配置sd路径
        File cacheDir = StorageUtils.getOwnCacheDirectory(context,application.cacheRoot+"/Cache");
        //配置最大的缓存空间
         int cacheSize100MegaBytes = 1048576*1000;
        //创建缓存
        builder.setDiskCache(new DiskLruCacheFactory(cacheDir.toString(), cacheSize100MegaBytes));
	}
	 public static final int DISK_CACHE_SIZE=1048576000;

}
