/*
 * RecyclerView adapter for the live audit list, built on CleverHeaderAdapter. Each row is an
 * AuditItemHolder that shows the cover, title, start time, an unread dot and a status badge. The
 * holder stores its bound item in itemView.tag, and an AuditItemClick created with this adapter is
 * attached to each row holder.
 */
package com.selmetix.midavex.live.audit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.calendar.DateUtils
import com.app.module.live.R
import app.live.audit.AuditItemClick
import com.selmetix.lib.pui.clever.BaseCleverHolder
import com.selmetix.lib.pui.clever.CleverHeaderAdapter
import com.selmetix.midavex.live.audit.api.LiveAuditItem
import app.media.MediaHelper

/**
 * <pre>
 *  desc: 直播审核列表
 * </pre>
 */
internal class AuditListAdapter(
    ctx: Context
) : CleverHeaderAdapter<LiveAuditItem>(ctx) {

    /**
     * Kept so the inner holder can resolve colours through the outer adapter.
     */
    private val context = ctx
    private val inflater = LayoutInflater.from(ctx)

    /**
     * The safe cast ignores holders of any other type.
     */
    override fun onBindDataHolder(holder: BaseCleverHolder<*>?, position: Int) {
        (holder as? AuditItemHolder)?.setData(getItem(position))
    }

    override fun onCreateDataHolder(parent: ViewGroup?, viewType: Int): BaseCleverHolder<*> {
        return AuditItemHolder(
            inflater.inflate(R.layout.lib_live_item_audit_item, parent, false)
        )
    }

    internal inner class AuditItemHolder(
        itemView: View // rootView
    ) : BaseCleverHolder<LiveAuditItem>(itemView) {

        val logoView: ImageView = itemView.findViewById(R.id.logo)
        val nameView: TextView = itemView.findViewById(R.id.name)
        val timeView: TextView = itemView.findViewById(R.id.time)
        val statusView: TextView = itemView.findViewById(R.id.status)
        val dotView: View = itemView.findViewById(R.id.dot)

        init {
            // Attached once when the holder is created, not on each bind. The item bound later is
            // reachable from the row through itemView.tag.
            itemView.setOnClickListener(AuditItemClick(this@AuditListAdapter))
        }

        override fun setData(item: LiveAuditItem?) {
            // The tag is written even for a null item, but in that case no view is rebound.
            itemView.tag = item
            item?.let {

                val cur = this@AuditListAdapter
                // Prefers the small icon, falling back to iconId when smallIconId is null or
                // empty.
                val vid = if (!it.smallIconId.isNullOrEmpty())
                    it.smallIconId else it.iconId

                MediaHelper.loadCornerImage(
                    logoView, vid, 2F, R.drawable.live_bg_default_h, R.drawable.live_bg_default_h
                )
                nameView.text = it.title

                // The UTC start time is passed to formatUtcTimeToday with a full date-and-time
                // pattern.
                timeView.text = DateUtils.formatUtcTimeToday(
                    it.startTime,
                    "yyyy-MM-dd HH:mm"
                )

                // The dot is visible only for items whose isView is false.
                dotView.visibility = if (it.isView) View.GONE else View.VISIBLE

                // Statuses 10, 20 and 30 map to the pending, passed and rejected badges, and each
                // case sets text, background, colour and visibility together. Any other status
                // hides the badge. Because holders are reused, every branch sets visibility
                // explicitly.
                when(it.auditStatus) {

                    10 -> {
                        statusView.setText(R.string.lib_live_audit_status_todo)
                        statusView.setBackgroundResource(R.drawable.lib_live_shape_audit_status_todo)
                        statusView.setTextColor(ContextCompat.getColor(cur.context, R.color.lib_live_audit_status_todo))
                        statusView.visibility = View.VISIBLE
                    }

                    20 -> {
                        statusView.setText(R.string.lib_live_audit_status_pass)
                        statusView.setBackgroundResource(R.drawable.lib_live_shape_audit_status_pass)
                        statusView.setTextColor(ContextCompat.getColor(cur.context, R.color.lib_live_audit_status_pass))
                        statusView.visibility = View.VISIBLE
                    }

                    30 -> {
                        statusView.setText(R.string.lib_live_audit_status_reject)
                        statusView.setBackgroundResource(R.drawable.lib_live_shape_audit_status_reject)
                        statusView.setTextColor(ContextCompat.getColor(cur.context, R.color.lib_live_audit_status_reject))
                        statusView.visibility = View.VISIBLE
                    }

                    else -> {
                        statusView.visibility = View.GONE
                    }
                }
            }
        }

    }

}
