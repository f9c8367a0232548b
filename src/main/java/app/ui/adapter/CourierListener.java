/*
 * Opens the activity's picker dialog for the bound row's position with code 2002; this is the
 * handler for taps on the courier view.
 */
package app.ui.adapter;

import android.view.View;

class CourierListener implements View.OnClickListener {
    final ExpressAdapter owner;

    private final int position;

    CourierListener(ExpressAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	owner.activity.showPickerDialog(position, 2002);
    }

}
