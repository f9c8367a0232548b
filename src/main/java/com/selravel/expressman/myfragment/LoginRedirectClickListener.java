/*
 * Click handler that sends the user from the fragment to LoginActivity, then finishes the host
 * activity so it is removed from the back stack.
 */
package com.selravel.expressman.myfragment;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.account.LoginActivity;

class LoginRedirectClickListener implements View.OnClickListener {
    final Helpme_Get_BenFragment fragment;

    LoginRedirectClickListener(Helpme_Get_BenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.activity, LoginActivity.class);
        fragment.startActivity(intent);
        fragment.activity.finish();
    }
}
