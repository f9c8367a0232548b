package com.selravel.expressman.account;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.selravel.expressman.R;

/**
 * Points mall and shake pages: the in-app browser with the head bar colours given by the caller.
 */
public class CreditActivity extends WebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String navColor = getIntent().getStringExtra("navColor");
		String titleColor = getIntent().getStringExtra("titleColor");
		if (navColor != null) {
			findViewById(R.id.rl_head).setBackgroundColor(Color.parseColor(navColor));
		}
		if (titleColor != null) {
			((TextView) findViewById(R.id.title)).setTextColor(Color.parseColor(titleColor));
		}
	}
}
