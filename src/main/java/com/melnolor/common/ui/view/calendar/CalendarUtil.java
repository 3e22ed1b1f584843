/*
 * Converts CalendarDay to LocalDate and back to find a day's week, its place in that week, and its
 * row in the month, all relative to a chosen first weekday. Every method reduces to weekIndex,
 * which maps java.time weekday numbers onto java.util.Calendar ones.
 */
package com.melnolor.common.ui.view.calendar;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Week arithmetic. weekStart is a java.util.Calendar day of week: SUNDAY (1), MONDAY (2) or SATURDAY (7).
 */
public final class CalendarUtil {
    private CalendarUtil() {
    }

    /**
     * The seven days of the week holding the given day, from weekStart on.
     */
    public static List<CalendarDay> getWeekDays(CalendarDay calendar, CalendarViewDelegate delegate, int weekStart) {
        LocalDate first = weekStartOf(toDate(calendar), weekStart);
        List<CalendarDay> days = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            days.add(toDay(first.plusDays(i)));
        }
        return days;
    }

    /**
     * The place, 0-6, of the day in its week.
     */
    public static int getWeekIndex(CalendarDay calendar, int weekStart) {
        return weekIndex(toDate(calendar), weekStart);
    }

    /**
     * The week row of the day in its month, from 1; the first row holds day 1.
     */
    public static int getWeekNumber(CalendarDay calendar, int weekStart) {
        LocalDate date = toDate(calendar);
        // Adds day 1's offset to the days since day 1 and counts whole weeks. If day 1 has index
        // 3, day 10 gives (3 + 9) / 7 + 1 = 2.
        return (weekIndex(date.withDayOfMonth(1), weekStart) + date.getDayOfMonth() - 1) / 7 + 1;
    }

    /**
     * The first day of the week-th week (from 1), counted from the week holding the given date.
     */
    public static CalendarDay getFirstDayOfWeek(int year, int month, int day, int week, int weekStart) {
        // Moves week - 1 weeks past the start of the date's week, so week 1 returns that week's
        // first day.
        return toDay(weekStartOf(LocalDate.of(year, month, day), weekStart).plusWeeks(week - 1L));
    }

    private static int weekIndex(LocalDate date, int weekStart) {
        // DayOfWeek runs MONDAY (1) to SUNDAY (7); Calendar runs SUNDAY (1) to SATURDAY (7)
        int calendarDayOfWeek = date.getDayOfWeek().getValue() % 7 + 1;
        // Adding 7 keeps the result non-negative: a Sunday with weekStart SATURDAY gives (1 - 7 +
        // 7) % 7 = 1.
        return (calendarDayOfWeek - weekStart + 7) % 7;
    }

    private static LocalDate weekStartOf(LocalDate date, int weekStart) {
        return date.minusDays(weekIndex(date, weekStart));
    }

    private static LocalDate toDate(CalendarDay calendar) {
        // LocalDate.of throws DateTimeException for a day that doesn't exist, such as month 2 day
        // 30.
        return LocalDate.of(calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }

    private static CalendarDay toDay(LocalDate date) {
        return new CalendarDay(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }
}
