/*
 * Declares the callback contract that native code can invoke through JNA, receiving a url and a
 * value string.
 */
package com.selmetix.sky.login.loginndk.callback;

import androidx.annotation.NonNull;

import com.selmetix.midavex.network.IData;

import com.sun.jna.Callback;

public interface ICallbackFun extends Callback, IData {

    void callback(@NonNull String url, @NonNull String value);
}
