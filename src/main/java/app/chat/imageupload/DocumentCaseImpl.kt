/*
 * Keeps a live room's document list, the page currently being shared and the recorded-playback
 * timeline, and tells the registered FileListeners about every change. Lists come from the server
 * through a LiveFileApi that is built anew for each call, and each load replaces the documents
 * list in place. Sharing, page turns and stopping each send a file message, and the reply goes to
 * a subscriber that is given this instance and so can update currentFile, documents and callbacks.
 * In playback, onRecordInfo must supply the timeline before onPlayProgress can look up the page
 * for a position and call syncPlayback to mark it as shared.
 */
package app.chat.imageupload

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.Utils
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.room.api.data.FileMessageBean
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import com.selmetix.midavex.live.room.api.data.LiveConvertedLive
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile
import com.selmetix.midavex.live.room.api.data.LiveFilePage
import com.selmetix.midavex.live.room.api.data.LiveFileSyncPlayDTO
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo
import com.selmetix.midavex.live.room.api.data.RecordInfo
import com.selmetix.midavex.live.room.api.data.UserShortHandFile
import com.selmetix.midavex.network.Ignored
import java.net.URLDecoder
import rtc.api.netservice.ApiException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.base.thread.ErrorSubscriber
import app.base.thread.SchedulerTransformer as Io_Main
import app.net.ResponseTransform
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.callback.Reporter
import app.calendar.DisposableManager
import app.log.LogFacade
import app.common.collect
import app.net.NetworkManager
import app.rtc.live.room.R
import live.document.api.LiveFileApi
import j.k.h.e.o0.liveroom.LiveFileView
import j.k.h.e.o0.liveroom.LiveRoomView

/**
 * handle supplies the room ids, the user's own id and name, and the live status flags; the share
 * checks read those flags and updates are written back through updateStatus.
 */
class DocumentCaseImpl(internal val handle: LiveRoomView)  : LiveFileView {
    // 课堂笔记
    private var shortHandFile: LiveConvertedFile? = null

    /**
     * The page now on screen for everyone. It is set by a load that finds a sharing document, by
     * applyShareState and by syncPlayback, and it is cleared by clearFiles and
     * StopShareSubscriber. It is internal so those subscribers can write it.
     */
    internal var currentFile: LiveCurrentFile? = null
    /**
     * Duplicates are kept out by addListener.
     */
    internal val callbacks = mutableListOf<LiveFileView.FileListener>()
    /**
     * The same list object is kept for the whole life of the instance and listeners receive it.
     * Each load clears it and refills it.
     */
    internal val documents = mutableListOf<LiveConvertedFile>()

    /**
     * The cached timeline interval for the last playback position. While later positions stay
     * inside it, no new search is done.
     */
    private var currentSyncPlay: LiveFileSyncPlayDTO? = null
    /**
     * findSyncPlay does a binary search here, so the entries must be sorted by btime and must not
     * overlap.
     */
    private val syncPlayList = mutableListOf<LiveFileSyncPlayDTO>() // 课件回放同步数据

    override fun getCurrentFile(): LiveCurrentFile? {
        return currentFile
    }

    /**
     * Needs both a shared page and the room's document-sharing flag. Either one alone gives false.
     */
    override fun hasFiles(): Boolean {
        return if (currentFile != null && handle.liveStatus.isDocumentSharing) {
            true
        } else {
            false
        }
    }

    /**
     * The reserved shorthand id returns the notes file, which never lives in documents. Every
     * other id is searched for in the loaded list.
     */
    override fun getFile(fileId: Int): LiveConvertedFile? {
        LogFacade.errorWithTag(TAG, "getCurrentDocument fileId:$fileId")
        if (fileId == FILE_ID_SHORTHAND) {
            return shortHandFile
        }
        return documents.find {
            it.fileId == fileId
        }
    }

    override fun onCreate() {}

    override fun onResume() {}

    override fun onPause() {}

    /** Forgets the room's documents and the shared page, as when the room is left. */
    override fun clearFiles() {
        documents.clear()
        currentFile = null
    }

    /**
     * Listeners are dropped first. Then the subscriptions collected under this instance are
     * cancelled, so late replies find no one to notify.
     */
    override fun onDestroy() {
        callbacks.clear()
        DisposableManager.cancel(this)
        handle.removeListener(this)
    }
    override fun removeListener(callback: LiveFileView.FileListener) {
        callbacks.remove(callback)
    }

