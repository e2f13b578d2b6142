/*
 * Shows a page asking the user to complete extra user information, built on GradientTitleFragment.
 * The close button and the gradient-styled fill button each get a listener that holds this
 * fragment. When a result comes back with RESULT_OK for request code 4352, the page dismisses its
 * parent dialog and calls startCapture on handle.
 */
package com.selmetix.midavex.live.room.ui.permisson

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import client.modules.live.room.R
import app.live.footer.LiveRoomViewModel
import j.k.h.e.o0.f1.permission.ExtraUserInfoApplyClickListener
import j.k.h.e.o0.f1.permission.ExtraUserInfoCloseClickListener
import j.k.h.e.o0.f1.permission.GradientTitleFragment

class NoPermissionExtraUserInfoFragment : GradientTitleFragment() {

    /**
     * This holds the Lazy delegate itself, not the view model, so callers must read .value to
     * reach LiveRoomViewModel.
     */
    @JvmField val viewModel = activityViewModels<LiveRoomViewModel>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both conditions must hold. Any other result only reaches super, and the parent dialog
        // stays open.
        if (resultCode == Activity.RESULT_OK && requestCode == 4352) {
            dismissParentDialog()
            // The safe call skips startCapture when handle is null, but the dialog has already
            // been dismissed by then.
            handle?.startCapture()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(
            R.layout.lib_live_fragment_no_permission_extra_user_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view?.findViewById<TextView>(R.id.btn_close)?.run {
            setOnClickListener(ExtraUserInfoCloseClickListener(this@NoPermissionExtraUserInfoFragment))
        }

        view?.findViewById<TextView>(R.id.btn_fill)?.run {
            // The label is read from resources and passed through applyGradientText before it is
            // displayed.
            text = applyGradientText(context.getText(R.string.lib_live_no_permission_extra_user_info_fill))
            setOnClickListener(ExtraUserInfoApplyClickListener(
                this@NoPermissionExtraUserInfoFragment))
        }

    }

    companion object {
        const val defaultCode = 0
    }
}
