/*
 * Abstract session data for one room, filled partly from a server response through fastjson and
 * partly by the client. Fields marked serialize = false are left out when the object is written
 * back to JSON. Subclasses supply the room type, which isMeetingRoom and isLiveRoom compare
 * against the two constants. The class also derives the icon base url used to expand bare icon ids
 * and the meeting's flv output url.
 */
package rtc.api.data;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

import app.site.config.SiteConfig;

import rtc.api.messagecontrol.MessageSupport;

public abstract class RoomInfo implements IData {
    public static final int ROOM_TYPE_MEETING = 1;
    public static final int ROOM_TYPE_LIVE = 2;
    @JSONField(serialize = false)
    public int rtcRoomId;    // 房间号
    @JSONField(serialize = false)
    public int userId;       // 用户账号
    @JSONField(serialize = false)
    public String title;     // 房间标题
    @JSONField(serialize = false)
    public String userToken; // 用户鉴权token
    @JSONField(serialize = false)
    public String myName;    // 我的名字
    @JSONField(serialize = false)
    public String shareUrl;
    @JSONField(serialize = false)
    public boolean showShare;
    @JSONField(serialize = false)
    public boolean shareScreen;//是不是共享屏幕
    /**
     * Read and written under the JSON key roomId.
     */
    @JSONField(name = "roomId")
    public int txRoomId; // 腾讯rtc 的roomId
    public String result;
    @JSONField(name = "privateMapKey")
    public String privateMapKey;
    public String attendId;
    public String token;

    public void setTxRoomId(int txRoomId) {
        this.txRoomId = txRoomId;
    }

    public boolean isAdmin;
    @JSONField(serialize = false)
    public boolean canVideo = true;
    @JSONField(name = "inputStreamId")
    public String inputStreamId;
    @JSONField(name = "outputStreamId")
    public String outputStreamId;
    @JSONField(serialize = false)
    public String psw;
    @JSONField(name = "preBroadcastUrl")
    public String meetingBroadcastUrl;
    @JSONField(serialize = false)
    public boolean isSpeakerRole;//是否发言人

    @JSONField(serialize = false)
    public String chooseUrl;

    @JSONField(serialize = false)
    public String fileListUrl;

    @JSONField(serialize = false)
    public String adminUrl;

    @JSONField(serialize = false)
    public int sdkAppId;

    @JSONField(name = "support")
    public MessageSupport mSupport;

    @JSONField(name = "preImageUrl")
    public String preImageUrl;

    /**
     * Expected to return ROOM_TYPE_MEETING or ROOM_TYPE_LIVE; any other value makes both checks
     * below false.
     */
    public abstract int getRoomType();

    public boolean isMeetingRoom() {
        return getRoomType() == ROOM_TYPE_MEETING;
    }

    public boolean isLiveRoom() {
        return getRoomType() == ROOM_TYPE_LIVE;
    }

    @JSONField(serialize = false)
    public String getUserIdStr() {
        return String.valueOf(userId);
    }

    /**
     * RtcMessage.parseJson puts this in front of bare icon ids. Without a preImageUrl from the
     * server, the site source base url plus "/image/" is used.
     */
    public String getIconUrlHead() {
        if (TextUtils.isEmpty(preImageUrl)) {
            return SiteConfig.getSourceBaseUrl() + "/image/";
        }
        return preImageUrl;
    }

    @Override
    public String toString() {
        return "RoomInfo{" +
                "rtcRoomId=" + rtcRoomId +
                ", userId=" + userId +
                ", title='" + title + '\'' +
                ", userToken='" + userToken + '\'' +
                ", myName='" + myName + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", showShare=" + showShare +
                ", shareScreen=" + shareScreen +
                ", txRoomId=" + txRoomId +
                ", attendId='" + attendId + '\'' +
                ", token='" + token + '\'' +
                ", isAdmin=" + isAdmin +
                ", isSpeakerRole=" + isSpeakerRole +
                '}';
    }

    @JSONField(serialize = false)
    public boolean isAdmin() {
        return isAdmin;
    }

    @JSONField(serialize = false)
    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public String getToken() {
        return token;
    }

    public String getAttendId() {
        return attendId;
    }

    public String getInStreamId() {
        return inputStreamId;
    }

    /**
     * Plain concatenation of broadcast base, output stream id and ".flv"; for example, base B and
     * id s1 give B + "s1.flv". A null part appears as the text "null".
     */
    public String getMeetingOutputURL() {
        return new StringBuilder().append(meetingBroadcastUrl).append(outputStreamId).append(".flv").toString();
    }

    public int getTxRoomId() {
        return txRoomId;
    }

    public String getPrivateMapKey() {
        return privateMapKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Without support data, a new default MessageSupport is returned on each call and not stored,
     * so changes made to it are lost.
     */
    public MessageSupport getSupport() {
        return mSupport == null ? new MessageSupport() : mSupport;
    }
}
