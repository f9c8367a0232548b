/*
 * Keeps the typed reward in a money-like shape and copies it into the price text. onTextChanged
 * rewrites the field when its text breaks a rule, and afterTextChanged copies any non-empty field
 * text into reward.
 */
package com.selravel.expressman.order;

import android.text.Editable;
import android.text.TextWatcher;

class HelpmeAmountWatcher implements TextWatcher{
	
	final HelpmeSetActivity activity;
	
	HelpmeAmountWatcher(HelpmeSetActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			// At most two decimal places
			if(s.toString().contains("."))
			{
				// For example, "1.234" has three digits after the point at index 1, so it is cut
				// to "1.23".
				if (s.length() - 1 - s.toString().indexOf(".") > 2)
				{
					s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
					activity.rewardEdit.setText(s);
					activity.rewardEdit.setSelection(s.length());
				}
			}

			// A lone "." becomes "0.", with the cursor placed after the point.
			if (s.toString().trim().substring(0).equals("."))
			{
				s = "0" + s;
				activity.rewardEdit.setText(s);
				activity.rewardEdit.setSelection(2);
			}

			// A leading zero may only be followed by a point, so "05" is reset to "0".
			if (s.toString().startsWith("0")&& s.toString().trim().length() > 1)
			{
				if (!s.toString().substring(1, 2).equals("."))
				{
					activity.rewardEdit.setText(s.subSequence(0, 1));
					activity.rewardEdit.setSelection(1);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
			
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			// Clearing the field leaves the earlier reward and price text as they were.
			if(s.length() > 0)
			{
				activity.reward = activity.rewardEdit.getText().toString();
				activity.priceView.setText("￥" + activity.reward);
			}
		}
	}
