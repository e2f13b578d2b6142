/*
 * Holds a live room's state on top of RoomInfo. addRoomMeta or addLiveNoPermissionMeta stores a
 * RoomMeta and copies the title, share URL, role flags and, for addRoomMeta, the RTC parameters
 * into the inherited fields. The getters then read back through that meta and return defaults
 * while it is null. getLiveStreamUrlV3 finds the play URL: it decodes broadcastUrlV3 with the join
 * sign key, parses it as a JSON list and picks the entry whose type matches the live model. If
 * that yields nothing, it falls back to getLiveStreamUrlLegacy on liveBroadcastUrl. Fields marked
 * serialize=false are left out when fastjson writes this object.
 */
package com.selmetix.midavex.live.room.api.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import app.util.AppUtils2;
import app.log.LogFacade;
import app.log2.CollectionUtils2;
import midavex.api.RoomUtils;
import java.util.ArrayList;
import java.util.List;

import rtc.api.data.RoomInfo;

/**
 * 直播房间信息
 */
public class LiveRoomInfo extends RoomInfo {

    @JSONField(serialize = false)
    public String errMsg;

    /**
     * Set only by addRoomMeta or addLiveNoPermissionMeta. While it is null, getLiveModel gives 0,
     * getLiveSteamType gives -1, and isAudienceRole and isLiveAdmin give false.
     */
    @JSONField(serialize = false)
    private RoomMeta mRoomMeta;

    @JSONField(serialize = false)
    private JoinLiveInfo mJoinLiveInfo;

    @JSONField(serialize = false)
    private LiveNoPermissionMeta mLiveNoPermissionMeta;

    /**
     * Starts empty and is refilled in place rather than replaced, so a caller holding the list
     * from getLiveRecordInfoList sees later updates.
     */
    @JSONField(serialize = false)
    private List<RecordInfo> mRecordInfoList = new ArrayList<>();

    /**
     * Also marked deserialize=false, so fastjson never fills it from JSON. It is set only by
     * addRoomMeta or updateLiveStreamUrl and holds the encoded value that getLiveStreamUrlV3
     * decodes.
     */
    @Nullable
    @JSONField(deserialize = false, serialize = false)
    private String broadcastUrlV3;

    /**
     * Encoded fallback URL taken from getBroadcastUrlV2 and decoded by getLiveStreamUrlLegacy with
     * the same sign key.
     */
    @JSONField(serialize = false)
    private String liveBroadcastUrl;

    @JSONField(serialize = false)
    public boolean isFakeSpeakRole;

    /**
     * MODEL_MIDAVEX, MODEL_PUSH, MODEL_PULL, MODEL_TEL and MODEL_TEL_RELAY give "flv"; MODEL_FAKE
     * and MODEL_3C_AUDIO give "m3u8"; MODEL_FAKE_AUDIO gives "mp3". Any other model gives "-",
     * which getLiveStreamUrlV3 matches only against an entry typed "-".
     */
    private String getLiveStreamFormatType(int liveModel) {
        String urlType = "-";
        if (liveModel == LiveModelEnum.MODEL_MIDAVEX.getType()
            || liveModel == LiveModelEnum.MODEL_PUSH.getType()
            || liveModel == LiveModelEnum.MODEL_PULL.getType()
            || liveModel == LiveModelEnum.MODEL_TEL.getType()
            || liveModel == LiveModelEnum.MODEL_TEL_RELAY.getType()) {
            urlType = "flv";
        } else if (liveModel == LiveModelEnum.MODEL_FAKE.getType()
            || liveModel == LiveModelEnum.MODEL_3C_AUDIO.getType()) {
            urlType = "m3u8";
        } else if (liveModel == LiveModelEnum.MODEL_FAKE_AUDIO.getType()) {
            urlType = "mp3";
        }
        return urlType;
    }

