// Stand-in for zxinglibrary's CaptureActivity: there is no camera, so it decodes the QR image file
// that a setting names (the system property "hzn.qr.image", else the key "qr_image" in
// SharedPreferences "stubs") with ZXing core and returns the text as the extra "codedContent"
// with RESULT_OK; no file or no code in it gives RESULT_CANCELED.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.Result;
import com.yzq.zxinglibrary.c.d;

public class CaptureActivity extends Activity {
    public static final String SETTING_PROPERTY = "hzn.qr.image";
    public static final String SETTING_KEY = "qr_image";
    public static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty(SETTING_PROPERTY);
        if (path == null || path.length() == 0) {
            path = getSharedPreferences("stubs", Context.MODE_PRIVATE).getString(SETTING_KEY, "");
        }
        Result result = d.decode(path);
        if (result != null) {
            Intent data = new Intent();
            data.putExtra(CODED_CONTENT, result.getText());
            setResult(RESULT_OK, data);
        } else {
            Toast.makeText(this, "未发现二维码", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
