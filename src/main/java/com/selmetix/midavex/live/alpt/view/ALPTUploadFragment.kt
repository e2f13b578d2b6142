/*
 * Lists upload tasks in a vertical RecyclerView through an adapter the fragment owns. The task
 * list comes from a view model shared with the host activity and reaches the screen through
 * UploadListChangeObserver, which is handed this fragment. If the host activity implements
 * UploadTaskListener, the adapter forwards to it. That link is set when the view is created and
 * cleared when the view is destroyed.
 */
package com.selmetix.midavex.live.alpt.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.BaseFragment
import app.kit.live.module.R
import app.live.alpt.listeners.UploadTaskViewModel
import app.upload.ui.UploadListChangeObserver
import app.upload.ui.UploadingTaskAdapter

class ALPTUploadFragment : BaseFragment() {

    /**
     * activityViewModels returns the activity-scoped instance, so other fragments of the same
     * activity see the same tasks.
     */
    private val viewModel: UploadTaskViewModel by activityViewModels()
    /**
     * The adapter lives as long as the fragment, not its view, so a recreated view reuses it.
     */
    @JvmField internal val adapter = UploadingTaskAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lib_live_fragment_alpt_upload, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the adapter's reference to the activity once the view is gone. onViewCreated
        // sets it again if the view is recreated.
        adapter.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.uploading_task_list)
            ?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@ALPTUploadFragment.adapter
            }
        (activity as? UploadingTaskAdapter.UploadTaskListener)?.let {
            adapter.listener = it
        }
        // Using viewLifecycleOwner stops delivery when the view is destroyed, so a recreated view
        // does not stack a second observer.
        viewModel.tasks.observe(viewLifecycleOwner, UploadListChangeObserver(this))
    }
}
