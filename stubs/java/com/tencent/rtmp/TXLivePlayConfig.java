// Stand-in for Tencent LiteAV / TRTC (a native media engine), called members only: see the README, "Stand-ins".
package com.tencent.rtmp;

/** Stand-in for Tencent LiteAV's live play settings (a native media engine that can't load under Robolectric); it keeps what it is set. */
public class TXLivePlayConfig {
    public int connectRetryCount = 3;

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }
}
