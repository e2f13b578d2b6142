package com.selmetix.sky.login.loginndk.callback;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.LongByReference;

/**
 * The bridge the native login library sends its Sky requests through: the request body in sendBuf,
 * the reply written to recvBuf and its size to recvBufSize; 0 when a reply came.
 */
public interface ISkyRequest extends Callback {
    int sendMessage(short srcClass, int srcFunc, Pointer sendBuf, long sendBufSize, Pointer recvBuf,
            LongByReference recvBufSize, int timeout);
}
