/*
 * Delivers each value set on this LiveData at most once per observer, and never the value already
 * held when an observer subscribes. observe and observeForever register a wrapper and record it in
 * observers. setValue marks every recorded wrapper pending before dispatching, and a wrapper
 * forwards only while pending, clearing the flag as it does.
 */
package app.livedata

import androidx.collection.ArraySet
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

class SingleLiveEvent<T> : MutableLiveData<T>() {

    val observers = ArraySet<Any>()

    // Hands a value to the wrapped observer only once after each setValue
    class ObserverWrapper<T>(val observer: Observer<in T>) : Observer<T> {
        var pending = false
        override fun onChanged(value: T) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }


    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // The wrapper itself may be passed here, as LiveData does when an owner is destroyed, and
        // it is then removed directly.
        if (observers.remove(observer)) {
            super.removeObserver(observer)
            return
        }
        // Otherwise the first wrapper around the given observer is dropped, so an observer
        // registered twice needs two calls.
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next() as ObserverWrapper<T>
            if (wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                return
            }
        }
    }

    public override fun setValue(value: T?) {
        // Flags are set before super.setValue, because that call dispatches to the wrappers, which
        // check pending.
        for (wrapper in observers) {
            (wrapper as ObserverWrapper<T>).pending = true
        }
        super.setValue(value)
    }


}
