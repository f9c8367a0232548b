/*
 * Collects a help-request order (title, appointment time, place and a reward amount) and submits
 * it through a signed request. onCreate reads the task passed in the Intent, binds views and API
 * clients, starts a background load and then attaches listeners. Every listener, and the handler,
 * is given this activity. Loading runs on a new thread through HelpmeSetLoadTask, while loadData
 * performs one request per code and stores its result in the timestamp, orderInfo or submitResult
 * field. The submit code 1011 signs with the timestamp fetched earlier, so a timestamp load must
 * run before it.
 */
package com.selravel.expressman.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.ApiClient2;
import entity.SubmitResult;
import model.OrderInfo;
import model.OrderOptionGroup;
import helper.AccessTokenHelper;
import app.express.ApiConfig;
import app.express.ApiEndpoints;
import app.express.SignUtil;

import com.selravel.expressman.R;
import com.selravel.expressman.adapter.order.SchoolListAdapter;
import com.selravel.expressman.adapter.order.StringListAdapter;
import com.selravel.expressman.myactivity.BasicActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @category ApplicationDesign
 * 帮我设置界面
 */
public class HelpmeSetActivity extends BasicActivity {
	
	private EditText titleEdit;						 // 标题
	EditText timeEdit;								 // 预约时间
	TextView timeView = null;	
	TextView addressView = null;
	EditText addressEdit;  							 // 预约地点
	/**
	 * helpInfo, requiredTime and requiredAddress are posted as they are by the 1011 submit, so
	 * whatever they hold at that moment is what the server receives.
	 */
	String helpInfo = null;							 // 帮我信息
	String requiredTime = null;						 // 预约时间
	String requiredAddress = null;					 // 预约地点
	TextView tipView;                                // 小费按钮
	EditText rewardEdit;							 // 帮我报酬金额输入框
	LinearLayout rewardLayout;		                 // 帮我报酬布局
	LinearLayout optionLayout;		                 // 帮我报酬预设金额布局
	TextView option1View;                            // 帮我报酬预设金额
	TextView option2View;                            // 帮我报酬预设金额
	TextView option3View;                            // 帮我报酬预设金额
	TextView option4View;                            // 帮我报酬预设金额
	TextView option5View;                            // 帮我报酬预设金额
	TextView priceView;                              // 帮我报酬1
	SeekBar rewardBar;								 // 帮我报酬2
	private TextView callView;                       // 发布
	private ImageView backButton;								 // 返回
	ProgressBar progressBar;						 // 进度条
	String timestamp = null;						 // 时间戳
	int selectedIndex = 0;							 // 地址选择
	List<String> timeSlots = new ArrayList<String>();// 时间选择
	int timeIndex=0;								 // 时间选择
	int addressIndex = 0;							 // 地址选择
	/**
	 * Reward is kept as text because it is shown after "￥", appended to the 1011 signature and
	 * sent as a form field. It starts at "1", so the price view first reads "￥1".
	 */
	String reward = "1";							 // 酬劳
	int mainColor = 0;								 // 主色调
	int wordColor = 0;								 // 字体色调
	OrderInfo orderInfo = null;				 		 // 订单信息
	private String accessToken = null;		 		 // 令牌
	private String sid = null;						 // sid
	private AccessTokenHelper userPrefs = null; 	 // 用户缓存
	private ApiClient timeApi = null; 				 // 接口
	private ApiClient2 orderApi = null;  			 // 接口2
	String taskId;									 // 任务Id
	SubmitResult submitResult = null;				 // 提交结果				
	private String task = ""; 						 // 传入的任务
	
