/*
 * Holds the research activity detail in a LiveData that ResearchDetailCallback fills.
 */
package live.research

import androidx.lifecycle.MutableLiveData
import app.paging.LoadingViewModel
import com.selmetix.midavex.live.research.api.ResearchActivityDetail

internal class ResearchDetailViewModel : LoadingViewModel() {

    val detailLiveData = MutableLiveData<ResearchActivityDetail>()

}
