/*
 * Shows the signed-in user's chat conversations from the Easemob chat SDK, combined with profile
 * data fetched from the server and cached in a local database. onResume picks the path. With a
 * network it calls loadConversations, which checks login, sorts the SDK conversations by
 * last-message time and starts IMMainLoadTask on a new thread. Without a network it shows the
 * cached ChatInfo rows. buildConversationItems merges SDK conversations with fetched profiles by
 * position and updates the global unread count and chat-tab background, while saveConversations
 * replaces the cached rows. The SDK event listener lives from onResume to onStop, and the
 * connection listener from onCreate to onDestroy.
 */
package com.selravel.expressman.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiClient2;
import app.chat.AppSession;
import app.database.ExpressDao;
import model.ChatInfo;
import model.ListResult;
import helper.AccessTokenHelper;
import app.express.ApiEndpoints;
import app.express.AppSettings;
import app.express.LoadingHelper;

import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.selravel.expressman.R;
import com.selravel.expressman.adapter.order.ImMainAdapter;
import com.selravel.expressman.jpush.ChatHelper;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @category ApplicationDesign 我的聊天界面
 */
public class IMMainActivity extends BasicActivity implements EMEventListener {
	
	RelativeLayout noChatView;                          // 没有聊天记录
	LinearLayout unloginLayout;                         // 未登录布局
	ProgressBar progressBar;                            // 进度条
	private TextView loginView;                           // 登录按钮
	XListView chatList;                                 // refreshable list
	/**
	 * cachedItems holds database rows for the offline path. conversationItems is the list handed
	 * to the adapter, so changes to it must be made in place and followed by notifyDataSetChanged.
	 */
	private List<ChatInfo> cachedItems;                 // 缓存的聊天信息列表
	List<ChatInfo> conversationItems;                   // 聊天信息列表
	List<EMConversation> tempConversations;             // 临时会话列表
	/**
	 * conversations is the sorted SDK snapshot whose user names fetchConversations sends, so
	 * loadConversations must fill it before a fetch starts.
	 */
	List<EMConversation> conversations;                 // 会话列表
	ImMainAdapter chatAdapter;                          // 适配器
	ListResult conversationResult = null;				// 会话详情结果		
	ListResult updateResult = null;					    // 更新结果
	private String accessToken = null;					// 令牌
	private AccessTokenHelper userManager = null;       // 用户缓存
	private ApiClient2 chatApi = null;                  // 接口
	private ExpressDao dbHelper = null;                 // 表操作
	/**
	 * updateData is posted unchanged as the data field of request 1012.
	 */
	private String updateData = null;                   // 更新数据
	private ConnectionListener connectionListener = null; // 连接监听器
	/**
	 * Sum of unread messages over the rebuilt conversations. It is copied into AppSettings, whose
	 * value picks the chat tab background.
	 */
	private int unreadCount = 0;                        //未读聊天数量
	/**
	 * inBackground decides whether onResume calls the SDK's activityResumed. loggedIn keeps its
	 * previous value when loadConversations receives a code other than 1002 or 1011.
	 */
	public boolean inBackground = false; 				// 在后台
	public boolean loggedIn = false;                    // 是否登录
	
	@SuppressLint("HandlerLeak")
	Handler  uiHandler = new IMMainHandler(this); // 数据处理

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The connection listener is registered before any view exists. Its callbacks reach the
		// activity only through runOnUiThread or a new thread.
		super.onCreate(savedInstanceState);
		
	    //找到布局资源
		setContentView(R.layout.activity_immain);
			
		// 注册连接状态监听器
		registerConnectionListener();
		
		// 初始化View
		initViews();
		
		// 绑定监听器
		bindListeners();
	}
	
