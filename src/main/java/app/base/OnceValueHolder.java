/*
 * Holds one value that is written once until clear() empties it. clear also asks DisposableManager
 * to cancel anything it keeps for this holder.
 */
package app.base;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.calendar.DisposableManager;

public abstract class OnceValueHolder<T> {
    public T value;

    @CallSuper
    public void setValueOnce(T data) {
        // A null data leaves value empty but still runs onValueSet.
        if (value == null) {
            value = data;
            onValueSet();
        }
    }

    public abstract void onValueSet();

    @CallSuper
    public void clear() {
        value = null;
        DisposableManager.INSTANCE.cancel(this);
    }

    public boolean hasValue() {
        return value != null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }
}