	/**
	 * The handler receives this activity as its context, and the HandlerLeak lint check is
	 * suppressed for this field.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new HelpmeSetHandler(this); // 数据处理	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here: the task must be read before initViews copies it into the title.
		// Views must also be bound before startLoading shows the progress bar and before
		// bindListeners attaches to them.
		super.onCreate(savedInstanceState);
		
		// 布局资源
		setContentView(R.layout.activity_helpme_set);

		// 读取传入的任务
		readTask();
		
		// 初始化界面
		initViews();
	    
		// 加载数据
		startLoading(1008, 1001);

		// 绑定监听器
		bindListeners();
		
	}
	
	// 从Intent获取任务
	private void readTask(){
		// Holds null when the Intent carries no "task" extra.
		task = getIntent().getStringExtra("task");
	}
	
	// 初始化界面
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.left);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		titleEdit = (EditText) findViewById(R.id.et0);
		timeEdit = (EditText)findViewById(R.id.et1);
		timeView = (TextView)findViewById(R.id.tv5);
		addressView = (TextView)findViewById(R.id.tv5_1);
		addressEdit = (EditText)findViewById(R.id.et2);
		tipView = (TextView) findViewById(R.id.tv7);	
		optionLayout = (LinearLayout) findViewById(R.id.ll41);	
		option1View = (TextView) findViewById(R.id.tv41);
		option2View = (TextView) findViewById(R.id.tv42);
		option3View = (TextView) findViewById(R.id.tv43);
		option4View = (TextView) findViewById(R.id.tv44);
		option5View = (TextView) findViewById(R.id.tv45);
		rewardBar = (SeekBar) findViewById(R.id.seekBar);
		rewardLayout = (LinearLayout) findViewById(R.id.ll_et_reward);
		rewardEdit = (EditText) findViewById(R.id.et_reward);
		priceView = (TextView)findViewById(R.id.tv_price);
		callView = (TextView)findViewById(R.id.gocall);	
		
		progressBar.setVisibility(View.VISIBLE);
		priceView.setText("￥"+reward);
		
		// API clients and helpers are created here, before startLoading, because the background
		// loadData uses them right away.
		userPrefs = new AccessTokenHelper(); 
		timeApi = new ApiClient(this);
		orderApi = new ApiClient2(this);
		
		mainColor = getResources().getColor(R.color.main_color);
		wordColor = getResources().getColor(R.color.word_color_1);
		
		// 自动填充标题
		if(!"".equals(task)){
			// Any task value other than the empty string fills the title and is also sent as kid
			// on submit. Otherwise taskId stays null.
			titleEdit.setText(task);
			taskId = task;
		}
	}
	
	// 加载数据
	final void startLoading(int dataType1, int dataType2) {
		// Each call starts a separate thread, so overlapping calls can run loadData at the same
		// time and write the same result fields.
		progressBar.setVisibility(View.VISIBLE);
		Thread thread = new Thread(new HelpmeSetLoadTask(this,dataType1,dataType2));
		thread.start();
	}
	
	// 加载数据任务
	protected void loadData(int dataType) throws Exception {
		
		// 获取共享配置中的数据
		accessToken = userPrefs.getAccessToken(this);
		sid = userPrefs.getSid(this);
		
		// Every call first reads the access token and sid from preferences. Codes 1008 and 1009
		// both just refresh timestamp, and a code not listed here leaves all result fields
		// unchanged.
		switch (dataType) {
		case 1008:
		    // 获取时间戳
			timestamp = timeApi.getTimestamp(ApiConfig.timeUrl);
			break;
        case 1009:
            // 获取时间戳
            timestamp = timeApi.getTimestamp(ApiConfig.timeUrl);
            break;
        // The signature concatenates "RP3", the app key, the sign key, sid, timestamp, access
        // token and reward in that order. Changing the order or any of these values changes the
        // token, and the timestamp used is whatever 1008 or 1009 stored last.
        case 1011:
            // 提交帮我
            String token5 = SignUtil.sign("RP3"+
                    ApiEndpoints.appKey+ApiConfig.signKey+sid+
                    timestamp+accessToken+reward);
            String url5 = ApiEndpoints.createOrderV2Url+
            "/timestamp/"+timestamp+"/token/"+token5+
            "/access_token/"+accessToken+ "/sid/" + sid+"/order_type/3";
            
            // The same token travels both in the URL path and as a form field, and kid carries
            // taskId.
            List<NameValuePair> qParams = new ArrayList<NameValuePair>();
            qParams.add(new BasicNameValuePair("token", token5));
            qParams.add(new BasicNameValuePair("kid", taskId));
            qParams.add(new BasicNameValuePair("helpInfo", helpInfo));
            qParams.add(new BasicNameValuePair("required_time", requiredTime));
            qParams.add(new BasicNameValuePair("required_address", requiredAddress));
            qParams.add(new BasicNameValuePair("reward", reward));
            
            submitResult = orderApi.getPayInfo(this,url5, qParams);
            break;
        // The option request signs "RP", both keys, sid, the literal order type "3", timestamp and
        // access token, an order that differs from the submit signature. The reply is parsed for
        // order type 3 into orderInfo.
        case 1002:
         // 获取任务选项
             String token2 = SignUtil.sign(
                     "RP"+ApiEndpoints.appKey+ApiConfig.signKey+sid+
                     "3"+timestamp+accessToken);
             String url2 = ApiEndpoints.defaultInfoV2Url+
             "/access_token/"+accessToken+ "/timestamp/"+timestamp+"/token/"+token2+"/order_type/3"
             +"/sid/"+sid;
             orderInfo = orderApi.getOrderOptions(url2,3);
            break;
		}
	}
	
	// 绑定监听器
	private void bindListeners() {
		backButton.setOnClickListener(new HelpmeSetCloseListener(this));
		// 标题的输入框变化
		titleEdit.addTextChangedListener(new HelpmeTitleWatcher(this));
		// 时间的输入框变化
		timeEdit.addTextChangedListener(new HelpmeTimeWatcher(this));
		// 打开时间列表对话框
		timeView.setOnClickListener(new HelpmeSetFirstLevelClickListener(this));
		 // 设置地址
        addressView.setOnClickListener(new HelpmeSetSecondLevelClickListener(this));
		// 地址的输入框变化
		addressEdit.addTextChangedListener(new HelpmeAddressWatcher(this));
        // 切换小费输入状态
		tipView.setOnClickListener(new HelpmeSetPriceToggleListener(this));
		// 打赏金额变化
		rewardEdit.addTextChangedListener(new HelpmeAmountWatcher(this));
		// 改变悬赏金额
		option1View.setOnClickListener(new HelpmeAmountPresetOneListener(this));
		// 改变悬赏金额
        option2View.setOnClickListener(new HelpmeAmountPresetTwentyListener(this));
		// 改变悬赏金额
        option3View.setOnClickListener(new HelpmeAmountPresetFortyListener(this));
		// 改变悬赏金额
        option4View.setOnClickListener(new HelpmeAmountPresetSixtyListener(this));
		// 改变悬赏金额
        option5View.setOnClickListener(new HelpmeAmountPresetEightyListener(this));
		// 帮我报酬SeekBar变化
		rewardBar.setOnSeekBarChangeListener(new HelpmeAmountSeekListener(this));
		// 提交表单
		callView.setOnClickListener(new HelpmeSubmitListener(this));
	}
	
    // 弹出列表对话框
    protected void showPickerDialog(int dialogType) {

        // The dialog is shown first and its window content is then replaced with the list layout,
        // so the child views are looked up on the dialog window and not on the activity.
        final Dialog dialog = new Dialog(this, R.style.myDialogStyle);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.mydialog_list);
        TextView dialogTitleView = (TextView) dialog.getWindow().findViewById(R.id.md_tv0);
        TextView cancelView = (TextView) dialog.getWindow().findViewById(R.id.md_tv2);
        ListView listView = (ListView) dialog.getWindow().findViewById(R.id.md_lv);

        // Code 2011 lists the timeSlots strings, and 2001 lists the items of the orderInfo group
        // at selectedIndex, so 2001 needs the 1002 option load to have finished. Any other code
        // leaves the title and list empty, though both listeners are still attached.
        switch (dialogType) {
            // 时间列表
        case 2011:
            dialogTitleView.setText("请选择预约时间");
            listView.setAdapter(new StringListAdapter(this, timeSlots));
            break;
        case 2001:
            dialogTitleView.setText("请选择预约时间");
            listView.setAdapter(new SchoolListAdapter(this, ((OrderOptionGroup) orderInfo.getGroups()
                    .get(selectedIndex)).getItems()));
            break;
        }

        // 取消按钮的监听器
        cancelView.setOnClickListener(new HelpmeCancelDismissListener(this, dialog));
        // 列表的监听器
        listView.setOnItemClickListener(new HelpmeSetItemClickListener(this,dialogType,dialog));
    }
	    
   }
