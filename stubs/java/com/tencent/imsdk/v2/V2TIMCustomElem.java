/*
 * Stand-in for Tencent IM (V2TIM, not served by Maven Central): the SDK's package names and only
 * the members the app calls. Messages are relayed in memory inside this process (see V2TIMManager).
 */
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
