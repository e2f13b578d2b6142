/*
 * Models one room signalling or chat message. Messages are built locally through the create
 * factories, or rebuilt from received JSON by parseJson, and getContentStr turns them back into
 * JSON for sending. The factories fill the sender fields from RoomInfo and attach the local
 * nickname and avatar only to shown messages; withExt merges key-value pairs into the ext JSON
 * string. parseJson takes the sender icon from the payload or from the RoomManager member list,
 * and expands a bare icon id with the room's image base url. The display text is parsed lazily
 * into a cached ChatMessage.
 */
package rtc.api.command;

import android.text.TextUtils;

import midavex.api.RoomUtils;
import org.json.JSONException;
import org.json.JSONObject;

import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;
import rtc.meeting.RoomManager;

public class RtcMessage implements IShowMessage{

    /**
     * Holds seconds when the message is built locally, but parseJson stores the caller's receive
     * time unchanged; getReceiverTime turns both into milliseconds.
     */
    private long createTime;
    private String fromDevice;
    public int fromUserId;
    public int toUserId;
    public String type;
    public String name;
    public String chat;
    private long sendTime;
    private long msgSeq;
    public String ext;
    /**
     * Cached result of getChatMsg, filled on the first call only.
     */
    private ChatMessage mChatMessage;

    public boolean isShow;
    private String iconUrl;
    /**
     * Bare icon id as sent on the wire under smallIconUrl, while iconUrl holds the full url.
     */
    private String iconUrlId;

    private boolean isForBid = false;//是否被禁言

    public RtcMessage(){
        // Whole seconds, so getReceiverTime multiplies this by 1000.
        createTime = System.currentTimeMillis()/1000;
        fromDevice = "ANDROID";
    }

    public static RtcMessage create(RoomInfo roomInfo, String type, String chat, boolean isShow) {
        RtcMessage message = new RtcMessage();
        message.type = type;
        message.name = roomInfo.myName;
        message.chat = chat;
        message.fromUserId = roomInfo.userId;
        // -1 means no single recipient; parseJson uses the same value when toUserId is absent.
        message.toUserId = -1;
        message.fromDevice = "ANDROID";// android iOS移动端标记
        message.isShow = isShow;
        // Only shown messages carry the local nickname and avatar; for hidden ones both icon
        // fields stay null.
        if (isShow) {
            message.iconUrlId = RoomUtils.getNickname();
            message.iconUrl = RoomUtils.getAvatarUrl();
        }
        return message;
    }

    public static RtcMessage create(RoomInfo roomInfo, String type, int toUserId, boolean isShow) {
        RtcMessage message = new RtcMessage();
        message.type = type;
        message.name = roomInfo.myName;
        message.chat = "";
        message.fromUserId = roomInfo.userId;
        message.toUserId = toUserId;
        message.fromDevice = "ANDROID";// android iOS移动端标记
        message.isShow = isShow;
        if (isShow) {
            message.iconUrlId = RoomUtils.getNickname();
            message.iconUrl = RoomUtils.getAvatarUrl();
        }
        return message;
    }

    public static RtcMessage create(RoomInfo roomInfo, String type, int toUserId, String chat, boolean isShow) {
        RtcMessage message = new RtcMessage();
        message.type = type;
        message.name = roomInfo.myName;
        message.chat = chat;
        message.fromUserId = roomInfo.userId;
        message.toUserId = toUserId;
        message.fromDevice = "ANDROID";// android iOS移动端标记
        message.isShow = isShow;
        if (isShow) {
            message.iconUrlId = RoomUtils.getNickname();
            message.iconUrl = RoomUtils.getAvatarUrl();
        }
        return message;
    }

    public static RtcMessage create(String name, String chat, String type, int formUid, int toUid, boolean isShow ) {
        RtcMessage message = new RtcMessage();
        message.type = type;
        message.name = name;
        message.chat = chat;
        message.fromUserId = formUid;
        message.toUserId = toUid;
        message.fromDevice = "ANDROID";// android iOS移动端标记
        message.isShow = isShow;
        if (isShow) {
            message.iconUrlId = RoomUtils.getNickname();
            message.iconUrl = RoomUtils.getAvatarUrl();
        }
        return message;
    }

    /**
     * Always a hidden message with empty text and no recipient, so no avatar lookup happens.
     */
    public static RtcMessage create(RoomInfo roomInfo, String type) {
        RtcMessage message = new RtcMessage();
        message.type = type;
        message.name = roomInfo.myName;
        message.chat = "";
        message.fromUserId = roomInfo.userId;
        message.toUserId = -1;
        message.fromDevice = "ANDROID";// android iOS移动端标记
        message.isShow = false;
        return message;
    }

