/*
 * Builds the send-express screen. It looks up its views and creates the API clients, then hands
 * two task codes to SendExpressLoadThread on a new thread; the listener classes and
 * SendExpressHandler each receive this activity. requestData re-reads the credentials, then, by
 * task code, fetches a timestamp, loads order options into order, or posts the order and keeps the
 * reply in submitResult. Tasks 1002 and 1012 sign over timestamp, so a timestamp fetch has to
 * finish before either runs. showPicker reuses one list dialog for three choices, and
 * onActivityResult applies a picked address.
 */
package com.selravel.expressman.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.adapter.order.LogisticsListAdapter;
import com.selravel.expressman.adapter.order.SchoolListAdapter;
import com.selravel.expressman.adapter.order.StringListAdapter;
import com.selravel.expressman.myactivity.BasicActivity;

import app.api.ApiClient;
import app.api.ApiClient2;
import model.AddressItem;
import entity.SubmitResult;
import model.OrderInfo;
import entity.PickupTimeGroup;
import helper.AccessTokenHelper;
import app.express.ApiConfig;
import app.express.ApiEndpoints;
import app.express.LoadingHelper;
import app.express.SignUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 发快递主界面
 */
public class SendExpressActivity extends BasicActivity {
	
	private ImageView leftButton, rightButton;
	private TextView callButton;
	
	RelativeLayout topLayout = null;
	TextView firstLabel = null, secondLabel = null;
	private LinearLayout timeLayout = null;
	TextView senderView = null, receiverView = null, addressView = null;
	EditText remarkEdit = null;
	
	/**
	 * These values are sent as required_time, expressCo_id and remark when task 1012 posts the
	 * order; they are package-private, so classes in this package can set them.
	 */
	String requiredTime = null;
	String expressCompanyId = null;
	String remarkText = null;
	/**
	 * Server timestamp from task 1008 or 1009; tasks 1002 and 1012 use it both in the signed
	 * string and as a URL segment.
	 */
	String timestamp = null;
	
	/**
	 * Index into order's time groups; picker 2001 lists that group's times, the first group by
	 * default.
	 */
	int selectedIndex = 0;
	List<String> pickupTimes = new ArrayList<String>();
	
	ProgressBar progressBar = null;
	
	/**
	 * Order options from task 1002; null until that request returns, and onActivityResult edits
	 * its contact in place.
	 */
	OrderInfo order = null;
	
	private String accessToken = null, sid = null;
	private AccessTokenHelper sessionHelper = null;
	private ApiClient timeService = null;
    private ApiClient2 expressService = null;
    SubmitResult submitResult = null;
	
    @SuppressLint("HandlerLeak")
    Handler handler = new SendExpressHandler(this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_express);
		
