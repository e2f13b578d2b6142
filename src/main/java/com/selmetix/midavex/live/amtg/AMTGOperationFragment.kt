/*
 * Builds a media operation panel with three download rows, for digest, subtitle and recording,
 * plus an AI language toggle. Each control gets a listener or observer that is handed this
 * fragment and reacts to LiveData on the inherited viewModel. Digest and subtitle downloads first
 * look for a stored local path for the chosen language. An existing file opens in a sheet, and
 * otherwise the file is downloaded into the external cache and its path is stored back in the view
 * model. As an ActionKeySource, the fragment passes suffix and title through from the host
 * activity and builds report parameters from them.
 */
package com.selmetix.midavex.live.amtg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.lib.pui.utils.UITools

import app.callback.Reporter
import app.log.LogFacade
import app.kit.live.module.R
import j.k.h.e.amtg.AiLangChangeObserver
import j.k.h.e.amtg.BooleanRefreshObserver
import j.k.h.e.amtg.ChangeRefreshObserver
import j.k.h.e.amtg.DigestLanguageClickListener
import j.k.h.e.amtg.DigestResultRefreshObserver
import j.k.h.e.amtg.DownloadCatalogObserver
import j.k.h.e.amtg.DownloadClickListener
import j.k.h.e.amtg.DownloadMediaEnableObserver
import j.k.h.e.amtg.DownloadSubtitleEnableObserver
import j.k.h.e.amtg.LanguageToggleClickListener
import j.k.h.e.amtg.MediaBaseFragment
import j.k.h.e.amtg.StringRefreshObserver
import j.k.h.e.amtg.SubtitleLanguageClickListener
import app.live.box.BoxFileOpenSheet

import app.media.MediaHelper

import app.cache.ActionKeySource
import app.cache.ActionKeys

import java.io.File

