/*
 * Adapts an RxJava FlowableEmitter to Emitter, forwarding each value and its complete flag to
 * RxHelper.emitOptionalSafe.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.core.FlowableEmitter;

public final class DeferredObserverEmitter implements Emitter {
    private final FlowableEmitter emitter;

    public DeferredObserverEmitter(FlowableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void emit(Object value, boolean complete) {
        RxHelper.emitOptionalSafe(emitter, value, complete);
    }
}
