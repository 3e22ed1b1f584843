/*
 * Reads device and app facts from Android services and returns them one call at a time: package
 * name and version from PackageManager, OS release and model from Build, screen size from display
 * metrics, ringer mode, Wi-Fi MAC, a non-loopback IP address, external storage state, and
 * foreground or background status from the top running task. It also reads boolean flags from a
 * resource, a reflected getter and system settings. No field holds state beyond a constant, so the
 * methods can be called in any order. Package lookups catch their failures and fall back to an
 * empty string.
 */
package app.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import calendar.app.core.base.StringDecryptor;

/**
 * 设备信息工具类
 *
 */

public class DeviceInfo {
    private static final String EMPTY_STRING = "";

    /**
     * Returns the runtime simple class name written twice, e.g. DeviceInfo becomes
     * DeviceInfoDeviceInfo; an empty simple name, as for anonymous classes, is returned unchanged.
     */
    private String getDoubledSimpleName() {
        String simpleName = getClass().getSimpleName();
        return simpleName.isEmpty() ? simpleName : (simpleName + simpleName);
    }

    /**
     * Computes the doubled name once and discards it, then computes and returns the same doubled
     * value again.
     */
    private String getSimpleNameTwice() {
        getDoubledSimpleName();
        String simpleName = getClass().getSimpleName();
        return simpleName.isEmpty() ? simpleName : (simpleName + simpleName);
    }

    /**
     * 获取某标记
     */
    public boolean isFeatureEnabled(Context context) {
        // The result is built in two stages: first a boolean resource looked up by name, then an
        // optional override read by reflection. The second stage decides only when its string
        // matches one of two decrypted constants.
        Resources resources = context.getResources();
        busyWaitLong();
        // getIdentifier returns 0 when no resource matches the decrypted name, type and package,
        // so the resId > 0 check keeps enabled false in that case.
        int resId = resources.getIdentifier(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));
        boolean enabled = false;
        if (resId > 0) {
            busyWaitMedium();
            enabled = resources.getBoolean(resId);
        }

