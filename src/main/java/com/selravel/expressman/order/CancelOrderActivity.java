/*
 * Order cancellation screen. The order_type extra picks which string set labels the three reason
 * buttons, and reasonType (default 3) is the reason sent. showLoading runs performRequest on a
 * background CancelOrderLoadTask. Code 1008 fetches a server timestamp into token, and code 1002
 * builds the signed cancel URL and stores the response in cancelResult. Because 1002 signs and
 * sends token, the 1008 request has to run first; if it hasn't, the literal text "null" is
 * concatenated in its place.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

import app.api.ApiClient;
import app.api.ApiClient2;
import app.express.ApiConfig;
import app.express.ApiEndpoints;
import app.express.SignUtil;
import helper.AccessTokenHelper;
import model.CancelResult;

public class CancelOrderActivity extends BasicActivity {
  private ImageView backButton;
  private RadioGroup reasonGroup;
  private RadioButton reason1;
  private RadioButton reason2;
  private RadioButton reason3;
  private TextView submitButton;
  ProgressBar progressBar;
  String orderId;
  CancelResult cancelResult;
  /**
   * Defaults to 3, so the third reason is sent unless the reason listener changes it.
   */
  int reasonType = 3;
  private int orderType = 0;
  String token = null;
  private ApiClient2 httpHelper = null;
  private ApiClient orderApi = null;
  private AccessTokenHelper userSession = null;
  private String accessToken = null;
  Handler handler = new CancelOrderHandler(this);

  @Override
  protected void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_cancel_order);
    readIntent();
    bindViews();
    bindListeners();
  }

  private void readIntent() {
    Intent localIntent = getIntent();
    // A missing extra gives 0, which uses the first label set.
    this.orderType = localIntent.getIntExtra("order_type", 0);
    this.orderId = localIntent.getStringExtra("order_id");
  }

  private void bindListeners() {
    this.backButton.setOnClickListener(new CancelOrderCloseListener(this));
    this.reasonGroup.setOnCheckedChangeListener(new CancelOrderReasonListener(this));
    this.submitButton.setOnClickListener(new CancelOrderSubmitListener(this));
  }

  private void bindViews() {
    this.backButton = ((ImageView) findViewById(R.id.left));
    this.reasonGroup = ((RadioGroup) findViewById(R.id.radioGroup));
    this.reason1 = ((RadioButton) findViewById(R.id.chose1));
    this.reason2 = ((RadioButton) findViewById(R.id.chose2));
    this.reason3 = ((RadioButton) findViewById(R.id.chose3));
    this.submitButton = ((TextView) findViewById(R.id.submit));
    this.progressBar = ((ProgressBar) findViewById(R.id.pb));
    // Type 0 uses set 1, type 1 uses set 2, and types 2 and 3 share set 3; any other type keeps
    // the layout's own labels.
    switch (this.orderType) {
      case 0:
        this.reason1.setText(R.string.cancel_order1_1);
        this.reason2.setText(R.string.cancel_order1_2);
        this.reason3.setText(R.string.cancel_order1_3);
        break;
      case 1:
        this.reason1.setText(R.string.cancel_order2_1);
        this.reason2.setText(R.string.cancel_order2_2);
        this.reason3.setText(R.string.cancel_order2_3);
        break;
      case 2:
      case 3:
        this.reason1.setText(R.string.cancel_order3_1);
        this.reason2.setText(R.string.cancel_order3_2);
        this.reason3.setText(R.string.cancel_order3_3);
        break;
      default:
        break;
    }
    // Both API clients and the session are created here, so any request must come after bindViews.
    this.orderApi = new ApiClient(this);
    this.httpHelper = new ApiClient2(this);
    this.userSession = new AccessTokenHelper();
  }

  /**
   * Shows the spinner and starts a thread with the two message codes.
   */
  final void showLoading(int paramInt1, int paramInt2) {
    this.progressBar.setVisibility(View.VISIBLE);
    new Thread(new CancelOrderLoadTask(this, paramInt1, paramInt2)).start();
  }

  protected void performRequest(int paramInt)
    throws Exception {
    // The token is fetched again for each request, so 1002 signs the current value.
    this.accessToken = this.userSession.getAccessToken(this);
    switch (paramInt) {
      case 1002: {
        // signed over the request parameters, the server timestamp and the access token
        String str2 = "RP" + ApiEndpoints.appKey + ApiConfig.signKey + this.orderId + this.reasonType + this.token + this.accessToken;
        // Path segments in order: access_token, timestamp (the fetched token), token (the
        // signature), order_id, then reason_type; reasonType 2 ends the URL with "/reason_type/2".
        String str1 = ApiEndpoints.applyCancelOrderUrl + "/access_token/" + this.accessToken + "/timestamp/" + this.token + "/token/" + SignUtil.sign(str2) + "/order_id/" + this.orderId + "/reason_type/" + this.reasonType;
        // The call gets this activity as well as the URL, and the response is kept in
        // cancelResult.
        this.cancelResult = this.httpHelper.getStatus(str1, this);
        break;
      }
      case 1008:
        // Stores the server time in token so the next 1002 request can sign and send it.
        this.token = this.orderApi.getTimestamp(ApiConfig.timeUrl);
        break;
      // Other codes make no request and change nothing.
      default:
        break;
    }
  }
}
