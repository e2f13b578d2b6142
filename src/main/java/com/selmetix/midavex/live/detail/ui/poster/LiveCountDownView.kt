/*
 * Draws a live-stream countdown as pairs of a two-digit number and a unit label, centered in the
 * view, up to a target moment given in epoch seconds. setRemainTime stores that target and starts
 * a chain of main-looper messages with code 1000. Each message redraws the view and schedules the
 * next one a second later, until the target has passed. onDraw recomputes the days, hours, minutes
 * and seconds from the clock on every draw, so the shown value never depends on how many ticks
 * have run. The public countDownHandler lets a hosting fragment cancel the chain by removing
 * message 1000.
 */
package com.selmetix.midavex.live.detail.ui.poster

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.core.common.service.api.ArkApiRegistry
import app.log.LogFacade
import app.live.nav.StringResources
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SizeUtils

internal class LiveCountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), Handler.Callback {

    companion object {
        /**
         * The order must stay day, hour, minute, second, because onDraw reads unitsText by index 0
         * to 3.
         */
        val UNIT_IDS = intArrayOf(
            StringResources.rtc_day,
            StringResources.rtc_hour,
            StringResources.rtc_min,
            StringResources.rtc_s
        )
    }

    /**
     * Each number is centered in an itemWidth slot, and its unit label is centered in the itemGap
     * slot that follows it.
     */
    private val itemWidth = SizeUtils.dp2px(40f)
    private val itemGap = SizeUtils.dp2px(30f)

    /**
     * The view itself is the callback, so the ticks arrive in handleMessage on the main thread.
     */
    val countDownHandler = Handler(Looper.getMainLooper(), this)

    private val unitsText by lazy {
        UNIT_IDS.map { context.getString(it) }
    }

    private val timePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = SizeUtils.dp2px(32f).toFloat()
            try {
                // The font resource id is looked up by name and returned as a string
                val api = ArkApiRegistry.DefArkApi.agent.api()
                val params = JSONObject()
                params.put("name", "harmony_medium")
                val font = api.call("resource", params.toJSONString())
                // Only an all-digit reply is parsed as a resource id; anything else, or an
                // exception, leaves the default typeface.
                if (!font.isNullOrEmpty() && TextUtils.isDigitsOnly(font)) {
                    typeface = ResourcesCompat.getFont(context, font.toInt())
                }
            } catch (e: Exception) {
                LogFacade.d("LiveCountDownView", e.message)
            }
            textAlign = Paint.Align.CENTER
        }
    }

    private val unitPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = SizeUtils.dp2px(13f).toFloat()
            try {
                // The font resource id is looked up by name and returned as a string
                val api = ArkApiRegistry.DefArkApi.agent.api()
                val params = JSONObject()
                params.put("name", "harmony_regular")
                val font = api.call("resource", params.toJSONString())
                if (!font.isNullOrEmpty() && TextUtils.isDigitsOnly(font)) {
                    typeface = ResourcesCompat.getFont(context, font.toInt())
                }
            } catch (e: Exception) {
                LogFacade.d("LiveCountDownView", e.message)
            }
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Pads only single digits: 5 gives "05", while 123 stays "123".
     */
    fun formatTwoDigits(value: Int) = if (value < 10) "0${value}" else value.toString()

    /**
     * Holds the target time in epoch seconds, not a duration. With -1 nothing is drawn, because
     * the current time is never below it.
     */
    private var remainTime: Int = -1

    @Suppress("MagicNumber")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val timeList = mutableListOf<Pair<String, String>>()
        val time = (System.currentTimeMillis() / 1000).toInt()
        if (time < remainTime) {
            var value = remainTime - time
            // Example: 90061 seconds left gives 1 day, leaving 3661; then 1 hour, leaving 61; then
            // 1 minute and 1 second: "01 01 01 01".
            if (value >= 60 * 60 * 24) {
                timeList.add(formatTwoDigits(value / (60 * 60 * 24)) to unitsText[0])
                value %= 60 * 60 * 24
            }
            if (value >= 60 * 60) {
                timeList.add(formatTwoDigits(value / (60 * 60)) to unitsText[1])
                value %= 60 * 60
            } else if (timeList.size > 0) {
                timeList.add("00" to unitsText[1])
            }
            if (value >= 60) {
                timeList.add(formatTwoDigits(value / 60) to unitsText[2])
                value %= 60
            } else if (timeList.size > 0) {
                timeList.add("00" to unitsText[2])
            }
            timeList.add(formatTwoDigits(value) to unitsText[3])
        }
        // After the target, the list is empty and the view draws nothing.
        if (timeList.isEmpty()) return
        val centerX = (width / 2)
        val centerY = (height / 2)
        val gap = itemWidth + itemGap
        // Integer math centers the whole row. With four items, the row starts two slot pairs (2 ×
        // 70 dp) left of center.
        var itemLeft = centerX - timeList.size * gap / 2
        val metrics = timePaint.fontMetricsInt
        // The baseline comes from the number font's metrics, so the numbers are vertically
        // centered. The smaller unit labels share the same baseline.
        val baseline = centerY + (metrics.bottom - metrics.top) / 2 - metrics.bottom
        for (item in timeList) {
            canvas.drawText(item.first, (itemLeft + itemWidth / 2).toFloat(), baseline.toFloat(), timePaint)
            canvas.drawText(item.second, (itemLeft + itemWidth + itemGap / 2).toFloat(), baseline.toFloat(), unitPaint)
            itemLeft += gap
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Every message returns true as handled, but only code 1000 triggers a redraw.
        if (msg.what != 1000) return true
        postInvalidate()
        // Uses >=, so one more tick runs at the target second. That final redraw then finds
        // nothing left to show.
        if (remainTime >= System.currentTimeMillis() / 1000) {
            countDownHandler.sendMessageDelayed(countDownHandler.obtainMessage(1000), 1000)
        }
        return true
    }

    fun setRemainTime(time: Int) {
        // Repeating the same target does not restart the timer.
        if (time == remainTime) return
        remainTime = time
        // Dropping pending ticks keeps a single chain running. Without this, each call would add
        // another message per second.
        countDownHandler.removeMessages(1000)
        invalidate()
        countDownHandler.sendMessageDelayed(countDownHandler.obtainMessage(1000), 1000)
    }

}
