/*
 * Answers a tap on an express row's second background area with a short toast from the adapter's
 * activity, and does nothing else.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Toast;

class BlockedDeleteListener implements View.OnClickListener {
    final ExpressAdapter owner;

    BlockedDeleteListener(ExpressAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    	Toast.makeText(owner.activity, "请先完成删除操作！", Toast.LENGTH_SHORT).show();
    }

}
