/*
 * Given the re-downloaded file, hands its absolute path and the stored language to the fragment's
 * viewModel.setPathByLanguage.
 */
package com.selmetix.midavex.live.amtg

import j.k.h.e.amtg.MediaOperationFragment
import java.io.File

class DigestRedownloadCallback(
    private val fragment: MediaOperationFragment,
    private val lang: String
) : Function1<File, Unit> {

    override fun invoke(file: File) {
        fragment.viewModel.setPathByLanguage(file.absolutePath, lang)
    }
}
