/*
 * Mutable holder for one day's panchang values: fourteen strings, such as tithi and the rise and
 * set times. Each is null until set, and the class has no logic beyond its accessors.
 */
package com.renvofen.mmc.toast;

public final class Panchang {

	/**
	 * Has a setter but no getter, so code outside this package can write it but not read it back.
	 */
	String dayName;
	String tithi;
	String nakshatra;
	String yoga;
	String karana;
	String rashi;
	/**
	 * Rise and set times are free-form strings; nothing here parses or orders them.
	 */
	String moonrise;
	String sunrise;
	String moonset;
	String sunset;

	public final void setDayName(String dayName) {
		this.dayName = dayName;
	}

	public final String getTithi() {
		return tithi;
	}

	public final void setTithi(String tithi) {
		this.tithi = tithi;
	}

	public final String getNakshatra() {
		return nakshatra;
	}

	public final void setNakshatra(String nakshatra) {
		this.nakshatra = nakshatra;
	}

	public final String getYoga() {
		return yoga;
	}

	public final void setYoga(String yoga) {
		this.yoga = yoga;
	}

	public final String getKarana() {
		return karana;
	}

	public final void setKarana(String karana) {
		this.karana = karana;
	}

	public final String getRashi() {
		return rashi;
	}

	public final void setRashi(String rashi) {
		this.rashi = rashi;
	}

	public final String getSunrise() {
		return sunrise;
	}

	public final void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}

	public final String getSunset() {
		return sunset;
	}

	public final void setSunset(String sunset) {
		this.sunset = sunset;
	}

	public final String getMoonrise() {
		return moonrise;
	}

	public final void setMoonrise(String moonrise) {
		this.moonrise = moonrise;
	}

	public final String getMoonset() {
		return moonset;
	}

	public final void setMoonset(String moonset) {
		this.moonset = moonset;
	}

	/**
	 * Declared beside its accessors rather than with the fields above; declaration order has no
	 * effect on behaviour.
	 */
	String ritu;

	public final String getRitu() {
		return ritu;
	}

	public final void setRitu(String ritu) {
		this.ritu = ritu;
	}

	/**
	 * Like ritu, declared beside its accessors; it is package-private and null until set.
	 */
	String ayana;

	public final String getAyana() {
		return ayana;
	}

	public final void setAyana(String ayana) {
		this.ayana = ayana;
	}

	/**
	 * Also package-private and null until set, declared next to its accessors.
	 */
	String samvatsara;

	public final String getSamvatsara() {
		return samvatsara;
	}

	public final void setSamvatsara(String samvatsara) {
		this.samvatsara = samvatsara;
	}

	/**
	 * Same pattern as the three fields above: package-private, null until setMasa is called.
	 */
	String masa;

	public final String getMasa() {
		return masa;
	}

	public final void setMasa(String masa) {
		this.masa = masa;
	}
}
