/*
 * Adapts an RxJava FlowableEmitter to Emitter, forwarding each value and its complete flag to
 * RxHelper.emitNullableSafe.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.core.FlowableEmitter;

public final class ObserverEmitter implements Emitter {
    private final FlowableEmitter emitter;

    public ObserverEmitter(FlowableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void emit(Object value, boolean complete) {
        RxHelper.emitNullableSafe(emitter, value, complete);
    }
}
