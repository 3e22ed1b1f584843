/*
 * Stateless singleton error consumer that forwards every Throwable to TimeLuckyViewModel.onError.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.functions.Consumer;

public final class TimeLuckyErrorConsumer implements Consumer<Throwable> {
    public static final TimeLuckyErrorConsumer INSTANCE = new TimeLuckyErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        TimeLuckyViewModel.onError(throwable);
    }
}
