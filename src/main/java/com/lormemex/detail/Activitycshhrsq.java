/*
 * City-partner application form. onCreate inflates the form layout into the page and wires the
 * back and submit listeners. submitApplication builds a URL-encoded form body from the three
 * inputs, appends a timestamp, shows the loading dialog and posts with the session token as a
 * header. onResult hides the dialog and shows the server's msg as success when code is 0, and as
 * an error otherwise. When parsing fails, it shows the raw body or a fallback text instead.
 * Request id 1 ties the submission to its result.
 */
package com.lormemex.detail;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

//申请城市合伙人
public class Activitycshhrsq extends okActivity implements HttpCallback{
    LoadingDialog loadingDialog;
    EditText questionInput;
    EditText phoneInput;
    EditText nameInput;
    View formView;
    View submitButton;



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingdong_list);
        TextView textView = findViewById(R.id.text);
        AppUtils.reserveText(textView,"BigYoungBoldGB.TTF");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        StatusBarHelper.setImmersive(this, new View[]{findViewById(R.id.chenjin)});
        textView.setText("城市合伙人申请");
        formView = LayoutInflater.from(this).inflate(R.layout.activity_feedback, null);
        LinearLayout ri = findViewById(R.id.rizhi);
        // -1, -1 mean MATCH_PARENT for width and height, so the form fills the rizhi container.
        ri.addView(formView,-1,-1);
        findViewById(R.id.houtui).setOnClickListener(new CshhrsqBackListener (this));
        questionInput = formView.findViewById(R.id.et_question);
        phoneInput = formView.findViewById(R.id.et_phone);
        nameInput = formView.findViewById(R.id.et_name);
        submitButton = formView.findViewById(R.id.tv_ten);
        loadingDialog = new LoadingDialog(this);
        submitButton.setOnClickListener(new SaveInfoClickListener(this));
    }

    public void submitApplication(){
        String[] headKeys = {"token"};
        String[] headVlues = {UserSession.getToken()};
        // Each user field is URL-encoded so that an '&' or '=' typed by the user cannot split the
        // body; for example, a name "A&B" is sent as "A%26B".
        String data =
                "cat_id=2&content=" +
                        encodeField(questionInput.getText().toString()) +
                        "&data_type=JSON&phone=" +
                        encodeField(phoneInput.getText().toString()) +
                        "&linkman=" +
                        encodeField(nameInput.getText().toString()) +
                        "&sign_type=mkyx.sign&token=YOUR_API_TOKEN&version=V1";
        // The timestamp goes last, after all fixed and user fields.
        data = data + "&timestamp=" + TimeUtil.getTimestamp(2);
        loadingDialog.showLoading();
        sendRequest(1, "http://api.shop.example/app.php?c=Message&a=online", data.getBytes(), headKeys, headVlues, "utf-8", 10000, "POST", true, "");
    }

    /**
     * UTF-8 is a charset every Java runtime must support, so the branch that returns the text
     * unencoded is not expected to run.
     */
    private static String encodeField(String value) {
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * The request object is not kept. It receives this activity as its callback, so the response
     * is expected in onResult under the same requestId.
     */
    public void sendRequest(int requestId, String url, byte[] data, String[] headerKeys, String[] headerKeys2, String encoding, int connectTimeout, String method, boolean async, String timestamp) {
        new HttpRequest(requestId, url, data, headerKeys, headerKeys2, encoding, connectTimeout, this, method, async, timestamp, new int[0]);
    }

    @Override
    public void onResult(String filePath, String s1, int requestId) {
        // Only id 1, the submission, is handled; for any other id the loading dialog is left as it
        // is.
        if(requestId==1) {
            // 回调逻辑
            loadingDialog.hideLoading();
            // A body that is not JSON or lacks code or msg lands in the catch. A non-empty raw
            // body is then shown as the error, and an empty one shows a connection-failure
            // message.
            try {
                JSONObject json = new JSONObject(filePath);
                int code = json.getInt("code");
                if (code == 0) {
                    String data = json.getString("msg");
                    AppUtil.showSuccess(data);
                } else {
                    String data = json.getString("msg");
                    AppUtil.showError(data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (filePath.length() > 0) {
                    AppUtil.showError(filePath);
                } else {
                    AppUtil.showError("连接服务器失败");
                }
            }
        }
    }

    @Override
    public void onBytesResult(byte[] bytes, String s, int i) {

    }
}
