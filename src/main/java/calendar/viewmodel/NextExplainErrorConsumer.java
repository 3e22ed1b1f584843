/*
 * Stateless singleton error consumer that forwards every Throwable to the static
 * SolarExplainViewModel.onError.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.functions.Consumer;

public final class NextExplainErrorConsumer implements Consumer<Throwable> {
    public static final NextExplainErrorConsumer INSTANCE = new NextExplainErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        SolarExplainViewModel.onError(throwable);
    }
}
