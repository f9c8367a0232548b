package api;

import android.app.Activity;
import android.content.Context;

import app.api.ApiClient2;
import model.OrderResult;

/**
 * The order requests of ApiClient2, and the pending-order look-up the tab bar makes at start.
 */
public class OrderApiClient extends ApiClient2 {

	public OrderApiClient(Activity activity) {
		super(activity);
	}

	/** The user's pending order; null without network. */
	public OrderResult fetchOrder(String url, Context context) throws Exception {
		return getOrderResult(url, context);
	}
}
