/*
 * Network payload that wraps a list of hot-word strings.
 */
package com.selmetix.lib.active.live.api;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class LiveHotWordsResult implements IData {

    public List<String> hotWords;
}
