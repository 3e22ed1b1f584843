/*
 * Process-wide holder for a cached thread pool, a main-thread executor, and an OkHttp Dispatcher
 * that runs its calls on that pool. init must run before getInstance, which returns null until
 * then. Later calls to init keep the first instance.
 */
package com.calendar.common.util.thread.executor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Dispatcher;

/**
 * The app's background executor, its main-thread executor and the HTTP dispatcher on the former.
 */
public class ExecutorHolder {
    private static ExecutorHolder instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * The Handler is created once along with the holder. Each execute call posts the runnable to
     * the main looper.
     */
    private final Executor mainThread = new Handler(Looper.getMainLooper())::post;
    private final Dispatcher dispatcher = new Dispatcher(executor);

    private ExecutorHolder() {
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ExecutorHolder();
        }
    }

    public static ExecutorHolder getInstance() {
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public Executor mainThread() {
        return mainThread;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }
}
