/*
 * Hosts the live room's document tab by swapping one child in the content container between a
 * document list, an empty view and a speaker tip. The choice follows the document view model's
 * file list and the live status. After its view exists, the fragment links the document case to
 * the view model, picks the first child and starts observing. It may then preload converted files
 * and shorthand, and files picked elsewhere arrive through onNewIntent.
 */
package live.document.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.cache.ActionReporter
import app.clock.IntentReceiver
import app.live.R
import app.live.document.DocumentEmptyFragment
import app.live.document.DocumentEmptyTipFragment
import app.log.LogFacade

import com.alibaba.fastjson.JSON
import com.selmetix.midavex.live.document.BaseLiveDocumentFragment
import com.selmetix.midavex.live.document.LiveDocumentListFragment

class LiveDocumentFragment: BaseLiveDocumentFragment(), IntentReceiver {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Ignored while the fragment is not attached. Otherwise a Uri in the "file" extra goes to the
     * picker, and nothing happens when either the Uri or the picker is null.
     */
    override fun onNewIntent(intent:  Intent) {
        if (!isAdded) {
            return
        }
        LogFacade.info(JSON.toJSONString(intent))
        val file: Uri? = intent.getParcelableExtra("file")
        if (file != null) {
            picker?.handlePickedUri(file)
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lib_live_bottom_document, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The room's document case tells the view model of the live's files.
        documentCase?.addListener(documentViewModel)
        // The child is chosen once from the current value before observing. For example, a null or
        // empty list shows an empty state, while a non-empty one shows the list.
        val tagList = documentViewModel.files.value
        if (tagList.isNullOrEmpty()) {
            showContentOrEmpty()
        } else {
            showDocumentList()
        }
        documentViewModel.files.observe(viewLifecycleOwner, TagListObserver(this))
        liveViewModel.liveStatus.observe(viewLifecycleOwner, LiveStatusEndObserver(this))
        // True when the live has ended or the room flags file playback. Room info that is not yet
        // loaded counts as no flag.
        val shouldLoadFiles = isLiveEnded()
                || liveViewModel.roomInfo.value?.liveMeta?.liveFunction?.isFilePlayBack == true
        if (shouldLoadFiles) {
            // 预先加载直播文件
            documentCase?.loadConvertedFiles(null)
        }
        // Shorthand is loaded only when the speaker is not live and the room provides it.
        if (!isSpeakerLiving() &&
            liveViewModel.roomInfo.value?.liveMeta?.liveFunction?.isProvideShorthand == true) {
            // 预先加载速记
            documentCase?.loadFilePages(null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so each return to the tab counts again.
        ActionReporter.saveAction("922603190248", mapOf("Page" to "路演-文档"))
    }

    fun showContentOrEmpty() {
        if (isSpeakerLiving()) {
            // The type check keeps repeated calls from replacing a child that is already shown
            // with a new instance.
            if (childFragmentManager.findFragmentById(R.id.content) !is DocumentEmptyTipFragment) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.content, DocumentEmptyTipFragment(), "EMPTY_CONTENT")
                    .commit()
            }
        }else {
            showEmptyContent()
        }
    }

    fun showDocumentList() {
        if (childFragmentManager.findFragmentById(R.id.content) !is LiveDocumentListFragment) {
            childFragmentManager.beginTransaction()
                .replace(R.id.content, LiveDocumentListFragment(), "LIST_CONTENT")
                .commit()
        }
    }

    fun showEmptyContent() {
        if (childFragmentManager.findFragmentById(R.id.content) !is DocumentEmptyFragment) {
            childFragmentManager.beginTransaction()
                .replace(R.id.content, DocumentEmptyFragment(), "EMPTY_CONTENT")
                .commit()
        }
    }
}
