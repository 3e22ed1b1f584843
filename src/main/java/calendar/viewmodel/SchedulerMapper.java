/*
 * Stateless singleton error consumer that passes every Throwable to RxHelper.logErrorSafe.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.functions.Consumer;

public final class SchedulerMapper implements Consumer<Throwable> {
    public static final SchedulerMapper INSTANCE = new SchedulerMapper();

    @Override
    public void accept(Throwable throwable) {
        RxHelper.logErrorSafe(throwable);
    }
}
