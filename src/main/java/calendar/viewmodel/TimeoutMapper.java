/*
 * Stateless singleton error consumer that passes every Throwable to RxHelper.logErrorDetailSafe.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.functions.Consumer;

public final class TimeoutMapper implements Consumer<Throwable> {
    public static final TimeoutMapper INSTANCE = new TimeoutMapper();

    @Override
    public void accept(Throwable throwable) {
        RxHelper.logErrorDetailSafe(throwable);
    }
}
