/*
 * FlowableOnSubscribe that, on every subscription, passes the same held value and the new emitter
 * to RxHelper.emitValueSafe.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

public final class ValueSource implements FlowableOnSubscribe {
    private final Object value;

    public ValueSource(Object value) {
        this.value = value;
    }

    @Override
    public void subscribe(FlowableEmitter emitter) {
        RxHelper.emitValueSafe(value, emitter);
    }
}
