/*
 * Presents a bottom sheet explaining why the user may not enter a live room, driven by the
 * noPermission value in the activity-scoped LiveRoomViewModel. Once that value is known, the
 * header is filled from the first anchor. The meta's code picks a child fragment, which is placed
 * in the content container. After the activity is created, the sheet is expanded, drawn behind a
 * translucent navigation bar, and padded at the bottom by the navigation bar inset.
 */
package com.selmetix.midavex.live.room.ui.permisson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selmetix.midavex.live.room.api.data.LiveNoPermissionMeta
import app.log.LogFacade
import app.live.nav.DrawableRes2
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.meeting.listener2.StyleRes2
import app.live.footer.LiveRoomViewModel
import j.k.h.e.o0.f1.permission.LiveNoPermissionMetaObserver
import j.k.h.e.o0.f1.permission.NoPermissionCertificateFragment
import j.k.h.e.o0.f1.permission.NoPermissionContactFragment
import j.k.h.e.o0.f1.permission.NoPermissionInsetsListener
import app.media.MediaHelper
import app.site.config.SiteConfig

class LiveNoPermissionFragment : BottomSheetDialogFragment() {

    /**
     * Built from the activity's store and factory, so it returns the same LiveRoomViewModel
     * instance the activity and its other fragments use.
     */
    val viewModelLazy = createViewModelLazy(
        LiveRoomViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, because the dialog reads the
        // theme when it is built.
        setStyle(STYLE_NORMAL, StyleRes2.W3CBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutRes2.lib_live_fragment_live_no_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A value that is already present is bound straight away and no observer is registered, so
        // later changes to noPermission are not followed in that case. Only when it is null does
        // the observer wait for a value, limited to the view's lifecycle.
        var bindValue = viewModelLazy.value.noPermission.value
        if (bindValue != null)
            bindNoPermissionMeta(bindValue)
        else
            viewModelLazy.value.noPermission.observe(
                viewLifecycleOwner,
                LiveNoPermissionMetaObserver(this@LiveNoPermissionFragment)
            )
    }

    fun bindNoPermissionMeta(noPermissionMeta: LiveNoPermissionMeta) {
        // The host header is left untouched when liveInfo, its anchors, or the first anchor is
        // null.
        noPermissionMeta.liveInfo?.getAnchors()
            ?.firstOrNull()
            ?.let { anchor ->
                val hostIcon = view?.findViewById<ImageView>(IdRes2.live_host_icon)
                MediaHelper.loadCornerImage(
                    hostIcon,
                    SiteConfig.getImageUrl(anchor.getIconId()),
                    2f,
                    DrawableRes2.default_member_b,
                    DrawableRes2.default_member_b
                )
                view?.findViewById<TextView>(IdRes2.live_host_name)!!
                    .text = anchor.getDisplayName()
            }

        // Codes outside these six give null, and then no transaction runs, so the container keeps
        // whatever it already shows. Both 601114 and 601115 open the white-list page.
        val fragment: Fragment? = when (noPermissionMeta.code) {
            601110 -> NoPermissionContactFragment()
            601114 -> NoPermissionWhiteListFragment()
            601115 -> NoPermissionWhiteListFragment()
            601133 -> NoPermissionCertificateFragment()
            601160 -> NoPermissionExtraUserInfoFragment()
            601164 -> NoPermissionNeedApplyFragment()
            else -> null
        }
        if (fragment != null)
            // replace rather than add means binding again swaps the single child instead of
            // stacking another one under the same tag.
            childFragmentManager.beginTransaction()
                .replace(
                    IdRes2.content_container,
                    fragment,
                    LiveNoPermissionFragment::class.java.simpleName
                )
                .commit()
    }

    /**
     * Runs after onCreateView, so the dialog and its window exist here. The sheet is forced fully
     * expanded instead of starting collapsed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // 底部导航栏 透明
        dialog?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // The insets listener is registered on the dialog's decor view, so inset changes for that
        // window are sent to the listener built with this fragment.
        dialog?.window?.decorView?.let { view_decorView: View ->
            LogFacade.warnWithTag("LiveNoPermissionFragment", "onActivityCreated decorView: " + view_decorView)
            // 沉浸式
            ViewCompat.setOnApplyWindowInsetsListener(
                view_decorView,
                NoPermissionInsetsListener(this@LiveNoPermissionFragment)
            )

            // 底部导航栏，padding
            ViewCompat.getRootWindowInsets(view_decorView)
                ?.getInsets(WindowInsetsCompat.Type.navigationBars())
                ?.let { paddingSize ->
                    val paddingValue = paddingSize.bottom  - paddingSize.top
                    // With bottom 48 and top 0, the result is 48 and the sheet gets 48px of bottom
                    // padding. Results of zero or less leave the padding unchanged. When the root
                    // insets are unavailable, for example because the view is not attached, this
                    // whole step is skipped.
                    if (paddingValue > 0) {
                        val container_sheet = view?.findViewById<LinearLayout>(IdRes2.sheet_container)
                        container_sheet?.setPadding(0, 0, 0, paddingValue)
                    }
                }

        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // 忽略异常
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }
}
