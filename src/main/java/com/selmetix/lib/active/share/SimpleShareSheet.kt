/*
 * Builds a bottom action sheet for sharing a link with a title, description and icon: to WeChat
 * scenes, by copying the link, or through an optional poster entry. The factory methods pack these
 * values into fragment arguments, resolving the icon through MediaHelper first. Lazy properties
 * read the values back and fall back to empty strings or false. buildContent gives each button a
 * listener that holds this sheet, and shareWithScene turns the same properties into a WShareInfo
 * for WechatShareManager.
 */
package com.selmetix.lib.active.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.media.MediaHelper
import app.share.WechatShareManager
import app.share.sheet.ShareCancelListener
import app.share.sheet.ShareCopyLinkListener
import app.share.sheet.ShareSheetDismissListener
import app.share.sheet.ShareWechatListener
import app.share.sheet.ShareMomentsListener
import com.selmetix.android.rtc.wxapi.WShareInfo
import com.selmetix.lib.active.R
import com.selmetix.lib.pui.sheet.ActionSheet

class SimpleShareSheet : ActionSheet() {

    companion object {

        const val defaultValue = 0

        @JvmStatic
        fun newInstance(title: String?, description: String?, icon: String?, url: String?): SimpleShareSheet {
            // Same as newInstanceWithPoster with needPoster false, so the poster entry stays
            // hidden.
            return newInstanceWithPoster(title, description, icon, url, false)
        }

        @JvmStatic
        fun newInstanceWithPoster(title: String?, description: String?, icon: String?, url: String?, needPoster: Boolean): SimpleShareSheet {
            val shareSheet = SimpleShareSheet()
            val arg = Bundle()

            arg.putString("title", title)
            arg.putString("description", description)
            arg.putString("icon", MediaHelper.resolveImageUrl(icon))
            arg.putString("url", url)
            arg.putBoolean("need_poster", needPoster)

            shareSheet.arguments = arg
            return shareSheet
        }
    }

    /**
     * Callers set this after creating the sheet; onDestroyView sets it back to null, so it only
     * lasts while the view exists.
     */
    @JvmField
    var listener: ShareCallback? = null

    /**
     * Each lazy value is read from arguments once and then cached; if arguments are absent at
     * first access, the default stays for the life of the fragment.
     */
    val title: String by lazy {
        arguments?.getString("title") ?: ""
    }

    val description: String by lazy {
        arguments?.getString("description") ?: ""
    }

    val icon: String by lazy {
        arguments?.getString("icon") ?: ""
    }

    val url: String by lazy {
        arguments?.getString("url") ?: ""
    }

    val needPoster: Boolean by lazy {
        arguments?.getBoolean("need_poster") ?: false
    }

    /**
     * Does nothing when the sheet is not attached to an activity; wechatScene is passed to the
     * share manager unchanged.
     */
    fun shareWithScene(wechatScene: Int) {
        activity?.let {
            val wInfo = WShareInfo()

            wInfo.title = title
            wInfo.description = description
            wInfo.headUrl = icon
            wInfo.url = url

            // Uses the app's icon resource when it is nonzero, and otherwise the app's logo, which
            // can also be 0.
            val logo = if (it.applicationInfo.icon > 0) it.applicationInfo.icon else it.applicationInfo.logo
            wInfo.drawableId = logo

            WechatShareManager.WechatShareManagerHolder.instance.share(wechatScene, wInfo)
        }
    }

    override fun buildContent(container: RelativeLayout, inflater: LayoutInflater): View {
        val rootView = inflater.inflate(R.layout.sheet_share_bottom, container, false)

        rootView.findViewById<View>(R.id.share_wechat).setOnClickListener(ShareWechatListener(this))
        rootView.findViewById<View>(R.id.share_moments).setOnClickListener(ShareMomentsListener(this))
        rootView.findViewById<View>(R.id.share_link).setOnClickListener(ShareCopyLinkListener(this))
        // The poster view may be missing from the layout; when it is there, it is visible only if
        // needPoster is true, and only then does it get ShareCancelListener.
        rootView.findViewById<View?>(R.id.share_poster)?.let {
            if (needPoster) {
                it.visibility = View.VISIBLE
                it.setOnClickListener(ShareCancelListener(this))
            } else {
                it.visibility = View.GONE
            }
        }
        rootView.findViewById<View>(R.id.share_cancel).setOnClickListener(ShareSheetDismissListener(this))

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        listener = null
    }

    interface ShareCallback {

        fun onResult(state: Int)
    }
}
