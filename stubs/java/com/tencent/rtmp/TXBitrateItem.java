// Stand-in for Tencent LiteAV / TRTC (a native media engine), called members only: see the README, "Stand-ins".
package com.tencent.rtmp;

/** Stand-in for Tencent LiteAV's bitrate entry of a multi-bitrate stream (a native media engine that can't load under Robolectric). */
public class TXBitrateItem implements Comparable<TXBitrateItem> {
    public int index;
    public int width;
    public int height;
    public int bitrate;

    @Override
    public int compareTo(TXBitrateItem o) {
        return bitrate - o.bitrate;
    }
}
