/*
 * Base for a view that draws a row of calendar days, seven to a row. Cell height comes from the
 * delegate's item height. Cell width comes from the view's own width minus the delegate's
 * horizontal padding and is recomputed on every size change. Touch handling here only records the
 * last touch position.
 */
package com.melnolor.common.ui.view.calendar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of calendar days drawn in one view.
 */
public abstract class BaseView extends View {
    protected List<CalendarDay> items = new ArrayList<>();
    protected CalendarViewDelegate delegate;
    protected CalendarLayout parentLayout;
    /**
     * Index of the selected item, -1 for none.
     */
    protected int currentItem = -1;
    protected float touchX;
    protected float touchY;
    protected int itemWidth;
    protected int itemHeight;

    public BaseView(Context context) {
        super(context);
    }

    public void setDelegate(CalendarViewDelegate delegate) {
        this.delegate = delegate;
        // Height is read only here, so a later change to the delegate's item height never reaches
        // this view. Width is recomputed now because onSizeChanged may already have run while
        // there was no delegate.
        itemHeight = delegate.getCalendarItemHeight();
        updateItemWidth(getWidth());
    }

    public void setParentLayout(CalendarLayout parentLayout) {
        this.parentLayout = parentLayout;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateItemWidth(w);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        return true;
    }

    /**
     * Whether the day lies in the delegate's range, both ends included.
     */
    protected boolean isInRange(CalendarDay calendar) {
        int key = key(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        return key >= key(delegate.getStartYear(), delegate.getStartMonth(), delegate.getStartDay())
                && key <= key(delegate.getEndYear(), delegate.getEndMonth(), delegate.getEndDay());
    }

    /**
     * Marks the item that is today.
     */
    protected void initItems() {
        for (CalendarDay item : items) {
            // Equality is by date alone, so only the item matching the delegate's current day is
            // flagged and every other item is cleared.
            item.setCurrentDay(item.equals(delegate.getCurrentDay()));
        }
    }

    private void updateItemWidth(int width) {
        if (delegate != null) {
            // Integer division drops the remainder: a width of 1080 with padding 36 gives (1080 -
            // 72) / 7 = 144.
            itemWidth = (width - 2 * delegate.getHorizontalPadding()) / 7;
        }
    }

    private static int key(int year, int month, int day) {
        // With month and day below 100, the key sorts like the date. For example, month 12 day 31
        // of year y gives y * 10000 + 1231, which is below y * 10000 + 10101 for the next new
        // year.
        return (year * 100 + month) * 100 + day;
    }
}
