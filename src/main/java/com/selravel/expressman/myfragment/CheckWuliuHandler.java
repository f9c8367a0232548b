/*
 * Main-thread handler for the outcome of CheckWuliuQueryTask: what 0 copies the fetched company
 * list from selectedExpress into the fragment, and what -1 shows a short network toast.
 */
package com.selravel.expressman.myfragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

 class CheckWuliuHandler extends Handler {
    final CheckWuliuFragment fragment;

     CheckWuliuHandler(CheckWuliuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                if (fragment.selectedExpress != null) {
                    fragment.expressList = fragment.selectedExpress.getExpressList();

                    // flag is set true only here and only for a non-empty list; the next and
                    // submit click handlers open the express dialog only when it is true.
                    if (fragment.expressList != null && fragment.expressList.size() != 0)
                        fragment.flag = true;
                }
                break;

            case -1:
                Toast.makeText(fragment.activity, "请检查网络", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
