/*
 * Base ViewModel that collects Rx subscriptions through addDisposable and disposes all of them
 * together when the ViewModel is cleared.
 */
package base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class BaseViewModel extends AndroidViewModel {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        // Disposed before super, so no subscription outlives the ViewModel. A disposable added
        // after this point is disposed at once by the CompositeDisposable.
        disposables.dispose();
        super.onCleared();
    }
}
