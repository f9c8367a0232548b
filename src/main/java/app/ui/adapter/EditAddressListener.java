/*
 * Passes the tapped address and code 2004 to the activity's confirm dialog, reading the item from
 * the list when clicked.
 */
package app.ui.adapter;

import android.view.View;

class EditAddressListener implements View.OnClickListener {
    final AddressAdapter owner;

    private final int position;

    EditAddressListener(AddressAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	owner.activity.showConfirmDialog(2004, owner.items.get(position));
    }

}
