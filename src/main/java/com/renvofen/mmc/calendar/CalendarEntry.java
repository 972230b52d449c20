/*
 * Holds one dated calendar item: a day, month and year, a name, an integer star value and an
 * offset that starts at 0 and is the only value with a setter.
 */
package com.renvofen.mmc.calendar;

public final class CalendarEntry {
    int day;
    int month;
    int year;
    String name;
    int star;
    int offset = 0;

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final int getOffset() {
        return offset;
    }

    public final String getName() {
        return name;
    }

    public final int getStar() {
        return star;
    }

    public final int getYear() {
        return year;
    }

    public final int getMonth() {
        return month;
    }

    public final int getDay() {
        return day;
    }

    /**
     * Takes star before name, the reverse of the field order, so callers must pass the int before
     * the String.
     */
    public CalendarEntry(int day, int month, int year,int star, String name) {
        super();
        this.day = day;
        this.month = month;
        this.year = year;
        this.name = name;
        this.star=star;
    }
}
