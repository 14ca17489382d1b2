/*
 * Writes an OkHttp download response to a file and reports the outcome to the owning Downloader's
 * handler. It sends what 2 once the body is fully written and flushed, and what 1 if any step of
 * the copy throws. The target is qianzhui under the package's folder in Android/data on external
 * storage, unless qianzhui already contains application.storagePath, in which case qianzhui alone
 * gives the path. The success message is sent before the finally block closes both streams.
 */
package com.lormemex.zsq.update;

import android.os.Message;
import android.util.Log;

import com.lormemex.detail.application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadCallback implements Callback {


    private final String qianzhui;

    final Downloader owner;

    DownloadCallback(Downloader owner, String qianzhui) {
        this.owner = owner;
        this.qianzhui = qianzhui;
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        // 储存下载文件的目录
        String savePath = Downloader.DATA_DIR + owner.context.getPackageName() + "/";
        if (qianzhui.contains(application.storagePath)) {
            savePath = "";
        }
        try {
            is = response.body().byteStream();
            long total = response.body().contentLength();
            File file = new File(savePath, qianzhui);

            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // The percent is computed in float, so 512 of 2048 bytes gives 512f / 2048 * 100 =
                // 25; the value is only logged and never sent to the handler.
                int progress = (int) (sum * 1.0f / total * 100);
                // 下载中
                Log.d("", "progress=" + progress);
            }
            fos.flush();
            // 下载完成
            Log.d("", "文件下载成功");
            {
                Message msg = owner.handler.obtainMessage();
                msg.what = 2;
                owner.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            Log.d("", "文件下载失败");

            Message msg = owner.handler.obtainMessage();
            msg.what = 1;
            owner.handler.sendMessage(msg);


        } finally {
            // Close failures are swallowed separately for each stream, so a failing input close
            // still lets the output stream close.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }
}