/******************************逻辑处理******************************/	

	// 注册连接状态监听器
	private void registerConnectionListener(){
		// 创建连接监听器
		connectionListener = new ConnectionListener();
		// 注册连接监听
		EMChatManager.getInstance().addConnectionListener(
				connectionListener);
	}
	
	// 加载离线会话
	private void loadLocalConversations(){
	    // This is the offline path. Both lists are cleared and only database rows for the current
	    // user id are shown. A null result from the dao is handled like an empty one and reveals
	    // the no-chat view.
	    conversationItems.clear();
	    tempConversations.clear();
	    // 先加载数据库中缓存的聊天记录
	    cachedItems = dbHelper.listChats(userManager.getUserId(this));
	    //更新提示列表
	    if (cachedItems != null) {
	        conversationItems.addAll(cachedItems);
	    }
	    // 更新界面
	    if(conversationItems.size()==0){
	        noChatView.setVisibility(View.VISIBLE);
	    }else{
	        chatAdapter.notifyDataSetChanged();
            noChatView.setVisibility(View.GONE);
	    }
	}
	
	// 初始化View
	private void initViews(){ 
	    // 未登录布局
	    unloginLayout = (LinearLayout) findViewById(R.id.unlogin_bg);
	    // 登录按钮
	    loginView = (TextView) findViewById(R.id.tv_login);
		// 列表
		chatList = (XListView) findViewById(R.id.xlv);
        // 没有聊天
        noChatView = (RelativeLayout) findViewById(R.id.no_chat);
		// 进度条
		progressBar = (ProgressBar) findViewById(R.id.pb);
		
		// 未登录时布局隐藏
		unloginLayout.setVisibility(View.GONE);
		// 刚进来时隐藏
		noChatView.setVisibility(View.GONE);
		// 刚进来时进度条隐藏
		progressBar.setVisibility(View.GONE);
		
		// 设置列表
		chatList.setColumnNumberV(1);
		// init runs after the column count is set and before the adapter is attached.
		// Pull-to-load-more is turned off, so the list only offers pull-to-refresh.
		chatList.init();
		chatList.setPullLoadEnable(false);
		
		// 用户缓存
		userManager = new AccessTokenHelper();
		// 接受数据
		chatApi = new ApiClient2(this);
		// 表操作
		dbHelper = new ExpressDao(this);
		// 申请空间，否则会空指针异常
		cachedItems = new ArrayList<ChatInfo>();
		// The adapter is given this exact list instance, so later updates stay visible only when
		// they change this list rather than replace it.
		conversationItems = new ArrayList<ChatInfo>();
		conversations = new ArrayList<EMConversation>();
		tempConversations = new ArrayList<EMConversation>();
		// 生成适配器
		chatAdapter = new ImMainAdapter(this, conversationItems);
		// 设置适配器
		chatList.setAdapter(chatAdapter);
	}
	
	// 加载会话
	void loadConversations(int dataType) {
	   // 是否登录成功标志
        switch (dataType) {
        // There is no break, so 1002 shows the progress bar and then runs the same login check as
        // 1011. A user counts as logged in when the stored user id is neither null nor empty.
        case 1002:
            progressBar.setVisibility(View.VISIBLE);
        case 1011:
            if (userManager.getUserId(
                        this) != null
                        && !"".equals(userManager.getUserId(this))) {
                loggedIn = true;
                accessToken = userManager.getAccessToken(
                        this);
                // The field is replaced with a fresh sorted snapshot. An empty snapshot leads to
                // the no-chat view below without any server call.
                conversations = getSortedConversations();
            } else {
                loggedIn = false;
            }
            
        }

        // 判断是否登录成功
        if (loggedIn) {
            // 隐藏登录提示
            unloginLayout.setVisibility(View.GONE);
            if (conversations != null) {
                // 判断是否有聊天会话记录
                if (conversations.size() == 0) {
                    // 停止进度条
                    progressBar.setVisibility(View.GONE);
                    // 隐藏请求动画
                    chatList.stopRefresh();
                    // 显示没有聊天记录
                    noChatView.setVisibility(View.VISIBLE);
                } else {
                    // 开启一个加载数据的线程
                    Thread thread = new Thread(new IMMainLoadTask(this,dataType));
                    thread.start();
                }
            } else {
                // 没有会话记录隐藏进度条
                Handler handler = new Handler();
                // This handler is created on the calling thread, and IMMainHideLoadingTask runs on
                // its looper 2000 ms later.
                handler.postDelayed(new IMMainHideLoadingTask(this), 2000);
            }
        } else {
            // 停止进度条
            progressBar.setVisibility(View.GONE);
            // 显示未登录
            unloginLayout.setVisibility(View.VISIBLE);
        }
	}

	/**
	 * Shared failure path: it hides both loading indicators and shows the poor-network toast.
	 */
	final void showLoadError() {
		progressBar.setVisibility(View.GONE);
		chatList.stopRefresh();
		showNetworkPoorToast();
	}

	// 异步加载会话详情
	@SuppressWarnings("unchecked")
	void fetchConversations(final int dataType) throws Exception {
	    // 1002 and 1011 send the same request; they differ only in whether loadConversations
	    // showed the progress bar.
	    switch (dataType) {
        case 1002:
        case 1011:
            String url = ApiEndpoints.easemobFriendListUrl+"/access_token/"+ accessToken;
            StringBuilder userNamesStr = new StringBuilder();
            // 遍历获取用户id
            for (int i = 0; i < conversations.size(); i++) {
                // Names are joined with a comma after each one, so users a and b give "a,b,",
                // which the deleteCharAt below turns into "a,b".
                userNamesStr.append(conversations.get(i).getUserName());
                userNamesStr.append(",");
            
            }

            // 去掉字符串中的最后一个逗号
            userNamesStr.deleteCharAt(userNamesStr.length() - 1);

            List<NameValuePair> param = new ArrayList<NameValuePair>();
            // The access token is sent both in the URL path and as a form field.
            param.add(new BasicNameValuePair("access_token", accessToken));
            param.add(new BasicNameValuePair("data", userNamesStr.toString()));
            // 调用接口获取会话详情
            conversationResult = chatApi.getUserInfoPost(this, url, param);
            break;

        case 1012:
            String url2 = ApiEndpoints.easemobFriendListUrl+"/access_token/"+ accessToken;
            List<NameValuePair> param2 = new ArrayList<NameValuePair>();
            param2.add(new BasicNameValuePair("access_token", accessToken));
            param2.add(new BasicNameValuePair("data", updateData));
            // 调用接口获取更新的会话详情
            updateResult = chatApi.getUserInfoPost(this, url2, param2);
            break;
        }
	    
	}
	
	// 绑定监听器
	private void bindListeners(){
		// 自定义列表刷新功能
		chatList.setXListViewListener(new IMMainRefreshListener(this));
        // 开始登录
		loginView.setOnClickListener(new IMMainLoginClickListener(this));
	}
    
    // 生成会话数据
    protected void buildConversationItems(List<EMConversation> localList, List<ChatInfo> fetchedItems){
        // fetchedItems[i] is paired with localList[i] by index. The server reply must therefore
        // keep the order of the names sent and have no more entries than localList.
        conversationItems.clear();
        //重置未读数量
        AppSettings.setUnreadCount(0);
        //未读聊天数量
        unreadCount = 0;
        // info holds the last item built and stays null only when fetchedItems is empty.
        ChatInfo info = null;
        
        // 遍历接口读取的数据并设置最后一条聊天记录
        for (int i = 0; i < fetchedItems.size(); i++) {
            //判断是否是图片类型
            if(localList.get(i).getLastMessage().getType() == EMMessage.Type.IMAGE){
            	ImageMessageBody imgBody = ((ImageMessageBody)localList.get(i).getLastMessage().getBody());
            	info = new ChatInfo(
                        userManager.getUserId(this), fetchedItems.get(i).getChatId(), fetchedItems
                                .get(i).getNickname(), fetchedItems
                                .get(i).getAvatar(), fetchedItems
                                .get(i).getSignature(), fetchedItems
                                .get(i).getFriendId(), fetchedItems
                                .get(i).getRemark(), String
                                .valueOf(localList.get(i).getLastMessage().getMsgTime()),
                                "[图片]"+imgBody.getFileName(),
                                    String.valueOf(localList.get(i).getUnreadMsgCount()));
            	// 设置未读聊天数量
            	unreadCount += localList.get(i).getUnreadMsgCount();
            	conversationItems.add(info);
            }else if(localList.get(i).getLastMessage().getType() == EMMessage.Type.VOICE){
            	//如果是语音类型
            	info = new ChatInfo(
                        userManager.getUserId(this), fetchedItems.get(i).getChatId(), fetchedItems
                                .get(i).getNickname(), fetchedItems
                                .get(i).getAvatar(), fetchedItems
                                .get(i).getSignature(), fetchedItems
                                .get(i).getFriendId(), fetchedItems
                                .get(i).getRemark(), String
                                .valueOf(localList.get(i).getLastMessage().getMsgTime()),
                                "[语音]",
                                    String.valueOf(localList.get(i).getUnreadMsgCount()));
            	// 设置未读聊天数量
            	unreadCount += localList.get(i).getUnreadMsgCount();
            	conversationItems.add(info);
            }else{
                // Any message type other than image or voice is read as a text body when it has one.
                Object lastBody = localList.get(i).getLastMessage().getBody();
                TextMessageBody conversation = lastBody instanceof TextMessageBody ? (TextMessageBody) lastBody : null;
                info = new ChatInfo(
                        userManager.getUserId(this), fetchedItems.get(i).getChatId(), fetchedItems
                                .get(i).getNickname(), fetchedItems
                                .get(i).getAvatar(), fetchedItems
                                .get(i).getSignature(), fetchedItems
                                .get(i).getFriendId(), fetchedItems
                                .get(i).getRemark(), String
                                .valueOf(localList.get(i).getLastMessage().getMsgTime()),
                                    conversation != null ? conversation.getMessage() : "",
                                    String.valueOf(localList.get(i).getUnreadMsgCount()));
                // 设置未读聊天数量
                unreadCount += localList.get(i).getUnreadMsgCount();
                conversationItems.add(info);
            }
            
        }
        
        // The global count was reset to 0 before the loop and is set only here, so an exception
        // inside the loop leaves it at 0. A count above 0 selects tab_selector_2_n for the chat
        // tab, otherwise tab_selector_2.
        AppSettings.setUnreadCount(unreadCount);
        //底部聊天按钮未读状态
        if(AppSettings.getUnreadCount()>0){
            AppSettings.getChatTab().setBackgroundResource(R.drawable.tab_selector_2_n);
        }else{
            AppSettings.getChatTab().setBackgroundResource(R.drawable.tab_selector_2);
        }
        
        if(info != null){

        }else{
            // 没有数据
            conversationItems = null;
        }
    }
    
    // 保存会话信息
    protected void saveConversations(List<ChatInfo> fetchedItems) {
        // 删除数据库中的所有数据
        dbHelper.deleteChatsByUser((userManager
                .getUserId(this)));
        // 将接口获取的数据插入数据库
        // 遍历取出聊天信息的集合
        for (int i = 0; i < fetchedItems.size(); i++) {
            // All rows of the current user are deleted first and then each fetched item is
            // inserted, so the cache becomes a copy of this reply and an empty reply empties it.
            // The owner id comes from each item, not from the current user.
            dbHelper.addChat(fetchedItems.get(i)
                    .getOwnerId(), fetchedItems.get(i)
                    .getChatId(), fetchedItems.get(i)
                    .getNickname(), fetchedItems.get(i)
                    .getAvatar(), fetchedItems.get(i)
                    .getSignature(), fetchedItems.get(i)
                    .getFriendId(), fetchedItems.get(i)
                    .getRemark(), fetchedItems.get(i)
                    .getLastTime(), fetchedItems.get(i)
                    .getLastMessage(), fetchedItems.get(i)
                    .getUnreadCount());
        }
    }
    
    /**
     * 获得会话列表（按最后一条消息的时间排序）
     * 
     * @return 排序后的会话列表
     */
    private List<EMConversation> getSortedConversations() {
    	//将会话拉取到内存
        Hashtable<String, EMConversation> conversations = EMChatManager.getInstance()
        		.getAllConversations();
        List<Pair<Long, EMConversation>> sortList =new ArrayList<Pair<Long, EMConversation>>();
        /**
         * 获取会话最后一条消息，按最后消息排序
         */
        synchronized (conversations) {
            // The loop runs while holding the lock of the SDK's Hashtable. Conversations with no
            // messages are skipped, so each kept pair is keyed by a last-message time.
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(),
                            conversation));
                }
            }
        }
        try {
            // A failing sort is only logged, and the list is then returned in whatever order it
            // holds.
            sortByTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The pairs are unwrapped into a new list, so an empty list is returned when no
        // conversation qualifies.
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
     }
     
    /**
     * 根据最后一条消息的时间排序
     * 
     */
    private void sortByTime(List<Pair<Long, EMConversation>> list) {
        // The sort direction and tie handling come from ConversationTimeComparator.
        Collections.sort(list, new ConversationTimeComparator(this));
    }
	
    /**
     * 监听连接状态，
     * <p/>
     * 监听连接的状态，
     * 当状态为onConnected时，说明连接登录成功，调用方法取出会话信息，显示在会话界面。
     * 
     */
	public class ConnectionListener implements EMConnectionListener{
		/**
		 * activity refers to the enclosing IMMainActivity instance.
		 */
		final IMMainActivity activity = IMMainActivity.this;

		// 连接成功时调用
		@Override
		public void onConnected() {
	         // IMMainConnectThread starts only when both groups and contacts are already synced.
	         // IMMainNoopTask is posted to the UI thread in either case.
	         boolean groupSynced = AppSession.getInstance().isGroupsSynced();
	         boolean contactSynced = AppSession.getInstance().isContactsSynced();
	         // 如果已经同步过，就不必等待监听函数调用，直接将同步标志设为true
	         if (groupSynced && contactSynced) {
	             new IMMainConnectThread(this).start();
	         }
	         
	         runOnUiThread(new IMMainNoopTask(this));
		}

		// 如果聊天连接断开则执行
		@Override
		public void onDisconnected(final int error) {
			// The disconnect error code is handed to IMMainLoginRetryTask, which runs on the UI
			// thread through runOnUiThread.
			runOnUiThread(new IMMainLoginRetryTask(this,error));	
		}
	}	
	
