/*
 * A FrameLayout that inflates the contact-request layout and attaches its agree and disagree
 * buttons to two listener objects, each built with this view. roomInfo starts as null and is only
 * stored here; the listeners receive this view, so they can reach it.
 */
package com.selmetix.midavex.live.room.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import app.shared.module.live.R
import live.more.sheet.RequestViewAuthorizeClickListener
import live.more.sheet.RequestViewRejectClickListener

import rtc.api.data.RoomInfo

class ContactRequestView(ctx: Context, set: AttributeSet?) : FrameLayout(ctx, set) {

    companion object {
        const val defaultStatus = 0
    }

    var roomInfo: RoomInfo? = null

    init {
        View.inflate(context, R.layout.view_contact_request, this)
        // Both button ids must exist in the inflated layout, because these lookups are not
        // null-checked.
        findViewById<TextView>(R.id.tv_agree).setOnClickListener(RequestViewAuthorizeClickListener(this))
        findViewById<TextView>(R.id.tv_disagree).setOnClickListener(RequestViewRejectClickListener(this))
    }
}
