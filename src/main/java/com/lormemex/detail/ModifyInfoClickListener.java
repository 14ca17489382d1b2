/*
 * Checks Wodetixian's binding form with setSubmitBindEnabled. If the form passes, it shows the
 * progress helper and sends the name, account and code through
 * UserInfoEditRequest.bindAlipayAccount, and ModifyCallback handles the reply.
 */
package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsq.net.goods.UserInfoEditRequest;

/** 提交修改信息的点击。 */
class ModifyInfoClickListener implements View.OnClickListener {
    final Wodetixian activity;

ModifyInfoClickListener(Wodetixian Wodetixian) {
    this.activity = Wodetixian;
}

	@Override
	public void onClick(View v) {
		boolean fv = activity.setSubmitBindEnabled();
		if (fv) {
			activity.helper.show();
			UserInfoEditRequest imei = new UserInfoEditRequest(new ModifyCallback(this));
			// The assignment inside the argument list also stores the sent code in 累计验证码, which
			// ThirdModifyWatcher compares against.
			imei.bindAlipayAccount(activity.xingming.getText().toString(), activity.zhifubaohao.getText().toString(), activity.累计验证码 = activity.yanzhengma.getText().toString());
		}
	}
}
