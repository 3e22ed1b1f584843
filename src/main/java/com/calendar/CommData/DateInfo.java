/*
 * Immutable year, month and day triple. AlmanacCore builds a LocalDate from it, so a day that
 * doesn't exist throws there.
 */
package com.calendar.CommData;

public class DateInfo {
    private final int year;
    private final int month;
    private final int day;

    /** @param month 1-12 */
    public DateInfo(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
