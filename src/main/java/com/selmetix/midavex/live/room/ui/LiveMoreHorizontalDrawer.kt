/*
 * Builds the landscape "more" drawer for a live room. It inflates one layout and binds the speed,
 * bitrate and subtitle controllers and four action items to it. It then sets the first visibility
 * and icons from the current values of view models scoped to the activity, and registers observers
 * and click listeners that receive this drawer instance. onCreate must run first, since it takes
 * handle from the host activity. buildContent must assign every lateinit view before the update
 * methods run.
 */
package com.selmetix.midavex.live.room.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import base.common.view.util.dpToPx
import base.common.view.util.isPipSupported
import com.selmetix.lib.pui.sheet.DrawerSheet
import com.selmetix.midavex.live.ResourceDrawable
import com.selmetix.midavex.live.ResourceId
import com.selmetix.midavex.live.ResourceLayout
import com.selmetix.midavex.live.room.IHandleProvider
import com.selmetix.midavex.live.room.LiveRoomInfoViewModel
import com.selmetix.midavex.live.room.LiveRoomPlayerViewModel
import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO
import com.selmetix.midavex.live.room.handle.LiveHandle
import com.selmetix.midavex.live.room.more.BackgroundPlayClickListener
import com.selmetix.midavex.live.room.more.BackgroundPlayStateObserver
import com.selmetix.midavex.live.room.more.CaptionListObserver
import com.selmetix.midavex.live.room.more.FavoriteClickListener
import com.selmetix.midavex.live.room.more.NoOpClickListener
import com.selmetix.midavex.live.room.more.NoOpObserver
import com.selmetix.midavex.live.room.more.PipClickListener
import com.selmetix.midavex.live.room.more.PlayModeObserver
import com.selmetix.midavex.live.room.more.ReportClickListener
import com.selmetix.midavex.live.room.more.RoomInfoObserver
import com.selmetix.midavex.live.room.more.SpeedObserver
import com.selmetix.midavex.live.room.more.caption.viewmodel.LiveCaptionViewModel
import com.selmetix.midavex.live.room.more.controller.BitrateItemController
import com.selmetix.midavex.live.room.more.controller.SpeedItem
import com.selmetix.midavex.live.room.more.controller.SpeedItemController
import com.selmetix.midavex.live.room.more.controller.SubtitleItemController

/**
 * Its view models are scoped to the activity, so it shares player, room and caption state with the
 * activity and any other fragment of that activity.
 */
class LiveMoreHorizontalDrawer : DrawerSheet() {

    /**
     * Holds the action items; its left padding changes when the background-play item is shown or
     * hidden.
     */
    private lateinit var actionArea: View

    val playerViewModel by activityViewModels<LiveRoomPlayerViewModel>()
    val roomViewModel by activityViewModels<LiveRoomInfoViewModel>()
    private val captionViewModel by activityViewModels<LiveCaptionViewModel>()

    private lateinit var speedArea: View
    private lateinit var bitrateArea: View
    private lateinit var subtitleArea: View
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var handle: LiveHandle

    /**
     * Kept as a field because updateSpeedArea rebuilds this controller's container, so it must be
     * assigned before the first updateSpeedArea call below.
     */
    private lateinit var speedController: SpeedItemController

