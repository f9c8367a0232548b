package com.selravel.expressman.jpush;

import com.mechat.mechatlibrary.callback.OnInitCallback;

/**
 * Receives the result of the MCClient initialization started in MyApplication.onCreate; both
 * callbacks ignore the result string.
 */
class InitCallback implements OnInitCallback {

	final MyApplication application;

	InitCallback(MyApplication application) {
		this.application = application;
	}

	@Override
	public void onSuccess(String obj) {

	}

	@Override
	public void onFailed(String obj) {

	}

}
