/*
 * Consumes the network response for search suggestions and publishes its payload to the view
 * model's searchAuto LiveData.
 */
package j.k.h.e.p0.search.response;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

import rtc.api.netservice.ResponseBody;

public final class SearchResponseObserver implements Consumer<ResponseBody> {
    public final SearchAutoViewModel owner;

    public SearchResponseObserver(SearchAutoViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(ResponseBody responseBody) {
        SearchAutoViewModel owner = this.owner;
        // Only code 0 with non-null data is posted; any other response leaves the previous value
        // in place. postValue delivers on the main thread, so this consumer may run on a worker
        // thread.
        if (responseBody != null && responseBody.code == 0) {
            Object searchAuto = responseBody.data;
            if (searchAuto != null) {
                ((MutableLiveData) owner.searchAuto).postValue(searchAuto);
                return;
            }
        }

    }
}