    /**
     * A null list from the record keeps the previous timeline. A non-null list replaces it, even
     * when it is empty.
     */
    override fun onRecordInfo(recordInfo: RecordInfo) {
        recordInfo.liveFileSyncPlayDTOS?.let {
            syncPlayList.clear()
            syncPlayList.addAll(it)
        }
    }
    override fun addListener(callback: LiveFileView.FileListener) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    /**
     * Fetches the converted documents for the room's rtcRoomId, replaces documents and decodes the
     * file names. It then rebuilds the shared page from the document flagged as sharing, numbers
     * every page, and notifies the listeners and the optional reporter.
     */
    override fun loadConvertedFiles(c: Reporter<LiveConvertedFile>?) {
        createLiveFileApi().getConvertedOfLive(
            mapOf("liveId" to handle.roomInfo.rtcRoomId)
        )
            .compose(ResponseTransform())
            .subscribeWith(object: ErrorSubscriber<LiveConvertedLive>() {
                override fun onNext(t: LiveConvertedLive) {
                    documents.clear()
                    documents.addAll(t.fileWithConvertedList)

                    var sharedPage: Pair<LiveConvertedFile, LiveCurrentFile>?= null
                    // A copy of the listeners is used, so a listener that adds or removes
                    // listeners while being notified does not change the list being iterated.
                    val callbacks = ArrayList<LiveFileView.FileListener>()
                    callbacks.addAll(this@DocumentCaseImpl.callbacks)

                    t.fileWithConvertedList?.forEach { doc ->
                        try {
                            // The one-argument URLDecoder.decode uses the platform's default
                            // charset. If decoding throws, the name is kept as it came.
                            doc.fileName = URLDecoder.decode(doc.fileName)
                        } catch (e: Exception) {
                        }
                        // If several documents come back flagged as sharing, the last one wins,
                        // because sharedPage is overwritten each time.
                        if (doc.isSharing == true) {
                            val currentFile = LiveCurrentFile().apply {
                                fileId = doc.fileId
                                fileName = doc.fileName
                                pageSize = doc.convertedFiles?.size ?: 0
                                currentPage = doc.shareIndex
                                // Bounds check on shareIndex. With 5 pages and shareIndex 5,
                                // pageObjId becomes empty and no page is marked as sharing.
                                if (doc.convertedFiles != null && doc.convertedFiles.size > doc.shareIndex) {
                                    pageObjId = doc.convertedFiles[doc.shareIndex].objectId
                                    doc.convertedFiles[doc.shareIndex].isSharing = true
                                } else {
                                    pageObjId = ""
                                }

                                preObjIds = listOf()
                                sharerUserId = doc.shareUserId
                                sharerName = ""
                            }
                            sharedPage = doc to currentFile
                        }
                        // pageNum is set to the page's list index. shareDocument and isPageValid
                        // look pages up by this number.
                        doc.convertedFiles?.forEachIndexed { index, file ->
                            file.pageNum = index
                        }
                    }
                    // When nothing is sharing, currentFile and the status flag are left as they
                    // were, not cleared.
                    sharedPage?.let { shared ->
                        handle.updateStatus(handle.liveStatus.apply { isDocumentSharing = true })
                        currentFile = shared.second
                        callbacks.forEach { it.onPageChanged(shared.first, shared.second) }
                    }

                    // Every listener gets the list and the sync-file visibility, even when nothing
                    // is shared. Any onPageChanged call comes before these.
                    callbacks.forEach { it.onFilesLoaded(documents) ; it.onVisibilityChanged(t.isSyncFile)}
                    c?.onList(t.fileWithConvertedList)
                }
                // Only error code 500303 is answered with true. Every other code returns false to
                // the base subscriber.
                override fun handleApiError(error: ApiException): Boolean {
                    return if (error.errorCode == 500303) {
                        true
                    } else {
                        false
                    }
                }
            })
            .collect(this)
    }

