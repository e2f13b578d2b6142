/*
 * Holds a value only while its lifecycle is alive. If the lifecycle is at least CREATED, the
 * holder observes it and clears the value on ON_DESTROY. If the lifecycle is INITIALIZED or
 * DESTROYED, the value is dropped at once. With a null lifecycle, the value is kept indefinitely.
 */
package com.selmetix.init.component

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

open class LifecycleHolder<T>(lifecycle: Lifecycle?, value: T?) : LifecycleObserver {

    private var value :T? = value

    init {
        if (lifecycle != null) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                lifecycle.addObserver(this@LifecycleHolder)
            }else{
                this.value = null
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onRelease(){
        value = null
    }

    fun getValue(): T? {
        return value
    }
}
