/*
 * Takes the File it is given and runs a SubtitleLoadTask through ThreadUtils, passing along the
 * caption DTO and the live handle.
 */
package com.selmetix.midavex.live.detail

import app.callback.Reporter
import app.live.caption.SubtitleLoadTask
import com.selmetix.lib.utils.thread.ThreadUtils
import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO
import java.io.File

class CaptionFileCallback(
    private val dto: LiveCaptionDTO,
    private val handle: CommonLiveHandle
) : Reporter<Any> {

    override fun call(data: Any?) {
        // A null or non-File payload makes this cast throw.
        val file = data as File
        ThreadUtils.execute(SubtitleLoadTask(dto, file, handle))
    }
}
