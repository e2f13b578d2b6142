/*
 * Runs the broadcaster's bottom control bar. One click listener serves the portrait icons, their
 * labels and the horizontal buttons, and sends each tap to mic, camera, hands-free, screen-share,
 * beauty or more-menu handling. Handlers read room state through roomHandle (getRoomStatus,
 * getLiveStatus), act on case objects fetched by name with getCase, show toasts and save an
 * ActionReporter event. updateStatus repaints the icons from a LiveStatus; it runs once at
 * construction and is public so it can be called again when state changes. The more menu builds a
 * popup whose items route back through listener objects that are given this view, and the popup is
 * kept in morePopupWindow.
 */
package app.live.broadcast.control

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.cache.ActionReporter
import app.common.CommonUtils
import app.live.R
import j.k.h.e.o0.liveroom.CameraView
import j.k.h.e.o0.liveroom.LiveRoomView
import j.k.h.e.o0.liveroom.RoomStateView
import app.log.LogFacade
import app.log2.CollectionUtils2
import com.selmetix.lib.player.audio.AudioDevice
import com.selmetix.lib.pui.dialog.RtcTipsDialog
import com.selmetix.lib.pui.popwindow.PopWindowUtils
import com.selmetix.lib.pui.popwindow.SmartPopupWindow
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.room.api.data.LiveStatus
import kotlin.Pair
import rtc.api.RoomStatus

/**
 * context must be an Activity for the more menu, because it is cast with "as Activity?" before the
 * popup is shown, and that cast throws for any other Context.
 */
