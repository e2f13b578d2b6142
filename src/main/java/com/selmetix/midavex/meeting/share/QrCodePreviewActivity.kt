/*
 * Shows a meeting's share QR screen. It reads the join code, title, share URL and phone number
 * from the intent extras. It then builds the QR bitmap with QrActivityContentSource on the io
 * scheduler and hands it to QrActivityBitmapConsumer on the main thread. The subscription is
 * passed to CommonUtils.addDisposable together with this activity. The text views are filled from
 * the same fields.
 */
package com.selmetix.midavex.meeting.share

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import app.common.ext.getJoinCode
import app.common.CommonUtils
import com.blankj.utilcode.util.StringUtils
import com.selmetix.lib.common.base.MidavexSimpleActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import meeting.R
import meeting.share.qrcode.QrActivityBitmapConsumer
import meeting.share.qrcode.QrActivityContentSource
import meeting.share.qrcode.QrActivitySaveClickListener

class QrCodePreviewActivity : MidavexSimpleActivity() {

    companion object {
        const val unset = 0
    }

    private var joinCode: String? = null
    private var title: String? = null
    private var shareUrl: String? = null
    private var phoneNumber: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_meeting_share_qr_preview)
        CommonUtils.setStatusBarColor(this, Color.WHITE)
        CommonUtils.setStatusBarLightMode(this, true)
        // With no extras, every field stays null and the matching let blocks below skip their
        // views. A missing or null key yields "" instead, so that view gets empty text.
        intent?.extras?.let {
            joinCode = it.getString("join_code", "")
            title = it.getString("title", "")
            shareUrl = it.getString("share_url", "")
            phoneNumber = it.getString("phone_number", "")
        }
        // 生成 QR
        val url = shareUrl
        // A null or empty URL skips QR generation entirely, leaving the layout's QR area as
        // inflated.
        if (!url.isNullOrEmpty()) {
            val observable: Observable<Bitmap> = Observable.create(QrActivityContentSource(url))
            val disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QrActivityBitmapConsumer(this))
            CommonUtils.addDisposable(disposable, this)
        }
        title?.let {
            findViewById<TextView>(R.id.meeting_title)!!.text = it
        }
        joinCode?.let {
            // An empty join code still sets the text, so the view shows only the "ID ：" prefix.
            findViewById<TextView>(R.id.meeting_id)!!.text = "ID ：${it.getJoinCode()}"
        }
        phoneNumber?.let {
            findViewById<TextView>(R.id.meeting_phonecall).let { tv ->
                tv!!.text = String.format(StringUtils.getString(R.string.lib_meeting_share_scan_phone_tip), it)
            }
        }
        // The listener receives the activity itself, so saving works from this screen's state and
        // views.
        findViewById<TextView>(R.id.save_btn)!!.setOnClickListener(QrActivitySaveClickListener(this))
    }
}
