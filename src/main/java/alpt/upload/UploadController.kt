/*
 * Declares the contract for starting an upload, adding and removing UploadListener instances, and
 * release; the companion holds INITIAL_STATE, set to zero.
 */
package alpt.upload

import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo

interface UploadController {

    fun upload(info: ALPTFileUploadInfo)

    fun addListener(listener: UploadListener)

    fun removeListener(listener: UploadListener)

    fun release()

    companion object {

        const val INITIAL_STATE = 0
    }
}
