// Stand-in for the chat SDK's EMValueCallBack: a chat call's result with a value.
package com.easemob;

public interface EMValueCallBack<T> {

	void onSuccess(T value);

	void onError(int code, String error);
}
