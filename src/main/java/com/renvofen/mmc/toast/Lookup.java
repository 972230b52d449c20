/*
 * Wraps a raw HashMap from int keys, boxed to Integer, to strings. getEntry returns null for a key
 * that was never put, and putEntry replaces any earlier value for the same key.
 */
package com.renvofen.mmc.toast;

import java.util.HashMap;

public final class Lookup {
	HashMap entries = new HashMap();

	public final String getEntry(int k) {
		return (String) entries.get(k);
	}

	public final void putEntry(int k, String v) {
		entries.put(k, v);
	}
}
