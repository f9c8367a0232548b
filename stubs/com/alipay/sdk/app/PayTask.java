// Stand-in for the Alipay SDK's PayTask: every payment comes back unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * There is no Alipay app or service here, so every payment comes back unpaid (resultStatus 4000).
 * Only a test may set another answer (setNextResult).
 */
public class PayTask {

	public static final String NOT_PAID = "resultStatus={4000};memo={未支付};result={}";

	private static String nextResult;

	public PayTask(Activity activity) {
	}

	/** For tests only: the answer to the next payment, in the same "resultStatus={..};memo={..};result={..}" form. */
	public static synchronized void setNextResult(String result) {
		nextResult = result;
	}

	/** Pays an order; returns the result string. */
	public String pay(String orderInfo) {
		synchronized (PayTask.class) {
			String result = nextResult == null ? NOT_PAID : nextResult;
			nextResult = null;
			return result;
		}
	}
}
