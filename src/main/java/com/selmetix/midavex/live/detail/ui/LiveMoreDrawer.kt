/*
 * A bottom sheet of extra live-room actions: background play, picture-in-picture, favourite and
 * report. It inflates its own layout and wires each row to a click listener that receives the
 * drawer. It keeps the icons current by observing LiveData from two view models held in the
 * activity's ViewModelStore, so it reads the same instances as other screens of that activity. On
 * creation, the presenter of a pending LiveContentProvider is stored in playerModule, which is
 * exposed as a plain Java field.
 */
package com.selmetix.midavex.live.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.createViewModelLazy
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.detail.listener.BgPlayIconObserver
import app.live.detail.listener.FavoriteIconObserver
import app.live.detail.listener.MoreDrawerBgPlayClickListener
import app.live.detail.listener.MoreDrawerPipClickListener
import app.live.detail.listener.MoreDrawerReportClickListener
import app.live.detail.listener.MoreDrawerFavoriteClickListener
import app.live.detail.listener.PipVisibilityObserver
import app.live.player.fullscreen.listeners.FullScreenLauncher
import app.live.footer.LiveContentProvider
import app.live.footer.LiveRoomViewModel
import app.live.footer.LiveViewModel
import j.k.h.e.o0.liveroom.LiveRoomView
import com.selmetix.lib.pui.sheet.DrawerSheet

/**
 * 直播 -  更多
 */
class LiveMoreDrawer : DrawerSheet() {


    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Because this view model is scoped to the activity rather than the sheet, its state outlives
     * the sheet being closed and reopened.
     */
    private val playerViewModelLazy =
        createViewModelLazy(
            LiveViewModel::class,
            { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelProviderFactory })
    val playerViewModel: LiveViewModel by playerViewModelLazy


    private val moreViewModelLazy =
        createViewModelLazy(
            LiveRoomViewModel::class,
            { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelProviderFactory })

    val moreViewModel: LiveRoomViewModel by moreViewModelLazy


    /**
     * This is null when the launcher's pending object is not a LiveContentProvider.
     */
    @JvmField var playerModule: LiveRoomView? = null

    /**
     * 构建显示 内容
     * @param parentView parent View
     * @param inflater  inflater
     * @return your content view
     */
    override fun buildContent(parentView: RelativeLayout?, inflater: LayoutInflater): View {
        return inflater.inflate(LayoutRes2.lib_live_drawer_more, parentView, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter is read once, in onCreate, and is not looked up again when the view is
        // re-created.
        val module = (FullScreenLauncher.pending as? LiveContentProvider)?.getPresenter()
        playerModule = module
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A row missing from the layout is skipped by the safe call instead of failing.
        this.view?.findViewById<LinearLayout?>(IdRes2.bg_play)
            ?.setOnClickListener(MoreDrawerBgPlayClickListener(this))

        this.view?.findViewById<LinearLayout?>(IdRes2.pip)
            ?.setOnClickListener(MoreDrawerPipClickListener(this))

        this.view?.findViewById<LinearLayout?>(IdRes2.favorite)
            ?.setOnClickListener(MoreDrawerFavoriteClickListener(this))

        this.view?.findViewById<LinearLayout?>(IdRes2.report)
            ?.setOnClickListener(MoreDrawerReportClickListener(this))

        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and are not registered twice when it is rebuilt.
        playerViewModel.playInBackground.observe(viewLifecycleOwner, BgPlayIconObserver(this))


        moreViewModel.roomInfo.observe(viewLifecycleOwner, FavoriteIconObserver(this))

        //监听pip模式 切换对应图标
        playerViewModel.visible.observe(viewLifecycleOwner, PipVisibilityObserver(this))
    }
}
