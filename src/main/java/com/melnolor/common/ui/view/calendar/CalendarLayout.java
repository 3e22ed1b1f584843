/*
 * FrameLayout that stores the selected week row. updateSelectWeek stores the value without
 * checking it and without relayout; updateLayout requests a new layout pass separately.
 */
package com.melnolor.common.ui.view.calendar;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Parent of the week view; keeps the selected week row.
 */
public class CalendarLayout extends FrameLayout {
    private int selectedWeek;

    public CalendarLayout(Context context) {
        super(context);
    }

    public void updateSelectWeek(int week) {
        selectedWeek = week;
    }

    public int getSelectedWeek() {
        return selectedWeek;
    }

    public void updateLayout() {
        requestLayout();
    }
}
