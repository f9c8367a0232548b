/*
 * Wraps an EMCallBack that may be null, so a caller can hand the SDK a listener even when it has
 * no callback of its own; success, error and progress events are passed on unchanged, or dropped
 * when there is no wrapped callback.
 */
package app.chat;

import com.easemob.EMCallBack;

class ForwardingCallBack implements EMCallBack {
    private final EMCallBack delegate;
    final AppSession owner;

    ForwardingCallBack(AppSession owner, EMCallBack callback) {
        this.owner = owner;
        this.delegate = callback;
    }

    @Override
    public void onSuccess() {
        if (this.delegate != null) {
            this.delegate.onSuccess();
        }
    }

    @Override
    public void onError(int code, String error) {
        if (this.delegate != null) {
            this.delegate.onError(code, error);
        }
    }

    @Override
    public void onProgress(int progress, String status) {
        if (this.delegate != null) {
            this.delegate.onProgress(progress, status);
        }
    }
}
