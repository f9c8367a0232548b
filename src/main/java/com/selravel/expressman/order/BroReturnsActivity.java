/*
 * Shows invite income records in a one-column XListView under an inflated header. onCreate binds
 * views and creates the API client and session, then starts a load with codes 1002 and 1001 on a
 * background BroReturnsLoadTask. fetchPage builds the income URL from the access token and the
 * current page and stores the response in result. Fields such as page, result, returnItems,
 * countdown and amount are package-visible so the handler and listener classes can share them.
 */
package com.selravel.expressman.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.adapter.order.BroReturnsAdapter;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.XListView;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient2;
import app.express.ApiEndpoints;
import helper.AccessTokenHelper;
import helper.ConfigHelper;
import model.ProfitRecord;
import model.ReturnsResult;

public class BroReturnsActivity extends BasicActivity {
  private ImageView backButton;
  XListView listView;
  ProgressBar progressBar;
  ImageView emptyView;
  TextView headerText1;
  TextView headerText2;
  private RelativeLayout headerLayout;
  ReturnsResult result;
  List<ProfitRecord> returnItems;
  List<ProfitRecord> extraItems;
  BroReturnsAdapter adapter;
  private ApiClient2 httpHelper;
  private AccessTokenHelper userSession;
  private String accessToken;
  /**
   * 1-based page number appended to the request URL.
   */
  int page = 1;
  ConfigHelper countdown = null;
  float amount = 0.0F;
  String recruitUrl = "http://recruit.example/kdtwo/recruit_first";
  @SuppressLint({"HandlerLeak"})
  Handler handler = new BroReturnsHandler(this);

  @Override
  protected void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_broreturns);
    bindViews();
    // Must follow bindViews, because startLoad shows progressBar and the fetch uses the client and
    // session that bindViews creates.
    startLoad(1002, 1001);
    bindListeners();
  }

  private void bindViews() {
    this.backButton = ((ImageView) findViewById(R.id.left));
    this.listView = ((XListView) findViewById(R.id.lv));
    this.progressBar = ((ProgressBar) findViewById(R.id.pb));
    this.emptyView = ((ImageView) findViewById(R.id.no_item));
    this.listView.setColumnNumberV(1);
    this.listView.init();
    // Load-more starts off and the list begins as a single column.
    this.listView.setPullLoadEnable(false);
    View localView = getLayoutInflater().inflate(R.layout.broreturns_head, null);
    this.headerText1 = ((TextView) localView.findViewById(R.id.tv1));
    this.headerText2 = ((TextView) localView.findViewById(R.id.tv4));
    this.headerLayout = ((RelativeLayout) localView.findViewById(R.id.rl1));
    this.listView.addHeadView(localView);
    this.emptyView.setVisibility(View.GONE);
    // The second header text starts hidden.
    this.headerText2.setVisibility(View.GONE);
    this.returnItems = new ArrayList<>();
    // The adapter is given returnItems itself, so changes to that list show up after a data-set
    // notification.
    this.adapter = new BroReturnsAdapter(this, this.returnItems);
    this.listView.setAdapter(this.adapter);
    this.httpHelper = new ApiClient2(this);
    this.userSession = new AccessTokenHelper();
  }

  /**
   * Shows the spinner, then hands both message codes to a new thread running BroReturnsLoadTask.
   */
  final void startLoad(int paramInt1, int paramInt2) {
    this.progressBar.setVisibility(View.VISIBLE);
    new Thread(new BroReturnsLoadTask(this, paramInt1, paramInt2)).start();
  }

  protected void fetchPage(int paramInt)
    throws Exception {
    // The token is read again on every fetch rather than cached once.
    this.accessToken = this.userSession.getAccessToken(this);
    switch (paramInt) {
      case 1002:
      case 1011: {
        // Codes 1002 and 1011 share this URL; for page 2 the tail is "/access_token/" + token +
        // "/page/2".
        String str = ApiEndpoints.inviteInComeInfoUrl + "/access_token/" + this.accessToken + "/page/" + this.page;
        this.result = this.httpHelper.getIncomeList(str);
        break;
      }
      // Any other code leaves result unchanged.
      default:
        break;
    }
  }

  private void bindListeners() {
    this.backButton.setOnClickListener(new BroReturnsCloseListener(this));
    this.headerLayout.setOnClickListener(new BroReturnsWebListener(this));
    // Pull gestures on the list go to BroReturnsRefreshListener.
    this.listView.setXListViewListener(new BroReturnsRefreshListener(this));
  }
}
