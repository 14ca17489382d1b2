/*
 * Runs the invite-code step that leads to the Denglushouji3 phone screen. onCreate takes the
 * starting code daoxia from the "code" extra or, failing that, from the value saved through
 * Dengluyaoqing's static preference helpers. It then makes the status bar transparent with dark
 * icons and wires the views. A code the user supplies goes through submitInviteCode, and the
 * stored one through submitInstallCode; each uses InviteCodeVerifier with a different callback.
 * Without a usable code, checkInvite opens the phone screen when a login token exists, otherwise
 * it starts an OpenInstall lookup with a 5-second timeout message. The scanner path (permissions,
 * request 111) fills the text field, and the shebeishibai handler is driven by onResume and
 * stopped by onPause, finish and onDestroy.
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
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.yzq.zxinglibrary.android.CaptureActivity;

public class Dengluyaoqing2 extends Activity {

    EditText yaoqing_text;
    LinearLayout yaoqing_xiangqing;
    ImageView yaoqing_xiangqing_img;
    TextView yaoqing_xiangqing_name;
    TextView yaoqing_quren;

    //界面转圈圈等待
    LoadingDialog progressDialog;

    View dbj;
    /**
     * Built at the end of onCreate; onPause removes its message 0, and finish and onDestroy also
     * null it.
     */
    ActivityHandler shebeishibai;
    TextView yaoqing_quren_tiaoguo;
    PermissionHelper2 permissionHelper;

    String yaoqingma = "";
    /**
     * OpenInstall delivers its install data to this listener from checkInvite.
     */
    AppInstallAdapter installClient = new OpenInstallInviteListener2(this);
    String daoxia = "";
    /**
     * Tracks whether the screen is resumed while the handler exists; onPause sets it back to
     * false.
     */
    boolean jianshu = false;

    public boolean onresumezhong = false;

    /**
     * Receives message 0 with a 5000 ms delay each time an OpenInstall lookup begins.
     */
    Handler installTimeout = new InstallTimeoutHandler2(this);
    String pendingText = "";
    String resultText = "";
    boolean handled = false;
    Handler uiHandler = new InviteUiHandler2(this);
    /**
     * Scanner request code, kept apart from 602 and 12345 in onActivityResult.
     */
    private int REQUEST_CODE = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.zhuye_zhuce_yaoqing);
        StatusBarHelper.setImmersiveViews(this, new View[]{findViewById(R.id.chenjin)});

        dbj = findViewById(R.id.dbj);
        dbj.setVisibility(View.INVISIBLE);

        try {
            // getExtras() returns null when the screen was started without extras, which throws
            // here and is caught; a missing key returns null. Both fall back to the saved code.
            daoxia = getIntent().getExtras().getString("code");
            if (daoxia == null) {
                daoxia = Dengluyaoqing.loadSavedInviteCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
            //获取之前保存的邀请码
            daoxia = Dengluyaoqing.loadSavedInviteCode();
        }

        // Also covers an empty "code" extra, which is replaced by the saved value.
        if (daoxia.length() == 0) {
            //获取之前保存的邀请码
            daoxia = Dengluyaoqing.loadSavedInviteCode();
        }

        StatusBarHelper layoutHelper = new StatusBarHelper(this);
        // Asks for dark status bar icons, then applies the fully transparent ARGB colour
        // "#00000000" to the bar and to the chenjin view below it.
        layoutHelper.setLightStatusBar(true);
        layoutHelper.setStatusBarColor(Color.parseColor("#00000000"));
        layoutHelper.setStatusBarColor(Color.parseColor("#00000000"), findViewById(R.id.chenjin));
        ImageView fanhui = (ImageView) findViewById(R.id.fanhui);
        fanhui.setColorFilter(Color.BLACK);
        fanhui.setOnClickListener(new BackClickListener(this));

        // Created after the extras are read and the status bar is styled, but before initViews, so
        // listeners built there find the dialog ready.
        progressDialog = new LoadingDialog(this);
        progressDialog.setPrompt((CharSequence) "");
        initViews();

        // Resets the stored password in zhucepeizhi each time this screen is created.
        PrefsUtil.put("zhucepeizhi", "mima", "");

        // Created last, so the first onResume finds it and posts ResumeRunnable.
        shebeishibai = new TimeoutHandler(Dengluyaoqing2.this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onresumezhong = true;
        if (shebeishibai != null) {
            jianshu = true;
            // Posting defers ResumeRunnable until after onResume has returned on the UI thread.
            getWindow().getDecorView().post(new ResumeRunnable(this));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the pending message 0 as soon as finishing starts, without waiting for onDestroy.
        if (shebeishibai != null) {
            shebeishibai.removeMessages(0);
            shebeishibai = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shebeishibai != null) {
            shebeishibai.removeMessages(0);
            shebeishibai = null;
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
        // Reads the clipboard only on API 29 and above; older versions return "". The result is
        // null when there is no clip or item, and "" when the first item has no text or reading
        // failed while a clip exists.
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
        // For example, "AB12CD" is submitted directly. "复制邀请码：XY34ZW" is cut after the marker to
        // "XY34ZW". A text such as "邀请码：12" has fewer than six characters after the marker and
        // goes to checkInvite.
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
            progressDialog.dismiss();
            if (ApiUrls.hasLoginToken()) {
                openRegisterPage();
            } else {
                // The timeout is queued before the OpenInstall request, whose result arrives at
                // installClient.
                installTimeout.sendEmptyMessageDelayed(0, 5000);
                OpenInstall.getInstall(installClient);
            }
        }
    }

    public void openRegisterPage() {
        // Saved through Dengluyaoqing's helper, so both invite screens read and write the same
        // peizhi/bcdyaoqingma entry.
        String 邀请 = PrefsUtil.get("zhucepeizhi", "yaoping", "");
        Dengluyaoqing.saveInviteCode(邀请);

        // Denglushouji3 reports result 2 when its own child finishes with 2, and this screen
        // passes it further up in onActivityResult.
        startActivityForResult(new Intent(Dengluyaoqing2.this, Denglushouji3.class), 602);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 2 and 3 go up the chain; with dbj still INVISIBLE from onCreate, this screen
        // then finishes for every result from 602.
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

        if (requestCode == 12345) {
            // permissionHelper exists only after initPermissions has run; this branch passes it
            // the 12345 result.
            permissionHelper.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                // "codedContent" carries the scanner's decoded text.
                String text = data.getStringExtra("codedContent");
                try {
                    String code = text;
                    // 不是6位的按网址处理，取出其中的code参数
                    if (code.length() != 6) {
                        Uri uri = Uri.parse(code);
                        code = uri.getQueryParameter("code");
                    }
                    if (code.length() > 5) {
                        // Filling the field triggers InviteCodeWatcher2, so scanned and typed
                        // codes take the same path.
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

    private void initViews() {
        yaoqing_text = (EditText) findViewById(R.id.yaoqing_text);
        yaoqing_xiangqing = (LinearLayout) findViewById(R.id.yaoqing_xiangqing);
        yaoqing_xiangqing_img = (ImageView) findViewById(R.id.yaoqing_xiangqing_img);
        yaoqing_xiangqing_name = (TextView) findViewById(R.id.yaoqing_xiangqing_name);

        yaoqing_quren = (TextView) findViewById(R.id.yaoqing_quren);
        yaoqing_quren_tiaoguo = (TextView) findViewById(R.id.yaoqing_quren_tiaoguo);

        yaoqing_quren.setOnClickListener(new ConfirmClickListener(this));
        yaoqing_quren_tiaoguo.setOnClickListener(new SkipClickListener(this));
        // The scan entry keeps its default visibility here; nothing in this class hides it.
        findViewById(R.id.yaoqing_sao).setOnClickListener(new ScanClickListener(this));

        // The inviter details start hidden; the button starts with the prompt text and the pale
        // colour.
        yaoqing_xiangqing.setVisibility(View.GONE);
        yaoqing_quren.setText("请输入正确邀请码");
        int 颜色 = ContextCompat.getColor(this, R.color.app_queren_jia);
        Drawable drawable = DrawableUtil.createRoundedBackground(AppUtil.dp(20), 颜色, 颜色, -2);
        yaoqing_quren.setBackgroundDrawable(drawable);
        yaoqing_text.addTextChangedListener(new InviteCodeWatcher2(this));
    }

    public void submitInviteCode(String data) {
        progressDialog.show();
        // Shows the loading dialog and starts verification; InviteLoginCallback receives the
        // result for codes the user typed, pasted or scanned.
        new InviteCodeVerifier(data, new InviteLoginCallback(this));
    }

    public void submitInstallCode(String data) {
        progressDialog.show();
        // Verifies the stored daoxia code; InstallLoginCallback handles its response.
        new InviteCodeVerifier(data, new InstallLoginCallback(this));
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 申请权限
     */
    final void initPermissions() {
        this.permissionHelper = new PermissionHelper2(this);
        this.permissionHelper.setCallback(new PermissionCallback(this));
        // Before API 23 no runtime grant is needed, so the scanner opens at once. Otherwise it
        // opens only after PermissionCallback is told the permission was granted, or at once if it
        // was already held.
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
        // The result returns with REQUEST_CODE and is parsed in onActivityResult.
        startActivityForResult(intent, REQUEST_CODE);
    }

}
