/*
 * Shows the white-list "no permission" panel for a live room and fills it from a
 * LiveNoPermissionMeta held in the LiveRoomViewModel it shares with the host activity. When the
 * view is created, a meta that is already present is rendered at once; otherwise a
 * NoPermissionObserver is attached to noPermission for the view's lifecycle. Code 601114 shows the
 * plain white-list tip and hides the contact button. Code 601115 names the first anchor where one
 * exists and shows a gradient contact button that carries meta.liveContact as its tag.
 */
package com.selmetix.midavex.live.room.ui.permisson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.selmetix.midavex.live.R
import app.live.footer.LiveRoomViewModel
import com.selmetix.midavex.live.room.api.data.LiveNoPermissionMeta
import j.k.h.e.o0.f1.permission.GradientTitleFragment
import j.k.h.e.o0.f1.permission.NoPermissionClickListener
import j.k.h.e.o0.f1.permission.NoPermissionObserver
import j.k.h.e.o0.f1.permission.WhiteListContactClickListener

class NoPermissionWhiteListFragment : GradientTitleFragment() {
    
    /**
     * Scoped to the activity, so this fragment reads the same noPermission value that the activity
     * and its other fragments see.
     */
    private val viewModel: LiveRoomViewModel by activityViewModels()
    
    fun renderMeta(meta: LiveNoPermissionMeta) {
        // Any code other than these two leaves the inflated layout unchanged. Before onCreateView,
        // or after the view is gone, view is null and every branch does nothing.
        when (meta.code) {
            601114 -> {
                view?.findViewById<TextView>(R.id.description)
                    ?.setText(R.string.lib_live_no_permission_tip_white_list)
                view?.findViewById<TextView>(R.id.btn_contact)
                    ?.visibility = View.GONE
            }
            601115 -> {
                val description = view?.findViewById<TextView>(R.id.description)
                // If liveInfo is null, the description keeps whatever text the layout gave it.
                meta.liveInfo?.let { liveInfo ->
                    description?.run {
                        // If anchors is empty, the plain tip is set instead. With an anchor named
                        // "Mia", the formatted tip gets "Mia" as its argument.
                        liveInfo.anchors.firstOrNull()?.let { anchor ->
                            text = context.getString(
                                R.string.lib_live_no_permission_tip_white_list_with_contact,
                                anchor.displayName
                            )
                        } ?: setText(R.string.lib_live_no_permission_tip_white_list)
                    }
                }
                view?.findViewById<TextView>(R.id.btn_contact)
                    ?.apply {
                        text = applyGradientText(context.getString(R.string.contact_host))
                        visibility = View.VISIBLE
                        // 联系房间主人
                        tag = meta.liveContact
                        setOnClickListener(WhiteListContactClickListener.instance)
                    }
            }
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.lib_live_fragment_no_permission_white_list, container,
            false
        )
    }

    companion object {
        const val initialCode = 0
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once a value is already present it is rendered once and no observer is attached. Later
        // changes to noPermission are then not seen by this fragment.
        viewModel.noPermission.value?.let {
            renderMeta(it)
        } ?: let {
            viewModel.noPermission.observe(
                viewLifecycleOwner,
                NoPermissionObserver(this)
            )
        }
        
        // this.view is the view passed to this method, so the close listener is attached on every
        // view creation.
        this.view?.findViewById<TextView>(R.id.btn_close)
            ?.setOnClickListener(NoPermissionClickListener(this))
    }
}
