/*
 * Turns worker results on WebOffcialOrderDetailActivity into UI changes on the handler's thread.
 * Message 1002 renders orderInfo: it loads the order's page, shows the price and sets the action
 * button's text and colour by state. Other codes drive request chains: 1008 leads to 1011, a
 * successful 1011 or 1012 reloads details with 1002, and 1001 reports failure. The worker must set
 * orderInfo, orderResult or timestamp before posting, because they are read here when the message
 * arrives.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selravel.expressman.R;
import com.selravel.expressman.account.LoginActivity;
import app.express.AppSettings;

class OrderDetailHandler extends Handler {
	final WebOffcialOrderDetailActivity activity;

	OrderDetailHandler(WebOffcialOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// ---------------------------------订单详情处理情形---------------------------------
		// 对于成功的情形更新控件内容
		if (msg.what == 1002) {
			// Both bars are hidden first; bottomLayout is shown again only when the order has a
			// state, so a failed or stateless response leaves no action button.
			activity.loadingBar.setVisibility(View.GONE);
			activity.bottomLayout.setVisibility(View.GONE);
			if (activity.orderInfo != null) {
				if (activity.orderInfo.isSuccess()) {
					activity.url = activity.orderInfo.getUrl();
					activity.loadWebPage();
					activity.priceView.setText("￥"
							+ activity.orderInfo.getPrice());
					// An empty state keeps the bar hidden; any other value must parse as an
					// integer or Integer.valueOf throws here.
					if ("".equals(activity.orderInfo.getOrderState())) {
						activity.bottomLayout.setVisibility(View.GONE);
					} else {
						switch (Integer.valueOf(activity.orderInfo.getOrderState())) {
						// States -2, 4 and 5 grey the button and show the server's state text. -1
						// and 0 use fixed labels. State 3 also offers audit dialog 0 while the
						// screen is active.
						case -2:
							activity.callView.setText(activity.orderInfo.getStateText());
							activity.goLayout.setBackgroundColor(activity
									.getResources().getColor(R.color.grey));
							break;
						case -1:
							activity.callView.setText("立即抢单");
							break;
						case 0:
							activity.callView.setText("去审核");
							break;
						case 1:
							activity.callView.setText(activity.orderInfo.getStateText());
							break;
						case 3:
							activity.callView.setText(activity.orderInfo.getStateText());
							// active is cleared by the close and contact listeners, so this dialog
							// is skipped once the user has left through them.
							if (activity.active) {
								activity.showAuditDialog(0);
							}
							break;
						case 4:
							activity.callView.setText(activity.orderInfo.getStateText());
							activity.goLayout.setBackgroundColor(activity
									.getResources().getColor(R.color.grey));
							break;
						case 5:
							activity.callView.setText(activity.orderInfo.getStateText());
							activity.goLayout.setBackgroundColor(activity
									.getResources().getColor(R.color.grey));
							break;
						default:
							activity.callView.setText(activity.orderInfo.getStateText());
							break;
						}
						activity.bottomLayout.setVisibility(View.VISIBLE);
					}
				} else {
					activity.bottomLayout.setVisibility(View.GONE);
					if (activity.orderInfo.getMessage() != null) {
						activity.showToast(activity.orderInfo.getMessage());
					}
					// An invalid login opens LoginActivity and finishes this screen after any
					// message toast.
					if (!activity.orderInfo.isLoginValid()) {
						Intent loginIntent = new Intent(activity, LoginActivity.class);
						activity.startActivity(loginIntent);
						activity.finish();
					}
				}
			} else {
				activity.bottomLayout.setVisibility(View.GONE);
				activity.onEmptyResponse();
			}
		} else {
			switch (msg.what) {
			// 请求成功处理
			case 1011:
				// On a successful order action the new order id is stored, the refresh flag is set
				// to 1 and details are reloaded through 1002.
				activity.loadingBar.setVisibility(View.GONE);
				if (activity.orderResult != null) {
					if (activity.orderResult.isSuccess()) {
						activity.orderId = activity.orderResult.getOrderId();
						AppSettings.setRefreshFlag(1);
						activity.startRequest(1002, 1001);
					} else {
						// getLoginValid can be null, which is treated as unknown rather than
						// logged out.
						if (activity.orderResult.getLoginValid() != null && !activity.orderResult.getLoginValid()) {
							Intent actIntent = new Intent(activity, LoginActivity.class);
							activity.startActivity(actIntent);
						} else {
							if (activity.orderResult.getStatus() != null) {
								// Status -3 also reloads details. -4 shows audit dialog 1 and -5
								// the busy dialog, both only while active. A non-numeric status
								// throws NumberFormatException.
								switch (Integer.parseInt(activity.orderResult.getStatus())) {
								case -3:
									AppSettings.setRefreshFlag(1);
									activity.startRequest(1002, 1001);
									break;
								case -4:
									if (activity.active) {
										activity.showAuditDialog(1);
									}
									break;
								case -5:
									if (activity.active) {
										activity.showBusyDialog();
									}
									break;
								default:
									break;
								}
							}
						}
					}
				} else {
					activity.onEmptyResponse();
				}
				break;
			case 1008:
				// 1008 is a first step: with no timestamp the chain stops with onRequestFailed,
				// otherwise it continues with 1011.
				if (activity.timestamp == null) {
					activity.onRequestFailed();
				} else {
					activity.startRequest(1011, 1001);
				}
				break;
			// -----------------------------手动请求订单状态处理情形-----------------------------
			case 1012:
				// A successful manual status request reloads details through 1002; a failure with
				// a valid or unknown login changes nothing.
				if (activity.orderResult != null) {
					if (activity.orderResult.isSuccess()) {
						activity.startRequest(1002, 1001);
					} else {
						if (activity.orderResult.getLoginValid() != null && !activity.orderResult.getLoginValid()) {
							Intent actIntent = new Intent(activity, LoginActivity.class);
							activity.startActivity(actIntent);
						}
					}
				} else {
					activity.onEmptyResponse();
				}
				break;
			// ---------------------------------请求失败处理情形---------------------------------
			case 1001:
				// 1001 is what the worker tasks post when handleRequest throws.
				activity.loadingBar.setVisibility(View.GONE);
				activity.onRequestFailed();
				break;
			default:
				break;
			}
		}
	}
}
