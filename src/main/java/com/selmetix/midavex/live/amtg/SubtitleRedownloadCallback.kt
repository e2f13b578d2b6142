/*
 * Given the re-downloaded file, passes its absolute path with this callback's language to the
 * fragment's viewModel.setCaptionUrl.
 */
package com.selmetix.midavex.live.amtg

import j.k.h.e.amtg.MediaOperationFragment
import java.io.File

class SubtitleRedownloadCallback(
    private val fragment: MediaOperationFragment,
    private val lang: String
) : Function1<File, Unit> {

    override fun invoke(file: File) {
        fragment.viewModel.setCaptionUrl(file.absolutePath, lang)
    }
}
