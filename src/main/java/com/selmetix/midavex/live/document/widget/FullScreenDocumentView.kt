/*
 * Full-screen landscape host for a live document. It starts hidden and is registered on the
 * default MessageChannel only while attached to a window. A START message makes it visible and
 * adds a document fragment, given the message's fileId and page, into this view's own container.
 * STOP, or a rotation to portrait, goes through closeDocument, which removes that fragment, posts
 * a CLOSE message with the last page and hides the view. The LiveHandle is told each time the
 * full-screen state changes.
 */
package com.selmetix.midavex.live.document.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.midavex.live.document.LiveDocumentLandscapeFragment
import com.selmetix.midavex.live.room.ui.bottom.document.DocumentEventMessage

import app.platform.module.live.room.handle.LiveHandle
import tracking.event.EventTracker

class FullScreenDocumentView(ctx: Context, set: AttributeSet?) : FrameLayout(ctx, set) {

    /**
     * Lazy cast, so the view must sit in an AppCompatActivity; any other context throws
     * ClassCastException on first use.
     */
    private val activity: AppCompatActivity by lazy {
        context as AppCompatActivity
    }

    private var presenter: LiveHandle? = null

    var mHandle: LiveHandle?
        get() = presenter
        set(value) {
            presenter = value
        }

    init {
        visibility = GONE
    }

    fun setShownDocument(boolean: Boolean){
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MessageChannel.getDefault().register(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            closeDocument()
            presenter?.setFullScreenDocumentShown(false)
        }
    }

    override fun onDetachedFromWindow() {
        MessageChannel.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun showDocument(msg: DocumentEventMessage) {
        when (msg.event) {
            "START" -> {
                presenter?.setFullScreenDocumentShown(true)
                visibility = VISIBLE
                activity.supportFragmentManager.run {
                    beginTransaction()
                        .add(id, LiveDocumentLandscapeFragment().apply {
                            val bundle = Bundle()
                            bundle.putInt("fileId", msg.fileId)
                            bundle.putInt("page", msg.page)
                            arguments = bundle
                        }, "land_document")
                        .commit()
                }
                // Only types 1 and 2 send a tracking event, each with its own event id; other
                // types are not tracked.
                when (msg.type) {
                    1 -> {
                        EventTracker.track("922603190251", mapOf(Pair("Page", "路演详情页")))
                    }
                    2 -> {
                        EventTracker.track("922603190249", mapOf(Pair("Page", "路演详情页")))
                    }
                }
            }
            "STOP" -> {
                closeDocument()
                presenter?.setFullScreenDocumentShown(false)
            }
        }
    }

    fun closeDocument() {
        val fragment = activity.supportFragmentManager.findFragmentByTag("land_document")
        // The page is read before the fragment is removed; with no landscape fragment it falls
        // back to 0, so CLOSE then carries page 0.
        var page = (fragment as? LiveDocumentLandscapeFragment)?.getCurrentPage() ?: 0
        if (fragment != null && fragment.isAdded) {
            activity.supportFragmentManager
                .beginTransaction()
                .remove(fragment)
                .commit()
        }
        MessageChannel.getDefault().post(DocumentEventMessage("CLOSE").apply {
            this.page = page
        })
        visibility = GONE
    }


}
