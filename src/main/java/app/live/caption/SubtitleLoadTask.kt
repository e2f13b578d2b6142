/*
 * Parses a caption file off the main thread and stores the result in liveHandle.captionViewModel.
 * doInBackground always sets it as the current subtitle and puts it as a subtitle. Only when the
 * DTO has no wdUrl does it also become the pending subtitle and the source of chapters.
 */
package app.live.caption

import android.text.TextUtils
import com.selmetix.lib.player.subtitle.SubtitleParser
import com.selmetix.lib.player.subtitle.bean.SubtitleInfo
import com.selmetix.lib.utils.thread.ThreadUtils
import com.selmetix.midavex.live.detail.CommonLiveHandle
import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO
import java.io.File

internal class SubtitleLoadTask(
    val captionDto: LiveCaptionDTO,
    val subtitleFile: File,
    val liveHandle: CommonLiveHandle
) : ThreadUtils.BackgroundTask<SubtitleInfo>() {
    override fun doInBackground(): SubtitleInfo {
        //解析字幕文件
        val parser = SubtitleParser.parser(captionDto.captionType, captionDto.id, subtitleFile)
        liveHandle.captionViewModel.setCurrentSubtitle(parser)
        //设置字幕
        liveHandle.captionViewModel.putSubtitle(parser)
        //wdUrl 为空时设置章节
        if (TextUtils.isEmpty(captionDto.wdUrl)) {
            liveHandle.captionViewModel.setPendingSubtitle(parser)
            liveHandle.captionViewModel.putChapter(parser)
        }
        return parser
    }

    override fun onSuccess(subtitle: SubtitleInfo?) {
    }
}
