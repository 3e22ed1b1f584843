/*
 * Checks application startup and the launcher screen. The first test reads what startup leaves
 * behind: the app_config preferences, the shared executor and a working almanac lookup. The second
 * presses ClickHost's previous and next buttons and compares the explain view with text built from
 * AlmanacCore. The screen and the core must therefore agree on the text format and on the order of
 * the terms.
 */
package calendar.app.core.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;
import calendar.lib.almanac.core.AlmanacCore;
import calendar.model.SolarExplain;
import calendar.viewmodel.ClickHost;
import com.calendar.common.util.thread.executor.ExecutorHolder;
import com.csclarn.quick.R;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsWithConfigExecutorAndAlmanac() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CalendarApplication);
        SharedPreferences p = RuntimeEnvironment.getApplication()
                .getSharedPreferences("app_config", 0);
        // 0 is the default returned for a missing key, so a pass proves that startup stored the
        // code.
        assertEquals(1669755423, p.getInt("code", 0));
        assertTrue(p.contains("key"));
        assertNotNull(ExecutorHolder.getInstance().getExecutor());
        SolarExplain e = AlmanacCore.getSolarExplain(2024, "小寒");
        assertNotNull(e);
        assertNotNull(e.getExplanation());
    }

    private static String await(TextView v, String old) throws InterruptedException {
        // Loops while the text still equals old, for up to five seconds, idling the looper so
        // posted updates land. On timeout it returns the unchanged text, and the assertion that
        // follows fails.
        for (long end = System.currentTimeMillis() + 5000;
             v.getText().toString().equals(old) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return v.getText().toString();
    }

    private static void assertShows(String text, int year, String term) {
        String expl = AlmanacCore.getSolarExplain(year, term).getExplanation();
        // The screen shows the year, a space, the term name, a newline and then the explanation.
        assertEquals(year + " " + term + "\n" + expl, text);
    }

    @Test
    public void launcherWalksTermsAcrossTheYear() throws Exception {
        ClickHost host = Robolectric.buildActivity(ClickHost.class).setup().get();
        TextView v = host.findViewById(R.id.explain);
        // The year comes from the device clock, so the expected terms are relative to the current
        // year.
        int y = Calendar.getInstance().get(Calendar.YEAR);
        String t = await(v, "");
        assertShows(t, y, "小寒");
        host.findViewById(R.id.previous).performClick();
        // Going back from the first term of year y wraps to a term of year y - 1. Next then
        // returns to 小寒 and moves one more step forward within year y.
        assertShows(t = await(v, t), y - 1, "冬至");
        host.findViewById(R.id.next).performClick();
        assertShows(t = await(v, t), y, "小寒");
        host.findViewById(R.id.next).performClick();
        assertShows(await(v, t), y, "大寒");
    }
}
