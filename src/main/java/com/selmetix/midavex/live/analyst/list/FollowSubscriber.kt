/*
 * Handles the reply to one speaker's follow or unfollow request: on success it sets the speaker's
 * flag, redraws that row's follow button and passes the change to CommonUtils.
 */
package com.selmetix.midavex.live.analyst.list

import app.common.CommonUtils
import com.selmetix.midavex.live.analyst.api.data.Speaker
import app.base.thread.ErrorSubscriber
import rtc.api.netservice.ResponseBody

class FollowSubscriber(private val speaker: Speaker, private val subscribeAction: Boolean, private val view: SpeakerListItemView) : ErrorSubscriber<ResponseBody<*>>() {

    override fun onNext(body: ResponseBody<*>) {
        // A nonzero code changes nothing, so the speaker keeps its old flag and the button keeps
        // its old look.
        if (body.code == 0) {
            speaker.isSubscribe = subscribeAction
            SpeakerListItemView.applyFollowStatus(view, speaker)
            CommonUtils.notifySpeakerSubscribed(
                speaker.speakerId,
                subscribeAction
            )
        }
    }
}
