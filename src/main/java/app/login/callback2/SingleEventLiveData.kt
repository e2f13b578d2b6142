/*
 * MutableLiveData that queues every set value per observer and replays the queue in order when
 * LiveData next dispatches to that observer. Each observer is wrapped once and tracked in a set,
 * and setValue marks each wrapper pending and queues the value before dispatching. For example,
 * setting A then B while the owner is stopped queues [A, B]; on resume LiveData hands over only B,
 * but the wrapper forwards A and then B.
 */
package app.login.callback2

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 每个 Observer 只注册一次; 设置的值先排队, 分发时按顺序全部回调.
 */
class SingleEventLiveData<T> : MutableLiveData<T>() {
    private val observers = HashSet<ObserverWrapper<T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (observers.find { it.observer === observer } == null) {
            val wrapper = ObserverWrapper<T>(observer)
            observers.add(wrapper)
            super.observe(owner, wrapper)
        }
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        if (observers.find { it.observer === observer } == null) {
            val wrapper = ObserverWrapper<T>(observer)
            observers.add(wrapper)
            super.observeForever(wrapper)
        }
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        if (observer is ObserverWrapper<*> && observers.remove(observer as ObserverWrapper<T>)) {
            super.removeObserver(observer)
            return
        }
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    @MainThread
    override fun setValue(value: T) {
        observers.forEach {
            it.pending.set(true)
            // A null value sets pending but is not queued, so null itself is never forwarded.
            value?.let { value ->
                it.queuedValues.add(value)
            }
        }
        super.setValue(value)
    }

    class ObserverWrapper<T>(val observer: Observer<in T>) : Observer<T> {

        val pending = AtomicBoolean(false)

        val queuedValues = mutableListOf<T>()

        /**
         * Ignores t and replays the queue instead; a wrapper added after the last setValue is not
         * pending, so it skips the current value.
         */
        override fun onChanged(t: T) {
            pending.compareAndSet(true, false).takeIf { it }?.let {
                queuedValues.forEach {
                    observer.onChanged(it)
                }
                queuedValues.clear()
            }
        }
    }
}
