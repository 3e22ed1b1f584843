/*
 * Writes two values into the private app_config preferences file. Each setter opens its own editor
 * and saves with apply, so the change is visible in memory at once and reaches disk in the
 * background. getInstance builds a new wrapper on every call and holds only the application
 * context, so keeping one does not hold on to an activity.
 */
package com.calendar.common.data.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's code and key, kept in its SharedPreferences.
 */
public class AppConfig {
    private static final String PREFS = "app_config";
    private static final String CODE = "code";
    private static final String KEY = "key";
    private final SharedPreferences preferences;

    private AppConfig(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // The preferences are shared by the framework, so each call wraps the app's own
    public static AppConfig getInstance(Context context) {
        return new AppConfig(context.getApplicationContext());
    }

    public void setCode(int code) {
        preferences.edit().putInt(CODE, code).apply();
    }

    public void setKey(String key) {
        preferences.edit().putString(KEY, key).apply();
    }
}
