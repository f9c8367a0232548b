/*
 * Passes the fragment and dialog to ConvenientBringGetBenCancelClickListener unchanged, adding no
 * behaviour of its own.
 */
package com.selravel.expressman.myfragment;

import android.app.Dialog;

class CancelClickListener extends ConvenientBringGetBenCancelClickListener {

	CancelClickListener(ConvenientBring_Get_BenFragment fragment, Dialog dialog) {
		super(fragment, dialog);
	}
}