class BottomControlView(
    @JvmField val context: Context,
    @JvmField val roomView: View,
    @JvmField val roomHandle: LiveRoomView,
    val callback: BottomControlCallback
): View.OnClickListener {

    /**
     * Each portrait control registers both its icon and its label, so a tap on either runs the
     * same branch in onClick. Lookups use ?. so an id missing from the layout is skipped rather
     * than failing.
     */
    init {
        roomView.findViewById<ImageView?>(R.id.live_mute)?.setOnClickListener(this)
        roomView.findViewById<TextView?>(R.id.live_mute_name)?.setOnClickListener(this)
        roomView.findViewById<ImageView?>(R.id.live_camera)?.setOnClickListener(this)
        roomView.findViewById<TextView?>(R.id.live_camera_name)?.setOnClickListener(this)
        roomView.findViewById<ImageView?>(R.id.live_share)?.setOnClickListener(this)
        roomView.findViewById<TextView?>(R.id.live_share_name)?.setOnClickListener(this)
        roomView.findViewById<ImageView?>(R.id.live_handfree)?.setOnClickListener(this)
        roomView.findViewById<TextView?>(R.id.live_handfree_name)?.setOnClickListener(this)
        roomView.findViewById<ImageView?>(R.id.live_more)?.setOnClickListener(this)
        roomView.findViewById<TextView?>(R.id.live_more_name)?.setOnClickListener(this)

        roomView.findViewById<LinearLayout?>(R.id.live_mic_horizontal_btn)?.setOnClickListener(this)
        roomView.findViewById<LinearLayout?>(R.id.live_camera_horizontal_btn)?.setOnClickListener(this)
        roomView.findViewById<LinearLayout?>(R.id.live_hand_free_horizontal_btn)?.setOnClickListener(this)
        roomView.findViewById<LinearLayout?>(R.id.live_beauty_horizontal_btn)?.setOnClickListener(this)
        // Paints the icons from the current status at construction, so they are right before any
        // click or later updateStatus call.
        updateStatus(roomHandle.getLiveStatus())
    }

    /**
     * Replaced each time the more menu opens. It stays null or holds a non-showing window if the
     * popup did not appear, which is why it is checked before use.
     */
    @JvmField
    var morePopupWindow: SmartPopupWindow? = null

    /**
     * isAudioEnabled() (the full-screen mode) is read after enterFullScreen(), so the report tags the state that call
     * leaves behind.
     */
    fun onFullScreenClick() {
        this.callback.enterFullScreen()
        if (roomHandle.isAudioEnabled()) {
            ActionReporter.saveAction("922603190121", CollectionUtils2.mapOf(Pair("Page",
                "路演-主播-全屏")))
        } else {
            ActionReporter.saveAction("922603190260", CollectionUtils2.mapOf(Pair("Page",
                "路演-主播-退出全屏")))
        }
    }

    /**
     * true selects SPEAKER and false selects EARPIECE on the RTC engine from roomHandle.
     */
    fun switchAudioRoute(speakerOn:Boolean){
        // An exception from getRtcEngine or setAudioDevice is printed and not rethrown. The
        // hands-free branch of onClick has already changed the status by then, and it still writes
        // that status back.
        try {
            val rtcEngine = roomHandle.getRtcEngine()
            if (!speakerOn) {
                rtcEngine.setAudioDevice(AudioDevice.EARPIECE)
            } else {
                rtcEngine.setAudioDevice(AudioDevice.SPEAKER)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens beauty only while local video is open according to getRoomStatus(). Otherwise it shows
     * the open-camera-first toast and the callback is not called.
     */
    fun onBeautyClick() {
        if(roomHandle.getRoomStatus().isOpenLocalVideo().not()){
            PUIToast.showShortToast(context.getString(R.string.note_open_camera_first))
            return
        }
        this.callback.openBeauty()
    }

    /**
     * Each flag sets the portrait icon and its horizontal twin together, so both layouts show the
     * same state. The flags are read independently, so one status can change camera, mic, share
     * and hands-free icons in a single call.
     */
    fun updateStatus(status: LiveStatus) {
        LogFacade.tagD("Live/BottomControlView", "updateStatus status:$status")
        if(status.isOpenLocalVideo()){
            roomView.findViewById<ImageView?>(R.id.live_camera)?.setImageResource(R.drawable.live_camera_op)
            roomView.findViewById<ImageView?>(R.id.live_camera_horizontal_img)?.setImageResource(R.drawable.live_camera_op)
        }else{
            roomView.findViewById<ImageView?>(R.id.live_camera)?.setImageResource(R.drawable.live_camera_cl)
            roomView.findViewById<ImageView?>(R.id.live_camera_horizontal_img)?.setImageResource(R.drawable.live_camera_cl)
        }
        if(status.isSpeaking()){
            roomView.findViewById<ImageView?>(R.id.live_mute)?.setImageResource(R.drawable.live_speaker_op)
            roomView.findViewById<ImageView?>(R.id.live_mic_horizontal_img)?.setImageResource(R.drawable.live_speaker_op)
        }else{
            roomView.findViewById<ImageView?>(R.id.live_mute)?.setImageResource(R.drawable.live_speaker_cl)
            roomView.findViewById<ImageView?>(R.id.live_mic_horizontal_img)?.setImageResource(R.drawable.live_speaker_cl)
        }
        // Sharing also swaps the share label between the stop-share and screen-share strings.
        // These lookups are not null-safe like the rest, so roomView must contain live_share and
        // live_share_name.
        if(status.isDesktopSharing()){
            roomView.findViewById<ImageView>(R.id.live_share).setImageResource(R.drawable.lib_live_ic_share_on)
            roomView.findViewById<TextView>(R.id.live_share_name).text=context.getString(R.string.rtc_stop_share)
        }else{ // 不在共享
            roomView.findViewById<ImageView>(R.id.live_share).setImageResource(R.drawable.live_share)
            roomView.findViewById<TextView>(R.id.live_share_name).text=context.getString(R.string.live_screen_share)
        }
        // A connected earphone takes priority over hands-free. The icon shows the earphone, is
        // dimmed to 0.5 alpha and is made unclickable, and the isHandsFree flag is not consulted.
        if(status.isEarphoneConnected()){
            roomView.findViewById<ImageView?>(R.id.live_handfree)?.setImageResource(R.drawable.live_earphone)
            roomView.findViewById<ImageView?>(R.id.live_handfree)?.alpha = 0.5F
            roomView.findViewById<ImageView?>(R.id.live_handfree)?.isClickable = false

            roomView.findViewById<ImageView?>(R.id.live_hand_free_horizontal_img)?.setImageResource(R.drawable.live_earphone)
            roomView.findViewById<ImageView?>(R.id.live_hand_free_horizontal_img)?.alpha = 0.5F
            roomView.findViewById<LinearLayout?>(R.id.live_hand_free_horizontal_btn)?.isClickable = false
        }else{
            // Without an earphone, alpha and clickability are restored first. Then the icon
            // follows isHandsFree, so unplugging an earphone brings back the correct hands-free
            // icon.
            roomView.findViewById<ImageView?>(R.id.live_handfree)?.alpha = 1F
            roomView.findViewById<ImageView?>(R.id.live_handfree)?.isClickable = true
            roomView.findViewById<ImageView?>(R.id.live_hand_free_horizontal_img)?.alpha = 1F
            roomView.findViewById<LinearLayout?>(R.id.live_hand_free_horizontal_btn)?.isClickable = true
            if(status.isHandsFree()){
                roomView.findViewById<ImageView?>(R.id.live_handfree)?.setImageResource(R.drawable.live_er_op)
                roomView.findViewById<ImageView?>(R.id.live_hand_free_horizontal_img)?.setImageResource(R.drawable.live_er_op)
            }else{
                roomView.findViewById<ImageView?>(R.id.live_handfree)?.setImageResource(R.drawable.live_er_cl)
                roomView.findViewById<ImageView?>(R.id.live_hand_free_horizontal_img)?.setImageResource(R.drawable.live_er_cl)
            }
        }
    }

    /**
     * The branches are separate if blocks, not else-if. Each compares v against views looked up
     * again from roomView, by === or by List.contains, and the ids differ, so a tap enters one
     * branch at most.
     */
    override fun onClick(v: View?) {
        // ignore repeated quick clicks
        if (CommonUtils.isFastClick(v)) {
            return
        }

        // Mic branch. It handles the portrait icon, its label and the horizontal mic button.
        if (v ===  roomView.findViewById<ImageView?>(R.id.live_mute) || v ===  roomView.findViewById<TextView?>(R.id.live_mute_name) ||
            v === roomView.findViewById<LinearLayout?>(R.id.live_mic_horizontal_btn)
        ) {
            // The horizontal button and the portrait views save different events, so the report
            // tells the two layouts apart.
            if(v === roomView.findViewById<LinearLayout?>(R.id.live_mic_horizontal_btn)) {
                ActionReporter.saveAction("922603190538", CollectionUtils2.mapOf(Pair("Page",
                    "路演-主播-横屏-麦克风")))
            }else{
                ActionReporter.saveAction("922603190117", CollectionUtils2.mapOf(Pair("Page",
                    "路演-主播-麦克风")))
            }
            // The report is saved before this check, so a tap while not connected is still
            // recorded but changes nothing.
            if (roomHandle.getRoomStatus().isTrtcConnect().not()) {
                return
            }
            // The "as" cast throws if the case registered under this name is not a RoomStateView.
            val iLiveAudioCase = this.roomHandle.getCase("Loong/ILiveAudioCase") as RoomStateView
            // isSpeaking is read before the call, and the toast matches the chosen call: onEnter
            // with rtc_mute_op, or onExit with rtc_mute_cl.
            if (roomHandle.getRoomStatus().isSpeaking()) {
                iLiveAudioCase.onEnter()
                PUIToast.showShortToast(context.getString(R.string.rtc_mute_op))
            } else {
                iLiveAudioCase.onExit()
                PUIToast.showShortToast(context.getString(R.string.rtc_mute_cl))
            }
        }
        // Camera branch. It covers the portrait icon, its label and the horizontal camera button.
        if (listOf(
                roomView.findViewById<ImageView?>(R.id.live_camera),
                roomView.findViewById<TextView?>(R.id.live_camera_name),
                roomView.findViewById<LinearLayout?>(R.id.live_camera_horizontal_btn)
            )
                .contains(v)
        ) {
            if(v === roomView.findViewById<LinearLayout?>(R.id.live_camera_horizontal_btn)) {
                ActionReporter.saveAction("922603190539", CollectionUtils2.mapOf(Pair("Page",
                    "路演-主播-横屏-摄像头")))
            }else{
                ActionReporter.saveAction("922603190118", CollectionUtils2.mapOf(Pair("Page",
                    "路演-主播-摄像头")))
            }
            // Camera toggling is refused while desktop sharing, with a toast. The event was
            // already saved above.
            if (this.roomHandle.getRoomStatus().isDesktopSharing()) {
                PUIToast.showShortToast(context.getString(R.string.rtc_sharing_tips))
                return
            }
            val liveVideoCase = roomHandle.getCase("Loong/ILiveVideoCase") as CameraView
            // The action depends on getRoomStatus().isOpenLocalVideo() at tap time: startPreview
            // when it is true, stop when it is false.
            if (roomHandle.getRoomStatus().isOpenLocalVideo()) {
                liveVideoCase.startPreview()
            } else {
                liveVideoCase.stop()
            }
        }
        // Hands-free branch. When an earphone is connected updateStatus makes the icon and the
        // horizontal button unclickable, but the label view keeps its listener.
        if (listOf(
                roomView.findViewById<ImageView?>(R.id.live_handfree),
                roomView.findViewById<TextView?>(R.id.live_handfree_name),
                roomView.findViewById<LinearLayout?>(R.id.live_hand_free_horizontal_btn)
            )
                .contains(v)
        ) {
            // This check runs before any report, so a refused tap saves no event.
            if (roomHandle.isLocalVideoOn()) {
                PUIToast.showShortToast(context.getString(R.string.rtc_bluetooth_tips))
                return
            }

            // Only the horizontal button saves this extra event. Both layouts then save the on or
            // off event below.
            if(v === roomView.findViewById<LinearLayout?>(R.id.live_hand_free_horizontal_btn)) {
                ActionReporter.saveAction("922603190540", CollectionUtils2.mapOf(Pair("Page",
                    "路演-主播-横屏-免提开关")))
            }
            // The status object is changed in place, the audio route is switched, and the object
            // is then passed back through setLiveStatus. A true isHandsFree, for example, becomes
            // false, the route goes to EARPIECE and the rtc_handfree_cl toast is shown.
            val status: LiveStatus = roomHandle.getLiveStatus()
            if (status.isHandsFree()) {
                status.setHandsFree(false)
                switchAudioRoute(false)
                PUIToast.showShortToast(context.getString(R.string.rtc_handfree_cl))
                ActionReporter.saveAction("922603190258", CollectionUtils2.mapOf(Pair("Page",
                    "路演-主播-关闭免提")))
            } else {
                status.setHandsFree(true)
                switchAudioRoute(true)
                PUIToast.showShortToast(context.getString(R.string.rtc_handfree_op))
                ActionReporter.saveAction("922603190120", CollectionUtils2.mapOf(Pair("Page",
                    "路演-主播-免提")))
            }
            roomHandle.setLiveStatus(status)
        }

        // Screen-share branch. Only the portrait icon and label are registered for it; the
        // horizontal layout has no share button here.
        if (listOf(roomView.findViewById<ImageView?>(R.id.live_share), roomView.findViewById<TextView?>(R.id.live_share_name)).contains(v)) {
            ActionReporter.saveAction("922603190119", CollectionUtils2.mapOf(Pair("Page",
                "路演-主播-屏幕共享")))
            // getLiveStatus() is cast to RoomStatus to read getShareType(). Share type 1 asks for
            // confirmation first, and any other value calls toggleMute on the video case directly.
            if ((roomHandle.getLiveStatus() as RoomStatus).getShareType() == 1) {
                val message: String = context.getString(R.string.rtc_exit_share_tips)
                val rechargeJob = ViewCaseRunnable(this)
                val positive = context.getString(R.string.rtc_ok)
                val negative = context.getString(R.string.rtc_cancel)
                val rtcTipsDialog = RtcTipsDialog(roomView.context, message, positive, negative)
                // Only the positive button gets a listener. It wraps ViewCaseRunnable built on
                // this view, so cancelling just closes the dialog.
                rtcTipsDialog.setPositiveListener(RunTaskClickListener(rechargeJob))
                rtcTipsDialog.show()
            } else {
                val liveVideoCase = roomHandle.getCase("Loong/ILiveVideoCase") as CameraView
                liveVideoCase.toggleMute()
            }
        }

        // The horizontal beauty button saves its own event and then goes through the same
        // camera-open check as every other beauty entry.
        if (v === roomView.findViewById<LinearLayout?>(R.id.live_beauty_horizontal_btn)) {
            ActionReporter.saveAction("922603190541", CollectionUtils2.mapOf(Pair("Page",
                "路演-直播-横屏-美颜")))
            onBeautyClick()
        }

        // More branch. It builds a new popup on each tap; the content is inflated without a
        // parent.
        if (listOf(this.roomView.findViewById<ImageView?>(R.id.live_more), this.roomView.findViewById<TextView?>(R.id.live_more_name)).contains(v)) {
            val contentView = LayoutInflater.from(context).inflate(R.layout.live_more_menus_layout, null)
            val llLayout = contentView.findViewById<LinearLayout>(R.id.llLayout)
            val llCancel = contentView.findViewById<LinearLayout>(R.id.llCancel)
            val ivCancel = contentView.findViewById<ImageView>(R.id.ivCancel)
            val tvCancel = contentView.findViewById<TextView>(R.id.tvCancel)
            // The bottom row reads exit while broadcasting and cancel otherwise, and it is hidden
            // entirely for non-admins.
            if (this.roomHandle.getLiveStatus().isBroadcasting()) {
                tvCancel.setText(R.string.live_exit)
                ivCancel.setImageResource(R.drawable.icon_more_exit)
            } else {
                tvCancel.setText(R.string.rtc_cancel)
                ivCancel.setImageResource(R.drawable.icon_more_cancel)
            }
            if (this.roomHandle.getRoomInfo().isAdmin().not()) {
                llCancel.setVisibility(View.GONE)
            }
            llLayout.setOnClickListener(OpenDomainRoomClickListener(this))
            llCancel.setOnClickListener(CloseLiveClickListener(this))
            // When a tag is set on live_more or live_more_name, it is cast to Int and used as a
            // drawable or string resource id for the full-screen item. When the tag is null, the
            // live_guest_max icon and text are used.
            val tag: Any? = roomView.findViewById<ImageView>(R.id.live_more).tag
            val tag2: Any? = roomView.findViewById<TextView>(R.id.live_more_name).tag
            val ivMax = contentView.findViewById<View>(R.id.live_full_screen) as ImageView
            if (tag != null) {
                ivMax.setImageResource(tag as Int)
            } else {
                ivMax.setImageResource(R.drawable.live_guest_max)
            }
            ivMax.setOnClickListener(FullScreenIconClickListener(this))
            val tvMax = contentView.findViewById<View>(R.id.live_full_name) as TextView
            if (tag2 != null) {
                tvMax.text = context.getString(tag2 as Int)
            } else {
                tvMax.text = context.getString(R.string.live_guest_max)
            }
            tvMax.setOnClickListener(FullScreenClickListener(this))
            // The beauty icon and label in the menu each get their own listener object, built on
            // this view.
            contentView.findViewById<View>(R.id.live_beauty).setOnClickListener(BeautyIconClickListener(this))
            contentView.findViewById<View>(R.id.live_beauty_name).setOnClickListener(BeautyClickListener(this))
            // The popup is anchored above the live_more icon.
            morePopupWindow = PopWindowUtils.showAboveCenterPopWindow(context as Activity?,
                this.roomView.findViewById<ImageView>(R.id.live_more), contentView)
            // While the popup is showing, a dismiss listener is attached and the More button is
            // highlighted with the selected icon and red text. The method then returns, so the
            // reset below is skipped.
            if (morePopupWindow != null && morePopupWindow!!.isShowing()) {
                if (morePopupWindow != null) {
                    morePopupWindow!!.setOnDismissListener(MorePopupDismissListener(this))
                }
                roomView.findViewById<ImageView>(R.id.live_more)
                    .setImageResource(R.drawable.live_more_menus_selected)
                roomView.findViewById<TextView>(R.id.live_more_name).setTextColor(Color.parseColor("#FFFC5252"))
                return
            }
            // If no popup is showing, the More button goes back to its normal icon and white text.
            roomView.findViewById<ImageView>(R.id.live_more).setImageResource(R.drawable.live_more_menus)
            roomView.findViewById<TextView>(R.id.live_more_name).setTextColor(Color.parseColor("#FFFFFFFF"))
        }
    }

}
