/*
 * Holds an FM program list screen's state as LiveData: loaded program pages, a separately sortable
 * copy, albums, loading and no-data flags, playback speed, the current program and autoplay.
 * loadPrograms builds a JSON query and fetches it over HTTP. It fills each program's display date,
 * time and name. It then replaces or extends loadedPrograms and copies the result into
 * sortedPrograms. offsetProgramIndex finds the current program in sortedPrograms and steps through
 * it with wrap-around. AlbumListCallback writes albums, and SortProgramsTask reorders
 * sortedPrograms.
 */
package app.fm.listeners

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.callback.Reporter
import app.fm.config.ServerUrls
import app.http.ApiClient
import app.log.LogFacade
import app.paging.LoadingViewModel
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.selmetix.lib.fm.api.data.W3CFmAlbum
import com.selmetix.lib.fm.api.data.W3CFmVodProgram
import com.selmetix.lib.fm.api.data.W3CFmVodProgramResult
import com.selmetix.lib.pui.toast.PUIToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FmViewModel : LoadingViewModel() {

    /**
     * Every program page loaded so far, in server order; a load with a start time appends to it.
     */
    @JvmField val loadedPrograms: MutableLiveData<List<W3CFmVodProgram>> = MutableLiveData<List<W3CFmVodProgram>>()
    /**
     * Copy of loadedPrograms that sorting may reorder; index stepping works on this list.
     */
    @JvmField val sortedPrograms: MutableLiveData<List<W3CFmVodProgram>> = MutableLiveData<List<W3CFmVodProgram>>()
    val albums: MutableLiveData<List<W3CFmAlbum>> = MutableLiveData<List<W3CFmAlbum>>()
    val noData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val speed: MutableLiveData<Float> = MutableLiveData<Float>()
    val currentProgram: MutableLiveData<W3CFmVodProgram> = MutableLiveData<W3CFmVodProgram>()
    @JvmField val autoPlay: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Returns the index that lies speed steps from the current program in sortedPrograms, wrapping
     * at both ends. It returns 0 when there is no current program, the list is missing or empty,
     * or nothing matches by id. For example, with size 5, current index 3 and speed 4, the result
     * 7 becomes 2; with speed -5 from index 1, -4 becomes 1.
     */
    fun offsetProgramIndex(speed: Int): Int {
        val currentWrapper = currentProgram.getValue() ?: return 0
        val list = sortedPrograms.getValue() ?: return 0
        for (i in 0..list.size - 1) {
            if (list[i].id == currentWrapper.id) {
                // found; wrap the shifted index around the list
                var result = i + speed
                while (result < 0) {
                    result += list.size
                }
                while (result >= list.size) {
                    result -= list.size
                }
                return result
            }
        }

        return 0
    }


    /**
     * 24-hour hour and minute such as 14:05, and a month-day date, both in the device's default
     * locale.
     */
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())

    /**
     * Start state: not loading, no data until a load succeeds, autoplay on, normal speed.
     */
    init {
        loading.setValue(false)
        noData.setValue(true)
        autoPlay.setValue(true)
        speed.setValue(1f)
    }

    /**
     * A channelId below 0 leaves out the channel filter. A startTime of 0 or less leaves out the
     * start, so the loaded list is replaced; a positive startTime appends the new page instead.
     * loading is set before the request and cleared on both the status path and the call path.
     */
    fun loadPrograms(channelId: Int, startTime: Long) {
        val queryParams: JSONObject = JSONObject()
        queryParams.put("pageSize", 200)
        if (channelId >= 0) {
            queryParams.put("channelId", channelId)
        }
        if (startTime > 0) {
            queryParams.put("startTime", startTime)
        }
        loading.postValue(true)
        // The JSON query is the param value, encoded: its braces and quotes are not allowed in a URL.
        val content = java.net.URLEncoder.encode(queryParams.toJSONString(), "UTF-8")
        ApiClient().getText(
            String.format("%s%s?param=%s", ServerUrls.expoHttpUrl, 10005001, content)
            ,object : Reporter<String> {
                override fun onStatus(status: Int, message: String?) {
                    PUIToast.showShortToast(message + ":" + status)
                    loading.postValue(false)
                }

                override fun call(detailsJson: String?) {
                    var result: List<W3CFmVodProgram>? = null
                    if (detailsJson != null) {
                        if (!TextUtils.isEmpty(detailsJson)) {
                            try {
                                val resultWrapper = JSON.parseObject(
                                    detailsJson,
                                    W3CFmVodProgramResult::class.java
                                )
                                if (resultWrapper.resultCode == 200) {
                                    val programs = resultWrapper.resultObject
                                    if (programs != null) {
                                        for (program in programs) {
                                            // Date reads beginTime as epoch milliseconds.
                                            val date: Date = Date(program.beginTime)
                                            program.showDate = dateFormat.format(date)
                                            program.showTime = timeFormat.format(date)
                                            // showName joins the channel name and the program name
                                            // with a separator only when both are non-empty;
                                            // otherwise it holds whichever one exists, or is
                                            // empty.
                                            val builder: StringBuilder = StringBuilder()
                                            if (program.channelName != null && program.channelName.length != 0) {
                                                builder.append(program.channelName)
                                            }
                                            if (program.name != null && program.name.length != 0) {
                                                if (builder.length > 0) {
                                                    builder.append("丨")
                                                }
                                                builder.append(program.name)
                                            }
                                            program.showName = builder.toString()
                                        }
                                        result = programs
                                    }
                                }
                            } catch (ignored: Exception) {
                                // After an exception, result stays null, so noData is posted
                                // below.
                                LogFacade.errorWithTag("W3CFmViewModel", "json parse program list error")
                            }
                        }
                        // An error code, a missing list or an empty page posts noData and leaves
                        // both program lists as they were.
                        if (result == null || result.isEmpty()) {
                            noData.postValue(true)
                        } else {
                            // with a start time the new page is appended to the already loaded programs
                            val resultList: MutableList<W3CFmVodProgram> = ArrayList<W3CFmVodProgram>()
                            if (startTime > 0) {
                                val original = loadedPrograms.getValue()
                                if (original != null && !original.isEmpty()) {
                                    resultList.addAll(original)
                                }
                            }
                            resultList.addAll(result)
                            loadedPrograms.postValue(resultList)
                            // sortedPrograms gets its own list, so later sorting does not reorder
                            // loadedPrograms.
                            val mutableList: MutableList<W3CFmVodProgram> = ArrayList<W3CFmVodProgram>()
                            mutableList.addAll(resultList)
                            sortedPrograms.postValue(mutableList)
                        }
                    } else {
                        noData.postValue(true)
                    }
                    loading.postValue(false)
                }
            })
    }

    fun setCurrentProgram(program: W3CFmVodProgram) {
        currentProgram.postValue(program)
    }

    companion object {
        /**
         * Selectable playback speed multipliers; speed starts at the first one, 1x.
         */
        val PLAYBACK_SPEEDS = floatArrayOf(1f, 1.25f, 1.5f, 1.75f, 2f, 2.5f, 3f)
    }
}
