/*
 * Floating preview of a converted document. It inflates a float layout raised by a bottom offset,
 * shows the file named by the fileId argument, and follows later changes through the document
 * case's listener. The listener is registered in onViewCreated and removed in onDestroyView. Every
 * update goes through showDocument, which stores the file and loads the image of its shared page.
 * When the local user becomes the sharer, the fragment removes itself.
 */
package app.live.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import j.k.h.e.o0.liveroom.LiveFileHelper
import j.k.h.e.o0.liveroom.LiveFileView
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.media.MediaHelper
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.midavex.live.room.BaseLiveContentFragment
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile

class DocumentPreviewFragment : BaseLiveContentFragment(), LiveFileView.FileListener {
    companion object {
        /**
         * Bottom offset used when there are no arguments to read it from.
         */
        const val DEFAULT_OFFSET3 = 0
    }

    /**
     * The file last passed to showDocument; it stays null until a document is shown.
     */
    @JvmField
    var currentDocument: LiveConvertedFile? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(
            LayoutRes2.lib_live_fragment_current_document_float, container, false
        )
        // The offset argument becomes the bottom margin, and Bundle.getInt reads a missing key as
        // 0. With audio enabled the panel is also fixed at 350dp wide. Without arguments the
        // layout keeps its inflated params.
        arguments?.let {
            val offset = it.getInt("offset")
            (root.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                lp.bottomMargin = offset
                if (this.handle?.isAudioEnabled == true) {
                    lp.width = SizeUtils.dp2px(350f)
                }
            }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val fileId = it.getInt("fileId")
            // Uses the same case key as the listener registration; a missing case or an unknown id
            // leaves the preview empty.
            val fileCase = handle?.getCase("IDocumentCase") as? LiveFileView
            val liveConvertedFile = fileCase?.getFile(fileId)
            if (liveConvertedFile != null) {
                showDocument(liveConvertedFile)
            }
        }
        view.setOnClickListener(ConvertedFileClickListener(this))
        getView()?.findViewById<ImageView>(IdRes2.close)
            ?.setOnClickListener(SheetDismissClickListener(this))
        (handle?.getCase("IDocumentCase") as? LiveFileView)?.addListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (handle?.getCase("IDocumentCase") as? LiveFileView)?.removeListener(this)
    }

    override fun onMicChanged(open: Boolean) {
        // The preview is hidden while the mic is open and shown again when it closes.
        view?.visibility = if (open) View.GONE else View.VISIBLE
    }

    fun showDocument(file: LiveConvertedFile) {
        currentDocument = file
        view?.findViewById<TextView>(IdRes2.document_name)?.let {
            it.text = file.fileName
        }
        // Only the first page flagged as sharing is loaded; if no page is flagged, the image shown
        // before stays.
        val document = file.convertedFiles.find { it.isSharing }
        if (document != null) {
            MediaHelper.loadImage(view?.findViewById<ImageView>(IdRes2.document), document.imgUrl())
        }
    }

    fun dismiss() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onPageSelected(page: Int) {
        LiveFileHelper.notifyPage(this, page)
    }

    override fun onFileSelected(file: LiveConvertedFile?) {
        LiveFileHelper.notifyFileAdded(this, file)
    }

    override fun onFilesLoaded(result: MutableList<LiveConvertedFile>?) {
        LiveFileHelper.notifyFileList(this, result)
    }

    override fun onFileChanged(
        previousFile: LiveConvertedFile?,
        currentFile: LiveCurrentFile?
    ) {
        if (previousFile != null) {
            showDocument(previousFile)
        }
    }

    override fun onPageChanged(
        previousFile: LiveConvertedFile?,
        currentFile: LiveCurrentFile?
    ) {
        // If the local user is now the sharer of the current file, the preview is removed;
        // otherwise the previous file is drawn again.
        if (this.handle?.roomInfo?.userId == currentFile?.sharerUserId) {
            dismiss()
        } else {
            if (previousFile != null) {
                showDocument(previousFile)
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        LiveFileHelper.notifyDocumentVisible(this, visible)
    }

    override fun onBottomInsetChanged(inset: Int) {
        (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // The margin is rebuilt from the original offset each time, so calls do not add up: an
            // offset of 40 and an inset of 24 give 64, and a later inset of 10 gives 50.
            it.bottomMargin = (arguments?.getInt("offset") ?: DEFAULT_OFFSET3) + inset
            view?.layoutParams = it
        }
    }
}
