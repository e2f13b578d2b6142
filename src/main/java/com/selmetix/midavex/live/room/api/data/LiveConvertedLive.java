/*
 * Wraps a list of converted files with a flag for file sync.
 */
package com.selmetix.midavex.live.room.api.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class LiveConvertedLive implements IData {
    public boolean isSyncFile = false;
    public List<LiveConvertedFile> fileWithConvertedList;
}
