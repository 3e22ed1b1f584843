/*
 * Stateless shared FlowableTransformer. apply hands the whole upstream to
 * RxHelper.subscribeIoIoSafe and returns its result unchanged.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;

import org.reactivestreams.Publisher;

public final class DefaultTransformer implements FlowableTransformer {
    public static final DefaultTransformer INSTANCE = new DefaultTransformer();

    @Override
    public Publisher apply(Flowable upstream) {
        return RxHelper.subscribeIoIoSafe(upstream);
    }
}
