/*
 * Passes the tapped address and code 2008 to the activity's edit dialog; the item is read from the
 * list at click time.
 */
package app.ui.adapter;

import android.view.View;

class DeleteAddressListener implements View.OnClickListener {
    final AddressAdapter owner;

    private final int position;

    DeleteAddressListener(AddressAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	owner.activity.showEditDialog(2008, owner.items.get(position));
    }

}
