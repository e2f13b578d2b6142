/*
 * Pairs a nodeId string with an int percent.
 */
package com.selmetix.midavex.live.alpt.api.data;

import com.selmetix.midavex.network.IData;

public class ALPTUploadStatus implements IData {
    public String nodeId;

    public int percent;
}
