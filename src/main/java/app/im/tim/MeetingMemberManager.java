/*
 * Keeps the meeting's member list, stored on the MeetingRoom session, ordered and in step with
 * server user lists, command messages and local role changes, and reports each change to the
 * session's listeners. The list-editing methods copy session.members, edit the members inside that
 * copy, and hand the copy to sortMembers. sortMembers rebuilds session.members in display order
 * and refreshes MemberStats, and notifyMembersChanged then pushes the result. The enabled flag
 * gates list edits and active gates status updates. roomInfo must be set before any sorting takes
 * effect.
 */
package app.im.tim;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import rtc.api.command.RtcMessage;
import app.meeting.monitor.MeetingMemberMonitor;

import com.selmetix.midavex.api.MeetingRoomInfo;

import midavex.api.RoomUtils;
import java.util.ArrayList;
import java.util.List;

import rtc.meeting.RoomManager;
import rtc.api.RoomStatus;
import rtc.api.command.ICommandMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.MeetingUser;
import rtc.api.data.RoomInfo;

/**
 * MeetingMember manager.
 */
public class MeetingMemberManager {

    /**
     * Owner of the shared member list (session.members) and the listener list; every method here
     * reads or rebuilds that list in place rather than keeping its own.
     */
    public MeetingRoom session;
    /**
     * When false, clearMemberFlag, setMemberFlag, syncMembers and grantSpeaker return at once
     * without touching the list.
     */
    public boolean enabled;
    /**
     * Gates only updateMemberStatus, and through it onPhoneStatus and onSelfStatusMessage; the
     * list-editing methods ignore it.
     */
    public boolean active;
    public long lastSyncTime;
    public boolean pendingSync;
    public int pendingCount;
    public ArrayMap<Integer, MeetingMember> memberMap = new ArrayMap<>();
    /**
     * Supplies the local user id and the big/small meeting choice; while null, sortMembers does
     * nothing, syncMembers returns and getSelfMember yields null.
     */
    public MeetingRoomInfo roomInfo;
    /**
     * Totals and role holders rebuilt by each sortMembers pass; updateMemberStatus also overwrites
     * unmutedCount with its own counting rule.
     */
    public MemberStats stats;

    public static class MemberStats {
        public MeetingMember self;
        public MeetingMember admin;
        public MeetingMember owner;

        /**
         * sortMembers counts online members with video not muted here, while updateMemberStatus
         * counts speakers with video not muted, online or not.
         */
        public int unmutedCount;
        public int onlineCount;
        public int speakerCount;
    }

    public ShareState shareState = new ShareState();

    /** The member whose video share is shown, and its render state; MeetingRoom resets it per room. */
    public static class ShareState {
        public MeetingMember sharingMember;
        public android.view.View renderView;
        public String streamId;
        public int width;
        public int height;
        public int rotation;
    }

    /**
     * stats starts empty and roomInfo stays null, so sortMembers has no effect until roomInfo is
     * assigned.
     */
    public MeetingMemberManager(MeetingRoom session) {
        this.session = session;
        this.stats = new MemberStats();
    }

    /** 处理会议全员禁音、会议锁定的消息
     */
    public void dispatchMessage(MeetingRoomInfo roomInfo, ICommandMessage message, boolean isSwitchOn, boolean isLockMessage) {
        // Uses the roomInfo argument, not the field, so a null argument means no listener hears
        // the message.
        if (roomInfo == null) {
            return;
        }
        // the admin ignores switch-off messages, and small meetings ignore all of them
        if (roomInfo.isAdmin && !isSwitchOn || roomInfo.isSmallMeeting()) {
            return;
        }
        // Only one callback kind fires per message, chosen by isLockMessage; isSwitchOn and the
        // message are passed through unchanged.
        if (isLockMessage) {
            List<MeetingListener> listeners = this.session.getListeners();
            for (MeetingListener listener : listeners) { listener.onLockChanged(isSwitchOn, message); }
        } else { // mute message
            List<MeetingListener> listeners = this.session.getListeners();
            for (MeetingListener listener : listeners) { listener.onMuteAllChanged(isSwitchOn, message); }
        }
    }


