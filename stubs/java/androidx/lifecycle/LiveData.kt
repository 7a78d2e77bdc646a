// Stand-in for androidx.lifecycle's LiveData (served only as an AAR): values reach observers whose
// owner is started, on the main thread.
package androidx.lifecycle

import android.os.Handler
import android.os.Looper

fun interface Observer<T> {
    fun onChanged(value: T)
}

open class LiveData<T> {
    private val observers = LinkedHashMap<Observer<in T>, LifecycleOwner>()
    private var version = 0
    private val seen = HashMap<Observer<in T>, Int>()

    open var value: T? = null
        /**
         * There is no main-thread check here, unlike androidx, whose setValue throws off the main
         * thread.
         */
        protected set(v) {
            field = v
            version++
            observers.keys.toList().forEach { deliver(it) }
        }

    private fun deliver(observer: Observer<in T>) {
        val owner = observers[observer] ?: return
        if (version == 0 || seen[observer] == version) return
        if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        seen[observer] = version
        @Suppress("UNCHECKED_CAST")
        observer.onChanged(value as T)
    }

    fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        observers[observer] = owner
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) observers.remove(observer) else deliver(observer)
        })
    }

    protected open fun postValue(v: T) {
        // Every post runs here; androidx keeps only the last of several posts still pending.
        Handler(Looper.getMainLooper()).post { value = v }
    }
}

open class MutableLiveData<T> : LiveData<T>() {
    public override var value: T?
        get() = super.value
        public set(v) { super.value = v }

    public override fun postValue(v: T) = super.postValue(v)
}
