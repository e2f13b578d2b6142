/*
 * Speaker record that carries profile text, the owning anchor, a subscription flag, latest live
 * info and a score, along with a text dump of most of its fields.
 */
package com.selmetix.midavex.live.analyst.api.data;

import com.selmetix.lib.active.billboard.api.data.SimpleBoardItem;
import com.selmetix.midavex.network.IData;

public class AnalystBean implements IData {

    public int speakerId;
    public String name;
    public String title;
    public String brief;
    public String icon;
    public int anchorId;
    public String anchorDisplayName;
    public String anchorIconId;
    public boolean isSubscribe;
    public String liveTitle;
    public int liveNum;
    public String shareUrl;
    public long score;

    public int liveId;
    public int currentState;

    //自定义排行榜返回值
    public SimpleBoardItem specialListLabelVo;

    /**
     * Lists only some fields: liveNum, score, liveId, currentState and specialListLabelVo are left
     * out. String fields are wrapped in single quotes, so a null one prints as 'null'. The string
     * is rebuilt on every call.
     */
    @Override
    public String toString() {
        return new StringBuilder("AnalystBean{")
                .append("speakerId=")
                .append(speakerId)
                .append(", name='")
                .append(name).append('\'').append(", title='")
                .append(title).append('\'').append(", brief='")
                .append(brief).append('\'').append(", icon='")
                .append(icon).append('\'').append(", anchorId=")
                .append(anchorId)
                .append(", anchorDisplayName='")
                .append(anchorDisplayName).append('\'').append(", anchorIconId='")
                .append(anchorIconId).append('\'').append(", isSubscribe=")
                .append(isSubscribe)
                .append(", liveTitle='")
                .append(liveTitle).append('\'').append(", shareUrl='")
                .append(shareUrl).append('\'').append('}')
                .toString();
    }
}
