/*
 * Holds the LiveData state of a box media screen: local and per-language media paths and caption
 * URLs, the language, text, digest, tags and the loading, ready and processing flags. Setters
 * marked @MainThread write at once with setValue. setLocalPath, setCaptionUrl and
 * setPathByLanguage use postValue instead, so they may be called from any thread and their values
 * arrive later. saveLanguage stores the chosen language in EncryptedPrefs under a key built from
 * liveId and loadState, so both must be set first.
 */
package app.live.box

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import app.paging.LoadingViewModel
import app.calendar.EncryptedPrefs
import live.amtg.download.model.DownloadItem
import app.renrirel.download.AmtgActions
import com.blankj.utilcode.util.LanguageUtils
import com.selmetix.midavex.live.amtg.api.data.AMTGGenerationStatus
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestResult
import app.common.CommonUtils

class BoxMediaViewModel : LoadingViewModel() {
    // 本地媒体路径
    val localPath = MutableLiveData<String>()

    val zhPath = MutableLiveData<String>()

    val enPath = MutableLiveData<String>()

    val zhUrl = MutableLiveData<String>()

    val enUrl = MutableLiveData<String>()

    // 当前语言
    @JvmField
    val language = MutableLiveData<String>()

    // 文本
    val text: MutableLiveData<String> = MutableLiveData<String>()

    // 时长
    val duration = MutableLiveData<Int>()

    val liveId: MutableLiveData<Int> = MutableLiveData<Int>()

    // The AMTG id (a room id): 0 for a media file
    val roomId = MutableLiveData<Int>()

    // The cloud file whose media is shown
    val cloudFileId = MutableLiveData<String>()

    val loadState = MutableLiveData<Int>()

    val mediaInfo = MutableLiveData<DownloadItem>()

    // 摘要
    val summary = MutableLiveData<String>()

    val digest = MutableLiveData<LiveDigestResult>()

    // 标签
    val tags = MutableLiveData<List<String>>()

    // 是否正在加载数据
    val loading = MutableLiveData<Boolean>()

    // 是否已经就绪
    val ready = MutableLiveData<Boolean>()

    // 是否正在加工中
    val processing = MutableLiveData<Boolean>()

    // 媒体文件生成状态
    val generationStatus = MutableLiveData<AMTGGenerationStatus>()

    // 数据来源
    var digestSource: AmtgActions? = null

    /**
     * Only the three flags and language get starting values; every other field stays null until it
     * is set. This block runs before sourceText and url are initialized, because they are declared
     * below it, so it must not touch them.
     */
    init {
        loading.value = false
        ready.value = false
        processing.value = false
        language.value = CommonUtils.getAppLanguageUse()
    }

    fun setLocalPath(path: String) {
        localPath.postValue(path)
    }

    /**
     * Only "zh" and "en" are stored; any other lang is ignored.
     */
    fun setCaptionUrl(path: String, lang: String) {
        when (lang) {
            "zh" -> zhUrl.postValue(path)
            "en" -> enUrl.postValue(path)
        }
    }

    /**
     * 获取数据来源
     */
    fun getSourceName(): String? {
        // Returns the digest URL of digestSource, or null when no source is set.
        return digestSource?.getDigestUrl()
    }

    /**
     * 获取id
     */
    fun getSourceId(): String? {
        // Null when no digestSource is set.
        return digestSource?.getCaptionUrl()
    }

    /**
     * 获取当前语言
     */
    fun getLanguage(): String =
        language.value ?: if (CommonUtils.isEnglish()) "en" else "zh"

    /**
     * 保存语言
     */
    fun saveLanguage(lang: String) {
        // Returns without saving when liveId or loadState is null. For liveId 42 and loadState 1
        // the key is "w3c_alpt_lang##42-1". language is written with setValue, so this must run on
        // the main thread.
        val liveId = this.liveId.value ?: return
        val loadState = this.loadState.value ?: return
        val key = "w3c_alpt_lang##" + liveId + "-" + loadState
        language.value = lang
        EncryptedPrefs.InstanceHolder.instance.putString(key, lang)
    }

    /**
     * 视频信息
     */
    @MainThread
    fun setMediaInfo(data: DownloadItem) {
        this.mediaInfo.value = data
    }

    @MainThread
    fun setProcessing(processing: Boolean) {
        this.processing.value = processing
    }

    @MainThread
    fun setDigest(digest: LiveDigestResult) {
        this.digest.setValue(digest)
    }

    @MainThread
    fun setUrl(url: String) {
        this.url.setValue(url)
    }

    @MainThread
    fun setSourceText(source: String) {
        this.sourceText.setValue(source)
    }

    @MainThread
    fun setLoading(loading: Boolean) {
        this.loading.setValue(loading)
    }

    /**
     * Uses the same routing as setCaptionUrl, but writes into zhPath and enPath.
     */
    fun setPathByLanguage(path: String, lang: String) {
        when (lang) {
            "zh" -> zhPath.postValue(path)
            "en" -> enPath.postValue(path)
        }
    }

    // 数据来源
    val sourceText: MutableLiveData<String> = MutableLiveData<String>()

    // 媒体文件地址
    val url: MutableLiveData<String> = MutableLiveData<String>()

    companion object
}
