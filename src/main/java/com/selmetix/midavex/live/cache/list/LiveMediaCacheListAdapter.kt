/*
 * Fills each row of a cached live-media list from a database cursor. CursorAdapter calls newView
 * to inflate a row and store a ViewHolder in its tag, then calls bindView to read a LiveMedia at
 * the cursor's current position and push its poster, title, anchor and download state into the
 * held views. The public editMode flag is state shared across all rows and read on every bind:
 * when set, the content shifts right to make room for a visible check view. Rows are recycled, so
 * bindView sets both sides of each toggle it handles, and a reused row drops what its last item
 * showed.
 */
package com.selmetix.midavex.live.cache.list

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.CursorAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.blankj.utilcode.util.SizeUtils
import com.selmetix.midavex.live.cache.LiveMedia

import app.live.nav.R
import j.k.h.e.cacheplay.LiveMediaRepository

import app.media.MediaHelper

/**
 * Starts with no cursor, so the list has no rows until a cursor is handed to the adapter.
 */
class LiveMediaCacheListAdapter(
    private val context: Context
) : CursorAdapter(context, null) {

    /**
     * Looks up each row's child views once, at inflation, so that binding does not repeat
     * findViewById calls.
     */
    private inner class ViewHolder(val root: View) {
        val liveIcon: ImageView = root.findViewById(R.id.live_icon)
        val liveTitle: TextView = root.findViewById(R.id.live_title)

        val anchorIcon: ImageView = root.findViewById(R.id.live_anchor_icon)
        val anchorName: TextView = root.findViewById(R.id.live_anchor_name)

        val downloadProgress: ProgressBar = root.findViewById(R.id.live_download_progress)
        val downloadState: TextView = root.findViewById(R.id.live_download_state)

        val downloadStateIcon: ImageView = root.findViewById(R.id.live_download_state_icon)
        /**
         * A ConstraintLayout Group applies its visibility to every view it references, so hiding
         * it hides the state icon area as one unit.
         */
        val stateIconArea: Group = root.findViewById(R.id.live_state_icon_area)

        val content: View = root.findViewById(R.id.content)
        val itemCheck: View = root.findViewById(R.id.item_check)
    }

    private val inflater by lazy { LayoutInflater.from(context) }
    /**
     * 28dp converted to pixels on first use; at a density of 3 that is 84px. It becomes the
     * content's left margin in edit mode.
     */
    private val checkMargin by lazy { SizeUtils.dp2px(28f) }

    /**
     * Runs for each visible row, after newView or on a recycled view. A null cursor, or a view
     * whose tag is not a ViewHolder, leaves the row untouched.
     */
    override fun bindView(view: View?, context: Context?, cursor: Cursor?) {
        if (null == cursor) {
            return
        }
        (view?.tag as? ViewHolder)?.apply {
            // Reads from the cursor's current position, which the adapter has already moved to
            // this row.
            val media = LiveMedia.read(cursor)

            // Edit mode and normal mode each set both the margin and the check visibility, because
            // a recycled row may still carry the other mode's values. Rows already on screen only
            // switch when they are bound again.
            if (editMode) {
                (content.layoutParams as? MarginLayoutParams)?.also {
                    it.leftMargin = checkMargin
                    // Assigning the params back makes the view request a new layout; changing the
                    // margin in place alone would not.
                    content.layoutParams = it
                }
                itemCheck.isVisible = true
            } else {
                (content.layoutParams as? MarginLayoutParams)?.also {
                    it.leftMargin = 0
                    content.layoutParams = it
                }
                itemCheck.isGone = true
            }

            MediaHelper.loadCornerImage(
                liveIcon,
                media.livePoster,
                2f,
                R.drawable.live_bg_default_h,
                R.drawable.live_bg_default_h
            )

            liveTitle.text = media.liveTitle
            liveTitle.setTextColor(ContextCompat.getColor(this@LiveMediaCacheListAdapter.context, R.color.color_33))

            MediaHelper.loadCornerImage(
                anchorIcon,
                media.liveAnchorIcon,
                2f,
                R.drawable.default_member_b,
                R.drawable.default_member_b
            )

            anchorName.text = media.liveAnchorName

            // Each handled status, -1 through 4, sets all three state widgets. Any other value
            // matches no branch, so the row keeps whatever state widgets the recycled view last
            // showed.
            when(media.downloadStatus) {
                -1,
                0 -> {
                    downloadProgress.isVisible = true
                    downloadProgress.progress = media.progress
                    downloadProgress.setProgressDrawable(
                        ContextCompat.getDrawable(
                            this@LiveMediaCacheListAdapter.context,
                            R.drawable.lib_live_layer_list_download_progress_big_enable)
                    )

                    downloadState.isVisible = true
                    downloadState.setText(R.string.lib_live_media_download_state_schedule)
                    downloadState.setTextColor(ContextCompat.getColor(this@LiveMediaCacheListAdapter.context, R.color.color_c5))

                    stateIconArea.isVisible = true
                    downloadStateIcon.setImageResource(R.drawable.lib_live_ic_cache_list_state_delete)
                }
                1 -> {
                    downloadProgress.isVisible = true
                    downloadProgress.progress = media.progress
                    downloadProgress.setProgressDrawable(
                        ContextCompat.getDrawable(
                            this@LiveMediaCacheListAdapter.context,
                            R.drawable.lib_live_layer_list_download_progress_big_enable)
                    )

                    downloadState.isVisible = true
                    // Shows downloadedSize as formatted by LiveMediaRepository.formatSizeMb, then
                    // a slash, then liveFileSize exactly as stored.
                    downloadState.text = "${
                        LiveMediaRepository.formatSizeMb(media.downloadedSize)
                    }/${
                        media.liveFileSize
                    }"
                    downloadState.setTextColor(ContextCompat.getColor(this@LiveMediaCacheListAdapter.context, R.color.color_c5))

                    stateIconArea.isVisible = true
                    downloadStateIcon.setImageResource(R.drawable.lib_live_ic_cache_list_state_downloading)
                }
                // Uses the error progress drawable, as status 4 does, but with the stop text in
                // the normal title color and a pause icon.
                2 -> {
                    downloadProgress.isVisible = true
                    downloadProgress.progress = media.progress
                    downloadProgress.setProgressDrawable(
                        ContextCompat.getDrawable(
                            this@LiveMediaCacheListAdapter.context,
                            R.drawable.lib_live_layer_list_download_progress_big_error)
                    )

                    downloadState.isVisible = true
                    downloadState.setText(R.string.lib_live_media_download_stop)
                    downloadState.setTextColor(ContextCompat.getColor(this@LiveMediaCacheListAdapter.context, R.color.color_33))

                    stateIconArea.isVisible = true
                    downloadStateIcon.setImageResource(R.drawable.lib_live_ic_cache_list_state_pause)
                }
                // Red error text and an error icon over the error progress drawable.
                4 -> {
                    downloadProgress.isVisible = true
                    downloadProgress.progress = media.progress
                    downloadProgress.setProgressDrawable(
                        ContextCompat.getDrawable(
                            this@LiveMediaCacheListAdapter.context,
                            R.drawable.lib_live_layer_list_download_progress_big_error)
                    )

                    downloadState.isVisible = true
                    downloadState.setText(R.string.lib_live_media_download_error)
                    downloadState.setTextColor(ContextCompat.getColor(this@LiveMediaCacheListAdapter.context, R.color.w3c_red))

                    stateIconArea.isVisible = true
                    downloadStateIcon.setImageResource(R.drawable.lib_live_ic_cache_list_state_error)
                }
                // Progress and text become INVISIBLE, so they keep their space in the layout,
                // while the icon group is GONE and frees its space.
                3 -> {
                    downloadProgress.isInvisible = true

                    downloadState.isInvisible = true

                    stateIconArea.isGone = true
                }
            }
        }
    }

    /**
     * Inflates without attaching to the parent, because the list adds the row itself; the parent
     * still supplies the layout params. The ViewHolder goes in the tag for bindView to find.
     */
    override fun newView(context: Context?, cursor: Cursor?, parent: ViewGroup?): View {
        return inflater.inflate(
            R.layout.lib_live_item_list_cache_live,
            parent,
            false,
        ).also {
            it.tag = ViewHolder(it)
        }
    }

    @JvmField
    var editMode = false
}
