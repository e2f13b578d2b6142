package com.selmetix.android.rtc.wxapi;

import android.app.Activity;

/**
 * What a WeChat sign-in answer is reported against: the entry activity to finish and the
 * answer's error code.
 */
public class WXEntryCallback {
    public final Activity activity;
    public final int code;

    public WXEntryCallback(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }
}
