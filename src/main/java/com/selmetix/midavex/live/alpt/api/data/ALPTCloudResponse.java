/*
 * Wraps a payload of type T together with the result flag, errorCode and errorMessage.
 */
package com.selmetix.midavex.live.alpt.api.data;

import com.selmetix.midavex.network.IData;

public class ALPTCloudResponse<T> implements IData {
    public T data;
    public boolean result;
    public int errorCode;
    public String errorMessage;
}
