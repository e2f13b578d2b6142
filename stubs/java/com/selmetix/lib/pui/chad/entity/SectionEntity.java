package com.selmetix.lib.pui.chad.entity;

import java.io.Serializable;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper (not on Maven Central), under the package the app
 * imports it from, with the called members only.
 * One entry of a sectioned list: a header row with its title, or a content row holding t.
 */
public abstract class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }

    public SectionEntity(boolean isHeader, String header, T t) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = t;
    }
}
