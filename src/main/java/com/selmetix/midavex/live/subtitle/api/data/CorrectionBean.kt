/*
 * Carries one edited caption (its id, the edited text, and its start and end times) through a
 * Parcel so it can pass between Android components. The Parcel constructor reads the four fields
 * in the same order that writeToParcel writes them.
 */
package com.selmetix.midavex.live.subtitle.api.data

import android.os.Parcel
import android.os.Parcelable

class CorrectionBean() : Parcelable {
    var captionId = 0 // 字幕id
    var content: String = "" // 当前修改的字幕内容
    var startTime: Long = 0 // 开始时间
    var endTime: Long = 0 // 结束时间

    companion object CREATOR : Parcelable.Creator<CorrectionBean> {
        override fun createFromParcel(parcel: Parcel): CorrectionBean {
            return CorrectionBean(parcel)
        }

        override fun newArray(size: Int): Array<CorrectionBean?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        captionId = parcel.readInt()
        // A null string in the parcel becomes the literal text "null", not the empty default.
        content = parcel.readString() ?: "null"
        startTime = parcel.readLong()
        endTime = parcel.readLong()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(captionId)
        dest.writeString(content)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

}
