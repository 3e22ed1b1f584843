/*
 * RxJava consumer bound to one SolarExplainViewModel, which fetchPreSolarExplain subscribes. Each
 * value it receives is cast to SolarExplain and handed to postPreExplain, which posts it into the
 * view model's previous-explanation LiveData.
 */
package calendar.viewmodel;

import io.reactivex.rxjava3.functions.Consumer;

import calendar.model.SolarExplain;

public final class ExplainConsumer implements Consumer  {
    private String tagName() {
        String className = className();
        String diff = this.getClass().getSimpleName();
        if (diff.isEmpty()) {
            return diff;
        }
        return diff + diff;
    }

    public String className() {
        String className = this.getClass().getSimpleName();
        if (className.isEmpty()) {
            return className;
        }
        return className + className;
    }


    public final SolarExplainViewModel viewModel;

    public ExplainConsumer(SolarExplainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    private void idleWait() {
        for (int pad = 0; pad < 29; pad++) {
        }
    }

    @Override
    public final void accept(Object value) {
        // A value that is not a SolarExplain throws ClassCastException from this cast.
        SolarExplainViewModel.postPreExplain(viewModel, (SolarExplain) value);
    }

}
