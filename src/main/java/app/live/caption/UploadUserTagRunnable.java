/*
 * Collects the current live room's identifiers and tags from the handle's room, caption and
 * mention view models into a string map and reports it as one event. A key is added only when its
 * source has data. The LinkedHashMap keeps a fixed order: ID, Windcode, Institution, Personage,
 * Category, Keyword, Mention, Column. List values are joined with ";" with no prefix, postfix or
 * length limit.
 */
package app.live.caption;

import com.selmetix.lib.active.weldatec.data.LinkData;
import com.selmetix.midavex.live.api.data.LiveHotTag;
import com.selmetix.midavex.live.chartform.api.data.LiveMentionedDataEntityItem;
import com.selmetix.midavex.live.detail.CommonLiveHandle;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class UploadUserTagRunnable implements Runnable {
  public final CommonLiveHandle handle;

  public UploadUserTagRunnable(CommonLiveHandle handle) {
    this.handle = handle;
  }

  @Override
  public final void run() {
    Map<String, String> map = new LinkedHashMap<>();
    Integer liveId = handle.getRoomViewModel().liveIdData.getValue();
    if (liveId != null) {
      map.put("ID", String.valueOf(liveId.intValue()));
    }
    List<LinkData> linkDataList = handle.getRoomViewModel().links.getValue();
    // The key is written whenever the list has entries, even if none of them has a wind code; in
    // that case the value is an empty string.
    if (linkDataList != null && !linkDataList.isEmpty()) {
      ArrayList<LinkData> withWindCode = new ArrayList<>();
      Iterator<LinkData> iterator = linkDataList.iterator();
      while (iterator.hasNext()) {
        LinkData linkData = iterator.next();
        String windCode = linkData.getWindCode();
        // Null and empty wind codes are dropped, so links with codes "A", "", null and "B" give
        // "A;B".
        if (windCode != null && windCode.length() != 0) {
          withWindCode.add(linkData);
        }
      }
      // A limit of -1 means no truncation, so the "..." marker is never added.
      map.put("Windcode",
          CollectionsKt.joinToString(withWindCode, ";", "", "", -1, "...",
              (LinkData link) -> link.getWindCode()));
    }
    LiveRoomInfo roomInfo = handle.getRoomViewModel().roomInfo.getValue();
    RoomMeta.LivePclColumnDetail columnDetail = null;
    RoomMeta meta;
    if (roomInfo == null) {
      meta = null;
    } else {
      meta = roomInfo.getLiveMeta();
    }
    RoomMeta.LiveInfo liveInfo;
    List<RoomMeta.Anchor> anchors;
    // Anchors come from the room meta's live info; a missing room info, meta or live info leaves
    // them null.
    if (meta != null && (liveInfo = meta.getLiveInfo()) != null) {
      anchors = liveInfo.getAnchors();
    } else {
      anchors = null;
    }
    if (anchors != null) {
      // Only the first anchor's id is reported; an empty anchor list adds no Institution key.
      RoomMeta.Anchor anchor = CollectionsKt.firstOrNull(anchors);
      if (anchor != null) {
        map.put("Institution", String.valueOf(anchor.getAnchorId()));
      }
    }
    List<RoomMeta.SpeakerInfo> speakers = handle.getRoomViewModel().speakers.getValue();
    if (speakers != null && !speakers.isEmpty()) {
      // Speaker ids are joined in list order, so ids 7 and 9 give "7;9".
      map.put("Personage",
          CollectionsKt.joinToString(speakers, ";", "", "", -1, "...",
              (RoomMeta.SpeakerInfo speaker) -> String.valueOf(speaker.speakerId)));
    }
    LiveRoomInfo roomInfo1 = handle.getRoomViewModel().roomInfo.getValue();
    RoomMeta meta1;
    if (roomInfo1 == null) {
      meta1 = null;
    } else {
      meta1 = roomInfo1.getLiveMeta();
    }
    // Category ids are joined in the same way as speaker ids; a null or empty category list adds
    // nothing.
    if (meta1 != null) {
      List<RoomMeta.Category> categoryList = meta1.getCategoryList();
      if (categoryList != null && !categoryList.isEmpty()) {
        map.put("Category",
            CollectionsKt.joinToString(categoryList, ";", "", "", -1, "...",
                (RoomMeta.Category category) -> String.valueOf(category.categoryId)));
      }
    }
    List<LiveHotTag> hotTags = handle.getCaptionViewModel().getHotLiveTags().getValue();
    // Fall back to the room's own hot tags when none were loaded
    if (hotTags == null || hotTags.isEmpty()) {
      LiveRoomInfo roomInfo2 = handle.getRoomViewModel().roomInfo.getValue();
      if (roomInfo2 != null) {
        RoomMeta liveMeta = roomInfo2.getLiveMeta();
        if (liveMeta != null) {
          hotTags = liveMeta.getHotLiveTags();
        } else {
          hotTags = null;
        }
      } else {
        hotTags = null;
      }
    }
    // Only null is checked here, so an empty fallback list from the room meta still puts Keyword
    // with an empty string.
    if (hotTags != null) {
      map.put("Keyword",
          CollectionsKt.joinToString(hotTags, ";", "", "", -1, "...",
              (LiveHotTag hotTag) -> hotTag.tag));
    }
    List<LiveMentionedDataEntityItem> mentionedData = handle.getMentionViewModel().getTagsData().getValue();
    // Each mentioned item adds its wind code, in list order.
    if (mentionedData != null && !mentionedData.isEmpty()) {
      map.put("Mention",
          CollectionsKt.joinToString(mentionedData, ";", "", "", -1, "...",
              (LiveMentionedDataEntityItem item) -> item.windCode));
    }
    LiveRoomInfo roomInfo3 = handle.getRoomViewModel().roomInfo.getValue();
    if (roomInfo3 != null) {
      RoomMeta liveMeta = roomInfo3.getLiveMeta();
      if (liveMeta != null) {
        columnDetail = liveMeta.getLivePclColumnDetail();
      }
    }
    // Only a room meta that has a column detail adds the Column id.
    if (columnDetail != null) {
      map.put("Column", String.valueOf(columnDetail.pclColumnId));
    }
    // The event id and the assembled map go to the handle's reportEvent in a single call.
    handle.reportEvent("922603190633", map);
  }
}
