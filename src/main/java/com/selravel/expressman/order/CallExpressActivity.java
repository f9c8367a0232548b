/*
 * Lists express companies in a one-column XListView. onCreate binds the views and the API client,
 * shows the progress layout, and starts CallExpressLoadTask on a background thread. The handler,
 * refresh listener and load task share the items list, result and adapter through package-visible
 * fields.
 */
package com.selravel.expressman.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selravel.expressman.R;
import com.selravel.expressman.adapter.order.SendExpressAdapter;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.XListView;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient2;
import helper.AccessTokenHelper;
import model.ExpressCompany;
import model.ExpressListResult;

public class CallExpressActivity extends BasicActivity {
  private ImageView backButton;
  XListView listView;
  RelativeLayout emptyLayout;
  LinearLayout progressLayout;
  String extra;
  List<ExpressCompany> items;
  ExpressListResult result;
  SendExpressAdapter adapter;
  ApiClient2 httpHelper;
  /**
   * Created at construction, unlike httpHelper, which exists only after bindViews.
   */
  AccessTokenHelper userSession = new AccessTokenHelper();
  Handler handler = new CallExpressHandler(this);

  @Override
  protected void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_call_express);
    bindViews();
    // Runs after bindViews, because it toggles progressLayout and emptyLayout and the task needs
    // the client that bindViews creates.
    loadData();
    bindListeners();
  }

  private void bindViews() {
    this.backButton = ((ImageView) findViewById(R.id.left));
    this.listView = ((XListView) findViewById(R.id.xlv));
    this.emptyLayout = ((RelativeLayout) findViewById(R.id.no_order));
    this.progressLayout = ((LinearLayout) findViewById(R.id.progress));
    this.listView.setColumnNumberV(1);
    this.listView.init();
    // Load-more is off from the start, so the list offers only pull-to-refresh.
    this.listView.setPullLoadEnable(false);
    this.items = new ArrayList<>();
    // The adapter wraps the same items list that later loads fill.
    this.adapter = new SendExpressAdapter(this, this.items);
    this.listView.setAdapter(this.adapter);
    this.httpHelper = new ApiClient2(this);
  }

  private void loadData() {
    // The empty layout is hidden while loading so it never shows together with the progress
    // layout.
    this.progressLayout.setVisibility(View.VISIBLE);
    this.emptyLayout.setVisibility(View.GONE);
    new Thread(new CallExpressLoadTask(this)).start();
  }

  private void bindListeners() {
    this.backButton.setOnClickListener(new CallExpressCloseListener(this));
    this.listView.setXListViewListener(new CallExpressRefreshListener(this));
  }
}
