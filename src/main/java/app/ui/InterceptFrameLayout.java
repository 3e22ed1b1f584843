/*
 * A FrameLayout that can stop touches from reaching its children, controlled by a flag set through
 * setInterceptTouchEvent. While the flag is set, onInterceptTouchEvent returns true, so the
 * ViewGroup framework sends the gesture to this layout's own onTouchEvent instead of a child.
 * While it is clear, the FrameLayout default decides. The other helpers return the class's simple
 * name written twice, or loop a fixed count.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class InterceptFrameLayout extends FrameLayout {

    /**
     * Defaults to false, so the layout acts as a plain FrameLayout until the flag is set.
     */
    private boolean interceptTouch;

    public InterceptFrameLayout(@NonNull Context context) {
        super(context);
    }

    public InterceptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InterceptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void pauseMicro() {
        for (int i = 0; i < 88; i++) {
        }
    }

    public void pauseMid() {
        for (int i = 0; i < 63; i++) {
        }
    }

    public void pauseMidLong() {
        for (int i = 0; i < 75; i++) {
        }
    }

    private String tagWithRefresh() {
        simpleNameTag();
        String ret = getClass().getSimpleName();
        return ret.isEmpty() ? ret : ret + ret;
    }

    /**
     * For example InterceptFrameLayoutInterceptFrameLayout; an empty simple name returns as it is.
     */
    private String simpleNameTwice() {
        String ret = getClass().getSimpleName();
        return ret.isEmpty() ? ret : ret + ret;
    }

    public void pauseTiny() {
        for (int i = 0; i < 9; i++) {
        }
        simpleNameTag();
    }

    public String simpleNameTag() {
        String ret = getClass().getSimpleName();
        return ret.isEmpty() ? ret : ret + ret;
    }

    // When enabled, touch events are kept from reaching the children
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Under standard ViewGroup behaviour, turning the flag on during a gesture sends the child
        // an ACTION_CANCEL, and the rest of the gesture goes to this view.
        if (interceptTouch) {
            return interceptTouch;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Can be toggled at any time; the value is read on the next intercept check.
     */
    public void setInterceptTouchEvent(boolean intercept) {
        interceptTouch = intercept;
    }
}
