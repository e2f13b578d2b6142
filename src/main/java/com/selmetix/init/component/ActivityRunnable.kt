/*
 * A Runnable meant for the main thread that is also a LifecycleObserver, with release bound to the
 * owner's ON_DESTROY event.
 */
package com.selmetix.init.component

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ActivityRunnable : Runnable,LifecycleObserver{

    @MainThread
    override fun run() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release(){

    }

}
