/*
 * Chat SDK send callback for one row's holder. It turns success, error and progress into
 * HideProgressUpdater, SendFailedUpdater and ProgressTextUpdater. Each is posted with
 * runOnUiThread so the view changes happen on the UI thread, whichever thread calls back.
 */
package com.selravel.expressman.adapter.order;

import com.easemob.EMCallBack;

class SendCallback implements EMCallBack {
    private final ChatAdapter.ChatViewHolder holder;
    final ChatAdapter adapter;

    SendCallback(ChatAdapter adapter, ChatAdapter.ChatViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        this.adapter.activity.runOnUiThread(new HideProgressUpdater(this, this.holder));
    }

    @Override
    public void onError(int code, String error) {
        this.adapter.activity.runOnUiThread(new SendFailedUpdater(this, this.holder));
    }

    @Override
    public void onProgress(int progress, String status) {
        this.adapter.activity.runOnUiThread(new ProgressTextUpdater(this, this.holder, progress));
    }
}
