/*
 * Result of an action check for a custom microphone: whether the feature is enabled and what the
 * check returned, bound by fastjson to the keys of the same name.
 */
package com.selmetix.midavex.meeting.data;

import com.alibaba.fastjson.annotation.JSONField;

import rtc.common.data.ActionCheck;

public class CustomMicCheck extends ActionCheck {

    @JSONField(name = "enableCustomMic")
    public boolean enableCustomMic;

    @JSONField(name = "checkResult")
    public boolean checkResult;
}
