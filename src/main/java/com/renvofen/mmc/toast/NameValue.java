/*
 * Mutable pair of name and value strings, both null until set, with no equals or hashCode of its
 * own.
 */
package com.renvofen.mmc.toast;

public final class NameValue {

	String name;
	String value;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}
}
