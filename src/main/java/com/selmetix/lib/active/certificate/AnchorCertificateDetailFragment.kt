/*
 * Drives the detailed-introduction screen. It inflates a layout, then finds and configures the
 * views in onViewCreated. The title bar gets back and save actions. A RichEditor reports text
 * changes to a listener, and a WebView named mask gets fixed rendering settings. Three view-model
 * LiveData streams, covering state, description HTML and update result, are observed for the life
 * of the view, each through an observer that receives this fragment.
 */
package com.selmetix.lib.active.certificate

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.selmetix.lib.active.R
import app.anchor.certificate.AnchorCertificateViewModel
import app.anchor.certificate.DetailEditorTextListener
import app.anchor.certificate.DetailHtmlObserver
import app.anchor.certificate.DetailPhotoClickListener
import app.anchor.certificate.DetailResultObserver
import app.anchor.certificate.DetailSaveClickListener
import app.anchor.certificate.DetailStateObserver
import app.anchor.certificate.DetailSubmitClickListener
import app.anchor.certificate.BaseCertificateFragment
import android.webkit.WebView
import com.selmetix.lib.common.widget.RichEditor
import com.selmetix.lib.pui.TitleBar

class AnchorCertificateDetailFragment : BaseCertificateFragment() {
    /**
     * Public field with no accessors, so the listener and observer classes holding this fragment
     * can toggle it.
     */
    @JvmField var isEditing = false
    val viewModel: AnchorCertificateViewModel by activityViewModels()
    companion object { const val defaultState = 0 }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_auth_anchor_details, container, false)
    }
    /**
     * The views can be looked up only here, after onCreateView has returned the inflated layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleBar = view.findViewById<TitleBar>(R.id.titleBar)
        val etDetails = view.findViewById<RichEditor>(R.id.etDetails)
        val mask = view.findViewById<WebView>(R.id.mask)
        val ivIntroduction = view.findViewById<View>(R.id.ivIntroduction)
        // 标题栏设置
        titleBar.setIconBackOnclickListener(DetailSubmitClickListener(this))
        titleBar.setRightBtn2Text(getString(R.string.rtc_save))
        // activity?.let skips the colour when the fragment is not attached, instead of passing a
        // null context to ContextCompat.
        activity?.let { titleBar.rightBtn2.setTextColor(ContextCompat.getColor(it, R.color.rtc_red)) }
        titleBar.setRightBtn2OnclickListener(DetailSaveClickListener(this))
        // 文本编辑器
        etDetails.setBackgroundColor(Color.TRANSPARENT)
        etDetails.setOnTextChangeListener(DetailEditorTextListener(this))
        // Content without a declared charset is decoded as UTF-8.
        mask.settings.defaultTextEncodingName = "UTF-8"
        // With wide viewport and overview mode together, the page is zoomed out so that its width
        // fits the WebView.
        mask.settings.useWideViewPort = true
        mask.settings.loadWithOverviewMode = true
        // SINGLE_COLUMN reflows content so it fits in one column of the view's width.
        mask.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // JavaScript is off, and content-provider and file-system access are disabled, so the
        // WebView only renders the markup it is given.
        mask.settings.javaScriptEnabled = false
        mask.settings.allowContentAccess = false
        mask.settings.allowFileAccess = false
        ivIntroduction.setOnClickListener(DetailPhotoClickListener(this))
        // 监听认证状态
        viewModel.authState.observe(viewLifecycleOwner, DetailStateObserver(this))
        // 监听内容变化
        viewModel.description.observe(viewLifecycleOwner, DetailHtmlObserver(this))
        // 监听操作结果
        viewModel.updateResult.observe(viewLifecycleOwner, DetailResultObserver(this))
    }
}
