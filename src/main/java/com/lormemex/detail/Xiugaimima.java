/*
 * Lets the user change the password. Each of the three fields has its own text watcher, clear
 * button and eye button. checkInput works out whether the form may be submitted and colours the
 * submit button to match. The request object and the loading dialog are built once in onCreate,
 * and the result comes back through onSuccess, which closes the screen, or onError, which keeps it
 * open.
 */
package com.lormemex.detail;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.df.hzn.R;
import com.lormemex.zsq.net.goods.PasswordChangeRequest;

/**
 * Change password (修改密码), opened from settings: the old password and a new one entered twice.
 * The submit button is active only when both passwords have at least 6 characters, the new one
 * differs from the old one and the two entries match.
 */
public class Xiugaimima extends okActivity implements PasswordChangeRequest.PasswordChangeCallback {

    EditText oldPasswordInput;
    ImageView oldPasswordClear;
    ImageView oldPasswordEye;
    EditText newPasswordInput;
    ImageView newPasswordClear;
    ImageView newPasswordEye;
    EditText confirmPasswordInput;
    ImageView confirmPasswordClear;
    ImageView confirmPasswordEye;
    TextView submitButton;

    /** Shared by the three eye buttons: all fields are shown or masked together. */
    boolean passwordVisible = false;
    /**
     * Set only by checkInput, so once onCreate has run it always matches the submit button's
     * colour.
     */
    boolean canSubmit = false;

    LoadingDialog loadingDialog;
    /**
     * Created once and reused for every submit; it reports back to this activity through
     * PasswordChangeCallback.
     */
    PasswordChangeRequest changePasswordRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiugaimima);

        findViewById(R.id.houtui).setOnClickListener(new PasswordBackClickListener(this));

        oldPasswordInput = (EditText) findViewById(R.id.mima_jiu);
        oldPasswordClear = (ImageView) findViewById(R.id.mima_jiu_qingchu);
        oldPasswordEye = (ImageView) findViewById(R.id.mima_jiu_yan);
        newPasswordInput = (EditText) findViewById(R.id.mima_xin);
        newPasswordClear = (ImageView) findViewById(R.id.mima_xin_qingchu);
        newPasswordEye = (ImageView) findViewById(R.id.mima_xin_yan);
        confirmPasswordInput = (EditText) findViewById(R.id.mima_queren);
        confirmPasswordClear = (ImageView) findViewById(R.id.mima_queren_qingchu);
        confirmPasswordEye = (ImageView) findViewById(R.id.mima_queren_yan);
        submitButton = (TextView) findViewById(R.id.mima_tijiao);

        oldPasswordInput.addTextChangedListener(new AccountTextWatcher(this));
        newPasswordInput.addTextChangedListener(new PasswordTextWatcher(this));
        confirmPasswordInput.addTextChangedListener(new ConfirmPasswordTextWatcher(this));
        oldPasswordClear.setOnClickListener(new ClearAccountFieldClickListener(this));
        newPasswordClear.setOnClickListener(new ClearAccountClickListener(this));
        confirmPasswordClear.setOnClickListener(new ClearPasswordClickListener(this));
        oldPasswordEye.setOnClickListener(new TogglePasswordVisibilityClickListener(this));
        newPasswordEye.setOnClickListener(new TogglePasswordVisibilityClickListener2(this));
        confirmPasswordEye.setOnClickListener(new TogglePasswordVisibilityClickListener3(this));
        submitButton.setOnClickListener(new PasswordSubmitClickListener(this));

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("");
        changePasswordRequest = new PasswordChangeRequest(this);
        // Runs once with the fields as first laid out, so the button starts in the state the rules
        // give: grey while the fields are empty.
        checkInput();
    }

    /** Recomputes canSubmit from the three fields and restyles the submit button. */
    public void checkInput() {
        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        String confirmPassword = confirmPasswordInput.getText().toString();
        // Lengths count characters as typed, with no trimming. For example, old "abc123" with new
        // and confirm "abc1234" passes. A new password of "abc123" (the same as the old one), a
        // confirm of "abc1235", or any field under 6 characters fails.
        canSubmit = oldPassword.length() >= 6 && newPassword.length() >= 6
                && newPassword.equals(confirmPassword) && !newPassword.equals(oldPassword);
        // A fresh rounded background is built on every call, with a radius of 21dp in pixels, for
        // example 63 px at density 3.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(21 * getResources().getDisplayMetrics().density);
        background.setColor(canSubmit ? ContextCompat.getColor(this, R.color.app_queren) : Color.parseColor("#C6C6C6"));
        submitButton.setBackgroundDrawable(background);
    }

    @Override
    public void onSuccess() {
        loadingDialog.dismiss();
        Toast.makeText(this, "密码修改成功", Toast.LENGTH_SHORT).show();
        // The screen closes only after a successful change.
        finish();
    }

    @Override
    public void onError(String msg) {
        loadingDialog.dismiss();
        // The fields are kept so the user can correct them and resubmit; an empty message falls
        // back to 密码修改失败.
        Toast.makeText(this, msg.length() > 0 ? msg : "密码修改失败", Toast.LENGTH_SHORT).show();
    }
}
