/*
 * Builds a Retrofit proxy of service type T for a base URL. createService assembles an
 * OkHttpClient with a shared dispatcher, 30-second connect, read and write timeouts and a logging
 * interceptor, and adds Gson conversion. Logging is set to full bodies only when the running
 * application is debuggable. configureBuilder is a hook called after these defaults and before
 * build, so subclasses can add or override settings.
 */
package com.welvatra.remote.http.client;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.calendar.common.util.thread.executor.ExecutorHolder;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import calendar.app.core.base.CalendarApplication;
import calendar.app.core.base.StringDecryptor;

import app.annotations.Marker;

import okhttp3.logging.HttpLoggingInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient<T> {

    private final int timeout = 30; // seconds
    private String url;
    private Class<T> serviceClass;


    public ApiClient(String url, Class<T> serviceClass) {
        this.url = url;
        this.serviceClass = serviceClass;
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit instance.
     */
    public T createService() {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(createHttpClient())
                .build()
                .create(serviceClass);
    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            public void log(@Marker String str) {
                try {
                    // Log lines are URL-decoded before logging; if decoding throws, the undecoded
                    // line is logged at error level instead.
                    str = URLDecoder.decode(str, StringDecryptor.decrypt(""));
                    Log.i(StringDecryptor.decrypt(""), str);
                } catch (Exception e) {
                    Log.e(StringDecryptor.decrypt(""), str);
                }
            }
        });
        CalendarApplication app = CalendarApplication.getInstance();
        // If the application instance is not yet available, logging falls back to NONE.
        boolean debuggable = app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        interceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    private OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // Uses the dispatcher from ExecutorHolder, so all clients built here share its request
        // scheduling.
        builder.dispatcher(ExecutorHolder.getInstance().getDispatcher());
        builder.connectTimeout(timeout, TimeUnit.SECONDS);
        builder.readTimeout(timeout, TimeUnit.SECONDS);
        builder.writeTimeout(timeout, TimeUnit.SECONDS);
        builder.addInterceptor(createLoggingInterceptor());
        // Called last so subclass settings can replace the defaults above.
        configureBuilder(builder);
        return builder.build();
    }

    public void configureBuilder(OkHttpClient.Builder builder) {

    }

    public String getClassLabel() { buildClassLabel(); String className = getClass().getSimpleName(); return className.isEmpty() ? className : className + className; }

    public String buildClassLabel() { String className = getClass().getSimpleName(); return className.isEmpty() ? className : className + className; }

    private void idleLoop29() { for (int i = 0; i < 29; i++) {} }

    private void idleLoop93() { for (int i = 0; i < 93; i++) {} }

    private void idleLoop50() { for (int i = 0; i < 50; i++) {} }

    public void idleLoop52() { for (int i = 0; i < 52; i++) {} }
}
