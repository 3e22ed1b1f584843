/*
 * Tests the week row of the calendar view through a bare WeekView subclass. setUp wires a
 * CalendarViewDelegate, with 15 May 2024 as today, 10 px horizontal padding and 100 px item
 * height, together with a CalendarLayout parent. setup or selectNext then fills items with seven
 * CalendarDay values. The selection tests replace the listener fields on the delegate and record
 * each call as a string in events, so both the order of the calls and their arguments are checked.
 */
package com.melnolor.common.ui.view.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseCalendarViewTest {
    /**
     * Nothing is added in the subclass, so the tests exercise only BaseCalendarView's own
     * behaviour.
     */
    static class WeekView extends BaseCalendarView {
        WeekView(Context context) {
            super(context);
        }
    }

    private final List<String> events = new ArrayList<>();
    private CalendarViewDelegate delegate;
    private CalendarLayout parent;
    private WeekView view;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        delegate = new CalendarViewDelegate();
        delegate.setCurrentDay(day(2024, 5, 15)); // a Wednesday
        delegate.setHorizontalPadding(10);
        delegate.setCalendarItemHeight(100);
        parent = new CalendarLayout(context);
        view = new WeekView(context);
        view.setDelegate(delegate);
        view.setParentLayout(parent);
    }

    private static CalendarDay day(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    private void assertWeek(CalendarDay first, CalendarDay last) {
        assertEquals(7, view.items.size());
        assertEquals(first, view.items.get(0));
        assertEquals(last, view.items.get(6));
    }

    private void listen() {
        // Calls are recorded as text, and the expected strings show that CalendarDay prints as
        // yyyy-MM-dd.
        delegate.innerListener = (c, click) -> events.add("inner " + c + " " + click);
        delegate.calendarSelectListener = (c, click) -> events.add("select " + c + " " + click);
        delegate.yearChangeListener = year -> events.add("year " + year);
    }

    @Test
    public void setupGivesTheWeekFromItsStartAndMarksToday() {
        // With the default week start the week of Wednesday 15 May runs from Sunday 12 May to 18
        // May, so today sits at index 3.
        view.setup(day(2024, 5, 15));

        assertWeek(day(2024, 5, 12), day(2024, 5, 18));
        for (int i = 0; i < 7; i++) {
            assertEquals(day(2024, 5, 12 + i), view.items.get(i));
            assertEquals(i == 3, view.items.get(i).isCurrentDay());
        }
    }

    @Test
    public void weekStartsOnMondayOrSunday() {
        delegate.setWeekStart(Calendar.MONDAY);
        view.setup(day(2024, 6, 2)); // a Sunday: last under Monday
        assertWeek(day(2024, 5, 27), day(2024, 6, 2));

        delegate.setWeekStart(Calendar.SUNDAY);
        view.setup(day(2024, 6, 2)); // first under Sunday
        assertWeek(day(2024, 6, 2), day(2024, 6, 8));
    }

    @Test
    public void selectNextShowsTheWeekOfTheTagPositionFromRangeStart() {
        delegate.setRange(2024, 5, 15, 2099, 12, 31);
        // The tag is the week position counted from the range start: from 15 May 2024, week 0 is
        // 12-18 May, week 1 is 19-25 May and week 2 is 26 May to 1 June.
        view.setTag(2);

        view.selectNext();

        assertWeek(day(2024, 5, 26), day(2024, 6, 1));
    }

    @Test
    public void selectItemPicksTheClickedDayOrTodayAndTellsListeners() {
        listen();
        view.setup(day(2024, 6, 5));
        delegate.lastSelectedCalendar = day(2023, 12, 31);

        view.selectItem(view.items.get(4), true);

        // Clicking index 4 (6 June) fires inner, then select, then a year change, because the last
        // selected day was in 2023; the year reported is 2023.
        assertEquals(List.of("inner 2024-06-06 false", "select 2024-06-06 false", "year 2023"), events);
        // The selected week is the 1-based row of the month. June 2024 starts on a Saturday, so
        // 2-8 June is row 2, and May starts on a Wednesday, so 12-18 May is row 3.
        assertEquals(2, parent.getSelectedWeek());
        assertEquals(4, view.currentItem);
        assertEquals(day(2024, 6, 6), delegate.lastSelectedCalendar);

        events.clear();
        view.setup(day(2024, 5, 15));
        // Passing false selects today (index 3) instead of the clicked index 0, and only the inner
        // listener hears about it.
        view.selectItem(view.items.get(0), false);

        assertEquals(List.of("inner 2024-05-15 false"), events);
        assertTrue(delegate.lastSelectedCalendar.isCurrentDay());
        assertEquals(3, parent.getSelectedWeek());
        assertEquals(3, view.currentItem);
    }

    @Test
    public void selectItemOutsideTheRangeMovesIntoIt() {
        listen();
        // The range starts on 5 June, so index 0 (2 June) lies before it and the selection moves
        // to the range start at index 3.
        delegate.setRange(2024, 6, 5, 2099, 12, 31);
        view.setup(day(2024, 6, 5));

        view.selectItem(view.items.get(0), false);

        assertEquals(List.of("inner 2024-06-05 false"), events);
        assertEquals(3, view.currentItem);

        events.clear();
        delegate.setRange(1900, 1, 1, 2024, 6, 2); // ends on the first day of the week
        // 2 June now lies inside the range, so index 0 is kept.
        view.selectItem(view.items.get(0), false);

        assertEquals(List.of("inner 2024-06-02 false"), events);
        assertEquals(0, view.currentItem);
    }

    @Test
    public void getIndexMapsTheTouchToItsDay() {
        view.setup(day(2024, 5, 15));
        view.layout(0, 0, 720, 100); // itemWidth (720 - 2 * 10) / 7 = 100

        // x 255 minus the 10 px padding is 245, which falls in column 2 (14 May). x 715 is past
        // the last column's 610-710 span yet still maps to the last day, 18 May.
        assertEquals(day(2024, 5, 14), touch(255, 50));
        assertEquals(day(2024, 5, 18), touch(715, 50));
        // y 150 is below the 100 px row height, so no day is returned.
        assertNull(touch(15, 150));
    }

    private CalendarDay touch(float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        // onTouchEvent must consume the DOWN event, and getIndex then reads the day from the
        // position recorded there.
        assertTrue(view.onTouchEvent(event));
        event.recycle();
        return view.getIndex();
    }
}
