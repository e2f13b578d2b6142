/*
 * Extends the loading view model with observable live data holding the list of tab items.
 */
package app.home.follow

import androidx.lifecycle.MutableLiveData
import app.paging.LoadingViewModel
import com.selmetix.midavex.home.main.api.data.HomeMainTabItem

class FollowViewModel : LoadingViewModel() {

    val tabItems = MutableLiveData<List<HomeMainTabItem>>()
}
