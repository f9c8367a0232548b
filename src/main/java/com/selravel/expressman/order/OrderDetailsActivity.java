/*
 * Shows one order's details, lets the user cancel it, complain about it or confirm receipt, and
 * sets up social sharing. The order id and who placed it come from the launching intent; onResume
 * and a matching broadcast reload the order through fetchData, which hands a request flag to a
 * background thread. sendRequest maps each flag to one server call and stores the result in
 * orderResult, actionResult or a timestamp field. Cancel and receipt calls are signed with a
 * timestamp, so a timestamp request (1008) must finish first, and the signed request to run
 * afterwards is kept in pendingAction. The show methods, updateActionButton and the two countdown
 * starters then fill the views from orderDetail.
 */
package com.selravel.expressman.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.selravel.expressman.R;
import com.selravel.expressman.adapter.order.OrderDetailAdapter;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.MyListView;

import app.api.ApiClient;
import app.api.ApiClient2;
import app.api.AsyncImageLoader;
import app.express.ApiConfig;
import app.express.ApiEndpoints;
import app.express.AppSettings;
import app.express.SignUtil;
import model.GoodsBean;
import model.OrderBean;
import model.OrderDetailResult;
import model.OrderResult;
import share.ShareConfig;
import helper.AccessTokenHelper;
import util.OrderCountDownTimer;

/**
 * Holds the view references, the request clients and the order state that the background thread,
 * the handler, the listeners and the show methods all read and write.
 */
public class OrderDetailsActivity extends BasicActivity {

     LinearLayout progressLayout;
     ProgressBar progressBar;
	    private ImageView leftButtonView;
	    RelativeLayout rlTaskInfo;
	    RelativeLayout rlCourierInfo;
	    RelativeLayout rlPayInfo;
	    RelativeLayout rlContact;

	    private  TextView statusText;
	    /**
	     * The handler is built with this activity, so results posted from the load thread can be
	     * applied to these views on the UI thread.
	     */
	    @SuppressLint("HandlerLeak")
		Handler handler = new OrderDetailsHandler(this);
	    /**
	     * Starts from the "other" intent extra, but initViews overwrites it whenever an orderFrom
	     * extra is present.
	     */
	    Boolean isOtherOrder=false;
	    /**
	     * True when the right button is the complaint action and false when it is cancel. The show
	     * methods only start the status countdown while it is false.
	     */
	    private Boolean isComplaint =true;
	    private Boolean isHelpOrder=false;
	    private String helpName="";
	    TextView rightButton;
	    OrderCountDownTimer countDownTimer=null;
	    private ApiClient orderHelper = null;
	    /**
	     * Filled by request 1008 and used to sign requests 1013 and 1014. Those requests need the
	     * timestamp stored here before they run.
	     */
	    String timestampOne = null;
	    /**
	     * Filled by request 1009 and used only to sign request 1012.
	     */
	    String timestampTwo = null;
	   private ApiClient2 requestHelper;
       private AccessTokenHelper userHelper = null;
       private String accessToken;
       private LinearLayout.LayoutParams shareLayoutParams;
 	   private LinearLayout.LayoutParams shareButtonParams;
       OrderDetailResult orderResult;
       OrderBean orderDetail;
       OrderResult actionResult;
	    TextView goCall;
	   private OrderDetailAdapter goodsAdapter;
       String orderId;
        AsyncImageLoader locationHelper = null;
 	    String orderStatusFlag = "1";
 	    private int resumeFlag = 0;
 	   TextView payWayText;
 	  TextView moneyText;
 	    ImageView courierHead;
 	    ImageView imChat;
 	    ImageView phoneCall;
 	    TextView nameText;
 	    TextView quantityText;
 	    RatingBar scoreBar;
 	    private ImageView contactIm;
 	    private ImageView contactPhone;
 	    LinearLayout llStart;
 	    private TextView nameNumberText;
 	    private LinearLayout llAddress;
 	    private TextView addressLabel;
 	    private TextView addressText;
 	    private LinearLayout llHelpInfo;
 	    private TextView contentLabel;
 	    private TextView contentText;
 	    private MyListView listView;
 	    LinearLayout llAction;
 	    private TextView actionLabel;
 	    private TextView actionText;
 	    LinearLayout llMark;
 	    TextView markText;
 	    LinearLayout llTime;
 	    private TextView timeLabel;
 	    private TextView timeValue;
 	    LinearLayout llAutoCancel;
 	    private TextView clockText;
 	    private TextView autoCancelText1;
 	    private TextView autoCancelText2;
 	    private TextView autoCancelText3;
 	    LinearLayout llAutoTags;
 	    private TextView autoTagsText;
 	    private LinearLayout llWaiting;
 	    private LinearLayout llShare;
 	    private TextView shareButton;
 	   UMSocialService shareService = null;
       private String shareTitle = null;
       private String shareText = null;
       private String shareUrl = "http://share.example/activity/share";
       /**
        * Records which signed request (1013 cancel or 1014 receipt) is to follow the timestamp
        * fetch started with flag 1008.
        */
       int pendingAction=0;
       String orderFromText="";
       
