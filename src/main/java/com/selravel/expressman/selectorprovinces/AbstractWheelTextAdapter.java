/*
 * Adds nothing to AbstractWheelAdapter. Subclasses supply the item count and texts, and the
 * constructors pass the item layout and text view ids straight up.
 */
package com.selravel.expressman.selectorprovinces;

import android.content.Context;

/** A wheel adapter of texts, as AbstractWheelAdapter. */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {

	protected AbstractWheelTextAdapter(Context context) {
		super(context);
	}

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		super(context, itemResource, itemTextResource);
	}
}
