/*
 * ViewModel that exposes a loading flag as LiveData. onCleared cancels disposables registered
 * under this model.
 */
package app.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.calendar.DisposableManager;

public class LoadingViewModel extends ViewModel {
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    public void hideLoading() {
        // postValue can be called from any thread, but values posted in quick succession may be
        // coalesced so only the last one is delivered.
        this.loadingState.postValue(false);
    }

    public void showLoadingState() {
        this.loadingState.postValue(true);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        DisposableManager.INSTANCE.cancel(this);
    }
}
