package com.selmetix.midavex.live.detail

import com.selmetix.lib.active.weldatec.data.LinkData
import rtc.api.netservice.ResponseBody
import app.base.thread.ErrorSubscriber
import rtc.meeting.Callback2

class LinkBindSubscriber(
    private val callback: Callback2<LinkData>?,
    private val data: LinkData,
    private val handle: CommonLiveHandle
) : ErrorSubscriber<Any?>() {
    /**
     * The cast only checks the type. A non-ResponseBody value throws, so neither the callback nor
     * the view model is notified.
     */
    override fun onNext(t: Any) {
        t as ResponseBody<*>
        // The caller's callback is notified before the room view model drops the deleted link.
        callback?.onSuccess(data)
        handle.roomViewModel.removeLink(data.linkId)
    }
}
