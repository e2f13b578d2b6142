/*
 * Supplies the welcome images to the pager, with one ImageView page for each resource id. It picks
 * one of four four-image sets, once and lazily: English or Chinese by the app language, then
 * full-screen or white by which reference ratio the screen's height-to-width ratio is closer to,
 * 2.2 or 1.78. Holders inflate lib_w3c_item_welcome, and binding sets the image for that position.
 */
package com.selmetix.android.rtc.welcome

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LanguageUtils
import com.selmetix.android.rtc.R
import com.selmetix.lib.pui.utils.UITools

import java.util.Locale
import kotlin.math.abs

class WelcomeAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        val chineseImageIds = intArrayOf(
            R.mipmap.ic_weclome_1,
            R.mipmap.ic_weclome_2,
            R.mipmap.ic_weclome_3,
            R.mipmap.ic_weclome_4
        )
        val chineseWhiteImageIds = intArrayOf(
            R.mipmap.ic_weclome_1_w,
            R.mipmap.ic_weclome_2_w,
            R.mipmap.ic_weclome_3_w,
            R.mipmap.ic_weclome_4_w
        )
        val englishImageIds = intArrayOf(
            R.mipmap.ic_weclome_1_en,
            R.mipmap.ic_weclome_2_en,
            R.mipmap.ic_weclome_3_en,
            R.mipmap.ic_weclome_4_en
        )
        val englishWhiteImageIds = intArrayOf(
            R.mipmap.ic_weclome_1_w_en,
            R.mipmap.ic_weclome_2_w_en,
            R.mipmap.ic_weclome_3_w_en,
            R.mipmap.ic_weclome_4_w_en
        )
    }

    /**
     * For example, 1080x2340 gives a ratio of 2.167, which is 0.033 from 2.2 and 0.387 from 1.78,
     * so the plain set is used. 1080x1920 gives 1.778, which is nearer 1.78, so the white set is
     * used. Because the comparison is strict, a tie at 1.99 falls to the white set.
     */
    private val imageResIds by lazy<IntArray> {
        val screenSize = UITools.getScreenSize(context)
        val ratio = ((screenSize.height / screenSize.width.toFloat()))
        val fullScreenDiff = abs(2.2f - ratio)//全面屏
        val classicScreenDiff = abs(1.78f - ratio)//传统手机
        // Only an app language of English selects the English sets, and every other language uses
        // the Chinese ones.
        if (Locale.ENGLISH.language == LanguageUtils.getAppContextLanguage().language) {
            if (fullScreenDiff < classicScreenDiff) englishImageIds else englishWhiteImageIds
        } else {
            if (fullScreenDiff < classicScreenDiff) chineseImageIds else chineseWhiteImageIds
        }
    }

    private val inflater by lazy { LayoutInflater.from(context) }
    override fun getItemCount(): Int {
        // The first call here triggers the lazy selection, which is when the screen size and
        // language are read.
        return imageResIds.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ContentViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContentViewHolder).content.setImageResource(imageResIds[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.lib_w3c_item_welcome, parent, false)
        return ContentViewHolder(view)
    }

    inner class ContentViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The !! throws at inflation if the item layout lacks a content view.
         */
        val content: ImageView = v.findViewById(R.id.content)!!
    }
}
