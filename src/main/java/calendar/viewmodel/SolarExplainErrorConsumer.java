/*
 * Stateless singleton error consumer that forwards every Throwable to
 * SolarExplainViewModel.onLoadError.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.functions.Consumer;

public final class SolarExplainErrorConsumer implements Consumer<Throwable> {
    public static final SolarExplainErrorConsumer INSTANCE = new SolarExplainErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        SolarExplainViewModel.onLoadError(throwable);
    }
}
