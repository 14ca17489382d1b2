/*
 * Sets up a phone-step screen with a text field, a clear icon and a confirm button labelled "下一步",
 * shown in the pale app_queren_jia colour. onCreate prepares the window, the back button and two
 * progress helpers, then initViews connects the view listeners, each built with this activity.
 * When a child screen started with request code 603 returns result 2, the same result is passed
 * back and this screen closes.
 */
package com.lormemex.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.duihua.ProgressDialogHelper;
import com.lormemex.zsq.net.goods.SmsCodeRequest;

public class Denglushouji3 extends Activity {

    EditText yaoqing_text;
    ImageView yaoqing_qingchu;
    TextView yaoqing_quren;

    //界面转圈圈等待
    LoadingDialog progressDialog;
    ProgressDialogHelper dialogHelper;

    SmsCodeRequest apiClient;

    String yaoqingma = "";
    String shouji = "";

    boolean sending = false;
    boolean enabled = true;

    Handler submitHandler = new CountdownHandler(this);
    /**
     * Starts at 60 seconds; no method shown in this class changes it, so any countdown is driven
     * by the handlers or listeners that hold this activity.
     */
    int 剩余秒数 = 60;
    Handler countdownHandler = new PhoneLengthHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.zhuye_zhuce_shouji);
        StatusBarHelper.setImmersiveViews(this, new View[]{findViewById(R.id.chenjin)});
        ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
        fanhui.setColorFilter(Color.BLACK);
        fanhui.setOnClickListener(new CloseClickListener(this));
        progressDialog = new LoadingDialog(this);
        // An empty prompt makes the loading dialog show only its spinner.
        progressDialog.setPrompt((CharSequence) "");
        dialogHelper = new ProgressDialogHelper(this);

        initViews();
    }

    private void initViews() {
        yaoqing_text = (EditText) findViewById(R.id.yaoqing_text);

        yaoqing_qingchu = (ImageView) findViewById(R.id.yaoqing_qingchu);
        yaoqing_qingchu.setOnClickListener(new ClearPhoneClickListener(this));

        yaoqing_quren = (TextView) findViewById(R.id.yaoqing_quren);
        yaoqing_quren.setOnClickListener(new InviteSubmitClickListener(this));

        yaoqing_quren.setText("下一步");
        int 颜色 = ContextCompat.getColor(this, R.color.app_queren_jia);
        // Corner radius is 20 dp converted by AppUtil.dp; the same colour fills both colour
        // arguments, giving a flat pale button until a listener replaces it.
        Drawable drawable = DrawableUtil.createRoundedBackground(AppUtil.dp(20), 颜色, 颜色, -2);
        yaoqing_quren.setBackgroundDrawable(drawable);
        // Added last, after the button and clear icon are ready, so the watcher can react to the
        // first edit.
        yaoqing_text.addTextChangedListener(new InviteCodeWatcher(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 2 from request 603 closes this screen; any other result or request code
        // leaves it open.
        if (requestCode==603){
            if (resultCode==2){
                setResult(2);
                finish();
            }
        }
    }

}
