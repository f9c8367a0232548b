/*
 * Passes the fragment and dialog to ConvenientBringGetBenAuthClickListener unchanged, adding no
 * behaviour of its own.
 */
package com.selravel.expressman.myfragment;

import android.app.Dialog;

class AuthClickListener extends ConvenientBringGetBenAuthClickListener {

	AuthClickListener(ConvenientBring_Get_BenFragment fragment, Dialog dialog) {
		super(fragment, dialog);
	}
}
