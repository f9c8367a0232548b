package app.express;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.selravel.expressman.myfragment.CheckWlHistoryFragment;
import com.selravel.expressman.myfragment.ConvenientBring_Get_BenFragment;
import com.selravel.expressman.myfragment.Helpme_Get_BenFragment;

import event.AddressSelectedEvent;
import java.util.List;
import model.LocationInfo;
import model.OrderDetailItem;
import model.LocationItem;
import model.School;
import model.UserInfo;

/**
 * State the screens share while the app runs: the tab bar, flags, the signed-in user.
 */
public class AppSettings {

	private static final AppSettings instance = new AppSettings();

	private static Context tabbarActivity;
	private static RadioGroup radioGroup;
	private static TabHost tabHost;
	private static RadioButton worthButton;
	private static Object accountId, accountToken;
	private static UserInfo userInfo;
	private static LocationItem location;
	private static ConfirmCallback confirmCallback;
	private static ConfirmCallback logoutCallback;
	private static int payState;
	private static String currentOrderNo;
	private static Helpme_Get_BenFragment helpmeFragment;
	private static boolean mainStarted, exitRequested, networkAvailable, grabEnabled = true;
	private static CheckWlHistoryFragment historyFragment;
	private static int unreadCount, refreshFlag, loadFlag = 1, actFlag, chatState, state,
			lastActionResult, orderPosition, orderState;
	private static int addressChangedFlag;
	private static School school;
	private static ConvenientBring_Get_BenFragment convenientBringFragment;
	private static AddressSelectedEvent selectedAddress;
	// an order edited elsewhere, for MyOrderFragment: list position, list type, 0 note / 1 items
	private static int changedPosition = -1, changedOrderType = -1, changeType;
	private static String note;
	private static List<OrderDetailItem> items;
	private int count;

	public static AppSettings getInstance() {
		return instance;
	}

	/** Counts the tracking look-ups made in this run. */
	public void increaseCount(int n) {
		count += n;
	}

	public int getCount() {
		return count;
	}

	public static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static void setTabbarActivity(Context activity) {
		tabbarActivity = activity;
	}

	public static Context getTabbarActivity() {
		return tabbarActivity;
	}

	public static void setRadioGroup(RadioGroup group) {
		radioGroup = group;
	}

	public static RadioGroup getRadioGroup() {
		return radioGroup;
	}

	public static void setTabHost(TabHost host) {
		tabHost = host;
	}

	public static TabHost getTabHost() {
		return tabHost;
	}

	public static void setWorthButton(RadioButton button) {
		worthButton = button;
	}

	/** The messages tab button, whose background shows unread messages. */
	public static View getChatTab() {
		return worthButton;
	}

	public static void setAccountId(Object id) {
		accountId = id;
	}

	public static Object getAccountId() {
		return accountId;
	}

	public static void setAccountToken(Object token) {
		accountToken = token;
	}

	public static Object getAccountToken() {
		return accountToken;
	}

	public static void setUserInfo(UserInfo info) {
		userInfo = info;
	}

	public static UserInfo getUserInfo() {
		return userInfo;
	}

	public static UserInfo getCurrentUser() {
		return userInfo;
	}

	public static void setLocation(LocationItem item) {
		location = item;
	}

	public static LocationInfo getLocation() {
		if (location == null || location instanceof LocationInfo) {
			return (LocationInfo) location;
		}
		return new LocationInfo(location.getSchoolId(), location.getSchoolName(), null, null, location.getAreaId(), null, null);
	}

	public static void setMainStarted(boolean started) {
		mainStarted = started;
	}

	public static void setExitRequested(boolean requested) {
		exitRequested = requested;
	}

	/** The main screen opens once per run, and not after an exit was asked for. */
	public static boolean canEnterMain() {
		// a closed splash ad has already opened the main screen
		return !mainStarted && !exitRequested && !util.AppSession.isAdClosed();
	}

	/** The splash counts down only while the main screen is not yet open. */
	public static boolean shouldShowSplash() {
		return networkAvailable && !mainStarted && !exitRequested;
	}

	public static void setNetworkAvailable(boolean available) {
		networkAvailable = available;
	}

	public static boolean isNetworkAvailable() {
		return networkAvailable;
	}

