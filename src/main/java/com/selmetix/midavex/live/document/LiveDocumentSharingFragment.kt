/*
 * Shows the pages of the converted file named by the "fileId" argument in a CatchViewPager and
 * keeps the shown page in step with documentCase. onViewCreated loads the pages from
 * documentCase.getFile, writes the page label, and jumps to the shared page when this file is the
 * current one. It also sets the watermark from the room's anti-theft flag and then registers as a
 * file listener, which onDestroyView removes. File-change callbacks move the pager for this file
 * only, and page changes by another user make the parent show its display page.
 */
package com.selmetix.midavex.live.document

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.live.document.DocumentSharingFragment
import app.live.document.ResumeShareClickListener
import app.live.document.ShareCurrentPageClickListener
import app.live.document.ShareDialogClickListener
import app.live.document.DocumentSharingPageChangeListener
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import com.selmetix.lib.pui.viewpager.CatchViewPager
import com.selmetix.midavex.live.document.widget.LiveDocumentVerticalWaterMarkView
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile
import j.k.h.e.document.gesture.SharePptAdapter
import j.k.h.e.o0.liveroom.LiveFileView

class LiveDocumentSharingFragment : BaseLiveDocumentFragment(), LiveFileView.FileListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val pagerAdapter by lazy {
        SharePptAdapter()
    }

    @JvmField
    var dialog :Dialog? = null

    /**
     * Skips null updates and updates for other files. With getFileId() 5 and newFile.fileId 7, it
     * returns without moving the pager.
     */
    override fun onFileChanged(oldFile: LiveConvertedFile?, newFile: LiveCurrentFile?) {
        if (newFile == null || newFile.fileId != getFileId()) {
            return
        }
        val viewPager: CatchViewPager? = view?.findViewById(IdRes2.img_ppt)
        viewPager?.setCurrentItem(newFile.currentPage)

    }

    /**
     * Has no effect unless the parent fragment is a DocumentSharingFragment.
     */
    fun notifyParentSharingChanged(){
        val parentFragment = this@LiveDocumentSharingFragment.parentFragment
        when(parentFragment){
            is DocumentSharingFragment ->{
                parentFragment.showDisplayPage()
            }
        }
    }



    fun getFileId(): Int {
        // Returns -2 when there is no arguments bundle; if the bundle exists but lacks "fileId",
        // Bundle.getInt yields 0.
        return arguments?.getInt("fileId") ?: -2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        return inflater.inflate(LayoutRes2.lib_live_fragment_document_sharing, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        documentCase?.removeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager: CatchViewPager? = requireView().findViewById(IdRes2.img_ppt)

        if (viewPager != null) {
            viewPager.adapter = pagerAdapter
            viewPager.addOnPageChangeListener(DocumentSharingPageChangeListener(this))

        }
        requireView().findViewById<TextView>(IdRes2.tv_stop).setOnClickListener(ShareDialogClickListener(this))
        requireView().findViewById<ImageView>(IdRes2.img_prev).setOnClickListener(ShareCurrentPageClickListener(this))
        requireView().findViewById<ImageView>(IdRes2.img_next).setOnClickListener(ResumeShareClickListener(this))

        val fileId = getFileId()
        val file = (documentCase?.getFile(fileId))
        file?.apply {
            // The label is set only here, from the item shown at load time: with 10 pages at item
            // 0 it reads "1/10".
            pagerAdapter.pages = if (null == file) emptyList() else file.convertedFiles
            pagerAdapter.notifyDataSetChanged()
            requireView().findViewById<TextView?>(IdRes2.tv_page)?.apply {
                text = buildString {

                    append((viewPager?.currentItem ?: 0)+1 ).append('/').append(pagerAdapter.count)
                }
            }
        }


        // get current page
        val currentFileId = documentCase?.getCurrentFile()?.fileId
        // documentCase's page is used only when this fragment's file is the current file;
        // otherwise paging starts at 0.
        val currentPage = if (null == currentFileId || currentFileId != fileId) {
            0
        } else {
            documentCase?.getCurrentFile()?.currentPage
        }
        val index = currentPage ?: 0
        // An out-of-range page is ignored: page 12 with 10 pages leaves the pager where it is.
        if (index in 0 until pagerAdapter.count) {
            viewPager?.setCurrentItem(index, false)
        }

        val info = handleProvider.getRoomInfo()
        // The watermark is shown only when isAntiTheft is exactly true; a null anywhere in the
        // chain hides it.
        if(info?.liveMeta?.liveFunction?.isAntiTheft == true){
            requireView().findViewById<LiveDocumentVerticalWaterMarkView?>(IdRes2.water_mark)?.visibility = View.VISIBLE
            requireView().findViewById<LiveDocumentVerticalWaterMarkView?>(IdRes2.water_mark)?.setupWatermark()
        }else{
            requireView().findViewById<LiveDocumentVerticalWaterMarkView?>(IdRes2.water_mark)?.visibility = View.GONE
        }



        // Registered after the pages are loaded, so onFileChanged has pages to move to.
        documentCase?.addListener(this)

    }

    override fun onPageChanged(oldFile: LiveConvertedFile?, newFile: LiveCurrentFile?) {
        val userId = handleProvider.getRoomInfo()?.userId
        // Compares the room's user id with the sharer's, so changes made by the local user do not
        // notify the parent. If newFile is null, the call happens only when the user id is
        // non-null.
        if(userId != newFile?.sharerUserId){
            notifyParentSharingChanged()
        }


    }
}
