/*
 * Handles the last step of a phone-based flow. It shows the phone number saved in preferences, an
 * SMS code field with a resend action, two password fields with clear and show/hide icons, and a
 * submit button. The integer extra wangji selects the mode: 103 and 102 remove a binding and need
 * only the code, 101 changes the password, and any other value registers. The text watchers and
 * 判断提交按钮 enable submission only when 可以提交 allows it, and 提交验证 or 注册 sends the request with values
 * from preferences and the fields. As RequestHelper.Callback, this screen shows a success toast
 * and returns result 3, or shows the error text.
 */
package com.lormemex.detail;

import android.app.Activity;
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
import com.lormemex.zsq.net.goods.RegisterRequest;
import com.lormemex.zsq.net.goods.RequestHelper;
import com.lormemex.zsq.net.goods.SmsVerifyRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

public class Dengluzuihou extends Activity implements RequestHelper.Callback {

    TextView yaoqing_shouji;
    EditText yaoqing_yaoqingma;
    TextView yaoqing_chongxin;
    EditText mimaText;
    ImageView yaoqing_qingchu;
    ImageView yaoqing;
    EditText mima2Text;
    ImageView yaoqing_qingchu2;
    ImageView yaoqing2;
    TextView yaoqing_quren;
    TextView 绑定;

    //界面转圈圈等待
    LoadingDialog progressDialog;

    /**
     * Constructed with this activity, which receives its callbacks through the
     * RequestHelper.Callback methods below.
     */
    RequestHelper qq;

