/*
 * Handles taps on the chat room's expression grid. For an ordinary item, it reads a static String
 * field named after the item's filename from a class loaded by name, converts that value with
 * ExpressionEmojiUtil and appends the result to the input box. The delete_expression item removes
 * the expression or the single character just before the cursor. While the input box is hidden, a
 * tap has no effect.
 */
package com.selravel.expressman.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.express.ExpressionEmojiUtil;
import com.selravel.expressman.adapter.order.ExpressionGridAdapter;

import java.lang.reflect.Field;

class ExpressionItemClickListener implements AdapterView.OnItemClickListener {

    final ChattingRoomActivity chattingRoom;

    private final ExpressionGridAdapter adapter;

    ExpressionItemClickListener(ChattingRoomActivity chattingRoom, ExpressionGridAdapter adapter) {
        this.chattingRoom = chattingRoom;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String filename = adapter.getItem(position);
        try {
            // 文字输入框可见时，才可输入表情
            if (chattingRoom.inputEdit.getVisibility() == View.VISIBLE) {
                if (!filename.equals("delete_expression")) { // 不是删除键，显示表情
                    // 通过反射按表情名取值
                    Class clz = Class.forName("bz.k");
                    Field field = clz.getField(filename);
                    chattingRoom.inputEdit.append(
                            ExpressionEmojiUtil.getExpressionText(chattingRoom, (String) field.get(null)));
                } else { // 删除文字或者表情
                    if (!TextUtils.isEmpty(chattingRoom.inputEdit.getText())) {
                        int selectionStart = chattingRoom.inputEdit.getSelectionStart();// 获取光标的位置
                        // A cursor at position 0 has nothing before it, so the delete key does
                        // nothing there.
                        if (selectionStart > 0) {
                            String body = chattingRoom.inputEdit.getText().toString().substring(0, selectionStart);
                            // The text from the last "[" up to the cursor is tested as a single
                            // expression. For example, body "hi[smile]" with the cursor at 9 gives
                            // lastIndexOf 2 and the slice "[smile]", which is deleted whole if
                            // containsExpression accepts it.
                            int lastIndexOf = body.lastIndexOf("[");// 获取最后一个表情的位置
                            if (lastIndexOf != -1) {
                                CharSequence cs = body.substring(lastIndexOf, selectionStart);
                                if (ExpressionEmojiUtil.containsExpression(cs.toString())) {
                                    // 删除最后一个表情
                                    chattingRoom.inputEdit.getEditableText().delete(lastIndexOf, selectionStart);
                                    return;
                                }
                            }
                            // Otherwise, including when no "[" comes before the cursor, only the
                            // one character before the cursor is removed.
                            chattingRoom.inputEdit.getEditableText().delete(selectionStart - 1, selectionStart);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }
}
