/*
 * Plain IData holder for one live session's launch data: id, cover icon, title, times, likes,
 * flags, member role and anchors. currentState starts at 0.
 */
package com.selmetix.midavex.live.draft.api;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class LaunchLiveJsonData implements IData {
        public int liveId;

        public String iconId;

        public String title;

        public String startTime;

        public String endTime;

        public int numOfLikes;

        public int currentState = 0;

        public boolean isLike;

        public boolean isShow;

        public boolean isRecommend;

        public int memberRole;

        public List<Object> anchors;
}
