/*
 * Shows a fixed layout with no data, listeners or state; its lifecycle overrides only call through
 * to the base fragment.
 */
package com.selravel.expressman.myfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selravel.expressman.R;

@SuppressLint("ValidFragment")
public class IntegratedDisplayFragment extends BasicFragment {

	public IntegratedDisplayFragment() {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates with a null root, so a new view is built on every call and no layout parameters
		// come from container.
		return inflater.inflate(R.layout.fragment_integrated_display, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

}
