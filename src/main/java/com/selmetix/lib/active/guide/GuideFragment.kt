/*
 * Fragment that shows guide images passed in as drawable ids, and removes itself when there are
 * none. onViewCreated gives the content image and the skip label their next and close listeners,
 * each built with this fragment, and then shows the first image. currentIndex is the public
 * position field. dismiss removes the fragment through its parent manager.
 */
package com.selmetix.lib.active.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.res.common.LayoutIds
import app.res.common.ViewIds
import app.guide.GuideCloseClickListener
import app.guide.GuideNextClickListener

/**
 * @Description: 引导图容器
 * 第一页，初始化引导图片
 * 关闭点击事件
 * 跳转点击事件
 */

class GuideFragment : Fragment() {

    /**
     * Exposed as a plain public field for non-Kotlin callers, and reset to 0 each time the view is
     * created.
     */
    @JvmField
    var currentIndex = INITIAL_INDEX

    val guides by lazy {
        // A missing bundle or key gives an empty array, which makes onViewCreated dismiss at once.
        val action = arguments?.getIntArray("guide_images") ?: intArrayOf()
        action
    }

    fun dismiss() {
        // Allows state loss, so removal still goes through if it is called after the host has
        // saved its state.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(LayoutIds.lib_active_fragment_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(ViewIds.content)?.setOnClickListener(GuideNextClickListener(this))
        view.findViewById<TextView>(ViewIds.skip)?.setOnClickListener(GuideCloseClickListener(this))

        if (guides.isEmpty()) {
            dismiss()
        } else {
            currentIndex = INITIAL_INDEX
            view.findViewById<ImageView>(ViewIds.content)?.setImageResource(guides[currentIndex])
            // Skip is made visible only with two or more images; with one, it keeps the layout's
            // own visibility.
            if (guides.size > 1) {
                view.findViewById<TextView>(ViewIds.skip)?.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
