/*
 * Runs the live room detail screen. It turns room-info result codes into a one-time prompt dialog,
 * an error dialog or a full-screen error page, and it hides or shows the header and footer views
 * on mic and picture-in-picture changes. When the view is created it connects the bottom sheet
 * manager to the activity's fragment manager, sets up the title bar, observes room info and links,
 * and registers both a document-page listener and activity-wide fragment callbacks; onDestroyView
 * removes both registrations. A document shared by someone else adds a floating preview tagged
 * "CurrentDocumentFloatFragment", which is dismissed when a page is selected or when a sharing
 * page for the same file attaches.
 */
package com.selmetix.midavex.live.detail.def

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ArrayUtils
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.midavex.live.room.BaseLiveContentFragment
import com.selmetix.midavex.live.room.LiveBottomContentSheet
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo

import app.clock.LiveContentListener
import app.paging.ErrorFragment
import app.log.LogFacade
import app.calendar.EncryptedPrefs
import app.live.nav.DrawableRes
import app.res.IdRes
import app.res.LayoutRes
import app.live.nav.StringResources
import app.live.document.DocumentPreviewFragment
import app.live.document.DocumentSharingFragment
import app.live.footer.LiveRoomViewModel
import app.live.footer.SheetLayoutChangeListener
import j.k.h.e.o0.liveroom.LiveFileView
import j.k.h.e.o0.liveroom.MemberView
import app.live.bottomsheet.ai.AiTipHandler
import app.live.bottomsheet.ai.BackClickListener
import app.live.bottomsheet.ai.DetailClickListener
import app.live.bottomsheet.ai.LinkListObserver
import app.live.bottomsheet.ai.RoomInfoObserver
import app.live.detail.listener.DialogTask
import midavex.api.RoomUtils
import java.util.Locale

/**
 * desc   : 直播间页面
 */
open class LiveRoomDetailFragment : BaseLiveContentFragment(), LiveContentListener, LiveFileView.FileListener {

    /**
     * Scoped to the activity, so roomInfo and liveStatus are the same instances that other
     * fragments of that activity see.
     */
    val viewModel by activityViewModels<LiveRoomViewModel>()
    /**
     * Built on first access, which happens in onViewCreated.
     */
    val workHandle by lazy { AiTipHandler() }
    /**
     * Holds the exact callbacks instance registered in onViewCreated so onDestroyView can
     * unregister it; null while no view exists.
     */
    private var docCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null

    /**
     * Code 0 only checks for the prompt dialog. The check runs when info is non-null,
     * isSpeakerRole is false and isShowPrompt is true; a null info fails the first check.
     */
    override fun onRoomInfo(code: Int, info: LiveRoomInfo?) {
        if (code == 0) {
            if (info?.isSpeakerRole == false) {
                val show = info.liveMeta?.liveFunction?.isShowPrompt == true
                if (show) {
                    // The key joins the status code and room id, for example status 3 and room
                    // "abc" give "3_abc", so the stored flag is kept per room and per status
                    // value.
                    val key: String = RoomUtils.getStatusCode().toString() + "_" + info.rtcRoomId
                    // A missing key reads as false, so the dialog is shown until something stores
                    // true under this key.
                    if (!EncryptedPrefs.InstanceHolder.instance.getBoolean(key, false)) {
                        val context = activity ?: return
                        val it = DialogTask(context, info.rtcRoomId, info.liveMeta.liveInfo?.prompt)
                        it.callback = object : DialogTask.Callback {
                            override fun onCancel() {
                                // Cancelling refreshes the "IRoomCase" case only when it is a
                                // MemberView; any other type is left alone.
                                val frag = handle?.getCase("IRoomCase")
                                if (frag is MemberView) {
                                    frag.refresh()
                                }
                            }

                            override fun onConfirm() {
                            }
                        }
                        // Runs after the callback is assigned, so cancel and confirm can reach it.
                        it.run()
                    }
                }
            }
            // A success code never reaches the error handling below.
            return
        }
        // Codes listed in MemberView.RETRY_CODES are ignored here and produce no dialog.
        if (ArrayUtils.contains(MemberView.RETRY_CODES, code)) {
            return
        }
        val context = activity ?: return
        // -1, 400704 and 500302 show fixed texts in a dialog; 601137, 601155 and 720301 replace
        // the content with an ErrorFragment and prefer the server's errMsg; 700217 shows the
        // shelved placeholder; any other code goes to the generic branch.
        when (code) {
            -1 -> {
                val text = context.getString(StringResources.lib_live_kick_out_tip)
                handle?.showErrorDialog(text)
            }
            400704 -> {
                val text = context.getString(StringResources.string_guest_online_full)
                handle?.showErrorDialog(text)
            }
            500302 -> {
                val text = context.getString(StringResources.rtc_stream_limit)
                handle?.showErrorDialog(text)
            }
            601137 -> {
                val errMsg = info?.errMsg
                            ?: context.getString(StringResources.lib_live_no_permission_industry_limit)
                val frag = ErrorFragment.newInstance(
                    errMsg, DrawableRes.lib_pui_ic_empty,
                    context.getString(StringResources.app_name_w3c)
                )
                // commitAllowingStateLoss lets the replacement go through even after the activity
                // has saved its state, when a plain commit would throw.
                context.supportFragmentManager.beginTransaction()
                    .replace(IdRes.live_detail_content, frag)
                    .commitAllowingStateLoss()
                // Sets the status bar to opaque white while the error page is shown.
                context.window.statusBarColor = 0xFFFFFFFF.toInt()
            }
            601155 -> {
                val errMsg = info?.errMsg
                            ?: context.getString(StringResources.lib_live_no_permission_region_limit)
                val frag = ErrorFragment.newInstance(
                    errMsg, DrawableRes.lib_pui_ic_empty,
                    context.getString(StringResources.app_name_w3c)
                )
                context.supportFragmentManager.beginTransaction()
                    .replace(IdRes.live_detail_content, frag)
                    .commitAllowingStateLoss()
                context.window.statusBarColor = 0xFFFFFFFF.toInt()
            }
            720301 -> {
                val errMsg = info?.errMsg
                            ?: context.getString(StringResources.lib_live_fuse_enter_meeting)
                val frag = ErrorFragment.newInstance(
                    errMsg, DrawableRes.lib_pui_ic_empty,
                    context.getString(StringResources.app_name_w3c)
                )
                context.supportFragmentManager.beginTransaction()
                    .replace(IdRes.live_detail_content, frag)
                    .commitAllowingStateLoss()
                context.window.statusBarColor = 0xFFFFFFFF.toInt()
            }
            700217 -> {
                showShelvedPlaceholder()
            }
            else -> {
                // The elvis operator binds looser than +, so a null errMsg gives the system error
                // text plus ": " plus the code, for example ": 123". A non-null errMsg is shown
                // without the code.
                val text = info?.errMsg
                           ?: context.getString(StringResources.lib_active_system_error) + ": " + code
                handle?.showErrorDialog(text)
            }
        }
    }

