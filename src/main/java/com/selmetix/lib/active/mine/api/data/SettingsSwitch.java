/*
 * Network record of a user's on/off settings, keyed by userId.
 */
package com.selmetix.lib.active.mine.api.data;

import com.selmetix.midavex.network.IData;

public class SettingsSwitch implements IData {
    public int userId;
    public boolean isStartSms;
    public boolean isAcceptRecommend;
    public boolean isSubscribeEmail;
    public boolean isChatMuteGlobal;
    public boolean isAcceptAdvice;
}
