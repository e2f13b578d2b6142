/*
 * Container that holds either a sharing page or a display page for one document in its child
 * fragment manager. It picks the page from the document case's current file and the local user id.
 * fileId is read from the arguments in onCreate, before the view exists, and is passed to
 * whichever child page gets built. While the view exists, the fragment listens to the document
 * case and switches to the sharing page once the local user becomes the sharer.
 */
package app.live.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import j.k.h.e.o0.liveroom.LiveFileHelper
import j.k.h.e.o0.liveroom.LiveFileView
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import com.selmetix.midavex.live.document.BaseLiveDocumentFragment
import com.selmetix.midavex.live.document.LiveDocumentDisplayFragment
import com.selmetix.midavex.live.document.LiveDocumentSharingFragment
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile

class DocumentSharingFragment : BaseLiveDocumentFragment(), LiveFileView.FileListener {
    /**
     * Default id, kept until onCreate reads the fileId argument.
     */
    private var fileId = -2

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.fragment_live_control_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hasFile = this.documentCase?.hasFiles() == true
        val sharing = this.handleProvider.roomInfo.userId == documentCase?.currentFile?.sharerUserId
        // With no document case this is null, which never equals the int fileId, so the display
        // page is chosen.
        val sameFile = documentCase?.currentFile?.fileId == fileId
        // 当前用户正在共享本文件时显示共享页面，否则显示浏览页面
        if (hasFile && sharing && sameFile) {
            showSharingPage()
        } else {
            showDisplayPage()
        }
        documentCase?.addListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        documentCase?.removeListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so -2 applies only when there are no
        // arguments at all.
        fileId = arguments?.getInt("fileId") ?: -2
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
        LiveFileHelper.notifyCurrentFile(this, previousFile, currentFile)
    }

    override fun onPageChanged(file: LiveConvertedFile?, liveCurrentFile: LiveCurrentFile?) {
        if (this.handleProvider.roomInfo.userId == liveCurrentFile?.sharerUserId) {
            // Takes over the id of the newly shared file so the sharing page is built for it;
            // while the user is the sharer, the page is replaced on every page change.
            if (liveCurrentFile != null && fileId != liveCurrentFile.fileId) {
                fileId = liveCurrentFile.fileId
            }
            showSharingPage()
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        LiveFileHelper.notifyDocumentVisible(this, visible)
    }

    fun showDisplayPage() {
        val documentFragment: Fragment = LiveDocumentDisplayFragment()
        val bundle = Bundle()
        bundle.putInt("fileId", fileId)
        documentFragment.arguments = bundle
        // replace removes whatever child is in the container, so only one page is there at a time;
        // the tag marks which page it is.
        childFragmentManager.beginTransaction()
            .replace(IdRes2.container, documentFragment, "display")
            .commit()
    }

    private fun showSharingPage() {
        val documentFragment: Fragment = LiveDocumentSharingFragment()
        val bundle = Bundle()
        bundle.putInt("fileId", fileId)
        documentFragment.arguments = bundle
        childFragmentManager.beginTransaction()
            .replace(IdRes2.container, documentFragment, "sharing")
            .commit()
    }
}
