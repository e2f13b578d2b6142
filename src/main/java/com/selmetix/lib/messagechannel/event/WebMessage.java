/*
 * Message object for a web and native channel: an int type, matched against the RTC_ constants,
 * plus a Bundle of arguments. Callers fill it with the put methods, each of which forwards
 * unchanged to the Bundle method of the same name, and receivers read the type and call
 * getArguments.
 */
package com.selmetix.lib.messagechannel.event;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

public class WebMessage implements Serializable {
    /**
     * Values for messageType; nothing in this class checks that a type set on it is one of these.
     */
    public static final int RTC_CREATE_FRAGMENT = 1;
    public static final int RTC_NATIVE_MEETING = 2;
    public static final int RTC_REFRESH_WEB = 3;
    public static final int RTC_LOADED = 4;
    public static final int RTC_NATIVE_LIVE = 5;
    public static final int RTC_REFRESH_HOME_INDEX = 6;


    private int messageType;
    /**
     * Holds the arguments; every put method writes into it, so if it is null they throw
     * NullPointerException.
     */
    private Bundle builder;

    public WebMessage() {
        builder = new Bundle();
    }

    /**
     * Keeps the given Bundle reference itself: later puts change the caller's Bundle, and passing
     * null makes the put methods fail on first use.
     */
    public WebMessage(int messageType, Bundle builder) {
        this.messageType = messageType;
        this.builder = builder;
    }

    /**
     * Returns the live Bundle, so changes made to it show up in this message and the other way
     * round.
     */
    public Bundle getArguments() {
        return builder;
    }

    /**
     * Copies in the entries of the given Bundle; keys already present are overwritten.
     */
    public void putAll(Bundle bundle) {
        builder.putAll(bundle);
    }

    public void putSparseParcelableArray(@Nullable String key, @Nullable SparseArray<? extends Parcelable> value) {
        builder.putSparseParcelableArray(key, value);
    }

    public void putBundle(@Nullable String key, @Nullable Bundle value) {
        builder.putBundle(key, value);
    }

    public void putBoolean(String key, boolean value) {
        builder.putBoolean(key, value);
    }

    public void putByte(@Nullable String key, byte value) {
        builder.putByte(key, value);
    }

    public void putChar(@Nullable String key, char value) {
        builder.putChar(key, value);
    }

    public void putShort(@Nullable String key, short value) {
        builder.putShort(key, value);
    }

    public void putFloat(@Nullable String key, float value) {
        builder.putFloat(key, value);
    }

    public void putSerializable(@Nullable String key, @Nullable Serializable value) {
        builder.putSerializable(key, value);
    }

    public void putCharSequence(@Nullable String key, @Nullable CharSequence value) {
        builder.putCharSequence(key, value);
    }

    public void putParcelable(@Nullable String key, @Nullable Parcelable value) {
        builder.putParcelable(key, value);
    }

    public void putParcelableArray(@Nullable String key, @Nullable Parcelable[] value) {
        builder.putParcelableArray(key, value);
    }

    public void putParcelableArrayList(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
        builder.putParcelableArrayList(key, value);
    }

    public void putIntegerArrayList(@Nullable String key, @Nullable ArrayList<Integer> value) {
        builder.putIntegerArrayList(key, value);
    }

    public void putStringArrayList(@Nullable String key, @Nullable ArrayList<String> value) {
        builder.putStringArrayList(key, value);
    }

    public void putCharSequenceArrayList(@Nullable String key, @Nullable ArrayList<CharSequence> value) {
        builder.putCharSequenceArrayList(key, value);
    }

    public void putShortArray(@Nullable String key, @Nullable short[] value) {
        builder.putShortArray(key, value);
    }

    public void putFloatArray(@Nullable String key, @Nullable float[] value) {
        builder.putFloatArray(key, value);
    }

    public void putCharSequenceArray(@Nullable String key, @Nullable CharSequence[] value) {
        builder.putCharSequenceArray(key, value);
    }

    public void putString(@Nullable String key, @Nullable String value) {
        builder.putString(key, value);
    }

    public void putCharArray(@Nullable String key, @Nullable char[] value) {
        builder.putCharArray(key, value);
    }

    public void putByteArray(@Nullable String key, @Nullable byte[] value) {
        builder.putByteArray(key, value);
    }

    /**
     * messageType is 0 after the no-argument constructor, which matches no RTC_ constant until it
     * is set.
     */
    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageType() {
        return messageType;
    }
}
