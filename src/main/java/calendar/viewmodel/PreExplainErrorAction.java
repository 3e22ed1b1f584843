/*
 * Stateless singleton error consumer that forwards every Throwable to
 * SolarExplainViewModel.onThrowable.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.functions.Consumer;

public final class PreExplainErrorAction implements Consumer<Throwable> {
    public static final PreExplainErrorAction INSTANCE = new PreExplainErrorAction();

    @Override
    public void accept(Throwable throwable) {
        SolarExplainViewModel.onThrowable(throwable);
    }
}
