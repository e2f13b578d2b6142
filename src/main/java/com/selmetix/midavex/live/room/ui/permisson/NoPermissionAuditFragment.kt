/*
 * Shows a bottom sheet telling the user that they have no permission yet and must wait, filled
 * from the activity-scoped LiveRoomViewModel. onCreateView inflates the layout, and onViewCreated
 * wires the close button. It then renders the current noPermission value with showLiveInfo and
 * observes later changes through NoPermissionAuditMetaObserver. onActivityCreated locks the dialog
 * open, expands the sheet and pads its bottom by the navigation-bar inset.
 */
package com.selmetix.midavex.live.room.ui.permisson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selmetix.midavex.live.room.api.data.LiveNoPermissionMeta
import app.calendar.DateUtils
import client.modules.live.room.R
import app.live.footer.LiveContentProvider
import app.live.footer.LiveRoomViewModel
import j.k.h.e.o0.liveroom.LiveRoomView
import j.k.h.e.o0.f1.permission.NoPermissionAuditInsetsListener
import j.k.h.e.o0.f1.permission.NoPermissionAuditLeaveClickListener
import j.k.h.e.o0.f1.permission.NoPermissionAuditMetaObserver

/**
 * 展示无权限，请等待
 */
class NoPermissionAuditFragment : BottomSheetDialogFragment() {

    /**
     * Shared with the host activity, so the noPermission data set elsewhere in the room is what
     * this sheet displays.
     */
    private val auditViewModel by activityViewModels<LiveRoomViewModel>()
    /**
     * Resolves to null when the activity is not a LiveContentProvider. LazyThreadSafetyMode.NONE
     * does no locking, so the first access should happen on a single thread.
     */
    @JvmField val hostCallback: Lazy<LiveRoomView?> = lazy(LazyThreadSafetyMode.NONE) {
        (activity as? LiveContentProvider)?.getPresenter()
    }

    /**
     * Does nothing when liveInfo is null or the view is gone. The start-time line is also skipped
     * when the fragment has no activity.
     */
    fun showLiveInfo(meta: LiveNoPermissionMeta) {
        meta.liveInfo?.let { info ->
            view?.findViewById<TextView>(R.id.live_title)?.text = info.title
            // The formatted time fills the lib_live_time_prefix string, so the pattern decides how
            // the date looks next to that prefix.
            val start = DateUtils.formatUtcPattern(info.startTime, "yyyy-MM-dd HH:mm")
            activity?.let { context ->
                view?.findViewById<TextView>(R.id.live_start_time)?.text =
                    context.getString(R.string.lib_live_time_prefix, start)
            }
        }
    }

    /**
     * Runs after the dialog exists, which is why every dialog, window and decor view access here
     * is null-safe.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Combined with the next line, neither an outside tap nor back dismisses the sheet,
        // leaving live_close as the control wired in this class.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        (dialog as? BottomSheetDialog)?.behavior?.let { behavior ->
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialog?.window?.run {
            // These flags let the window extend under the navigation bar, which is why the bottom
            // padding below is needed to keep content visible.
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        // The listener keeps reacting to later inset changes, while the block below handles only
        // the insets that exist at this moment.
        dialog?.window?.decorView?.let { decorView ->
            ViewCompat.setOnApplyWindowInsetsListener(
                decorView, NoPermissionAuditInsetsListener(this))
            // Yields null before the decor view is attached, in which case no padding is applied
            // here.
            ViewCompat.getRootWindowInsets(decorView)?.let { insets ->
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).let {
                    // Example: a navigation bar with bottom 48 and top 0 gives a height of 48 px.
                    // A result of 0 or less leaves the padding unchanged.
                    it.bottom - it.top
                }.let { height ->
                    if (height > 0) {
                        // Only the bottom padding is set, and the left, top and right padding are
                        // reset to 0.
                        view?.findViewById<ConstraintLayout>(R.id.sheet_container)
                            ?.setPadding(0, 0, 0, height)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.lib_live_fragment_no_permission_audit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.live_close)?.run {
            setOnClickListener(NoPermissionAuditLeaveClickListener(this@NoPermissionAuditFragment))
        }

        // Renders any value that is already present before the observer is registered.
        auditViewModel.noPermission.value?.let(::showLiveInfo)

        auditViewModel.noPermission.observe(
            viewLifecycleOwner,
            NoPermissionAuditMetaObserver(this))
    }

    /**
     * Any exception from super.show is swallowed, so the caller gets no sign when the sheet fails
     * to appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            // Failures to show are ignored.
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
