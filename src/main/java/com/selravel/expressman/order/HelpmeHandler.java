/*
 * Shows or hides the help-me screen's right button based on the task list response stored in
 * helperListInfo. Code 1001 hides it. Code 1002 shows it only when the response succeeded and
 * holds at least one image, and saves that list in helperList.
 */
package com.selravel.expressman.order;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HelpmeHandler extends Handler{
	
	final HelpmeActivity activity;
	
	HelpmeHandler(HelpmeActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void handleMessage(Message message)
		{
			switch(message.what)
			{
			case 1001:
				activity.rightButton.setVisibility(View.GONE);
				break;
			case 1002:
				
				if(activity.helperListInfo != null)
				{
					// A non-null response that did not succeed leaves the button as it was.
					if(activity.helperListInfo.isSuccess())
					{
						if(activity.helperListInfo.getImages() != null && activity.helperListInfo.getImages().size() != 0)
						{
							activity.helperList = activity.helperListInfo.getImages();
							activity.rightButton.setVisibility(View.VISIBLE);
						}else{
							activity.rightButton.setVisibility(View.GONE);
						}
					}
				}else{
					activity.rightButton.setVisibility(View.GONE);
				}
				
				break;
			}
		}
	}
