/*
 * Data carrier for one boxed channel id, which may be null.
 */
package com.selmetix.lib.fm.models;

import com.selmetix.midavex.network.IData;

public class RecordBroadcast implements IData {
    public Integer channelId;
}
