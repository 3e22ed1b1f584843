/*
 * FlowableOnSubscribe that, on every subscription, passes the held string and the new emitter to
 * RxHelper.emitStringSafe.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

public final class StringSource implements FlowableOnSubscribe {
    private final String str;

    public StringSource(String str) {
        this.str = str;
    }

    @Override
    public void subscribe(FlowableEmitter emitter) {
        RxHelper.emitStringSafe(str, emitter);
    }
}
