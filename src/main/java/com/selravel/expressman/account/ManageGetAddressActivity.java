/*
 * Screen for the user's saved addresses, with dialogs to add, edit, delete and set or clear the
 * default address. onResume reloads the whole list with request 1002 each time the screen comes
 * forward. The dialogs record the user's choice in pendingAction (2007 add, 2008 edit) or
 * dialogAction (2004 delete, 2005 set default, 2006 clear default), and loadRemote later reads
 * those fields to build the URL for requests 1011 and 1012. startLoad runs each request on a new
 * thread, and the responses go into addressInfo or addressResult.
 */
package com.selravel.expressman.account;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.XListView;

import app.api.ApiClient;
import helper.AccessTokenHelper;
import app.express.ApiConfig;
import app.express.AppSettings;
import app.express.LoadingHelper;
import model.AddressItem;
import model.AddressList;
import model.BalancePayOrder;
import app.ui.adapter.AddressAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class ManageGetAddressActivity extends BasicActivity
{

  private ImageView backButton = null;
  
  private TextView addButton = null;
  
  XListView addressList = null;
  
  AddressList addressInfo = null;
  
  private ApiClient api = null;
  
  private AccessTokenHelper prefs = null;
  
  ProgressBar progressBar = null;
  
  AddressAdapter addressAdapter = null;
  
  /**
   * Response of the add, edit, delete and default requests.
   */
  BalancePayOrder addressResult = null;
  
  /**
   * Form values posted as the body of request 1011.
   */
  List<NameValuePair> requestParams = null;
  
  /**
   * 2007 or 2008, set by showEditDialog and read by loadRemote case 1011.
   */
  int pendingAction = 0;//定义地址操作
  /**
   * 2004, 2005 or 2006, set by showConfirmDialog and read by loadRemote case 1012.
   */
  int dialogAction = 0;//定义地址操作
  
  /**
   * attrValue and listId are appended to the delete and default URLs.
   */
  String attrValue = null;
  
  String listId = null;
  
  List<AddressItem> addresses = null;
  List<AddressItem> defaultAddresses = null;
  
  /**
   * Taken from the actFlag extra; only the value 1 is also stored globally.
   */
  int flag = 0;
  
/*===========================================================分割线=============================================================*/
  
  @SuppressLint("HandlerLeak") Handler handler = new ManageAddressHandler(this);
  
/*===========================================================分割线=============================================================*/
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_manage_get_address);
    
    readFlag();
    
    // Must run before bindListeners, which uses the views found here.
    bindViews();
    
    bindListeners();
  }
  
/*===========================================================分割线=============================================================*/
  
  private void readFlag()
  {
	  // A missing extra gives 0.
	  flag = getIntent().getIntExtra("actFlag", 0);
	  // Any value other than 1 leaves the global setting unchanged.
	  if(flag == 1)
	  {
		  AppSettings.setActFlag(flag);
	  }
  }
  
/*===========================================================分割线=============================================================*/
  
  private void bindListeners()
  {
    backButton.setOnClickListener(new CloseActivityListener(this));
    
    addButton.setOnClickListener(new AddAddressClickListener(this));
    
    addressList.setXListViewListener(new ListRefreshListener(this));
    
    addressList.setOnItemClickListener(new AddressItemClickListener(this));
  }
  
/*===========================================================分割线=============================================================*/
  
  private void bindViews()
  {
    backButton = (ImageView) findViewById(R.id.left);
    
    addButton = (TextView) findViewById(R.id.right);
    
    addressList = (XListView) findViewById(R.id.lv);
    addressList.setColumnNumberV(1);
    addressList.initLayout();
    // Loading more pages is turned off because the 1002 URL carries no page number and returns the
    // whole list.
    addressList.setPullLoadEnable(false);
    
    progressBar = (ProgressBar) findViewById(R.id.pb);
    
    api = new ApiClient(this);
    prefs = new AccessTokenHelper();
    
    addresses = new ArrayList<AddressItem>();
    addressAdapter = new AddressAdapter(this, addresses);
    addressList.setAdapter(addressAdapter);
  }
  
/*===========================================================分割线=============================================================*/
  
  void startLoad(int what, int showMsg)
  {
    // This screen opens its loading dialog with the application context.
    LoadingHelper.showLoading(getApplicationContext());
    
    new Thread(new BackgroundTaskRunnable2(this, what, showMsg)).start();
  }
  
