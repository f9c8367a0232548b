/*
 * Screen with three text inputs, a result label and a progress bar: after the layout is inflated
 * the views are looked up, then a click listener built with this activity is attached to the
 * result label.
 */
package com.selravel.expressman.aaxj;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

public class AddGetAddressActivity extends BasicActivity {

	// UI
	EditText etFirst = null;
	/**
	 * These inputs, like the three strings below, are package-private, so classes in this package,
	 * including the click listener, can reach them.
	 */
	EditText etSecond = null;
	EditText etThird = null;
	private TextView resultView = null;
	private ProgressBar progressBar = null;
	
	// String
	String firstText = null;
	/**
	 * Each string starts null until something fills it.
	 */
	String secondText = null;
	String thirdText = null;
	
	// onCreate =========================================================================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_get_address);
		// Views must be bound first, because bindListeners dereferences resultView and would throw
		// on null.
		bindViews();
		bindListeners();
	}

	// bindListeners
	private void bindListeners() {
		resultView.setOnClickListener(new AddGetAddressClickListener(this));
	}

	// bindViews
	private void bindViews() {
		etFirst = (EditText) findViewById(R.id.et00);
		etSecond = (EditText) findViewById(R.id.et10);
		etThird = (EditText) findViewById(R.id.et20);
		resultView = (TextView) findViewById(R.id.tv1);
		progressBar = (ProgressBar) findViewById(R.id.pb);
	}
	
}
