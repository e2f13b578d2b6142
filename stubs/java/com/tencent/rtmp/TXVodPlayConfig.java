// Stand-in for Tencent LiteAV / TRTC (a native media engine), called members only: see the README, "Stand-ins".
package com.tencent.rtmp;

/** Stand-in for Tencent LiteAV's VOD play settings (a native media engine that can't load under Robolectric); it keeps what it is set. */
public class TXVodPlayConfig {
    public String cacheFolderPath;
    public int maxCacheItems;
    public boolean enableAccurateSeek = true;
    public float maxBufferSize;

    public void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public void setMaxCacheItems(int count) {
        maxCacheItems = count;
    }

    public void setEnableAccurateSeek(boolean enable) {
        enableAccurateSeek = enable;
    }

    public void setMaxBufferSize(float size) {
        maxBufferSize = size;
    }
}
