// Stand-in for Tencent LiteAV / TRTC (a native media engine), called members only: see the README, "Stand-ins".
package com.tencent.trtc;

import java.util.ArrayList;

/** Stand-in for Tencent TRTC's statistics (a native media engine that can't load under Robolectric). */
public class TRTCStatistics {
    public long sendBytes;
    public long receiveBytes;
    public ArrayList<TRTCRemoteStatistics> remoteArray = new ArrayList<>();

    public static class TRTCRemoteStatistics {
        public String userId;
        public int finalLoss;
    }
}