    /**
     * The room is joined first, and the share happens only in the success callback, if sharing is
     * allowed. If the document or page number is unknown, it returns without a message.
     */
    override fun shareDocument(fileId: Int, pageNum: Int) {
        handle.joinRoom(handle.roomInfo, 3, object : Reporter<Ignored> {
            override fun call(t: Ignored?) {
                if (handle.liveStatus.isAllowShareDocument) {
                    val doc = documents.find { it.fileId == fileId } ?: return
                    val page = doc.convertedFiles.find { it.pageNum == pageNum } ?: return

                    // This LiveCurrentFile is not stored here. It is given to SharePageObserver
                    // along with the page and the document, so the state changes only when the
                    // server replies.
                    LiveCurrentFile().apply {
                        this.fileId = fileId
                        fileName = doc.fileName
                        pageSize = doc.convertedFiles.size
                        currentPage = page.pageNum
                        pageObjId = page.objectId


                        sharerUserId = handle.roomInfo.userId
                        sharerName = handle.roomInfo.myName
                        createLiveFileApi().sendFileMessage(FileMessageBean().apply {
                            this.liveId = handle.roomInfo.rtcRoomId
                            this.fshareOnMsgContent = FileMessageBean.FshareOnMsgContentEntity().apply {
                                this.fileId = fileId
                                this.currentPage = page.pageNum
                                this.pageObjId = page.objectId
                            }
                        }).compose(Io_Main())
                            .subscribeWith(SharePageObserver(page, this@DocumentCaseImpl, this@apply, fileId, doc))
                            .collect(this@DocumentCaseImpl)
                    }
                } else {
                    PUIToast.showShortToast(Utils.getApp().getString(R.string.no_broadcast))
                }
            }

            // A failed join shows the conflict toast, and nothing is sent.
            override fun error(value: String?) {
                PUIToast.showShortToast(Utils.getApp().getString(R.string.opt_conflict))
            }

        })

    }

    /**
     * The file now being shared cannot be deleted. When nothing is shared, currentFile is null and
     * any id passes the check.
     */
    override fun deleteDocument(fileId: Int) {
        if (currentFile?.fileId != fileId) {
            createLiveFileApi().deleteFile(mapOf(
                    "liveId" to handle.roomInfo.rtcRoomId,
                    "fileId" to fileId
            ))
                .compose(ResponseTransform())
                .doOnSubscribe(ShowProgressConsumer(handle))
                .doFinally(HideProgressAction(handle))
                .subscribeWith(object: ErrorSubscriber<Ignored>() {
                    // After a successful delete, the list is reloaded with no reporter, so
                    // documents and the listeners catch up with the server.
                    override fun onNext(t: Ignored) {
                        loadConvertedFiles(null)
                    }
                })
                .collect(this)
        } else {
            PUIToast.showShortToast("当前文档正在共享,无法删除！")
        }
    }

    /**
     * These offset the page before validating, so they are the previous and next turns.
     * canSwitchPage(7, 4) checks and requests page 3, and isPageLoaded(7, 4) checks and requests
     * page 5.
     */
    override fun canSwitchPage(fileId: Int, pageNum: Int) = isPageValid(fileId, pageNum - 1)
    override fun isPageLoaded(fileId: Int, pageNum: Int) = isPageValid(fileId, pageNum + 1)
    /**
     * This is not a pure check. When the page exists, it sends a page-turning message and returns
     * true at once, before the server answers. ShareDocumentObserver then handles the reply.
     */
    override fun isPageValid(fileId: Int, pageNum: Int): Boolean {
        if (!handle.liveStatus.isAllowShareDocument) {
            PUIToast.showShortToast(Utils.getApp().getString(R.string.no_broadcast))
            return false
        }
        // Both the file and the page number are compared, so only the page already shown returns false.
        if (currentFile?.fileId == fileId && currentFile?.currentPage == pageNum) {
            return false
        }
        val doc = documents.find { it.fileId == fileId }?: return false
        val preObjIds = mutableListOf<String>()
        var page: LiveFilePage? = null
        doc.convertedFiles.forEach {
            // The window holds pageNum-2 through pageNum. Each id is put at the front, so for page
            // 5 the list reads 5, 4, 3 (pages in ascending order). Pages without an objectId are
            // skipped.
            if (it.pageNum > pageNum - 3 && it.pageNum < pageNum + 1) {
                it.objectId?.let { objectId -> preObjIds.add(0, objectId) }
            }
            if (it.pageNum == pageNum) {
                page = it
            }
        }
        // page is a var captured by the lambda, so it is copied into a val to allow the smart cast
        // to non-null.
        val livePage = page
        if (livePage != null) {
            LiveCurrentFile().apply {
                this.fileId = fileId
                fileName = doc.fileName
                pageSize = doc.convertedFiles.size
                currentPage = livePage.pageNum
                pageObjId = livePage.objectId
                sharerUserId = handle.roomInfo.userId
                sharerName = handle.roomInfo.myName
                this.preObjIds = preObjIds

                createLiveFileApi().sendFileMessage(FileMessageBean().apply {
                    this.liveId = handle.roomInfo.rtcRoomId
                    this.pageTurningMsgContent = FileMessageBean.PageTurningMsgContentEntity().apply {
                        this.fileId = fileId
                        this.fileName = doc.fileName
                        this.pageObjId = livePage.objectId
                        this.pageSize = doc.convertedFiles.size
                        this.currentPage = livePage.pageNum
                        this.preObjIds = preObjIds
                    }
                })
                    .compose(Io_Main())
                    .subscribeWith(ShareDocumentObserver(this@DocumentCaseImpl, this@apply, doc))
                    .collect(this@DocumentCaseImpl)
            }
        }
        // True only when the page was found and the message was sent.
        return page != null
    }