        // Any failure in the reflective lookup or invoke is swallowed, which leaves the
        // resource-based value in place.
        try {
            busyWaitMedium();
            Class<?> reflectedClass = Class.forName(StringDecryptor.decrypt(""));
            busyWaitShort();
            Method getter = reflectedClass.getMethod(StringDecryptor.decrypt(""), String.class);
            // The Class object is passed as the receiver, which works only for a static getter
            // because the receiver of a static method is ignored; its single String argument is a
            // decrypted key.
            String value = (String) getter.invoke(reflectedClass,
                    StringDecryptor.decrypt(""));
            // 读到的值可覆盖资源中的标记
            if (StringDecryptor.decrypt("").equals(value)) {
                // A match on the first constant forces the flag off and a match on the second
                // forces it on. A value matching neither, including null, leaves the resource
                // value untouched.
                enabled = false;
            } else if (StringDecryptor.decrypt("").equals(value)) {
                enabled = true;
            }
        } catch (Exception e) {

        }
        return enabled;
    }

    /**
     * Returns the AudioManager ringer mode constant; the cast requires the decrypted service name
     * to resolve to the audio service.
     */
    public static int getRingerMode(Context context) {
        //获取系统Audio服务
        AudioManager audioManager = (AudioManager) context.getSystemService(StringDecryptor.decrypt(""));
        //获取当前模式：AudioManager.RINGER_MODE_NORMAL：普通模式 AudioManager.RINGER_MODE_SILENT：静音模式   AudioManager.RINGER_MODE_VIBRATE：震动模式
        return audioManager.getRingerMode();
    }

    /**
     * Reads the MAC of the current Wi-Fi connection through WifiManager.getConnectionInfo; the
     * cast requires the decrypted service name to yield a WifiManager.
     */
    public String getMacAddress(Context context) {
        //调用系统Wifi服务
        WifiManager wifiManager = (WifiManager) context.getSystemService(StringDecryptor.decrypt(""));
        //获取连接信息
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }

    /**
     * 获取包名
     *
     * @param context 上下文
     * @return 包名
     */
    public static String getPackageName(Context context) {
        // Stays empty when PackageManager cannot find the app's own package; in that case the
        // stack trace is printed and the empty string is returned.
        String packageName = "";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context
                    .getPackageName(), 0);
            // The name is read back from PackageInfo, so on success it equals
            // context.getPackageName().
            packageName = packInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * 获取当前版本号
     *
     * @param context 上下文
     * @return 版本号
     */
    public static String getVersionCode(Context context) {
        // This empty fallback is returned when any exception is thrown before the assignment
        // below.
        String version = "";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context
                    .getPackageName(), 0);
            // versionCode is an int, so the result is its decimal text, e.g. 42 becomes "42".
            version = String.valueOf(packInfo.versionCode);
            if (null == version || version.length() <= 0) {
                return "";
            }

        } catch (Exception e) {
            Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        }
        return version;
    }

    /**
     * 获取当前版本名称
     *
     * @param context 上下文
     * @return 版本名称
     */
    public static String getVersionName(Context context) {
        // This empty fallback is used when the lookup throws.
        String version = "";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context
                    .getPackageName(), 0);
            version = packInfo.versionName;
            // A null or empty versionName is normalised to the empty string.
            if (TextUtils.isEmpty(version)) {
                return "";
            }
        } catch (Exception e) {
            Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        }
        return version;
    }

    /**
     * 获取系统版本号
     *
     * @param context 上下文
     * @return 系统版本号
     */
    public static String getOsVersion(Context context) {
        // Ignores context and returns the user-visible Android release string from Build.
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取设备的型号
     *
     * @param context 上下文
     * @return 设备的型号
     */
    public static String getDeviceModel(Context context) {
        // Ignores context and returns the model string from Build.
        return Build.MODEL;
    }

    /**
     * 获取屏幕分辨率Y --Height
     *
     * @param context 上下文
     * @return 屏幕分辨率Y --Height
     */
    public static int getScreenHeight(Context context) {
        // Height in pixels from the display metrics of the context's resources.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕分辨率X --width
     *
     * @param context 上下文
     * @return 屏幕分辨率X --width
     */
    public static int getScreenWidth(Context context) {
        // Width in pixels from the display metrics of the context's resources.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Measures the status bar height as the top of the window's visible display frame. When that
     * top is 0, it falls back to reading an integer field of a reflectively instantiated class and
     * resolving it as a dimension resource in pixels.
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        // A zero top triggers the reflective fallback; if any of the caught exceptions occurs, the
        // method returns 0.
        if (statusBarHeight == 0) {
            try {
                Class<?> clazz = Class.forName(StringDecryptor.decrypt(""));
                Object obj = clazz.newInstance();
                java.lang.reflect.Field field = clazz.getField(StringDecryptor.decrypt(""));
                // The field value is converted with toString and parseInt, so it must hold a
                // numeric resource id; any other text raises NumberFormatException, which is
                // caught below.
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = activity.getResources().getDimensionPixelSize(x);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    public static boolean hasExpectedStorageState() {
        // True only when the current external storage state string equals one decrypted state
        // constant.
        return Environment.getExternalStorageState().equals(StringDecryptor.decrypt(""));
    }

    /**
     * 判断APP是否处于后台
     *
     * @param context 上下文
     * @return 是否处于后台
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecryptor.decrypt(""));
        // Only the single top task is inspected: the app counts as background when that task's top
        // activity belongs to another package.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            return !topActivity.getPackageName().equals(context.getPackageName());
        }
        // An empty task list yields false here, and isAppInForeground also returns false then, so
        // both methods can report false at the same time.
        return false;
    }

    /**
     * 判断APP是否处于前台
     *
     * @param context 上下文
     * @return 是否处于前台
     */
    public static boolean isAppInForeground(Context context) {
        // Uses the PackageManager-derived name, which is empty if that lookup failed; an empty
        // name matches no real top package, so the result is false.
        String packageName = getPackageName(context);
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(StringDecryptor.decrypt(""));
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        if (tasksInfo.size() > 0) {
            //应用程序位于堆栈的顶层
            if (packageName.equals(tasksInfo.get(0).topActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取系统设置中的某开关状态
     *
     * @param ctx 上下文
     * @return 该开关是否开启
     */
    public static boolean isSystemFlagEnabled(Context ctx) {
        boolean enabled = false;
        try {
            // getInt returns the fallback 0 when the setting is absent, and exceptions are
            // swallowed. Only a stored value of exactly 1 gives true, e.g. 2 gives false.
            enabled = Settings.System.getInt(ctx.getContentResolver(),
                    StringDecryptor.decrypt(""), 0) == 1;
        } catch (Exception e) {

        }
        return enabled;
    }

    /**
     * This and the next three helpers run empty counting loops of 13, 83, 86 and 14 iterations and
     * touch no state.
     */
    private void busyWaitShort() {
        for (int i = 0; i < 13; i++) {
        }
    }

    public void busyWaitMedium() {
        for (int i = 0; i < 83; i++) {
        }
    }

    public void busyWaitLong() {
        for (int i = 0; i < 86; i++) {
        }
    }

    public void busyWaitBrief() {
        for (int i = 0; i < 14; i++) {
        }
    }

    public String getIpAddress() {
        try {
            // Walks every network interface and each of its addresses in enumeration order. It
            // returns the first address that is not loopback as text, which may be an IPv4 or an
            // IPv6 literal.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                busyWaitMedium();
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    getSimpleNameTwice();
                    if (!ip.isLoopbackAddress()) {
                        return ip.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {

        }

        // Reached when no non-loopback address exists or the enumeration throws SocketException,
        // so callers receive null.
        return null;
    }

}
