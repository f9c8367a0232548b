/*
 * Runs a one-to-one chat screen on the Easemob SDK, optionally tied to an order. onCreate reads
 * the launch intent in initChatData. With fromFlag set, it only takes the peer id and starts a
 * background load; otherwise it builds the display name from a ChatInfo, then binds views, the
 * local conversation, the message adapter and the listeners. Text, voice and image sends all build
 * an EMMessage, copy the order attributes when orderId and orderFrom are both set, add it to the
 * conversation and refresh the adapter. SDK events are registered in onResume and unregistered in
 * onStop or on the back key, and list updates are posted to the UI thread.
 */
package com.selravel.expressman.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.PathUtil;
import com.easemob.util.VoiceRecorder;
import com.selravel.expressman.R;
import com.selravel.expressman.adapter.order.ChatMessageAdapter;
import com.selravel.expressman.adapter.order.ChattingRoomGridViewPagerAdapter;
import com.selravel.expressman.adapter.order.ExpressionGridAdapter;
import com.selravel.expressman.adapter.order.VoicePlayClickListener;
import com.selravel.expressman.jpush.ChatHelper;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.ExpandGridView;
import com.selravel.expressman.myview.RefreshableView;
import app.api.ApiClient2;
import model.ChatInfo;
import model.ListResult;
import app.chat.AppSession;
import app.express.ApiEndpoints;
import app.express.AppSettings;
import app.express.StorageUtil;
import helper.AccessTokenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the SDK event listener, so onEvent callbacks reach this instance while it is
 * registered between onResume and onStop.
 */
