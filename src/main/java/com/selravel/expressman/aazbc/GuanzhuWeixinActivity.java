/*
 * Shows a screen whose address field opens a popup holding three linked WheelViews for province,
 * city and district, filled from the AddressData tables. onCreate reads the display size and finds
 * the back button, address view and root layout, then binds the click listeners, each given this
 * activity. createCityPopup builds a new popup: the top wheel uses CountryWheelAdapter, and each
 * wheel gets listeners holding the wheels and tables they need. setupCityWheel and
 * setupDistrictWheel load a lower wheel from chosen indices. Both are package-visible, as are
 * several fields, so the separate listener and handler classes in this package can reach them
 * through the activity.
 */
package com.selravel.expressman.aazbc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.selectorprovinces.AbstractWheelTextAdapter;
import com.selravel.expressman.selectorprovinces.AddressData;
import com.selravel.expressman.selectorprovinces.ArrayWheelAdapter;
import com.selravel.expressman.selectorprovinces.WheelView;

public class GuanzhuWeixinActivity extends Activity {
	private ImageView backButton;
	private TextView titleView;
	private TextView okButton;
	private EditText nameInput;
	private EditText phoneInput;
	private EditText detailInput;
	/**
	 * Pixel width of the default display, set in onCreate; createCityPopup uses it for the popup
	 * width, so onCreate must have run first.
	 */
	private int screenWidth;
	TextView addressView;
	RelativeLayout rootLayout;
	int screenHeight;
	TextView cityNameView;
	private String selectedProvince;
	private String selectedCity;
	private String selectedDistrict;
	private String selectedZip;
	private String selectedStreet;
	/**
	 * Created during field initialisation, before onCreate runs, with this activity passed in.
	 */
	Handler handler = new GuanzhuHandler(this);
	boolean cityPicked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addschool);
		// Display.getWidth and getHeight give the raw pixel size; both values are stored before
		// any click can build the popup.
		Display currentDisplay = getWindowManager().getDefaultDisplay();
		screenWidth = currentDisplay.getWidth();
		screenHeight = currentDisplay.getHeight();
		this.backButton = (ImageView) findViewById(R.id.left);
		this.addressView = ((TextView) findViewById(R.id.adress));
		this.rootLayout = ((RelativeLayout) findViewById(R.id.all));
		// This must come after the findViewById calls, because bindClicks dereferences backButton
		// and addressView and would throw NullPointerException on null fields.
		bindClicks();
	}

	private void bindClicks() {
		this.backButton.setOnClickListener(new GuanzhuBackClickListener(this));
		this.addressView.setOnClickListener(new AddressClickListener(this));
	}

	/**
	 * Adapter for the top wheel. It shows one row per entry of AddressData.provinces in
	 * country_layout, with the text placed in the country_name view. The item count and text come
	 * straight from that array, so indices run from 0 to length - 1.
	 */
	private class CountryWheelAdapter extends
			AbstractWheelTextAdapter {
		private String[] countries;

		protected CountryWheelAdapter(Context context) {
			super(context, R.layout.country_layout, 0);
			this.countries = AddressData.provinces;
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
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	 /**
	  * Each call inflates a new popup and overwrites the cityNameView and okButton fields; the
	  * popup is returned unshown, so the caller must display it.
	  */
	 final PopupWindow createCityPopup(final Context context)

	    {

	        final PopupWindow mPopupWindow = new PopupWindow(context);

	        LayoutInflater factory = LayoutInflater.from(GuanzhuWeixinActivity.this);

	        final View city_layout = factory.inflate(R.layout.cities_layout, null);
	        mPopupWindow.setContentView(city_layout);
	        cityNameView = (TextView) city_layout.findViewById(R.id.tv_cityName);

	        final WheelView country = (WheelView) city_layout.findViewById(R.id.country);

	        // The top wheel shows three rows at once.
	        country.setVisibleItems(3); 

	        final String[][] cities = AddressData.cities;

	        final String[][][] ccities = AddressData.districts;

	        final WheelView city = (WheelView) city_layout.findViewById(R.id.city);

	        city.setVisibleItems(0);

	        // The adapter is set before the listeners are added, and setCurrentItem(1) runs only
	        // after all of them are attached, so any change notice that call raises reaches them.
	        country.setViewAdapter(new CountryWheelAdapter(GuanzhuWeixinActivity.this));
	        country.addChangingListener(new CountryChangedListener(GuanzhuWeixinActivity.this,city,cities));

	        country.addScrollingListener(new CountryScrolledListener(GuanzhuWeixinActivity.this, city, cities, country));

	        final WheelView ccity = (WheelView) city_layout.findViewById(R.id.ccity);

	        ccity.setVisibleItems(0);

	        // The city wheel's listeners also get the top wheel, giving them the province index
	        // needed to pick a row of the districts table.
	        city.addChangingListener(new CityChangedListener(GuanzhuWeixinActivity.this,ccity,ccities,country));

	        city.addScrollingListener(new CityScrolledListener(GuanzhuWeixinActivity.this, ccity, ccities,country, city));

	        ccity.addChangingListener(new DistrictChangedListener(GuanzhuWeixinActivity.this, country, city, ccity));

	        country.setCurrentItem(1);

	        okButton = (TextView) city_layout.findViewById(R.id.button_ok);

	        // The OK listener gets all three wheels and the popup itself, so it can read the final
	        // selection and reach the window.
	        okButton.setOnClickListener(new OkClickListener(GuanzhuWeixinActivity.this, country, city,ccity, mPopupWindow));
	        
          // The popup spans the full width and a third of the height; a 1080 x 1920 display gives
          // a 1080 x 640 popup.
          mPopupWindow.setWidth(screenWidth);
          mPopupWindow.setHeight(screenHeight / 3);
          // A focusable popup takes key input away from the activity while it is showing.
          mPopupWindow.setFocusable(true);
          mPopupWindow.setTouchable(true);
          mPopupWindow.setOutsideTouchable(true);

          return mPopupWindow;
	    }

	 /**
	  * Replaces the wheel's adapter with the names in cities[sidx], set to text size 16, and
	  * selects the middle row by integer division: 5 entries select index 2, and 4 entries also
	  * select index 2. sidx must be a valid row index of cities.
	  */
	 final void setupCityWheel(WheelView wheel,
				final String[][] cities, int sidx) {
			ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(
					GuanzhuWeixinActivity.this, cities[sidx]);
			adapter.setTextSize(16);
			wheel.setViewAdapter(adapter);
			wheel.setCurrentItem(cities[sidx].length / 2);
		}
	 /**
	  * Works the same way over cities[sidx][cidx]; 7 districts select index 3. Both indices must
	  * be in range for the nested arrays.
	  */
	 final void setupDistrictWheel(WheelView wheel,
				final String[][][] cities, int sidx, int cidx) {
			ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(
					GuanzhuWeixinActivity.this, cities[sidx][cidx]);
			adapter.setTextSize(16);
			wheel.setViewAdapter(adapter);
			wheel.setCurrentItem(cities[sidx][cidx].length / 2);
		}

}
