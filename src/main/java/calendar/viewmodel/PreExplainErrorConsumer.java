/*
 * Stateless singleton error consumer that forwards every Throwable to
 * SolarExplainViewModel.onRequestError.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.functions.Consumer;

public final class PreExplainErrorConsumer implements Consumer<Throwable> {
    public static final PreExplainErrorConsumer INSTANCE = new PreExplainErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        SolarExplainViewModel.onRequestError(throwable);
    }
}
