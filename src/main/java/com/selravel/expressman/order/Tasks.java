package com.selravel.expressman.order;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Background tasks of the order screens.
 */
final class Tasks {

	private Tasks() {
	}

	/**
	 * runTask() runs on a worker thread, then onTaskDone() on the main thread. A failed task ends
	 * with a toast instead.
	 */
	abstract static class BaseTask implements Runnable {

		final Context context;
		private final Handler mainHandler = new Handler(Looper.getMainLooper());

		BaseTask(Context context) {
			this.context = context;
		}

		abstract void runTask() throws Exception;

		abstract String getLoadingText();

		abstract void onTaskDone();

		final void execute() {
			if (getLoadingText() != null) {
				Toast.makeText(context, getLoadingText(), Toast.LENGTH_SHORT).show();
			}
			new Thread(this).start();
		}

		@Override
		public void run() {
			try {
				runTask();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						onTaskDone();
					}
				});
			} catch (final Exception e) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "网络较差，请检查网络连接，或者稍后重试！", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}
}
