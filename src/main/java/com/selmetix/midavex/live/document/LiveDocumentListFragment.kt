/*
 * Lists the live room's converted documents and opens a sharing view for one of them as a child
 * fragment. onCreate registers child-fragment callbacks so that documentViewModel.sharingVisible
 * follows whether a DocumentSharingFragment view exists. onViewCreated sets up the list and click
 * listeners, shows any files documentViewModel already holds, then observes files and live status
 * and registers with documentCase. onDestroyView removes that registration. Whether the user is
 * the speaker (isSpeakerLiving) decides both the upload button's visibility and whether list items
 * can be swiped.
 */
package com.selmetix.midavex.live.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.ActionReporter
import app.live.document.DocumentListBackClickListener
import app.live.document.DocumentListItemClickListener
import app.live.document.DocumentListObserver
import app.live.document.DocumentListStatusObserver
import app.live.document.DocumentSharingFragment
import app.live.nav.AnimRes
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.midavex.live.document.widget.DocumentListAdapter
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import j.k.h.e.o0.liveroom.LiveFileView
import live.room.summary.ItemSpacingDecoration

class LiveDocumentListFragment : BaseLiveDocumentFragment(), LiveFileView.FileListener {

     companion object {
         const val DEFAULT_VALUE = 0
     }


     /**
      * Built on first access from requireActivity(), so it must not be touched before the fragment
      * is attached; as a fragment field it survives view recreation.
      */
     val adapter by lazy {
         DocumentListAdapter(requireActivity())
     }

     /**
      * Uses requireView(), so it may only be called while the fragment's view exists.
      */
     fun updateUploadButton() {
         val isSpeaker = isSpeakerLiving()
         val container: LinearLayout = requireView().findViewById(IdRes2.upload_btn_container)
         container.visibility = if (isSpeaker) {
             View.VISIBLE
         }else{
             View.GONE
         }
     }

    /**
     * Becomes true after the first showFiles call, so auto-open can happen at most once per
     * fragment instance. A size-2 list followed by a size-1 list opens nothing; a size-1 list
     * first opens fs[0] once.
     */
    var hasAutoOpened = false
    fun showFiles(fs: List<LiveConvertedFile>) {
        adapter.setData(fs)
        // a single file is opened automatically, only once
        if (fs.size == 1) {
            if (!hasAutoOpened) {
                hasAutoOpened = true
                showFileContent(fs[0].fileId)
            }
        } else {
            // Any other size, including an empty list, also blocks any later auto-open.
            hasAutoOpened = true
        }
    }

    /**
     * Uses add rather than replace and no back stack, so each call stacks another fragment tagged
     * "content" over the list.
     */
    fun showFileContent(fileId: Int) {
        val fragment = DocumentSharingFragment()
        val args = Bundle()
        args.putInt("fileId", fileId)
        fragment.arguments = args
        childFragmentManager.beginTransaction()
            .setCustomAnimations(AnimRes.activity_push_right_in, AnimRes.activity_push_left_out)
            .add(IdRes2.content, fragment, "content")
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The false flag limits reports to direct children of childFragmentManager; registering in
        // onCreate means it happens once per instance, not per view.
        childFragmentManager.registerFragmentLifecycleCallbacks(object :FragmentManager.FragmentLifecycleCallbacks(){
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                if(f is DocumentSharingFragment){
                    // postValue lets the callback set the value, which is then delivered later on
                    // the main thread.
                    documentViewModel.sharingVisible.postValue(true)
                }
            }

            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentViewDestroyed(fm, f)
                if(f is DocumentSharingFragment){
                    documentViewModel.sharingVisible.postValue(false)
                }
            }
        },false)

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.lib_live_fragment_document_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the addListener at the end of onViewCreated, so documentCase stops calling into
        // a destroyed view.
        documentCase?.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        ActionReporter.saveAction("922603190249", mapOf(Pair("Page", "路演-文档-播放")))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(IdRes2.upload_btn)
            .setOnClickListener(DocumentListBackClickListener(this))

        // notifyDataSetChanged rebinds rows the adapter already holds, so they pick up the new
        // swipe setting.
        adapter.swipeEnabled = isSpeakerLiving()
        adapter.notifyDataSetChanged()
        updateUploadButton()
        requireView().findViewById<RecyclerView>(IdRes2.document_list).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(IdRes2.document_list).adapter = adapter
        requireView().findViewById<RecyclerView>(IdRes2.document_list).addItemDecoration(
            ItemSpacingDecoration(
                0,
                0,
                0,
                SizeUtils.dp2px(6f)
            )
        )


        adapter.setItemClickListener(DocumentListItemClickListener(this), true)

        // Can be null when the view is not yet attached to a window, in which case no padding is
        // applied.
        val rootInsets: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(view)

        if (rootInsets != null) {
            val insets = rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val navBarHeight = insets.bottom - insets.top
            // Padding is only added for a positive height, leaving the layout's own padding
            // otherwise.
            if(navBarHeight > 0){
                requireView().findViewById<LinearLayout>(IdRes2.live_document_list_container)
                    ?.setPadding(0, 0, 0, navBarHeight)
            }
        }

        // Shows the current list at once; the observer below also receives that value when it
        // becomes active, and hasAutoOpened stops a second auto-open.
        documentViewModel.files.value?.apply { showFiles(this) }

        liveViewModel.liveStatus.observe(viewLifecycleOwner, DocumentListStatusObserver(this))
        documentViewModel.files.observe(viewLifecycleOwner, DocumentListObserver(this))


        // Registered last, after the list and adapter are ready for callbacks.
        documentCase?.addListener(this)
    }



}
