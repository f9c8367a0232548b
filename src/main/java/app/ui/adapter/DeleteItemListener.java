/*
 * Removes the tapped express item by index, rebinds the list so that rows get listeners with
 * current positions, then has the activity refresh prices.
 */
package app.ui.adapter;

import android.view.View;

class DeleteItemListener implements View.OnClickListener {
    final ExpressAdapter owner;

    private final int position;

    DeleteItemListener(ExpressAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	owner.items.remove(position);
		owner.notifyDataSetChanged();
		owner.activity.refreshPrices();
    }

}
