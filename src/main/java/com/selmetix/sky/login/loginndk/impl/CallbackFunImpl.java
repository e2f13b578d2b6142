/*
 * Implements that native callback as a no-op: the url and value it receives are ignored.
 */
package com.selmetix.sky.login.loginndk.impl;

import androidx.annotation.NonNull;

import com.selmetix.sky.login.loginndk.callback.ICallbackFun;

public class CallbackFunImpl implements ICallbackFun {

    @Override
    public void callback(@NonNull String url, @NonNull String value) {

    }
}
