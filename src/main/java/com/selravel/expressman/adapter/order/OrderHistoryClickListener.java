package com.selravel.expressman.adapter.order;

import android.content.Intent;
import android.view.View;

import app.express.ApiEndpoints;
import app.express.SignUtil;

import com.selravel.expressman.account.WebActivity;

/**
 * Builds the tracking URL from the record. Only the name is URL-encoded. The order number and
 * pinyin go into the path as they are.
 */
class OrderHistoryClickListener implements View.OnClickListener {
    private final int position;
    final OrderHistoryAdapter adapter;

    OrderHistoryClickListener(OrderHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(this.adapter.mode == 0) {
            String url = ApiEndpoints.searchKuaidiUrl + "/id/" + this.adapter.orders.get(this.position).getOrderNo() + "/pinyin/" + this.adapter.orders.get(this.position).getPinyin() + "/name/" + SignUtil.urlEncode(this.adapter.orders.get(this.position).getName());
            Intent intent = new Intent(this.adapter.context, WebActivity.class);
            intent.putExtra("url", url);
            this.adapter.context.startActivity(intent);
        }

    }
}
