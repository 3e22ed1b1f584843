/*
 * Casts each value to SolarExplain and passes it, with the held view model, to
 * SolarExplainViewModel.postAllExplain. A value of any other type throws ClassCastException.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.functions.Consumer;

import calendar.model.SolarExplain;

public final class SolarExplainConsumer implements Consumer {
    private final SolarExplainViewModel viewModel;

    public SolarExplainConsumer(SolarExplainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object value) {
        SolarExplainViewModel.postAllExplain(viewModel, (SolarExplain) value);
    }
}
