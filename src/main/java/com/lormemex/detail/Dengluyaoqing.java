/*
 * Handles the invite-code step before registration or login. onCreate takes a starting code,
 * daoxia, from the "code" extra or from preferences. Codes go to the server through
 * InviteCodeVerifier: submitInviteCode handles a code the user supplied, and submitInstallCode
 * handles daoxia, each with its own callback. When no usable code exists, checkInvite either opens
 * the phone screen (request 602) if a login token exists, or asks OpenInstall with a 5-second
 * timeout message. Scanning runs through initPermissions, then openScanner (request 111), then
 * onActivityResult, which writes the scanned code into the text field. The shebeishibai handler is
 * kicked by each onResume, paused in onPause and dropped in finish and onDestroy.
 */
package com.lormemex.detail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.banner.keshi.ActivityHandler;
import com.lormemex.zsq.net.goods.InviteCodeVerifier;
import com.lormemex.zsq.update.ApiUrls;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.yzq.zxinglibrary.android.CaptureActivity;

public class Dengluyaoqing extends Activity {

    EditText yaoqing_text;
    LinearLayout yaoqing_xiangqing;
    ImageView yaoqing_xiangqing_img;
    TextView yaoqing_xiangqing_name;
    TextView yaoqing_quren;

    //界面转圈圈等待
    LoadingDialog progressDialog;

    View dbj;
    /**
     * Created as the last step of onCreate; onPause clears its message 0, and finish/onDestroy
     * also null it, so a later onResume posts nothing.
     */
    ActivityHandler shebeishibai;
    TextView yaoqing_quren_tiaoguo;
    PermissionHelper2 permissionHelper;

    /**
     * Added to the phone-screen intent only when nonzero.
     */
    int wangji = 0;
    String yaoqingma = "";
    /**
     * Receives the OpenInstall result; nulled in onDestroy so the listener no longer reaches this
     * activity afterwards.
     */
    AppInstallAdapter installClient = new OpenInstallInviteListener(this);
    String daoxia = "";
    /**
     * True only while the activity is resumed and shebeishibai exists; onPause resets it.
     */
    boolean jianshu = false;

    public boolean onresumezhong = false;
    public boolean qidongye = true;

