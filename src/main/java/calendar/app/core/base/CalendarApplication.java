/*
 * Process-wide Application that stores itself in a static field during onCreate. It then
 * initializes libraries in a fixed order: VectorManager with a string from StringDecryptor and the
 * channel from ChannelReader, the shared AppConfig code and key, ARouter, and the ExecutorHolder
 * thread pool. Finally it starts AlmanacCore on a background thread. getInstance and getAppContext
 * return null until onCreate has run.
 */
package calendar.app.core.base;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calendar.common.util.thread.executor.ExecutorHolder;
import com.calendar.common.data.config.AppConfig;

import calendar.sdk.support.vector.VectorManager;
import calendar.sdk.support.vector.ChannelReader;

import calendar.lib.almanac.core.AlmanacCore;

public class CalendarApplication extends MultiDexApplication {
    private static CalendarApplication instance;

    public static CalendarApplication getInstance() {
        return instance;
    }

    public static CalendarApplication getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is assigned before initComponents so the background task, which calls
        // getInstance, does not see null.
        instance = this;
        initComponents();
    }


    public void idleWaitH() {
        for (int pad = 0; pad < 74; pad++) {
        }
        classTagF();
    }

    private void initComponents() {
        VectorManager.init(this,
                StringDecryptor.decrypt(""),
                ChannelReader.getChannel(this));
        AppConfig.getInstance(this)
                .setCode(1669755423);
        AppConfig.getInstance(this)
                .setKey(StringDecryptor.decrypt(""));

        // Arouter
        initArouter();
        // ExecutorHolder must be initialized before getInstance().getExecutor() on the next line;
        // the AlmanacCore task is only queued, and onCreate returns without waiting for it.
        ExecutorHolder.init(this);
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // 在后台线程中初始化
                AlmanacCore.init(CalendarApplication.getInstance());
            }
        });
    }

    private void initArouter() {
        // 初始化路由
        ARouter.init(this);
    }

    private String classTagE() {
        String className = classTagF();
        String diff = this.getClass().getSimpleName();
        if (diff.isEmpty()) {
            return diff;
        }
        return diff + diff;
    }

    /**
     * Returns the simple class name written twice, or empty when that name is empty; idleWaitH and
     * classTagE discard the result.
     */
    private String classTagF() {
        String className = this.getClass().getSimpleName();
        if (className.isEmpty()) {
            return className;
        }
        return className + className;
    }

    public String className() {
        String diff = this.getClass().getSimpleName();
        if (diff.isEmpty()) {
            return diff;
        }
        return diff + diff;
    }

    public void idleWaitI() {
        for (int pad = 0; pad < 46; pad++) {
        }
    }
}
