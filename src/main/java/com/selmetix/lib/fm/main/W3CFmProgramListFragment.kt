/*
 * Shows the shared view model's sorted programs in a vertical list and passes the user's choice
 * back to the model as the current program. The sorted and current programs are observed for the
 * view's lifetime. In onViewCreated the fragment registers on the default message channel, and in
 * onDestroyView it unregisters. Position holders from the channel are handled on the main thread
 * and scroll the list.
 */
package com.selmetix.lib.fm.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.fm.launch.FmResourceIds
import app.live.nav.LayoutRes2
import app.fm.listeners.FmBaseViewModel
import app.fm.listeners.FmViewModel
import app.fm.listeners.ProgramListObserver
import app.fm.listeners.ProgramSelectObserver
import app.fm.model.PositionHolder
import app.fm.album.ui.ProgramListAdapter
import com.selmetix.lib.fm.api.data.W3CFmVodProgram
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.SmartRecyclerView

class W3CFmProgramListFragment : FmBaseViewModel(), SmartRecyclerView.SmartRefreshLoadMoreListener , ProgramListAdapter.ProgramSelectListener {
    override fun onProgramSelected(program: W3CFmVodProgram) {
        viewModel.setCurrentProgram(program)
    }

    /**
     * This is activity-scoped, so other screens of the same activity get the same model instance.
     */
    val viewModel: FmViewModel by activityViewModels()

    /**
     * The adapter is lazy, so one instance is both attached to the list and given this fragment as
     * its listener.
     */
    val adapter by lazy { ProgramListAdapter()  }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.lib_fm_fragment_program_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the register call in onViewCreated, so no channel messages are handled
        // once the view is destroyed.
        MessageChannel.getDefault().unregister(this)
    }

    override fun canRefresh(): Boolean {
        return false
    }

    override fun onRefresh() {

    }

    override fun canLoadMore(): Boolean {
        return false
    }

    override fun onLoadMore() {
        // A new page is not requested while a load is already in progress, which avoids duplicate
        // requests.
        if (viewModel.loading.value == true) {
            return
        }
        // No request is made when loadedPrograms has no value or lastOrNull() returns null.
        viewModel.loadedPrograms.value?.lastOrNull()?.run {
            // The next page is requested from the last loaded program's beginTime, with -1 as the
            // first argument.
            viewModel.loadPrograms(-1, beginTime)
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onSelectProgramByIndex(holder: PositionHolder) {
        // If the view or the list is absent, the scroll request is dropped.
        view?.findViewById<SmartRecyclerView>(FmResourceIds.fm_program_list)?.smoothScrollToPosition(holder.position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<SmartRecyclerView>(FmResourceIds.fm_program_list)?.apply {
            setLayoutManager(LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            })
            setAdapter(this@W3CFmProgramListFragment.adapter)
            setSmartRefreshLoadMoreListener(this@W3CFmProgramListFragment)
        }
        // The listener is set here, so an adapter selection calls onProgramSelected.
        adapter.listener = this
        viewModel.sortedPrograms.observe(viewLifecycleOwner, ProgramListObserver(this))
        viewModel.currentProgram.observe(viewLifecycleOwner, ProgramSelectObserver(this))
        // Registration comes last, so any position holder that arrives finds the list already set
        // up.
        MessageChannel.getDefault().register(this)
    }

    companion object {
        const val defaultIndex = 0
    }
}
