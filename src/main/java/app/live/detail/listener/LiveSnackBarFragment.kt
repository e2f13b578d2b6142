/*
 * Shows a short-lived message bar in a fragment container. show adds this fragment under a fixed
 * tag. If a bar with that tag is already added, show copies the new text and button settings into
 * it and restarts its 3-second dismissRunnable instead. The panel slides up on its first onResume.
 * hide slides it down and removes the fragment. dismissImmediately, and a switch to landscape,
 * remove it without animation. bindContent reads the argument bundle and switches between a plain
 * tip layout and a button layout.
 */
package app.live.detail.listener

import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.live.nav.ColorRes2
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.nav.StringResources
import com.blankj.utilcode.util.SizeUtils

/**
 * Live 页面消息弹窗
 */
class LiveSnackBarFragment : Fragment() {

    // 用于延时关闭弹窗
    val handler = Handler(Looper.getMainLooper())
    /**
     * A single instance is kept so that removeCallbacks cancels exactly the runnable that
     * postDelayed queued.
     */
    val dismissRunnable : Runnable = SnackBarHideTask(this)
    /**
     * Makes the slide-in play only on the first onResume, not each time the fragment resumes.
     */
    var hasAnimatedIn = false
    fun dismissImmediately() {
        // Cancels any pending timed dismissal so it cannot fire after removal.
        handler.removeCallbacks(dismissRunnable)
        // parentFragmentManager throws once the fragment is detached. Any exception from the
        // removal is swallowed, and commitAllowingStateLoss lets removal happen after state is
        // saved.
        try {
            parentFragmentManager
                .beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }
    fun bindContent() {
        // Missing arguments fall back to empty text, no button and type 0, which gives the plain
        // tip layout.
        val content = arguments?.getString("show_content") ?: ""
        val withButton = arguments?.getBoolean("with_button") ?: false
        val buttonType = arguments?.getInt("button_type") ?: 0
        // The text goes to both labels so either layout shows it. Missing views, or a null root
        // view, are skipped.
        view?.findViewById<TextView?>(IdRes2.tip_content)?.text = content
        view?.findViewById<TextView?>(IdRes2.button_style_content)?.text = content

        if (withButton) {
            // Types 1 and 2 switch to the button layout and differ only in button label and click
            // listener. Any other type keeps the plain tip layout, the same as withButton false.
            when (buttonType) {
                in 1..2 -> {
                    /*buttonType == 1 is wft*/
                    view?.findViewById<TextView?>(IdRes2.alice_name)?.visibility = View.GONE
                    view?.findViewById<TextView?>(IdRes2.tip_content)?.visibility = View.GONE
                    view?.findViewById<TextView?>(IdRes2.action_button)?.visibility = View.VISIBLE
                    view?.findViewById<TextView?>(IdRes2.button_style_content)?.visibility = View.VISIBLE
                    /*buttonType == 2 is alice*/
                    if (buttonType == 2) {
                        view?.findViewById<TextView?>(IdRes2.action_button)?.setText(StringResources.lib_live_ai_btn_apply_alice)
                        view?.findViewById<TextView?>(IdRes2.action_button)?.setOnClickListener(AuthCheckClickListener.instance)
                    } else {
                        view?.findViewById<TextView?>(IdRes2.action_button)?.setText(StringResources.lib_live_ai_btn_open_wft)
                        view?.findViewById<TextView?>(IdRes2.action_button)?.setOnClickListener(OpenAppClickListener.instance)
                    }
                }
                else -> {
                    view?.findViewById<TextView?>(IdRes2.alice_name)?.visibility = View.VISIBLE
                    view?.findViewById<TextView?>(IdRes2.tip_content)?.visibility = View.VISIBLE
                    view?.findViewById<TextView?>(IdRes2.action_button)?.visibility = View.GONE
                    view?.findViewById<TextView?>(IdRes2.button_style_content)?.visibility = View.GONE
                }
            }
        } else {
            view?.findViewById<TextView?>(IdRes2.alice_name)?.visibility = View.VISIBLE
            view?.findViewById<TextView?>(IdRes2.tip_content)?.visibility = View.VISIBLE
            view?.findViewById<TextView?>(IdRes2.action_button)?.visibility = View.GONE
            view?.findViewById<TextView?>(IdRes2.button_style_content)?.visibility = View.GONE
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotating to landscape removes the bar at once, without the slide-out.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dismissImmediately()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutRes2.lib_live_fragment_live_snack_bar, container, false)
        view.setOnClickListener(SnackBarHideClickListener(this))
        // The panel starts invisible. onResume only animates a panel that is not yet VISIBLE.
        view.findViewById<View?>(IdRes2.main_content)?.visibility = View.INVISIBLE
        return view
    }

    override fun onResume() {
        super.onResume()
        if (hasAnimatedIn.not()) {
            hasAnimatedIn = true
            // 先将ui不可见，播放动画后才显示
            val main = view?.findViewById<FrameLayout?>(IdRes2.main_content)
            // Y offsets of 1 to 0 of its own height move the panel from one full height below its
            // place up into position.
            if (main != null && main.visibility != View.VISIBLE) {
                // 实现动画，从1到0
                val translateAnimation =
                    TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f)
                // 动画持续250ms
                translateAnimation.setDuration(250)
                // 动画运行趋势，减速运行
                translateAnimation.setInterpolator(
                    main.context,
                    android.R.anim.decelerate_interpolator
                )
                // 对相应的view播放动画
                main.setAnimation(translateAnimation)
                // 将对应的view设为可见
                main.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the bar's rounded gradient background in code, running bottom-left to top-right.
        val drawable = GradientDrawable().also {
            val colorList = gradientColors.map {
                ContextCompat.getColor(view.context, it)
            }
            // Explicit stop positions need API 29. Older versions spread the five colours evenly
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                it.setColors(colorList.toIntArray(), gradientStops)
            } else {
                it.colors = colorList.toIntArray()
            }
            it.cornerRadius = SizeUtils.dp2px(4f).toFloat()
            it.orientation = GradientDrawable.Orientation.BL_TR
        }
        this.view?.findViewById<FrameLayout?>(IdRes2.bar_bg)?.background = drawable

        // Binding waits until the view exists, because bindContent finds every label through view.
        bindContent()
    }

    fun show(fragmentManager: FragmentManager, containerViewId: Int) {
        // The tag lookup can find a bar that is a different instance from this one, such as one
        // created earlier by newInstance.
        val newFragment = fragmentManager.findFragmentByTag(CONTENT_TAG) as? LiveSnackBarFragment
        if (newFragment != null) {
            // If a tagged bar exists but is not added, the call does nothing: no add and no timer.
            if (newFragment.isAdded) {
                // If this instance has no arguments, nothing happens. If the existing bar's bundle
                // is null, only the copy is skipped, and the bar is still rebound and its timer
                // restarted.
                arguments?.let { data ->
                    newFragment.arguments?.let { newParams ->
                        newParams.putString("show_content", data.getString("show_content"))
                        newParams.putBoolean("with_button", data.getBoolean("with_button"))
                        newParams.putInt("button_type", data.getInt("button_type"))
                    }
                    // Cancelling before reposting resets the timer, so repeated shows keep the bar
                    // up until 3 seconds after the last one.
                    newFragment.handler.removeCallbacks(newFragment.dismissRunnable)
                    newFragment.bindContent()
                    newFragment.handler.postDelayed(newFragment.dismissRunnable, 3000L)
                }
            }
        } else {
            // Unlike the removals, commit throws if the manager has already saved its state.
            fragmentManager.beginTransaction().add(containerViewId, this, CONTENT_TAG).commit()
            // The timer starts on this instance's own handler when the fragment is added, before
            // its view exists.
            handler.postDelayed(dismissRunnable, 3000L)
        }
    }

    fun hide() {
        handler.removeCallbacks(dismissRunnable)
        // Without a view, hide only cancels the timer and returns, and the fragment stays
        // attached.
        val contentView = view?.findViewById<FrameLayout?>(IdRes2.main_content) ?: return
        // Y offsets of 0 to 1 of its own height slide the panel down and out of place.
        val translateAnimation =
            TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f)
        // 动画持续150ms
        translateAnimation.setDuration(150)
        // 动画运行趋势，加速运行
        translateAnimation.setInterpolator(
            contentView.context,
            android.R.anim.accelerate_interpolator
        )
        // 动画监听
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            // The fragment is removed only after the slide-out ends. Failures from a detached or
            // saved-state manager are swallowed.
            override fun onAnimationEnd(animation: Animation?) {
                try {
                    parentFragmentManager
                        .beginTransaction()
                        .remove(this@LiveSnackBarFragment)
                        .commitAllowingStateLoss()
                } catch (e: Exception) {
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        // 对相应的view播放动画
        contentView.setAnimation(translateAnimation)
        // 将对应的view设为不可见
        contentView.visibility = View.INVISIBLE
    }

    companion object {

        private const val CONTENT_TAG = "CONTENT_TAG_LiveSnackBar"

        /**
         * Stores the three values under the keys that bindContent and show read, so they go with
         * the fragment as its arguments.
         */
        fun newInstance(content: String, withButton: Boolean, buttonType: Int): LiveSnackBarFragment {
            val fragment = LiveSnackBarFragment()
            val params = Bundle()
            params.putString("show_content", content)
            params.putBoolean("with_button", withButton)
            params.putInt("button_type", buttonType)
            fragment.arguments = params
            return fragment
        }

        /**
         * Removes the bar found under the tag without animation. It does nothing if no fragment is
         * found or if the fragment is another type.
         */
        fun dismiss(fragmentManager: FragmentManager) {
            with(fragmentManager.findFragmentByTag(CONTENT_TAG)) {
                (this as? LiveSnackBarFragment)?.dismissImmediately()
            }
        }

        /**
         * These colour resources are resolved against the view's context in onViewCreated. They
         * pair index by index with gradientStops.
         */
        val gradientColors = intArrayOf(
            ColorRes2.lib_live_detail_open_tip_gradient_1,
            ColorRes2.lib_live_detail_open_tip_gradient_2,
            ColorRes2.lib_live_detail_open_tip_gradient_3,
            ColorRes2.lib_live_detail_open_tip_gradient_4,
            ColorRes2.lib_live_detail_open_tip_gradient_5,
        )
        /**
         * Must have the same length as gradientColors, rising from 0 to 1. The fourth colour, for
         * example, sits at 74% of the way along.
         */
        val gradientStops = floatArrayOf(
            0.0f, 0.18f, 0.54f, 0.74f, 1.0f
        )

    }

}
