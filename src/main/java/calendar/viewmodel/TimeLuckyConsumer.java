/*
 * Passes each value, cast to a list of TimeLucky, to TimeLuckyViewModel.postTimeLucky. The
 * unchecked cast does not check the elements, so a wrong element type fails only when that element
 * is read.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import calendar.model.TimeLucky;

public final class TimeLuckyConsumer implements Consumer {
    private final TimeLuckyViewModel viewModel;

    public TimeLuckyConsumer(TimeLuckyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        TimeLuckyViewModel.postTimeLucky(viewModel, (List<TimeLucky>) value);
    }
}
