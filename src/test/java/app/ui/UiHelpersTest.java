/*
 * Robolectric tests for DialogHelper and InterceptFrameLayout on one Activity. After each show
 * call, check takes ShadowDialog's latest dialog and compares its window gravity, width and theme
 * id, so each assertion is about the dialog shown most recently. Showing a new dialog is expected
 * to dismiss the one before. The back-key test shows a dialog first and only then installs the
 * back listener and callback.
 */
package app.ui;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import com.csclarn.quick.R;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {
    private final Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    private final DialogHelper h = new DialogHelper(a);
    /**
     * Screen width in pixels, from which the expected dialog widths are derived.
     */
    private final int w = a.getResources().getDisplayMetrics().widthPixels;

    private Dialog check(int gravity, int width, int theme) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing() && h.isShowing());
        WindowManager.LayoutParams p = d.getWindow().getAttributes();
        assertEquals(gravity, p.gravity);
        assertEquals(width, p.width);
        // The dialog's context is a ContextThemeWrapper, and its theme id can only be reached
        // through reflection.
        assertEquals(theme, (int) ReflectionHelpers.callInstanceMethod(d.getContext(), "getThemeResId"));
        return d;
    }

    // UP comes pre-tracked: the dialog's decor has no key dispatcher state here
    private static void back(Dialog d) {
        d.dispatchKeyEvent(new KeyEvent(ACTION_DOWN, KEYCODE_BACK));
        d.dispatchKeyEvent(new KeyEvent(0, 0, ACTION_UP, KEYCODE_BACK, 0, 0, -1, 0, FLAG_TRACKING));
    }

    @Test
    public void showMethodsPlaceAndSizeTheDialog() {
        h.showFromBottom(a, new View(a));
        Dialog first = check(Gravity.BOTTOM, w, R.style.cqw5stdwwey);
        h.showCentered(a, new View(a));
        // Showing the centered dialog dismisses the bottom one, so the helper keeps a single
        // dialog at a time.
        assertFalse(first.isShowing());
        // 72 dp of side space is converted to pixels with the usual +0.5 rounding. For example,
        // with a width of 320 px and a density of 1.0 the expected width is 248.
        check(Gravity.CENTER, w - (int) (72 * a.getResources().getDisplayMetrics().density + 0.5f),
                R.style.cqw5stdwwey);
        h.showSized(a, new View(a), true, 200, 150);
        // Both explicit sizes reach the window: the width through check and the height through the
        // returned dialog.
        assertEquals(150, check(Gravity.CENTER, 200, R.style.cqw5stdwwey).getWindow().getAttributes().height);
        h.showWithMargin(a, new View(a));
        // showWithMargin subtracts a fixed 100 pixels from the screen width, with no density
        // scaling.
        check(Gravity.CENTER, w - 100, R.style.cqw5stdwwey);
        h.showView(new View(a));
        // showView uses the style cqw5stdwwew, while every other show method here uses
        // cqw5stdwwey.
        assertEquals(R.style.cqw5stdwwew, (int) ReflectionHelpers.callInstanceMethod(
                ShadowDialog.getLatestDialog().getContext(), "getThemeResId"));
        h.dismissDialog();
        assertFalse(h.isShowing());
    }

    @Test
    public void backKeyClosesOnlyCancelableDialogsAndReachesCallback() {
        h.showNonCancelable(new View(a));
        // A non-cancelable dialog survives the back press.
        back(ShadowDialog.getLatestDialog());
        assertTrue(h.isShowing());
        AtomicInteger heard = new AtomicInteger();
        h.showCentered(a, new View(a));
        h.setBackPressedListener();
        // The test requires at least one callback, not exactly one.
        h.setCallback(heard::incrementAndGet);
        back(ShadowDialog.getLatestDialog());
        assertTrue(heard.get() > 0);
        assertFalse(h.isShowing());
        assertThrows(NullPointerException.class, h::showProgress);
    }

    @Test
    public void interceptKeepsTouchesFromChild() {
        InterceptFrameLayout l = new InterceptFrameLayout(a);
        View child = new View(a);
        AtomicInteger touches = new AtomicInteger();
        child.setOnTouchListener((v, e) -> touches.incrementAndGet() > 0);
        l.addView(child, 100, 100);
        // Measure and layout give the child real bounds; without them the hit test at (10, 10)
        // would find no child to receive the event.
        l.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        l.layout(0, 0, 100, 100);
        // With interception on, the layout keeps the DOWN event, so the child's touch listener
        // never runs.
        l.setInterceptTouchEvent(true);
        l.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(0, touches.get());
        l.setInterceptTouchEvent(false);
        // With interception off, the same DOWN at (10, 10) falls inside the child's 100 by 100
        // bounds and reaches it exactly once.
        l.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(1, touches.get());
    }
}
