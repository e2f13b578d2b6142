/*
 * Maps a member-list response for fastjson: gzip flag, hex string payload, whether the list is
 * reduced, online count and the "mms" list of MeetingUser records.
 */
package rtc.api.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

import java.util.List;

public class ResponseMemberListData implements IData {
    @JSONField(name = "isGzip")
    public boolean isGzip;
    @JSONField(name = "hexStr")
    public String hexStr;
    @JSONField(name = "isReduceMember")
    public boolean isReduceMember;
    @JSONField(name = "onlineNum")
    public int onlineNum;
    @JSONField(name = "mms")
    public List<MeetingUser> memberList;
}
