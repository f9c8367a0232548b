/*
 * Applies the outcome of an action on the fragment's selected order, orders.get(selectedIndex),
 * using orderDetail. Code 1001 means the request failed, so the order's status resets to 0. Code
 * 1002 reads orderDetail to update the order's status and result info or to show a dialog, login
 * layout or toast, then refreshes the adapter. Both codes re-enable actions through AppSettings;
 * other codes return with no change.
 */
package com.selravel.expressman.myfragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import app.express.AppSettings;

class HelpmeActionHandler extends Handler {
    final Helpme_Get_BenFragment fragment;

    HelpmeActionHandler(Helpme_Get_BenFragment helpmeGetBenFragment) {
        fragment = helpmeGetBenFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;

            case 1001:
                Toast.makeText(fragment.activity, "网络较差，请检查网络连接，或者稍后重试！", Toast.LENGTH_SHORT).show();
                // selectedIndex must still index a row of orders, or get throws.
                fragment.orders.get(fragment.selectedIndex).setStatus(0);
                fragment.progressBar.setVisibility(View.GONE);
                // Enabled here because the return below skips the call at the end of the method.
                AppSettings.setActionEnabled(Boolean.valueOf(true));
                fragment.adapter.notifyDataSetChanged();
                return;

            case 1002:
                fragment.progressBar.setVisibility(View.GONE);
                // A null orderDetail gets only a toast; the orders and adapter are left alone.
                if (fragment.orderDetail == null) {
                    Toast.makeText(fragment.activity, "网络较差，请检查网络连接，或者稍后重试！", Toast.LENGTH_SHORT)
                        .show();
                } else {
                    if (fragment.orderDetail.isSuccess()) {
                        fragment.orders.get(fragment.selectedIndex).setStatus(1);
                        AppSettings.setLastActionResult(1);
                        // Only orders whose type is exactly "user" keep their result info; any
                        // other type, null included, takes orderDetail's.
                        if (!"user".equals(fragment.orders
                                                 .get(fragment.selectedIndex).getOrderType())) {
                            fragment.orders.get(fragment.selectedIndex)
                            .setResultInfo(fragment.orderDetail.getResultInfo());
                        }
                    } else if (fragment.orderDetail.isLoggedIn() != null && !fragment.orderDetail.isLoggedIn()) {
                        // Reached only on an explicit false; a null isLoggedIn falls through to
                        // the code checks.
                        fragment.unloginLayout.setVisibility(View.VISIBLE);
                    } else if (fragment.orderDetail.getCode() != null
                        && !"".equals(fragment.orderDetail.getCode())) {
                        // The code must be a decimal integer string or parseInt throws. Example:
                        // "-2" sets the order's status to -2 and toasts orderDetail's message;
                        // codes outside -5 to 0 change nothing.
                        switch (Integer
                                .parseInt(fragment.orderDetail.getCode())) {
                            case -5:
                                fragment.showNoOrderDialog();
                                break;
                            case -4:
                                fragment.showRealNameDialog();
                                break;
                            case -3:
                                // -3 is treated like success: status 1, last result 1, result info
                                // copied unless the type is "user".
                                fragment.orders
                                 .get(fragment.selectedIndex).setStatus(1);
                                AppSettings.setLastActionResult(1);
                                if (!"user"
                                    .equals(fragment.orders
                                             .get(fragment.selectedIndex)
                                            .getOrderType())) {
                                    fragment.orders
                                     .get(fragment.selectedIndex)
                                    .setResultInfo(fragment.orderDetail.getResultInfo());
                                }
                                break;
                            case -2:
                            case -1:
                            case 0:
                                fragment.orders
                                 .get(fragment.selectedIndex)
                                .setStatus(Integer
                                   .parseInt(fragment.orderDetail
                                             .getCode()));
                                Toast.makeText(fragment.activity,
                                               fragment.orderDetail.getMessage(),
                                               Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                    } else {
                        Toast
                        .makeText(fragment.activity,
                                  fragment.orderDetail.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Runs for every non-null orderDetail, whichever branch ran.
                    fragment.adapter.notifyDataSetChanged();
                }
                break;
        }
        // Reached only by 1002, since 1001 and unknown codes return earlier.
        AppSettings.setActionEnabled(Boolean.valueOf(true));
    }
}