       private  String orderFrom="";
   	
       private  OrderStatusReceiver statusReceiver=null;

       /**
        * The order matters: readIntentExtras must run before initViews, which reads orderFrom and
        * isOtherOrder. initViews must run before initListeners, which needs every view to be found
        * first. No data is fetched here; the first load comes from onResume, which runs after
        * onCreate.
        */
       @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			 setContentView(R.layout.activity_get_order_detail);
            readIntentExtras();
			initViews();
			setupShare();
            initListeners();

		}
       
       /**
        * Flags 1002 and 1011 send the same detail request, and only 1002 shows the progress
        * overlay. Quiet refreshes such as a countdown reaching zero or a broadcast therefore use
        * 1011. Both flags go to a new OrderDetailsLoadThread, which is started at once.
        */
       final void fetchData(int givenFlag, int emptyMsgFlag) {
			if (givenFlag == 1002) {
				progressLayout.setVisibility(View.VISIBLE);
			}
			OrderDetailsLoadThread itemThread = new OrderDetailsLoadThread(OrderDetailsActivity.this, givenFlag, emptyMsgFlag);
			itemThread.start();
		}
       
       /**
        * Runs the network call that belongs to one request flag and keeps its result in a field
        * for later use; flags that match no case send nothing. The access token is read again on
        * every call, so a token refreshed in the meantime is picked up. Any failure from the
        * clients is passed on to the caller as an exception.
        */
       protected void sendRequest(int requestFlag) throws Exception {
			accessToken = userHelper.getAccessToken(getApplicationContext());
			switch (requestFlag) {
			
			// Both load flags build the detail URL from the access token and the order id and
			// replace orderResult with the response.
			case 1002:
			case 1011: 
	     		 String orderInfoRequestURL2 = ApiEndpoints.orderInfoUrl
                                       + "/access_token/" + accessToken
                                       + "/order_id/" + orderId;
                  orderResult=requestHelper.getOrderDetail(
                                orderInfoRequestURL2, OrderDetailsActivity.this);
				   break;
            // 1008 and 1009 only fetch a server timestamp, one for each timestamp field.
            case 1008:
            	timestampOne=orderHelper.getTimestamp(ApiConfig.timeUrl);
            	break;
            case 1009:      	
            	timestampTwo=orderHelper.getTimestamp(ApiConfig.timeUrl);
            	break;
            // Signs the cancel request with timestampTwo. The signed text joins "RP", the app key,
            // the sign key, the order id, the timestamp and the token in that order, and the same
            // timestamp goes into the URL.
            case 1012:      	
            	String exceptionActionSign=SignUtil.sign("RP"+ApiEndpoints.appKey+ApiConfig.signKey+orderId+timestampTwo+accessToken);
            	String exceptionActionUrl2=ApiEndpoints.cancelOrderV2Url+"/access_token/"+accessToken+"/timestamp/"+timestampTwo+"/token/"+exceptionActionSign+"/order_id/"+orderId;
            	actionResult=requestHelper.getPayCheck(exceptionActionUrl2, OrderDetailsActivity.this);
            	break;
            // Same cancel URL and signature layout as 1012, but built from timestampOne, the value
            // fetched by 1008 in openCancelOrder.
            case 1013:
            	String actionSign=SignUtil.sign("RP"+ApiEndpoints.appKey+ApiConfig.signKey+orderId+timestampOne+accessToken);
            	String actionUrl2=ApiEndpoints.cancelOrderV2Url+"/access_token/"+accessToken+"/timestamp/"+timestampOne+"/token/"+actionSign+"/order_id/"+orderId;
            	actionResult=requestHelper.getPayCheck(actionUrl2, OrderDetailsActivity.this);
            	break;
            // Confirms receipt through the receipt URL, signed the same way with timestampOne, so
            // requestOrderAction fetches that timestamp first.
            case 1014:
            	String finishTaskSign=SignUtil.sign("RP"+ApiEndpoints.appKey+ApiConfig.signKey+orderId+timestampOne+accessToken);
            	String finishTaskUrl=ApiEndpoints.receiptOrderUrl+"/access_token/"+accessToken+"/timestamp/"+timestampOne+"/token/"+finishTaskSign+"/order_id/"+orderId;
            	actionResult=requestHelper.getPayCheck(finishTaskUrl, OrderDetailsActivity.this);
            	break;
            }
         }
       
       /**
        * Each listener gets this activity, so it can read the fields and call the methods here.
        */
       private void initListeners() {
    	   leftButtonView.setOnClickListener(new OrderDetailsCloseListener(this));
    	   phoneCall.setOnClickListener(new OrderDetailsCallListener(this));
    	   imChat.setOnClickListener(new OrderDetailsChatListener(this));
    	   contactIm.setOnClickListener(new OrderDetailsChatWithNameListener(this));
     	   contactPhone.setOnClickListener(new OrderDetailsContactCallListener(this));
     	   rightButton.setOnClickListener(new OrderDetailsComplaintListener(this));
     	   goCall.setOnClickListener(new OrderDetailsStatusActionListener(this));
     	   shareButton.setOnClickListener(new OrderDetailsRefreshListener(this));

		}
       
       /**
        * Builds a one-line order summary whose tail depends on the order type: type 0 uses the
        * first goods entry's name, so it needs at least one goods item; type 1 uses the express
        * company; types 2 and 3 use the content. Any other type gives an empty string.
        */
       final String buildOrderInfo(){
    	   String tmpText="";
    	   switch (orderResult.getOrder().getOrderType()) {
           case 0:
           	tmpText="订单信息：代取快递—"+((GoodsBean) orderResult.getOrder().getGoods().get(0)).getName();
           	break;
           case 1:
           	tmpText="订单信息：代寄快递—"+orderResult.getOrder().getExpressCompany();
           	break;
           case 2:
           	tmpText="订单信息：顺路带—"+orderResult.getOrder().getContent();
           	break;
           case 3:	
           	tmpText="订单信息：帮帮忙—"+orderResult.getOrder().getContent();
           	break;
    	   }    		   
    	   return tmpText;
       }

       /**
        * The order_position extra defaults to -1 when absent and is stored in AppSettings.
        * helpName keeps its empty default unless helpFlag is true.
        */
       private void readIntentExtras() {
   		Intent dataIntent = getIntent();
   		orderId = dataIntent.getStringExtra("order_id");
   		orderFrom = dataIntent.getStringExtra("orderFrom");
   		isOtherOrder=dataIntent.getBooleanExtra("other", false);
   		isHelpOrder=dataIntent.getBooleanExtra("helpFlag", false);
   		if(isHelpOrder){
   			helpName=dataIntent.getStringExtra("helpName");
   		}
   		AppSettings.setOrderPosition(dataIntent.getIntExtra("order_position",-1));
   	}

       /**
        * Registers the status receiver before any view work. onDestroy unregisters it, and that
        * call expects it to have been registered here.
        */
       private void initViews() {
    	   statusReceiver = new OrderStatusReceiver();
           IntentFilter intentFilter = new IntentFilter();
           intentFilter.addAction("umeng.order_item.helper");
           registerReceiver(statusReceiver, intentFilter);
    	   progressLayout = (LinearLayout) findViewById(R.id.progress);
 		   progressBar = (ProgressBar) findViewById(R.id.progress2);
           leftButtonView =  (ImageView) findViewById(R.id.left);
           rightButton =  (TextView) findViewById(R.id.right);
           statusText =  (TextView) findViewById(R.id.status);
           llStart =  (LinearLayout) findViewById(R.id.ll_start);
           llStart.setVisibility(View.GONE);
          
   		   nameNumberText =  (TextView) findViewById(R.id.tv_name_number);
   		
   		   llAddress =  (LinearLayout) findViewById(R.id.ll_adress);
           addressLabel =  (TextView) findViewById(R.id.tv_adrs);
           addressText =  (TextView) findViewById(R.id.adress);

           llHelpInfo =  (LinearLayout) findViewById(R.id.ll_help_info);
           contentLabel =  (TextView) findViewById(R.id.tv_con);
           contentText =  (TextView) findViewById(R.id.content);
           
           listView =  (MyListView) findViewById(R.id.mylv);
        
           llAction =  (LinearLayout) findViewById(R.id.ll_action);
       	   actionLabel =  (TextView) findViewById(R.id.tv_action1);
       	   actionText =  (TextView) findViewById(R.id.tv_action2);
       	
       	   llMark =  (LinearLayout) findViewById(R.id.ll_mark);
       	   markText =  (TextView) findViewById(R.id.tv_mark);
       	   
       	   llTime =  (LinearLayout) findViewById(R.id.ll_time);
           timeLabel =  (TextView) findViewById(R.id.time1);
           timeValue =  (TextView) findViewById(R.id.time2);
       	
           rlTaskInfo =  (RelativeLayout) findViewById(R.id.rl4);
           moneyText =  (TextView) findViewById(R.id.tv_money);	
           payWayText =  (TextView) findViewById(R.id.tv_payway);
	
           rlCourierInfo =  (RelativeLayout) findViewById(R.id.rl2);
       	   courierHead =  (ImageView) findViewById(R.id.iv_cour_head);
           imChat =  (ImageView) findViewById(R.id.im);
       	   phoneCall =  (ImageView) findViewById(R.id.phone);
       	   nameText =  (TextView) findViewById(R.id.name);
           quantityText =  (TextView) findViewById(R.id.quantity);
       	   scoreBar =  (RatingBar) findViewById(R.id.score);
	
           rlPayInfo =  (RelativeLayout) findViewById(R.id.rl3);
           goCall =  (TextView) findViewById(R.id.gocall);
            
           rlContact =  (RelativeLayout) findViewById(R.id.rl5);
       	   contactIm =  (ImageView) findViewById(R.id.lianxi_im);
       	   contactPhone =  (ImageView) findViewById(R.id.lianxi_phone);
        
           llAutoCancel =  (LinearLayout) findViewById(R.id.ll_auto_cancel);
           clockText =  (TextView) findViewById(R.id.tv_clock);
           autoCancelText1 =  (TextView) findViewById(R.id.tv_auto_cancel1);
           autoCancelText2 =  (TextView) findViewById(R.id.tv_auto_cancel2);
           autoCancelText3 =  (TextView) findViewById(R.id.tv_auto_cancel3);
       	
       	   llAutoTags =  (LinearLayout) findViewById(R.id.ll_auto_tags);
       	   autoTagsText =  (TextView) findViewById(R.id.tv_auto_tags);
       	  
       	   llWaiting =  (LinearLayout) findViewById(R.id.ll6);
       	 
           llShare =  (LinearLayout) findViewById(R.id.ll_share);
           shareButton =  (TextView) findViewById(R.id.share);
       	  
       	 // Every section starts hidden; the show method for the order type later makes only its
       	 // own sections visible.
       	 llAddress.setVisibility(View.GONE);
    	 listView.setVisibility(View.GONE);
    	 llHelpInfo.setVisibility(View.GONE);
    	 llAction.setVisibility(View.GONE);
    	 llMark.setVisibility(View.GONE);
    	 llTime.setVisibility(View.GONE);
    	 rlTaskInfo.setVisibility(View.GONE);
    	 rlCourierInfo.setVisibility(View.GONE);
    	 rlPayInfo.setVisibility(View.GONE);
    	 rlContact.setVisibility(View.GONE);
    	 llAutoCancel.setVisibility(View.GONE);
       	llAutoTags.setVisibility(View.GONE);
       	
    	 llWaiting.setVisibility(View.GONE);
        
         // Sizes are scaled from a 320-unit-wide design. On a 720 px screen the share panel is
         // 720*232/320 = 522 by 720*108/320 = 243, and the button is 216 by 58. Multiplying before
         // dividing keeps integer division from losing precision.
         shareLayoutParams=new LinearLayout.LayoutParams(AppSettings.getScreenWidth()*232/320, AppSettings.getScreenWidth()*108/320);
         llShare.setLayoutParams(shareLayoutParams);
     	 shareButtonParams=new LinearLayout.LayoutParams(AppSettings.getScreenWidth()*96/320, AppSettings.getScreenWidth()*26/320);
         shareButton.setLayoutParams(shareButtonParams);
         
         locationHelper = new AsyncImageLoader(this);
         requestHelper = new ApiClient2(this);;
         orderHelper = new ApiClient(this);
 		 userHelper = new AccessTokenHelper();
 		 // When an orderFrom id is given, it decides ownership over the "other" extra: an id that
 		 // differs from the current user's id makes this someone else's order.
 		 if(orderFrom!=null){
 			 if(!orderFrom.equals(userHelper.getUserId(this))){
 		    	isOtherOrder=true;
 		    	isComplaint =true;
 		     }else{
 		    	 isOtherOrder=false;
 		    	 isComplaint =false;
 		     }
 		 }
 		

         // The right button reads "投诉" (complaint) for another user's order and "取消" (cancel) for
         // one's own, and isComplaint is set to match.
         if(isOtherOrder){
        	 rightButton.setText("投诉");
        	 isComplaint= true;
         }else{
        	 rightButton.setText("取消");
        	 isComplaint= false;
         }
         
   	

   	}

       
       
       /**
        * The countdown is in seconds. At zero the order is refetched quietly with 1011 so the new
        * status shows up. Otherwise a timer is started: for example 90 becomes 90000 ms, ticking
        * every 1000 ms into statusText, and a tag text is chosen by order type.
        */
       @SuppressLint("ResourceAsColor")
	private void startAutoCountdown(){
		 if(orderDetail.getStatusCountdown()==0L){
			 fetchData(1011, 1001);
		 }else{
           	long totalTime=orderDetail.getStatusCountdown()*1000L;
           	countDownTimer = new OrderCountDownTimer(totalTime, 1000L, statusText,4);
           	countDownTimer.attach(this);
           	countDownTimer.start();
           	
           	
           	llAutoTags.setVisibility(View.VISIBLE);
           	switch(orderDetail.getOrderType()){
           	case 0:
           		autoTagsText.setText(getResources().getString(R.string.automatically_status_bar_1));
           		break;
           	case 1:
           		autoTagsText.setText(getResources().getString(R.string.automatically_status_bar_2));
           		break;
           	case 2:
           		autoTagsText.setText(getResources().getString(R.string.automatically_status_bar_3));
           		break;
           	// Types 2 and 3 share the same tag string.
           	case 3:
           		autoTagsText.setText(getResources().getString(R.string.automatically_status_bar_3));
           		break;
           	}
		 }
	}
       
       
       /**
        * Shows the confirm countdown. At zero, a finished-confirmation text chosen by order type
        * goes into clockText and the first two auto-cancel texts are hidden. Otherwise the seconds
        * are turned into milliseconds and a timer ticking into clockText is started.
        */
       final void startAutoCancelCountdown(){
    	   if(orderDetail.getConfirmCountdown()==0L){
    		   switch(orderDetail.getOrderType()){
          	   case 0:
          		   clockText.setText("订单已自动确认收件");
          		   break;
          	   case 1:
          		   clockText.setText("订单已自动确认");
          		   break;
          	   case 2:
          		   clockText.setText("订单已自动确认收货");
          		   break;
          	   case 3:
          		   clockText.setText("订单已自动确认完成任务");
          		   break;
          	   }
       		   autoCancelText1.setVisibility(View.GONE);
	           autoCancelText2.setVisibility(View.GONE);
    	   }else{
        	long totalTime=orderDetail.getConfirmCountdown()*1000L;
        	countDownTimer = new OrderCountDownTimer(totalTime, 1000L, clockText,3);
        	countDownTimer.attach(this);
        	countDownTimer.start();
        	
        	llAutoCancel.setVisibility(View.VISIBLE); 
              
        	switch(orderDetail.getOrderType()){
        	// Types 0 and 2 share one pair of strings.
        	case 0:
        	case 2:
        		autoCancelText2.setText(getResources().getString(R.string.automatically_cancel2_2));
        		autoCancelText3.setText(getResources().getString(R.string.automatically_cancel3_2));
        		break;
        	case 1:
        		autoCancelText2.setText(getResources().getString(R.string.automatically_cancel2_3));
        		autoCancelText3.setText(getResources().getString(R.string.automatically_cancel3_3));
        		break;
        	case 3:
        		autoCancelText2.setText(getResources().getString(R.string.automatically_cancel2_4));
        		autoCancelText3.setText(getResources().getString(R.string.automatically_cancel3_4));
        		break;
        	}
    	   }
	}
       
          
          /**
           * Both the waiting panel and the right button are hidden first, so any status not listed
           * here leaves them hidden. The status string must hold an integer, or parseInt throws
           * NumberFormatException.
           */
          protected void updateActionButton(){
          	 llWaiting.setVisibility(View.GONE);
          	 rightButton.setVisibility(View.GONE);
               switch(Integer.parseInt(orderDetail.getStatus())){		
     		case 0: 		
     			 rightButton.setVisibility(View.VISIBLE);
     			break;
     		// Status 3 shows the button except for order type 1; for example status 3 with type 1
     		// keeps it hidden.
     		case 3:  	
     			if(orderDetail.getOrderType()==1){
               	  rightButton.setVisibility(View.GONE);
     			}else{
     				rightButton.setVisibility(View.VISIBLE);
     			}
     			break;
     		case 6: 		
                  rightButton.setVisibility(View.GONE);
     			break;
     		case 8: 		
                llWaiting.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.GONE);
     			break;
     		case 9: 		
                rightButton.setVisibility(View.GONE);
     			break;     		
     		case 10: 		
                llWaiting.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.GONE);
     		case 12: 		
                llWaiting.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.GONE);
     			break;
     		case 13: 		
                llWaiting.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.GONE);
     			break;
     		// Status 14 shows the waiting panel and, as with status 3, hides the button only for
     		// type 1.
     		case 14: 		
                llWaiting.setVisibility(View.VISIBLE);
                if(orderDetail.getOrderType()==1){
     				rightButton.setVisibility(View.GONE);
     			}else{
     				rightButton.setVisibility(View.VISIBLE);
     			}
     			break;
     		}
          }
          
          /**
           * Fills the views for a type 0 order. Status 3 on one's own order also starts the status
           * countdown; status 9 greys the status text.
           */
          @SuppressLint("ResourceAsColor")
          final void showSendOrder(){        	  
        	  if("3".equals(orderDetail.getStatus())){
              	if(!isComplaint){
              		statusText.setTextColor(getResources().getColor(R.color.main_color));
              		startAutoCountdown();
              	}else{
              	    statusText.setTextColor(getResources().getColor(R.color.bule_text));
              	}
                }else if("9".equals(orderDetail.getStatus())){
              	  statusText.setTextColor(getResources().getColor(R.color.grey));
                }else{
              	  statusText.setTextColor(getResources().getColor(R.color.bule_text));
              	 }
        	  statusText.setVisibility(View.VISIBLE);
        	  // An empty status text hides the status line instead of showing a blank one.
        	  if("".equals(orderDetail.getStatusText())){
            		statusText.setVisibility(View.GONE);
            	}else{
            		statusText.setText(orderDetail.getStatusText());
            	}
        	  // Without a contact name, the line shows a phone label and the number.
        	  if("".equals(orderDetail.getContactName().toString())){
            		nameNumberText.setText("手机号码:"+orderDetail.getPhone());
             }else{
            		nameNumberText.setText(orderDetail.getContactName()+":"+orderDetail.getPhone());
            	}
        	  llAddress.setVisibility(View.VISIBLE);
          	addressLabel.setText("收货地址：");
          	addressText.setText(orderDetail.getAddress());	
  	
           //显示物品详细
          	listView.setVisibility(View.VISIBLE);
          	// A new adapter is built on every load, so the goods list shows the latest response.
          	goodsAdapter= new OrderDetailAdapter(this,orderDetail.getGoods());
            listView.setAdapter(goodsAdapter);
               
          	timeLabel.setText("送达时间：");
          	timeValue.setText(orderDetail.getTime());
          }
          
          /**
           * Fills the views for a type 1 order. Unlike the other show methods, status 3 here only
           * colours the text and starts no countdown. The address, express company, remark and
           * visit time are shown.
           */
          @SuppressLint("ResourceAsColor")
          final void showPickupOrder(){        	  
        	  if("3".equals(orderDetail.getStatus())){
            	
            		statusText.setTextColor(getResources().getColor(R.color.bule_text));
           
              }else if("9".equals(orderDetail.getStatus())){
            	  statusText.setTextColor(getResources().getColor(R.color.grey));
              }else{
            	  statusText.setTextColor(getResources().getColor(R.color.bule_text));
            	 }
        	  statusText.setVisibility(View.VISIBLE);
        	  if("".equals(orderDetail.getStatusText())){
            		statusText.setVisibility(View.GONE);
            	}else{
            		statusText.setText(orderDetail.getStatusText());
            	}
        	  if("".equals(orderDetail.getContactName().toString())){
            		nameNumberText.setText("手机号码:"+orderDetail.getPhone());
             }else{
            		nameNumberText.setText(orderDetail.getContactName()+":"+orderDetail.getPhone());
            	}
        	  llAddress.setVisibility(View.VISIBLE);
          	addressLabel.setText("上门地址：");  
          	addressText.setText(orderDetail.getAddress());		  
        		  
          	llAction.setVisibility(View.VISIBLE);
          	actionLabel.setText("快递物流：");
          	actionText.setText(orderDetail.getExpressCompany());
          	
          	llMark.setVisibility(View.VISIBLE);
          	markText.setText(orderDetail.getRemark());
          	timeLabel.setText("上门时间：");
          	timeValue.setText(orderDetail.getTime());
          }
          
          
          /**
           * Fills the views for a type 2 order: pickup address, goods content and delivery
           * address. The remark text is set but its row stays hidden.
           */
          @SuppressLint("ResourceAsColor")
	final void showDeliveryOrder(){        	  
        	if("3".equals(orderDetail.getStatus())){
        	  if(!isComplaint){
        		  statusText.setTextColor(getResources().getColor(R.color.main_color));
          		  startAutoCountdown();
                }else{
              	  statusText.setTextColor(getResources().getColor(R.color.bule_text));
                }
              }else if("9".equals(orderDetail.getStatus())){
            	  statusText.setTextColor(getResources().getColor(R.color.grey));
              }else{
            	  statusText.setTextColor(getResources().getColor(R.color.bule_text));
            	 }
        	  statusText.setVisibility(View.VISIBLE);
        	  if("".equals(orderDetail.getStatusText())){
            		statusText.setVisibility(View.GONE);
            	}else{
            		statusText.setText(orderDetail.getStatusText());
            	}
        	  
        	  if("".equals(orderDetail.getContactName().toString())){
            		nameNumberText.setText("手机号码:"+orderDetail.getPhone());
             }else{
            		nameNumberText.setText(orderDetail.getContactName()+":"+orderDetail.getPhone());
            	}
        	  
        	  llAddress.setVisibility(View.VISIBLE);
          	addressLabel.setText("取货地址："); 
          	addressText.setText(orderDetail.getStartAddress()); 
          	
          	llHelpInfo.setVisibility(View.VISIBLE);
          	contentLabel.setText("物品内容：");
          	contentText.setText(orderDetail.getContent());
          	
          	llAction.setVisibility(View.VISIBLE);
          	actionLabel.setText("送货地址：");
          	actionText.setText(orderDetail.getEndAddress());
          	
          	llMark.setVisibility(View.GONE);
          	markText.setText(orderDetail.getRemark());
          	timeLabel.setText("送达时间：");
          	timeValue.setText(orderDetail.getTime());
        }
          /**
           * Fills the views for a type 3 task. The name beside the phone comes from the helpName
           * intent extra when helpFlag was set, not from the order's contact name.
           */
          @SuppressLint("ResourceAsColor")
  final void showHelpOrder(){        	  
	    if("3".equals(orderDetail.getStatus())){
	    	if(!isComplaint){
	    		statusText.setTextColor(getResources().getColor(R.color.main_color));
	    		startAutoCountdown();
	    	}else{
	    		statusText.setTextColor(getResources().getColor(R.color.bule_text));
	    	}
	    }else if("9".equals(orderDetail.getStatus())){
	    	  statusText.setTextColor(getResources().getColor(R.color.grey));
	      }else{
	    	  statusText.setTextColor(getResources().getColor(R.color.bule_text));
          }
	    
	    
      
      statusText.setVisibility(View.VISIBLE);
      if("".equals(orderDetail.getStatusText())){
		statusText.setVisibility(View.GONE);
	}else{
		statusText.setText(orderDetail.getStatusText());
	}
  	 // When helpFlag is set but helpName is empty, this falls back to the same phone-only label as
  	 // non-help orders.
  	 if(isHelpOrder){
     	if("".equals(helpName)){
     		nameNumberText.setText("手机号码:"+orderDetail.getPhone());
      }else{
     		nameNumberText.setText(helpName+":"+orderDetail.getPhone());
     	}
  	 }else{
  		nameNumberText.setText("手机号码:"+orderDetail.getPhone());
  	 }
  
          llAddress.setVisibility(View.VISIBLE);
          addressLabel.setText("任务标题：");
          addressText.setText(orderDetail.getTitle());
          
          llHelpInfo.setVisibility(View.VISIBLE);
          contentLabel.setText("任务描述：");
          contentText.setText(orderDetail.getContent());
          
          llAction.setVisibility(View.VISIBLE);
          actionLabel.setText("预约地址：");
      	 actionText.setText(orderDetail.getStartAddress());
      	
         // The remark is set while its row stays hidden, as in showDeliveryOrder.
         llMark.setVisibility(View.GONE);
         markText.setText(orderDetail.getRemark());     	
          timeLabel.setText("预约时间：");
          timeValue.setText(orderDetail.getTime());      	 	 
     }
          
          
          /**
           * The dialog is shown first and its layout set afterwards. diaType 1 is a message with
           * one button and diaType 2 is a yes/no question. choice1 picks the text: 0 means
           * cancelled or cancel, 1 means payment timeout or confirm receipt.
           */
          @SuppressLint("CutPasteId")
    final void showOrderDialog(int diaType,int choice1){
     	/*普通对话框*/
		final Dialog myDialog =new Dialog(this,R.style.myDialogStyle);
		myDialog.show();
		/*显示对话框的内容*/
		switch(diaType){
		//确认对话框
		case 1:
			myDialog.getWindow().setContentView(R.layout.mydialog_one);
			TextView tv1=(TextView)myDialog.getWindow().findViewById(R.id.md_tv1);
			TextView tv2=(TextView)myDialog.getWindow().findViewById(R.id.md_tv2);
			switch(choice1){
			case 0:
				tv1.setText("\n 您已成功取消订单");
				tv2.setText("知道了");
				break;
			case 1:
				tv1.setText("\n 由于支付超时，订单已取消!");
				tv2.setText("知道了");
				break;
			
			}
			// The single button is handed the dialog, so it can close it.
			tv2.setOnClickListener(new OrderDetailsConfirmListener(this,myDialog));
			break;
			//确认取消订单和确认收货对话框
		case 2:
			myDialog.getWindow().setContentView(R.layout.mydialog_two);
			TextView t1=(TextView)myDialog.getWindow().findViewById(R.id.md_tv1);
			TextView t2=(TextView)myDialog.getWindow().findViewById(R.id.md_tv2);
			TextView t3=(TextView)myDialog.getWindow().findViewById(R.id.md_tv3);
			switch(choice1){
			case 0:
				t1.setText("\n您是否确认取消订单？");
				break;
			case 1:
				t1.setText("\n您是否确认收货？");
				break;
			}

			// The left button only gets the dialog. The right one also gets choice1, so it knows
			// whether to go on with cancel or with receipt.
			t2.setOnClickListener(new OrderDetailsDismissListener(this,myDialog));
			t3.setOnClickListener(new OrderDetailsActionDialogListener(this,myDialog,choice1));
			break;
		}      
 }

          /**
           * A load failure also hides the progress overlay that flag 1002 showed.
           */
          final void showDataError() {
        	  progressLayout.setVisibility(View.GONE);
        	  showNetworkErrorToast();
          }

          /**
           * Unlike showDataError, this leaves the progress overlay as it is.
           */
          final void showRequestError() {
        	  showNetworkPoorToast();
          }

          // An action went through: reload the order when reload is 1, report it to the caller when changed is 1.
          final void onActionDone(int reload, int changed) {
        	  showToast("操作成功！");
        	  if (changed == 1) {
        		  setResult(RESULT_OK);
        	  }
        	  // Reloading uses 1002, so the progress overlay appears while the updated order
        	  // loads.
        	  if (reload == 1) {
        		  fetchData(1002, 1001);
        	  }
          }

          /**
           * Status 3 or 0 is cancelled here directly: the timestamp is fetched first and 1013 is
           * kept as the request to follow. Any other status opens CancelOrderActivity with the
           * order type and id, using request code 1001.
           */
          final void openCancelOrder() {
              	 
           	if("3".equals(orderDetail.getStatus())||"0".equals(orderDetail.getStatus())){
           		pendingAction=1013;
     			  fetchData(1008, 1001);	
           	}else{
   			Intent mIntent = new Intent(this, CancelOrderActivity.class);						
       				mIntent.putExtra("order_type", orderDetail.getOrderType());
       				mIntent.putExtra("order_id", orderId);
       				startActivityForResult(mIntent, 1001);					
           	}
           }
          
          /**
           * This matches on the result code, not the request code. A result of 1001 brings back an
           * order id that replaces the current one and sets the app-wide refresh flag; the reload
           * itself happens in onResume.
           */
          @Override
    	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    		super.onActivityResult(requestCode, resultCode, data);
        	
        	switch(resultCode){
        	case 1001:
        		orderId=data.getStringExtra("order_id");
        		AppSettings.setRefreshFlag(1);
        		break;
        	}
         }
          /**
           * Receipt needs a signed request, so the 1008 timestamp fetch runs first and 1014 is
           * kept to follow it.
           */
          final void requestOrderAction() {
        	 pendingAction=1014;
   			fetchData(1008, 1001);					
    }
          
        /**
         * Each of the four targets (WeChat, WeChat Moments, QQ and QZone) gets the same title,
         * text, logo image and target link. WeChat and Moments are registered with the WeChat app
         * id and secret, and QQ and QZone with the QQ app id and key. The share panel then lists
         * seven platforms.
         */
        private void setupShare() {
      		shareTitle = "快送宝-免费代取快递！";
      		shareText = "别告诉我你还在学校快递点找快递！免费代取快递，剁手党们的克星来了！";
      	    shareService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share");
      	  	ShareConfig config1 = new ShareConfig(this, ApiConfig.wechatAppId, ApiConfig.wechatAppSecret);
      	    config1.register();
      	  	WeiXinShareContent weixinContent = new WeiXinShareContent();
      	    weixinContent.setShareContent(shareText);
      	    weixinContent.setTitle(shareTitle);
      	    weixinContent.setTargetUrl(shareUrl);
      	    weixinContent.setShareImage(new UMImage(this, R.drawable.logo));
      	    shareService.setShareMedia(weixinContent);

      	    ShareConfig circleConfig = new ShareConfig(this,ApiConfig.wechatAppId, ApiConfig.wechatAppSecret);
      	    circleConfig.setCircle(true);
      	    circleConfig.register();
      	    CircleShareContent circleMedia = new CircleShareContent();
      	    circleMedia.setShareContent(shareText);
      	    circleMedia.setTitle(shareTitle);
      	    circleMedia.setShareImage(new UMImage(this, R.drawable.logo));
      	    circleMedia.setTargetUrl(shareUrl);
      	    shareService.setShareMedia(circleMedia);

      	    com.umeng.socialize.sso.n_2 qqSsoHandler = new com.umeng.socialize.sso.n_2();
      	   qqSsoHandler.addToSocialSDK();
      	    com.umeng.socialize.sso.UMQQSsoHandler qqConfig=new com.umeng.socialize.sso.UMQQSsoHandler(this,ApiConfig.qqAppId,ApiConfig.cipherKey);
      	    qqConfig.addToSocialSDK();
      	    
      	    QQShareContent qqShareContent = new QQShareContent();
      	    qqShareContent.setShareContent(shareText);
      	    qqShareContent.setTitle(shareTitle);
      	    qqShareContent.setShareImage(new UMImage(this, R.drawable.logo));
      	    qqShareContent.setTargetUrl(shareUrl);
      	    shareService.setShareMedia(qqShareContent);
      	   
      	    com.umeng.socialize.sso.QZoneSsoHandler qZoneSsoHandler = new com.umeng.socialize.sso.QZoneSsoHandler(this,ApiConfig.qqAppId,ApiConfig.cipherKey);
      	    qZoneSsoHandler.addToSocialSDK();
      	    QZoneShareContent qzone = new QZoneShareContent();
      	    qzone.setShareContent(shareText);
      	    qzone.setTargetUrl(shareUrl);
      	    qzone.setTitle(shareTitle);
      	    qzone.setShareImage(new UMImage(this, R.drawable.logo));
      	    shareService.setShareMedia(qzone);
      	    shareService.getConfig().setPlatforms(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE,
          	com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN,com.umeng.socialize.bean.SHARE_MEDIA.QQ,com.umeng.socialize.bean.SHARE_MEDIA.QZONE,
          	com.umeng.socialize.bean.SHARE_MEDIA.SMS,com.umeng.socialize.bean.SHARE_MEDIA.SINA,com.umeng.socialize.bean.SHARE_MEDIA.TENCENT);
      	    shareService.setShareContent(shareText);
      	    shareService.setShareMedia((UMediaObject) new UMImage(this, shareUrl));

          }
        
    	
  
		@Override
		public void onResume() {
			super.onResume();
			// The order is reloaded on every resume unless resumeFlag is 1. This covers the first
			// display and returning from CancelOrderActivity.
			if(resumeFlag != 1){
				fetchData(1002, 1001);
			}
		}
		
		 /**
		  * Cancels the countdown timer stored in the field and unregisters the receiver registered
		  * in initViews.
		  */
		 @Override
			protected void onDestroy() {		  
				 super.onDestroy();
				 if(countDownTimer!=null){
					 countDownTimer.cancel();
				 }
				 unregisterReceiver(statusReceiver);
			}
		 
		 /**
		  * Reloads quietly with 1011 only when the broadcast has a true "statue" extra and carries
		  * this screen's order id; broadcasts for other orders are ignored.
		  */
		 private class OrderStatusReceiver extends BroadcastReceiver {
				@Override
				public void onReceive(Context context, Intent intent) {
					Boolean o=intent.getBooleanExtra("statue", false);
					if(o==true){
						String oId=intent.getStringExtra("order_id");
						if(orderId.equals(oId)){
						fetchData(1011,1001);	
						}
					}					
				}
			}
          
}
