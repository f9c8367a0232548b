/*
 * Collects a school application (name, zone and a place chosen on a three-level province, city and
 * district wheel popup) and sends it to the server off the UI thread. onCreate sets the layout,
 * then initViews resolves widgets, screen size and the API client before initListeners attaches
 * the click listeners, so this order matters. startRequest shows the progress bar and starts a
 * SchoolRequestThread carrying an action and state code. submitSchool runs the request and keeps
 * the response in result. createCityPopup builds the picker, whose wheels are wired to listeners
 * that are handed the next wheel and its data so moving one wheel can reload the next through
 * setupCityWheel and setupCountyWheel.
 */
package com.selravel.expressman.aazbc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.selectorprovinces.AbstractWheelAdapter;
import com.selravel.expressman.selectorprovinces.ProvinceData;
import com.selravel.expressman.selectorprovinces.WheelArrayAdapter;
import com.selravel.expressman.selectorprovinces.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import api.ExpressApi;
import model.ExpressOrder;
import util.HttpHelper;
import util.ApiConstants;
import util.AppUtils;
import util.UiHelper;

/**
 * 校区申请
 *
 */
public class ApplySchoolActivity extends BasicActivity{

	private ImageView backButton;
	private TextView submitButton;
	EditText schoolNameInput;
	EditText communityInput;
	TextView addressView;
	String schoolName;
	String schoolZone;
	String schoolAddress;
	/**
	 * Screen width and height are cached in initViews; createCityPopup sizes the popup from them,
	 * so it gives a zero-width popup if called before initViews.
	 */
	private int screenWidth = 0;
	RelativeLayout rootLayout;	 // 跟目录
	
	// 用于选择地址
	TextView cityNameView;	
	private TextView okButton;
	int screenHeight;
	/**
	 * Sent unchanged as the province, city and section parameters by submitSchool.
	 */
	String province;
	String city;
	String section;

	// 网络API
	private ExpressApi apiClient = null;
	
	// 申请校区的结果
	ExpressOrder result = null;
	
	// 进度条
	ProgressBar progressBar;
	boolean loading = false;
	
	// 用于定位的坐标值
	private String lng = null;
	private String lat = null;
	private String accessToken;
	/**
	 * Source of the latitude, longitude and access token read in submitSchool.
	 */
	private HttpHelper locationUtil = new HttpHelper();  // 用于获取位置信息
	
