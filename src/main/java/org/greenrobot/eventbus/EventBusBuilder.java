/*
 * Collects EventBus settings in public mutable fields through chained setters that each return
 * this. build then passes the builder itself to the EventBus constructor. installDefaultEventBus
 * does the same and also stores the result as the single process-wide default. The logger and
 * main-thread support are resolved on request: a value set explicitly wins. Otherwise the Android
 * variants are chosen only when Android logging is available and a main Looper can be obtained.
 */
package org.greenrobot.eventbus;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

public class EventBusBuilder {
   /**
    * Shared by every builder that does not call executorService; a cached pool starts threads on
    * demand and reuses idle ones.
    */
   private static final ExecutorService DEFAULT_EXECUTOR_SERVICE = Executors.newCachedThreadPool();
   public boolean sendNoSubscriberEvent = true;
   public boolean logNoSubscriberMessages = true;
   public boolean logSubscriberExceptions = true;
   public boolean throwSubscriberException;
   public boolean eventInheritance = true;
   public boolean sendSubscriberExceptionEvent = true;
   public boolean ignoreGeneratedIndex;
   public boolean strictMethodVerification;
   public ExecutorService executorService = DEFAULT_EXECUTOR_SERVICE;
   /**
    * Stays null until addIgnoredClass is first called.
    */
   public List<Class<?>> ignoredClasses;
   /**
    * Stays null until addIndex is first called.
    */
   public List<SubscriberInfoIndex> subscriberInfoIndexes;
   public Logger logger;
   public MainThreadSupport mainThreadSupport;

   public EventBusBuilder logSubscriberExceptions(boolean enabled) {
      this.logSubscriberExceptions = enabled;
      return this;
   }

   public EventBusBuilder logNoSubscriberMessages(boolean enabled) {
      this.logNoSubscriberMessages = enabled;
      return this;
   }

   public EventBusBuilder sendSubscriberExceptionEvent(boolean enabled) {
      this.sendSubscriberExceptionEvent = enabled;
      return this;
   }

   public EventBusBuilder throwSubscriberException(boolean enabled) {
      this.throwSubscriberException = enabled;
      return this;
   }

   public EventBusBuilder eventInheritance(boolean enabled) {
      this.eventInheritance = enabled;
      return this;
   }

   public EventBusBuilder executorService(ExecutorService service) {
      this.executorService = service;
      return this;
   }

   public EventBusBuilder sendNoSubscriberEvent(boolean enabled) {
      this.sendNoSubscriberEvent = enabled;
      return this;
   }

   public EventBusBuilder addIndex(SubscriberInfoIndex index) {
      // The list is created lazily, so with no indexes the field remains null; adding the same
      // index twice stores it twice.
      if (this.subscriberInfoIndexes == null) {
         this.subscriberInfoIndexes = new ArrayList<>();
      }

      this.subscriberInfoIndexes.add(index);
      return this;
   }

   public EventBusBuilder strictMethodVerification(boolean enabled) {
      this.strictMethodVerification = enabled;
      return this;
   }

   public EventBusBuilder ignoreGeneratedIndex(boolean enabled) {
      this.ignoreGeneratedIndex = enabled;
      return this;
   }

   public EventBusBuilder addIgnoredClass(Class<?> ignoredClass) {
      // Created on first use, like the index list; duplicate classes are appended again.
      if (this.ignoredClasses == null) {
         this.ignoredClasses = new ArrayList<>();
      }

      this.ignoredClasses.add(ignoredClass);
      return this;
   }

   public EventBus installDefaultEventBus() {
      // Locking on the EventBus class makes the check and the assignment one step, so two threads
      // cannot both install a default; a second call throws instead of replacing the first.
      synchronized(EventBus.class) {
         if (EventBus.defaultInstance != null) {
            throw new EventBusException("Default instance already exists. It may be only set once before it's used the first time to ensure consistent behavior.");
         } else {
            EventBus.defaultInstance = this.build();
            return EventBus.defaultInstance;
         }
      }
   }

   public EventBus build() {
      // Each call constructs a new EventBus from this builder's current fields.
      return new EventBus(this);
   }

   public Logger getLogger() {
      if (this.logger != null) {
         return this.logger;
      } else {
         // Uses standard output logging off Android or when no main Looper is available, for
         // example on a plain JVM.
         return Logger.AndroidLogger.isAndroidLogAvailable() && this.getMainLooperOrNull() != null ? new Logger.AndroidLogger("EventBus") : new Logger.SystemOutLogger();
      }
   }

   public MainThreadSupport getMainThreadSupport() {
      if (this.mainThreadSupport != null) {
         return this.mainThreadSupport;
      } else if (Logger.AndroidLogger.isAndroidLogAvailable()) {
         Object mainLooper = this.getMainLooperOrNull();
         // A null result means no main-thread support could be set up.
         return mainLooper != null ? new MainThreadSupport.AndroidHandlerMainThreadSupport((Looper)mainLooper) : null;
      } else {
         return null;
      }
   }

   public Object getMainLooperOrNull() {
      try {
         return Looper.getMainLooper();
      } catch (RuntimeException e) {
         return null;
      }
   }

   public EventBusBuilder logger(Logger logger) {
      this.logger = logger;
      return this;
   }
}