    /**
     * This stops the current share. It works only for the file that is now shared, sends the
     * share-off message, and returns true as soon as it is sent. StopShareSubscriber does the
     * cleanup when the reply comes.
     */
    override fun isFileConverted(fileId: Int): Boolean {
        if (!handle.liveStatus.isAllowShareDocument) {
            PUIToast.showShortToast(Utils.getApp().getString(R.string.no_broadcast))
            return false
        }
        if (currentFile?.fileId != fileId) {
            return false
        }
        val doc = documents.find { it.fileId == fileId } ?: return false
        val params = JSONObject().apply {
            put("fileId", fileId)
        }
        createLiveFileApi().sendFileMessage(FileMessageBean().apply {
            this.liveId = handle.roomInfo.rtcRoomId
            this.fshareOffMsgContent = FileMessageBean.FshareOffMsgContentEntity().apply {
                this.fileId = fileId
            }
        })
            .compose(Io_Main())
            .subscribeWith(StopShareSubscriber(doc, this@DocumentCaseImpl, fileId))
            .collect(this)
        return true
    }

    /**
     * While the position stays inside the cached interval (both ends included), it returns without
     * resyncing. With a cached 10–20, time 15 returns, but time 25 searches again and calls
     * syncPlayback, even if the search found nothing.
     */
    override fun onPlayProgress(currentTime: Long, totalTime: Long) {
        currentSyncPlay?.let {
            if ((currentTime >= it.btime && currentTime <= it.etime)) {
                return
            } else {
                currentSyncPlay = findSyncPlay(currentTime, 0, syncPlayList.size)
            }
        } ?: run {
            currentSyncPlay = findSyncPlay(currentTime, 0, syncPlayList.size)
        }
        syncPlayback()
    }


    /**
     * 查找一个点在时间轴上落在哪个区间
     */
    fun findSyncPlay(currentTime: Long, begin: Int, end: Int): LiveFileSyncPlayDTO? {
        // The range is half-open [begin, end), and the first call is (0, size). An empty list
        // gives null. With intervals 0–9, 10–19 and 20–29, time 25 goes (0,3) with mid 1, then
        // (1,3) with mid 2, and matches. Time 35 ends at (2,3) where mid equals begin, so it
        // returns null. A time that falls in a gap also ends in null.
        if (begin in 0..end && end <= syncPlayList.size && begin < syncPlayList.size) {
            val mid = (begin + end) / 2
            if (syncPlayList[mid].btime <= currentTime) {
                return if (syncPlayList[mid].etime >= currentTime) {
                    syncPlayList[mid]
                } else if (mid == begin || mid == end) {
                    null
                } else {
                    findSyncPlay(currentTime, mid, end)
                }
            } else if (mid == begin || mid == end) {
                return null
            } else {
                return findSyncPlay(currentTime, begin, mid)
            }
        }
        return null
    }

