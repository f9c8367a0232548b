/*
 * Opens OrderDetailsActivity from the chat room, passing the room's orderId and orderFrom as the
 * order_id and orderFrom extras.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.view.View;

// 查看详情
class OrderDetailsClickListener implements View.OnClickListener {

    final ChattingRoomActivity chattingRoom;

    OrderDetailsClickListener(ChattingRoomActivity chattingRoom) {
        this.chattingRoom = chattingRoom;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(chattingRoom, OrderDetailsActivity.class);
        // The chat room stays open under the details page, so Back returns to the conversation.
        intent.putExtra("order_id", chattingRoom.orderId);
        intent.putExtra("orderFrom", chattingRoom.orderFrom);
        chattingRoom.startActivity(intent);
    }
}
