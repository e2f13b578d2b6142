/*
 * Holds autocomplete data as LiveData; @JvmField exposes the field directly to Java callers.
 */
package j.k.h.e.p0.search.response

import androidx.lifecycle.MutableLiveData
import app.paging.LoadingViewModel
import com.selmetix.midavex.live.search.association.data.SearchAuto

class SearchAutoViewModel : LoadingViewModel() {
    @JvmField
    var searchAuto: MutableLiveData<SearchAuto> = MutableLiveData()
}
