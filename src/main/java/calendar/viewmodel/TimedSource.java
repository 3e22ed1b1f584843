/*
 * FlowableOnSubscribe that hands the SourceFunction and each new subscriber's emitter to
 * RxHelper.subscribeDeferred. It keeps no per-subscriber state.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

public final class TimedSource implements FlowableOnSubscribe {
    private final SourceFunction sourceFunction;

    public TimedSource(SourceFunction sourceFunction) {
        this.sourceFunction = sourceFunction;
    }

    @Override
    public void subscribe(FlowableEmitter emitter) {
        RxHelper.subscribeDeferred(sourceFunction, emitter);
    }
}
