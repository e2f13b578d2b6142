/*
 * Returns the presenter of the holder's activity when that activity implements
 * LiveContentProvider, and null for a null or any other activity.
 */
package com.selmetix.midavex.live.detail.hd

import live.detail.layout.HostActivityHolder
import app.live.footer.LiveContentProvider
import j.k.h.e.o0.liveroom.LiveRoomView

class LeftSheetRoomLookup(private val holder: HostActivityHolder) : Function0<LiveRoomView?> {

    override fun invoke(): LiveRoomView? {
        return (holder.activity as? LiveContentProvider)?.getPresenter()
    }
}
