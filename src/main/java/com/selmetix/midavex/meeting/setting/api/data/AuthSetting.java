/*
 * Network data object holding two permission flags, both false unless set.
 */
package com.selmetix.midavex.meeting.setting.api.data;

import com.selmetix.midavex.network.IData;

public class AuthSetting implements IData {
    public boolean allowViewChat; //查看聊天记录
    public boolean allowDownloadRecord;//下载录屏
}
