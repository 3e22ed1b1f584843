/*
 * Robolectric tests for small helpers, all sharing one application Context from
 * RuntimeEnvironment. Base64Codec is compared byte for byte with java.util.Base64 on inputs whose
 * lengths cover every padding case, and is also fed text with stray characters and a bad charset
 * name. TabHostBindingAdapter is driven on a hand-built TabHost while its two listeners are
 * counted. DeviceInfo is compared with the test manifest and Build constants, and HtmlHelper is
 * checked on a bold tag.
 */
package app.device;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.*;
import androidx.databinding.adapters.TabHostBindingAdapter;
import com.app.uikit.widget.statusbar.Base64Codec;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test public void base64RoundTripsAllPaddings() {
        // The UTF-8 byte lengths are 3, 4, 5, 20 and 7 (the last string holds two-byte and
        // three-byte characters), so the remainders mod 3 are 0, 1, 2, 2, 1 and encoding needs no
        // '=', two '=' or one '=' in turn.
        for (String s : new String[] {"abc", "abcd", "abcde", "hello world, twelve+", "\u00e9\u00ff\u4e2d"}) {
            byte[] raw = s.getBytes(StandardCharsets.UTF_8);
            String enc = Base64.getEncoder().encodeToString(raw);
            // The JDK encoder is the reference, and the codec's byte output is read as US-ASCII
            // because Base64 text is pure ASCII.
            assertEquals(enc, new String(Base64Codec.encodeBytes(raw), StandardCharsets.US_ASCII));
            // Every decode entry point must return the original bytes or text: from a String or
            // from bytes, and to bytes or to a String in a named charset.
            assertArrayEquals(s, raw, Base64Codec.decodeToBytes(enc));
            assertArrayEquals(s, raw, Base64Codec.decodeBytes(enc.getBytes(StandardCharsets.US_ASCII)));
            assertEquals(s, Base64Codec.decodeToString(enc, "UTF-8"));
            assertEquals(s, Base64Codec.decodeBytesToString(enc.getBytes(StandardCharsets.US_ASCII), "UTF-8"));
        }
        assertEquals("YWJjZA==", Base64Codec.encodeToString("abcd"));
    }

    @Test public void base64SkipsNonAlphabetAndBadCharsetFallsBack() {
        // The newline here and the space below are outside the Base64 alphabet, and the expected
        // "abcde" shows they are skipped rather than ending the decode.
        assertEquals("abcde", Base64Codec.decodeToString("YWJj\nZGU=", "UTF-8"));
        // An unknown charset name must not throw, and the ASCII text still comes back, so
        // decodeBytesToString falls back to a working charset.
        assertEquals("abcde", Base64Codec.decodeBytesToString("YWJj ZGU=".getBytes(), "no-such-cs"));
    }

    @Test public void tabHostAdapters() {
        TabHost host = new TabHost(ctx);
        LinearLayout box = new LinearLayout(ctx);
        // TabHost.setup() looks up its children by these framework ids, so the ids must be set
        // before setup is called.
        TabWidget tw = new TabWidget(ctx); tw.setId(android.R.id.tabs);
        FrameLayout fl = new FrameLayout(ctx); fl.setId(android.R.id.tabcontent);
        box.addView(tw); box.addView(fl); host.addView(box);
        host.setup();
        for (String t : new String[] {"a", "b"})
            host.addTab(host.newTabSpec(t).setIndicator(t).setContent(x -> new View(ctx)));
        // n[0] counts tab-changed callbacks and n[1] counts the attribute-changed callbacks that
        // two-way data binding relies on.
        int[] n = new int[2];
        TabHostBindingAdapter.setListeners(host, id -> n[0]++, () -> n[1]++);
        TabHostBindingAdapter.setCurrentTab(host, 1);
        // TabHost fires its listener only on a real change, so each pair of identical calls adds
        // one to each counter, which gives {2, 2} after both pairs.
        TabHostBindingAdapter.setCurrentTab(host, 1);
        assertEquals(1, TabHostBindingAdapter.getCurrentTab(host));
        assertEquals("b", TabHostBindingAdapter.getCurrentTabTag(host));
        TabHostBindingAdapter.setCurrentTabTag(host, "a");
        TabHostBindingAdapter.setCurrentTabTag(host, "a");
        assertEquals(0, host.getCurrentTab());
        assertArrayEquals(new int[] {2, 2}, n);
        // With a null second listener only the tab-changed one is installed, so the switch to tab
        // 1 raises n[0] to 3 and leaves n[1] at 2.
        TabHostBindingAdapter.setListeners(host, id -> n[0]++, null);
        TabHostBindingAdapter.setCurrentTab(host, 1);
        assertArrayEquals(new int[] {3, 2}, n);
    }

    @Test public void deviceInfoFromManifestAndBuild() {
        // These values come from the manifest Robolectric loads for the test, and the version code
        // is returned as a String.
        assertEquals("com.csclarn.quick", DeviceInfo.getPackageName(ctx));
        assertEquals("1.0", DeviceInfo.getVersionName(ctx));
        assertEquals("1", DeviceInfo.getVersionCode(ctx));
        assertEquals(Build.VERSION.RELEASE, DeviceInfo.getOsVersion(ctx));
        assertEquals(Build.MODEL, DeviceInfo.getDeviceModel(ctx));
        assertEquals(ctx.getResources().getDisplayMetrics().widthPixels, DeviceInfo.getScreenWidth(ctx));
        assertEquals(ctx.getResources().getDisplayMetrics().heightPixels, DeviceInfo.getScreenHeight(ctx));
    }

    @Test public void htmlBold() {
        Spanned s = HtmlHelper.fromHtml("<b>bold</b>");
        assertEquals("bold", s.toString());
        StyleSpan[] sp = s.getSpans(0, s.length(), StyleSpan.class);
        assertEquals(1, sp.length);
        assertEquals(Typeface.BOLD, sp[0].getStyle());
    }
}
