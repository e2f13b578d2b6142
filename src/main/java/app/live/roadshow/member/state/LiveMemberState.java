/*
 * Holds the local user's view of a live room's members and keeps it in step with room joins, IM
 * joins and exits, and mute commands, notifying the listeners after changes. Until
 * InitGuestMembersTask sets inited, IM joins wait in removedMembers and exits are dropped from
 * there. Rebuilds go through sortMembers, which needs roomInfo set and also refreshes selfMember
 * and the counts.
 */
package app.live.roadshow.member.state;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSONObject;

import app.log.LogFacade;
import app.util.AppUtils2;
import app.site.config.RtcConfigSource;
import midavex.api.RoomUtils;
import java.util.ArrayList;
import java.util.List;

import rtc.api.RoomStatus;
import rtc.api.command.ICommandMessage;
import rtc.api.command.RtcMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.MeetingUser;
import rtc.api.data.RoomInfo;

public class LiveMemberState {
  /**
   * Never assigned in this class; while it is false, userJoinIm ignores joins and
   * InitGuestMembersTask refuses to load.
   */
  public boolean ready;

  public boolean inited;

  public MeetingMember selfMember;

  public RoomInfo roomInfo;
  /** How the member reached the room; the broadcast bar reads it before opening the studio. */
  public int routeType;

  /**
   * Ordered by sortMembers: online members before offline ones, with admins first within each
   * group.
   */
  public ArrayList<MeetingMember> guestMembers = new ArrayList<>();
  public int onlineCount;
  /**
   * Adds one per member with video unmuted plus one per member sharing video, so a member doing
   * both adds 2. sortMembers counts online members only, changeTrtcStatus speakers only, and
   * recountActive everyone.
   */
  public int activeCount;
  public ArrayMap<Integer, MeetingMember> pendingMembers = new ArrayMap<>();
  public ArrayMap<String, MeetingMember> nameMembers = new ArrayMap<>();
  /**
   * IM joins received before inited, keyed by user id; a repeat id replaces the earlier entry.
   */
  public ArrayMap<Integer, MeetingMember> removedMembers = new ArrayMap<>();
  public ArrayList<LiveRoomListener> listeners;

  public LiveMemberState(ArrayList<LiveRoomListener> listeners) {
    this.listeners = listeners;
  }

  public void syncVideoStatus() {
    // Nothing happens before load, or without room info or selfMember.
    if (!inited || roomInfo == null || selfMember == null) {
      return;
    }
    RoomStatus status = LiveRoomManager.getInstance().getRoomStatus();
    // The flags disagree when video open equals vmute; e.g. video on with vmute true clears vmute
    // and sends VUNMUTE. Below, only a stopped share is synced, never a started one.
    if (status.isOpenLocalVideo() == selfMember.isIsvmute()) {
      selfMember.setIsvmute(!status.isOpenLocalVideo());
      String type = status.isOpenLocalVideo() ? "VUNMUTE" : "VMUTE";
      RtcMessage message = RtcMessage.create(roomInfo, type);
      LiveRoomManager.getInstance().sendCommand(message, null);
    }
    if (!status.isDesktopSharing() && selfMember.isIsvshare()) {
      selfMember.setIsvshare(status.isDesktopSharing());
      RtcMessage message = RtcMessage.create(roomInfo, "VSHAREOFF");
      LiveRoomManager.getInstance().sendCommand(message, null);
    }
  }

  @Nullable
  public MeetingMember getMember(int uid) {
    LogFacade.errorWithTag(
        "Rowan/LiveMemberState",
        AppUtils2.buildStringIntString("getMember userId:", uid, "/mGuestMembers:")
            .append(guestMembers.toString())
            .toString());
    // Scans guestMembers only; findMember also checks pendingMembers.
    for (MeetingMember member : guestMembers) {
      if (member.getUserId() == uid) {
        return member;
      }
    }
    return null;
  }