    /**
     * Hides the title bar while the mic is on and shows it again when the mic turns off.
     */
    override fun onMicChanged(micOn: Boolean) {
        view?.findViewById<ConstraintLayout>(IdRes.live_detail_title)?.apply {
            visibility = if (micOn) View.GONE else View.VISIBLE
        }
    }

    /**
     * Returns true when the press is consumed. Audio mode is turned off first. A real speaker in a
     * broadcast room then gets an exit confirmation. Every other case returns false and leaves the
     * default back handling.
     */
    override fun onBackPressed(): Boolean {
        if (handle?.isAudioEnabled() == true) {
            handle?.setAudio(false)
            return true
        }
        // 直播间中的主讲人退出前需要弹出框确认
        val role = viewModel.roomInfo.value
        // isFakeSpeakRole != true counts a null value as not fake.
        if (role?.isSpeakerRole == true && role. isFakeSpeakRole != true
            && viewModel.liveStatus.value?.isBroadcastRoom() == true) {
            handle?.showExitConfirm()
            return true
        }
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.lib_live_fragment_live_detail, container, false)
    }

    /**
     * Undoes the registrations made in onViewCreated, so a recreated view does not add duplicate
     * listeners or fragment callbacks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (handle?.getCase("IDocumentCase") as? LiveFileView)?.removeListener(this)
        docCallbacks?.let { activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(it) }
        docCallbacks = null
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // In picture-in-picture the title bar and three containers are hidden; leaving it makes
        // all four visible again.
        if (isInPictureInPictureMode) {
            view?.findViewById<ConstraintLayout>(IdRes.live_detail_title)?.visibility = View.GONE
            view?.findViewById<FragmentContainerView>(IdRes.title_fragment)?.visibility = View.GONE
            view?.findViewById<FragmentContainerView>(IdRes.live_summary)?.visibility = View.GONE
            view?.findViewById<FragmentContainerView>(IdRes.footer_navigation)?.visibility = View.GONE
        } else {
            view?.findViewById<ConstraintLayout>(IdRes.live_detail_title)?.visibility = View.VISIBLE
            view?.findViewById<FragmentContainerView>(IdRes.title_fragment)?.visibility = View.VISIBLE
            view?.findViewById<FragmentContainerView>(IdRes.live_summary)?.visibility = View.VISIBLE
            view?.findViewById<FragmentContainerView>(IdRes.footer_navigation)?.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When sheetController is null, the whole bottom sheet setup is skipped.
        workHandle.sheetController?.let { controller ->
            val sheetManager = controller.sheetManager
            val fm = controller.host.supportFragmentManager
            sheetManager.fragmentManager = fm
            sheetManager.containerId = IdRes.bottom_content // 底部容器
            sheetManager.anchorViewId = IdRes.live_summary

            // Each layout change of the bottom slot is passed to SheetLayoutChangeListener for
            // this controller.
            controller.bottomSlotView?.addOnLayoutChangeListener(
                SheetLayoutChangeListener(controller)
            )
        }

        val appIconId = AppUtils.getAppIconId()
        view.findViewById<ImageView>(IdRes.title_back)?.setOnClickListener(BackClickListener(this))
        // An icon id of zero or less means no usable app icon, so the bundled logo is shown
        // instead.
        if (appIconId <= 0) {
            view.findViewById<ImageView>(IdRes.title_app_icon)?.setImageResource(DrawableRes.lib_pui_w3c_logo)
        } else {
            view.findViewById<ImageView>(IdRes.title_app_icon)?.setImageResource(appIconId)
        }

        val channel = RoomUtils.getChannelName()
        // The channel comparison ignores case. The search button is made visible and clickable
        // only for this channel; otherwise it keeps its layout visibility.
        if ("WFT" == channel.uppercase(Locale.getDefault())) {
            view.findViewById<ImageView>(IdRes.title_search)?.apply {
                visibility = View.VISIBLE
                setOnClickListener(DetailClickListener(this@LiveRoomDetailFragment))
            }
        }

        // Tied to viewLifecycleOwner, so both observers detach when the view is destroyed.
        viewModel.roomInfo.observe(viewLifecycleOwner, RoomInfoObserver(this))
        viewModel.links.observe(viewLifecycleOwner, LinkListObserver(this))

        (handle?.getCase("IDocumentCase") as? LiveFileView)?.addListener(this)
        // 文档分享页打开时，关闭同一文件的悬浮框
        val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, parentFragment: Fragment, context: Context) {
                super.onFragmentAttached(fm, parentFragment, context)
                LogFacade.debug("Live/LiveRoomDetailFragment", "onFragmentAttached: $parentFragment")
                // getInt returns 0 for a missing "fileId". When the floating fragment is absent,
                // the left side is null and dismiss on null does nothing.
                if (parentFragment is DocumentSharingFragment) {
                    val floatingFragment = (activity?.supportFragmentManager?.findFragmentByTag("CurrentDocumentFloatFragment")) as? DocumentPreviewFragment
                    if (floatingFragment?.arguments?.getInt("fileId") == parentFragment.arguments?.getInt("fileId")) {
                        floatingFragment?.dismiss()
                    }
                }
            }
        }
        docCallbacks = callbacks
        // Registered with recursive true on the activity's manager, so nested child fragments such
        // as a sharing page inside a sheet also trigger the callback.
        activity?.supportFragmentManager?.registerFragmentLifecycleCallbacks(callbacks, true)
    }

    /**
     * Stops early for the user's own share, for a file already open in the bottom sheet, in audio
     * mode, or when convertedFile is null. A null sharer id compared with a null user id also
     * stops here.
     */
    override fun onPageChanged(convertedFile: LiveConvertedFile?, currentFile: LiveCurrentFile?) {
        if (currentFile?.sharerUserId == handle?.roomInfo?.userId) {
            // 自己发送后不需要悬浮框
            return
        }
        // Takes the first LiveBottomContentSheet among the activity's fragments and looks up its
        // "single_document" child.
        val sheetDocumentWithUrl = (activity?.supportFragmentManager?.fragments?.find { it is LiveBottomContentSheet })?.childFragmentManager?.findFragmentByTag("single_document")
        // When both sides are null, for example no sheet and no converted file, this also returns.
        if (sheetDocumentWithUrl?.arguments?.getInt("fileId") == convertedFile?.fileId) {
            return
        }
        if (handle?.isAudioEnabled() == true) {
            return
        }
        if (convertedFile == null) {
            return
        }
        val acty = activity ?: return
        val fileId = convertedFile.fileId
        val fm = acty.supportFragmentManager
        // 70dp converted to pixels for the current screen density is passed to the preview as
        // "offset".
        val offset = SizeUtils.dp2px(70f)
        // 先移除旧的悬浮文档
        fm.findFragmentByTag("CurrentDocumentFloatFragment")?.let {
            // The removal and the add below are separate transactions. Both are asynchronous but
            // run in commit order, so the old preview goes before the new one appears.
            fm.beginTransaction().remove(it).commit()
        }
        val floatingFragment = DocumentPreviewFragment()
        floatingFragment.arguments = Bundle().apply {
            putInt("fileId", fileId)
            putInt("offset", offset)
        }
        // Added into room_bottom under the fixed tag that the dismiss paths look up.
        fm.beginTransaction().add(IdRes.room_bottom, floatingFragment, "CurrentDocumentFloatFragment").commit()
    }

    /**
     * Any page selection dismisses the floating preview, whatever page number is given.
     */
    override fun onPageSelected(page: Int) {
        (activity?.supportFragmentManager?.findFragmentByTag("CurrentDocumentFloatFragment") as? DocumentPreviewFragment)?.dismiss()
    }

    companion object {

        const val defaultCode = 0
    }
}
