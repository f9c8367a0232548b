/*
 * Before submitting, checks that every picture has an upload result and every text entry has note
 * text, toasting whichever part is missing, and calls submit only when both hold.
 */
package com.selravel.expressman.order;

import android.view.View;

/**
 * 提交按钮监听器
 * 
 */
class LookThroughSubmitListener implements View.OnClickListener {
	final LookThroughActivity activity;
	
	LookThroughSubmitListener(LookThroughActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		int count1 = 0;
		int count2 = 0;
		// 判断图片是否全部上传
		for(int i = 0; i < activity.pictures.size(); i++) {
			if(activity.pictures.get(i).getUploadResult() != null) {
				count1++;
			} else {
				break;
			}
		}
		// 判断备注是否全部输入
		for(int i = 0; i < activity.texts.size(); i++) {
			if(activity.texts.get(i).getNoteText() != null) {
				count2++;
			} else {
				break;
			}
		}
		
		if(count1 != activity.pictures.size()) {			// 图片未上传完
			activity.showToast("您还有图片未上传.");
		} else {
			if(count2 != activity.texts.size()) {			// 备注未填写完
				activity.showToast("您还有备注未填写.");
			} else {
				activity.submit();
			}
		}
	}
}
