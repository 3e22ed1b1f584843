/*
 * Value object for one calendar day that also carries a mutable flag marking today. Equality,
 * hashing and toString use only year, month and day.
 */
package com.melnolor.common.ui.view.calendar;

import java.util.Objects;

/**
 * One day of the calendar; equality is on the date alone.
 */
public class CalendarDay {
    private final int year;
    private final int month;
    private final int day;
    private boolean currentDay;

    /**
     * @param month 1-12
     */
    public CalendarDay(int year, int month, int day) {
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

    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        // currentDay is left out, so setting the flag never changes equality or the hash of a day
        // that sits in a set or map.
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return Objects.hash(year, month, day);
    }

    @Override
    public String toString() {
        // Output is zero-padded: year 5, month 3, day 7 prints as 0005-03-07.
        return String.format("%04d-%02d-%02d", year, month, day);
    }
}
