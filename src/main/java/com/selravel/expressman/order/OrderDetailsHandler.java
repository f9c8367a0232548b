/*
 * Applies order detail results to OrderDetailsActivity on the handler's thread, keyed by message
 * code. Codes 1002 and 1011 show a loaded order. Codes 1008 and 1009 check a fetched timestamp and
 * then start a follow-up fetch. Codes 1012, 1013 and 1014 handle the result of an order action.
 * Each case reads activity fields (orderResult, actionResult, timestampOne, timestampTwo) that
 * must already be set when the code arrives.
 */
package com.selravel.expressman.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selravel.expressman.R;
import com.selravel.expressman.account.LoginActivity;
import com.selravel.expressman.account.PayActivity;

/**
 * ui线程消息处理
 *
 */
class OrderDetailsHandler extends Handler {
	final OrderDetailsActivity activity;
	
	OrderDetailsHandler(OrderDetailsActivity activity) {
		this.activity = activity;
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
    public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch(msg.what) {
		// 1001 only hides the loading views; no message is shown.
		case 1001:		// 请求失败
			activity.progressLayout.setVisibility(View.GONE);
			activity.progressBar.setVisibility(View.GONE);
			break;
		case 1002:
		case 1011:
			// A null orderResult runs showDataError; the progress bar is hidden afterwards in
			// every branch.
			if(activity.orderResult != null) {
				if(activity.orderResult.isSuccess()) {					// 请求成功
					activity.llTime.setVisibility(View.VISIBLE);					
					// 更新订单实体信息
					activity.orderDetail = activity.orderResult.getOrder();
					app.express.AppSettings.setCurrentOrderNo(activity.orderDetail.getOrderNo()); 
					// 显示数据
					if(activity.isOtherOrder) {					// 仅是查看别人的订单
						activity.llAutoCancel.setVisibility(View.GONE);
						// 隐藏骑士信息
						activity.rlCourierInfo.setVisibility(View.GONE);
						// 隐藏备注
						activity.llMark.setVisibility(View.GONE);
						// 展示发单人信息
						activity.rlContact.setVisibility(View.VISIBLE);
					} else {							// 可以执行相关操作
						// 如果有定时任务关闭之
						if (activity.countDownTimer != null) {
							// Any timer left from an earlier result is cancelled before the
							// countdown may be started again below.
							activity.countDownTimer.cancel();
						}
						// 隐藏下部位置的发单人信息
						activity.rlContact.setVisibility(View.GONE);
						// 显示自动取消的时间
						if(activity.orderDetail.getConfirmCountdown() != 0) {		// 开始倒计时
							// Any non-zero countdown, including a negative one, shows the row and
							// starts the timer; only zero hides it.
							activity.llAutoCancel.setVisibility(View.VISIBLE);
							activity.startAutoCancelCountdown();
						} else {
							activity.llAutoCancel.setVisibility(View.GONE);
						}
						// 显示骑士信息
						if(activity.orderDetail.getCourier() != null) {
							activity.rlCourierInfo.setVisibility(View.VISIBLE);
							// An avatar URL that is null, empty or the literal text "null" falls
							// back to the default head image; otherwise locationHelper loads the
							// URL into courierHead.
							if(activity.orderDetail.getCourier().getAvatarUrl() == null ||
									"".equals(activity.orderDetail.getCourier().getAvatarUrl()) ||
									"null".equals(activity.orderDetail.getCourier().getAvatarUrl())) {
								activity.courierHead.setImageResource(R.drawable.head_user);
							} else {
								activity.locationHelper.display(activity.courierHead, activity.orderDetail.getCourier().getAvatarUrl(), 330, -1, 2, -1);
							}
							
							// The chat and call buttons are hidden only for the empty string; a
							// null account or phone counts as present and shows its button.
							if("".equals(activity.orderDetail.getCourier().getChatAccount())) {
								activity.imChat.setVisibility(View.GONE);
							} else {
								activity.imChat.setVisibility(View.VISIBLE);
							}
							if("".equals(activity.orderDetail.getCourier().getPhone())) {
								activity.phoneCall.setVisibility(View.GONE);
							} else {
								activity.phoneCall.setVisibility(View.VISIBLE);
							}
							
							activity.nameText.setText(activity.orderDetail.getCourier().getName());
							activity.quantityText.setText("单数：" + activity.orderDetail.getCourier().getOrderCount() + "单");
							// The score is turned into text and parsed as a float, so a score that
							// prints as 4.5 gives 4.5 stars; text that is not a number throws
							// NumberFormatException.
							activity.scoreBar.setRating(Float.valueOf(activity.orderDetail.getCourier().getScore().toString()));
						} else {
							activity.rlCourierInfo.setVisibility(View.GONE);
						}
						// 显示备注
						if(activity.orderDetail.getRemark() == null || activity.orderDetail.getRemark().length() == 0) {		// 不显示备注
							activity.llMark.setVisibility(View.GONE);
						} else {
							activity.llMark.setVisibility(View.VISIBLE);
							activity.markText.setText(activity.orderDetail.getRemark());
						}
					}
					// 显示支付信息
					if(activity.orderDetail.getPayInfo() == null || activity.orderDetail.getPayInfo().getAmount() == null) {
						// Pay info shows only when both the pay info and its amount are present.
						activity.rlPayInfo.setVisibility(View.GONE);
					} else {
						activity.rlPayInfo.setVisibility(View.VISIBLE);
						activity.moneyText.setText(activity.orderDetail.getPayInfo().getAmount());
						activity.payWayText.setText(activity.orderDetail.getPayInfo().getPayWay());
					}
					activity.llAction.setVisibility(View.GONE);

					// The order type picks the status flag and the show method: 0 gives "1", 1
					// gives "2", and both 2 and 3 give "3"; any other type sets no flag.
					switch(activity.orderDetail.getOrderType()) {
					case 0:
						// 订单状态标志
						activity.orderStatusFlag = "1";
						activity.showSendOrder();
						break;
					case 1:
						// 订单状态标志
						activity.orderStatusFlag = "2";
						activity.showPickupOrder();
						break;
					case 2:
						// 订单状态标志
						activity.orderStatusFlag = "3";
						activity.showDeliveryOrder();
						break;
					case 3:
						// 订单状态标志
						activity.orderStatusFlag = "3";
						activity.showHelpOrder();						
						break;
					default:
						break;
					}
					
					// 显示自己订单操作相关按钮
					if(activity.isOtherOrder) {
						// Someone else's order only gets the right-hand button; own orders go
						// through updateActionButton, which runs after orderStatusFlag has been
						// set above.
						activity.rightButton.setVisibility(View.VISIBLE);
					} else {
						activity.updateActionButton();
					}
					
					activity.llStart.setVisibility(View.VISIBLE);
					activity.progressLayout.setVisibility(View.GONE);
				} else {										// 请求失败
					// On failure the message is toasted first; then a result that is not logged in
					// opens LoginActivity and finishes this screen.
					if(activity.orderResult.getMessage() != null) {
						activity.showToast(activity.orderResult.getMessage());
					}
					if(!activity.orderResult.isLoggedIn()) {			// 需要执行登录操作
						Intent intent = new Intent(activity, LoginActivity.class);
						activity.startActivity(intent);
						activity.finish();
					}
				}
			} else {
				activity.showDataError();
			}
			activity.progressBar.setVisibility(View.GONE);
			break;
		case 1008:
			// 1008 goes on only once timestampOne is set, then calls fetchData with pendingAction
			// and 1001, the code this handler treats as a request failure.
			if(activity.timestampOne == null) {						// 失败
				activity.showDataError();
			} else {
				activity.fetchData(activity.pendingAction, 1001);
			}
			break;
		case 1009:
			// 1009 works the same way with timestampTwo and always passes 1012, whose result is
			// handled below.
			if(activity.timestampTwo == null) {						// 失败
				activity.showDataError();
			} else {
				activity.fetchData(1012, 1001);
			}
			break;
		case 1012:
			activity.progressBar.setVisibility(View.GONE);
			if(activity.actionResult != null) {
				if(activity.actionResult.isSuccess()) {					// 操作成功
					// 1012 and 1013 differ only in the second argument to onActionDone, 1 here and
					// 0 for 1013; both set the refresh flag to 1 on success.
					activity.onActionDone(1, 1);
					app.express.AppSettings.setRefreshFlag(1);
				} else {										// 操作失败
					if(activity.actionResult.getMessage() != null) {
						activity.showToast(activity.actionResult.getMessage());
					}
					// isLoggedIn is a nullable value here; null counts as logged in, so only an
					// explicit false opens LoginActivity.
					if(activity.actionResult.isLoggedIn() != null && !activity.actionResult.isLoggedIn()) {		// token不可用
						Intent intent = new Intent(activity, LoginActivity.class);
						activity.startActivity(intent);
						activity.finish();
					}
				}
			} else {
				activity.showRequestError();
			}
			break;
		case 1013:
			activity.progressBar.setVisibility(View.GONE);
			if(activity.actionResult != null) {
				if(activity.actionResult.isSuccess()) {					// 操作成功
					activity.onActionDone(1, 0);
					app.express.AppSettings.setRefreshFlag(1);
				} else {										// 操作失败
					if(activity.actionResult.getMessage() != null) {
						activity.showToast(activity.actionResult.getMessage());
					}
					if(activity.actionResult.isLoggedIn() != null && !activity.actionResult.isLoggedIn()) {		// token不可用
						Intent intent = new Intent(activity, LoginActivity.class);
						activity.startActivity(intent);
						activity.finish();
					}
				}
			} else {
				activity.showRequestError();
			}
			break;
		case 1014:
			// 1014 leaves the progress bar as it is. On success it opens PayActivity with the
			// current orderDetail when needPay is true, and otherwise refetches the order with
			// 1002 and sets the refresh flag.
			if(activity.actionResult != null) {
				if(activity.actionResult.isSuccess()) {					// 操作成功
					if(activity.actionResult.needPay()) {				// 需要支付
						// 显示支付页面
						Intent intent = new Intent(activity, PayActivity.class);
						intent.putExtra("bean", activity.orderDetail);
						activity.startActivity(intent);
					} else {
						// 更新订单数据
						activity.fetchData(1002, 1001);
						app.express.AppSettings.setRefreshFlag(1);
					}
				} else {										// 操作失败
					if(activity.actionResult.getMessage() != null) {
						activity.showToast(activity.actionResult.getMessage());
					}
					if(activity.actionResult.isLoggedIn() != null && !activity.actionResult.isLoggedIn()) {		// token不可用
						Intent intent = new Intent(activity, LoginActivity.class);
						activity.startActivity(intent);
						activity.finish();
					}
				}
			} else {
				// A null actionResult here calls showDataError, whereas 1012 and 1013 call
				// showRequestError.
				activity.showDataError();
			}
			break;
		}
    }
}
