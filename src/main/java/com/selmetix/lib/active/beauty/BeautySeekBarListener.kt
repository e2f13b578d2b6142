/*
 * Reacts to the custom-beauty slider. On each progress change it reports an action picked by the
 * selected option and moves the percentage label over the thumb. It then writes the level into the
 * matching field of the view model's custom Beauty, mirrors it into the active beauty value, and
 * saves it as JSON in encrypted preferences. The selected option comes from the custom_options
 * tag, which the activity keeps up to date.
 */
package com.selmetix.lib.active.beauty

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import app.res.common.ViewIds
import app.calendar.EncryptedPrefs
import app.log.LogFacade
import app.cache.ActionReporter

class BeautySeekBarListener(private val activity: BeautySettingActivity): SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // 0：美颜，1：美白，2：红润
        val option = activity.findViewById<LinearLayout>(ViewIds.custom_options).tag as? Int ?: 0
        when (option) {
            0 -> ActionReporter.saveAction(
                "922603190497",
                mapOf("Page" to "美颜")
            )
            1 -> ActionReporter.saveAction(
                "922603190498",
                mapOf("Page" to "美颜")
            )
            2 -> ActionReporter.saveAction(
                "922603190499",
                mapOf("Page" to "美颜")
            )
        }
        seekBar?.let {
            val totalWidth = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(48f)
            // Left margin is the track width times the percent plus 4dp, multiplying before the
            // integer division. For example, at density 3 on a 1080px screen the track is 936px,
            // and 50% gives 468 + 12 = 480px.
            val progressWidth = totalWidth * it.progress / 100 + SizeUtils.dp2px(4f)
            activity.findViewById<TextView?>(ViewIds.beauty_seek_indicator)?.let { textView ->
                textView.text = "${it.progress}%"
                val layoutParams = (textView.layoutParams as? ViewGroup.MarginLayoutParams)
                layoutParams?.leftMargin = progressWidth
                textView.requestLayout()
            }
        }
        val viewModel = activity.getBeautyViewModel()
        // With no stored custom value, edits start from Beauty.DEFAULT.copy().
        val customBeauty: Beauty? = viewModel.customBeauty.value ?: Beauty.DEFAULT.copy()
        when (option) {
            0 -> {
                // An unchanged level returns here. This comes after the action report and label
                // move but before any model write or save, so repeated values cost no persistence.
                if (customBeauty?.beautyLevel == progress) return
                customBeauty?.beautyLevel = progress
            }
            1 -> {
                if (customBeauty?.whitenessLevel == progress) return
                customBeauty?.whitenessLevel = progress
            }
            2 -> {
                if (customBeauty?.ruddyLevel == progress) return
                customBeauty?.ruddyLevel = progress
            }
        }
        // Setting beauty as well notifies the activity's BeautyChangeObserver, which reacts to the
        // new level.
        viewModel.customBeauty.value = customBeauty
        viewModel.beauty.value = customBeauty
        // The stored string under beauty_custom_cache is the whole custom Beauty, not just the
        // changed field.
        viewModel.customBeauty.value?.let { cache ->
            val beautyCustomCache = JSON.toJSONString(cache)
            LogFacade.d("BeautyHelper", "beauty_custom_cache: $beautyCustomCache")
            EncryptedPrefs.InstanceHolder.instance.putString("beauty_custom_cache", beautyCustomCache)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
