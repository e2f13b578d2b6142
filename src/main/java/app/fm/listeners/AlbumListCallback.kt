/*
 * Parses a JSON album list response and posts it to the view model's albums LiveData, with a
 * placeholder album whose channelId is -1 in front. Parse errors are logged. A null or empty
 * response, a parse error, a non-200 result code or an empty list leaves albums unchanged. Error
 * statuses are shown as a short toast.
 */
package app.fm.listeners

import android.text.TextUtils
import app.callback.Reporter
import app.log.LogFacade
import com.alibaba.fastjson.JSON
import com.selmetix.lib.fm.api.data.W3CFmAlbum
import com.selmetix.lib.fm.api.data.W3CFmAlbumResult
import com.selmetix.lib.pui.toast.PUIToast

class AlbumListCallback(private val viewModel: FmViewModel) : Reporter<String?> {
    /**
     * The toast text is message, then status, as in "timeout:500"; a null message shows as
     * "null:500".
     */
    override fun onStatus(status: Int, message: String?) {
        PUIToast.showShortToast(message + ":" + status)
    }

    override fun call(albumsJson: String?) {
        if (albumsJson != null) {
            var albums: List<W3CFmAlbum>? = null
            if (!TextUtils.isEmpty(albumsJson)) {
                try {
                    val result = JSON.parseObject(albumsJson, W3CFmAlbumResult::class.java)
                    if (result.resultCode == 200 && !result.resultObject.isNullOrEmpty()) {
                        albums = result.resultObject
                    }
                } catch (ignored: Exception) {
                    LogFacade.errorWithTag("W3CFmViewModel", "json parse album list error")
                }
            }
            if (albums != null && albums.isNotEmpty()) {
                val list = ArrayList<W3CFmAlbum>()
                // leading entry with channelId -1, followed by the loaded albums
                val album = W3CFmAlbum()
                album.channelId = -1
                list.add(album)
                list.addAll(albums)
                // postValue lets this run off the main thread; observers get the list on the main
                // thread.
                viewModel.albums.postValue(list)
            }
        }
    }
}
