/*
 * Stateless shared FlowableTransformer. apply hands the whole upstream to
 * RxHelper.subscribeMainMainSafe and returns its result unchanged.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;

import org.reactivestreams.Publisher;

public final class PassThroughTransformer implements FlowableTransformer {
    public static final PassThroughTransformer INSTANCE = new PassThroughTransformer();

    @Override
    public Publisher apply(Flowable upstream) {
        return RxHelper.subscribeMainMainSafe(upstream);
    }
}
