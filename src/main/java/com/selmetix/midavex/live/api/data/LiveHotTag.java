/*
 * Data holder for one hot tag, carried as a single string.
 */
package com.selmetix.midavex.live.api.data;

import com.selmetix.midavex.network.IData;

public class LiveHotTag implements IData {
    public String tag;
}