    /**
     * Reads the current ext as JSON, puts the key (replacing an equal key) and stores the result
     * back as a string, returning this so that calls chain. For example,
     * withExt("a",1).withExt("b",2) gives ext {"a":1,"b":2}. A failed put is only logged and keeps
     * the other keys.
     */
    public RtcMessage withExt(String key, Object val) {
        JSONObject jsonExt = initExtJson();
        try {
            jsonExt.put(key, val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.ext = jsonExt.toString();
        return this;
    }

    private JSONObject initExtJson() {
        JSONObject jsonExt;
        // A null or empty ext starts a fresh object; an ext that is not valid JSON is also
        // replaced by an empty one, which drops its old content.
        if (TextUtils.isEmpty(ext)) {
            jsonExt = new JSONObject();
        } else {
            try {
                jsonExt = new JSONObject(ext);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonExt = new JSONObject();
            }
        }
        return jsonExt;
    }

    /**
     * Returns null when the JSON has no "type" or when any parse step throws, such as on malformed
     * text or a non-numeric fromUserId, so callers must check for null. receiverTime and msgSeq
     * come from the caller, not from the payload.
     */
    public static RtcMessage parseJson(RoomInfo roomInfo, String jsonStr, long receiverTime, long msgSeq) {
        RtcMessage message = null;
        try {
            message = new RtcMessage();
            JSONObject jsonMessage = new JSONObject(jsonStr);

            if(!jsonMessage.has("type")){
                return null;
            }
            message.type = jsonMessage.getString("type");

            message.createTime = receiverTime;
            message.msgSeq = msgSeq;

            if (jsonMessage.has("fromUserId")) {
                message.fromUserId = jsonMessage.getInt("fromUserId");
            }
            // A missing fromName becomes empty text and a missing toUserId becomes -1, while a
            // missing fromUserId stays 0 and a missing msg stays null.
            if(jsonMessage.has("fromName")) {
                message.name = jsonMessage.getString("fromName");
            }else {
                message.name = "";
            }
            if(jsonMessage.has("toUserId")) {
                message.toUserId = jsonMessage.getInt("toUserId");
            }else {
                message.toUserId = -1;
            }
            if(jsonMessage.has("msg")) {
                message.chat = jsonMessage.getString("msg");
            }
            if(jsonMessage.has("ext")) {
                message.ext = jsonMessage.getString("ext");
            }
            if(jsonMessage.has("isShow")) {
                message.isShow = jsonMessage.getBoolean("isShow");
            }
            // Null when the payload has no smallIconUrl; only then, and only for shown messages,
            // is the icon taken from the sender's entry in the room member list.
            String iconUrl = jsonMessage.optString("smallIconUrl", null);
            if(iconUrl == null && message.isShow){
                MeetingMember member = RoomManager.SingletonHolder.INSTANCE.getMember(message.fromUserId);
                if(member != null) {
                    iconUrl = member.getSmallIconUrl();
                }
            }
            // a bare icon id is prefixed with the room's image base url
            if (iconUrl != null && !iconUrl.contains("/") && roomInfo != null) {
                message.iconUrlId = iconUrl;
                iconUrl = roomInfo.getIconUrlHead() + iconUrl;
            }
            message.iconUrl = iconUrl;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return message;
    }

    @Override
    public int getFromUserId() {
        return fromUserId;
    }

    @Override
    public int getToUserId() {
        return toUserId;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getMsg() {
        return chat;
    }

    @Override
    public long getMsgSeq() {
        return msgSeq;
    }

    @Override
    public long getReceiverTime() {
        // Ten digits or fewer are read as seconds, so 1234567890 becomes 1234567890000; longer
        // values are taken as milliseconds already.
        if(String.valueOf(createTime).length()  <= 10){
            return createTime*1000;
        }
        return createTime;
    }

    @Override
    public String getExt() {
        return ext;
    }

    @Override
    public boolean isShow() {
        return isShow;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconUrlId(){
        return iconUrlId;
    }

    @Override
    public ChatMessage getChatMsg() {
        // Parsed once from chat and type; later changes to chat do not refresh the cached result.
        if(mChatMessage == null){
            mChatMessage = ChatMessage.parse(chat, "", type, getReceiverTime());
        }
        return mChatMessage;
    }

    @Override
    public void setMsgSeq(long msgSeq){
        this.msgSeq = msgSeq;
    }

    @Override
    public String getFromDevice() {
        return fromDevice;
    }

    @Override
    public boolean isForbid(){
        return isForBid;
    }

    public void setForBid(boolean isForBid){
        this.isForBid = isForBid;
    }

    @Override
    public byte[] getContent(){
        try {
            // Uses the platform default charset. A null string from getContentStr throws here, so
            // null is returned in that case too.
            return getContentStr().getBytes();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getContentStr(){
        try{
            JSONObject object = new JSONObject();
            object.put("ext","ANDROID");
            object.put("type",type);
            object.put("fromUserId",fromUserId);
            object.put("toUserId",toUserId);
            object.put("fromName",name);
            object.put("isShow",isShow);
            object.put("msg", chat);
            object.put("ext",ext);
            // Sends the bare id rather than the full iconUrl, so each receiver rebuilds the full
            // url in parseJson with its own room image head.
            object.put("smallIconUrl",iconUrlId);

            return object.toString();
        }catch (Exception e){
            e.getMessage();
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean equalsMsg(IShowMessage msg) {
        // Delegates unchanged to the interface's default comparison.
        return IShowMessage.super.equalsMsg(msg);
    }

    @Override
    public String toString() {
        return "RtcMessage{" +
                "createTime=" + createTime +
                ", fromDevice='" + fromDevice + '\'' +
                ", fromUserId=" + fromUserId +
                ", toUserId=" + toUserId +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", chat='" + chat + '\'' +
                ", sendTime=" + sendTime +
                ", msgSeq=" + msgSeq +
                ", ext='" + ext + '\'' +
                ", mChatMessage=" + mChatMessage +
                ", isShow=" + isShow +
                ", iconUrl='" + iconUrl + '\'' +
                ", iconUrlId='" + iconUrlId + '\'' +
                ", isForBid=" + isForBid +
                '}';
    }
}
