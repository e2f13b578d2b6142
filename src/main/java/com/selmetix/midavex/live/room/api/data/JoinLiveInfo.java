/*
 * Holds the details needed to enter a live room and carries them between Android components as a
 * Parcelable. writeToParcel writes the nine fields in a fixed order, and the Parcel constructor
 * reads them back in that same order, so the two must always change together.
 */
package com.selmetix.midavex.live.room.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.selmetix.midavex.network.IData;

public class JoinLiveInfo implements IData, Parcelable {

    public int liveId;

    public String title;

    public String startTime;

    public String endTime;

    public int currentState;

    public int memberRole;

    public boolean isShow;

    public boolean isRecommend;

    public String pageSourceName;

    public static final Creator<JoinLiveInfo> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new JoinLiveInfo(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new JoinLiveInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as 1 or 0 and come back through != 0, so isShow true is written as 1 and
        // read back as true. A new field must sit at the same position here and in the Parcel
        // constructor, or every later field is read shifted.
        dest.writeInt(liveId);
        dest.writeString(title);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(currentState);
        dest.writeInt(memberRole);
        dest.writeInt(isShow ? 1 : 0);
        dest.writeInt(isRecommend ? 1 : 0);
        dest.writeString(pageSourceName);
    }

    public JoinLiveInfo() {}

    public JoinLiveInfo(Parcel in) {
        liveId = in.readInt();
        title = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        currentState = in.readInt();
        memberRole = in.readInt();
        isShow = in.readInt() != 0;
        isRecommend = in.readInt() != 0;
        pageSourceName = in.readString();
    }
}
