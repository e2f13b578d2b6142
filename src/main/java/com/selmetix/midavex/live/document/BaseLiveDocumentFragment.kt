/*
 * Base class for document fragments in a live room, giving them the activity-scoped document and
 * live room view models and objects that are each resolved lazily on first use. The presenter
 * comes from the host activity, the document case is looked up on that presenter, and the file
 * picker's callbacks drive the loading indicator and the reload of converted files. Because these
 * are lazy, the first access must come while the fragment is attached to an activity that
 * implements LiveContentProvider.
 */
package com.selmetix.midavex.live.document

import androidx.fragment.app.activityViewModels

import app.paging.LoadingFragment
import live.document.pick.FilePicker
import j.k.h.e.document.viewmodel.DocumentViewModel
import app.live.footer.LiveContentProvider
import app.live.footer.LiveRoomViewModel
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import j.k.h.e.o0.liveroom.LiveFileView
import j.k.h.e.o0.liveroom.LiveRoomView

abstract class BaseLiveDocumentFragment : LoadingFragment() {

    val documentViewModel: DocumentViewModel by activityViewModels()

    val liveViewModel: LiveRoomViewModel by activityViewModels()

    /**
     * Resolved on first access, so the host activity must implement LiveContentProvider by then, or
     * the cast throws.
     */
    val handleProvider: LiveRoomView by lazy {
        (activity as LiveContentProvider).presenter
    }

    /**
     * The as? cast gives null when the case is absent or is not a LiveFileView, so every caller
     * must handle null.
     */
    val documentCase: LiveFileView? by lazy {
        handleProvider.getCase("IDocumentCase") as? LiveFileView
    }

    /**
     * Built once, with the room id read at first access: if roomInfo is not loaded yet, the id is
     * 0 and stays 0 for this picker. The picker is null when the fragment has no activity.
     */
    val picker: FilePicker? by lazy {
        val info = liveViewModel.roomInfo.value
        activity?.let {
            FilePicker(it, info?.rtcRoomId ?: 0, 2).apply {
                callback = object : FilePicker.FilePickerCallback {
                    override fun isFileConverted(filePath: String): Boolean {
                        // Every file is reported as not converted.
                        return false
                    }

                    override fun onUploadSuccess(data: LiveConvertedFile?) {
                        // Reloads the converted-file list after each upload, and does nothing
                        // while documentCase is null.
                        documentCase?.loadConvertedFiles(null)
                    }

                    override fun onError(error: String) {
                    }

                    override fun setUploading(uploading: Boolean) {
                        // Maps the picker's upload state onto this fragment's loading indicator.
                        if (uploading) showLoading2() else dismissLoading2()
                    }
                }
            }
        }
    }

    /**
     * True only for the speaker role while the status is known and not ended, so a speaker whose
     * status is ended or still null gets false.
     */
    fun isSpeakerLiving(): Boolean {
        return liveViewModel.roomInfo.value
            ?.isSpeakerRole == true && isLiveEnded()
    }

    // True while the live status is known and not ended
    fun isLiveEnded(): Boolean {
        // A null status gives false, because null == false is false.
        return liveViewModel
            .liveStatus
            .value
            ?.isEnded() == false
    }
}
