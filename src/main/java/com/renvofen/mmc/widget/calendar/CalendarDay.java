/*
 * Plain holder for one day's almanac values: eng and mal date, month and year strings, a special
 * heading, two nakshatra entries, two star entries, raahu and guli time strings, and a fixed table
 * of seven labels. CalendarLoader fills it through the setters after querying one date, and
 * readers get the values back through the getters and getLabel. No setter checks its argument, so
 * any field the loader did not set stays null.
 */
package com.renvofen.mmc.widget.calendar;

/**
 * Holds the details of a single calendar day.
 */
public final class CalendarDay
  {
    /** The eng date. */
    private String engDate; // "ENG_DATE"
    private String malDate; // "MAL_DATE"
    private String specialHead; // "SPECIAL_HEAD"
    private String malMonth; // "MAL_MONTH_NAME"
    private String malYear; // "MAL_YEAR"
    private String engMonth; // "ENG_MONTH_NAME"
    private String engYear; // "ENG_YEAR"
    /**
     * nakshatra1 and nakshatra2 hold the names of the first and second naal list entries.
     * nakshatra2 stays null unless that list has exactly two entries.
     */
    private String nakshatra1; // naalList
    private String nakshatra2; // naalList
    /**
     * star1 and star2 hold getUrl() of the first and second thidhi list entries, not names. star2
     * stays null unless the list has exactly two entries.
     */
    private String star1; // thidhiList
    private String star2; // thidhiList
    /**
     * Both times are copied from the kaalam map under the keys RAAHU_TIME and GULI_TIME, and stay
     * null when a key is absent.
     */
    private String raahuTime; // kaalamMap
    private String guliTime; // kaalamMap
    /**
     * Every instance gets the same seven entries, and getLabel reads from this array.
     */
    private String[] labels = { "\u00be\u00de\u00cfV", "\u00c4\u00dfCZ", "\u00e6\u00ba\u00de-\u0152-", "\u00cc\u00e1\u00c7X",
          "\u00d5c\u00de\u00dd\u00a2", "\u00e6\u00d5U\u00df", "\u00d6\u00c8\u00df" };

    public final String getNakshatra1() {
      return this.nakshatra1;
    }

    public final void setNakshatra1(String nakshatra1) {
      this.nakshatra1 = nakshatra1;
    }

    public final String getNakshatra2() {
      return this.nakshatra2;
    }

    public final void setNakshatra2(String nakshatra2) {
      this.nakshatra2 = nakshatra2;
    }

    public final String getStar1() {
      return this.star1;
    }

    public final void setStar1(String star1) {
      this.star1 = star1;
    }

    public final String getRaahuTime() {
      return this.raahuTime;
    }

    public final void setRaahuTime(String raahuTime) {
      this.raahuTime = raahuTime;
    }

    public final String getGuliTime() {
      return this.guliTime;
    }

    public final void setGuliTime(String guliTime) {
      this.guliTime = guliTime;
    }

    public final String getEngDate() {
      return this.engDate;
    }

    public final void setEngDate(String engDate) {
      this.engDate = engDate;
    }

    public final String getMalDate() {
      return this.malDate;
    }

    public final void setMalDate(String malDate) {
      this.malDate = malDate;
    }

    public final String getSpecialHead() {
      return this.specialHead;
    }

    public final void setSpecialHead(String specialHead) {
      this.specialHead = specialHead;
    }

    public final String getMalMonth() {
      return this.malMonth;
    }

    public final void setMalMonth(String malMonth) {
      this.malMonth = malMonth;
    }

    public final void setMalYear(String malYear) {
      this.malYear = malYear;
    }

    public final String getEngMonth() {
      return this.engMonth;
    }

    public final void setEngMonth(String engMonth) {
      this.engMonth = engMonth;
    }

    public final String getEngYear() {
      return this.engYear;
    }

    public final void setEngYear(String engYear) {
      this.engYear = engYear;
    }

    /**
     * Valid indexes are 0 to 6. There is no bounds check, so any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public final String getLabel(int i) {
      return this.labels[i];
    }

    public final String getStar2() {
      return this.star2;
    }

    public final void setStar2(String star2) {
      this.star2 = star2;
    }
 }
