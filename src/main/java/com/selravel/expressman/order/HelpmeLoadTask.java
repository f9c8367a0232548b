/*
 * Fetches the help-me task list from HELPME_TASK_LIST into helperListInfo, then sends 1002 to the
 * screen's handler, or sends 1001 if anything throws. The field is written before the message is
 * sent.
 */
package com.selravel.expressman.order;

import app.express.ApiEndpoints;

class HelpmeLoadTask implements Runnable{
	
	final HelpmeActivity activity;
	
	HelpmeLoadTask(HelpmeActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void run()
		{
			try
			{
				String url = ApiEndpoints.HELPME_TASK_LIST;
				activity.helperListInfo = activity.networkClient.getCategories(activity, url);
				
				activity.handler.sendMessage(activity.handler.obtainMessage(1002));
			}catch (Exception e)
			{
				e.printStackTrace();
				activity.handler.sendMessage(activity.handler.obtainMessage(1001));
			}
		}
	}
