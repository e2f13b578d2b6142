/*
 * Subscribed-anchor entry with name, texts, icon, live and column counts, a subscription flag, a
 * target id and the current state.
 */
package com.selmetix.midavex.live.anchor.api.data;

import com.selmetix.midavex.network.IData;

public class QuerySubscribeAnchorListBean implements IData {

public String anchorName;
public String anchorDetail;
public int liveNumber;
public String anchorIconId;
public String anchorIntroduction;
public int anchorId;
public int liveColumnNumber;
public boolean isSubscribe;
public int targetId;
public int currentState;
}
