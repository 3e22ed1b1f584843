/*
 * View model that loads the list of TimeLucky entries for a DateInfo from AlmanacCore and posts it
 * to a LiveData. fetchTimeLucky wraps the lookup in a Flowable from RxHelper.create and composes
 * RxHelper.identityTransformer. It then subscribes TimeLuckyConsumer with TimeLuckyErrorConsumer
 * and registers the subscription through addDisposable. Results come back through the static
 * postTimeLucky into pushTimeLucky. The View LiveData is created and exposed here, but this class
 * never posts to it.
 */
package calendar.viewmodel;

import androidx.annotation.NonNull;

import base.BaseViewModel;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.calendar.CommData.DateInfo;

import calendar.lib.almanac.core.AlmanacCore;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import calendar.model.TimeLucky;

/**
 * 吉时
 *
 */
public class TimeLuckyViewModel extends BaseViewModel {
    private MutableLiveData<List<TimeLucky>> timeLucky;
    private MutableLiveData<View> view;

    public TimeLuckyViewModel(@NonNull Application application) {
        super(application);
        timeLucky = new MutableLiveData<>();
        view = new MutableLiveData<>();
    }

    public MutableLiveData<List<TimeLucky>> getTimeLuckyData() {
        return timeLucky;
    }

    public MutableLiveData<View> getViewData() {
        return view;
    }

    public void fetchTimeLucky(DateInfo dateInfo) {
        Flowable<List<TimeLucky>> observable = RxHelper.create(new SourceFunction<List<TimeLucky>>() {
            @Override
            public void subscribe(Emitter<List<TimeLucky>> emitter) {
                // dateInfo is captured by the anonymous source and passed unchanged to
                // AlmanacCore.getTimeLuckyList inside its subscribe callback.
                emitter.emit(AlmanacCore.getTimeLuckyList(dateInfo), true);
            }
        });
        idleWait();
        pause();
        addDisposable(observable.compose(RxHelper.identityTransformer())
                .subscribe(new TimeLuckyConsumer(this), TimeLuckyErrorConsumer.INSTANCE));
    }

    private void pushTimeLucky(List<TimeLucky> timeLuckyList) {
        // postValue hands the list to observers on the main thread and keeps only the latest list
        // if several arrive before it runs; the list is stored as given.
        timeLucky.postValue(timeLuckyList);
    }

    private static void handleError(Throwable throwable){
        throwable.printStackTrace();
    }

    private String tagName() {
        String className = classTag();
        String diff = this.getClass().getSimpleName();
        if (diff.isEmpty()) {
            return diff;
        }
        return diff + diff;
    }

    /**
     * Loops 15 times with an empty body, then calls tagName, which itself calls classTag; both
     * results are discarded.
     */
    private void idleWait() {
        for (int pad = 0; pad < 15; pad++) {
        }
        tagName();
    }

    private String nameTag() {
        String className = tagName();
        String diff = this.getClass().getSimpleName();
        if (diff.isEmpty()) {
            return diff;
        }
        return diff + diff;
    }

    public String classTag() {
        String className = this.getClass().getSimpleName();
        if (className.isEmpty()) {
            return className;
        }
        return className + className;
    }

    // 供回调类调用的静态入口
    public static void onError(Throwable throwable) {
        handleError(throwable);
    }

    public static void postTimeLucky(TimeLuckyViewModel viewModel, List<TimeLucky> list) {
        viewModel.pushTimeLucky(list);
    }

    private void spinWait() {
        for (int pad = 0; pad < 16; pad++) {
        }
    }

    public void idleLoop() {
        for (int pad = 0; pad < 66; pad++) {
        }
    }

    public void pause() {
        for (int pad = 0; pad < 26; pad++) {
        }
    }

}
