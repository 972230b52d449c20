/*
 * Mutable holder for one almanac entry's dates, months, naal id, tithi and star, all strings that
 * stay null until set.
 */
package com.renvofen.mmc.toast;

public final class Almanac {

	/**
	 * The fields are package-private, so classes in this package can read and write them without
	 * the accessors.
	 */
	String engDate;
	String malDate;
	String engMonth;
	String malMonth;
	String naalId;
	String tithi;
	String star;

	public final String getStar() {
		return star;
	}

	public final void setStar(String star) {
		this.star = star;
	}

	public final String getEngDate() {
		return engDate;
	}

	public final void setEngDate(String engDate) {
		this.engDate = engDate;
	}

	public final String getMalDate() {
		return malDate;
	}

	public final void setMalDate(String malDate) {
		this.malDate = malDate;
	}

	public final String getMalMonth() {
		return malMonth;
	}

	public final void setMalMonth(String malMonth) {
		this.malMonth = malMonth;
	}

	public final String getEngMonth() {
		return engMonth;
	}

	public final void setEngMonth(String engMonth) {
		this.engMonth = engMonth;
	}

	public final String getNaalId() {
		return naalId;
	}

	public final void setNaalId(String naalId) {
		this.naalId = naalId;
	}

	public final String getTithi() {
		return tithi;
	}

	public final void setTithi(String tithi) {
		this.tithi = tithi;
	}
}
