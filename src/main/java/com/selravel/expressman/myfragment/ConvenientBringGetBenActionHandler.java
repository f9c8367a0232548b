package com.selravel.expressman.myfragment;

/**
 * Replies to grabbing a bring-along request.
 */
class ConvenientBringGetBenActionHandler extends ConvenientBringGetBenPayHandler {

	ConvenientBringGetBenActionHandler(ConvenientBring_Get_BenFragment fragment) {
		super(fragment);
	}
}
