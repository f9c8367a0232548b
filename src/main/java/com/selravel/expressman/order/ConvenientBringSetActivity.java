/*
 * Builds and submits an order of type "2". It loads default contact and option data, lets the user
 * fill fields and pick a reward, then signs and posts the order. All network calls go through
 * startRequest, which shows the spinner and runs a ConvenientBringRequestTask on a new thread.
 * That task calls back into doRequest by request code. Results are stored in orderResult and
 * submitResult, and ConvenientBringSetHandler updates the UI. The call order matters: 1008 stores
 * timestamp for 1002, and 1002 fills orderResult's contact. Then 1009 stores signTime for 1011,
 * which reads that contact. onResume reuses the contact when an address was picked elsewhere.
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
import android.widget.SeekBar;
import android.widget.TextView;

import helper.AccessTokenHelper;
import app.api.ApiClient;
import app.api.ApiClient2;
import app.express.ApiConfig;
import app.express.ApiEndpoints;
import app.express.AppSettings;
import app.express.SignUtil;
import entity.SubmitResult;
import model.Order;
import com.selravel.expressman.R;
import com.selravel.expressman.adapter.order.SchoolListAdapter;
import com.selravel.expressman.adapter.order.StringListAdapter;
import com.selravel.expressman.myactivity.BasicActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ConvenientBringSetActivity extends BasicActivity{
	
	private ImageView backButton;
	private TextView callButton;
	
	RelativeLayout nameRow=null;
	TextView fieldOneLabel=null;
	TextView fieldTwoLabel=null;
	private RelativeLayout clickRow=null;
	EditText phoneEdit,addressEdit,nameEdit;
	TextView timeButton=null;
	TextView categoryButton=null;
	TextView timeText;
	
	/**
	 * These four strings are sent as form fields by request 1011. They start null and are filled
	 * through the listeners.
	 */
	String helpInfo=null;				//帮助内容
	String requiredAddress=null;		//拿货地点
	String remark=null;					//备注信息
	String requiredTime=null;			//期望送达时间
	
	LinearLayout optionsLayout;
	TextView optionOne,optionTwo,optionThree,optionFour,optionFive;
	
	SeekBar seekBar;
	LinearLayout rewardLayout;
	EditText rewardEdit;
	TextView priceText;
	
	String timestamp=null;
	/**
	 * Kept apart from timestamp: it is fetched by 1009 just before the order is created and is
	 * used only by 1011.
	 */
	String signTime=null;
	int optionIndex=0;
	int pickerIndex=0;
	int dateIndex=0;
	ProgressBar progressBar;
	/**
	 * The default reward is "2". It is shown in priceText at start, sent as the reward field, and
	 * also included in the signed string of 1011. It must therefore not change between signing and
	 * posting.
	 */
	String rewardAmount="2";

	/**
	 * Resolved once in initViews, so listeners can recolour options without further resource
	 * lookups.
	 */
	int mainColor=0;
	int wordColor=0;
	
	Order orderResult=null;
	
	private String accessToken=null;
	private String sid=null;
	
	private AccessTokenHelper userHelper = null;
	private ApiClient apiClient = null;
	private ApiClient2 networkClient = null;
	SubmitResult submitResult=null;
	
	/**
	 * Selects which entry of orderResult's address options feeds the 2001 picker. It must be a
	 * valid index into that list.
	 */
	int addressIndex=0;
	/**
	 * Backing list for the 2011 picker. It starts empty, so that picker shows no rows until
	 * something fills the list.
	 */
	List<String> categoryItems=new ArrayList<String>();
	
	@SuppressLint("HandlerLeak")
	Handler handler1=new ConvenientBringSetHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convenient_bring_set);
		initViews();
		// The data load is started before the listeners are attached. Its result is applied later
		// through handler1.
		startRequest(1008, 1001);
		initListeners();
	}
	
	private void initViews(){
		backButton=(ImageView) findViewById(R.id.left);
		progressBar=(ProgressBar) findViewById(R.id.pb);
		fieldOneLabel = (TextView) findViewById(R.id.tv10);
		fieldTwoLabel = (TextView) findViewById(R.id.tv11);
		nameRow = (RelativeLayout)  findViewById(R.id.rl1);
		clickRow=(RelativeLayout) findViewById(R.id.click0);
		phoneEdit=(EditText) findViewById(R.id.et1);
		addressEdit=(EditText) findViewById(R.id.et2);
		nameEdit=(EditText) findViewById(R.id.et3);
		timeButton=(TextView) findViewById(R.id.tv5);
		categoryButton=(TextView) findViewById(R.id.tv5_1);
		timeText=(TextView) findViewById(R.id.tv7);
		optionsLayout=(LinearLayout) findViewById(R.id.ll41);
		optionOne=(TextView) findViewById(R.id.tv41);
		optionTwo=(TextView) findViewById(R.id.tv42);
		optionThree=(TextView) findViewById(R.id.tv43);
		optionFour=(TextView) findViewById(R.id.tv44);
		optionFive=(TextView) findViewById(R.id.tv45);
		seekBar=(SeekBar) findViewById(R.id.seekBar);
		rewardLayout=(LinearLayout) findViewById(R.id.ll_et_reward);
		rewardEdit=(EditText) findViewById(R.id.et_reward);
		priceText=(TextView) findViewById(R.id.tv_price);
		callButton=(TextView) findViewById(R.id.gocall);
		// The spinner is made visible here, and startRequest sets it again.
		progressBar.setVisibility(View.VISIBLE);
		priceText.setText("￥"+rewardAmount);
		userHelper = new AccessTokenHelper();
		apiClient = new ApiClient(this);
		networkClient = new ApiClient2(this);
		mainColor=getResources().getColor(R.color.main_color);
		wordColor=getResources().getColor(R.color.word_color_1);
	}
	
	/**
	 * Both codes are passed to ConvenientBringRequestTask unchanged; only doRequest's switch
	 * defines what each requestType fetches.
	 */
	final void startRequest(final int type,final int requestType){
		progressBar.setVisibility(View.VISIBLE);
		new Thread(new ConvenientBringRequestTask(this, type, requestType)).start();
	}
	
	/* ******************************* 网络请求 ******************************************* */
	protected void doRequest(final int requestType) throws Exception{
		// The access token and sid are re-read on every call, so every case signs with current
		// values.
		accessToken=userHelper.getAccessToken(this);
		sid=userHelper.getSid(this);
		String signStr=null;
		String token=null;
		String address=null;
		switch(requestType){
		case 1008:	//获取时间戳
			timestamp = apiClient.getTimestamp(ApiConfig.timestampUrl);
			break;
		case 1002:	//获取下单选项
			// The signed fields are the fixed prefix, the app key, the sign key, sid, order type
			// "2", the timestamp from 1008 and the access token. The same values appear in the URL
			// path.
			signStr = "RP"+ApiEndpoints.appKey+ApiConfig.signKey+
				sid+"2"+timestamp+accessToken;
			token = SignUtil.sign(signStr);
			address=ApiEndpoints.defaultInfoV2Url+"/access_token/"+accessToken+"/timestamp/"+timestamp+"/token/"+token
				+"/order_type/2"+"/sid/"+sid;
			// Stores the options response. Case 1011, showPicker and onResume all dereference this
			// later.
			orderResult=networkClient.getOrderOptions(address,2);
			break;
		case 1009:	//获取下单时间戳
			signTime=apiClient.getTimestamp(ApiConfig.timestampUrl);
			break;
		case 1011:
			// The signature covers signTime rather than timestamp, and it ends with rewardAmount.
			// Case 1009 must therefore have run first.
			String signStr0 = "RP2"+ApiEndpoints.appKey+ApiConfig.signKey+
				sid+signTime+accessToken+rewardAmount;
			String token0 = SignUtil.sign(signStr0);
			String address0 = ApiEndpoints.createOrderV2Url+"/timestamp/"+signTime+"/token/"+token0+"/access_token/"+accessToken
					+"/sid/"+sid+"/order_type/2";
			List<NameValuePair> params0 = new ArrayList<NameValuePair>();
			params0.add(new BasicNameValuePair("token", token0));
			// The phone, address and name come from orderResult's contact, not from the edit
			// fields. Both orderResult and its contact must be loaded before 1011.
			params0.add(new BasicNameValuePair("phone", orderResult.getContact().getPhone()));
			params0.add(new BasicNameValuePair("to_address", orderResult.getContact().getAddress()));
			params0.add(new BasicNameValuePair("name", orderResult.getContact().getName()));
			params0.add(new BasicNameValuePair("helpInfo", helpInfo));
			params0.add(new BasicNameValuePair("required_address", requiredAddress));
			params0.add(new BasicNameValuePair("remark", remark));
			params0.add(new BasicNameValuePair("required_time", requiredTime));
			params0.add(new BasicNameValuePair("reward",rewardAmount));
			// The token is both in the path and in the form field "token". The response is kept in
			// submitResult for the handler.
			submitResult = networkClient.getPayInfo(this,address0,params0);
			break;
		}
		
	}
	
	/* ******************************** 控件监听器 ****************************************** */
	private void initListeners(){
		backButton.setOnClickListener(new ConvenientBringFinishListener(this));
		clickRow.setOnClickListener(new ConvenientBringAddressListListener(this));
		phoneEdit.addTextChangedListener(new ConvenientBringPhoneWatcher(this));
		addressEdit.addTextChangedListener(new ConvenientBringAddressWatcher(this));
		nameEdit.addTextChangedListener(new ConvenientBringNameWatcher(this));
		timeButton.setOnClickListener(new ConvenientBringPickRegionListener(this));
		categoryButton.setOnClickListener(new ConvenientBringPickItemListener(this));
		timeText.setOnClickListener(new ConvenientBringCustomToggleListener(this));
		rewardEdit.addTextChangedListener(new PriceInputWatcher(this));
		optionOne.setOnClickListener(new PriceOption2Listener(this));
		optionTwo.setOnClickListener(new PriceOption4Listener(this));
		optionThree.setOnClickListener(new PriceOption6Listener(this));
		optionFour.setOnClickListener(new PriceOption8Listener(this));
		optionFive.setOnClickListener(new PriceOption10Listener(this));
		seekBar.setOnSeekBarChangeListener(new ConvenientBringPriceSeekListener(this));
		callButton.setOnClickListener(new ConvenientBringSubmitListener(this));
	}
	
	/* ********************************** 功能函数 *****************************************  */
	protected void showPicker(final int type){
		// Builds a list dialog. Its content depends on type: 2001 lists the items of the address
		// option at addressIndex, and 2011 lists categoryItems. Any other type leaves the list
		// without an adapter.
		Dialog dialog=new Dialog(ConvenientBringSetActivity.this,R.style.myDialogStyle);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_list);
		TextView dialogTitle=(TextView)dialog.getWindow().findViewById(R.id.md_tv0);
		TextView dialogConfirm=(TextView)dialog.getWindow().findViewById(R.id.md_tv2);
		ListView dialogList=(ListView)dialog.getWindow().findViewById(R.id.md_lv);
		switch(type){
		case 2001:
			dialogTitle.setText("请选择物品送达时间");
			SchoolListAdapter addressListAdapter=
					new SchoolListAdapter(ConvenientBringSetActivity.this, orderResult.getAddressOptions().get(addressIndex).getItems());
			dialogList.setAdapter(addressListAdapter);
			break;
		case 2011:
			dialogTitle.setText("请选择物品送达时间");
			StringListAdapter categoryListAdapter=new StringListAdapter(ConvenientBringSetActivity.this,categoryItems);
			dialogList.setAdapter(categoryListAdapter);
			break;
		}
		// Both listeners receive the dialog so they can dismiss it. The pick listener also
		// receives type, so one listener serves both lists.
		dialogConfirm.setOnClickListener(new ConvenientBringDismissListener(this, dialog));
		dialogList.setOnItemClickListener(new ConvenientBringOptionPickListener(this,type,dialog));
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data){
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// A flag value of 1 means an address was chosen elsewhere. It is reset to 0 first, so the
		// change is handled once per selection.
		if(AppSettings.getAddressChangedFlag()==1){
			AppSettings.setAddressChangedFlag(0);
			// The chosen address is used only when it exists and its text is non-empty. In every
			// other branch the full load is restarted with startRequest(1008, 1001).
			if(AppSettings.getSelectedAddress()!=null&&AppSettings.getSelectedAddress().getAddress().length()!=0){
				if(orderResult!=null){
					if(orderResult.getContact()!=null){
						orderResult.getContact().setAddress(AppSettings.getSelectedAddress().getAddress());
						orderResult.getContact().setName(AppSettings.getSelectedAddress().getName());
						orderResult.getContact().setPhone(AppSettings.getSelectedAddress().getPhone());
						// Message 1002 asks handler1 to redisplay the updated contact without
						// another network call.
						handler1.sendMessage(handler1.obtainMessage(1002));
					}else{
						startRequest(1008, 1001);
					}
				}else{
					startRequest(1008, 1001);
				}
			}else{
				startRequest(1008, 1001);
			}
		}
	}
	
}