  public void changeTrtcStatus(int userId, String type) {
    MeetingMember subModel;
    ArrayList<MeetingMember> lisetener;
    LogFacade.errorWithTag(
        "Rowan/LiveMemberState",
        "onlyChangeTrtcStatus fromUserId:" + userId + "/type:" + type);
    // Acts only after load and only when the local user has the speaker role; any type other than
    // the four listed is ignored.
    if (!inited || roomInfo == null || !roomInfo.isSpeakerRole) {
      return;
    }
    if (!"MUTE".equals(type)
        && !"UNMUTE".equals(type)
        && !"VMUTE".equals(type)
        && !"VUNMUTE".equals(type)) {
      return;
    }
    List<LiveRoomListener> listeners = this.listeners;
    lisetener = guestMembers;
    // activeCount is rebuilt in the same pass, after the sender's flag has changed, counting
    // speaker-role members only; VUNMUTE is ignored while that member shares video.
    activeCount = 0;
    subModel = null;
    for (MeetingMember member : lisetener) {
      if (member.getUserId() == userId) {
        if ("MUTE".equalsIgnoreCase(type)) {
          member.setIsmute(true);
        } else if ("UNMUTE".equalsIgnoreCase(type)) {
          member.setIsmute(false);
        } else if ("VMUTE".equalsIgnoreCase(type)) {
          member.setIsvmute(true);
        } else if ("VUNMUTE".equalsIgnoreCase(type) && !member.isIsvshare()) {
          member.setIsvmute(false);
        }
        subModel = member;
      }
      if (!member.isSpeakerRole()) {
        continue;
      }
      if (!member.isIsvmute()) {
        activeCount++;
      }
      if (member.isIsvshare()) {
        activeCount++;
      }
    }

    // With no member matching the sender, no listener is called. A match gets onMemberRemoved with
    // the whole list, and video commands also get onMemberShareChanged, with true only for
    // VUNMUTE.
    if (subModel != null) {

      for (LiveRoomListener item : listeners) {
        item.onMemberRemoved(guestMembers, subModel);
      }
      if ("VMUTE".equals(type) || "VUNMUTE".equals(type)) {
        for (LiveRoomListener item : listeners) {
          item.onMemberShareChanged(subModel, false, "VUNMUTE".equals(type));
        }
      }
    }
  }

  public void onCommandChange(ICommandMessage message) {
    LogFacade.errorWithTag(
        "Rowan/LiveMemberState",
        AppUtils2.newBuilderWith("onlyChangeTrtcStatus msg:")
            .append(message.getContentStr())
            .toString());

    changeTrtcStatus(message.getFromUserId(), message.getType());
  }

  public MeetingMember findMember(int uid) {
    MeetingMember member = null;
    for (MeetingMember item : guestMembers) {
      if (item.getUserId() == uid) {
        member = item;
        break;
      }
    }
    // Null when neither guestMembers nor pendingMembers holds the uid.
    if (member == null) {
      member = pendingMembers.get(uid);
    }
    return member;
  }

  public final void sortMembers() {
    // Admins are inserted at index 0, so they lead in reverse order of arrival. Online A, online
    // admins C then D, and offline admin B give D, C, A, B. Only online members feed the counts.
    onlineCount = 0;
    activeCount = 0;
    ArrayList<MeetingMember> oldValues = new ArrayList<>(guestMembers);
    ArrayList<MeetingMember> offline = new ArrayList<>();
    guestMembers.clear();
    for (MeetingMember member : oldValues) {
      if (roomInfo.userId == member.getUserId()) {
        selfMember = member;
      }
      if (member.isIsonline()) {
        if (member.isIsadmin()) {
          guestMembers.add(0, member);
        } else {
          guestMembers.add(member);
        }
        if (!member.isIsvmute()) {
          activeCount++;
        }
        if (member.isIsvshare()) {
          activeCount++;
        }
        onlineCount++;
      } else {
        if (member.isIsadmin()) {
          offline.add(0, member);
        } else {
          offline.add(member);
        }
      }
    }
    guestMembers.addAll(offline);
    offline.clear();
  }

  public void userJoin(RoomInfo value) {
    if (value == null) {
      return;
    }
    // the local user's room: what sortMembers and the member commands read
    roomInfo = value;
    MeetingMember subModel = null;
    // Before load no search runs, so a new entry is always made, sorted and announced; after load
    // a found entry is only marked online, with no sort and no listener call.
    if (inited) {
      for (MeetingMember member : guestMembers) {
        if (member.getUserId() == value.userId) {
          subModel = member;
          subModel.setIsonline(true);
          break;
        }
      }
    }
    boolean isExists = subModel != null;
    if (!isExists) {
      subModel = new MeetingMember();
      selfMember = subModel;
      fillMemberInfo(subModel, value);
      guestMembers.add(subModel);
      sortMembers();
      for (LiveRoomListener listener : listeners) {
        listener.onMemberListChanged(guestMembers, subModel, true);
      }
    }
    // ext holds the device id and model; chat holds the user id, type 1, the name, the nickname
    // under iconId and the entry's status from MeetingUser.parseInt.
    JSONObject payload = new JSONObject();
    payload.put("deviceId", RoomUtils.getClientType());
    payload.put("device", Build.MODEL);
    JSONObject extParam = new JSONObject();
    extParam.put("uid", value.userId);
    extParam.put("type", 1);
    extParam.put("name", value.myName);
    extParam.put("iconId", RoomUtils.getNickname());
    extParam.put("status", MeetingUser.parseInt(subModel));
    RtcMessage message = new RtcMessage();
    message.type = "JOIN";
    message.fromUserId = value.userId;
    message.ext = payload.toJSONString();
    message.chat = extParam.toJSONString();
    message.toUserId = -1;
    message.name = value.myName;
    message.isShow = false;
    LiveRoomManager.getInstance().sendMessageAsync(message, null);
  }