    /**
     * Makes the timeline's document the shared one. Every document's share fields are reset. The
     * new current file is built from the matching document with no sharer, its page flags are set,
     * and listeners get onFilesLoaded and then onFileChanged. When currentSyncPlay is null, only
     * the log lines run.
     */
    fun syncPlayback() {
        LogFacade.warnWithTag(TAG, "PlaybackChange------> pageNum: ${currentSyncPlay?.pageNum} fileId: ${currentSyncPlay?.fileId} page: ${currentSyncPlay?.objectId}")
        currentSyncPlay?.let { playback ->
            val livePlayback = LiveCurrentFile().apply {
                documents.forEach {
                    it.isSharing = false
                    it.shareUserId = -1
                    it.shareIndex = 0
                    LogFacade.warnWithTag(TAG, "PlaybackChange------> doc fileId: ${it.fileId} playback fileId: ${playback.fileId}")
                    if (it.fileId == playback.fileId) {
                        fileId = it.fileId
                        fileName = it.fileName
                        pageSize = it.convertedFiles?.size ?: 0
                        currentPage = playback.pageNum
                        pageObjId = playback.objectId
                        preObjIds = listOf()
                        sharerName = ""
                        sharerUserId = -1
                    }
                }
            }
            LogFacade.warnWithTag(TAG, "PlaybackChange------> currentFile fileId: ${livePlayback.fileId}")
            documents.find { it.fileId == livePlayback.fileId }?.let {shared ->
                shared.isSharing = true
                shared.shareIndex = livePlayback.currentPage
                // A page is compared by its index, which equals pageNum after a load.
                shared.convertedFiles?.forEachIndexed { index, file ->
                    file.isSharing = livePlayback.currentPage == index
                }
                currentFile = livePlayback

                // A copy of the listeners is used, so changes made during a callback do not
                // disturb the iteration.
                callbacks.toList().forEach {
                    it.onFilesLoaded(documents)
                    it.onFileChanged(shared, livePlayback)
                }
            }
        }
        LogFacade.warnWithTag(TAG, "PlaybackChange------> pageNum: ${currentFile?.currentPage} fileId: ${currentFile?.fileId}")
    }


    override fun onRoomInfo(roomInfo: LiveRoomInfo) {}

    fun onRoomReleased() {}

    /**
     * @return true 共享状态更新
     */
    fun applyShareState(current: LiveCurrentFile): Boolean {
        // Every document is reset before the lookup. An unknown fileId therefore leaves all
        // documents unshared and returns false, while currentFile keeps its old value.
        documents.forEach {
            it.isSharing = false
            it.shareUserId = -1
            it.shareIndex = 0
        }
        val doc = documents.find { it.fileId == current.fileId } ?: return false
        doc.isSharing = true
        doc.shareUserId = current.sharerUserId
        doc.shareIndex = current.currentPage
        doc.convertedFiles?.forEachIndexed { index, file ->
            file.isSharing = index == current.currentPage
        }
        currentFile = current
        handle.updateStatus(handle.liveStatus.apply { isDocumentSharing = true })
        // Each listener gets onPageChanged before onFilesLoaded.
        callbacks.forEach { it.onPageChanged(doc, current); it.onFilesLoaded(documents) }
        return true
    }

    /******************** 课堂笔记API *******************/
    override fun loadFilePages(c: Reporter<LiveFilePage>?) {
        // Fetches the user's shorthand slides for the room and wraps them in a made-up file with
        // the reserved id, one page per slide numbered by its index.
        createLiveFileApi().getShortHandFiles(
            mapOf("liveId" to handle.roomInfo.rtcRoomId)
        )
            .compose(ResponseTransform())
            .subscribeWith(object: ErrorSubscriber<UserShortHandFile>() {
                override fun onNext(t: UserShortHandFile) {
                    t.run {
                        // True only when the slide list is non-null and not empty. Otherwise
                        // nothing is stored, no listener is told and the reporter is not called.
                        if ((shorthandSlides?.isEmpty() ?: true).not()) {
                            val file = LiveConvertedFile().apply {
                                convertedFiles = mutableListOf()
                                this@run.shorthandSlides?.forEachIndexed { index, it ->
                                    convertedFiles.add(LiveFilePage().apply {
                                        isSharing = false
                                        objectId = it.pageObjId
                                        pageNum = index
                                    })
                                }
                                isSharing = false
                                fileName = Utils.getApp().getString(R.string.live_shorthand_tab_label)
                                isShortHand = true
                                fileId = FILE_ID_SHORTHAND
                            }
                            // The notes file is kept apart from documents, so list loads and
                            // deletes never touch it. Only getFile with the shorthand id returns
                            // it.
                            shortHandFile = file
                            callbacks.forEach { it.onFileSelected(file) }
                            c?.onList(file.convertedFiles)
                        }
                    }
                }

                // Failures go to the reporter as text and not as the Throwable.
                override fun onError(e: Throwable) {
                    c?.error("error :${e.message}")
                }
            }).collect(this)
    }

    /**
     * Builds a fresh Retrofit client on each call, with a base URL taken from the current network
     * config plus "/". Retrofit tries converters in the order they were added, so the empty-body
     * converter sees each response before the JSON and scalar converters.
     */
    private fun createLiveFileApi(): LiveFileApi {
        return Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(LiveFileApi::class.java)
    }

    companion object {
        private const val TAG = "DocumentCaseImpl"
        // id of the shorthand notes file
        private const val FILE_ID_SHORTHAND = -1
    }
}