		initViews();
		// The load starts only after initViews, because loadData needs progressBar and requestData
		// needs the helper and clients created there.
		loadData( 1008, 1001 );
		bindListeners();
	}
	
	private void initViews() {
		leftButton = (ImageView) this.findViewById(R.id.left);
		rightButton = (ImageView) this.findViewById(R.id.right);
		callButton = (TextView) this.findViewById(R.id.gocall);
		progressBar = (ProgressBar) this.findViewById(R.id.pb);
		
		firstLabel = (TextView) this.findViewById(R.id.tv10);
		secondLabel = (TextView) this.findViewById(R.id.tv11);
		
		topLayout = (RelativeLayout) this.findViewById(R.id.rl1);
		timeLayout = (LinearLayout) this.findViewById(R.id.click0);
		senderView = (TextView) this.findViewById(R.id.tv1);
		receiverView = (TextView) this.findViewById(R.id.tv2);
		addressView = (TextView) this.findViewById(R.id.tv4);
		remarkEdit = (EditText) this.findViewById(R.id.et20);
		
		rightButton.setVisibility( View.GONE );
		progressBar.setVisibility( View.VISIBLE );
		
		sessionHelper = new AccessTokenHelper();
		timeService = new ApiClient( this );
        expressService = new ApiClient2( this );
	}
	
	private void bindListeners() {
		leftButton.setOnClickListener(new SendExpressCloseListener(this));
		rightButton.setOnClickListener(new SendExpressCallExpressListener(this));
		timeLayout.setOnClickListener(new SendExpressSelectAddressListener(this));
		senderView.setOnClickListener(new SendExpressRegionPickerListener(this));
		receiverView.setOnClickListener(new SendExpressDetailPickerListener(this));
		addressView.setOnClickListener(new SendExpressTimePickerListener(this));
		remarkEdit.addTextChangedListener(new RemarkTextWatcher(this));
		callButton.setOnClickListener(new SendExpressSubmitListener(this));
	}
	
	/**
	 * Shows both loading indicators, then runs the network work on a new thread so it stays off
	 * the UI thread.
	 */
	final void loadData( int step1, int step2 ) {
		LoadingHelper.showLoading(this);
		progressBar.setVisibility( View.VISIBLE );
		new Thread(new SendExpressLoadThread(this, step1, step2)).start();
	}
	
	protected void requestData( int taskCode ) throws Exception {
    	// Credentials are read again on every call, so each request uses the token and sid stored
    	// at that moment.
    	accessToken = sessionHelper.getAccessToken(getApplicationContext());
        sid = sessionHelper.getSid(getApplicationContext());
        
        switch ( taskCode ) {
	        // 获取快递时间戳
	        case 1008:    
	        	timestamp = timeService.getTimestamp( ApiConfig.timeUrl );
	            break;
	        // Same as 1008: only refreshes timestamp.
	        case 1009:    
	        	timestamp = timeService.getTimestamp( ApiConfig.timeUrl );
	            break;
	        case 1002:
	        	// The signature covers, in this order, "RP", the app key, the sign key, sid, a
	        	// literal "1", timestamp and the access token; changing any piece or its order
	        	// changes the token.
	        	String addressToken = SignUtil.sign( "RP" + ApiEndpoints.appKey + ApiConfig.signKey + sid + "1" + timestamp + accessToken );
	        	String addressOptionUrl = ApiEndpoints.defaultInfoV2Url + "/access_token/" + accessToken
		    			+ "/timestamp/" + timestamp + "/token/" + addressToken + "/order_type/" + 1 + "/sid/" + sid;
	        	
	        	order = expressService.getOrderOptions( addressOptionUrl, 1 );
	            break;
	        case 1012:
	        	// Same pieces as task 1002, but the literal "1" comes right after "RP" instead of
	        	// after sid, so the two tokens differ even for the same timestamp.
	        	String submitToken = SignUtil.sign( "RP1" + ApiEndpoints.appKey + ApiConfig.signKey + sid + timestamp + accessToken );
	            String submitUrl = ApiEndpoints.createOrderV2Url + "/timestamp/" + timestamp 
	                    + "/token/" + submitToken + "/access_token/" + accessToken + "/sid/" + sid + "/order_type/" + 1;
	            
	            List<org.apache.http.NameValuePair> nameValuePairs = new ArrayList<org.apache.http.NameValuePair>();
	            nameValuePairs.add( new BasicNameValuePair("token", submitToken) );
	            
	            // order is assigned only by task 1002, so a submit before that request returns
	            // throws NullPointerException here.
	            nameValuePairs.add( new BasicNameValuePair("name", order.getContact().getName()) );
	            nameValuePairs.add( new BasicNameValuePair("phone", order.getContact().getPhone()) );
	            nameValuePairs.add( new BasicNameValuePair("to_address", order.getContact().getAddress()) );
	            nameValuePairs.add( new BasicNameValuePair("required_time", requiredTime) );
	            nameValuePairs.add( new BasicNameValuePair("expressCo_id", expressCompanyId) );
	            nameValuePairs.add( new BasicNameValuePair("remark", remarkText) );
	            nameValuePairs.add( new BasicNameValuePair("lat", sessionHelper.getLat(this)) );
	            nameValuePairs.add( new BasicNameValuePair("lng", sessionHelper.getLng(this)) );
	            
	            submitResult = expressService.getPayInfo(this, submitUrl, nameValuePairs);
	            break;
        }
    }
	
	protected void showPicker( int taskCode ) {
    	// One dialog layout serves all three pickers; only the title and the adapter change with
    	// taskCode.
    	final Dialog dialog = new Dialog( SendExpressActivity.this, R.style.myDialogStyle );
    	dialog.show();
    	
    	dialog.getWindow().setContentView( R.layout.mydialog_list );
    	
    	TextView titleView = (TextView) dialog.getWindow().findViewById( R.id.md_tv0 );
    	TextView bottomView = (TextView) dialog.getWindow().findViewById( R.id.md_tv2 );
    	ListView listView = (ListView) dialog.getWindow().findViewById( R.id.md_lv );
    	
    	switch ( taskCode ) {
        	case 2001:
        		titleView.setText( "请选择上门时间" );
                // Needs order loaded and selectedIndex inside the time group list; each element is
                // cast to PickupTimeGroup.
                listView.setAdapter( new SchoolListAdapter( this, ((PickupTimeGroup) order.getTimeGroups().get(selectedIndex)).getTimes() ) );
        		break;
	        case 2003:
	        	titleView.setText( "请选择快递物流" );
	            listView.setAdapter( new LogisticsListAdapter(this, order.getExpressCompanies()) );
	            break;
	        case 2011:
	        	titleView.setText( "请选择上门时间" );
	            listView.setAdapter( new StringListAdapter( this, pickupTimes ) );
	            break;
        }
    	
    	bottomView.setOnClickListener( new SendExpressDismissListener(this, dialog) );
    	// The item listener gets taskCode because the same list view carries all three kinds of
    	// choices.
    	listView.setOnItemClickListener( new SendExpressPickerItemClickListener(this, taskCode, dialog) );
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request 100 with result 101 brings an AddressItem under "bean". It is copied into the
		// loaded contact and message 1002 is posted without fetching options again. Any other
		// result, or a missing item or contact, reloads with 1008 and 1001.
		if ( requestCode == 100 && resultCode == 101) {
			
			AddressItem addressItem = (AddressItem) data.getSerializableExtra("bean");
			if ( addressItem != null && order.getContact() != null ) {
				order.getContact().setAddress(addressItem.getAddress());
				order.getContact().setName(addressItem.getName());
				order.getContact().setPhone(addressItem.getPhone());
				
				handler.sendMessage(handler.obtainMessage(1002));
			}
			else loadData( 1008, 1001 );
		}
		else loadData( 1008, 1001 );
		
	}
	
}
