/*
 * Hosts an UploadDocumentListFragment in a plain container under a styled title bar and passes
 * each incoming intent to the added fragments that implement IntentReceiver. On finish it turns
 * the fragment adapter's items into a DocumentMessage, keeping only each file's name and id, and
 * returns it with RESULT_OK under the "datas" extra.
 */
package com.selmetix.midavex.live.document

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.selmetix.lib.common.base.MidavexSimpleActivity
import app.clock.IntentReceiver
import com.selmetix.lib.messagechannel.event.DocumentMessage
import com.selmetix.lib.pui.TitleBar
import com.selmetix.midavex.live.R

import app.common.CommonUtils
class DocumentListActivity : MidavexSimpleActivity() {

    /**
     * The restored instance, or a single one created on first use; finish reads its adapter, so
     * this must stay the same fragment that was added.
     */
    val fragment by lazy {
        // The first read happens in onCreate after super.onCreate has restored fragments, so a
        // recreated activity reuses the saved fragment instead of creating a second one.
        supportFragmentManager.findFragmentById(R.id.container) as? UploadDocumentListFragment
            ?: UploadDocumentListFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_docker)

        // One color resource serves both the status bar and the title bar background.
        val color_f8 = R.color.color_f8
        CommonUtils.setStatusBarColor(this, ContextCompat.getColor(this, color_f8))
        CommonUtils.setStatusBarLightMode(this, true)
        findViewById<TitleBar>(R.id.titleBar)
            .visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.titleBar)
            ?.setBackgroundResource(color_f8)
        findViewById<TitleBar>(R.id.titleBar)
            .setTitle(CommonUtils.getString(this, R.string.share_document))
        findViewById<TitleBar>(R.id.titleBar)
            .setShowDivider(true)
        // Only a new fragment receives the intent extras as arguments and is added. A restored
        // fragment is already attached and keeps its saved arguments.
        if (!fragment.isAdded) {
            fragment.arguments = intent?.extras
            supportFragmentManager
                .beginTransaction()
                .add(R.id.container, fragment)
                .commit()
        }
        // commit() is asynchronous, so on a fresh start the fragment added just above may not be
        // listed as added yet. It gets the launch extras through its arguments instead.
        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun finish() {
        val message = DocumentMessage()
        // Each adapter item maps to one FileBean. An empty list yields a message with no files.
        val data = fragment.adapter.data
        message.files = data.map { file ->
            val bean = DocumentMessage.FileBean()
            bean.fileName = file.fileName
            bean.fileId = file.fileId
            bean
        }
        val resultIntent = Intent()
        resultIntent.putExtra("datas", message)
        // setResult has to run before super.finish for the caller to receive the result. If the
        // fragment is not attached, activity is null and no result is set.
        fragment.activity?.setResult(
            Activity.RESULT_OK,
            resultIntent
        )
        super.finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An intent delivered to this existing instance is forwarded the same way as the launch
        // intent in onCreate.
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {
        intent?.let {
            supportFragmentManager.fragments.forEach {
                // Fragments that are not added, or that do not implement IntentReceiver, are
                // skipped.
                if (it.isAdded && it is IntentReceiver) {
                    it.onNewIntent(intent)
                }
            }
        }
    }

}
