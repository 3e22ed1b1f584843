/*
 * Stand-in: an outside SDK's start-up call, not rebuilt here. It keeps the key and channel it is
 * given and logs them, so that the app's start runs through it.
 */
package calendar.sdk.support.vector;

import android.content.Context;
import android.util.Log;

public final class VectorManager {
    private static String key;
    private static String channel;

    private VectorManager() {
    }

    public static void init(Context context, String key, String channel) {
        VectorManager.key = key;
        VectorManager.channel = channel;
        Log.i("VectorManager", "init key=" + key + " channel=" + channel);
    }
}
