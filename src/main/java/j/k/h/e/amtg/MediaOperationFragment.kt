/*
 * Runs the media operation panel, which has catalog, subtitle and media buttons plus digest and
 * subtitle fetches. At view creation the three buttons are disabled and given click listeners, and
 * observers are attached to the view model's url, ready and loading values. The companion helpers
 * choose between opening a stored local file and calling downloadFile. downloadFile shows a
 * loading indicator, saves into the external cache and, on success, hands the file to a callback
 * before offering it in an open sheet.
 */
package j.k.h.e.amtg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.log.LogFacade
import app.callback.Reporter
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.box.BoxFileOpenSheet
import app.util.AppUtils2
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.midavex.live.amtg.DigestFirstDownloadCallback
import com.selmetix.midavex.live.amtg.DigestRedownloadCallback
import com.selmetix.midavex.live.amtg.SubtitleFirstDownloadCallback
import com.selmetix.midavex.live.amtg.SubtitleRedownloadCallback
import app.media.MediaHelper
import java.io.File

class MediaOperationFragment : MediaBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.lib_live_layout_box_media_operation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A layout without one of these ids skips that button silently. Each button found starts
        // disabled, with its listener already set.
        this.view?.findViewById<LinearLayout?>(IdRes2.box_file_operation_download_catalog)?.let {
            UITools.setViewGroupEnable(it, false)
            it.setOnClickListener(MediaDigestLanguageClickListener(this))
        }

        this.view?.findViewById<LinearLayout?>(IdRes2.box_file_operation_download_subtitle)?.let {
            UITools.setViewGroupEnable(it, false)
            it.setOnClickListener(MediaSubtitleLanguageClickListener(this))
        }

        this.view?.findViewById<LinearLayout?>(IdRes2.box_file_operation_download_media)?.let {
            UITools.setViewGroupEnable(it, false)
            it.setOnClickListener(DownloadOrPlayClickListener(this))
        }

        // Binding to viewLifecycleOwner detaches these observers when the view is destroyed, so a
        // recreated view does not stack duplicates.
        viewModel.url.observe(viewLifecycleOwner, MediaBoxEnableObserver(this))
        viewModel.ready.observe(viewLifecycleOwner, SubtitleBoxEnableObserver(this))
        viewModel.loading.observe(viewLifecycleOwner, CatalogBoxEnableObserver(this))
    }

    /**
     * Saves into externalCacheDir/W3C/digest, creating that directory when it is absent or not a
     * directory. With no context or a null url nothing happens and no loading indicator appears.
     * The url argument receives a source name or a source id from the companion helpers.
     */
    fun downloadFile(url: String?, lang: String, callback: ((File) -> Unit)?) {
        val ctx = context
        if (ctx != null) {
            val digestDir = File(ctx.externalCacheDir, AppUtils2.newBuilderWith("W3C").append(File.separator).append("digest").toString())
            if (!digestDir.exists() || !digestDir.isDirectory) {
                digestDir.mkdirs()
            }
            url?.let {
                showLoading2()
                MediaHelper.downloadFile(it, digestDir, lang, object : Reporter<File> {
                    override fun call(value: File) {
                        dismissLoading2()
                        // Order matters here: the indicator is hidden first, then the caller's
                        // callback runs, and only then is the file offered in the open sheet.
                        LogFacade.errorWithTag("AMTG/AMTGOperationFragment", "digest download file: ${value?.path}")
                        if (value != null) {
                            callback?.invoke(value)
                            openFileDialog(value)
                        }
                    }

                    // A status report only hides the indicator; neither the callback nor the sheet
                    // runs for it.
                    override fun onStatus(status: Int, message: String?) {
                        dismissLoading2()
                    }
                })
            }
        }
    }

    /**
     * Shows the open sheet only while the fragment is attached to an activity; otherwise the call
     * does nothing.
     */
    fun openFileDialog(value: File) {
        activity?.supportFragmentManager?.let { fm ->
            BoxFileOpenSheet().showFile(fm, value)
        }
    }

    companion object {
        const val DEFAULT_TAB = 0

        /**
         * Opens the stored digest path for lang if that file exists; otherwise it downloads by
         * source name. DigestFirstDownloadCallback covers the no-path case and DigestRedownloadCallback
         * the stale-path case. Any lang other than "en" reads zhPath.
         */
        @JvmStatic
        fun downloadDigest(fragment: MediaOperationFragment, lang: String) {
            val viewModel = fragment.viewModel
            // Digest downloads use the source name as their argument, while subtitle downloads use
            // the source id.
            val path = if (lang == "en") viewModel.enPath.value else viewModel.zhPath.value
            if (path == null || path.isEmpty()) {
                // download digest
                fragment.downloadFile(viewModel.getSourceName(), lang, DigestFirstDownloadCallback(fragment, lang))
            } else {
                // open digest
                var file = File(path)
                if (file.exists()) {
                    // A detached fragment skips the sheet, and neither reopens nor downloads the
                    // file.
                    if (fragment.context != null) {
                        fragment.openFileDialog(file)
                    }
                } else {
                    fragment.downloadFile(viewModel.getSourceName(), lang, DigestRedownloadCallback(fragment, lang))
                }
            }
        }

        /**
         * Makes the same choice as downloadDigest, for subtitles. Any lang other than "en" reads
         * zhUrl, and the stored value is treated as a local file path. If it is null or empty, the
         * helper downloads by source id with SubtitleFirstDownloadCallback. If the file no longer
         * exists, it downloads with SubtitleRedownloadCallback. Otherwise it opens the existing
         * file.
         */
        @JvmStatic
        fun downloadSubtitle(fragment: MediaOperationFragment, lang: String) {
            val viewModel = fragment.viewModel
            val url = if (lang == "en") viewModel.enUrl.value else viewModel.zhUrl.value
            if (url == null || url.isEmpty()) {
                // download subtitle
                fragment.downloadFile(viewModel.getSourceId(), lang, SubtitleFirstDownloadCallback(fragment, lang))
            } else {
                // open subtitle
                var file = File(url)
                if (file.exists()) {
                    if (fragment.context != null) {
                        fragment.openFileDialog(file)
                    }
                } else {
                    fragment.downloadFile(viewModel.getSourceId(), lang, SubtitleRedownloadCallback(fragment, lang))
                }
            }
        }
    }
}
