/*
 * Holds one compile-time constant switch for debug behavior, currently off.
 */
package com.selravel.expressman;

public final class DebugFlags {

	public static final boolean DEBUG = false;
}