    private lateinit var backgroundPlayItem: MoreDrawerActionItemView
    private lateinit var pipItem: MoreDrawerActionItemView
    private lateinit var favoriteItem: MoreDrawerActionItemView
    private lateinit var reportItem: MoreDrawerActionItemView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment has no activity or the activity does not implement
        // IHandleProvider.
        handle = (activity as IHandleProvider).iHandle
    }

    override fun buildContent(container: RelativeLayout, inflater: LayoutInflater): View {
        val contentView =
            inflater.inflate(
                ResourceLayout.lib_live_more_sheet_horizontal,
                container,
                false
            )

        // Setting a listener makes the root clickable, so taps on empty parts of the sheet are
        // consumed here and do not reach views behind it.
        contentView.setOnClickListener(NoOpClickListener.instance)
        speedController = SpeedItemController(
            context = activity as AppCompatActivity,
            container = contentView.findViewById(ResourceId.speed_items),
            fragment = this
        )

        // No reference is kept; the controller is bound to its container.
        BitrateItemController(
            context = activity as AppCompatActivity,
            container = contentView.findViewById(ResourceId.bitrate_items),
            fragment = this
        )

        // Like the bitrate controller, it is created only for its effect on the container, and no
        // reference is kept.
        SubtitleItemController(
            context = activity as AppCompatActivity,
            container = contentView.findViewById(ResourceId.subtitle_items),
            fragment = this
        )

        backgroundPlayItem = contentView.findViewById(ResourceId.item_background_play)
        pipItem = contentView.findViewById(ResourceId.item_pip)
        favoriteItem = contentView.findViewById(ResourceId.item_favorite)
        reportItem = contentView.findViewById(ResourceId.item_report)



        // These lateinit views must be assigned before the update calls below, or those calls
        // throw.
        actionArea = contentView.findViewById(ResourceId.action_area)
        speedArea = contentView.findViewById(ResourceId.speed_area)
        bitrateArea = contentView.findViewById(ResourceId.resolution_area)
        subtitleArea = contentView.findViewById(ResourceId.subtitle_area)


        // Sets the first state from the current values. LiveData also delivers the current value
        // when the observers below become active, so these updates may run again; each one
        // overwrites its state rather than adding to it.
        updateSpeedArea(playerViewModel.speedVisible.value)
        // A null or empty resolution list hides the bitrate area; any non-empty list shows it.
        playerViewModel.resolutions.value?.takeIf { it.isNotEmpty() }?.let {
            bitrateArea.visibility = View.VISIBLE
        } ?: run {
            bitrateArea.visibility = View.GONE
        }
        updateSubtitleVisibility(captionViewModel.captions.value)

        updateBackgroundPlayItem(playerViewModel.backgroundPlayAvailable.value)
        // PiP is driven by the same background-play availability flag, combined with device
        // support.
        updatePipVisibility(playerViewModel.backgroundPlayAvailable.value)
        // Only an explicit false picks the "off" icon; null is treated as on.
        val isBackgroundPlay = playerViewModel.backgroundPlayStatus.value
        backgroundPlayItem.setIcon(
            if (isBackgroundPlay == false) {
                ResourceDrawable.lib_live_more_drawer_background_play_off
            } else {
                ResourceDrawable.lib_live_more_drawer_background_play
            }
        )

        // Toggled is true exactly when the status is false, so the toggle marks the off state;
        // null leaves it untoggled.
        backgroundPlayItem.setToggled(playerViewModel.backgroundPlayStatus.value == false)
        // A null anywhere in this chain counts as not favorited.
        val isFavorite = roomViewModel.roomInfo.value?.liveMeta?.liveMember?.isFavorite
        favoriteItem.setIcon(
            if (isFavorite == true) {
                ResourceDrawable.lib_live_more_drawer_favorited
            } else {
                ResourceDrawable.lib_live_more_drawer_favorite
            }
        )

        backgroundPlayItem.setOnClickListener(
            BackgroundPlayClickListener(this)
        )
        pipItem.setOnClickListener(
            PipClickListener(this)
        )
        favoriteItem.setOnClickListener(
            FavoriteClickListener(this)
        )
        reportItem.setOnClickListener(
            ReportClickListener(this)
        )


        // Every observer is bound to viewLifecycleOwner, so it stops when the content view is
        // destroyed, and a rebuilt view registers a fresh set.
        playerViewModel.playerEvents.observe(
            viewLifecycleOwner,
            NoOpObserver.instance
        )

        playerViewModel.backgroundPlayStatus.observe(
            viewLifecycleOwner,
            BackgroundPlayStateObserver(this)
        )

        roomViewModel.roomInfo.observe(
            viewLifecycleOwner,
            RoomInfoObserver(this)
        )

        captionViewModel.captions.observe(
            viewLifecycleOwner,
            CaptionListObserver(this)
        )

        playerViewModel.speedVisible.observe(
            viewLifecycleOwner,
            SpeedObserver(this)
        )

        playerViewModel.backgroundPlayAvailable.observe(
            viewLifecycleOwner,
            PlayModeObserver(this)
        )


        return contentView
    }

    /**
     * Null and empty lists both hide the subtitle area; only a non-empty list shows it.
     */
    fun updateSubtitleVisibility(it: List<LiveCaptionDTO>?) {
        if (it == null) {
            subtitleArea.visibility = View.GONE
        } else {
            subtitleArea.visibility = if (it.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }


    /**
     * Only the left padding of actionArea changes: 16dp when the item is visible, and 10dp when it
     * is hidden or the flag is null. The other three sides are read back so they keep their
     * current values.
     */
    fun updateBackgroundPlayItem(enabled: Boolean?) {
        if (enabled == true) {
            backgroundPlayItem.visibility = View.VISIBLE
            val paddingLeft = dpToPx(this, 16F)
            val paddingTop = actionArea.paddingTop
            val paddingRight = actionArea.paddingRight
            val paddingBottom = actionArea.paddingBottom
            actionArea.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        } else {
            backgroundPlayItem.visibility = View.GONE
            val paddingLeft = dpToPx(this, 10F)
            val paddingTop = actionArea.paddingTop
            val paddingRight = actionArea.paddingRight
            val paddingBottom = actionArea.paddingBottom
            actionArea.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }

    /**
     * When the fragment is detached, this does nothing and pipItem keeps its last visibility.
     * Otherwise the item is shown only for a true flag on a device that supports PiP.
     */
    fun updatePipVisibility(enabled: Boolean?) {
        if (activity != null) {
            if (enabled == true && isPipSupported(context)) {
                pipItem.visibility = View.VISIBLE
            } else {
                pipItem.visibility = View.GONE
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Each call first clears the container, so repeated calls never duplicate options. For each
     * entry in SPEEDS, one item is inflated, labelled with the value followed by "x", and
     * separators go between items. For example, three speeds give five children: item, separator,
     * item, separator, item.
     */
    fun updateSpeedArea(enabled: Boolean?) {
        if (enabled == true) {
            speedArea.visibility = View.VISIBLE
            this.speedController.container.removeAllViews()
            val inflater = LayoutInflater.from(speedController.context)
            LiveRoomPlayerViewModel.SPEEDS.forEachIndexed { index, item ->
                val option = SpeedItem.Option(item, index, "${item}x")
                val optionView =
                    inflater.inflate(
                        ResourceLayout.lib_live_drawer_player_control_item,
                        speedController.container,
                        false
                    )
                // The tag carries the option, because one listener instance, the controller,
                // serves every item.
                optionView.setTag(option)
                optionView.setOnClickListener(speedController)
                optionView.findViewById<TextView>(ResourceId.name).text = option.label

                val selectedSpeed = speedController.playerViewModel.selectedSpeed.value
                // The item matches on speed value; with no selected speed, no item is marked
                // selected.
                if (selectedSpeed != null && selectedSpeed.speed == option.speed) {
                    optionView.isSelected = true
                } else {
                    optionView.isSelected = false
                }
                speedController.container.addView(optionView)

                // 分隔条
                if (index != LiveRoomPlayerViewModel.SPEEDS.size - 1) {
                    val separator =
                        inflater.inflate(
                            ResourceLayout.lib_ui_horizontal_full_empty,
                            speedController.container,
                            false
                        )
                    speedController.container.addView(separator)
                }
            }
        } else {
            // Hiding the area also empties it, so the options are rebuilt from scratch when it
            // becomes enabled again.
            speedArea.visibility = View.GONE
            this.speedController.container.removeAllViews()
        }
    }
}
