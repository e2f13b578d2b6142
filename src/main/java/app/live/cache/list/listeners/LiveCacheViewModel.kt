/*
 * View model holding the current playback media and an edit-mode flag for the cache list screen.
 */
package app.live.cache.list.listeners

import androidx.lifecycle.MutableLiveData
import app.paging.LoadingViewModel
import com.selmetix.midavex.live.cache.LiveMedia

class LiveCacheViewModel : LoadingViewModel() {
    /**
     * 回播数据。
     */
    val mediaData: MutableLiveData<LiveMedia> = MutableLiveData()
    @JvmField val editMode: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // Seeded with LiveMedia.EMPTY(), so the first value an observer receives is not null.
        mediaData.value = LiveMedia.EMPTY()
    }


    fun publishMedia(media: LiveMedia) {
        // postValue may be called from any thread. Several quick posts can collapse into one, so
        // observers only see the latest.
        mediaData.postValue(media)
    }
}
