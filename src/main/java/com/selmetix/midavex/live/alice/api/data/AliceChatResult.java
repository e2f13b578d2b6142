/*
 * Holds a chat reply: the answer text plus lists of AliceChatResultTimeInfo and
 * WindNerPlugInfoData entries.
 */
package com.selmetix.midavex.live.alice.api.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class AliceChatResult implements IData {

    public List<AliceChatResultTimeInfo> aviAutoQaTimeInfos;
    public List<WindNerPlugInfoData> windNerPlugInfos;

    public String answer;
}
