package com.selravel.expressman.order;

/**
 * Fetches a page, then posts successWhat. Any exception, including one from fetchPage, posts
 * failureWhat instead; a failed next page (1011) first takes back the page that onLoadMore() raised.
 */
class BroReturnsLoadTask implements Runnable {
	final BroReturnsActivity activity;

	private final int successWhat;
	private final int failureWhat;

	BroReturnsLoadTask(BroReturnsActivity act, int above, int below) {
		this.activity = act;
		this.successWhat = above;
		this.failureWhat = below;
	}

	@Override
	public void run() {
		try {
			activity.fetchPage(successWhat);
			
			activity.handler.sendMessage(activity.handler
					.obtainMessage(successWhat));
		} catch (Exception e) {
			if (successWhat == 1011)
				activity.page--;
			activity.handler.sendMessage(activity.handler
					.obtainMessage(failureWhat));
			e.printStackTrace();
		}
	}

}
