/*
 * Shows a left-opening drawer sheet whose body is one child fragment chosen by a string type key.
 * When the view is created, it starts invisible and wires the dismiss icon to a close listener. It
 * then reads "content_type" and the "content_extras" bundle from its own arguments and hands them
 * to showContent. showContent sets the header label, picks the fragment, copies the extras onto it
 * and swaps it into the content container, tagged with the type. liveHelper is fetched lazily from
 * the host activity only if that activity is a LiveContentProvider, so every call through it is
 * skipped otherwise.
 */
package com.selmetix.midavex.live.detail.hd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.base.config.remote.ConfigCenter
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.nav.StringResources
import app.live.listener.LiveCommentFragment
import live.detail.layout.LeftDrawerCloseListener
import app.live.document.DocumentSharingFragment
import live.source.SourceOpenFragment
import app.live.footer.LiveContentProvider
import j.k.h.e.o0.liveroom.LiveRoomView
import app.live.control.bottom.LiveControlBottomFragment
import live.document.ui.LiveDocumentFragment
import app.log.LogFacade
import com.selmetix.lib.pui.sheet.DrawerSheet
import com.selmetix.midavex.live.alice.LiveAliceFragment
import com.selmetix.midavex.live.chapter.LiveChapterFragment
import com.selmetix.midavex.live.chartform.AiLiveChartFormFragment
import com.selmetix.midavex.live.qa.LiveQaFragment
import com.selmetix.midavex.live.room.ui.bottom.ai.LiveAiSummaryFragment
import com.selmetix.midavex.live.room.ui.bottom.column.LiveColumnDetailFragmentV2
import com.selmetix.midavex.live.room.ui.bottom.subtitle.LiveAISubtitleFragment

/**
 * Supplies its own layout through onCreateView, so buildContent returns null, and isFromRight
 * returning false makes it open from the left.
 */
class LiveLeftContentDrawer : DrawerSheet() {

    companion object {
        const val NO_CONTENT = 0
    }

    // 房间内部操作助手
    val liveHelper: LiveRoomView? by lazy {
        (activity as? LiveContentProvider)?.getPresenter()
    }

