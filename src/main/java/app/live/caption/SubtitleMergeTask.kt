/*
 * Parses a caption file in the background, attaches speaker names from the record's speaker
 * timeline to its lines, and then publishes the result to liveHandle.captionViewModel. With no
 * timeline, the lines are published unchanged. Unlike SubtitleLoadTask, the result always becomes
 * the pending subtitle and the chapter source.
 */
package app.live.caption

import midavex.api.RoomUtils
import com.selmetix.lib.player.subtitle.SubtitleParser
import com.selmetix.lib.player.subtitle.bean.SubtitleInfo
import com.selmetix.lib.utils.thread.ThreadUtils
import com.selmetix.midavex.live.detail.CommonLiveHandle
import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO
import com.selmetix.midavex.live.room.api.data.LiveTimelineSpeakerInfo
import com.selmetix.midavex.live.room.api.data.LiveTimelineTimeNode
import com.selmetix.midavex.live.room.api.data.RecordInfo
import java.io.File

/**
 * 合并字幕信息
 */
class SubtitleMergeTask(
    val captionDto: LiveCaptionDTO,
    val subtitleFile: File,
    val recordInfo: RecordInfo,
    val liveHandle: CommonLiveHandle
) : ThreadUtils.BackgroundTask<SubtitleInfo>() {
    override fun doInBackground(): SubtitleInfo {
        val parser = SubtitleParser.parser(captionDto.captionType, captionDto.id, subtitleFile)
        val keyFrameDTO = recordInfo.liveSpeakerTimelineDTO

        keyFrameDTO?.let {
            // Keyed by idx; a later speaker with the same idx replaces an earlier one.
            val speakerMap = LinkedHashMap<String, LiveTimelineSpeakerInfo>()
            keyFrameDTO.speakers?.let { speakers ->
                for (speaker in speakers) {
                    speakerMap[speaker.idx] = speaker
                }
            }
            // A copy, so removing matched nodes below leaves the record's own list intact; the
            // node objects themselves are still updated in place.
            val timeNodes = ArrayList<LiveTimelineTimeNode>()
            keyFrameDTO.timeNodes?.let { nodes ->
                for (node in nodes) {
                    val speaker = speakerMap[node.idx]
                    // Nodes whose idx has no speaker keep their existing speakerName.
                    if (speaker != null) {
                        node.speakerName = speaker.name
                    }
                    node.start = SubtitleParser.parseTime(node.time)
                }
                timeNodes.addAll(nodes)
            }
            //按开始时间匹配说话人，每个节点只用一次
            parser.itemList?.let { items ->
                for (item in items) {
                    for (node in timeNodes) {
                        // Example: items starting at 0, 0 and 5000, with nodes at 0 (A) and 5000
                        // (B), give A for the first item, no change for the second and B for the
                        // third. The break also stops iterating a list that was just modified.
                        if (item.start == node.start) {
                            item.speaker = node.speakerName
                            timeNodes.remove(node)
                            break
                        }
                    }
                }
            }
        }

        // Set only after the merge, so pendingSubtitle and chapters carry the speaker names.
        // the merged lines are the player's subtitle too, kept for the next pick, as SubtitleLoadTask does
        liveHandle.captionViewModel.setCurrentSubtitle(parser)
        liveHandle.captionViewModel.putSubtitle(parser)
        liveHandle.captionViewModel.setPendingSubtitle(parser)
        liveHandle.captionViewModel.putChapter(parser)

        return parser
    }


    override fun onSuccess(subtitle: SubtitleInfo) {
        if (RoomUtils.isDebugMode()) {
        }
    }

}
