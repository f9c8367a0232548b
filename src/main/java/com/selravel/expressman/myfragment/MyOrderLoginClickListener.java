/*
 * Click handler that opens LoginActivity through the fragment's getActivity(); the host activity
 * is not finished, so the user can return to this screen after login.
 */
package com.selravel.expressman.myfragment;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.account.LoginActivity;

class MyOrderLoginClickListener implements View.OnClickListener {
    final MyOrderFragment fragment;

    MyOrderLoginClickListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        fragment.startActivity(intent);
    }
}
