/*
 * Shows the link detection state, reacting to the activity-scoped LinkViewModel's state and
 * forwarding taps on its root view to DetectTipClickListener.
 */
package com.selmetix.midavex.live.amtg.link

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.core.live.module.R
import app.paging.LoadingFragment
import amtg.link.DetectStateViewObserver
import amtg.link.DetectTipClickListener
import amtg.link.LinkViewModel

class AMTGLinkDetectStateFragment : LoadingFragment() {

    /**
     * Scoped to the host activity, so inside AMTGLinkActivity it is the same instance that
     * activity updates.
     */
    val viewModel: LinkViewModel by activityViewModels()
    @JvmField var tipVisible = true

    fun showDetectTip() {
        // Before the view exists or after it is destroyed, the tip stays unchanged, yet tipVisible
        // is still set to true.
        view?.findViewById<TextView>(R.id.detect_tip)?.visibility = View.VISIBLE
        tipVisible = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lib_amtg_fragment_link_detect_state, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener(DetectTipClickListener(this))
        // Tied to viewLifecycleOwner, so the observer is dropped with the view and a recreated
        // view does not stack observers.
        viewModel.state.observe(viewLifecycleOwner, DetectStateViewObserver(this))
    }

    companion object {
        const val RETRY_STATE = 0
    }
}
