/*
 * Stateless singleton error consumer that forwards every Throwable to
 * SolarExplainViewModel.onException.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.functions.Consumer;

public final class SolarExplainErrorAction implements Consumer<Throwable> {
    public static final SolarExplainErrorAction INSTANCE = new SolarExplainErrorAction();

    @Override
    public void accept(Throwable throwable) {
        SolarExplainViewModel.onException(throwable);
    }
}