	// 消息管理
	@SuppressLint("HandlerLeak")
	Handler handler = new ApplySchoolHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addschool);
		initViews();
		initListeners();
	}
	
	private void initViews(){
		
		schoolNameInput = (EditText) this.findViewById(R.id.shoolname);
		communityInput = (EditText) this.findViewById(R.id.community);
		addressView = (TextView) this.findViewById(R.id.adress);
		submitButton = (TextView) this.findViewById(R.id.submit);
		progressBar  = (ProgressBar) this.findViewById(R.id.pb);
		screenWidth = AppUtils.getScreenWidth();
		screenHeight = AppUtils.getScreenHeight();
		rootLayout = (RelativeLayout) this.findViewById(R.id.all);
		backButton = (ImageView) this.findViewById(R.id.left);
		apiClient = new ExpressApi(this);
	}
	
	private void initListeners(){
		
		// 返回按钮
		backButton.setOnClickListener(new SchoolBackClickListener(this));
		addressView.setOnClickListener(new ShowCityClickListener(this));
		submitButton.setOnClickListener(new SubmitSchoolClickListener(this));
	}
	
	/**
	 * Touches the progress bar, so it must be called on the UI thread; the request itself runs on
	 * the new thread it starts.
	 */
	final void startRequest(int action , int state) {
		// 进度条准备工作
		UiHelper.prepare(this);
		progressBar.setVisibility(View.VISIBLE);
		new Thread(new SchoolRequestThread(this, action, state)).start();
	}
	
	/**
	 * Only action 1002 does anything; any other code falls out of the switch and leaves result as
	 * it was. Exceptions from the location helper or the API call pass to the caller.
	 */
	void submitSchool(int action) throws Exception {

		switch (action) {
		case 1002:
			// 获取当前位置的经纬度
			lat = locationUtil.getLatitude(this);
			lng = locationUtil.getLongitude(this);
			accessToken = locationUtil.getAccessToken(this);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("schoolName", schoolName));
			params.add(new BasicNameValuePair("schoolZoon", schoolZone));
			params.add(new BasicNameValuePair("lat", lat));
			params.add(new BasicNameValuePair("lng", lng));
			params.add(new BasicNameValuePair("province", province));
			params.add(new BasicNameValuePair("city", city));
			params.add(new BasicNameValuePair("section", section));
			params.add(new BasicNameValuePair("address", "express"));
			// The token goes into the path, giving the base URL followed by /access_token/ and the
			// token.
			String url = ApiConstants.APPLY_SCHOOL_URL + "/access_token/" + accessToken;
			result = apiClient.applySchool(url, params);
			break;
		}
	}

	@SuppressLint("InflateParams")
	PopupWindow createCityPopup(Context context) {

		PopupWindow cityPopupWindow = new PopupWindow(context);
		LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		View mCityPickerView = mLayoutInflater.inflate(R.layout.cities_layout,null);
		cityPopupWindow.setContentView(mCityPickerView);

		cityNameView = (TextView) mCityPickerView.findViewById(R.id.tv_cityName);
		WheelView countryWheelView = (WheelView) mCityPickerView.findViewById(R.id.country);

		// 加载省数据
		countryWheelView.setVisibleItems(3);
		// The province wheel shows three rows at a time.
		countryWheelView.setViewAdapter(new CountryAdapter(this));
		// 加载城市数据
		String provinceNames[][] = ProvinceData.cities;
		String countyNames[][][] = ProvinceData.counties;
		final WheelView citiesWv = (WheelView) mCityPickerView.findViewById(R.id.city);
		citiesWv.setVisibleItems(0);
		// The province wheel's listeners get the city wheel and the city arrays; the city wheel's
		// listeners below get the district wheel and the district arrays.
		countryWheelView.addChangingListener(new CityWheelListener(this, citiesWv, provinceNames));
		countryWheelView.addScrollingListener(new CityWheelUpdateListener(this, citiesWv, provinceNames, countryWheelView));
		// 加载区域数据
		final WheelView areasWv = (WheelView) mCityPickerView.findViewById(R.id.ccity);
		areasWv.setVisibleItems(0);
		citiesWv.addChangingListener(new CountyWheelListener(this, areasWv, countyNames, countryWheelView));
		citiesWv.addScrollingListener(new CountyWheelUpdateListener(this, areasWv, countyNames, countryWheelView,citiesWv));	
		areasWv.addChangingListener(new CountyChangeListener(this, countryWheelView,citiesWv, areasWv));	
		
		// Runs after every listener is attached, so any change notification it raises reaches
		// them.
		countryWheelView.setCurrentItem(0x1);
		
		// 确定按钮
		okButton = (TextView) mCityPickerView.findViewById(R.id.button_ok);
		okButton.setOnClickListener(new ConfirmCityListener(this, countryWheelView, citiesWv, areasWv, cityPopupWindow));
		// 设置宽度，高度
		cityPopupWindow.setWidth(screenWidth);
		// Full screen width and a third of its height, e.g. a 1920 px tall screen gives a 640 px
		// popup.
		cityPopupWindow.setHeight(screenHeight/3);
		cityPopupWindow.setFocusable(true);
		cityPopupWindow.setTouchable(true);
		cityPopupWindow.setOutsideTouchable(true);
		return cityPopupWindow;
	}

	/**
	 * Fills the wheel with row arc of cs at text size 16 and selects the middle entry, e.g. 7
	 * cities select index 3; an arc outside cs throws ArrayIndexOutOfBoundsException.
	 */
	final void setupCityWheel(WheelView cvwv,String cs[][],int arc) {
		WheelArrayAdapter<String> adapter = new WheelArrayAdapter<String>(this, cs[arc]);
		adapter.setTextSize(16);
		cvwv.setViewAdapter(adapter);
		cvwv.setCurrentItem(cs[arc].length/2);
	}
	
	/**
	 * Same as setupCityWheel for cs[arc1][arc2], e.g. 4 districts select index 2 and a single
	 * district selects index 0.
	 */
	final void setupCountyWheel(WheelView cvwv,String cs[][][],int arc1,int arc2) {
		WheelArrayAdapter<String> adapter = new WheelArrayAdapter<String>(this, cs[arc1][arc2]);
		adapter.setTextSize(16);
		cvwv.setViewAdapter(adapter);
		cvwv.setCurrentItem(cs[arc1][arc2].length/2);
	}

	/**
	 * 省份Adapter
	 */
	private class CountryAdapter extends AbstractWheelAdapter {
		// 省份名称
		private String countries[] = ProvinceData.provinces;

		protected CountryAdapter(Context context) {
			super(context, R.layout.country_layout, 0);
			setItemTextResource(R.id.country_name);
		}

		@Override
		public View getItemView(int index, View cachedView, ViewGroup parent) {
			return super.getItemView(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			return countries.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return countries[index];
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// 销毁当前的Activity
		finish();
	}
}
