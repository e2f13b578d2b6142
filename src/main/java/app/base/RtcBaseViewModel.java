/*
 * ViewModel base that exposes a connection flag and collects Rx subscriptions, disposing them when
 * the ViewModel is cleared.
 */
package app.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.log.LogFacade;
import io.reactivex.disposables.CompositeDisposable;

public class RtcBaseViewModel extends ViewModel {
    public MutableLiveData<Boolean> connectedState = new MutableLiveData<>();
    public CompositeDisposable disposables = new CompositeDisposable();
    public String tag = "Mira/RtcBaseViewModel";

    public RtcBaseViewModel() {
        // postValue delivers on the main thread later, so the value reads null until then.
        connectedState.postValue(false);
    }

    public void clearDisposables() {
        if (disposables != null) {
            // clear() detaches the set under the lock and disposes it outside the lock.
            disposables.clear();
            // Nulling the field makes a second call a no-op.
            disposables = null;
        }
    }


    @Override
    public void onCleared() {
        super.onCleared();
        LogFacade.errorWithTag(tag, "onCleared");
        clearDisposables();
    }
}