    String pendingText = "";
    /**
     * Gets message 0 with a 5000 ms delay each time checkInvite starts an OpenInstall lookup.
     */
    Handler installTimeout = new ErrorDismissHandler(this);
    String resultText = "";
    boolean handled = false;
    Handler uiHandler = new InviteQueryHandler(this);
    /**
     * 111 keeps scanner results apart from 602 (phone screen) and 12345 (permission helper) in
     * onActivityResult.
     */
    private int REQUEST_CODE = 111;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        installClient = null;
        if (shebeishibai != null) {
            shebeishibai.removeMessages(0);
            shebeishibai = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // finish can run well before onDestroy, so the pending message 0 is removed here so it is
        // not delivered to a finishing screen.
        if (shebeishibai != null) {
            shebeishibai.removeMessages(0);
            shebeishibai = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.zhuye_zhuce_yaoqing);
        StatusBarHelper.setImmersiveViews(this, new View[]{findViewById(R.id.chenjin)});

        dbj = findViewById(R.id.dbj);
        dbj.setVisibility(View.INVISIBLE);

        progressDialog = new LoadingDialog(this);

        try {
            // getExtras() returns null when no extras were passed, and the NullPointerException
            // falls into the catch; a missing key returns null. Both cases use the saved code.
            daoxia = getIntent().getExtras().getString("code");
            if (daoxia == null) {
                daoxia = loadSavedInviteCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
            //获取之前保存的邀请码
            daoxia = loadSavedInviteCode();
        }

        // An explicitly empty extra also falls back; for example, a "code" of "" is replaced by
        // the value stored under peizhi/bcdyaoqingma.
        if (daoxia.length() == 0) {
            //获取之前保存的邀请码
            daoxia = loadSavedInviteCode();
        }

        ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
        fanhui.setColorFilter(Color.BLACK);
        fanhui.setOnClickListener(new CloseOnClickListener(this));

        progressDialog.setPrompt((CharSequence) "");
        initViews();

        // Clears any stored password in the zhucepeizhi group each time this screen is created.
        PrefsUtil.put("zhucepeizhi", "mima", "");
        qidongye = false;

        // Built last, so the onResume that follows onCreate sees it non-null and posts
        // RetryRunnable.
        shebeishibai = new AuthTimeoutHandler(Dengluyaoqing.this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onresumezhong = true;
        if (shebeishibai != null) {
            jianshu = true;
            // Posting to the decor view queues RetryRunnable on the UI thread, so it runs after
            // onResume returns rather than inside it.
            getWindow().getDecorView().post(new RetryRunnable(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        onresumezhong = false;
        if (shebeishibai != null) {
            jianshu = false;
            shebeishibai.removeMessages(0);
        }
    }

    public String getClipboardText() {
        String text;
        // Below API 29 the clipboard is not read and "" is returned. On API 29 and above the
        // result is the first item's text, "" when that item has no text or when reading failed
        // while a clip exists, and null when there is no clip, no item, or a failure with no clip.
        if (Build.VERSION.SDK_INT < 29) {
            text = "";
        } else {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            try {
                ClipData clipData = clipboardManager.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0) {
                    ClipData.Item item = clipData.getItemAt(0);
                    if (item.getText()==null){
                        return "";
                    }
                    text =item.getText().toString();

                    if (text != null) {
                        return text;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (clipboardManager != null) {
                    if (clipboardManager.hasPrimaryClip()) {
                        return "";
                    }
                }
            }
            text = null;
        }
        return text;
    }

    public void handleInviteText(String text) {
        // An exact 6-character text is sent as-is. A longer text is searched for "邀请码：" and the
        // first six characters after it are used; for example, "邀请码：AB12CD 快来" gives "AB12CD 快来",
        // which is cut to "AB12CD". Anything else falls to checkInvite.
        if (text.length() >= 6) {
            if (text.length() == 6) {
                submitInviteCode(text);
            } else {
                if (text.contains("邀请码：")) {
                    String 码 = StringUtils.substringAfter(text, "邀请码：");
                    if (码.length() >= 6) {
                        submitInviteCode(StringUtils.substring(码, 0, 6));
                    } else {
                        checkInvite();
                    }
                } else {
                    checkInvite();
                }
            }
        } else {
            checkInvite();
        }
    }

    public void checkInvite() {
        // 有保存的安装邀请码时直接验证它
        if (daoxia.length() > 5) {
            submitInstallCode(daoxia);
        } else {
            // The dialog is dismissed on both remaining branches, since neither of them waits on
            // InviteCodeVerifier.
            progressDialog.dismiss();
            if (ApiUrls.hasLoginToken()) {
                openRegisterPage();
            } else {
                // The timeout is queued before getInstall is called, so it is already pending
                // whatever the lookup does.
                installTimeout.sendEmptyMessageDelayed(0, 5000);
                OpenInstall.getInstall(installClient);
            }
        }
    }

    public void openRegisterPage() {
        // Copies the invite from zhucepeizhi/yaoping into peizhi/bcdyaoqingma, which
        // loadSavedInviteCode reads on the next launch.
        String 邀请 = PrefsUtil.get("zhucepeizhi", "yaoping", "");
        saveInviteCode(邀请);
        Intent intent = new Intent(Dengluyaoqing.this, Denglushouji.class);
        if (wangji != 0) {
            intent.putExtra("wangji", wangji);
        }
        startActivityForResult(intent, 602);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 2 and 3 are passed upward. While dbj is still INVISIBLE, as onCreate leaves it,
        // this screen also finishes for any other result from 602.
        if (requestCode == 602) {
            if (resultCode == 2) {
                setResult(2);
                finish();
            }
            if (resultCode == 3) {
                setResult(3);
                finish();
            }
            if (dbj.getVisibility() == View.INVISIBLE) {
                finish();
            }
        }

        // Forwarded to the helper created in initPermissions, which handles its own request code
        // 12345.
        if (requestCode == 12345) {
            permissionHelper.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                // The scanner returns its decoded text in the "codedContent" extra.
                String text = data.getStringExtra("codedContent");
                try {
                    String code = text;
                    // 不是6位的按网址处理，取出其中的code参数
                    if (code.length() != 6) {
                        Uri uri = Uri.parse(code);
                        code = uri.getQueryParameter("code");
                    }
                    if (code.length() > 5) {
                        // Setting the text fires InviteCodeTextWatcher just as typing would, so a
                        // scanned code follows the same path as a typed one.
                        yaoqing_text.setText(code);
                    } else {
                        AppUtil.showToast("未扫描到邀请码", yaoqing_text);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtil.showToast("未扫描到邀请码", yaoqing_text);
                }
            }
        }

    }

    public boolean lacksLightSensor() {
        SensorManager mSensorManager;
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Devices that report no light sensor return true, and initViews then hides the scan
        // entry.
        if (mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null) {
            return true;
        }
        return false;
    }

    private void initViews() {
        yaoqing_text = (EditText) findViewById(R.id.yaoqing_text);
        yaoqing_xiangqing = (LinearLayout) findViewById(R.id.yaoqing_xiangqing);
        yaoqing_xiangqing_img = (ImageView) findViewById(R.id.yaoqing_xiangqing_img);
        yaoqing_xiangqing_name = (TextView) findViewById(R.id.yaoqing_xiangqing_name);

        yaoqing_quren = (TextView) findViewById(R.id.yaoqing_quren);
        yaoqing_quren_tiaoguo = (TextView) findViewById(R.id.yaoqing_quren_tiaoguo);
        findViewById(R.id.yaoqing_sao).setOnClickListener(new LoginClickListener(this));

        // 时间早于该时间戳时隐藏扫码入口
        long xinshijianwukai = TimeUtil.now();
        if (xinshijianwukai < 1547395200) {
            findViewById(R.id.yaoqing_sao).setVisibility(View.GONE);
        }

        // 魅族设备或没有光线传感器时隐藏扫码入口
        if (Build.FINGERPRINT.contains("Meizu") || lacksLightSensor()) {
            findViewById(R.id.yaoqing_sao).setVisibility(View.GONE);
        }

        // The confirm button and the skip button each get their own listener; both are built with
        // this activity.
        yaoqing_quren.setOnClickListener(new InviteContinueClickListener(this));
        yaoqing_quren_tiaoguo.setOnClickListener(new VerifyClickListener(this));

        // The inviter detail panel starts hidden and the button starts with a prompt text and the
        // pale colour, before any code is entered.
        yaoqing_xiangqing.setVisibility(View.GONE);
        yaoqing_quren.setText("请输入正确邀请码");
        int 颜色 = ContextCompat.getColor(this, R.color.app_queren_jia);
        Drawable drawable = DrawableUtil.createRoundedBackground(AppUtil.dp(20), 颜色, 颜色, -2);
        yaoqing_quren.setBackgroundDrawable(drawable);
        // Registered after the button is styled, so the watcher begins from the initial prompt
        // state.
        yaoqing_text.addTextChangedListener(new InviteCodeTextWatcher(this));
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results to the helper created in initPermissions, whose callback
        // decides what happens next.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 申请权限
     */
    final void initPermissions() {
        this.permissionHelper = new PermissionHelper2(this);
        this.permissionHelper.setCallback(new VerifyCallbackListener(this));
        // Runtime permissions exist only from API 23 (M), so older devices open the scanner
        // straight away. Otherwise the scanner opens at once if the permission is already held, or
        // a request is made and the result goes to the VerifyCallbackListener callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            openScanner();
        } else if (!this.permissionHelper.hasPermission()) {
            //权限申请
            this.permissionHelper.requestPermission();
        } else {
            openScanner();
        }
    }

    public void openScanner() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    public static void saveInviteCode(String code) {
        // Stored in the "peizhi" group, apart from the "zhucepeizhi" group that holds the
        // registration values.
        PrefsUtil.put("peizhi", "bcdyaoqingma", code);
    }

    public static String loadSavedInviteCode() {
        return PrefsUtil.get("peizhi", "bcdyaoqingma", "");
    }

    public void submitInviteCode(String data) {
        progressDialog.show();
        // The verifier is constructed with its callback, and its response goes to
        // LoginSuccessCallback. The dialog shown here is not dismissed in this method.
        new InviteCodeVerifier(data, new LoginSuccessCallback(this));
    }

    public void submitInstallCode(String data) {
        progressDialog.show();
        // Same request as submitInviteCode, but the response goes to LoginErrorCallback, so
        // results for the stored install code are handled apart from those for user-supplied
        // codes.
        new InviteCodeVerifier(data, new LoginErrorCallback(this));
    }

}
