/*
 * Builds ClickHost, then pumps the main looper in 10 ms steps, up to 500 times (about five
 * seconds), until the explain view has text. It then prints that text, which is empty if the wait
 * ran out.
 */
package calendar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.csclarn.quick.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import calendar.viewmodel.ClickHost;

/**
 * The app's start in its host: Robolectric creates the application from the manifest, then the
 * launcher screen opens; this prints what the screen shows once the first explanation is in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws InterruptedException {
        ClickHost host = Robolectric.buildActivity(ClickHost.class).setup().get();
        TextView explain = host.findViewById(R.id.explain);
        for (int i = 0; i < 500 && explain.getText().length() == 0; i++) {
            Thread.sleep(10);
            // Posted results are delivered only when Robolectric idles the main looper, so without
            // this call the text never fills.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println(explain.getText());
    }
}