public class ChattingRoomActivity extends BasicActivity implements
		EMEventListener {
	LinearLayout faceContainer;
	LinearLayout buttonContainer;
	private ViewPager emojiPager;
	private ImageView takePictureButton;
	private ImageView pickPictureButton;
	private View recordingContainer;
	ImageView micImage;
	private TextView recordingHint;
	ChatMessageAdapter chatAdapter;
	private VoiceRecorder voiceRecorder;
	private InputMethodManager inputMethodManager;
	Drawable[] recordAnimFrames;
	private List<String> expressionNames;
	boolean flagSent;
	ChatInfo chatInfo;
	EMConversation conversation;
	private static final int DEFAULT_SOURCE_FLAG = 2;
	private AccessTokenHelper userHelper;
	/**
	 * Request codes checked in onActivityResult; any other successful code except 2 falls through
	 * to the generic reload branch.
	 */
	public static final int REQUEST_TAKE_PICTURE = 18;
	public static final int REQUEST_PICK_PICTURE = 19;
	/**
	 * 消息内容类型
	 */
	public static final int TYPE_TEXT = 1;
	public static final int TYPE_IMAGE = 2;
	public static final int TYPE_VOICE = 3;
	public static final int TYPE_LOCATION = 4;
	public static final int TYPE_VIDEO = 5;
	public static final int TYPE_FILE = 6;
	public static final int TYPE_ORDER = 7;

	/**
	 * Target file for the camera capture, set in takePicture and read back when
	 * REQUEST_TAKE_PICTURE returns.
	 */
	private File pictureFile;
	/**
	 * Screen-dim wake lock created in initViews, acquired on touch-down of the speak button and
	 * released on release, cancel, failure or onPause.
	 */
	private PowerManager.WakeLock wakeLock;
	public String chatUserId;
	private ImageView leftButton, rightButton;
	private TextView toNameView;
	private RelativeLayout headLayout;
	private TextView orderInfoView;
	RefreshableView refreshView;
	ListView messageList;
	ImageView emojiButton;
	ImageView addButton;
	ImageView voiceToggleButton;
	EditText inputEdit;
	TextView speakButton;
	TextView sendButton;
	RelativeLayout playLayout;
	LinearLayout moreLayout;

	int unreadCount = 0;
	int lastLoadedCount = 0;
	int scrollPosition = 0;

	String toName = "对话"; // 聊天对象的easemob用户名
	String displayName = "对话";
	/**
	 * Minimum number of messages the screen tries to have in memory when opening a conversation;
	 * see loadConversation.
	 */
	private final int pageSize = 20;
	boolean firstLoad = true;
	private String accessToken = null;
	ListResult orderResult = null;
	private ApiClient2 orderLoader=null;
	private ChatRoomListener chatRoomListener = null;
	/**
	 * True when the intent supplied only a peer id ("toName") instead of a ChatInfo bean; it
	 * chooses which setup path initChatData takes.
	 */
	private Boolean fromFlag = false;
	/**
	 * Order context attached to outgoing messages; taken from the intent first and, if orderId is
	 * still null, from the last message in the conversation.
	 */
	String orderId = null;
	private String orderInfo = null;
	String orderFrom = null;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_chattingroom);
		// Must run after setContentView, because the non-fromFlag path immediately looks up views
		// by id.
		initChatData();
	}

	/**
	 * Handlers are created at field initialisation, before onCreate runs, so recorderHandler
	 * already exists when initViews passes it to VoiceRecorder.
	 */
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new ChattingRoomHandler(this);
	// 录音时更新话筒图片
	@SuppressLint("HandlerLeak")
	private Handler recorderHandler = new RecorderHandler(this);

	private void initChatData() {
		orderLoader = new ApiClient2(this);
		userHelper = new AccessTokenHelper();
		// Order extras may be absent, leaving the fields null; that hides the order header and
		// skips order attributes on sends.
		fromFlag = getIntent().getBooleanExtra("fromFlag", false);
		orderId = getIntent().getStringExtra("order_id");
		orderFrom = getIntent().getStringExtra("orderFrom");
		orderInfo = getIntent().getStringExtra("orderInfo");
		if (fromFlag) {
			toName = getIntent().getStringExtra("toName");
			// In this branch the display name is always the "wtt" prefix plus the raw id, and this
			// method itself builds no views.
			displayName = "wtt" + toName;
			startBackgroundLoad(1002);
		} else {
			chatInfo = (ChatInfo) getIntent().getSerializableExtra(
					"chatInfoBean");
			// A nickname or real name counts as missing if it is null, empty or the literal text
			// "null"; e.g. nickname "null" and real name "Li" give "Li", and both missing with
			// user id 42 give "wtt42".
			if (chatInfo.getNickname() != null
					&& !"".equals(chatInfo.getNickname())
					&& !"null".equals(chatInfo.getNickname())) {
				displayName = chatInfo.getNickname();
			} else if (chatInfo.getRealName() != null
					&& !"".equals(chatInfo.getRealName())
					&& !"null".equals(chatInfo.getRealName())) {
				displayName = chatInfo.getRealName();
			} else {
				displayName = "wtt" + chatInfo.getUserId();
			}
			// The peer id is always the ChatInfo user id, whichever name was chosen for display.
			toName = chatInfo.getUserId();
			initViews();
			bindListeners(); // 绑定点击事件
		}
		AppSettings.setChatState(1);
	}

	/**
	 * Each call starts a new unpooled thread running a TaskRunnable with the given type id.
	 */
	private void startBackgroundLoad(final int typeId) {
		new Thread(new TaskRunnable(this, typeId)).start();
	}

	/**
	 * Refreshes accessToken first on every call, whatever the type id. Only id 1002 does more: it
	 * builds the friend lookup URL as endpoint + "/access_token/" + token + "/data/" + toName and
	 * stores the getUserInfo result in orderResult. Exceptions are not caught here and propagate
	 * to the caller.
	 */
	protected void runBackgroundTask(int typeId) throws Exception {
		accessToken = userHelper.getAccessToken(getApplicationContext());
		switch (typeId) {
		case 1002:
			String manUrl = ApiEndpoints.easemobFriendListUrl
					+ "/access_token/" + accessToken + "/data/" + toName;
			orderResult = orderLoader.getUserInfo(this, manUrl);
			break;

		default:
			break;
		}
	}

	/**
	 * Requires the activity layout to be set; only when fromFlag is false does it also load the
	 * conversation and bind the adapter, so those steps see toName already set.
	 */
	final void initViews() {
		leftButton = (ImageView) findViewById(R.id.left);
		toNameView = (TextView) findViewById(R.id.tv_toname);
		rightButton = (ImageView) findViewById(R.id.right);
		headLayout = (RelativeLayout) findViewById(R.id.rl_head);
		orderInfoView = (TextView) findViewById(R.id.tv1);

		refreshView = (RefreshableView) findViewById(R.id.refresh);
		messageList = (ListView) findViewById(R.id.lv);

		recordingContainer = findViewById(R.id.recording_container);
		micImage = (ImageView) findViewById(R.id.mic_image);
		recordingHint = (TextView) findViewById(R.id.recording_hint);

		emojiButton = (ImageView) findViewById(R.id.iv_biaoqing);
		addButton = (ImageView) findViewById(R.id.iv_add);
		inputEdit = (EditText) findViewById(R.id.et_content);
		voiceToggleButton = (ImageView) findViewById(R.id.iv_yuying);
		speakButton = (TextView) findViewById(R.id.tv_speak);
		sendButton = (TextView) findViewById(R.id.tv_send);
		playLayout = (RelativeLayout) findViewById(R.id.rl_play);
		moreLayout = (LinearLayout) findViewById(R.id.ll_more);
		faceContainer = (LinearLayout) findViewById(R.id.ll_face_container);
		buttonContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
		emojiPager = (ViewPager) findViewById(R.id.vPager);
		takePictureButton = (ImageView) findViewById(R.id.btn_take_picture);
		pickPictureButton = (ImageView) findViewById(R.id.btn_picture);

		// An empty display name falls back to the default title text.
		if (!"".equals(displayName)) {
			toNameView.setText(displayName);
		} else {
			toNameView.setText("对话");
		}

		// Fourteen microphone level frames, loaded once per view setup.
		recordAnimFrames = new Drawable[] {
				getResources().getDrawable(R.drawable.record_animate_01),
				getResources().getDrawable(R.drawable.record_animate_02),
				getResources().getDrawable(R.drawable.record_animate_03),
				getResources().getDrawable(R.drawable.record_animate_04),
				getResources().getDrawable(R.drawable.record_animate_05),
				getResources().getDrawable(R.drawable.record_animate_06),
				getResources().getDrawable(R.drawable.record_animate_07),
				getResources().getDrawable(R.drawable.record_animate_08),
				getResources().getDrawable(R.drawable.record_animate_09),
				getResources().getDrawable(R.drawable.record_animate_10),
				getResources().getDrawable(R.drawable.record_animate_11),
				getResources().getDrawable(R.drawable.record_animate_12),
				getResources().getDrawable(R.drawable.record_animate_13),
				getResources().getDrawable(R.drawable.record_animate_14), };

		// Builds ee_1 to ee_35: the first page takes indexes 0–19 (20 names) and the second 20–34
		// (15 names). Each page then gets a delete entry, giving 21 and 16 grid items.
		expressionNames = buildExpressionNames(35);
		List<View> pageViews = new ArrayList<View>();
		View emojiPage = createEmojiPage(1);
		View kissPage = createEmojiPage(2);
		pageViews.add(emojiPage);
		pageViews.add(kissPage);
		emojiPager.setAdapter(new ChattingRoomGridViewPagerAdapter(pageViews));
		inputEdit.requestFocus();

		// The recorder reports through recorderHandler, which must already exist, as it does from
		// field initialisation.
		voiceRecorder = new VoiceRecorder(recorderHandler);
		speakButton.setOnTouchListener(new VoiceTouchListener());
		userHelper = new AccessTokenHelper();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Keeps the soft keyboard closed when the screen opens, even though the input field was
		// just given focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Dims rather than turns off the screen while a voice clip is being recorded.
		wakeLock = pm.newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
		if (!fromFlag) {
			loadConversation();
			bindChatAdapter();
		}
	}

	/**
	 * Must run after the order fields are read from the intent, since it only falls back to the
	 * last message's attributes when orderId is still null.
	 */
	protected void loadConversation() {
		// 获取对话
		conversation = EMChatManager.getInstance().getConversationByType(
				toName, EMConversationType.Chat);
		conversation.markAllMessagesAsRead(); // 设置所有聊天对话为已读
		// 从最后一条消息取订单信息
		if (conversation.getLastMessage() != null && orderId == null) {
			orderId = conversation.getLastMessage().getStringAttribute(
					"orderId", null);
			orderInfo = conversation.getLastMessage().getStringAttribute(
					"orderInfo", null);
			orderFrom = conversation.getLastMessage().getStringAttribute(
					"orderFrom", null);
		}

		// The order header is shown only when some orderId was found; its text is orderInfo, which
		// may itself be null.
		if (orderId != null) {
			orderInfoView.setText(orderInfo);
			headLayout.setVisibility(View.VISIBLE);
		} else {
			headLayout.setVisibility(View.GONE);
		}

		// 初始化当前对话下的消息
		List<EMMessage> allMessages = conversation.getAllMessages();
		int localSize = 0;
		if (allMessages != null) {
			localSize = allMessages.size();
		}
		// Tops up from the local database only when fewer than pageSize messages are in memory and
		// more exist. E.g. 5 in memory of 50 total loads 20 older ones before the first message's
		// id; with none in memory msgId stays null; 20 or more in memory, or all already loaded,
		// loads nothing.
		if (localSize < conversation.getAllMsgCount() && localSize < pageSize) {
			String msgId = null;
			if (allMessages != null && allMessages.size() > 0) {
				msgId = allMessages.get(0).getMsgId();
			}

			conversation.loadMoreMsgFromDB(msgId, pageSize);
		}

		// 监听聊天室变化
		chatRoomListener = new ChatRoomListener(this);
		EMChatManager.getInstance().addChatRoomChangeListener(
				chatRoomListener);
	}

	/**
	 * Called right after loadConversation in initViews; later updates go through refresh or reload
	 * on this same adapter.
	 */
	protected void bindChatAdapter() {
		// 构造adapter
		chatAdapter = new ChatMessageAdapter(this, toName, chatInfo);
		// 绑定adapter
		messageList.setAdapter(chatAdapter);
		chatAdapter.refresh();
	}

	/**
	 * Type 1 gives the first 20 names and type 2 the rest; any other type gives a page holding
	 * only the delete entry. expressionNames must be built first, and needs at least 20 entries
	 * for subList not to throw.
	 */
	private View createEmojiPage(int type) {
		View emojiPage = View.inflate(this, R.layout.chattingroom_gridview,
				null);
		ExpandGridView gridview = (ExpandGridView) emojiPage
				.findViewById(R.id.gridview);
		List<String> subEmojiData = new ArrayList<String>();
		if (type == 1) {
			subEmojiData.addAll(expressionNames.subList(0, 20));
		} else if (type == 2) {
			subEmojiData.addAll(expressionNames.subList(20,
					expressionNames.size()));
		}

		subEmojiData.add("delete_expression");
		ExpressionGridAdapter emojiAdapter = new ExpressionGridAdapter(this,
				1, subEmojiData);
		gridview.setAdapter(emojiAdapter);
		gridview.setOnItemClickListener(new ExpressionItemClickListener(this,
				emojiAdapter));
		return emojiPage;
	}

	/**
	 * Names are 1-based, so count 35 yields ee_1 … ee_35, and a count of 0 or less yields an empty
	 * list.
	 */
	private List<String> buildExpressionNames(int count) {
		List<String> names = new ArrayList<String>();
		for (int i = 1; i <= count; i++) {
			names.add("ee_" + i);
		}
		return names;
	}

	// 监听事件
	final void bindListeners() {
		leftButton.setOnClickListener(new ChattingRoomCloseListener(this));
		rightButton.setOnClickListener(new RightClickListener(this));
		headLayout.setOnClickListener(new OrderDetailsClickListener(this));
		refreshView.setRefreshListener(new ChattingRoomRefreshListener(this));
		emojiButton.setOnClickListener(new ChattingRoomFaceToggleListener(this));
		addButton.setOnClickListener(new ChattingRoomAddToggleListener(this));
		voiceToggleButton.setOnClickListener(new ChattingRoomVoiceToggleListener(this));
		inputEdit.addTextChangedListener(new ChatInputWatcher(this));
		sendButton.setOnClickListener(new SendClickListener(this));
		
		takePictureButton.setOnClickListener(new ChatBackClickListener(this));
		pickPictureButton.setOnClickListener(new ChatMenuClickListener(this));
		inputEdit.setOnClickListener(new ResetInputListener(this));
	}

	/**
	 * Only RESULT_OK is handled. Request 2 clears the stored conversation with toName before
	 * reloading; any unlisted code reloads and reports RESULT_OK only when the conversation still
	 * has messages.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 2) {
				EMChatManager.getInstance().clearConversation(toName);
				chatAdapter.reload();
			} else if (requestCode == REQUEST_TAKE_PICTURE) {
				// The camera writes to the EXTRA_OUTPUT file, so success is judged by that file
				// existing rather than by the returned intent, which may be null.
				if (pictureFile != null && pictureFile.exists()) {
					sendImageMessage(pictureFile.getAbsolutePath());
				}
			} else if (requestCode == REQUEST_PICK_PICTURE) {
				if (data != null) {
					Uri selectedImage = data.getData();
					if (selectedImage != null) {
						sendImageFromUri(selectedImage);
					}
				}
			} else {
				if (conversation.getMsgCount() > 0) {
					chatAdapter.reload();
					setResult(Activity.RESULT_OK);

				}
			}
		}
	}

	/**
	 * Without external storage only a toast is shown. Otherwise the file name is the unique id
	 * followed by the current milliseconds and ".jpg", and the parent folders are created before
	 * the camera is started.
	 */
	public void takePicture() {
		if (!StorageUtil.isSdCardAvailable()) {
			String st = getResources().getString(
					R.string.sd_card_does_not_exist);
			Toast.makeText(getApplicationContext(), st, Toast.LENGTH_SHORT).show();
		} else {
			pictureFile = new File(PathUtil.getInstance().getImagePath(),
					userHelper.getUniqueId(this)
							+ System.currentTimeMillis() + ".jpg");
			pictureFile.getParentFile().mkdirs();
			startActivityForResult(
					new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
							MediaStore.EXTRA_OUTPUT, Uri.fromFile(pictureFile)),
					REQUEST_TAKE_PICTURE);
		}
	}

	public void pickPicture() {
		Intent intent = null;
		// Below API 19 a generic image content chooser is used; from API 19 the media store picker
		// is opened directly.
		if (Build.VERSION.SDK_INT < 19) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		} else {
			intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(intent, REQUEST_PICK_PICTURE);
	}

	/**
	 * 发送文字消息
	 * 
	 * @param content
	 *            消息内容
	 */
	public void sendTextMessage(String content) {
		// Empty text is ignored; a null content would throw on length().
		if (content.length() > 0) {
			EMMessage message = EMMessage
					.createSendMessage(EMMessage.Type.TXT);
			// 设置消息体
			message.setChatType(ChatType.Chat);
			TextMessageBody txtBody = new TextMessageBody(content);
			message.addBody(txtBody);
			// Order attributes are copied only when both orderId and orderFrom are set; orderInfo
			// goes along even if it is null.
			if (orderId != null && orderFrom != null) {
				message.setAttribute("orderId", orderId);
				message.setAttribute("orderInfo", orderInfo);
				message.setAttribute("orderFrom", orderFrom);
			}
			// The message is added to the local conversation and the adapter refreshed; the input
			// is cleared only after that succeeds.
			message.setReceipt(toName);
			// 添加至当前对话
			conversation.addMessage(message);
			chatAdapter.refresh();
			inputEdit.setText("");
			setResult(Activity.RESULT_OK);
		}
	}

	/**
	 * 发送语音
	 * 
	 * @param filePath
	 * @param fileName
	 * @param length
	 * @param isResend
	 */
	private void sendVoiceMessage(String filePath, String fileName,
			String length, boolean isResend) {
		// Returns silently if the recorder left no file at the path.
		if (!(new File(filePath).exists())) {
			return;
		}
		try {
			final EMMessage message = EMMessage
					.createSendMessage(EMMessage.Type.VOICE);
			message.setReceipt(toName);
			// The length arrives as text and is parsed back; a non-numeric value throws and is
			// caught below, so nothing is added.
			int len = Integer.parseInt(length);

			VoiceMessageBody body = new VoiceMessageBody(new File(filePath),
					len);
			message.addBody(body);

			if (orderId != null && orderFrom != null) {
				message.setAttribute("orderId", orderId);
				message.setAttribute("orderInfo", orderInfo);
				message.setAttribute("orderFrom", orderFrom);
			}
			// 添加至当前对话
			conversation.addMessage(message);
			chatAdapter.refresh();
			setResult(Activity.RESULT_OK);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送图片
	 * 
	 * @param imagePath
	 */
	private void sendImageMessage(String imagePath) {
		final String toChatUserName = toName;
		// Built the same way as text and voice sends, with the current peer as receiver and the
		// same order attribute rule.
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
		message.setReceipt(toChatUserName);
		ImageMessageBody body = new ImageMessageBody(new File(imagePath));
		message.addBody(body);
		if (orderId != null && orderFrom != null) {
			message.setAttribute("orderId", orderId);
			message.setAttribute("orderInfo", orderInfo);
			message.setAttribute("orderFrom", orderFrom);
		}
		// 添加至当前对话
		conversation.addMessage(message);
		messageList.setAdapter(chatAdapter);
		chatAdapter.refresh();
		setResult(Activity.RESULT_OK);
	}

	/**
	 * 根据Uri发送图片
	 * 
	 * @param selectedImage
	 */
	private void sendImageFromUri(Uri selectedImage) {
		// Resolves the picked Uri to a file path through the media "_data" column. A null cursor
		// means no provider answered, so the Uri's own path is tried as a file. An empty cursor, a
		// null path or the literal "null" each end with the "can't find picture" toast and nothing
		// sent.
		String[] filePathColumn = { "_data" };
		Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null,
				null, null);
		String st8 = getResources().getString(R.string.cant_find_pictures);
		if (cursor != null) {
			if (!cursor.moveToFirst()) {
				cursor.close();
				Toast toast = Toast.makeText(this, st8, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.getString(columnIndex);
			// The cursor is closed before sending so it is released even if the send throws.
			cursor.close();
			cursor = null;
			if (picturePath == null || picturePath.equals("null")) {
				Toast toast = Toast.makeText(this, st8, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			sendImageMessage(picturePath);
		} else {
			File file = new File(selectedImage.getPath());
			if (!file.exists()) {
				Toast toast = Toast.makeText(this, st8, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;

			}
			sendImageMessage(file.getAbsolutePath());
		}
	}

	/**
	 * Hides the keyboard only when the window is not already in the hidden soft-input state and
	 * some view holds focus to supply a window token.
	 */
	final void hideKeyboard() {
		if ((getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)) {
			if (getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Press-and-hold voice recording on the speak button. Returning false on a failed ACTION_DOWN
	 * stops this gesture's later events from reaching the listener; returning true keeps them
	 * coming.
	 */
	class VoiceTouchListener implements View.OnTouchListener {
		@Override
		@SuppressLint({ "Wakelock", "ClickableViewAccessibility" })
		public boolean onTouch(View v, MotionEvent event) {
			boolean flag = false;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!StorageUtil.isSdCardAvailable()) {
					String st4 = getResources().getString(
							R.string.Send_voice_need_sdcard_support);
					Toast.makeText(ChattingRoomActivity.this, st4, Toast.LENGTH_SHORT)
							.show();
					return false;
				}
				try {
					v.setPressed(true);
					wakeLock.acquire();
					// Any voice clip that is playing is stopped before recording starts.
					if (VoicePlayClickListener.isPlaying)
						VoicePlayClickListener.currentPlayer.stopPlayback();
					recordingContainer.setVisibility(View.VISIBLE);
					recordingHint.setText(getString(R.string.move_up_to_cancel));
					recordingHint.setBackgroundColor(Color.TRANSPARENT);
					voiceRecorder.startRecording(null, toName,
							getApplicationContext());
					flag = true;
				} catch (Exception e) {
					e.printStackTrace();
					v.setPressed(false);
					if (wakeLock.isHeld())
						wakeLock.release();
					if (voiceRecorder != null)
						voiceRecorder.discardRecording();
					recordingContainer.setVisibility(View.INVISIBLE);
					Toast.makeText(ChattingRoomActivity.this,
							R.string.recoding_fail, Toast.LENGTH_SHORT).show();
					return false;
				}

				break;
			case MotionEvent.ACTION_MOVE:
				// A negative y means the finger has slid above the top edge of the button, which
				// arms cancel-on-release.
				if (event.getY() < 0) {
					recordingHint
							.setText(getString(R.string.release_to_cancel));
					recordingHint
							.setBackgroundResource(R.drawable.recording_text_hint_bg);
				} else {
					recordingHint
							.setText(getString(R.string.move_up_to_cancel));
					recordingHint.setBackgroundColor(Color.TRANSPARENT);
				}
				flag = true;
				break;

			case MotionEvent.ACTION_UP:
				v.setPressed(false);
				recordingContainer.setVisibility(View.INVISIBLE);
				String st1 = getResources().getString(
						R.string.Recording_without_permission);
				String st2 = getResources().getString(
						R.string.The_recording_time_is_too_short);
				String st3 = getResources().getString(
						R.string.send_failure_please);
				if (wakeLock.isHeld())
					wakeLock.release();
				// Releasing above the button discards the clip, matching the cancel hint shown
				// during ACTION_MOVE.
				if (event.getY() < 0) {
					// discard the recorded audio.
					voiceRecorder.discardRecording();
				} else {
					// stop recording and send voice file
					try {
						int length = voiceRecorder.stopRecoding();
						// A positive length sends the clip; -1011 shows the
						// Recording_without_permission text; zero or any other value shows the
						// "too short" text.
						if (length > 0) {
							sendVoiceMessage(voiceRecorder.getVoiceFilePath(),
									voiceRecorder.getVoiceFileName(toName),
									Integer.toString(length), false);
						} else if (length == -1011) {
							Toast.makeText(
									getApplicationContext(),
									st1,
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(
									getApplicationContext(),
									st2,
									Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(ChattingRoomActivity.this, st3,
								Toast.LENGTH_SHORT).show();
					}

				}

				flag = true;
				break;
			// Any other action, such as a cancelled gesture, hides the overlay and discards the
			// recording without sending.
			default:
				recordingContainer.setVisibility(View.INVISIBLE);
				if (wakeLock != null && wakeLock.isHeld())
					wakeLock.release();
				if (voiceRecorder != null)
					voiceRecorder.discardRecording();
				break;
			}

			return flag;
		}
	}

	@Override
	public void onEvent(EMNotifierEvent event) {

		// New messages from the current peer refresh the list and go to onOwnMessage; those from
		// anyone else go to onIncomingMessage. Read acks, delivery acks and offline messages all
		// trigger a full reload.
		switch (event.getEvent()) {
		case EventNewMessage: // 普通消息
		{
			EMMessage message = (EMMessage) event.getData();
			// 提示新消息
			if (message.getFrom().equals(getToName())) { // 当前聊天对象的消息
				refreshMessageList();
				AppSession.getInstance().getMessageManager()
						.onOwnMessage(message);
			} else {
				AppSession.getInstance().getMessageManager()
						.onIncomingMessage(message);
			}
			break;
		}

		case EventReadAck: {
			EMMessage message = (EMMessage) event.getData();
			reloadMessageList();
			break;
		}
		case EventDeliveryAck: {
			EMMessage message = (EMMessage) event.getData();
			reloadMessageList();
			break;
		}
		case EventOfflineMessage: // 离线消息
			reloadMessageList();
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing until an adapter is bound; otherwise the refresh is posted to the UI thread,
	 * since SDK callbacks may arrive on another thread.
	 */
	private void refreshMessageList() {
		if (chatAdapter != null) {
			runOnUiThread(new RefreshRunnable(this));
		}
	}

	private void reloadMessageList() {
		if (chatAdapter != null) {
			runOnUiThread(new PollRunnable(this));
		}
	}

	/**
	 * Reloads so messages that arrived while paused appear, then registers for exactly the four
	 * event types onEvent handles; onStop undoes both registrations.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (chatAdapter != null) {
			chatAdapter.reload();
		}
		((ChatHelper) ChatHelper.getInstance()).addActivity(this);
		EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] {
				EMNotifierEvent.Event.EventNewMessage,
				EMNotifierEvent.Event.EventOfflineMessage,
				EMNotifierEvent.Event.EventDeliveryAck,
				EMNotifierEvent.Event.EventReadAck });
	}

	@Override
	public void onStop() {
		EMChatManager.getInstance().unregisterEventListener(this);
		((ChatHelper) ChatHelper.getInstance()).removeActivity(this);
		super.onStop();
	}

	/**
	 * Releases the wake lock and stops playback and any recording in progress, so nothing keeps
	 * running once the screen leaves the foreground.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();
		// 停止播放语音
		if (VoicePlayClickListener.isPlaying
				&& VoicePlayClickListener.currentPlayer != null) {
			VoicePlayClickListener.currentPlayer.stopPlayback();
		}
		// 停止录音
		try {
			// The empty catch swallows any exception here, including a NullPointerException when
			// initViews has not created voiceRecorder.
			if (voiceRecorder.isRecording()) {
				voiceRecorder.discardRecording();
				recordingContainer.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onDestroy() {
		// Removes the listener added in loadConversation; nulling it keeps a second onDestroy from
		// removing it twice.
		if (chatRoomListener != null) {
			EMChatManager.getInstance().removeChatRoomChangeListener(
					chatRoomListener);
			chatRoomListener = null;
		}
		super.onDestroy();
	}

	public String getToName() {
		return toName;
	}

	public ListView getMessageList() {
		return messageList;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back unregisters events, resets the unread count for this peer's conversation, sets the
		// chat state to the same value as at startup and finishes; it returns true so the default
		// back handling is skipped. Other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 移除监听
			EMChatManager.getInstance().unregisterEventListener(this);
			EMChatManager.getInstance().getConversation(toName).resetUnreadMsgCount();
			AppSettings.setChatState(1);
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