    /**
     * 清除member的某些属性
     * @see rtc.api.data.MeetingUser
     * @param uid 要清除的member的ID
     * @param flag 要清除的属性位
     */
    public void clearMemberFlag(int uid, int flag) {
        if (!enabled) {
            return;
        }
        try {
            // Works on a copy because sortMembers clears session.members before reading the list
            // it is given; passing the live list would empty it.
            List<MeetingMember> newMembers = new ArrayList<>(this.session.members);
            MeetingMember targetMember = null;
            for (MeetingMember m : newMembers) {
                if (uid == m.getUserId()) {
                    // Clearing any flag also promotes a non-speaker to speaker, and that alone is
                    // enough to trigger a resort.
                    if (!m.isSpeakerRole()) {
                        m.setSpeakerRole(true);
                        targetMember = m;
                    }
                    int all = MeetingUser.parseInt(m);
                    // Clears only when every bit of flag is set, e.g. all=0b0110, flag=0b0010
                    // gives 0b0100, while flag=0b1010 leaves 0b0110 untouched; flag 0 matches and
                    // changes nothing.
                    if ((all & flag) == flag) {
                        all = all & ~flag;
                        MeetingUser.syncStatus(all, m);
                        targetMember = m;
                    }
                    // Stops at the first member with this uid.
                    break;
                }
            }
            // No match, or a speaker whose bits were not all set, leaves the list unsorted and
            // listeners unnotified.
            if (targetMember != null) {
                sortMembers(newMembers, roomInfo.isBigMeeting());
                notifyMembersChanged(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Find a member with the userId
     * @param userId the user id
     * @return {@code MeetingMember}
     */
    public MeetingMember findMember(int userId) {
        // Linear scan of the live list; the first member with the id wins and null means no match.
        for (MeetingMember m : this.session.members) {
            if (userId == m.getUserId()) {
               return m;
            }
        }
        return null;
    }

    public MeetingMember getSelfMember() {
        return this.roomInfo != null ? findMember(this.roomInfo.userId) : null;
    }

    /**
     * Sends the live session list with true; updateMemberStatus instead sends a one-member list
     * with false.
     */
    public final void notifyMembersChanged(int flag) {
        List<MeetingMember> members = this.session.members;
        List<MeetingListener> listeners = this.session.getListeners();
        for (MeetingListener listener : listeners) { listener.onMemberListUpdated(members, true, flag);}
    }

    /**
     * 处理通话的状态
     */
    public void onPhoneStatus(ICommandMessage commandMessage) {
        // Matches the type with exact case here, though updateMemberStatus itself compares actions
        // case-insensitively.
        if ("PHONEOPEN".equals(commandMessage.getType()) || "PHONEEND".equals(commandMessage.getType())){
            updateMemberStatus(String.valueOf(commandMessage.getFromUserId()), commandMessage.getType());
        }
    }

    public void updateMemberStatus(String userId, String action) {
        // While inactive, the change is neither applied nor counted nor reported, and the monitor
        // is not asked.
        if (!active) {
            return;
        }
        List<MeetingListener> listeners = this.session.getListeners();
        List<MeetingMember> members = this.session.members;
        MeetingMember targetMember = null;
        int unmutedCount = 0;

        // Does not break on a match, because the whole list is walked to recount unmutedCount; if
        // ids repeat, the last match becomes the target.
        for (MeetingMember m : members) {
            String id = String.valueOf(m.getUserId());
            // The numeric id is compared as its decimal string, so "42" matches user 42.
            if (id.equalsIgnoreCase(userId)) {
                if ("MUTE".equalsIgnoreCase(action)) {
                    m.setIsmute(true);
                } else if ("UNMUTE".equalsIgnoreCase(action)) {
                    m.setIsmute(false);
                } else if ("VMUTE".equalsIgnoreCase(action)) {
                    m.setIsvmute(true);
                } else if ("VUNMUTE".equalsIgnoreCase(action)) {
                    m.setIsvmute(false);
                } else if ("PHONEOPEN".equalsIgnoreCase(action)) {
                    m.setPhoneOpen(true);
                } else if ("PHONEEND".equalsIgnoreCase(action)) {
                    m.setPhoneOpen(false);
                }
                // Even an unrecognised action marks the member, so listeners still get it with no
                // field changed.
                targetMember = m;
            }
            // Example: speaker with video on, speaker with video muted and non-speaker with video
            // on give unmutedCount 1.
            if (m.isSpeakerRole() && !m.isIsvmute()) {
                unmutedCount ++;
            }
        }
        stats.unmutedCount = unmutedCount;

        // notify all listeners
        if (targetMember != null) {
            // Only the changed member is reported, with false and 1, rather than the whole list
            // that notifyMembersChanged sends.
            List<MeetingMember> updateList = new ArrayList<>();
            updateList.add(targetMember);
            for (MeetingListener listener : listeners) {
                listener.onMemberListUpdated(updateList, false, 1);
            }
        }

        // Reads the role from the MeetingRoom singleton's roomInfo, not this manager's
        // roomInfo.
        MeetingRoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        // Runs whether or not a member matched, as long as the singleton's room says the local
        // user is a speaker.
        if (roomInfo != null && roomInfo.isSpeakerRole()) {
            MeetingMemberMonitor.INSTANCE.checkMember(userId);
        }
    }

    public void onSelfStatusMessage(ICommandMessage message) {
        // only status messages a user sent to itself
        if (message.getFromUserId() == message.getToUserId() &&
                ("MUTE".equals(message.getType()) || "UNMUTE".equals(message.getType()) ||
                        "VMUTE".equals(message.getType()) || "VUNMUTE".equals(message.getType()) ||
                        "PHONEOPEN".equals(message.getType()) || "PHONEEND".equals(message.getType()) )) {
            // Requires sender and receiver ids to be equal and the type in exact case; other
            // self-addressed messages are dropped.
            updateMemberStatus(String.valueOf(message.getFromUserId()), message.getType());
        }
    }

    /**
     * 设置某些member的属性
     *
     * @param uid id
     * @param flag 要设置的属性位, 128 表示取消发言人
     */
    public void setMemberFlag(int uid, int flag) {
        if (!enabled) {
            return;
        }
        try {
            List<MeetingMember> newMembers = new ArrayList<>(this.session.members);
            MeetingMember targetMember = null;
            for (MeetingMember m : newMembers) {
                if (uid == m.getUserId()) {
                    // 128 is handled as a whole-role cancel, not as a bit to set.
                    if (flag == 128) { // cancel speaker
                        // A non-speaker or offline member breaks out with no target, so nothing is
                        // sorted or reported.
                        if (!m.isSpeakerRole() || !m.isIsonline()) {
                            break;
                        }
                        // Cancelling also lowers the hand, mutes audio and video and stops both
                        // shares.
                        m.setSpeakerRole(false);
                        m.setHandsUp(false);
                        m.setIsvmute(true);
                        m.setIsmute(true);
                        m.setIsvshare(false);
                        m.setIsfshare(false);
                    } else {
                        // Setting any other flag first makes the member a speaker if needed.
                        if (!m.isSpeakerRole()) {
                            m.setSpeakerRole(true);
                            targetMember = m;
                        }
                        int all = MeetingUser.parseInt(m);
                        // When all bits are already set this breaks early, but a member just
                        // promoted above is still resorted and reported.
                        if ((all & flag) == flag) {
                            break;
                        }
                        // Example: all=0b0100 and flag=0b0011 give 0b0111, which syncStatus writes
                        // back to the member.
                        all = all | flag;
                        MeetingUser.syncStatus(all, m);
                    }
                    targetMember = m;
                    break;
                }
            }
            if (targetMember != null) {
                sortMembers(newMembers, roomInfo.isBigMeeting());
                notifyMembersChanged(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * meetingMembers must be a different list from session.members, which is cleared and refilled
     * here; input order is kept within each group.
     */
    public final void sortMembers(List<MeetingMember> meetingMembers, boolean isBigMeeting) {
        if (roomInfo == null) {
            return;
        }
        if (isBigMeeting) {
            List<MeetingMember> members = this.session.members;
            List<MeetingMember> handsDownMembers = new ArrayList<>();
            List<MeetingMember> rolesMembers = new ArrayList<>();
            List<MeetingMember> handsUpMembers = new ArrayList<>();
            List<MeetingMember> offlineMembers = new ArrayList<>();
            int unmutedCount = 0;
            int onlineCount = 0;
            int speakerCount = 0;
            // The live list is emptied first and then receives online admins and online speakers
            // directly; the other groups are appended at the end.
            members.clear();
            for (int i = 0; i < meetingMembers.size(); i++) {
                MeetingMember member = meetingMembers.get(i);
                // stats.self and stats.admin are only overwritten on a match, so they keep old
                // values when the input lacks that member.
                if (roomInfo.userId == member.getUserId()) {
                    stats.self = member;
                }
                if (member.isIsadmin()) { // handle admin
                    stats.admin = member;
                    if (member.isIsonline()) {
                        // Each online admin is inserted at index 0, so a later admin in the input
                        // ends up ahead of an earlier one.
                        members.add(0, member); // add an online admin at top
                    } else {
                        rolesMembers.add(0, member); // add offline admin
                    }
                } else {
                    if (member.isSpeakerRole()) {
                        if (member.isIsonline()) {
                            members.add(member);
                        } else {
                            rolesMembers.add(member);
                        }
                    } else {
                        if (member.isIsonline()) {
                            if (member.isHandsUp()) {
                                handsUpMembers.add(member);
                            } else {
                                // The list named handsDownMembers holds online non-speakers whose
                                // hand is down; handsUpMembers holds the raised hands.
                                handsDownMembers.add(member);
                            }
                        } else {
                            offlineMembers.add(member);
                        }
                    }
                }
                // Totals count online members only, whatever their group.
                if (member.isIsonline()) {
                    onlineCount += 1;
                    if (member.isSpeakerRole()) {
                        speakerCount += 1;
                    }
                    if (!member.isIsvmute()) {
                        unmutedCount += 1;
                    }
                }
            }
            // Final order: online admins, online speakers, offline admins, offline speakers,
            // raised hands, lowered hands, offline non-speakers; e.g. [S1 online speaker, A online
            // admin, H hand up, O offline, S2 offline speaker] becomes [A, S1, S2, H, O].
            members.addAll(rolesMembers);
            members.addAll(handsUpMembers); // add all the online handsup
            members.addAll(handsDownMembers);
            members.addAll(offlineMembers);
            stats.unmutedCount = unmutedCount;
            stats.onlineCount = onlineCount;
            stats.speakerCount = speakerCount;
        } else { // members sorting in other meetings
            List<MeetingMember> members = this.session.members;
            List<MeetingMember> rolesMembers = new ArrayList<>();
            // Here speaker role and raised hands do not affect position; only admin, self and
            // online state do.
            members.clear();
            int unmutedCount = 0;
            int onlineCount = 0;
            int speakerCount = 0;
            boolean existedAdmin = false;
            for (int i = 0; i < meetingMembers.size(); i++) {
                MeetingMember member = meetingMembers.get(i);
                if (roomInfo.userId == member.getUserId()) {
                    stats.self = member;
                }
                if (member.isIsadmin()) { // admin
                    if (member.isIsonline()) {
                        members.add(0, member);// add an online admin at top
                        existedAdmin = true;
                    } else {
                        rolesMembers.add(0, member);// add offline admin
                    }
                    stats.admin = member;
                } else {
                    // The local user is placed by identity, online or not: directly after an
                    // online admin already placed, else at the front.
                    if (roomInfo.userId == member.getUserId()) {
                        // Order in the input does not matter: [X online, self, A online admin, Y
                        // offline] builds [self, X], then A goes to 0, giving [A, self, X, Y].
                        if (existedAdmin && members.size() > 0) {
                            members.add(1, member);
                        } else {
                            members.add(0, member);
                        }
                    } else {
                        if (member.isIsonline()) {
                            members.add(member); // add member
                        } else {
                            rolesMembers.add(member);// add offline member
                        }
                    }
                }
                if (member.isIsonline()) {
                    onlineCount += 1;
                    if (member.isSpeakerRole()) {
                        speakerCount += 1;
                    }
                    if (!member.isIsvmute()) {
                        unmutedCount += 1;
                    }
                }
            }
            // Offline admins, then offline members, follow everyone online.
            members.addAll(rolesMembers);
            stats.unmutedCount = unmutedCount;
            stats.onlineCount = onlineCount;
            stats.speakerCount = speakerCount;
        }
    }

    /**
     * 同步会议成员
     */
    public void syncMembers(List<MeetingUser> userInfos) {
        if (!enabled) {
            return;
        }
        if (roomInfo == null) {
            return;
        }
        boolean changed = false;
        List<MeetingMember> dataList = new ArrayList<>();
        // Local device state read from the RoomManager singleton, used only to reconcile the
        // user's own entry.
        RoomStatus status = RoomManager.SingletonHolder.INSTANCE.roomStatus.getBaseRoomStatus();
        List<MeetingMember> newMembers = new ArrayList<>(this.session.members);
        for (MeetingUser info : userInfos) {
            // Each server entry is parsed into a fresh member against the current roomInfo before
            // it is compared or added.
            MeetingMember member = info.parse(roomInfo);
            // 同步自己的设备状态
            if (info.getUid() == roomInfo.userId) {
                // When the server view of the local user differs from the device, a correcting
                // command is sent; the list itself still takes the server values below.
                if (status.isSpeaking() && member.isIsmute()) {
                    session.sendCommand(RtcMessage.create(roomInfo, "UNMUTE"));
                }
                if (!status.isSpeaking() && !member.isIsmute()) {
                    session.sendCommand(RtcMessage.create(roomInfo, "MUTE"));
                }
                if (status.isOpenLocalVideo() && member.isIsvmute()) {
                    session.sendCommand(RtcMessage.create(roomInfo, "VUNMUTE"));
                }
                if (!status.isOpenLocalVideo() && !member.isIsvmute()) {
                    session.sendCommand(RtcMessage.create(roomInfo, "VMUTE"));
                }
            }
            boolean hasMem = false;
            // Only seven fields are copied onto an existing member, and only when they differ;
            // name, admin flag and file share are kept as they were.
            for (MeetingMember existsMember : newMembers) {
                if (existsMember.getUserId() == member.getUserId()) {
                    hasMem = true;
                    if (existsMember.isIsonline() != member.isIsonline()) {
                        existsMember.setIsonline(member.isIsonline());
                        changed = true;
                    }
                    if (existsMember.isIsmute() != member.isIsmute()) {
                        existsMember.setIsmute(member.isIsmute());
                        changed = true;
                    }
                    if (existsMember.isIsvmute() != member.isIsvmute()) {
                        existsMember.setIsvmute(member.isIsvmute());
                        changed = true;
                    }
                    if (existsMember.isHandsUp() != member.isHandsUp()) {
                        existsMember.setHandsUp(member.isHandsUp());
                        changed = true;
                    }
                    if (existsMember.isIsvshare() != member.isIsvshare()) {
                        existsMember.setIsvshare(member.isIsvshare());
                        changed = true;
                    }
                    if (existsMember.isSpeakerRole() != member.isSpeakerRole()) {
                        existsMember.setSpeakerRole(member.isSpeakerRole());
                        changed = true;
                    }
                    if (existsMember.getPhoneOpen() != member.getPhoneOpen()) {
                        existsMember.setPhoneOpen(member.getPhoneOpen());
                        changed = true;
                    }
                    break;
                }
            }
            // Unknown ids are collected and appended after the loop, so a uid repeated in
            // userInfos is added once per occurrence.
            if (!hasMem) {
                // 需更新界面
                dataList.add(member);
                changed = true;
            }
        }
        // 需更新界面
        if (dataList.size() > 0) {
            newMembers.addAll(dataList);
        }
        // Members missing from userInfos stay in the list; an empty or unchanged input causes no
        // sort and no notification.
        if (changed) {
            sortMembers(newMembers, roomInfo.isBigMeeting());
           notifyMembersChanged(0);
        }
    }

    /**
     * grant or cancel a speaker role
     * @param toUserId the target user's id
     * @param isGrant true means grant, and false means cancel.
     */
    public void grantSpeaker(int toUserId, boolean isGrant) {
        if (!enabled) {
            return;
        }
        try {
            List<MeetingMember> newMembers = new ArrayList<>(this.session.members);
            MeetingMember targetMember = null;
            for (MeetingMember m : newMembers) {
                if (toUserId == m.getUserId()) {
                    // Revoking mutes audio and video; granting leaves both as they were, and
                    // neither case checks online state or stops shares.
                    if (!isGrant) {
                        m.setIsmute(true);
                        m.setIsvmute(true);
                    }
                    m.setHandsUp(false);
                    m.setSpeakerRole(isGrant);
                    targetMember = m;
                    break;
                }
            }

            if (targetMember != null) {
                // Moving the member to the front of the copy makes it first within its group after
                // sorting, since sortMembers keeps input order; in a big meeting a new speaker
                // lands right after the online admins.
                newMembers.remove(targetMember);
                newMembers.add(0, targetMember);
                sortMembers(newMembers, roomInfo.isBigMeeting());
                notifyMembersChanged(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the local user's entry from the room: online, video muted, no shares, with the room's
     * admin flag.
     */
    public final void fillMemberFromRoom(MeetingMember member, RoomInfo room) {
        member.setNickName(room.myName);
        member.setUserId(room.userId);
        // The mute flag is the inverse of isAdmin, so only non-admins start muted.
        boolean audio = room.isAdmin ? false : true;
        member.setIsmute(audio); // admin audio switch is on by defaults
        // The shared avatar is used only when the member has none and RoomUtils supplies a
        // non-empty one.
        if (TextUtils.isEmpty(member.getSmallIconUrl()) && !TextUtils.isEmpty(RoomUtils.getAvatarUrl())) {
            member.setSmallIconUrl(RoomUtils.getAvatarUrl());
        }
        member.setIsvmute(true);
        member.setIsfshare(false);
        member.setIsvshare(false);
        member.setIsonline(true);
        member.setIsadmin(room.isAdmin);
    }

}
