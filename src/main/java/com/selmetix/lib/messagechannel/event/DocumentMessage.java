/*
 * Carries a list of file entries, each a name and an integer id, across Android Parcels. The outer
 * object writes the list as a typed list and rebuilds it through FileBean.CREATOR, so each entry
 * goes through FileBean's own write and read pair.
 */
package com.selmetix.lib.messagechannel.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * des 发送文档消息
 */
public class DocumentMessage implements Parcelable {
    public List<FileBean> files;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 length, and createTypedArrayList then returns null rather
        // than an empty list.
        dest.writeTypedList(files);
    }

    public DocumentMessage() {
    }

    public DocumentMessage(Parcel in) {
        this.files = in.createTypedArrayList(FileBean.CREATOR);
    }

    public static final Creator<DocumentMessage> CREATOR = new Creator<DocumentMessage>() {
        @Override
        public DocumentMessage createFromParcel(Parcel source) {
            return new DocumentMessage(source);
        }

        @Override
        public DocumentMessage[] newArray(int size) {
            return new DocumentMessage[size];
        }
    };

    public static class FileBean implements Parcelable {
        public String fileName;
        public int fileId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match the read order in FileBean(Parcel): name first, then
            // id.
            dest.writeString(this.fileName);
            dest.writeInt(this.fileId);
        }

        public FileBean() {
        }

        public FileBean(Parcel in) {
            this.fileName = in.readString();
            this.fileId = in.readInt();
        }

        public static final Creator<FileBean> CREATOR = new Creator<FileBean>() {
            @Override
            public FileBean createFromParcel(Parcel source) {
                return new FileBean(source);
            }

            @Override
            public FileBean[] newArray(int size) {
                return new FileBean[size];
            }
        };
    }
}
