/*
 * Response payload carrying a single integer field, fileParseState, as an IData.
 */
package com.selmetix.midavex.live.box.api.data;

import com.selmetix.midavex.network.IData;

public class BoxMediaProcessStatus implements IData {
    public int fileParseState;
}
