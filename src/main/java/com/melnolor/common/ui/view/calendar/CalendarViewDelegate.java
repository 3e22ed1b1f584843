/*
 * Mutable settings shared by the calendar views: the selectable range, today's date, the first
 * weekday, the select mode and cell sizing. It also holds public selection state and listener
 * slots that callers read and write directly. No setter checks its input or notifies any view.
 */
package com.melnolor.common.ui.view.calendar;

import java.util.Calendar;

/**
 * Settings and listeners shared by the calendar views.
 */
public class CalendarViewDelegate {
    public CalendarDay selectedCalendar;
    public CalendarDay lastSelectedCalendar;
    public OnInnerDateSelectedListener innerListener;
    public OnCalendarSelectListener calendarSelectListener;
    public OnYearChangeListener yearChangeListener;
    public boolean yearChangeDisabled;

    /**
     * The defaults span from the start of 1900 to the end of 2099, and BaseView.isInRange includes
     * both ends.
     */
    private int startYear = 1900;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear = 2099;
    private int endMonth = 12;
    private int endDay = 31;
    private CalendarDay currentDay;
    /**
     * A java.util.Calendar weekday number, the form CalendarUtil expects; SUNDAY is 1.
     */
    private int weekStart = Calendar.SUNDAY;
    private int selectMode;
    private int horizontalPadding;
    /**
     * BaseView reads this value only at the moment it is given the delegate.
     */
    private int calendarItemHeight = 100;

    public CalendarViewDelegate() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to match CalendarDay's 1-12. The value is
        // fixed at construction and stays until setCurrentDay replaces it.
        currentDay = new CalendarDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Stored as given. If the start lies after the end, BaseView.isInRange is false for every day.
     */
    public void setRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
    }

    public int getStartYear() {
        return startYear;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public int getStartDay() {
        return startDay;
    }

    public int getEndYear() {
        return endYear;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public int getEndDay() {
        return endDay;
    }

    public CalendarDay getCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(CalendarDay currentDay) {
        this.currentDay = currentDay;
    }

    public int getWeekStart() {
        return weekStart;
    }

    public void setWeekStart(int weekStart) {
        this.weekStart = weekStart;
    }

    /**
     * @return 0 by default; 1 keeps one chosen day
     */
    public int getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public int getCalendarItemHeight() {
        return calendarItemHeight;
    }

    public void setCalendarItemHeight(int calendarItemHeight) {
        this.calendarItemHeight = calendarItemHeight;
    }

    public interface OnInnerDateSelectedListener {
        void onWeekDateSelected(CalendarDay calendar, boolean isClick);
    }

    public interface OnCalendarSelectListener {
        void onCalendarSelect(CalendarDay calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
