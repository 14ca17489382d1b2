/*
 * Lets the user set the WeChat number and QR code image shown for customer service, and writes
 * them back into the stored user profile. A gallery pick stores the chosen file path in imagePath
 * and previews it. On save, uploadImage either uploads that file with postMultipart or calls
 * saveProfile directly. handleUploadResponse turns a successful upload reply into qrcodeUrl and
 * then calls saveProfile. qrcodeUrl carries state between these steps: empty keeps the stored
 * code, the 清空 marker clears it, and any other value is the uploaded image URL.
 */
package com.lormemex.detail;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.edu.zafu.coreprogress.helper.ProgressHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.common.util.AppUtil;
import com.lormemex.banner.keshi.ConfirmDialog;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.UserInfoEditRequest;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.df.hzn.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class Kefushezhi extends AppCompatActivity  {
	/**
	 * Local file path of the picked QR code image; empty means there is nothing new to upload, so
	 * a save skips the upload.
	 */
	String imagePath = "";
	/**
	 * Value that saveProfile writes to wx_qrcode: empty leaves the stored value, 清空 writes an
	 * empty string, and anything else is the uploaded image URL.
	 */
	String qrcodeUrl = "";
	LoadingDialog loadingDialog;
	LinearLayout rootLayout;
	View contentView;
	ImageView avatarView;

	TextView nicknameView;

	View weixinBgView;

	ConfirmDialog inputDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses a generic title-bar layout; the title, back arrow and right-hand button are
		// recoloured and relabelled below, so the right-hand button becomes the save action.
		setContentView(R.layout.shoucang);
		LayoutUtil.applyImmersive(this,new View[]{findViewById(R.id.chenjin)});
		TextView shoucangTitle = (TextView) findViewById(R.id.biaoti);
		shoucangTitle.setTextColor(ContextCompat.getColor(this,R.color.fenggezhuse2));
		shoucangTitle.setText("客服设置");
		ImageView shoucangBack = (ImageView) findViewById(R.id.houtui);
		shoucangBack.setColorFilter(ContextCompat.getColor(this,R.color.fenggezhuse2));
		shoucangBack.setOnClickListener(new CustomerServiceFinishListener(this));
		TextView shoucangSave = (TextView) findViewById(R.id.gengduo);
		shoucangSave.setTextColor(ContextCompat.getColor(this,R.color.fenggezhuse2));
		shoucangSave.setText("保存");
		shoucangSave.setBackgroundColor(0);
		shoucangSave.setVisibility(View.VISIBLE);
		shoucangSave.setOnClickListener(new CustomerServiceRefreshListener(this));
		initViews();
	}
	private void initViews() {
		loadingDialog = new LoadingDialog(this);
		rootLayout = (LinearLayout)findViewById(R.id.root);
		// Inflated without a parent and then added with -1, -1, which is MATCH_PARENT for both
		// width and height, so it fills the root.
		contentView = LayoutInflater.from(this).inflate(R.layout.wode_tixian_bangding3, null);
		rootLayout.addView(contentView,-1,-1);
		avatarView = (ImageView)contentView.findViewById(R.id.img);
		weixinBgView = (View)contentView.findViewById(R.id.weixin_bj);
		nicknameView = (TextView)contentView.findViewById(R.id.weixin_nicheng);
		nicknameView.setText(UserSession.getWxNumber());
		avatarView.setOnLongClickListener(new CustomerServiceClearLongClickListener(this));
		avatarView.setOnClickListener(new CustomerServiceActionListener(this));
		weixinBgView.setOnClickListener(new CustomerServiceSubmitListener(this));
		// Shows the stored QR code, with the default background image while loading or on failure;
		// imagePath is then emptied so a save without a new pick goes straight to saveProfile.
		loadImage(UserSession.getWxQrcode(),avatarView,R.mipmap.kefu_bjtu,R.mipmap.kefu_bjtu);
		imagePath = "";
	}
	protected void onPickerAction(int action) {

	}

	/**
	 * Static, so every instance shares one client; the read timeout is only 1 second, while
	 * connect and write allow 5 seconds.
	 */
	private static final OkHttpClient httpClient = new OkHttpClient.Builder()
			.connectTimeout(5000, TimeUnit.MILLISECONDS)
			.readTimeout(1000, TimeUnit.MILLISECONDS)
			.writeTimeout(5000, TimeUnit.MILLISECONDS)
			.build();
	protected void uploadImage() {
		loadingDialog.show();
		// A URL left from an earlier upload is dropped, so only this save's upload can set
		// wx_qrcode; the 清空 marker survives so that a clear request still reaches saveProfile.
		if(!qrcodeUrl.equals("清空")) qrcodeUrl = "";
		if(imagePath.length()>0){
			String upUrl = getString(R.string.app_api) + "/v1/app/Upload/one?&timestamp="+TimeUtil.getTimestamp(2);
			// The signature query is built from the URL, timestamp included, and appended to it.
			String url2 = upUrl + ImageUrls.buildSignQuery(upUrl);//签名后追加到URL
			String  mKey="file";
			Map<String, String> parameter = new HashMap<>();
			Map<String, String> imageFiles = new HashMap<>();
			// This map is passed as the headers argument, so the token travels as an HTTP header;
			// the form-field map is empty and the single file part is named file.
			parameter.put("token", UserSession.getToken());
			imageFiles.put(mKey, imagePath);
			postMultipart(url2, parameter, new HashMap<String, String>(), imageFiles, "utf-8");
		}else{
			saveProfile();
		}
	}
	public void saveProfile(){
		JSONObject userInfo = new JSONObject();
		try {
			// Starts from the stored user object, so fields other than wx_qrcode and wx_number are
			// sent back unchanged; if there is no user object, a JSONException aborts the save
			// with a toast.
			userInfo = UserSession.loadUserJson().getJSONObject("user");
			if(qrcodeUrl.equals("清空")){
				userInfo.put("wx_qrcode","");
			}else{
				// Empty means no new image, so wx_qrcode keeps its stored value.
				if(qrcodeUrl.length()>0){
					userInfo.put("wx_qrcode",qrcodeUrl);//发送新图片
				}
			}
			userInfo.put("wx_number",nicknameView.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
			AppUtil.toast("读取资料错误");
			return;
		}

		UserInfoEditRequest http = new UserInfoEditRequest(new SaveResultListener(this));
		http.submitEdit(userInfo.toString());
	}

	/**
	 * 用Glide加载图片，带占位图、错误图和淡入效果
	 */
	public void loadImage(String imgUrl,ImageView imgView,int errorId,int defaultId){
		// Callers pass the same drawable for both arguments, so it shows while loading and on
		// failure whatever the order.
		Glide.with(this)
			.load(imgUrl)
			.apply(new RequestOptions().placeholder(errorId).error(defaultId))
			.transition(DrawableTransitionOptions.withCrossFade())
			.into(imgView);
	}

	/**
	 * 相册选取图片
	 */
	final void pickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 128 marks a gallery pick, which onActivityResult matches on.
		startActivityForResult(intent, 128);
	}
	/**
	 * 调用相机和相册后回调到这里，可以在这里获得拍照和相册后的图片路径
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// For code 129 the preview reloads from whatever imagePath already holds; the intent's
		// data is not read.
		if (requestCode == 129 && intent != null) {
			loadImage(imagePath,avatarView,R.mipmap.kefu_bjtu,R.mipmap.kefu_bjtu);  //加载图片
		}
		if (requestCode == 128) {
			if (requestCode == 128) {
				 if (intent != null) {
					 Uri uri = intent.getData();
					 // The picked content URI is resolved to a file path through the MediaStore
					 // DATA column, because postMultipart builds a File from that path.
					 String[] filePathColumn = {MediaStore.Images.Media.DATA};
					 Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
					 cursor.moveToFirst();
					 int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					 String mImagePath = cursor.getString(columnIndex);  //获取图片路径
					 cursor.close();
					 this.imagePath = mImagePath;   //保存图片路径
					 loadImage(imagePath,avatarView,R.mipmap.kefu_bjtu,R.mipmap.kefu_bjtu);  //加载图片
				}
			}
		}
	}

	public void handleUploadResponse(String message,String s,int id){
		try {
			JSONObject result = new JSONObject(message);
			// A successful reply has info.ok true, and info.message then holds the image location;
			// on failure, info.message holds the error text that is shown.
			if (!result.getJSONObject("info").getBoolean("ok")) {
				loadingDialog.dismiss();
				String apppMsg = result.getJSONObject("info").getString("message");
				AppUtil.toast(apppMsg);
			}else{
				qrcodeUrl = result.getJSONObject("info").getString("message");
				// A relative location is made absolute: for example, /img/a.png becomes the
				// app_api string followed by /img/a.png, while a value starting with http is kept
				// as is.
				if(!qrcodeUrl.startsWith("http")){
					qrcodeUrl = getString(R.string.app_api) + qrcodeUrl;
				}
				saveProfile();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed reply ends the save here, with the loading dialog dismissed.
			loadingDialog.dismiss();
			AppUtil.toast("上传图片失败");
		}
	}

	public void postMultipart(String url, Map<String, String> headers, Map<String, String> parmas, Map<String, String> fileMap, String charset) {
		new UploadProgressListener(this);
		UploadUIProgressListener uiRequestListener = new UploadUIProgressListener(this);//upload file
		//构建请求
		MultipartBody.Builder builder = new MultipartBody.Builder();
		// FORM gives the request the multipart/form-data content type.
		builder.setType(MultipartBody.FORM);
		//添加 请求头 header
		Headers headerBuild = Headers.of(headers);
		//添加请求体
		for (String key : parmas.keySet()) {
			builder.addFormDataPart(key, parmas.get(key));
		}
		//添加文件 file
		for (String filePath : fileMap.keySet()) {
			File file = new File(fileMap.get(filePath));
			builder.addFormDataPart(filePath, file.getName(), RequestBody.create(null, file));
			builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + filePath + "\";filename=\"blob\"")
					,RequestBody.create(MediaType.parse("image/png"), file));
		}

		MultipartBody multipartBody = builder.build();
		//发起请求
		Request request = new Request.Builder()
				.url(url)
				.headers(headerBuild)
				.post(ProgressHelper.addProgressRequestListener(multipartBody, uiRequestListener)) //带进度的 request
				.build();
		// Asynchronous: the reply is handled by the callback, which is constructed with the
		// charset.
		httpClient.newCall(request).enqueue(new CustomerServiceResponseCallback(this,charset));
	}

	public void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(nicknameView.getApplicationWindowToken(),0);
	}
	
	public void showInputDialog(){
		inputDialog = new ConfirmDialog(this,"", "输入微信号", "取消", "确定", "",
				new CustomerServiceCallbackListener(this));
		inputDialog.messageView.setPadding(AppUtil.dpToPx(20), AppUtil.dpToPx(20), AppUtil.dpToPx(20), AppUtil.dpToPx(20));
		inputDialog.rootView.setBackgroundDrawable(DrawableUtil.roundRect(AppUtil.dpToPx(10), -1, -1, -2));

		inputDialog.messageView.setTextColor(0xff000000);
		inputDialog.messageView.setTextSize(16f);
		// 0x77 is Gravity.FILL, which fills both horizontally and vertically.
		inputDialog.messageView.setGravity(0x77);
		inputDialog.setCancelButtonStyle(14, 0xff000000, -1, -1);
		inputDialog.setConfirmButtonStyle(14, -1, ContextCompat.getColor(getApplication(), R.color.app_queren), ContextCompat.getColor(getApplication(), R.color.app_queren));
		inputDialog.enableInput();
		inputDialog.inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		// Input is capped at 11 characters and prefilled with the number currently shown.
		inputDialog.inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		inputDialog.inputEdit.setHint("");
		inputDialog.inputEdit.setText(nicknameView.getText().toString());
		inputDialog.show();
	}
	Handler handler = new CustomerServiceHandler(this);
}
