/*
 * Asks the address activity for a confirm dialog about the tapped address, using code 2006 when it
 * is already the default and 2005 when it is not.
 */
package app.ui.adapter;

import android.view.View;

class DefaultToggleListener implements View.OnClickListener {
    final AddressAdapter owner;

    private final int position;

    DefaultToggleListener(AddressAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	if (owner.items.get(position).isDefault()) {
    		owner.activity.showConfirmDialog(2006, owner.items.get(position));
    	} else {
    		owner.activity.showConfirmDialog(2005, owner.items.get(position));
    	}
    }

}
