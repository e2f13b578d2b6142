/*
 * A background task that resolves the image path through SiteConfig and has Glide fetch it at
 * original size, blocking until the cached File is ready.
 */
package app.chat.imageupload

import app.site.config.SiteConfig
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.selmetix.lib.utils.thread.ThreadUtils
import java.io.File
import java.util.concurrent.ExecutionException

/**
 * 下载图片到私有目录
 */
internal class DownloadFileTask(private val url: String) : ThreadUtils.SimpleTask<File>() {

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun doInBackground(): File {
        return Glide.with(Utils.getApp()).load(SiteConfig.getImageUrl(url)).downloadOnly(
            Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL
        ).get()
    }

    /**
     * Empty, so the downloaded File is not handed on from this class.
     */
    override fun onSuccess(o: File?) {
    }
}
