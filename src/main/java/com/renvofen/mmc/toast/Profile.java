/*
 * Serializable mutable holder for a user profile whose unset fields carry explicit defaults:
 * strings are null, numeric stamps are -1 and verified is false. Only some fields have accessors.
 * alias, rank, bio and revision are reachable only from code in this package, while serial is
 * public.
 */
package com.renvofen.mmc.toast;

import java.io.Serializable;

public final class Profile implements Serializable {
	/**
	 * Unlike the other strings it has no explicit initializer, though it still starts null.
	 */
	String name;
	String alias = null;
	String street = null;
	String zip = null;
	String phone = null;
	boolean verified = false;
	/**
	 * Stays -1 until changed; with no accessor, only code in this package can set it.
	 */
	int rank = -1;
	String email = null;
	String website = null;
	/**
	 * Public, so any class can read and write it directly; it stays -1 until assigned.
	 */
	public long serial = -1L;
	/**
	 * Starts at -1 and changes only through setUpdated or direct access from this package.
	 */
	long updated = -1L;
	String avatar = null;
	/**
	 * Has no initializer, so it starts false, just as verified does.
	 */
	boolean enabled;
	String nickname = null;
	String bio = null;
	String notes = null;
	/**
	 * Like rank, it starts at -1 and has no accessor, so it is only reachable from this package.
	 */
	long revision = -1L;
	String signature = null;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getStreet() {
		return street;
	}

	public final void setStreet(String street) {
		this.street = street;
	}

	public final String getZip() {
		return zip;
	}

	public final void setZip(String zip) {
		this.zip = zip;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final boolean isVerified() {
		return verified;
	}

	public final void setVerified(boolean verified) {
		this.verified = verified;
	}

	public final String getEmail() {
		return email;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final String getWebsite() {
		return website;
	}

	public final void setWebsite(String website) {
		this.website = website;
	}

	public final long getUpdated() {
		return updated;
	}

	public final void setUpdated(long updated) {
		this.updated = updated;
	}

	public final String getAvatar() {
		return avatar;
	}

	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final String getNickname() {
		return nickname;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final String getNotes() {
		return notes;
	}

	public final void setNotes(String notes) {
		this.notes = notes;
	}

	public final String getSignature() {
		return signature;
	}

	public final void setSignature(String signature) {
		this.signature = signature;
	}
}
