/*
 * Carries the parameters of a caption history query: language, ordering, a sentence id range and
 * the live session.
 */
package com.selmetix.midavex.live.subtitle.api.data;

import com.selmetix.midavex.network.IData;

public class RealtimeCaptionHistoryRequest implements IData
{
    public String language;

    public String order;

    public int fromSentenceId;

    public int toSentenceId;

    public int liveId;
}
