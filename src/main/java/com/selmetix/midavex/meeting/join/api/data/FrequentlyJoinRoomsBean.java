/*
 * Plain network data object for one recently entered meeting room, with public fields filled
 * directly.
 */
package com.selmetix.midavex.meeting.join.api.data;

import com.selmetix.midavex.network.IData;

/**
 * 最近进入的会议室
 */
public class FrequentlyJoinRoomsBean implements IData {

    public String iconUrl;
    public String joinCode;
    public String nickName;
    public int userId;

}
