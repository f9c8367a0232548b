package app.ui.adapter;

import android.view.View;

class ExpressNameListener implements View.OnClickListener {
    final ExpressAdapter owner;

    private final int position;

    ExpressNameListener(ExpressAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	// Here the position comes first and the dialog code second.
    	owner.activity.showPickerDialog(position, 2003);
    }

}
