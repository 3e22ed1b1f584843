/*
 * Wraps Html.fromHtml so callers get a Spanned on any API level: compact mode from Android N on,
 * and the single-argument overload before that. The other two methods only compute a doubled class
 * name or discard it.
 */
package app.device;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlHelper {
    public static Spanned fromHtml(String str) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(str);
        }
    }

    public void prepare() {
        doubledSimpleName();
        for (int i = 0; i < 66; i++) {
        }
    }

    public String doubledSimpleName() {
        String simpleName = getClass().getSimpleName();
        return simpleName.isEmpty() ? simpleName : (simpleName + simpleName);
    }
}