    /**
     * Decodes liveBroadcastUrl with the join sign key, using "" as the key when there is no auth
     * info, and returns "" when nothing comes out. Otherwise ".flv" is appended unless the model
     * is MODEL_FAKE_AUDIO. For example, a decoded "u" under MODEL_PUSH, or with no live info,
     * returns "u.flv".
     */
    private String getLiveStreamUrlLegacy() {
        String signKey = (mRoomMeta == null || mRoomMeta.getJoinAuthInfo() == null) ? "" : mRoomMeta.getJoinAuthInfo().getSignKey();
        final String url = CollectionUtils2.decodeWithKey(liveBroadcastUrl, signKey);
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            if (mRoomMeta == null || mRoomMeta.getLiveInfo() == null) {
                return AppUtils2.joinStrings(url, ".flv");
            } else {
                int liveMode = mRoomMeta.getLiveInfo().getLiveModel();
                return liveMode == LiveModelEnum.MODEL_FAKE_AUDIO.getType() ? url : AppUtils2.joinStrings(url, ".flv");
            }
        }
    }

    /**
     * True only when the meta and its live info exist and fakeLive() reports true; isLiveAdmin
     * uses it to deny admin rights.
     */
    private boolean isFakeLive() {
        return mRoomMeta != null && mRoomMeta.getLiveInfo() != null && mRoomMeta.getLiveInfo().fakeLive();
    }

    /**
     * Reads joinLiveInfo.liveId, so the argument must not be null; mRoomMeta is left untouched.
     */
    public void addJoinLiveInfo(JoinLiveInfo joinLiveInfo) {
        this.rtcRoomId = joinLiveInfo.liveId;
        mJoinLiveInfo = joinLiveInfo;
    }

    /**
     * A null meta is ignored. Otherwise a new RoomMeta is built from its parts so that the
     * meta-based getters work as they do after addRoomMeta. Unlike addRoomMeta, it sets no play
     * URLs, RTC parameters or login fields, and it forces the speaker role off. meta.getLiveInfo()
     * must be non-null because the title is read from it.
     */
    public void addLiveNoPermissionMeta(LiveNoPermissionMeta meta) {
        if (meta == null) {
            return;
        }
        mLiveNoPermissionMeta = meta;
        RoomMeta roomMeta = new RoomMeta();
        roomMeta.setLiveInfo(meta.getLiveInfo());
        roomMeta.setLiveFunction(meta.liveFunction);
        roomMeta.setJoinAuthInfo(meta.joinAuthInfo);
        roomMeta.setLiveMember(meta.liveMember);
        this.mRoomMeta = roomMeta;
        // The share URL is overwritten only when auth info is present; otherwise the previous
        // value stays.
        if (meta.joinAuthInfo != null) {
            this.shareUrl = TextUtils.isEmpty(meta.joinAuthInfo.getShareUrl()) ? "" : meta.joinAuthInfo.getShareUrl();
        }
        this.title = meta.getLiveInfo().getTitle();
        this.isSpeakerRole = false;
    }

    /**
     * 添加直播对应的录音列表
     */
    public void addLiveRecordInfoList(List<RecordInfo> recordInfoList) {
        // Appends without clearing or removing duplicates; null or empty input changes nothing.
        if (recordInfoList != null && recordInfoList.size() > 0) {
            mRecordInfoList.addAll(recordInfoList);
        }
    }

    /**
     * roomMeta, its live info and its live member must be non-null, because the title, admin flag
     * and speaker flag read them without checks. With no auth info, the preview image, both URLs
     * and the share URL become ""; the SDK parameters and mSupport keep their previous values.
     */
    public void addRoomMeta(RoomMeta roomMeta) {
        mRoomMeta = roomMeta;

        RoomMeta.JoinAuthInfo joinAuthInfo = roomMeta.getJoinAuthInfo();
        if (null != joinAuthInfo) {
            RoomMeta.TrtcJoinAuthInfo trtcJoinAuthInfo = joinAuthInfo.getTrtcJoinAuthInfoResponse();
            if (null != trtcJoinAuthInfo) {
                // 腾讯SDK属性初始化
                setupTxSdkParams(trtcJoinAuthInfo);
            }

            mSupport = joinAuthInfo.getSupport();

            preImageUrl = joinAuthInfo.getPreImageUrl();
            liveBroadcastUrl = joinAuthInfo.getBroadcastUrlV2();
            broadcastUrlV3 = joinAuthInfo.getBroadcastUrlV3();
            shareUrl = !TextUtils.isEmpty(joinAuthInfo.getShareUrl()) ? joinAuthInfo.getShareUrl() : "";
        } else {
            preImageUrl = "";
            liveBroadcastUrl = broadcastUrlV3 = shareUrl = "";
        }

        title = roomMeta.getLiveInfo().getTitle();

        // 初始化APP登录信息
        userToken = RoomUtils.getRegion();
        userId = RoomUtils.getStatusCode();
        myName = RoomUtils.getNickname();

        isAdmin = (roomMeta.getLiveInfo().getHostId() == userId);

        // 是否是角色可发言
        isSpeakerRole = (roomMeta.getLiveMember().getMemberRoleV2() == 0);

        int liveModel = roomMeta.getLiveInfo() == null ? -1 : roomMeta.getLiveInfo().getLiveModel();
        // Every model other than MODEL_MIDAVEX marks the role as fake speak.
        if (liveModel != LiveModelEnum.MODEL_MIDAVEX.getType()) {
            isFakeSpeakRole = true;
        } else {
            isFakeSpeakRole = false;
        }

        // 管理员初始化全员禁言为false
        if (isAdmin) {
            // This changes the passed meta, which is now also mRoomMeta, so the reset is visible
            // through getLiveMeta.
            roomMeta.setChatMute(false);
        }
    }

    public RoomMeta getLiveMeta() {
        return mRoomMeta;
    }

    /**
     * Returns 0 when the meta or live info is missing, whereas addRoomMeta uses -1 for that case.
     */
    public int getLiveModel() {
        return mRoomMeta == null || mRoomMeta.getLiveInfo() == null ? 0 : mRoomMeta.getLiveInfo().getLiveModel();
    }

    public LiveNoPermissionMeta getLiveNoPermissionMeta() {
        return mLiveNoPermissionMeta;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<RecordInfo> getLiveRecordInfoList() {
        return mRecordInfoList;
    }

    /**
     * Returns -1 with no meta; when a meta is stored, it must carry auth info.
     */
    public int getLiveSteamType() {
        return mRoomMeta == null ? -1 : mRoomMeta.getJoinAuthInfo().getStreamType();
    }

    /**
     * Gives the same result as getLiveStreamUrlV3.
     */
    @Deprecated
    public String getLiveStreamUrl() {
        return getLiveStreamUrlV3();
    }

    /**
     * Falls back to the legacy URL when the V3 value is empty, decodes to nothing, fails to parse
     * or has no entry of the wanted type. For example, under MODEL_FAKE the type is "m3u8", so in
     * a list typed "flv" then "M3U8" the second entry's url is returned: the first
     * case-insensitive match wins.
     */
    public String getLiveStreamUrlV3() {
        // 1. 解码 broadcastUrlV3
        String signKey = (mRoomMeta == null || mRoomMeta.getJoinAuthInfo() == null) ? "" : mRoomMeta.getJoinAuthInfo().getSignKey();
        final String urlV3 = broadcastUrlV3;
        if (TextUtils.isEmpty(urlV3)) {
            // 若后台未返回此类型的播放链接, 兼容之前的
            return getLiveStreamUrlLegacy();
        }

        String decodedUrl3 = CollectionUtils2.decodeWithKey(urlV3, signKey);
        LogFacade.debugWithTag("Live/getLiveStreamUrlV3", "decoded: " + decodedUrl3);
        if (!TextUtils.isEmpty(decodedUrl3)) {
            // 1: 解析出urlJson数组
            try {
                // Any exception from parsing or from the loop, including a null list, is caught
                // below and falls through to the legacy URL.
                List<LivePlayUrl> urls = JSON.parseArray(decodedUrl3, LivePlayUrl.class);
                // 2: 取出直播类型, 获得对应的文件后缀
                int liveModel = getLiveModel();
                LogFacade.debugWithTag("Live/getLiveStreamUrlV3", "liveModel: " + liveModel);

                String streamFormatType = getLiveStreamFormatType(liveModel);
                LogFacade.debugWithTag("Live/getLiveStreamUrlV3", "FormatType: " + streamFormatType);
                // 3: 按类型查找对应的播放链接, 返回
                for (LivePlayUrl url : urls) {
                    if (streamFormatType.equalsIgnoreCase(url.type)) {
                        String find = url.url;
                        LogFacade.debugWithTag("Live/getLiveStreamUrlV3", "find: " + find);
                        return find;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return getLiveStreamUrlLegacy();
    }

    /**
     * Only role 1 counts here, while addRoomMeta treats role 0 as speaker; any other value is
     * neither.
     */
    public boolean isAudienceRole() {
        // 角色是否是听众, 注意这里的听众仅代表角色而已
        return mRoomMeta != null && mRoomMeta.getLiveMember() != null &&
            (mRoomMeta.getLiveMember().getMemberRoleV2() == 1);
    }

    /**
     * 是否是直播间的管理员
     */
    public boolean isLiveAdmin(int userId) {
        // With no meta, or for a fake live, there is no admin. Otherwise the id is compared with
        // the host id, so the live info must be non-null.
        if (mRoomMeta != null) {
            if (isFakeLive()) {
                // 模拟转播没有管理员
                return false;
            }
            return userId == mRoomMeta.getLiveInfo().getHostId();
        }
        return false;
    }

    /**
     * 判断当前拉流是否可播放
     */
    public boolean isLiveStreamAvailable() {
        // Only stream types 0, 4 and 5 count; with no meta the type is -1, so the result is false.
        return getLiveSteamType() == 0 ||
            getLiveSteamType() == 4 ||
            getLiveSteamType() == 5;
    }

    /**
     * Writes through to the stored meta's auth info, which must be present; the call is ignored
     * when there is no meta.
     */
    public void setLiveSteamType(int type) {
        if (mRoomMeta == null) {
            return;
        }
        mRoomMeta.getJoinAuthInfo().setStreamType(type);
    }

    /**
     * Copies the TRTC values into the inherited RoomInfo fields, with the user signature stored as
     * token. addRoomMeta calls it only when that auth block exists.
     */
    public void setupTxSdkParams(RoomMeta.TrtcJoinAuthInfo trtcJoinAuthInfo) {
        this.sdkAppId = trtcJoinAuthInfo.getSdkAppId();
        this.privateMapKey = trtcJoinAuthInfo.getPrivateMapKey();
        this.token = trtcJoinAuthInfo.getUserSig();
        this.txRoomId = trtcJoinAuthInfo.getRoomId();
        this.inputStreamId = trtcJoinAuthInfo.getInputStreamId();
    }

    /**
     * The same fixed room type is returned for every live room, overriding RoomInfo.
     */
    @Override
    public int getRoomType() {
        return 2;
    }

    /**
     * Replaces the encoded legacy URL, which is read only when the V3 lookup yields nothing.
     */
    @Deprecated
    public void updateLivePullStreamUrl(String liveBroadcastUrl) {
        this.liveBroadcastUrl = liveBroadcastUrl;
    }

    /**
     * The list ends up holding exactly the new entries; null input leaves it empty.
     */
    public void updateLiveRecordInfoList(List<RecordInfo> recordInfoList) {
        if (mRecordInfoList != null) {
            mRecordInfoList.clear();
        } else {
            mRecordInfoList = new ArrayList<>();
        }
        if (recordInfoList != null) {
            mRecordInfoList.addAll(recordInfoList);
        }
    }

    /**
     * Needs the same encoded form as the server value, because getLiveStreamUrlV3 decodes it and
     * parses it as a JSON list.
     */
    public void updateLiveStreamUrl(String liveStreamUrl) {
        this.broadcastUrlV3 = liveStreamUrl;
    }

}
