/*
 * Holds the data for one live room as a tree of nested value classes, with helper methods on the
 * root that reach into that tree. The chained getters walk from joinAuthInfo, liveMember or
 * liveInfo down to one value and turn any exception on the way into a default of "", 0 or false.
 * The start-time helpers read liveInfo's start time as a GMT text timestamp and turn it into a
 * Date or a local-time string. setChatMute, setIsLike and setNumOfLikes write into the nested
 * liveMember or liveInfo objects in place, so those objects must be set before the writes are
 * made, or the writes are dropped.
 */
package com.selmetix.midavex.live.room.api.data;

import android.text.TextUtils;

import com.selmetix.lib.active.billboard.api.data.SimpleBoardItem;
import com.selmetix.midavex.live.api.data.LiveHotTag;
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestResult;
import com.selmetix.midavex.live.topic.api.data.SimpleTopicItem;
import com.selmetix.midavex.network.IData;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import rtc.api.messagecontrol.MessageSupport;

/**
 * 直播间 data
 */
public class RoomMeta implements IData {

    private List<Category> categoryList;

    /**
     * Most root helpers read through this field. getLocalStartDate and getLocalStartTime read it
     * before any try block, so it must be set before either is called.
     */
    private LiveInfo liveInfo;

    private AnchorInfo anchorInfo;

    private List<MemberStatus> memberStatus;

    /**
     * The chained getters for the IM credentials, group names and app ids all start here. When it
     * is null, each of them returns its default.
     */
    private JoinAuthInfo joinAuthInfo;

    /**
     * When null, isPermitComment and isPermitLike both report true.
     */
    private LiveFunction liveFunction;

    /**
     * When null, isChatMute reports false, getIsLike reports false, and setChatMute and setIsLike
     * change nothing.
     */
    private LiveMember liveMember;

    private List<LiveHotTag> hotLiveTags;

    private SimpleTopicItem hotTopicVo;

    private LivePclColumnDetail livePclColumnDetail;

    private List<LiveConvertedFile> fileWithConvertedList;

    private LiveShareInfo liveShareInfo;

    private List<SimpleBoardItem> specialListLabelVos;

    private LiveDigestResult liveDigestTags;

