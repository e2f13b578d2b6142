/*
 * Wraps the given Context in a WeakReference at construction and holds no strong reference to it.
 */
package com.selmetix.lib.player.superplayer.model.utils;

import android.content.Context;

import java.lang.ref.WeakReference;

public class NetWatcher {
    public NetWatcher(Context context){
        new WeakReference<>(context);
    }
}