  public final void fillMemberInfo(MeetingMember subModel, RoomInfo info) {
    subModel.setNickName(RoomUtils.getNickname());
    subModel.setUserId(RoomUtils.getStatusCode());
    // Admins start unmuted and everyone else muted; video starts off with no shares.
    subModel.setIsmute(!info.isAdmin);
    String tempValue = RoomUtils.getAvatarUrl();
    // An existing icon is kept, and the RoomUtils avatar only fills a blank one; when RoomUtils
    // has no avatar, the entry's icon is handed to sdkInstance if that is set.
    if (TextUtils.isEmpty(subModel.getSmallIconUrl()) && !TextUtils.isEmpty(tempValue)) {
      subModel.setSmallIconUrl(tempValue);
    }
    if (TextUtils.isEmpty(tempValue)) {
      RtcConfigSource sdkInstance = RoomUtils.sdkInstance;
      if (sdkInstance != null) {
        sdkInstance.setSmallIconUrl(subModel.getSmallIconUrl());
      }
    }
    subModel.setIsvmute(true);
    subModel.setIsfshare(false);
    subModel.setIsvshare(false);
    subModel.setIsonline(true);
    subModel.setIsadmin(info.isAdmin);
  }

  public void recountActive() {
    activeCount = 0;
    for (MeetingMember member : guestMembers) {
      if (!member.isIsvmute()) {
        activeCount++;
      }
      if (member.isIsvshare()) {
        activeCount++;
      }
    }
  }

  public void userExit(int userId) {
    LogFacade.errorWithTag(
        "Rowan/LiveMemberState",
        AppUtils2.buildStringIntString("userExitIM fromUserId:", userId, "/inited:") .append(inited) .toString());
    MeetingMember subModel = null;
    // After load the member stays in the list, marked offline, and the scan runs on a copy; before
    // load its buffered IM join is dropped so InitGuestMembersTask will not merge it.
    if (inited) {
      ArrayList<MeetingMember> oldValues = new ArrayList<>(guestMembers);
      for (MeetingMember member : oldValues) {
        if (userId == member.getUserId()) {
          subModel = member;
          subModel.setIsonline(false);
          break;
        }
      }
      if (subModel != null) {
        sortMembers();
        for (LiveRoomListener item : listeners) {
          item.onMemberListChanged(guestMembers, subModel, false);
        }
      }
    } else {
      removedMembers.remove(userId);
    }
  }

  public void userJoinIm(MeetingMember member) {
    LogFacade.errorWithTag(
        "Rowan/LiveMemberState",
        AppUtils2.newBuilderWith("userJoinIM member:") .append(member.toString()) .toString());
    if (!ready) {
      return;
    }
    member.setIsonline(true);
    // A known id keeps the list's existing object, which listeners then receive instead of the
    // incoming one; an unknown id is appended before sorting.
    if (inited) {
      boolean isExists = false;
      for (MeetingMember existing : guestMembers) {
        if (member.getUserId() == existing.getUserId()) {
          existing.setIsonline(member.isIsonline());
          isExists = true;
          member = existing;
          break;
        }
      }
      if (!isExists) {
        guestMembers.add(member);
      }
      sortMembers();
      for (LiveRoomListener listener : listeners) {
        listener.onMemberListChanged(guestMembers, member, true);
      }
    } else {
      removedMembers.put(member.getUserId(), member);
    }
  }

  /**
   * Like userExit but keyed by the command's target user, and after load the member is removed
   * from the list rather than kept offline.
   */
  public void userExitCommand(ICommandMessage msg) {
    MeetingMember subModel = null;
    if (inited) {
      ArrayList<MeetingMember> oldValues = new ArrayList<>(guestMembers);
      for (MeetingMember member : oldValues) {
        if (msg.getToUserId() == member.getUserId()) {
          subModel = member;
          subModel.setIsonline(false);
          break;
        }
      }
      if (subModel != null) {
        guestMembers.remove(subModel);
        sortMembers();
        for (LiveRoomListener listener : listeners) {
          listener.onMemberListChanged(guestMembers, subModel, false);
        }
      }
    } else {
      removedMembers.remove(msg.getToUserId());
    }
  }
}
