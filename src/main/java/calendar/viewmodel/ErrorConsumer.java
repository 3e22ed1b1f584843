/*
 * Stateless RxJava Consumer that casts each delivered item to Throwable and passes it to
 * SolarExplainViewModel.onNextExplainError. An item that is not a Throwable throws
 * ClassCastException.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    /**
     * The class has no fields, so this one shared instance serves every subscription.
     */
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    public final void accept(Object error) {
        SolarExplainViewModel.onNextExplainError((Throwable) error);
    }

    /**
     * Private padding helpers: padOuter runs 44 empty iterations and then calls padMiddle, and
     * accept calls none of them.
     */
    private void padOuter() {
        for (int i = 0; i < 44; i++) {
        }
        padMiddle();
    }

    private void padInner() {
        for (int i = 0; i < 19; i++) {
        }
    }

    private void padMiddle() {
        for (int i = 0; i < 60; i++) {
        }
    }

    private void warmUp() {
        getDoubledSimpleName();
        for (int i = 0; i < 100; i++) {
        }
    }

    private String getDoubledSimpleName() {
        String simpleName = getClass().getSimpleName();
        return simpleName.isEmpty() ? simpleName : (simpleName + simpleName);
    }
}
