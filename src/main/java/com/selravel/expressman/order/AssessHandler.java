/*
 * Turns message codes posted to this handler into feedback on the assess screen, reading the
 * result that the screen already holds in assessResult. Code 1001 only shows a poor-network toast,
 * and code 1002 inspects the stored result.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.selravel.expressman.account.LoginActivity;
import app.express.AppSettings;

class AssessHandler extends Handler{
	
	final AssessActivity activity;
	
	AssessHandler(AssessActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void handleMessage(Message message)
		{
			switch(message.what)
			{
			case 1001:
				activity.showNetworkPoorToast();
				break;
			case 1002:
				// A null result shows a network error toast. Otherwise the message is shown first.
				// Success sets the refresh flag to 1 and closes the screen, and a not-logged-in
				// failure opens the login screen.
				if(activity.assessResult != null)
				{
					activity.showToast(activity.assessResult.getMessage());
					
					if(activity.assessResult.isSuccess())
						{AppSettings.setRefreshFlag(1); activity.finish();}
					else if(!activity.assessResult.isLoggedIn())
					{
						Intent intent = new Intent(activity, LoginActivity.class);
						activity.startActivity(intent);
					}
				}else{
					activity.showNetworkErrorToast();
				}
				break;
			}
		}
	}
