/*
 * Loads and edits the user's profile. onCreate first fills the fields from the user JSON cached by
 * UserSession, then loadMore fetches the same data with the session token. onReply parses the
 * answer, passes it back to UserSession.updateUserInfo and refills the fields through showUser.
 * Edits are tracked in update() by comparing the fields with the last loaded values, and a save
 * posts them through UserInfoEditRequest, whose onSuccess reloads the profile. The loading dialog
 * opened by loadMore or refresh is closed only by onReply or onError.
 */
package com.lormemex.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.df.hzn.R;
import com.lormemex.zsq.net.goods.UserInfoEditRequest;
import com.lormemex.zsq.net.goods.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Personal profile (我的): the account's invite code, nickname, WeChat number and phone, read from
 * the user-info endpoint. Changed nickname or WeChat number is saved with an SMS code sent to the
 * phone ("changinfo" code); saving and the refresh button both go through refresh(), which saves
 * pending changes and then reads the profile again.
 */
public class Wode extends okActivity implements UserInfoEditRequest.UserInfoEditCallback {

    /**
     * One client is shared by every Wode instance, so repeated profile requests reuse its
     * connection pool; connecting and reading each give up after 10 seconds.
     */
    static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    TextView titleView;
    TextView retryView;
    TextView inviteCodeView;
    EditText firstInput;
    EditText secondInput;
    EditText phoneInput;
    EditText codeInput;
    TextView sendCodeButton;
    TextView saveButton;
    LoadingDialog loadingDialog;

    /** Last seen text of the nickname and WeChat fields, kept by their watchers. */
    String lastFirst = "";
    String lastSecond = "";
    /** Values as loaded from the server. */
    String loadedFirst = "";
    String loadedSecond = "";
    /**
     * True while either field, trimmed, differs from its loaded value; refresh() saves only then,
     * and update() keeps the save button's colour in step with it.
     */
    boolean changed = false;