	public static void setUnreadCount(int count) {
		unreadCount = count;
	}

	public static int getUnreadCount() {
		return unreadCount;
	}

	public static void setRefreshFlag(int flag) {
		refreshFlag = flag;
	}

	/** 1 when an order changed elsewhere; reading it clears it. */
	public static int getRefreshFlag() {
		int f = refreshFlag;
		refreshFlag = 0;
		return f;
	}

	/** 1 on the first conversation load of this run (shown with progress), 0 after. */
	public static int getLoadFlag() {
		int f = loadFlag;
		loadFlag = 0;
		return f;
	}

	public static void setActFlag(int flag) {
		actFlag = flag;
	}

	/** The same lock as grabEnabled, as the help-me list sets it. */
	public static void setActionEnabled(Boolean enabled) {
		grabEnabled = enabled;
	}

	public static void setChatState(int s) {
		chatState = s;
	}

	public static void setGrabEnabled(boolean enabled) {
		grabEnabled = enabled;
	}

	public static boolean isGrabEnabled() {
		return grabEnabled;
	}

	public static void setHelpmeFragment(Helpme_Get_BenFragment fragment) {
		helpmeFragment = fragment;
	}

	public static Helpme_Get_BenFragment getHelpmeFragment() {
		return helpmeFragment;
	}

	public static void setHistoryFragment(CheckWlHistoryFragment fragment) {
		historyFragment = fragment;
	}

	public static void setLastActionResult(int result) {
		lastActionResult = result;
	}

	public static void setOrderPosition(int position) {
		orderPosition = position;
	}

	public static int getOrderPosition() {
		return orderPosition;
	}

	public static void setOrderState(int s) {
		orderState = s;
	}

	public static int getOrderState() {
		return orderState;
	}

	public static void setAddressChangedFlag(int flag) {
		addressChangedFlag = flag;
	}

	/** 1 after an address was picked for the open bring-along form. */
	public static int getAddressChangedFlag() {
		return addressChangedFlag;
	}

	/** The school picked on the school list; it is the signed-in user's school from then on. */
	public static void setSchool(School s) {
		school = s;
		if (userInfo != null) {
			userInfo.setSessionId(s.getSchoolId());
			userInfo.setSchoolName(s.getSchoolName());
		}
	}

	public static School getSchool() {
		return school;
	}

	public static void setState(int s) {
		state = s;
	}

	public static int getState() {
		return state;
	}

	/** A confirm action that a dialog's confirm button runs, when one is set. */
	public interface ConfirmCallback {
		void onConfirm();
	}

	/** Without another callback, confirming the home screen's exit prompt ends the app through the tab bar. */
	public static ConfirmCallback getConfirmCallback() {
		if (confirmCallback == null && tabbarActivity instanceof com.selravel.expressman.TabbarActivity)
			return ((com.selravel.expressman.TabbarActivity) tabbarActivity)::exitApp;
		return confirmCallback;
	}

	public static ConfirmCallback getLogoutCallback() {
		return logoutCallback;
	}

	public static void updatePayState(int state) {
		payState = state;
	}

	public static void setCurrentOrderNo(String orderNo) {
		currentOrderNo = orderNo;
	}

	public static void setConvenientBringFragment(ConvenientBring_Get_BenFragment fragment) {
		convenientBringFragment = fragment;
	}

	public static ConvenientBring_Get_BenFragment getConvenientBringFragment() {
		return convenientBringFragment;
	}

	/** The address picked on the address list for the open bring-along form; marks it changed. */
	public static void setSelectedAddress(AddressSelectedEvent address) {
		selectedAddress = address;
		addressChangedFlag = 1;
	}

	public static AddressSelectedEvent getSelectedAddress() {
		return selectedAddress;
	}

	public static int getChangedPosition() {
		return changedPosition;
	}

	public static int getChangedOrderType() {
		return changedOrderType;
	}

	public static int getChangeType() {
		return changeType;
	}

	public static void setNote(String n) {
		note = n;
	}

	public static String getNote() {
		return note;
	}

	public static void setItems(List<OrderDetailItem> list) {
		items = list;
	}

	public static List<OrderDetailItem> getItems() {
		return items;
	}
}
