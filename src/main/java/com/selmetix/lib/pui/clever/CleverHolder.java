package com.selmetix.lib.pui.clever;

/**
 * A row holder of the clever adapters, bound with one data item.
 */
public interface CleverHolder<T> {

    void setData(T data);
}
