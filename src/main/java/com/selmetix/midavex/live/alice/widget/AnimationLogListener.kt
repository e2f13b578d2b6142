/*
 * Logs every start, end, cancel and repeat callback of the progress view's animator under the same
 * tag the view uses, so the animator's lifecycle appears alongside the view's own visibility logs.
 */
package com.selmetix.midavex.live.alice.widget

import android.animation.Animator
import app.log.LogFacade

private const val TAG = "AliceChatQueryProcessView"

internal class AnimationLogListener : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        LogFacade.warnWithTag(TAG, "onAnimationStart")
    }

    override fun onAnimationEnd(animation: Animator) {
        LogFacade.warnWithTag(TAG, "onAnimationEnd")
    }

    override fun onAnimationCancel(animation: Animator) {
        LogFacade.warnWithTag(TAG, "onAnimationCancel")
    }

    override fun onAnimationRepeat(animation: Animator) {
        LogFacade.warnWithTag(TAG, "onAnimationRepeat")
    }
}
