/*
 * Styles a login action button from the theme and adds a countdown that disables it, and the
 * optional extra button, for at most 60 seconds. startCountdown stores a CountdownTag on the
 * button under Id.login_action and posts countdownTask. Each run reads that tag, decrements it and
 * reposts itself one second later. At zero it restores the original text and re-enables both
 * buttons. The tag on the view is the only countdown state.
 */
package app.login.ui

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.selmetix.login.constant.model.ThemeConfig
import login.res.Color2
import login.res.Id

open class CountdownButton(
    val actionButton: TextView,
    val extraButton: TextView?,
    buttonTxt: String,
    onClickListener: View.OnClickListener,
) {
    /**
     * Holds a format with one integer placeholder and the seconds currently shown.
     */
    class CountdownTag(val format: String, val remainingSeconds: Int)

    init {
        actionButton.setOnClickListener(DebouncedClickListener(onClickListener))
        actionButton.setBackgroundResource(ThemeConfig.theme.loginBtnBgDrawableResId)
        actionButton.setTextColor(
            ThemeConfig.getResColor(
                ThemeConfig.theme.loginTxtColorResId,
                Color2.login_white,
            ),
        )
        actionButton.textSize = 16f
        if (buttonTxt.isNotEmpty()) {
            actionButton.text = buttonTxt
        }
    }

    val countdownTask = object : Runnable {
        override fun run() {
            // Without a tag there is no countdown in progress, so the task ends without reposting.
            val tag: CountdownTag = actionButton.getTag(Id.login_action) as CountdownTag? ?: return
            val nextSecond = tag.remainingSeconds - 1
            if (nextSecond <= 0) {
                actionButton.isEnabled = true
                actionButton.text = buttonTxt
                extraButton?.isEnabled = true
                extraButton?.setTextColor(ColorUtils.getColor(Color2.login_color_00aec7))
            } else {
                actionButton.text = String.format(tag.format, nextSecond)
                actionButton.setTag(Id.login_action, CountdownTag(tag.format, nextSecond))
                actionButton.postDelayed(this, 1000L)
            }
        }
    }

    fun startCountdown(freezeFormat: String, l: Long) {
        val seconds = l / 1000
        // Integer division truncates and the result is capped at 60; for example, l = 45500 gives
        // 45 seconds and l = 90000 gives 60.
        val totalSeconds: Int =
            if (seconds > 60L) 60 else seconds.toInt()
        actionButton.isEnabled = false
        actionButton.text = String.format(freezeFormat, totalSeconds)
        actionButton.setTag(Id.login_action, CountdownTag(freezeFormat, totalSeconds))
        // Removing pending runs before posting keeps a restart from leaving two chains that would
        // both decrement.
        actionButton.removeCallbacks(countdownTask)
        actionButton.postDelayed(countdownTask, 1000L)
        extraButton?.isEnabled = false
        extraButton?.setTextColor(ColorUtils.getColor(Color2.login_color_c6c6c6))
    }
}
