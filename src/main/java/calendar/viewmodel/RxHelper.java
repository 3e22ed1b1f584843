/*
 * Builds Flowables with BUFFER backpressure from a value, a string or a SourceFunction, and offers
 * scheduler pairings (io to main, main to main, io to io) and shared transformers. The private
 * methods that declare Throwable hold the logic. Their public wrappers call them and rethrow any
 * Throwable unchanged through rethrowUnchecked. Flowable.create receives small source objects
 * built from the arguments, and error hooks are attached with doOnError.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import calendar.app.core.base.StringDecryptor;

import org.reactivestreams.Publisher;

public class RxHelper {
    public static <T> Flowable<T> justValue(T value) {
        // ValueSource is passed to Flowable.create with BUFFER backpressure, so emitted items are
        // queued until requested rather than dropped.
        return Flowable.create(new ValueSource(value), BackpressureStrategy.BUFFER);
    }

    /**
     * Sends the value and then completes; an Exception thrown by either call is routed to onError
     * instead of propagating.
     */
    private static void emitValue(Object value, FlowableEmitter emitter) throws Throwable {
        try {
            emitter.onNext(value);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    public static Flowable fromString(String str) {
        return Flowable.create(new StringSource(str), BackpressureStrategy.BUFFER);
    }

    /**
     * String counterpart of emitValue, with the same order: onNext, then onComplete, with onError
     * on exception.
     */
    private static void emitString(String str, FlowableEmitter emitter) throws Throwable {
        try {
            emitter.onNext(str);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    private static Publisher subscribeIoMainAndroid(Flowable flowable) {
        // Subscription work runs on the IO pool and results are delivered on the Android main
        // thread.
        return flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Publisher subscribeMainMain(Flowable flowable) {
        // Both subscription and delivery stay on the Android main thread.
        return flowable.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Publisher subscribeIoIo(Flowable flowable) {
        // Subscription and delivery both run on the IO scheduler, so downstream callbacks are off
        // the main thread.
        return flowable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Prints the stack trace; logErrorDetail does the same.
     */
    private static void logError(Throwable th) throws Throwable {
        th.printStackTrace();
    }

    private static void logErrorDetail(Throwable th) throws Throwable {
        th.printStackTrace();
    }

    private static void createFromEmitter(SourceFunction sourceFunction, FlowableEmitter emitter) throws Throwable {
        try {
            // Wraps the emitter in ObserverEmitter before handing it to the source. An Exception
            // thrown synchronously by subscribe is printed and turned into onError.
            sourceFunction.subscribe(new ObserverEmitter(emitter));
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    private static void emitNullable(FlowableEmitter emitter, Object obj, boolean complete) {
        // A null item becomes onError with a NullPointerException, and a non-null item becomes
        // onNext. When complete is true, onComplete follows in both cases, and the emitter ignores
        // it after a terminal error.
        if (obj != null) {
            emitter.onNext(obj);
        } else {
            emitter.onError(new NullPointerException(StringDecryptor.decrypt("")));
        }
        if (complete) {
            emitter.onComplete();
        }
    }

    private static void emitOptional(FlowableEmitter emitter, Object obj, boolean complete) {
        // Unlike emitNullable, a null item is skipped silently; completion still depends only on
        // the flag.
        if (obj != null) {
            emitter.onNext(obj);
        }
        if (complete) {
            emitter.onComplete();
        }
    }

    private static void createFromEmitterDeferred(SourceFunction sourceFunction, FlowableEmitter emitter) throws Throwable {
        try {
            // Same flow as createFromEmitter, but the emitter is wrapped in
            // DeferredObserverEmitter.
            sourceFunction.subscribe(new DeferredObserverEmitter(emitter));
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    public static <T> FlowableTransformer<T, T> identityTransformer() {
        // These three methods return one shared instance cast to the caller's T; the unchecked
        // cast works because generics are erased at runtime.
        return (FlowableTransformer<T, T>) IdentityTransformer.INSTANCE;
    }

    public static <T> FlowableTransformer<T, T> passThroughTransformer() {
        return (FlowableTransformer<T, T>) PassThroughTransformer.INSTANCE;
    }

    public static <T> FlowableTransformer<T, T> defaultTransformer() {
        return (FlowableTransformer<T, T>) DefaultTransformer.INSTANCE;
    }

    public static <T> Flowable<T> create(SourceFunction<T> sourceFunction) {
        // EmitterSource feeds Flowable.create. doOnError runs SchedulerMapper as a side effect and
        // does not swallow the error, which still reaches the subscriber.
        return Flowable.create(new EmitterSource(sourceFunction), BackpressureStrategy.BUFFER).doOnError(SchedulerMapper.INSTANCE);
    }

    public static <T> Flowable<T> createWithTimeout(int timeout, TimeUnit timeUnit, SourceFunction<T> sourceFunction) {
        // timeout fails with a TimeoutException when no item arrives within the window after
        // subscription or between items, and TimeoutMapper then observes it. Example: with 5 and
        // SECONDS, a source silent for 5 s errors.
        return Flowable.create(new TimedSource(sourceFunction), BackpressureStrategy.BUFFER).timeout(timeout, timeUnit).doOnError(TimeoutMapper.INSTANCE);
    }

    public static void subscribeDeferred(SourceFunction sourceFunction, FlowableEmitter emitter) {
        try {
            // Lets the Throwable declared by createFromEmitterDeferred escape without a throws
            // clause; subscribeEmitter does the same for createFromEmitter.
            createFromEmitterDeferred(sourceFunction, emitter);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static void subscribeEmitter(SourceFunction sourceFunction, FlowableEmitter emitter) {
        try {
            createFromEmitter(sourceFunction, emitter);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static void emitValueSafe(Object obj, FlowableEmitter emitter) {
        try {
            // Same rethrow pattern around emitValue; the wrappers below repeat it for logging and
            // emitString.
            emitValue(obj, emitter);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static void logErrorSafe(Throwable th) {
        try {
            logError(th);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static void logErrorDetailSafe(Throwable th) {
        try {
            logErrorDetail(th);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static void emitStringSafe(String str, FlowableEmitter emitter) {
        try {
            emitString(str, emitter);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    private void warmUp() {
        // Runs 74 empty iterations and then discards a doubled class name.
        for (int i = 0; i < 74; i++) {
        }
        getDoubledSimpleName();
    }

    public String getDoubledSimpleName() {
        String simpleName = getClass().getSimpleName();
        return simpleName.isEmpty() ? simpleName : (simpleName + simpleName);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // Callers give no type argument, so T is inferred as RuntimeException, but the cast is
        // erased at runtime and the original Throwable is thrown as-is, checked or not. The return
        // type only lets callers write "throw rethrowUnchecked(th)" so the compiler sees the
        // branch end.
        throw (T) th;
    }

    public static Publisher subscribeIoMain(Flowable flowable) {
        // This method and the three below forward to their private counterparts with no added
        // behaviour.
        return subscribeIoMainAndroid(flowable);
    }

    public static Publisher subscribeMainMainSafe(Flowable flowable) {
        return subscribeMainMain(flowable);
    }

    public static void emitNullableSafe(FlowableEmitter emitter, Object obj, boolean complete) {
        emitNullable(emitter, obj, complete);
    }

    public static Publisher subscribeIoIoSafe(Flowable flowable) {
        return subscribeIoIo(flowable);
    }

    public static void emitOptionalSafe(FlowableEmitter emitter, Object obj, boolean complete) {
        emitOptional(emitter, obj, complete);
    }
}
