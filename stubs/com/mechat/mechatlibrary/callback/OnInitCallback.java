// Stand-in for the customer-service SDK's OnInitCallback: the result of starting the service.
package com.mechat.mechatlibrary.callback;

public interface OnInitCallback {

	void onSuccess(String response);

	void onFailed(String response);
}
