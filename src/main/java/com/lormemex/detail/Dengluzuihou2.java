/*
 * Collects the SMS code and a password typed twice, and sends them with the phone and "yaoping"
 * values saved under "zhucepeizhi" as a RegisterRequest answered by this activity's own callbacks.
 * Changes in the code and confirmation fields run onPasswordChanged, which sets canSubmit and
 * repaints the button to match. submit trusts canSubmit rather than checking the fields again, so
 * onCreate calls onPasswordChanged once before any typing. Both callbacks dismiss the loading
 * dialog that submit shows.
 */
package com.lormemex.detail;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.df.hzn.R;
import com.lormemex.zsq.net.goods.RegisterRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

/**
 * Last registration step after Denglushouji3 (request 603): the SMS code just sent and the
 * password twice. Extra "leixng" is the code the SMS answer carried (111 new account, 112 account
 * to finish). On success the new session is saved and result 2 closes the sign-up chain.
 */
public class Dengluzuihou2 extends okActivity implements RegisterRequest.RegisterCallback {

    /**
     * Only 112 changes the button label to "完成"; any other value, including 0 when the extra is
     * missing, gives "注册".
     */
    int leixng = 0;
    TextView phoneView;
    EditText codeInput;
    EditText passwordInput;
    ImageView clearButton;
    ImageView passwordEyeView;
    boolean passwordVisible = false;
    EditText inputField;
    ImageView inputClearView;
    ImageView inputEyeView;
    boolean inputVisible = false;
    TextView submitButton;
    LoadingDialog loadingDialog;

    /** Last seen text of the password field. */
    String lastText = "";
    /**
     * Set only by onPasswordChanged; submit reads it, so it is as fresh as the last field change.
     */
    boolean canSubmit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dengluzuihou2);
        leixng = getIntent().getIntExtra("leixng", 0);

        findViewById(R.id.houtui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        phoneView = (TextView) findViewById(R.id.yaoqing_shouji);
        // The same saved phone goes into the RegisterRequest; if none is saved, an empty string is
        // shown and sent.
        phoneView.setText("验证码已发送至" + PrefsUtil.getString("zhucepeizhi", "shouji", ""));
        codeInput = (EditText) findViewById(R.id.yaoqing_yaoqingma);
        passwordInput = (EditText) findViewById(R.id.yaoqing_text1);
        clearButton = (ImageView) findViewById(R.id.yaoqing_qingchu1);
        passwordEyeView = (ImageView) findViewById(R.id.yaoqing_mima1);
        inputField = (EditText) findViewById(R.id.yaoqing_text2);
        inputClearView = (ImageView) findViewById(R.id.yaoqing_qingchu2);
        inputEyeView = (ImageView) findViewById(R.id.yaoqing_mima2);
        submitButton = (TextView) findViewById(R.id.yaoqing_quren);
        submitButton.setText(leixng == 112 ? "完成" : "注册");

        passwordInput.addTextChangedListener(new LoginPasswordWatcher(this));
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordInput.setText("");
                // The clear icon hides itself as it empties the field.
                clearButton.setVisibility(View.INVISIBLE);
            }
        });
        passwordEyeView.setOnClickListener(new LoginPasswordToggleListener(this));
        inputClearView.setOnClickListener(new LoginClearInputListener(this));
        inputEyeView.setOnClickListener(new ConfirmPasswordToggleListener(this));
        // One watcher serves both the confirmation field and the code field, so typing in either
        // rechecks the whole form.
        TextWatcher otherFields = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This reads inputField rather than s, so typing in the code field leaves the icon
                // matching the confirmation field.
                inputClearView.setVisibility(inputField.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                onPasswordChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        inputField.addTextChangedListener(otherFields);
        codeInput.addTextChangedListener(otherFields);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("");
        // All fields start empty, so this sets canSubmit to false and paints the inactive colour.
        onPasswordChanged();
    }

    /** A 4+ character code and two equal passwords of 6+ characters make the button active. */
    public void onPasswordChanged() {
        String password = passwordInput.getText().toString();
        // Example: code "1234" with "abc123" in both password fields gives true; "abc12" (5
        // characters) or a different confirmation gives false. The code's length here counts
        // spaces, but submit trims them.
        canSubmit = codeInput.length() >= 4 && password.length() >= 6 && password.equals(inputField.getText().toString());
        GradientDrawable background = new GradientDrawable();
        // 20 dp is turned into pixels, e.g. 60 px at density 3.
        background.setCornerRadius(20 * getResources().getDisplayMetrics().density);
        background.setColor(ContextCompat.getColor(this, canSubmit ? R.color.app_queren : R.color.app_queren_jia));
        submitButton.setBackgroundDrawable(background);
    }

    void submit() {
        if (!canSubmit) {
            Toast.makeText(this, "请填写验证码并两次输入相同的6位以上密码", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        // The code is trimmed but the password is sent exactly as typed; missing saved values are
        // sent as empty strings.
        new RegisterRequest(PrefsUtil.getString("zhucepeizhi", "shouji", ""), PrefsUtil.getString("zhucepeizhi", "yaoping", ""),
                passwordInput.getText().toString(), codeInput.getText().toString().trim(), this);
    }

    @Override
    public void onSuccess(String msg) {
        loadingDialog.dismiss();
        // An empty server message falls back to the default text.
        Toast.makeText(this, msg.length() > 0 ? msg : "注册成功", Toast.LENGTH_SHORT).show();
        // The caller receives result code 2.
        setResult(2);
        finish();
    }

    @Override
    public void onError(String msg) {
        loadingDialog.dismiss();
        // The screen stays open with the typed values, so the user can correct them and submit
        // again.
        Toast.makeText(this, msg.length() > 0 ? msg : "注册失败", Toast.LENGTH_SHORT).show();
    }
}
