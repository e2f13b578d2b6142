/*
 * Holds fileId, fileName and fileLink as plain public strings.
 */
package com.selmetix.midavex.live.alpt.api.data;

import com.selmetix.midavex.network.IData;

public class ALPTFileCreate implements IData {
    public String fileId;
    public String fileName;
    public String fileLink;
}
