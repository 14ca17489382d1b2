/*
 * OkHttp callback for Wode that reads the response body as text in the given charset. It sends the
 * activity's handler a message with what 0 and a String array of the body and an empty string. A
 * failed call sends two empty strings the same way, so each request yields one message.
 */
package com.lormemex.detail;

import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class StringResponseCallback implements Callback {
   final Wode activity;

StringResponseCallback(Wode Wode, String str) {
    this.activity = Wode;
    this.charset = str;
}
	@Override
	public void onFailure(Call call, IOException paramIOException) {
		Message msg=new Message();
		msg.what=0;
		msg.obj=new String[]{"",""};
		activity.handler.dispatchMessage(msg);
	}

	@Override
	public void onResponse(Call call, Response paramResponse)
			throws IOException {
		String str = "";
		try {
			StringBuffer localStringBuffer = new StringBuffer();
			InputStream localInputStream = paramResponse.body().byteStream();
			InputStreamReader localInputStreamReader = new InputStreamReader(
					localInputStream, this.charset);
			BufferedReader localBufferedReader = new BufferedReader(
					localInputStreamReader);
			// Lines are appended without their line breaks, so a multi-line body arrives joined
			// into one line.
			while (true) {
				String s = localBufferedReader.readLine();
				if (s == null){
					localInputStream.close();
					str = localStringBuffer.toString();
					break;
				}
				localStringBuffer.append(s);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			paramResponse.body().close();
		}
		String str2=str+"";
		Message msg=new Message();
		msg.what=0;
		msg.obj=new String[]{str2,""};
		activity.handler.dispatchMessage(msg);
	}
	
	private final String charset;
}
