/*
 * Renders the same QR preview layout as a full-content fragment, taking its data from fragment
 * arguments instead of intent extras. The QR bitmap is generated by QrFragmentContentSource on the
 * io scheduler and delivered to QrFragmentBitmapConsumer on the main thread. The subscription is
 * registered through CommonUtils.addDisposable with this fragment. The title bar's back icon goes
 * to QrFragmentCloseListener.
 */
package com.selmetix.midavex.meeting.share

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.ext.getJoinCode
import app.common.CommonUtils
import app.paging.FullContentFragment
import com.blankj.utilcode.util.StringUtils
import com.selmetix.lib.pui.TitleBar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import meeting.R
import meeting.share.qrcode.QrFragmentBitmapConsumer
import meeting.share.qrcode.QrFragmentCloseListener
import meeting.share.qrcode.QrFragmentContentSource
import meeting.share.qrcode.QrFragmentSaveClickListener

class QrCodePreviewFragment : FullContentFragment() {

    companion object {
        const val unset = 0
    }

    /**
     * Each value is read from arguments on first access, here during onViewCreated. A missing key
     * gives "", while missing arguments give null.
     */
    private val meetingCode: String? by lazy { arguments?.getString("join_code", "") }
    private val meetingTitle: String? by lazy { arguments?.getString("title", "") }
    private val shareUrl: String? by lazy { arguments?.getString("share_url", "") }
    private val phoneNumber: String? by lazy { arguments?.getString("phone_number", "") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lib_meeting_share_qr_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A clickable root consumes touches, so taps on empty areas of this full-screen fragment
        // do not reach views underneath it.
        view.setClickable(true)
        // 生成 QR
        val url = shareUrl
        if (!url.isNullOrEmpty()) {
            val observable: Observable<Bitmap> = Observable.create(QrFragmentContentSource(url))
            val disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QrFragmentBitmapConsumer(this))
            CommonUtils.addDisposable(disposable, this)
        }
        meetingTitle?.let {
            this.view?.findViewById<TextView>(R.id.meeting_title)?.text = it
        }
        // joinCode 为空时隐藏会议 ID
        meetingCode?.let {
            // Empty and null codes both hide the ID row. A non-empty code sets the text and makes
            // the row visible again, so the result does not depend on the layout's default
            // visibility.
            if (it.isEmpty()) {
                this.view?.findViewById<TextView>(R.id.meeting_id)?.visibility = View.GONE
            } else {
                this.view?.findViewById<TextView>(R.id.meeting_id)?.text = "ID ：${it.getJoinCode()}"
                this.view?.findViewById<TextView>(R.id.meeting_id)?.visibility = View.VISIBLE
            }
        } ?: run { this.view?.findViewById<TextView>(R.id.meeting_id)?.visibility = View.GONE }
        // 电话说明
        phoneNumber?.let {
            // The view is non-null inside onViewCreated, which is what the !! relies on. The phone
            // number fills the tip string's format placeholder.
            this.view!!.findViewById<TextView>(R.id.meeting_phonecall)!!.text = String.format(StringUtils.getString(R.string.lib_meeting_share_scan_phone_tip), it)
        }
        // 保存按钮
        this.view!!.findViewById<TextView>(R.id.save_btn)!!.setOnClickListener(QrFragmentSaveClickListener(this))
        // 返回按钮
        this.view!!.findViewById<TitleBar>(R.id.title_bar)!!.setIconBackOnclickListener(QrFragmentCloseListener(this))
    }

}
