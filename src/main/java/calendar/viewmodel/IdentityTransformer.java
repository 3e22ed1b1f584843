/*
 * Stateless shared FlowableTransformer. apply hands the whole upstream to RxHelper.subscribeIoMain
 * and returns its result unchanged.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;

import org.reactivestreams.Publisher;

public final class IdentityTransformer implements FlowableTransformer {
    public static final IdentityTransformer INSTANCE = new IdentityTransformer();

    @Override
    public Publisher apply(Flowable upstream) {
        return RxHelper.subscribeIoMain(upstream);
    }
}
