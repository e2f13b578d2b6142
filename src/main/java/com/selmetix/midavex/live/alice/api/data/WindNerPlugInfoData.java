/*
 * Groups the startIndex and endIndex ints with the entity, fullName, id, nerType and type strings;
 * nothing checks the indexes.
 */
package com.selmetix.midavex.live.alice.api.data;

import com.selmetix.midavex.network.IData;

public class WindNerPlugInfoData implements IData {


    public int endIndex;

    public String entity;

    public String fullName;

    public String id;

    public String nerType;

    public int startIndex;

    public String type;
}
