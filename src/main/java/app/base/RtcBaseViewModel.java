package app.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.log.LogFacade;

public class RtcBaseViewModel extends ViewModel {
    public MutableLiveData<Boolean> connectedState = new MutableLiveData<>();
    public l.a.x.a disposables = new l.a.x.a();
    public String tag = "Mira/RtcBaseViewModel";

    public RtcBaseViewModel() {
        // postValue works from any thread. Observers get false only after the main thread applies
        // it.
        connectedState.postValue(false);
    }

    /**
     * After this, disposables is null and a second call does nothing.
     */
    public void clearDisposables() {
        if (disposables != null) {
            l.a.x.a current = disposables;
            if (!current.b_3) {
                l.a.a0.i.b<l.a.x.b> resources = null;
                boolean detached = false;
                synchronized (current) {
                    // The flag is checked again under the lock, so only one caller detaches the
                    // set.
                    if (!current.b_3) {
                        resources = current.a;
                        current.a = null;
                        detached = true;
                    }
                }
                // The detached set is handed on outside the lock.
                if (detached) {
                    current.d(resources);
                }
            }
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
