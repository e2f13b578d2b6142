/*
 * Wraps a list of LiveHotTag entries under the hotLiveTags field.
 */
package com.selmetix.midavex.live.api.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class LiveHotTagResponse implements IData {

    public List<LiveHotTag> hotLiveTags;
}
