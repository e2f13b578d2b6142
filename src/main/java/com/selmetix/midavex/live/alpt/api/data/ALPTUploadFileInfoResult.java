/*
 * Holds the existedNodeId, nodeId and version strings plus finishSliceNodeIndexList, a list of
 * Integer values.
 */
package com.selmetix.midavex.live.alpt.api.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class ALPTUploadFileInfoResult implements IData {
    public String existedNodeId;

    public String nodeId;

    public String version;

    public List<Integer> finishSliceNodeIndexList;
}
