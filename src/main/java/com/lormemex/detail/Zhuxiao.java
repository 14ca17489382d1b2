package com.lormemex.detail;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.df.hzn.R;
import com.lormemex.zsq.net.goods.LogOffRequest;
import com.lormemex.zsq.net.goods.UserSession;

/**
 * Delete account (注销账户), opened from settings with request 601. An SMS code sent to the
 * account's phone confirms the request; on success the session is cleared and result 202 closes
 * settings as well (CancelResultCallback).
 */
public class Zhuxiao extends okActivity {

    LoadingDialog loadingDialog;
    TextView phoneView;
    EditText codeInput;
    TextView sendCodeButton;
    TextView submitButton;

    String phone = "";
    /** False while the resend countdown runs. */
    boolean codeSendable = true;
    int countdown = 60;
    Handler countdownHandler = new CountdownHandler3(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuxiao);

        findViewById(R.id.houtui).setOnClickListener(new FinishClickListener3(this));
        phone = UserSession.getPhone();
        phoneView = (TextView) findViewById(R.id.zhuxiao_shouji);
        phoneView.setText("验证码将发送至" + phone);
        codeInput = (EditText) findViewById(R.id.zhuxiao_yanzhengma);
        sendCodeButton = (TextView) findViewById(R.id.zhuxiao_fasong);
        sendCodeButton.setOnClickListener(new SendCodeClickListener3(this));
        submitButton = (TextView) findViewById(R.id.zhuxiao_tijiao);
        submitButton.setOnClickListener(new ResendClickListener(this));

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("");
    }

    /** Sends the log-off request with the typed SMS code (at least 4 characters). */
    public void submit() {
        String code = codeInput.getText().toString().trim();
        if (code.length() < 4) {
            Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        new LogOffRequest(code, new CancelResultCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdownHandler.removeMessages(99);
    }
}
