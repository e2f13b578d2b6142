/*
 * Base fragment for live-room content that tracks screen orientation and the navigation-bar bottom
 * inset and passes them to subclasses. Inset values arrive through onApplyWindowInsets or through
 * refreshInsets, which runs at view creation or on first window attach. Both paths store
 * navBarHeight, then post a runnable to the main looper that calls onBottomInsetChanged.
 * Orientation changes are pushed into landscapeLiveData, which is observed from onViewCreated. The
 * fragment is registered as a listener on the activity's live presenter from onViewCreated until
 * onDestroyView, and its listener callbacks are empty defaults.
 */
package com.selmetix.midavex.live.room

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.annotation.CallSuper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.MutableLiveData

import com.selmetix.midavex.live.room.api.data.LiveRoomInfo

import app.paging.ErrorFragment
import app.paging.LoadingFragment
import app.live.caption.LivePresenter
import app.live.caption.LiveRoomListener
import app.live.caption.PresenterProvider
import app.live.footer.ContentReadyObserver
import app.live.footer.LiveContentProvider
import j.k.h.e.o0.liveroom.LiveRoomView
import app.live.nav.DrawableRes2
import app.live.nav.IdRes2
import app.live.nav.StringResources

abstract class BaseLiveContentFragment: LoadingFragment(), LiveRoomListener {

    /**
     * 横竖屏切换信号
     */
    val landscapeLiveData by lazy {
        MutableLiveData<Boolean>().apply {
            // Starts as false, so observers see portrait before any configuration change arrives.
            value = false
        }
    }

    /**
     * This is null when the host activity is not a PresenterProvider, and then no listener is
     * added or removed.
     */
    protected val liveHandle: LivePresenter? by lazy {
        (activity as? PresenterProvider)?.livePresenter
    }

    val handle: LiveRoomView? by lazy {
        (activity as? LiveContentProvider)?.presenter
    }

    /**
     * 获取沉浸式导航栏底部的偏移
     */
    var navBarHeight: Int = 0

    open fun onBottomInsetChanged(inset: Int) {}

    open fun onLayoutReady() {}

    override fun onApplyWindowInsets(view: View?, insets: WindowInsetsCompat?): WindowInsetsCompat {
        insets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.also { bar ->
            val h = bar.bottom - bar.top
            navBarHeight = h
            // The subclass callback runs in a later main-looper message, not inside this insets
            // dispatch.
            Handler(Looper.getMainLooper()).post(InsetsApplyRunnable(this))
        }
        return super.onApplyWindowInsets(view, insets)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        newConfig.orientation.also { o ->
            val isLandscape = o == Configuration.ORIENTATION_LANDSCAPE
            // The check against the current value means a configuration change with an unchanged
            // orientation does not notify observers again.
            if (landscapeLiveData.value != isLandscape) {
                landscapeLiveData.postValue(isLandscape)
            }
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        landscapeLiveData.observe(viewLifecycleOwner,
            ContentReadyObserver(this)
        )

        // 获取沉浸式栏底部偏移
        if (view.isAttachedToWindow) {
            refreshInsets(view)
        } else {
            view.addOnAttachStateChangeListener(
                AttachStateListener(
                    view,
                    this
                )
            )
        }
        liveHandle?.addListener(this)
    }

    fun refreshInsets(view: View) {
        // Yields nothing when the view has no root insets, and navBarHeight then keeps its
        // previous value.
        ViewCompat.getRootWindowInsets(view)
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())
            ?.also { bar ->
                val h = bar.bottom - bar.top
                navBarHeight = h
                Handler(Looper.getMainLooper())
                    .post(InsetsPostRunnable(
                        this
                    )
                    )
            }
    }

    /**
     * 下架
     */
    fun showShelvedPlaceholder() {
        activity?.also { activity ->
            val errorFragment =
                ErrorFragment.newInstance(
                    activity.getString(StringResources.lib_live_tip_off_shelve),
                    DrawableRes2.lib_pui_ic_empty,
                    activity.getString(StringResources.app_name_w3c))
            // Puts an error page in the live content container in place of the current content,
            // and allows state loss so the commit does not throw after state is saved.
            activity
                .supportFragmentManager
                .beginTransaction()
                .replace(IdRes2.live_detail_content, errorFragment)
                .commitAllowingStateLoss()
            activity.window.statusBarColor = Color.WHITE
        }
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        liveHandle?.removeListener(this)
    }

    override fun onStateReset() {
    }

    override fun onReady() {
    }

    override fun onRoomInfo(roomId: Int, info: LiveRoomInfo?) {
    }

    override fun onMicChanged(isHasMic: Boolean) {
    }

    override fun onVideoChanged(isHasVideo: Boolean) {
    }

    override fun onClosed() {}
}
