/*
 * Result section tagged with an integer view type, so one list can mix headers, footers, and live,
 * anchor, column and speaker items.
 */
package com.selmetix.midavex.live.search.data;

import com.selmetix.midavex.network.IData;

public class SearchMultipleEntity extends ResultSection {
    public static final int TYPE_ENTITY_HEAD = 1;
    public static final int TYPE_ENTITY_LIVE = 2;
    public static final int TYPE_ENTITY_ANCHOR = 3;
    public static final int TYPE_ENTITY_ANCHOR_H = 4;
    public static final int TYPE_ENTITY_COLUMN = 5;
    public static final int TYPE_ENTITY_SPEAKER = 6;
    public static final int TYPE_ENTITY_FOOT = 7;
    /**
     * Holds one of the TYPE_ENTITY constants. The constructors store it unchecked.
     */
    public int type;

    /**
     * Builds a non-header section that still carries header text. Its more value is empty, so
     * isMore reports false.
     */
    public SearchMultipleEntity(int type, String header) {
        super(false, header, "");
        this.type = type;
    }

    public SearchMultipleEntity(int type, IData iData) {
        super(iData);
        this.type = type;
    }

    public SearchMultipleEntity(int type, boolean isHeader, String header, String more) {
        super(isHeader, header, more);
        this.type = type;
    }

}
