/*
 * Casts each value to SolarExplain and passes it, with the held view model, to
 * SolarExplainViewModel.postNextExplain. A value of any other type throws ClassCastException.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.functions.Consumer;

import calendar.model.SolarExplain;

public final class NextExplainConsumer implements Consumer {
    private final SolarExplainViewModel viewModel;

    public NextExplainConsumer(SolarExplainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object value) {
        SolarExplainViewModel.postNextExplain(viewModel, (SolarExplain) value);
    }
}
