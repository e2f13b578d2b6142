/*
 * Hosts a chat panel for the live room: it inflates the layout, hooks the input field, input mask,
 * chat list and box entrance up to their listeners, and watches two streams from an
 * activity-scoped view model. The keyboard state and the navigation bar inset together set the
 * bottom padding of the input area. When the keyboard is hidden the padding equals the navigation
 * bar height and a chat-list scroll is posted. When the keyboard is shown the padding drops to
 * zero. The input stays enabled only while authAliceLive holds true.
 */
package com.selmetix.midavex.live.alice

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.panel.core.event.listener.KeyboardStateListener
import app.keyboard.panel.core.helper.KeyboardHelper
import app.live.common.kit.ext.createLazy
import app.live.nav.DrawableRes
import app.res.IdRes
import app.res.LayoutRes
import app.live.nav.StringResources
import app.live.alice.listener.AskLineFocusListener
import app.live.alice.listener.AskQuestionEditorListener
import app.live.alice.listener.ChatListObserver
import app.live.alice.listener.GeneratingToastClickListener
import app.live.alice.listener.LiveAliceViewModel
import app.live.alice.listener.OpenAliceBoxClickListener
import app.live.alice.listener.ScrollChatRunnable
import app.live.alice.listener.ShowStateObserver
import app.live.footer.LiveRoomViewModel
import com.selmetix.midavex.live.alice.widget.LiveAliceChatAdapter
import com.selmetix.midavex.live.room.BaseLiveContentFragment

class LiveAliceFragment: BaseLiveContentFragment() {

    /**
     * Scoped to the activity, so this fragment and anything else in the same activity share the
     * same instance and its LiveData.
     */
    val chatViewModel by activityViewModels<LiveAliceViewModel>()
    @JvmField
    val liveViewModel = activityViewModels<LiveRoomViewModel>()
    /**
     * Built on first access, which happens when onViewCreated calls attach.
     */
    private val _helper by createLazy {
        KeyboardHelper(this).apply {
            val listener = object: KeyboardStateListener {
                // A visible keyboard means needInset is false, so the padding goes to zero and no
                // scroll is posted. A hidden keyboard restores the navigation bar padding.
                override fun onKeyboardChange(visible: Boolean, height: Int) {
                    val jPlus = DEFAULT_VALUE
                    updateInputAreaPadding(visible.not())
                }
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    /**
     * Stays 0 until applyNavigationInset reads non-null root insets, so any earlier padding update
     * adds no bottom inset.
     */
    @JvmField
    var navigationBarHeight = 0

    val chatAdapter by createLazy {
        LiveAliceChatAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.lib_live_fragment_live_alice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _helper.attach()
        // Root window insets are only available once the view is attached, so the read is deferred
        // to the first attach. The listener removes itself, so the inset is read only once.
        if (view.isAttachedToWindow) {
            applyNavigationInset(view)
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    applyNavigationInset(v)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
        getView()?.findViewById<EditText>(IdRes.alice_chat_input)?.also {
            it.onFocusChangeListener = AskLineFocusListener(this)
            it.setOnEditorActionListener(AskQuestionEditorListener(this))
        }
        this.view?.findViewById<View>(IdRes.alice_input_mask)?.also {
            it.setOnClickListener(GeneratingToastClickListener.instance)
        }
        getView()?.findViewById<RecyclerView>(IdRes.alice_chat_list)?.also {
            it.adapter = chatAdapter
            it.layoutManager = LinearLayoutManager(view.context)
        }
        this.view?.findViewById<ImageView>(IdRes.alice_box_entrance)?.also {
            it.setOnClickListener(OpenAliceBoxClickListener.instance)
        }
        // Syncs the input with the current value before observing. A value that is null or not yet
        // set takes the disabled branch.
        updateInputEnabled(
            chatViewModel.authAliceLive.getValue()
        )
        chatViewModel.authAliceLive.observe(
            getViewLifecycleOwner(),
            ShowStateObserver(this)
        )
        chatViewModel.chatItems.observe(viewLifecycleOwner, ChatListObserver(this))
    }

    private fun applyNavigationInset(view: View) {
        ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.also {
            //高度
            navigationBarHeight = it.bottom - it.top
            updateInputAreaPadding(true)
        }
    }

    /**
     * Only an exact true enables the field. Both false and null disable it, swap the hint, clear
     * the background and centre the text.
     */
    fun updateInputEnabled (enable: Boolean?) {
        this.view?.findViewById<EditText>(IdRes.alice_chat_input)?.also {
            if (enable == true) {
                it.setEnabled(true)
                it.setHint(StringResources.lib_live_alice_enable_hint)
                it.setBackgroundResource(DrawableRes.lib_live_shape_qa_input_bg_v2)
                it.setGravity(Gravity.LEFT)
            } else {
                it.setEnabled(false)
                it.setHint(StringResources.lib_live_alice_disable_hint)
                it.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                it.setGravity(Gravity.CENTER)
            }
        }
    }

    fun updateInputAreaPadding(needInset: Boolean) {
        view?.findViewById<RelativeLayout>(IdRes.alice_chat_input_area)?.also {
            // Example: with navigationBarHeight = 48, needInset true gives 48 and false gives
            // DEFAULT_VALUE, which is 0. The other three paddings are kept.
            val paddingBottom = if (needInset) navigationBarHeight else DEFAULT_VALUE
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, paddingBottom)
        }
        // The scroll is only scheduled when the inset is applied. It is posted on the list with a
        // 100 ms delay, so it runs after this method returns instead of inline.
        if (needInset.not()) return
        view?.findViewById<RecyclerView>(IdRes.alice_chat_list)?.also {
            it.postDelayed(ScrollChatRunnable(this), 100L)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