    int wangji = 0;
    String nuliu = "";
    boolean fasongzhong = false;
    boolean onresumezhong = false;
    String yanzhengma = "";
    String mima = "";
    String mima2 = "";
    boolean enabled = true;
    boolean 与是否可点击 = false;
    /**
     * Starts at 60 seconds; onCreate resets it before sending message 99 to daoshu.
     */
    int 剩余秒数 = 60;
    Handler daoshu = new ZuihouCountdownHandler(this);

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
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.zhuye_zhuce_zuihou);
        StatusBarHelper.setImmersiveViews(this, new View[]{findViewById(R.id.chenjin)});

        qq = new RequestHelper(this);
        ImageView  fanhui = (ImageView) findViewById(R.id.fanhui);
        fanhui.setColorFilter(Color.BLACK);
        fanhui.setOnClickListener(new BackClickListener2(this));
        try {
            // getExtras() may be null, which throws and is caught; a present bundle without
            // "wangji" returns 0 from getInt. Both give register mode.
            wangji = getIntent().getExtras().getInt("wangji");
        } catch (Exception e) {
            e.printStackTrace();
            wangji = 0;
        }
        progressDialog = new LoadingDialog(this);
        progressDialog.setPrompt((CharSequence) "");
        initViews();

        剩余秒数 = 60;
        // Removing any pending 99 first leaves exactly one queued message, delivered after 50 ms.
        daoshu.removeMessages(99);
        daoshu.sendEmptyMessageDelayed(99, 50);
    }

    private void initViews() {
        yaoqing_shouji = (TextView) findViewById(R.id.yaoqing_shouji);
        // The phone number comes from zhucepeizhi/shouji, the same key both requests below send.
        yaoqing_shouji.setText("验证码已发送至" + PrefsUtil.get("zhucepeizhi", "shouji", ""));

        yaoqing_yaoqingma = (EditText) findViewById(R.id.yaoqing_yaoqingma);
        yaoqing_chongxin = (TextView) findViewById(R.id.yaoqing_chongxin);
        绑定 = (TextView) findViewById(R.id.bioati2);
        yaoqing_chongxin.setOnClickListener(new ZuihouResendClickListener(this));
        yaoqing_yaoqingma.addTextChangedListener(new SmsCodeWatcher(this));

        mimaText = (EditText) findViewById(R.id.yaoqing_text1);
        yaoqing_qingchu = (ImageView) findViewById(R.id.yaoqing_qingchu1);
        yaoqing_qingchu.setOnClickListener(new ZuihouClearPasswordClickListener(this));
        yaoqing = (ImageView) findViewById(R.id.yaoqing_mima1);
        yaoqing.setOnClickListener(new TogglePasswordClickListener(this));
        mimaText.addTextChangedListener(new PasswordWatcher(this));

        mima2Text = (EditText) findViewById(R.id.yaoqing_text2);
        yaoqing_qingchu2 = (ImageView) findViewById(R.id.yaoqing_qingchu2);
        yaoqing_qingchu2.setOnClickListener(new ClearConfirmClickListener(this));
        yaoqing2 = (ImageView) findViewById(R.id.yaoqing_mima2);
        yaoqing2.setOnClickListener(new ToggleConfirmClickListener(this));
        mima2Text.addTextChangedListener(new ConfirmPasswordWatcher(this));

        yaoqing_quren = (TextView) findViewById(R.id.yaoqing_quren);
        yaoqing_quren.setOnClickListener(new ZuihouSubmitClickListener(this));

        // In the two binding-removal modes the title asks only for the SMS code and the
        // yaoqing_fenge1 view is hidden; 101 and the default mode only relabel the button.
        if (wangji == 103) {
            yaoqing_quren.setText("解除绑定支付宝");
            绑定.setText("请输入短信验证码");
            findViewById(R.id.yaoqing_fenge1).setVisibility(View.GONE);
        } else if (wangji == 102) {
            yaoqing_quren.setText("解除绑定微信");
            绑定.setText("请输入短信验证码");
            findViewById(R.id.yaoqing_fenge1).setVisibility(View.GONE);
        } else if (wangji == 101) {
            yaoqing_quren.setText("修改密码");
        } else {
            yaoqing_quren.setText("注册");
        }

        int 颜色 = ContextCompat.getColor(this, R.color.app_queren_jia);
        Drawable drawable = DrawableUtil.createRoundedBackground(AppUtil.dp(20), 颜色, 颜色, -2);
        yaoqing_quren.setBackgroundDrawable(drawable);
    }

    public void 提交验证() {
        // Sends the saved phone, the entered code and the password; the result goes to
        // VerifyCallbackImpl.
        new SmsVerifyRequest(PrefsUtil.get("zhucepeizhi", "shouji", ""), yanzhengma, mima, new VerifyCallbackImpl(this));
    }

    public void 注册() {
        // Registration also sends the invite saved under zhucepeizhi/yaoping, together with the
        // password and the code.
        new RegisterRequest(PrefsUtil.get("zhucepeizhi", "shouji", ""), PrefsUtil.get("zhucepeizhi", "yaoping", ""), mima, yanzhengma, new RegisterCallbackImpl(this));
    }

    protected void 判断提交按钮() {
        // The result is kept in 与是否可点击 so other code can check it. The button turns app_queren
        // when submission is allowed and app_queren_jia otherwise.
        与是否可点击 = 可以提交();
        if (与是否可点击) {
            yaoqing_quren.setBackgroundDrawable(DrawableUtil.createRoundedBackground(AppUtil.dp(20), ContextCompat.getColor(this, R.color.app_queren), ContextCompat.getColor(this, R.color.app_queren), -2));
        } else {
            yaoqing_quren.setBackgroundDrawable(DrawableUtil.createRoundedBackground(AppUtil.dp(20), ContextCompat.getColor(this, R.color.app_queren_jia), ContextCompat.getColor(this, R.color.app_queren_jia), -2));
        }
    }

    // 验证码至少4位；解绑只需验证码，其余情况两次密码须一致且至少6位
    public boolean 可以提交() {
        // Example: with wangji 101, code "1234" and both passwords "abc123", the result is true; a
        // password of "abc12" gives false. With wangji 103, code "1234" is enough, but "123" gives
        // false.
        boolean keyi = false;
        if (yanzhengma.length() >= 4) {
            if (wangji == 103) {
                keyi = true;
            } else if (wangji == 102) {
                keyi = true;
            } else if (mima.length() >= 6 && mima2.length() >= 6 && mima.equals(mima2)) {
                keyi = true;
            }
        }
        return keyi;
    }

    /**
     * Sending and sent events are received but need no action on this screen.
     */
    @Override
    public void onSending(String 反馈) {

    }

    @Override
    public void onSent(String 反馈) {

    }

    @Override
    public void onSuccess(String 反馈) {
        // Always reports "解绑成功" and result 3, then closes.
        AppUtil.showToast("解绑成功", yaoqing_yaoqingma);
        setResult(3);
        finish();
    }

    @Override
    public void onError(String 反馈) {
        // Shows the server's feedback text next to the code field; the screen stays open so the
        // user can retry.
        AppUtil.showToast(反馈, yaoqing_yaoqingma);
    }
}