// **************************** 生命周期方法 **********************************
	
	/**
	 * 在界面可见时监听新消息
	 */
	@Override
	public void onResume() {
	    // The tab background is refreshed from the stored count before any reload, so it shows the
	    // last known value while the list loads.
	    super.onResume();
        //底部聊天按钮未读状态
        if (AppSettings.getUnreadCount() > 0) {
            AppSettings.getChatTab().setBackgroundResource(R.drawable.tab_selector_2_n);
        } else {
            AppSettings.getChatTab().setBackgroundResource(R.drawable.tab_selector_2);
        }
        
		// 如果网络可用则读取数据，否则读取数据库
        if (LoadingHelper.isNetworkAvailable(this)) {
            // A load flag of 1 selects code 1002, which also shows the progress bar; any other
            // value reloads quietly with 1011.
            if (AppSettings.getLoadFlag() == 1) {
                loadConversations(1002);
            } else {
                loadConversations(1011);
            }
        } else {
            loadLocalConversations();
        }
	    // 不在后台时通知SDK界面已恢复
	    if(!inBackground){
	        EMChatManager.getInstance().activityResumed();
	    }
	    ChatHelper sdkHelper = (ChatHelper)ChatHelper.getInstance();
	    // Registers for new-message, offline-message and conversation-list-changed events each
	    // time the screen resumes, and onStop removes the registration.
	    sdkHelper.addActivity(this);
	    // 注册通知监听器
	    EMChatManager
	    .getInstance()
	    .registerEventListener(
	            this,
	            new EMNotifierEvent.Event[] {
	                    EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage,
	                    EMNotifierEvent.Event.EventConversationListChanged });
	}
	
	@Override
	protected void onStop() {
        super.onStop();
        // While the screen is stopped, SDK events no longer trigger reloads; onResume reloads
        // instead.
        EMChatManager.getInstance().unregisterEventListener(this);
        ChatHelper sdkHelper = (ChatHelper)ChatHelper.getInstance();
        sdkHelper.removeActivity(this);
    }

    /**
     * Removing the connection listener here pairs with registerConnectionListener in onCreate, and
     * it happens before super.onDestroy runs.
     */
    @Override
    protected void onDestroy() {
        // 注销连接监听
        EMChatManager.getInstance().removeConnectionListener(connectionListener);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: the tab host switches to the "main" tab and radio_nine is checked, so
        // the activity itself is not finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppSettings.getRadioGroup().check(
                    R.id.radio_nine);
            AppSettings.getTabHost()
                    .setCurrentTabByTag("main");
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEvent(EMNotifierEvent event) {

        // New and offline messages both reload quietly with 1011, and a new message first triggers
        // a notification. Conversation-list-changed events are registered but fall into default
        // and do nothing.
        switch (event.getEvent()) {

        case EventNewMessage: // 普通消息
        {

            EMMessage message = (EMMessage) event.getData();
            // 提示新消息
            AppSession.getInstance().getNotifier().notifyNewMessage(message);
            loadConversations(1011);
            break;
        }

        case EventOfflineMessage: {
            loadConversations(1011);
            break;
        }

        default:
            break;
        }
    }
	
}