class AMTGOperationFragment : MediaBaseFragment(), ActionKeySource {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lib_live_layout_box_media_operation_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each row starts disabled and stays so until an update through the observers registered
        // below.
        view.findViewById<LinearLayout>(R.id.box_file_operation_download_catalog)?.let {
            UITools.setViewGroupEnable(it, false)
            it.setOnClickListener(DigestLanguageClickListener(this))
        }
        view.findViewById<LinearLayout>(R.id.box_file_operation_download_subtitle)?.let {
            UITools.setViewGroupEnable(it, false)
            it.setOnClickListener(SubtitleLanguageClickListener(this))
        }
        // 下载录播
        view.findViewById<LinearLayout>(R.id.box_file_operation_download_media)?.let {
            UITools.setViewGroupEnable(it, false)
            it.setOnClickListener(DownloadClickListener(this))
        }
        // 语言切换
        viewModel.language.observe(viewLifecycleOwner, AiLangChangeObserver(this))
        view.findViewById<TextView>(R.id.ai_lang_change)?.setOnClickListener(LanguageToggleClickListener(this))
        // loading and ready each feed two observers, and ready and processing each get their own
        // BooleanRefreshObserver instance.
        viewModel.url.observe(viewLifecycleOwner, DownloadMediaEnableObserver(this))
        viewModel.ready.observe(viewLifecycleOwner, DownloadSubtitleEnableObserver(this))
        viewModel.loading.observe(viewLifecycleOwner, DownloadCatalogObserver(this))
        viewModel.loading.observe(viewLifecycleOwner, ChangeRefreshObserver(this))
        viewModel.ready.observe(viewLifecycleOwner, BooleanRefreshObserver(this))
        viewModel.processing.observe(viewLifecycleOwner, BooleanRefreshObserver(this))
        viewModel.summary.observe(viewLifecycleOwner, StringRefreshObserver(this))
        viewModel.digest.observe(viewLifecycleOwner, DigestResultRefreshObserver(this))
    }

    override fun getSuffix(): String {
        // Returns an empty string when the host is not an ActionKeySource or returns null.
        return (activity as? ActionKeySource)?.getSuffix().orEmpty()
    }

    override fun getTitle(): String {
        return (activity as? ActionKeySource)?.getTitle()?.toString().orEmpty()
    }

    override fun getCategory(): String {
        return ActionKeys.buildKey(this)
    }

    /**
     * The keys are fixed, and any value may be an empty string when the host activity supplies
     * nothing.
     */
    fun buildReportParams(): Map<String, String> {
        val category = getCategory()
        val title = getTitle()
        val suffix = getSuffix()
        return mapOf(
            "Type" to "Complete",
            "page_source" to category,
            "pagename" to title,
            "section" to suffix,
        )
    }

    // 语言切换按钮仅在处理中或已有摘要内容时显示
    fun refreshLangChangeVisibility() {
        // Returns early when the view is not created, since observers may call this before or
        // after the view exists.
        val langView = view?.findViewById<TextView>(R.id.ai_lang_change) ?: return
        // Only an exact true counts, so a null flag is treated as not busy.
        val busy = viewModel.loading.value == true ||
                viewModel.ready.value == true ||
                viewModel.processing.value == true
        // Example: loading false, ready null, processing false, summary "" and digest null gives
        // GONE. A non-empty summary alone gives VISIBLE.
        langView.visibility = if (!busy &&
            viewModel.summary.value.isNullOrEmpty() &&
            viewModel.digest.value?.digestTags.isNullOrEmpty()
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun doDownloadDigest(lang: String) {
        // Any language other than "en", for example "fr", uses the zh path.
        val path = if (lang == "en") {
            viewModel.enPath.value
        } else {
            viewModel.zhPath.value
        }
        // There are three outcomes: no stored path downloads, a stored path to an existing file
        // opens it, and a stale path downloads again and overwrites the stored path.
        if (path.isNullOrEmpty()) {
            downloadFile(viewModel.getSourceName(), lang) {
                viewModel.setPathByLanguage(it.absolutePath, lang)
            }
        } else {
            val file = File(path)
            if (file.exists()) {
                // A detached fragment skips the sheet without downloading again.
                if (context != null) {
                    showFileDialog(file)
                }
            } else {
                downloadFile(viewModel.getSourceName(), lang) {
                    viewModel.setPathByLanguage(it.absolutePath, lang)
                }
            }
        }
    }

    fun doDownloadSubtitle(lang: String) {
        // Subtitles treat enUrl and zhUrl as local file paths and download by source id, whereas
        // digests use the source name.
        val path = if (lang == "en") {
            viewModel.enUrl.value
        } else {
            viewModel.zhUrl.value
        }
        if (path.isNullOrEmpty()) {
            downloadFile(viewModel.getSourceId(), lang) {
                viewModel.setCaptionUrl(it.absolutePath, lang)
            }
        } else {
            val file = File(path)
            if (file.exists()) {
                if (context != null) {
                    showFileDialog(file)
                }
            } else {
                downloadFile(viewModel.getSourceId(), lang) {
                    viewModel.setCaptionUrl(it.absolutePath, lang)
                }
            }
        }
    }

    /**
     * block runs only on a successful download, before the file sheet is shown.
     */
    fun downloadFile(name: String?, lang: String, block: ((File) -> Unit)?) {
        // Does nothing when the fragment is not attached to a context.
        val context = context ?: return
        val sub = "W3C" + File.separator + "digest"
        val folder = File(context.externalCacheDir, sub)
        // Creates the cache subfolder, with any missing parents, before handing it to MediaHelper.
        if (!folder.exists() || !folder.isDirectory) {
            folder.mkdirs()
        }
        // A null name shows no loading indicator and starts no download.
        name?.let {
            showLoading2()
            MediaHelper.downloadFile(it, folder, lang, object : Reporter<File> {
                override fun call(e: File) {
                    // Both callbacks dismiss the loading indicator, so it is cleared whichever one
                    // fires.
                    dismissLoading2()
                    LogFacade.errorWithTag("AMTG/AMTGOperationFragment", "digest download file: ${e?.path}")
                    if (e != null) {
                        block?.invoke(e)
                        showFileDialog(e)
                    }
                }

                // The code and message are ignored, and the user sees only a generic failure
                // toast.
                override fun onStatus(code: Int, message: String?) {
                    dismissLoading2()
                    PUIToast.showShortToast(R.string.lib_live_amtg_file_download_fail)
                }
            })
        }
    }

    fun showFileDialog(file: File) {
        // Shows nothing when the fragment has no activity.
        val manager = activity?.supportFragmentManager ?: return
        BoxFileOpenSheet().showFile(manager, file)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
