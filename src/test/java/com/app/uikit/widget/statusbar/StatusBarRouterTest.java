/*
 * Robolectric tests for Router and StatusBarHelper. A Router request is built from a context, a
 * target Activity class and extras, and the started Intent is read from the shadow of whichever
 * context started it. Starting from an Activity adds no task flags, while starting from the
 * application adds NEW_TASK and CLEAR_TASK. A null class starts nothing, and a start from another
 * thread waits for the main looper. StatusBarHelper is checked for window flags, light status bar
 * toggling, insets applied to top padding or margin, and layout direction.
 */
package com.app.uikit.widget.statusbar;

import static android.view.View.*;
import static android.view.WindowManager.LayoutParams.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import calendar.viewmodel.ClickHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusBarRouterTest {
    private final Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    private final Application app = RuntimeEnvironment.getApplication();
    private final StatusBarHelper sb = StatusBarHelper.INSTANCE;

    /**
     * Shared request builder; the context passed in decides the flags and whether a request code
     * is used.
     */
    private Router.HRouterRequest req(android.content.Context c) {
        return Router.newRequest(c).setActivityClass(ClickHost.class).putString("k", "v").putInt("n", 3);
    }

    @Test
    public void routerStartsActivityWithExtras() {
        req(a).start();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ClickHost.class.getName(), i.getComponent().getClassName());
        assertEquals("v", i.getStringExtra("k"));
        assertEquals(3, i.getIntExtra("n", 0));
        // An Activity context already has a task, so no NEW_TASK flag is added.
        assertEquals(0, i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void routerFlagsResultsAndThreads() throws Exception {
        req(app).start();
        // The framework requires NEW_TASK to start an Activity from a non-Activity context, and
        // CLEAR_TASK is added along with it here.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                shadowOf(app).getNextStartedActivity().getFlags());
        // startForResult on the application context is not asserted on; it must only complete
        // without throwing.
        req(app).startForResult(7);
        Router.newRequest(a).setActivityClass(null).start();
        // A null class starts nothing, so the queue stays empty.
        assertNull(shadowOf(a).getNextStartedActivity());
        req(a).startForResult(7);
        assertEquals(7, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // Robolectric records a start for result in the plain started-activity queue too, so it is
        // drained here; otherwise it would spoil the null check below.
        shadowOf(a).getNextStartedActivity();
        Thread t = new Thread(() -> req(a).start());
        t.start();
        t.join();
        // Nothing has started yet, because the worker thread's start was posted to the main
        // looper.
        assertNull(shadowOf(a).getNextStartedActivity());
        // Idling runs the posted start, and the Intent then appears with its extras.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("v", shadowOf(a).getNextStartedActivity().getStringExtra("k"));
    }

    @Test
    public void statusBarFlagsAndColor() {
        Window w = a.getWindow();
        // The translucent flag is set first so that the assertion below shows the helper clearing
        // it.
        w.addFlags(FLAG_TRANSLUCENT_STATUS);
        sb.setWindowStatusBarTransparent(w);
        int ui = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE;
        assertEquals(ui, w.getDecorView().getSystemUiVisibility() & ui);
        int f = w.getAttributes().flags;
        // Of the two flags only DRAWS_SYSTEM_BAR_BACKGROUNDS remains set; the window needs it,
        // with translucency off, for the status bar color to take effect.
        assertEquals(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, f & (FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | FLAG_TRANSLUCENT_STATUS));
        assertEquals(Color.TRANSPARENT, w.getStatusBarColor());
        sb.setLightStatusBar(a, false);
        // Turning light off clears only the LIGHT_STATUS_BAR bit, and the two layout flags stay
        // set.
        assertEquals(ui & ~SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, w.getDecorView().getSystemUiVisibility() & ui);
        sb.setLightStatusBar(a, true);
        assertEquals(ui, w.getDecorView().getSystemUiVisibility() & ui);
    }

    @Test
    public void insetsGoToTopPaddingOrMarginOnly() {
        WindowInsets in = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 50, 0, 0)).build();
        View p = new View(a);
        p.setPadding(1, 2, 3, 4);
        // The top padding goes from 2 to 50, not 52: the inset replaces the top padding rather
        // than adding to it, and the other sides keep their values.
        sb.applyTopPadding(p);
        p.dispatchApplyWindowInsets(in);
        assertArrayEquals(new int[]{1, 50, 3, 4},
                new int[]{p.getPaddingLeft(), p.getPaddingTop(), p.getPaddingRight(), p.getPaddingBottom()});
        View m = new View(a);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(10, 10);
        lp.setMargins(1, 2, 3, 4);
        new FrameLayout(a).addView(m, lp);
        // The margin behaves the same way, 2 becoming 50. The view needs MarginLayoutParams, which
        // adding it to a FrameLayout supplies.
        sb.applyTopMargin(m);
        m.dispatchApplyWindowInsets(in);
        ViewGroup.MarginLayoutParams ml = (ViewGroup.MarginLayoutParams) m.getLayoutParams();
        assertArrayEquals(new int[]{1, 50, 3, 4},
                new int[]{ml.leftMargin, ml.topMargin, ml.rightMargin, ml.bottomMargin});
    }

    @Test
    public void isRtlFollowsLayoutDirection() {
        View v = new View(a);
        // A new view defaults to left-to-right.
        assertFalse(sb.isRtl(v));
        v.setLayoutDirection(LAYOUT_DIRECTION_RTL);
        assertTrue(sb.isRtl(v));
    }
}
