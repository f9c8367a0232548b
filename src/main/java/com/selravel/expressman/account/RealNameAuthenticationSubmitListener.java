/*
 * Validates the real-name form and sends it: name, then ID card, then school selection, stopping
 * at the first failure with a toast.
 */
package com.selravel.expressman.account;

import android.view.View;

/**
 * 提交监听器
 */
class RealNameAuthenticationSubmitListener implements View.OnClickListener {
	final RealNameAuthenticationActivity activity;
	
	/**
	 * 构造器
	 */
	RealNameAuthenticationSubmitListener(
		final RealNameAuthenticationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		// realName is stored on the activity before validation, so it holds the trimmed text even
		// when a later check fails.
		this.activity.realName = this.activity.nameEdit.getText().toString()
			.trim();
		if (this.activity.realName == null
			|| this.activity.realName.length() == 0) {
			this.activity.showToast("请输入姓名！");
			return;
		}
		this.activity.idCard = this.activity.idCardEdit.getText().toString()
			.trim();
		if (this.activity.idCard == null || this.activity.idCard.length() == 0) {
			this.activity.showToast("请填写身份证号");
		} else {
			// Length is checked before content; a 17-character ID gets the 18-digit toast and
			// checkIdCard is not called.
			if (this.activity.idCard.length() != 18) {
				this.activity.showToast("请填写18位身份证号");
			} else {
				// 返回空串表示身份证号校验通过，否则为错误提示
				final String valid = this.activity.util
					.checkIdCard(this.activity.idCard);
				if ("".equals(valid)) {
					// A null sessionId blocks submission with the school prompt, even after the ID
					// card has passed.
					if (this.activity.sessionId == null) {
						this.activity.showToast("请选择学校");
					} else {
						this.activity.requestData(1002, 1001); // 请求提交数据
					}
				} else {
					this.activity.showToast(valid);
				}
				
			}
		}
	}
	
}
