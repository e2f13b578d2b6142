/*
 * Shows the need-to-apply page in the no-permission flow, built on GradientTitleFragment.
 * onViewCreated copies the message from the shared noPermission value into the description. It
 * then wires the close button and the gradient-styled apply button to listeners that hold this
 * fragment.
 */
package com.selmetix.midavex.live.room.ui.permisson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import client.modules.live.room.R
import app.live.footer.LiveRoomViewModel
import j.k.h.e.o0.f1.permission.GradientTitleFragment
import j.k.h.e.o0.f1.permission.NeedApplyClickListener
import j.k.h.e.o0.f1.permission.NeedApplyCloseClickListener

class NoPermissionNeedApplyFragment : GradientTitleFragment() {

    /**
     * Stores the Lazy delegate, so the view model is reached through viewModel.value.
     */
    @JvmField val viewModel = activityViewModels<LiveRoomViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.lib_live_fragment_no_permission_need_apply, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the value only once at creation. Later changes to noPermission do not update the
        // description, and a null value leaves the layout's own text.
        viewModel.value.noPermission.value?.let {
            view?.findViewById<TextView>(R.id.description)?.text = it.message
        }

        view?.findViewById<TextView>(R.id.btn_close)?.run {
            setOnClickListener(NeedApplyCloseClickListener(this@NoPermissionNeedApplyFragment))
        }

        view?.findViewById<TextView>(R.id.btn_apply)?.let { textView ->
            val text = textView.context.getString(R.string.lib_live_no_permission_apply)
            // The apply label is read from resources and passed through applyGradientText before
            // it is displayed.
            textView.text = applyGradientText(text)
            textView.setOnClickListener(
                NeedApplyClickListener(this@NoPermissionNeedApplyFragment))
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
