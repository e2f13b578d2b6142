/*
 * Publishing user record with title, nickname, page count, user id and share user id, plus two
 * status strings read from the JSON keys vShareStatus and fShareStatus.
 */
package rtc.common.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

public class PublishUser implements IData {
    public String title;
    public String nickName;
    public int pages;
    public int userId;

    @JSONField(name = "vShareStatus")
    public String shareStatus;

    @JSONField(name = "fShareStatus")
    public String boardStatus;

    public String shareUserId;
}