    /**
     * canSend is false while the send-code countdown below is running, and countdown holds the
     * seconds the button shows.
     */
    boolean canSend = true;
    int countdown = 60;
    /**
     * Each message 99 lowers countdown by one and, while it stays above zero, shows the seconds
     * left and posts itself again a second later. Starting from 60 the button reads 59秒, then 58秒
     * and so on; when it reaches 0 it reads 获取验证码 again and canSend turns true. Other message
     * codes are ignored.
     */
    Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 99) return;
            countdown--;
            if (countdown > 0) {
                canSend = false;
                sendCodeButton.setText(countdown + "秒");
                sendEmptyMessageDelayed(99, 1000);
            } else {
                canSend = true;
                sendCodeButton.setText("获取验证码");
            }
        }
    };
    /** Receives the profile text from StringResponseCallback (message 0, obj {text, ""}). */
    Handler handler = new ReplyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wode);

        findViewById(R.id.houtui).setOnClickListener(new BackClickListener4(this));
        titleView = (TextView) findViewById(R.id.biaoti);
        String title = getIntent().getStringExtra("biaoti");
        if (title != null && title.length() > 0) {
            titleView.setText(title);
        }
        findViewById(R.id.wode_shuaxin).setOnClickListener(new ResetClickListener(this));
        retryView = (TextView) findViewById(R.id.wode_jiazai);
        retryView.setOnClickListener(new LoadClickListener(this));
        inviteCodeView = (TextView) findViewById(R.id.wode_yaoqingma);
        firstInput = (EditText) findViewById(R.id.wode_nicheng);
        secondInput = (EditText) findViewById(R.id.wode_weixin);
        phoneInput = (EditText) findViewById(R.id.wode_shouji);
        codeInput = (EditText) findViewById(R.id.wode_yanzhengma);
        sendCodeButton = (TextView) findViewById(R.id.wode_fasong);
        saveButton = (TextView) findViewById(R.id.wode_baocun);
        firstInput.addTextChangedListener(new PrimaryFieldWatcher(this));
        secondInput.addTextChangedListener(new SecondaryFieldWatcher(this));
        sendCodeButton.setOnClickListener(new SendCodeClickListener2(this));
        saveButton.setOnClickListener(new SaveClickListener(this));

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("");

        // Fills the fields from the cached user at once, so the page is not blank while loadMore
        // waits for the server; showUser returns early when there is no "user" object.
        showUser(UserSession.loadUserJson().optJSONObject("user"));
        loadMore();
    }

    /** Reads the profile from the server; the answer arrives in onReply. */
    public void loadMore() {
        retryView.setVisibility(View.GONE);
        loadingDialog.show();
        Request request = new Request.Builder()
                .url(getString(R.string.app_api) + "/v1/user/getUser")
                .header("token", UserSession.getToken())
                .build();
        // enqueue runs the call off the main thread, so this returns at once and the loading
        // dialog stays up until onReply dismisses it.
        httpClient.newCall(request).enqueue(new StringResponseCallback(this, "utf-8"));
    }

    /** Saves pending changes (they need the SMS code), otherwise reads the profile again. */
    public void refresh() {
        if (!changed) {
            loadMore();
            return;
        }
        String code = codeInput.getText().toString().trim();
        // Codes shorter than 4 characters are refused before any request is sent; for example
        // "123" only shows the hint toast.
        if (code.length() < 4) {
            Toast.makeText(this, "请先获取并填写短信验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // All three fields go in one body, so the nickname and the WeChat number are both sent
        // even when only one of them changed.
        JSONObject body = new JSONObject();
        try {
            body.put("nickname", firstInput.getText().toString().trim());
            body.put("wx_number", secondInput.getText().toString().trim());
            body.put("msgcode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a successful save the dialog stays up, because onSuccess calls loadMore, which
        // shows it again, and onReply then dismisses it.
        loadingDialog.show();
        new UserInfoEditRequest(this).submitEdit(body.toString());
    }

    /** Marks whether the fields differ from the loaded profile and restyles the save button. */
    public void update() {
        // Only the edited text is trimmed, and the loaded values are compared as they came. For
        // example, loaded "Amy" and typed "Amy " count as unchanged, while typing "Amy" over a
        // loaded "Amy " counts as a change.
        changed = !lastFirst.trim().equals(loadedFirst) || !lastSecond.trim().equals(loadedSecond);
        saveButton.setBackgroundColor(changed ? ContextCompat.getColor(this, R.color.app_queren) : Color.parseColor("#C6C6C6"));
    }

    /** Answer of the profile request, on the main thread. */
    public void onReply(String text, String extra, int what) {
        loadingDialog.dismiss();
        try {
            JSONObject json = new JSONObject(text);
            // A body without a "data" object is handled like unparsable text: the retry view
            // appears and the fields keep their current values.
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                throw new JSONException("no data");
            }
            // Accepts both {"data":{"user":{…}}} and a flat {"data":{…}} in which data itself is
            // the user.
            JSONObject user = data.optJSONObject("user") != null ? data.optJSONObject("user") : data;
            UserSession.updateUserInfo(user.toString());
            showUser(user);
        } catch (JSONException e) {
            e.printStackTrace();
            retryView.setVisibility(View.VISIBLE);
        }
    }

    void showUser(JSONObject user) {
        if (user == null) {
            return;
        }
        inviteCodeView.setText("邀请码：" + user.optString("invite_code"));
        // The baseline for update() is set before the fields are filled, and update() at the end
        // recomputes changed against it. codeInput is cleared so that a used SMS code is not kept
        // for the next save.
        loadedFirst = user.optString("nickname");
        loadedSecond = user.optString("wx_number");
        firstInput.setText(loadedFirst);
        secondInput.setText(loadedSecond);
        phoneInput.setText(user.optString("phone"));
        codeInput.setText("");
        update();
    }

    @Override
    public void onSuccess() {
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        // Cleared before reloading, so a refresh tap during the reload reads the profile instead
        // of saving again; showUser recomputes it when the new values arrive.
        changed = false;
        loadMore();
    }

    @Override
    public void onError(String msg) {
        // The fields keep the user's edits so the save can be retried; an empty message falls back
        // to 保存失败.
        loadingDialog.dismiss();
        Toast.makeText(this, msg.length() > 0 ? msg : "保存失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick, so the handler does not touch the button after the
        // activity is gone.
        countdownHandler.removeMessages(99);
    }
}
