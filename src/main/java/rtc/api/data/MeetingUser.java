/*
 * Compact member record as used in member-list payloads, with all flags packed into one status
 * integer. parseInt packs a MeetingMember's flags into that integer, and syncStatus writes an
 * integer's flags onto an existing member. parse builds a new MeetingMember from this record's
 * fields.
 */
package rtc.api.data;

import android.text.TextUtils;

import com.selmetix.midavex.network.IData;

public class MeetingUser implements IData {
    /**
     * Bit flags in status. AUDIENCE_ROLE is set for non-speakers, so a clear bit means speaker.
     */
    public static final int ONLINE = 1;
    public static final int ADMIN = 1 << 1;
    public static final int MUTE = 1 << 2;
    public static final int VMUTE = 1 << 3;
    public static final int SHARE = 1 << 4;
    public static final int FSHARE = 1 << 5;
    public static final int HANDSUP = 1 << 6;
    public static final int AUDIENCE_ROLE = 1 << 7;
    public static final int PHONECALL = 1 << 10;
    public String iconId;
    public String name;
    public int status;
    public int type;
    public int uid;
    public String vshareId;

    @Override
    public String toString() {
        return "MeetingUser{" +
                "iconId='" + iconId + '\'' +
                ", name='" + name + '\'' +
                ", status=" + status +
                ", type=" + type +
                ", uid=" + uid +
                ", vshareId='" + vshareId + '\'' +
                '}';
    }

    /**
     * Each flag is a distinct bit, so adding them equals OR-ing; an online admin speaker with
     * video off gives 1 + 2 + 8 = 11. Because isSpeakerRole counts admins as speakers, an admin
     * never gets AUDIENCE_ROLE.
     */
    public static int parseInt(MeetingMember meetingMember) {
        int status = 0;
        if (meetingMember.isIsonline()) {
            status += ONLINE;
        }
        if (meetingMember.isIsadmin()) {
            status += ADMIN;
        }
        if (meetingMember.isIsmute()) {
            status += MUTE;
        }
        if (meetingMember.isIsvmute()) {
            status += VMUTE;
        }
        if (meetingMember.isIsvshare()) {
            status += SHARE;
        }
        if (meetingMember.isIsfshare()) {
            status += FSHARE;
        }
        if (meetingMember.isHandsUp()) {
            status += HANDSUP;
        }
        if (!meetingMember.isSpeakerRole()) {
            status += AUDIENCE_ROLE;
        }
        if (meetingMember.getPhoneOpen()) {
            status += PHONECALL;
        }
        return status;
    }

    /**
     * Changes only the flags; the member's identity, name and icon stay as they were.
     */
    public static void syncStatus(int status, MeetingMember meetingMember) {
        meetingMember.setIsadmin((status & ADMIN) != 0);
        meetingMember.setIsonline((status & ONLINE) != 0);
        meetingMember.setIsmute((status & MUTE) != 0);
        meetingMember.setIsvmute((status & VMUTE) != 0);
        meetingMember.setIsvshare((status & SHARE) != 0);
        meetingMember.setIsfshare((status & FSHARE) != 0);
        meetingMember.setHandsUp((status & HANDSUP) != 0);
        meetingMember.setSpeakerRole((status & AUDIENCE_ROLE) == 0);
        meetingMember.setPhoneOpen((status & PHONECALL) != 0);
    }

    public int getUid() {
        return uid;
    }

    /**
     * An empty iconId leaves smallIconUrl null. For example, status 11 yields a member who is
     * online, admin, video-muted and a speaker.
     */
    public MeetingMember parse(RoomInfo meetRoomInfo) {
        MeetingMember member = new MeetingMember();
        member.setMemberType(type);
        member.setUserId(uid);
        member.setNickName(name);
        if (!TextUtils.isEmpty(iconId)) {
            member.setSmallIconUrl(iconId);
        }
        member.setIsadmin((status & ADMIN) != 0);
        member.setIsonline((status & ONLINE) != 0);
        member.setIsmute((status & MUTE) != 0);
        member.setIsvmute((status & VMUTE) != 0);
        member.setIsvshare((status & SHARE) != 0);
        member.setIsfshare((status & FSHARE) != 0);
        member.setHandsUp((status & HANDSUP) != 0);
        member.setSpeakerRole((status & AUDIENCE_ROLE) == 0);
        member.setRealVShareUserId(vshareId);
        member.setPhoneOpen((status & PHONECALL) != 0);
        return member;
    }
}
