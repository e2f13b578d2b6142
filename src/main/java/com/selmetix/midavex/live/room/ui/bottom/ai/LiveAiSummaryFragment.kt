/*
 * Shows the AI summary from DigestViewModel in a list and swaps to a failure message when the view
 * model reports failure. The view model is scoped to the host activity, so its data outlives this
 * fragment's view. Both LiveData streams are observed with the view lifecycle. The observers and
 * the item click listener receive this fragment so they can call back into it, for instance
 * through showFailState.
 */
package com.selmetix.midavex.live.room.ui.bottom.ai

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.midavex.live.room.BaseLiveContentFragment
import com.selmetix.midavex.live.room.ui.bottom.ai.api.LiveAiSummaryAdapter
import com.selmetix.midavex.livemodule.R
import com.selmetix.midavex.livemodule.room.ui.bottom.ai.LiveAiSummaryDataObserver
import com.selmetix.midavex.livemodule.room.ui.bottom.ai.LiveAiSummaryFailObserver
import com.selmetix.midavex.livemodule.room.ui.bottom.ai.LiveAiSummaryItemClickListener
import live.room.ai.DigestViewModel

class LiveAiSummaryFragment: BaseLiveContentFragment() {

    val viewModel by activityViewModels<DigestViewModel>()

    private val lineHeight by lazy { SizeUtils.dp2px(22f) }

    /**
     * Created once per fragment instance, so a recreated view reattaches the same adapter to its
     * new ListView.
     */
    private val adapter by lazy { LiveAiSummaryAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.lib_live_fragment_live_ai_summary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.summaryData.observe(viewLifecycleOwner, LiveAiSummaryDataObserver(this))
        viewModel.failState.observe(viewLifecycleOwner,LiveAiSummaryFailObserver(this))

        this.view?.findViewById<ListView>(R.id.ai_summary_list)?.also {
            it.adapter = adapter
            it.onItemClickListener = LiveAiSummaryItemClickListener(this)
        }
    }

    /**
     * Hides the success container and shows the failure text; if either view is absent, that step
     * does nothing.
     */
    fun showFailState() {
        // 显示错误状态界面
        view?.findViewById<LinearLayout>(R.id.ai_summary_success)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.ai_summary_fail)?.visibility = View.VISIBLE
    }
}
