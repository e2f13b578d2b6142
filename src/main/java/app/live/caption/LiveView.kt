/*
 * Adds UI calls to LivePresenter: toasts, LiveRoomView dialogs with a fragment tag and arguments,
 * a loading indicator, full screen, activity attachment and an isActive query.
 */
package app.live.caption

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import j.k.h.e.o0.liveroom.LiveRoomView

interface LiveView : LivePresenter {

    fun showToast(message: String, show: Boolean, delay: Int)

    fun showDialog(dialog: LiveRoomView, fragmentTag: String, args: Bundle)

    fun showLoading()

    fun hideLoading()

    fun attachActivity(activity: AppCompatActivity)

    fun isActive(): Boolean

    fun setFullScreen(full: Boolean)
}
