/*
 * Opens the activity's edit dialog for the express row whose position was captured when the row
 * was bound.
 */
package app.ui.adapter;

import android.view.View;

class CodeListener implements View.OnClickListener {
    final ExpressAdapter owner;

    private final int position;

    CodeListener(ExpressAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	owner.activity.showEditDialog(position);
    }

}
