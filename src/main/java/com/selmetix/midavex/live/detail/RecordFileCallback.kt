/*
 * Takes the File it is given and runs a SubtitleMergeTask through ThreadUtils with that file, the
 * caption DTO, the record info and the live handle.
 */
package com.selmetix.midavex.live.detail

import app.callback.Reporter
import app.live.caption.SubtitleMergeTask
import com.selmetix.lib.utils.thread.ThreadUtils
import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO
import com.selmetix.midavex.live.room.api.data.RecordInfo
import java.io.File

class RecordFileCallback(
    private val dto: LiveCaptionDTO,
    private val info: RecordInfo,
    private val handle: CommonLiveHandle
) : Reporter<Any> {
    override fun call(data: Any?) {
        // A null or non-File payload makes this cast throw.
        val file = data as File
        ThreadUtils.execute(SubtitleMergeTask(dto, file, info, handle))
    }
}