    /**
     * Returns the icon id of the first entry in liveInfo's anchor list. It returns "" when
     * liveInfo or the list is null, the list is empty, or that id is null or empty, so callers
     * never get null. Later anchors are not consulted even when the first one has no icon.
     */
    public String getAdminIconId() {
        if (null != liveInfo && liveInfo.getAnchors() != null && liveInfo.getAnchors().size() != 0) {
            String str = liveInfo.getAnchors().get(0).getIconId();
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
        }
        return "";
    }

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    /**
     * Counts the anchors, giving 0 for a missing liveInfo or a missing list, so callers can test
     * the count without null checks.
     */
    public int getAnchorsSize() {
        if (null == liveInfo || liveInfo.getAnchors() == null) {
            return 0;
        } else {
            return liveInfo.getAnchors().size();
        }
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public List<LiveConvertedFile> getFileWithConvertedList() {
        return fileWithConvertedList;
    }

    /**
     * 获取"主讲人简介" 或者 "Anchor introduction"
     */
    public String getHostMessage() {
        // Uses the same guards as getAdminIconId but reads the first anchor's title. For example,
        // anchors with titles "" and "X" give "", because only index 0 is read.
        if (null != liveInfo && liveInfo.getAnchors() != null && liveInfo.getAnchors().size() != 0) {
            String str = liveInfo.getAnchors().get(0).getTitle();
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
        }
        return "";
    }

    public List<LiveHotTag> getHotLiveTags() {
        return hotLiveTags;
    }

    public SimpleTopicItem getHotTopicVo() {
        return hotTopicVo;
    }

    /**
     * Walks joinAuthInfo, then the message join response, then its login info. A null anywhere
     * raises a NullPointerException, which the catch turns into "". A login info that exists but
     * has a null password returns null, not "", because no exception occurs.
     */
    public String getImPassword() {
        try {
            return getJoinAuthInfo().getMessageJoinAuthInfoResponse().getMessageLoginInfo()
                .getPassword();
        } catch (Exception e) {
            // A failure only reaches the stack trace; the caller still gets the default below.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A missing joinAuthInfo or message response gives "". A null user name inside a present
     * response comes back as null.
     */
    public String getImUserName() {
        try {
            return getJoinAuthInfo().getMessageJoinAuthInfoResponse().getUserName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns 0 when any link in the chain is missing, which looks the same as a real version of
     * 0.
     */
    public int getImVersion() {
        try {
            return getJoinAuthInfo().getMessageJoinAuthInfoResponse().getMessageLoginInfo()
                .getVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Reads the like flag from liveMember; the catch turns a null liveMember into false.
     */
    public boolean getIsLike() {
        try {
            return getLiveMember().isLike();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returned as stored and may be null, unlike the chained getters, which substitute defaults.
     */
    public JoinAuthInfo getJoinAuthInfo() {
        return joinAuthInfo;
    }

    public LiveDigestResult getLiveDigestTags() {
        return liveDigestTags;
    }

    public LiveFunction getLiveFunction() {
        return liveFunction;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public LiveMember getLiveMember() {
        return liveMember;
    }

    public LivePclColumnDetail getLivePclColumnDetail() {
        return livePclColumnDetail;
    }

    public LiveShareInfo getLiveShareInfo() {
        return liveShareInfo;
    }

    /**
     * 获取本地时间
     */
    public Date getLocalStartDate() {
        // The start time is read without a null check and outside the try. A null liveInfo, or a
        // null start time passed to parse, raises a NullPointerException that is not caught here,
        // so the method does not return null in those cases.
        String LStartDate = liveInfo.getStartTime();

        // A new formatter is built on each call, because SimpleDateFormat keeps mutable state and
        // is not safe to share across threads without locking.
        SimpleDateFormat startDateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // The stored text is read as GMT and the result is an absolute instant. Displaying it in
        // the device zone shifts it: 08:00:00 GMT shows as 16:00:00 on a device at GMT+8.
        startDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return startDateFormat.parse(LStartDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when the text does not match the pattern, so callers must handle a null
        // Date.
        return null;
    }

    /**
     * 获取本地时间
     */
    public String getLocalStartTime(String format) {
        // Has the same requirement on liveInfo as getLocalStartDate. A null liveInfo raises before
        // the try, while a null start time is caught below.
        String LStartDate = liveInfo.getStartTime();

        try {
            SimpleDateFormat startDateFormat =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Pins the input to GMT so that the result does not depend on the device zone while
            // the text is parsed.
            startDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date sDate = startDateFormat.parse(LStartDate);

            // This formatter keeps the default time zone, so the GMT instant is rendered in device
            // local time using the caller's pattern. For example, 08:00:00 GMT with format "HH:mm"
            // gives "16:00" on a GMT+8 device.
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            return sdf.format(sDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On failure the raw start-time string is returned unchanged, in its original GMT form,
        // and it may be null.
        return LStartDate;
    }

    public List<MemberStatus> getMemberStatus() {
        return memberStatus;
    }

    /**
     * Returns 0 when liveInfo is null; otherwise returns the stored long count as is.
     */
    public long getNumOfLikes() {
        try {
            return getLiveInfo().getNumOfLikes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Defaults to "" only when joinAuthInfo or its message response is missing; a null name inside
     * the response is passed through as null.
     */
    public String getPrivateGroupName() {
        try {
            return getJoinAuthInfo().getMessageJoinAuthInfoResponse()
                .getPrivateGroupName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Follows the same chain and defaults as getPrivateGroupName, reading the public group name
     * instead.
     */
    public String getPublicGroupName() {
        try {
            return getJoinAuthInfo().getMessageJoinAuthInfoResponse().getPublicGroupName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the app id from the message login info, or 0 when any of the three links is missing.
     */
    public int getRtcAppId() {
        try {
            return getJoinAuthInfo().getMessageJoinAuthInfoResponse().getMessageLoginInfo()
                .getAppId();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return 0;
    }

    public List<SimpleBoardItem> getSpecialListLabelVos() {
        return specialListLabelVos;
    }

    /**
     * Reads the sdk app id from the Trtc join response, not from the message login info used by
     * getRtcAppId. It returns 0 when joinAuthInfo or that response is null.
     */
    public int getTxAppId() {
        try {
            return getJoinAuthInfo().getTrtcJoinAuthInfoResponse().getSdkAppId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * A missing liveMember counts as not muted.
     */
    public boolean isChatMute() {
        if (null == liveMember) {
            return false;
        }
        return liveMember.isChatMute();
    }

    /**
     * Defaults to allowing comments when liveFunction is missing. Once liveFunction is set, its
     * flag decides, and that flag starts out false.
     */
    public boolean isPermitComment() {
        if (null == liveFunction) {
            return true;
        }
        return liveFunction.isPermitComment;
    }

    /**
     * Uses the same default rule as isPermitComment: likes are allowed until a liveFunction is
     * present, and then its isPermitLike flag decides.
     */
    public boolean isPermitLike() {
        if (null == liveFunction) {
            return true;
        }
        return liveFunction.isPermitLike;
    }

    public void setAnchorInfo(AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * Writes into the shared liveMember instance, so every holder of that instance sees the
     * change. The call does nothing when liveMember is null, so setLiveMember must come first.
     */
    public void setChatMute(boolean chatMute) {
        if (null == liveMember) {
            return;
        }

        liveMember.setIsChatMute(chatMute);
    }

    public void setFileWithConvertedList(List<LiveConvertedFile> fileWithConvertedList) {
        this.fileWithConvertedList = fileWithConvertedList;
    }

    public void setHotLiveTags(List<LiveHotTag> hotLiveTags) {
        this.hotLiveTags = hotLiveTags;
    }

    public void setHotTopicVo(SimpleTopicItem hotTopicVo) {
        this.hotTopicVo = hotTopicVo;
    }

    /**
     * Unlike setChatMute, this relies on the catch: a null liveMember raises an exception, which
     * is printed, and nothing is changed.
     */
    public void setIsLike(boolean like) {
        try {
            getLiveMember().setIsLike(like);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setJoinAuthInfo(JoinAuthInfo joinAuthInfo) {
        this.joinAuthInfo = joinAuthInfo;
    }

    public void setLiveDigestTags(LiveDigestResult liveDigestTags) {
        this.liveDigestTags = liveDigestTags;
    }

    public void setLiveFunction(LiveFunction liveFunction) {
        this.liveFunction = liveFunction;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public void setLiveMember(LiveMember liveMember) {
        this.liveMember = liveMember;
    }

    public void setLivePclColumnDetail(LivePclColumnDetail livePclColumnDetail) {
        this.livePclColumnDetail = livePclColumnDetail;
    }

    public void setLiveShareInfo(LiveShareInfo liveShareInfo) {
        this.liveShareInfo = liveShareInfo;
    }

    public void setMemberStatus(List<MemberStatus> memberStatus) {
        this.memberStatus = memberStatus;
    }

    /**
     * Clamps negative values to 0 before storing, so -3 stores 0 and 12 stores 12; the int widens
     * into LiveInfo's long field. With no liveInfo, the NullPointerException is caught and the
     * count is dropped.
     */
    public void setNumOfLikes(int numOfLikes) {
        try {
            if (numOfLikes < 0) {
                numOfLikes = 0;
            }
            getLiveInfo().setNumOfLikes(numOfLikes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSpecialListLabelVos(List<SimpleBoardItem> specialListLabelVos) {
        this.specialListLabelVos = specialListLabelVos;
    }

    /**
     * A plain category record with public fields and no behavior.
     */
    public static class Category implements IData {

        public String name;

        public int parentId;

        public int categoryId;

        public boolean isAnalyst;

    }

    /**
     * A speaker record with public fields and no accessors. The fixed serialVersionUID keeps
     * serialized instances readable after compatible field changes.
     */
    public static class SpeakerInfo implements IData, Serializable {

        private static final long serialVersionUID = -761420277603526381L;

        public String name;

        public String title;

        public boolean enabled;//表示是否邀请

        public int anchorId;

        public String anchorDisplayName;

        public String anchorIconId;

        public int speakerId;

        public boolean isSubscribe;

        public int orderNum;

        public String brief;

        public String icon;

    }

    /**
     * A plain record of column and anchor details with public fields. No method here reads or
     * checks them.
     */
    public static class LivePclColumnDetail implements IData {

        public String title;
        public String addTime;
        public String description;
        public String brief;
        public String introduction;
        public String logoIconId;
        public int pclColumnId;
        public boolean isSubcrible;
        public int anchorId;
        public String anchorIconId;
        public String anchorDescription;
        public String displayName;
        public boolean isAnchorSubscribe;
    }

    /**
     * Pairs share info with a Trtc join info. RoomMeta has no field of this type and keeps its own
     * share info in liveShareInfo.
     */
    public static class LivePrepareInfo implements IData {

        private LiveShareInfo liveShareInfo;//分享信息
        private TrtcJoinAuthInfo trtcJoinAuthInfo;// tx 信息

        public LiveShareInfo getLiveShareInfo() {
            return liveShareInfo;
        }

        public TrtcJoinAuthInfo getTrtcJoinAuthInfo() {
            return trtcJoinAuthInfo;
        }

        public void setLiveShareInfo(LiveShareInfo liveShareInfo) {
            this.liveShareInfo = liveShareInfo;
        }

        public void setTrtcJoinAuthInfo(TrtcJoinAuthInfo trtcJoinAuthInfo) {
            this.trtcJoinAuthInfo = trtcJoinAuthInfo;
        }
    }

    /**
     * Share state for the room, reached through RoomMeta.getLiveShareInfo. Both flags start false
     * until set.
     */
    public static class LiveShareInfo implements IData {

        private boolean isFshare;//是否是fshare分享
        private boolean isVshare;//是否分享过name
        private LiveVShareInfo liveVShareInfo;//分享昵称信息
        /**
         * 是否是fshare分享
         */
        public boolean isFshare() {
            return isFshare;
        }
        /**
         * 是否分享过name
         */
        public boolean isVshare() {
            return isVshare;
        }

        public LiveVShareInfo getLiveVShareInfo() {
            return liveVShareInfo;
        }

        public void setFshare(boolean fshare) {
            isFshare = fshare;
        }

        public void setIsVshare(boolean vshare) {
            isVshare = vshare;
        }

        public void setLiveVShareInfo(LiveVShareInfo liveVShareInfo) {
            this.liveVShareInfo = liveVShareInfo;
        }
    }

    /**
     * The fields are public and also exposed through accessors, so both paths read the same
     * values. shareUserId is a String and userId is an int; they are stored separately and nothing
     * keeps them in step.
     */
    public static class LiveVShareInfo implements IData {

        //分享人id
        public String shareUserId;
        //分享人昵称
        public String nickName;
        public int userId;

        //分享人昵称
        public String getNickName() {
            return nickName;
        }

        //分享人id
        public String getShareUserId() {
            return shareUserId;
        }

        public int getUserId() {
            return userId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setShareUserId(String shareUserId) {
            this.shareUserId = shareUserId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * A plain status record. type and status are raw ints whose values are not defined or checked
     * here.
     */
    public static class MemberStatus implements IData {

        private String name;
        private int type;
        private int uid;
        private int status;
        private String iconId;

        public String getIconId() {
            return iconId;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }

        public void setIconId(String iconId) {
            this.iconId = iconId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * Per-viewer flags for one live room. RoomMeta's isChatMute, setChatMute, getIsLike and
     * setIsLike read and write this object in place rather than replacing it.
     */
    public static class LiveMember implements IData {

        private boolean isFavorite;
        private boolean isSubscribe;
        private boolean isLike;
        private boolean isPlayback;
        private boolean isWatchlive;
        private boolean isChatMute;
        private int liveId;
        private boolean isAuthorize;
        private int memberRole = 1;//1：观看者 2：host 8：管理员 16：demo
        /**
         * Starts at 1 like memberRole; the two role fields are stored independently and nothing
         * here keeps them consistent.
         */
        private int memberRoleV2 = 1;//1：观看者 5：bo 6：厚观众

        public int getLiveId() {
            return liveId;
        }

        /**
         * 1：观看者 2：host 8：管理员 16：demo 32：厚观众
         */
        public int getMemberRole() {
            return memberRole;
        }

        /**
         * 1：观看者 5：bo
         */
        public int getMemberRoleV2() {
            return memberRoleV2;
        }

        public boolean isAuthorize() {
            return isAuthorize;
        }

        public boolean isChatMute() {
            return isChatMute;
        }

        public boolean isFavorite() {
            return isFavorite;
        }

        public boolean isLike() {
            return isLike;
        }

        public boolean isPlayback() {
            return isPlayback;
        }

        public boolean isSubscribe() {
            return isSubscribe;
        }

        /**
         * 是否观看直播
         */
        public boolean isWatchlive() {
            return isWatchlive;
        }

        public void setIsAuthorize(boolean authorize) {
            isAuthorize = authorize;
        }

        public void setIsChatMute(boolean chatMute) {
            isChatMute = chatMute;
        }

        public void setIsFavorite(boolean favorite) {
            isFavorite = favorite;
        }

        public void setIsLike(boolean like) {
            isLike = like;
        }

        public void setIsPlayback(boolean playback) {
            isPlayback = playback;
        }

        public void setIsSubscribe(boolean subscribe) {
            isSubscribe = subscribe;
        }

        public void setIsWatchlive(boolean watchlive) {
            isWatchlive = watchlive;
        }

        public void setLiveId(int liveId) {
            this.liveId = liveId;
        }

        public void setMemberRole(int memberRole) {
            this.memberRole = memberRole;
        }

        public void setMemberRoleV2(int memberRoleV2) {
            this.memberRoleV2 = memberRoleV2;
        }
    }

    /**
     * Feature switches held as public booleans. All of them start false except isShowViewers and
     * isShelve, which start true.
     */
    public static class LiveFunction implements IData, Serializable {

        //直播间是否开启评论
        public boolean isPermitComment;
        //直播间是否开启点赞功能
        public boolean isPermitLike;
        //直播间是否开启礼物功能
        public boolean isPermitGratuity;
        //直播间是否开启qa
        public boolean isPermitQa;
        public boolean isShowQa;
        public boolean isNeedAuthorize;
        public int liveId;

        /**
         * 直播间回放的pdf  0:未开启回放 1：已开启回放
         */
        public boolean isFilePlayBack;
        /**
         * 是否在线
         */
        public boolean isShow;

        /**
         * Starts true, so an instance whose value is never assigned still shows viewers.
         */
        public boolean isShowViewers = true;
        public boolean isRecommend;
        public boolean whiteListFlag;
        public boolean isProvideShorthand;
        /**
         * Also starts true, unlike the neighbouring flags.
         */
        public boolean isShelve = true;
        //是否开启文件同步
        public boolean isSyncFile;

        /**
         * 是否开启实时字幕
         */
        public boolean isRealtimeCaption;

        /**
         * 是否开启分享
         */
        public boolean isPermitShare;

        //是否开启反防控
        public boolean isAntiTheft;

        public boolean isVideoPlayBack;
        public boolean isShowPrompt;
    }

    /**
     * Core room details. RoomMeta reads the anchors, start time and like count from here, and the
     * model and stream-type fields drive fakeLive, isAudio and is3CAudio.
     */
    public static class LiveInfo implements IData, Serializable {

        private static final long serialVersionUID = 8662309628930881209L;

        // 视频
        public static final String LIVE_STREAM_TYPE_VIDEO = "video";
        //音频
        public static final String LIVE_STREAM_TYPE_AUDIO = "audio";

        /**
         * 回放配置的听审数 只用于安卓
         */
        private int viewers;
        /**
         * 直播标题
         */
        private String title;
        /**
         * 直播id
         */
        private int liveId;
        /**
         * 开始时间
         */
        private String startTime;
        /**
         * 结束时间
         */
        private String endTime;
        private int currentState;
        /**
         * 模式：3C连麦 = 0 TEL = 1 FakeLive = 2 SDN = 3 KGR = 4 FakeAudio = 5
         */
        private int liveModel;
        private int hostId;
        /**
         * 注意： liveStreamType 用来判断pull流的类型，支持 video和 audio
         */
        private String liveStreamType;
        /**
         * 会议id
         */
        private int meetingId;
        private int liveStatus;
        /**
         * Held as a long. RoomMeta.setNumOfLikes only ever writes a non-negative int into it.
         */
        private long numOfLikes;
        /**
         * 主播列表
         */
        private List<Anchor> anchors;
        /**
         * 是否有发言人
         */
        private boolean existSpeaker;

        /**
         * 直播间的描述
         */
        private String disclaimer;

        private String description;

        /**
         * 版权信息
         */
        private String copyright;

        /**
         * image ID
         */
        private String iconId;

        /**
         * 最近热度
         */
        private long hotDegree;

        /**
         * True only when liveModel equals the type value of LiveModelEnum.MODEL_FAKE.
         */
        public boolean fakeLive() {
            return liveModel == LiveModelEnum.MODEL_FAKE.getType();
        }

        public List<RoomMeta.Anchor> getAnchors() {
            return anchors;
        }

        public String getCopyright() {
            return copyright;
        }

        public int getCurrentState() {
            return currentState;
        }

        public String getDescription() {
            return description;
        }

        public String getDisclaimer() {
            return disclaimer;
        }

        public String getEndTime() {
            return endTime;
        }

        public boolean getExistSpeaker() {
            return existSpeaker;
        }

        public int getHostId() {
            return hostId;
        }

        public long getHotDegree() {
            return hotDegree;
        }

        public String getIconId() {
            return iconId;
        }

        public int getLiveId() {
            return liveId;
        }

        public int getLiveModel() {
            return liveModel;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public String getLiveStreamType() {
            return liveStreamType;
        }

        public int getMeetingId() {
            return meetingId;
        }

        public long getNumOfLikes() {
            return numOfLikes;
        }

        public String getPrompt() {
            return prompt;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public int getViewers() {
            return viewers;
        }

        /**
         * liveStreamType 用来判断pull流的类型，支持 video和 audio
         */
        public boolean is3CAudio() {
            // True outright for the fake-audio, 3C-audio, TEL and TEL-relay models. For the pull
            // model it is true only when liveStreamType equals "audio", ignoring case. For
            // example, pull with "AUDIO" is true, while pull with "video" or a null type is false,
            // since equalsIgnoreCase(null) returns false.
            return getLiveModel() == LiveModelEnum.MODEL_FAKE_AUDIO.getType()
                || getLiveModel() == LiveModelEnum.MODEL_3C_AUDIO.getType()
                || getLiveModel() == LiveModelEnum.MODEL_TEL.getType()
                || getLiveModel() == LiveModelEnum.MODEL_TEL_RELAY.getType()
                || (getLiveModel() == LiveModelEnum.MODEL_PULL.getType()
                && LIVE_STREAM_TYPE_AUDIO.equalsIgnoreCase(getLiveStreamType()));
        }

        /**
         * 音频
         */
        public boolean isAudio() {
            // Applies exactly the same five-way test as is3CAudio, so the two return the same
            // answer for every instance.
            return getLiveModel() == LiveModelEnum.MODEL_FAKE_AUDIO.getType()
                || getLiveModel() == LiveModelEnum.MODEL_3C_AUDIO.getType()
                || getLiveModel() == LiveModelEnum.MODEL_TEL.getType()
                || getLiveModel() == LiveModelEnum.MODEL_TEL_RELAY.getType()
                || (getLiveModel() == LiveModelEnum.MODEL_PULL.getType()
                && LIVE_STREAM_TYPE_AUDIO.equalsIgnoreCase(getLiveStreamType()));
        }

        /**
         * True only for status 10 or 20. Every other value, including the unset default 0, is
         * treated as ended.
         */
        public boolean isNotEnded() {
            return liveStatus == 10 || liveStatus == 20;
        }

        /**
         * pull 流的提示
         */
        private String prompt;

        /**
         * 主播列表
         */
        public void setAnchors(List<RoomMeta.Anchor> anchors) {
            this.anchors = anchors;
        }

        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }

        public void setCurrentState(int currentState) {
            this.currentState = currentState;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDisclaimer(String disclaimer) {
            this.disclaimer = disclaimer;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExistSpeaker(boolean existSpeaker) {
            this.existSpeaker = existSpeaker;
        }

        public void setHostId(int hostId) {
            this.hostId = hostId;
        }

        public void setHotDegree(long hotDegree) {
            this.hotDegree = hotDegree;
        }

        public void setIconId(String iconId) {
            this.iconId = iconId;
        }

        public void setLiveId(int liveId) {
            this.liveId = liveId;
        }

        public void setLiveModel(int liveModel) {
            this.liveModel = liveModel;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public void setLiveStreamType(String liveStreamType) {
            this.liveStreamType = liveStreamType;
        }

        public void setMeetingId(int meetingId) {
            this.meetingId = meetingId;
        }

        public void setNumOfLikes(long numOfLikes) {
            this.numOfLikes = numOfLikes;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setViewers(int viewers) {
            this.viewers = viewers;
        }
    }

    /**
     * One anchor entry in LiveInfo's anchors list. RoomMeta's helpers read only the iconId and
     * title of index 0.
     */
    public static class Anchor implements IData, Serializable {

        private static final long serialVersionUID = 1898253792420810507L;

        private String description;

        private String name;

        private String displayName;

        /**
         * Public and also exposed through isEnabled and setEnabled, so both paths see the same
         * value.
         */
        public boolean enabled;

        public boolean isAnchorSubscribe;

        private int anchorId;

        private String iconId;

        private String title;

        private int targetId;

        public int getAnchorId() {
            return anchorId;
        }

        public String getDescription() {
            return description;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getIconId() {
            return iconId;
        }

        public String getName() {
            return name;
        }

        public int getTargetId() {
            return targetId;
        }

        public String getTitle() {
            return title;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setAnchorId(int anchorId) {
            this.anchorId = anchorId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setIconId(String iconId) {
            this.iconId = iconId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Groups what is needed to join the room: the message-service response read by RoomMeta's IM
     * and group-name getters, the Trtc response read by getTxAppId, and the stream URLs and key.
     */
    public static class JoinAuthInfo implements IData, Serializable {

        private MessageJoinAuthInfo messageJoinAuthInfoResponse;
        private String broadcastUrl;
        private TrtcJoinAuthInfo trtcJoinAuthInfoResponse;
        /** 缓存老数据 回播地址 v1 版本 */
        private String shareUrl;
        /** 缓存老数据 回播地址 v2 版本 */
        private String broadcastUrlV2;
        /** 缓存老数据 回播地址 v3 版本 */
        private String broadcastUrlV3;

        /**
         * A raw int with no values defined here; nothing in RoomMeta reads it.
         */
        private int streamType;
        private String preImageUrl;
        private String signKey;
        private MessageSupport support;

        public String getBroadcastUrl() {
            return broadcastUrl;
        }

        public String getBroadcastUrlV2() {
            return broadcastUrlV2;
        }

        public String getBroadcastUrlV3() {
            return broadcastUrlV3;
        }

        public MessageJoinAuthInfo getMessageJoinAuthInfoResponse() {
            return messageJoinAuthInfoResponse;
        }

        public String getPreImageUrl() {
            return preImageUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getSignKey() {
            return signKey;
        }

        public int getStreamType() {
            return streamType;
        }

        public MessageSupport getSupport() {
            return support;
        }

        public TrtcJoinAuthInfo getTrtcJoinAuthInfoResponse() {
            return trtcJoinAuthInfoResponse;
        }

        public void setBroadcastUrl(String broadcastUrl) {
            this.broadcastUrl = broadcastUrl;
        }

        public void setBroadcastUrlV2(String broadcastUrlV2) {
            this.broadcastUrlV2 = broadcastUrlV2;
        }

        public void setBroadcastUrlV3(String broadcastUrlV3) {
            this.broadcastUrlV3 = broadcastUrlV3;
        }

        public void setMessageJoinAuthInfoResponse(MessageJoinAuthInfo messageJoinAuthInfoValue) {
            this.messageJoinAuthInfoResponse = messageJoinAuthInfoValue;
        }

        public void setPreImageUrl(String preImageUrl) {
            this.preImageUrl = preImageUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setSignKey(String signKey) {
            this.signKey = signKey;
        }

        public void setStreamType(int streamType) {
            this.streamType = streamType;
        }

        public void setSupport(MessageSupport support) {
            this.support = support;
        }

        public void setTrtcJoinAuthInfoResponse(TrtcJoinAuthInfo trtcJoinAuthInfoValue) {
            this.trtcJoinAuthInfoResponse = trtcJoinAuthInfoValue;
        }
    }

    /**
     * Holds the IM user name and group names alongside the login info. RoomMeta exposes userName
     * and the public and private group names, but not captionGroupName.
     */
    public static class MessageJoinAuthInfo implements IData {

        private MessageLoginInfo messageLoginInfo;

        private String userName;

        private String publicGroupName;

        private String privateGroupName;

        private String captionGroupName;//im进入聊天群

        public String getCaptionGroupName() {
            return captionGroupName;
        }

        public MessageLoginInfo getMessageLoginInfo() {
            return messageLoginInfo;
        }

        public String getPrivateGroupName() {
            return privateGroupName;
        }

        public String getPublicGroupName() {
            return publicGroupName;
        }

        public String getUserName() {
            return userName;
        }

        public void setCaptionGroupName(String captionGroupName) {
            this.captionGroupName = captionGroupName;
        }

        public void setMessageLoginInfo(MessageLoginInfo loginInfoValue) {
            this.messageLoginInfo = loginInfoValue;
        }

        public void setPrivateGroupName(String privateGroupName) {
            this.privateGroupName = privateGroupName;
        }

        public void setPublicGroupName(String publicGroupName) {
            this.publicGroupName = publicGroupName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Source of RoomMeta's getRtcAppId, getImPassword and getImVersion. The int fields default to
     * 0 when never set, which those getters pass through unchanged.
     */
    public static class MessageLoginInfo implements IData {

        private int appId;
        private String password;
        private int version;

        public int getAppId() {
            return appId;
        }

        public String getPassword() {
            return password;
        }

        public int getVersion() {
            return version;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * RoomMeta surfaces only sdkAppId from this record, through getTxAppId. The remaining values
     * are reachable only through JoinAuthInfo or LivePrepareInfo.
     */
    public static class TrtcJoinAuthInfo implements IData {
        private String inputStreamId;
        private String privateMapKey;
        private int roomId;
        private int sdkAppId;
        private int userId;
        private String userSig;

        public String getInputStreamId() {
            return inputStreamId;
        }

        public String getPrivateMapKey() {
            return privateMapKey;
        }

        public int getRoomId() {
            return roomId;
        }

        public int getSdkAppId() {
            return sdkAppId;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserSig() {
            return userSig;
        }

        public void setInputStreamId(String inputStreamId) {
            this.inputStreamId = inputStreamId;
        }

        public void setPrivateMapKey(String privateMapKey) {
            this.privateMapKey = privateMapKey;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setSdkAppId(int sdkAppId) {
            this.sdkAppId = sdkAppId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserSig(String userSig) {
            this.userSig = userSig;
        }
    }

    /**
     * Kept apart from the anchor list: getAdminIconId reads liveInfo's first anchor, not this
     * object's iconId, so the two can differ.
     */
    public static class AnchorInfo implements IData {

        private String name;

        private int id;

        private String description;

        private String iconId;

        public String getDescription() {
            return description;
        }

        public String getIconId() {
            return iconId;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIconId(String iconId) {
            this.iconId = iconId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
