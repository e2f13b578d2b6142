/*
 * Pairs a live topic's numeric id with its display name.
 */
package com.selmetix.midavex.live.topic.api.data;

import com.selmetix.midavex.network.IData;

public class SimpleTopicItem implements IData
{
    public int topicId;

    public String topicName;
}