/*===========================================================分割线=============================================================*/
  
  final void loadRemote(int what) throws Exception
  {
    String accessToken = prefs.getAccessToken(this);
    
    switch (what)
    {
      case 1002:
        String defaultAddressListUrl = ApiConfig.defaultAddressListUrl + "/access_token/" + accessToken;
        addressInfo = api.getAddressList(defaultAddressListUrl);
        break;
      case 1011:
    	  // If pendingAction is neither 2007 nor 2008, no request is sent and addressResult keeps
    	  // its old value.
    	  if(pendingAction == 2007)
    	  {
    		  String addAddressUrl = ApiConfig.addDefaultAddressUrl + "/access_token/" + accessToken;
    	      addressResult = api.postAction(addAddressUrl, requestParams);
    	  }
    	  if(pendingAction == 2008)
    	  {
    		  String updateAddressUrl = ApiConfig.editDefaultAddressUrl + "/access_token/" + accessToken;
    	      addressResult = api.postAction(updateAddressUrl, requestParams);
    	  }
        break;
      case 1012:
        // A dialogAction outside 2004 to 2006 sends no request.
        switch (dialogAction)
        {
          case 2004:
        	  String delAddressUrl = ApiConfig.deleteDefaultAddressUrl + "/access_token/" + accessToken + "/listid/"+listId+"/attr/"+attrValue;
        	  addressResult = api.getSimpleResult(delAddressUrl);
          break;
        // Setting and clearing the default send the same URL, built from listId and attrValue.
        case 2005:
        case 2006:
        	String dafaultAddressUrl = ApiConfig.setDefaultAddressUrl + "/access_token/" + accessToken + "/listid/"+listId+"/attr/"+attrValue;
        	addressResult = api.getSimpleResult(dafaultAddressUrl);
          break;
      }
      break;
    }
  }
  
/*===========================================================分割线=============================================================*/

  public void showEditDialog(int what, AddressItem item)
  {
	  // Stored before the dialog opens so that the load started on submit picks the add or edit
	  // URL.
	  pendingAction=what;
	  Dialog addAddressDialog = new Dialog(ManageGetAddressActivity.this, R.style.myDialogStyle);
	      // The dialog can't be cancelled, so only its two buttons close it.
	      addAddressDialog.setCancelable(false);
	      addAddressDialog.show();
	      addAddressDialog.getWindow().setContentView(R.layout.mydialog_edit);
	      
	      TextView tView0 = (TextView)addAddressDialog.getWindow().findViewById(R.id.md_tv0);
	      TextView tView2 = (TextView)addAddressDialog.getWindow().findViewById(R.id.md_tv2);
	      TextView tView3 = (TextView)addAddressDialog.getWindow().findViewById(R.id.md_tv3);
	      EditText ed00 = (EditText)addAddressDialog.getWindow().findViewById(R.id.md_et00);
	      EditText ed10 = (EditText)addAddressDialog.getWindow().findViewById(R.id.md_et10);
	      EditText ed20 = (EditText)addAddressDialog.getWindow().findViewById(R.id.md_et20);
	      
	      if(pendingAction == 2007)
	      {
	        tView0.setText("添加地址");
	        tView3.setText("提交");
	      }
	      if(pendingAction == 2008)
	      {
	        tView0.setText("修改地址");
	        tView3.setText("确认修改");
	        
	        // The fields are pre-filled from item only for 2008; add mode does not read item.
	        ed00.setText(item.getName());//设置名称内容
	        ed10.setText(item.getPhone());//设置电话内容
	        ed20.setText(item.getAddress());//设置地址内容
	      }
	      tView2.setText("取消");
	      
	      tView2.setOnClickListener(new DismissDialogListener(this, addAddressDialog));
	      tView3.setOnClickListener(new AddAddressSubmitListener(this, ed00, ed10, ed20, item, addAddressDialog));
  }
  
/*===========================================================分割线=============================================================*/
  
  public void showConfirmDialog(int what, AddressItem item)
  {
    Dialog dialog = new Dialog(ManageGetAddressActivity.this, R.style.myDialogStyle);
    dialog.show();
    dialog.getWindow().setContentView(R.layout.mydialog_two);
    
    TextView title = (TextView) dialog.getWindow().findViewById(R.id.md_tv0);
    TextView msg = (TextView) dialog.getWindow().findViewById(R.id.md_tv1);
    TextView leftButton = (TextView) dialog.getWindow().findViewById(R.id.md_tv2);
    TextView rightButton = (TextView) dialog.getWindow().findViewById(R.id.md_tv3);
    
    // Stored here so that loadRemote case 1012 picks the matching URL after the user confirms.
    dialogAction = what;
    
    switch(dialogAction)
    {
      case 2004:
        title.setText("确定删除此地址？");
      msg.setText("\n删除之后将无法恢复，请确认删除。");
      leftButton.setText("不删除");
      rightButton.setText("确定删除");
      break;
    case 2005:
      title.setText("修改默认设置？");
      msg.setText("\n确定将此地址信息设置为默认地址？");
      leftButton.setText("不修改");
      rightButton.setText("确定修改");
      break;
    case 2006:
      title.setText("取消默认设置？");
      msg.setText("\n确定取消默认此地址信息？");
      leftButton.setText("不取消");
      rightButton.setText("确定取消");
      break;
    }
    
    leftButton.setOnClickListener(new CancelDialogListener(this, dialog));
    rightButton.setOnClickListener(new ConfirmActionListener(this, item, dialog));
  }
  
/*===========================================================分割线=============================================================*/
  
  @Override
  public void onResume()
  {
	// The list is reloaded on every resume, so changes made while the screen was hidden show up.
	progressBar.setVisibility(View.VISIBLE);
    startLoad(1002,1001);
    
    super.onResume();
  }

}
