/*
 * Carries everything needed to join a meeting: room and user ids, credentials, page URLs, sharing
 * text and meeting flags. It can be turned into JSON with fastjson, or passed between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor must stay in step:
 * they write and read the same fields in the same order, with booleans stored as ints 1 and 0. A
 * meetingForm of 0 read back from a parcel becomes 10.
 */
package com.selmetix.lib.active.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.selmetix.midavex.network.IData;

/**
 * 进入会议所需的数据对象
 */
public class EnterInfo implements Parcelable, IData {
    public int sdkAppId;
    public int roomId;
    public int userId;
    public String psw;
    public int meetingId;
    public String title;
    public String name;
    public String userToken;
    public String adminUrl;
    public String fileListUrl;
    public String chooseUrl;
    public String shareUrl;
    public boolean showShare;
    public boolean shareScreen;
    public String shareTitle;
    public String shareContent;
    public String joinCode;
    public boolean isLock;
    public int meetingForm;
    public boolean isRecord;
    public String creatorName;
    public String startTime;
    public boolean blockScreen;
    public boolean addWatermark; //是否开启水印

    public EnterInfo() {
    }

    /**
     * fastjson builds the JSON from the object's public fields and getters, so any field added
     * here shows up in the output with no extra code.
     */
    public String toJson() {
        return JSON.toJSONString(this);
    }

    @Override
    public String toString() {
        // blockScreen is printed under the label isScreenshot and addWatermark under isWatermark,
        // so log output does not match the field names.
        return "EnterInfo{" +
                "sdkAppId=" + sdkAppId +
                ", roomId=" + roomId +
                ", userId=" + userId +
                ", psw='" + psw + '\'' +
                ", meetingId=" + meetingId +
                ", title='" + title + '\'' +
                ", name='" + name + '\'' +
                ", userToken='" + userToken + '\'' +
                ", adminUrl='" + adminUrl + '\'' +
                ", fileListUrl='" + fileListUrl + '\'' +
                ", chooseUrl='" + chooseUrl + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", showShare=" + showShare +
                ", shareScreen=" + shareScreen +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", joinCode='" + joinCode + '\'' +
                ", isLock=" + isLock +
                ", isScreenshot=" + blockScreen +
                ", isWatermark=" + addWatermark +
                ", meetingForm=" + meetingForm +
                ", isRecord=" + isRecord +
                ", creatorName=" + creatorName +
                ", startTime=" + startTime +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is a contract with EnterInfo(Parcel): name goes before title here and is
        // read back in that same order, and any reordering on only one side shifts every later
        // field.
        dest.writeInt(sdkAppId);
        dest.writeInt(roomId);
        dest.writeInt(userId);
        dest.writeString(psw);
        dest.writeInt(meetingId);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(userToken);
        dest.writeString(adminUrl);
        dest.writeString(fileListUrl);
        dest.writeString(chooseUrl);
        dest.writeString(shareUrl);
        // Parcel has no boolean writer in this use, so each flag is written as 1 or 0 and read
        // back as "== 1".
        dest.writeInt(showShare ? 1 : 0);
        dest.writeInt(shareScreen ? 1 : 0);
        dest.writeString(shareTitle);
        dest.writeString(shareContent);
        dest.writeString(joinCode);
        dest.writeInt(isLock ? 1 : 0);
        dest.writeInt(meetingForm);
        dest.writeInt(isRecord ? 1 : 0);
        dest.writeInt(blockScreen ? 1 : 0);
        dest.writeInt(addWatermark ? 1 : 0);
        dest.writeString(creatorName);
        dest.writeString(startTime);
    }

    /**
     * Raw Creator type; the overridden methods still return EnterInfo, so callers of CREATOR get
     * typed results.
     */
    public static final Parcelable.Creator<EnterInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public EnterInfo createFromParcel(Parcel in) {
            return new EnterInfo(in);
        }

        @Override
        public EnterInfo[] newArray(int size) {
            return new EnterInfo[size];
        }
    };

    /**
     * Only reached through CREATOR, so the parcel is assumed to hold exactly the sequence that
     * writeToParcel produced.
     */
    private EnterInfo(Parcel in) {
        sdkAppId = in.readInt();
        roomId = in.readInt();
        userId = in.readInt();
        psw = in.readString();
        meetingId = in.readInt();
        name = in.readString();
        title = in.readString();
        userToken = in.readString();
        adminUrl = in.readString();
        fileListUrl = in.readString();
        chooseUrl = in.readString();
        shareUrl = in.readString();
        showShare = (in.readInt()) == 1;
        shareScreen = (in.readInt() == 1);
        shareTitle = in.readString();
        shareContent = in.readString();
        joinCode = in.readString();
        isLock = in.readInt() == 1;
        meetingForm = in.readInt();
        isRecord = in.readInt() == 1;
        blockScreen = in.readInt() == 1;
        addWatermark = in.readInt() == 1;
        creatorName = in.readString();
        startTime = in.readString();
        // 未设置会议形式时使用默认值
        if (meetingForm == 0) {
            meetingForm = 10;
        }
    }
}
