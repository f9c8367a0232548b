/*
 * Keeps the comment counter on the assessment screen in step with the comment box after each edit,
 * showing how many of 140 characters remain, or a toast once the text passes 140.
 */
package com.selravel.expressman.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

/** 监听评论内容的变化 */
class AssessCommentWatcher implements TextWatcher {
	
	final AssessActivity activity;
	
	AssessCommentWatcher(AssessActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	
	@Override
	public void afterTextChanged(Editable arg0) {
		// Length is read from the activity's input field, not from the Editable passed in; with
		// 100 characters typed the hint shows 140 - 100 = 40 left.
		if (activity.commentInput.length() > 0) {
			if (activity.commentInput.length() > 140) {
				Toast.makeText(activity, "您输入的字数已达到上限！", Toast.LENGTH_SHORT).show();
			} else {
				activity.countHint.setVisibility(View.VISIBLE);
				activity.countHint.setText("还可以输入：" + (140 - activity.commentInput.getText().toString().length()) + "字");
			}
		} else {
			activity.countHint.setText("您可以输入：140字");
		}
	}
	
}