    /**
     * The header label is looked up through getView() on each call, so if the view does not exist
     * yet the label update is silently skipped while a fragment is still chosen.
     */
    fun showContent(type: String, extras: Bundle?) {
        val fragment: Fragment? = when (type) {
            "document" -> {
                getView()?.findViewById<TextView>(IdRes2.left_sheet_label)
                    ?.setText(StringResources.lib_live_detail_label_document)
                LiveDocumentFragment()
            }
            "chapters" -> {
                // Passes a fixed id string to the room helper before showing chapters; nothing
                // happens here when liveHelper is null.
                liveHelper?.setNickname("922603190595")
                getView()?.findViewById<TextView>(IdRes2.left_sheet_label)
                    ?.setText(StringResources.rtc_live_bottom_chapters)
                LiveChapterFragment()
            }
            "comment" -> {
                getView()?.findViewById<TextView>(IdRes2.left_sheet_label)
                    ?.setText(StringResources.rtc_live_bottom_chat)
                LiveCommentFragment()
            }
            "q&a" -> {
                getView()?.findViewById<TextView>(IdRes2.left_sheet_label)
                    ?.setText(StringResources.rtc_live_bottom_qa)
                LiveQaFragment()
            }
            "open" -> {
                liveHelper?.setNickname("922603190598")
                getView()?.findViewById<TextView>(IdRes2.left_sheet_label)
                    ?.setText(StringResources.rtc_live_bottom_open)
                // 按配置的类名反射创建 open 界面，取不到时使用默认界面
                val className = ConfigCenter.Holder.INSTANCE
                    .getConfig()
                    .getString(
                        "meetingOpen",
                        null
                    )
                // A missing or empty config value goes straight to the default open fragment with
                // no reflection.
                if (className.isNullOrEmpty()) {
                    SourceOpenFragment()
                } else {
                    try {
                        // newInstance needs a public no-argument constructor. A configured class
                        // that loads but is not a Fragment also falls back to SourceOpenFragment.
                        val newInstance = Class.forName(className).newInstance()
                        if (newInstance is Fragment) {
                            newInstance
                        } else {
                            SourceOpenFragment()
                        }
                    } catch (e: Exception) {
                        // A missing class or a failed construction is logged and replaced by the
                        // default fragment, so this branch still yields content.
                        LogFacade.errorWithTag("Alice/W3CAliceHelper", "getAliceOpenFragment exception: " + e.message)
                        SourceOpenFragment()
                    }
                }
            }
            "single_document" -> {
                // The label shows the passed file name when there is one. For example, extras with
                // fileName "plan.pdf" show "plan.pdf", while a null or empty name falls back to
                // the generic document label.
                val _docName = extras?.getString("fileName")
                if (_docName.isNullOrEmpty()) {
                    getView()?.findViewById<TextView>(IdRes2.left_sheet_label)
                        ?.setText(StringResources.lib_live_detail_label_document)
                } else {
                    getView()?.findViewById<TextView>(IdRes2.left_sheet_label)?.text = _docName
                }
                DocumentSharingFragment()
            }
            "alice" -> {
                getView()?.findViewById<TextView>(IdRes2.left_sheet_label)
                    ?.setText(StringResources.lib_active_w3c_alice)
                LiveAliceFragment()
            }
            "column" -> {
                getView()?.findViewById<TextView>(IdRes2.left_sheet_label)
                    ?.setText(StringResources.string_column)
                LiveColumnDetailFragmentV2()
            }
            "control" -> {
                getView()?.findViewById<TextView>(IdRes2.left_sheet_label)
                    ?.setText(StringResources.rtc_live_bottom_control)
                LiveControlBottomFragment()
            }
            "swift_data" -> {
                liveHelper?.setNickname("922603190597")
                getView()?.findViewById<TextView>(IdRes2.left_sheet_label)
                    ?.setText(StringResources.rtc_live_bottom_swift_data)
                AiLiveChartFormFragment()
            }
            "ai_summary" -> {
                getView()?.findViewById<TextView>(IdRes2.left_sheet_label)
                    ?.setText(StringResources.rtc_live_bottom_ai_summary)
                LiveAiSummaryFragment()
            }
            "AISubTitles" -> {
                liveHelper?.setNickname("922603190556")
                getView()?.findViewById<TextView>(IdRes2.left_sheet_label)
                    ?.setText(StringResources.lib_live_content_title_subtitle)
                LiveAISubtitleFragment()
            }
            else -> {
                // Unknown types, including the empty string from getContentType, clear the label
                // and produce no fragment. No replace happens, so any earlier child fragment stays
                // in the container.
                getView()?.findViewById<TextView>(IdRes2.left_sheet_label)?.setText("")
                null
            }
        }

        if (fragment != null) {
            val realExtras = extras
            if (realExtras != null) {
                // The whole extras bundle becomes the child's arguments; a null bundle leaves the
                // new fragment's arguments unset.
                fragment.arguments = realExtras
            }
            // replace removes whatever child was in the content container. The type is used as the
            // tag, so the current child can be found by its key. commit is asynchronous, so the
            // swap is applied later, not before this method returns.
            childFragmentManager.beginTransaction().replace(IdRes2.left_sheet_content, fragment, type).commit()
        }
    }

    fun getContentType(): String {
        // A missing arguments bundle or key yields an empty string, which showContent treats as an
        // unknown type.
        return arguments?.getString("content_type") ?: ""
    }

    override fun attachContentId(): Int {
        return IdRes2.live_detail_content_container_hd
    }

    override fun getSheetContent(): ViewGroup {
        // This cast is valid only after onCreateView has returned the inflated layout root, which
        // must be a ViewGroup.
        return view as ViewGroup
    }

    override fun isFromRight(): Boolean {
        return false
    }

    override fun buildContent(container: RelativeLayout, inflater: LayoutInflater): View? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.lib_live_drawer_live_left, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet starts invisible rather than gone, so it still takes part in layout.
        view.visibility = View.INVISIBLE
        val dismiss = getView()?.findViewById<ImageView>(IdRes2.left_sheet_dismiss_icon)
        dismiss?.setOnClickListener(LeftDrawerCloseListener(this))
        // Initial content comes only from this sheet's own arguments, so "content_type" and
        // "content_extras" must be set before the view is created.
        showContent(getContentType(), arguments?.getBundle("content_extras"))
    }
}
