/*
 * Shows a one-time image guide for the home pages, but only when the app language is Chinese. Each
 * page key maps to an array of drawable ids. The first call for a key records a flag in
 * EncryptedPrefs and adds a GuideFragment to the caller's container. Any later call with the same
 * key returns early.
 */
package app.guide

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.calendar.EncryptedPrefs
import app.log.LogFacade
import app.res.common.DrawableIds
import com.blankj.utilcode.util.LanguageUtils
import com.selmetix.lib.active.guide.GuideFragment

object GuideController {

    val recommendImages = intArrayOf(DrawableIds.lib_active_guide_recommend_1, DrawableIds.lib_active_guide_recommend_2)
    val followImages = intArrayOf(DrawableIds.lib_active_guide_follow_1, DrawableIds.lib_active_guide_follow_2)
    val hotImages = intArrayOf(DrawableIds.lib_active_guide_hot_1, DrawableIds.lib_active_guide_hot_2, DrawableIds.lib_active_guide_hot_3)

    val recommendImagesWft = intArrayOf(DrawableIds.lib_active_guide_recommend_1_wft, DrawableIds.lib_active_guide_recommend_2_wft)
    val followImagesWft = intArrayOf(DrawableIds.lib_active_guide_follow_1_wft, DrawableIds.lib_active_guide_follow_2_wft)
    val hotImagesWft = intArrayOf(DrawableIds.lib_active_guide_hot_1_wft, DrawableIds.lib_active_guide_hot_2_wft, DrawableIds.lib_active_guide_hot_3_wft)

    /**
     * Only this map is read by showGuide. A key that is not in it yields no guide.
     */
    val guideImagesByPage = mapOf(
        "home_recommend" to recommendImages,
        "home_follow" to followImages,
        "home_hot" to hotImages
    )

    val guideImagesByPageWft = mapOf(
        "home_recommend" to recommendImagesWft,
        "home_follow" to followImagesWft,
        "home_hot" to hotImagesWft
    )

    /**
     * 显示引导（中文环境）
     */
    fun showGuide(key: String, fm: FragmentManager, containerId: Int) {
        // Compares only the language code, so any Chinese region variant passes and every other
        // language returns here.
        if (LanguageUtils.getAppContextLanguage().language != "zh") {
            return
        }

        val prefs = EncryptedPrefs.InstanceHolder.instance
        // The flag is stored under the encrypted form of the key, so the same encrypt call must be
        // used to read it and to write it.
        if (prefs.prefs.getBoolean(prefs.encrypt(key), false)) {
            return
        }
        LogFacade.debugWithTag("GuideController", "showGuide: $key")
        GuideState.instance.onGuideShow()

        // GuideState has already been notified when this check runs, so an unknown key returns
        // without setting the flag or showing anything.
        val imageRes = guideImagesByPage[key] ?: return

        // 标记已显示
        prefs.editor.putBoolean(prefs.encrypt(key), true)
        // The flag is committed before the fragment is added, so the guide will not show again
        // even if the transaction is lost.
        prefs.editor.commit()

        // 创建并显示 Fragment
        val fragment: Fragment = GuideFragment()
        val args = Bundle()
        // The fragment reads its images from the "guide_images" argument. For "home_hot" that is
        // three ids.
        args.putIntArray("guide_images", imageRes)
        fragment.arguments = args

        // commitAllowingStateLoss lets this run after the host has saved its state, at the cost of
        // possibly losing the added fragment on restore.
        fm.beginTransaction()
            .add(containerId, fragment)
            .commitAllowingStateLoss()
    }
}
