/*
 * Starts a download with one OkHttp client shared by every instance. The UiProgressListener
 * attached through ProgressHelper reports progress, and the DownloadCallback writes the body to
 * disk; both send messages to this instance's ProgressHandler. The handler is built in a field
 * initializer with no Looper argument, so it binds to the Looper of the thread that constructs the
 * Downloader, and that thread must have one. formatSize and round produce the two-decimal sizes
 * used in those messages.
 */
package com.lormemex.zsq.update;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import cn.edu.zafu.coreprogress.helper.ProgressHelper;

import java.io.File;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class Downloader {
    public static final String DATA_DIR = Environment.getExternalStorageDirectory() + File.separator + "Android/data/";

    //statics
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MINUTES)
            .readTimeout(1000, TimeUnit.MINUTES)
            .writeTimeout(5000, TimeUnit.MINUTES)
            .build();

    //fields
    public String displayText = "";
    public String displayName = "";
    public String savePath = "";
    public long totalBytes = 0;
    public Handler handler = new ProgressHandler(this);

    Context context;

    public Downloader(Context context) {
        this.context = context;
    }

    public static double round(double value, int scale)
    {
        // Building the BigDecimal from String.valueOf keeps the decimal text, so round(1.005, 2)
        // rounds half up to 1.01.
        return new BigDecimal(java.lang.String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    /**
     * No unit is appended. 1536 exceeds 1024 and gives 1.5, while exactly 1024 falls through to
     * the last branch and gives 1024.0.
     */
    public String formatSize(double size) {
        if (size > 1024 * 1024 * 1024) {
            double d = round(size / (1024 * 1024 * 1024), 2);
            return d + "";
        } else if (size > 1024 * 1024) {
            double d = round(size / (1024 * 1024), 2);
            return d + "";
        } else if (size > 1024) {
            double d = round(size / (1024), 2);
            return d + "";
        } else {
            double d = round(size, 2);
            return d + "";
        }
    }

    public void download(String url, final String qianzhui) {
        new ProgressLogger(this);
        UiProgressListener download = new UiProgressListener(this);

        Request request = new Request.Builder()
                .url(url)
                .build();

        ProgressHelper.addProgressResponseListener(client, download).newCall(request).enqueue(new DownloadCallback(this, qianzhui));
    }
}
