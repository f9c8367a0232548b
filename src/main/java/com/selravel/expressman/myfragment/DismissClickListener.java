/*
 * Passes the fragment and dialog to ConvenientBringGetBenDismissClickListener unchanged, adding no
 * behaviour of its own.
 */
package com.selravel.expressman.myfragment;

import android.app.Dialog;

class DismissClickListener extends ConvenientBringGetBenDismissClickListener {

	DismissClickListener(ConvenientBring_Get_BenFragment fragment, Dialog dialog) {
		super(fragment, dialog);
	}
}
