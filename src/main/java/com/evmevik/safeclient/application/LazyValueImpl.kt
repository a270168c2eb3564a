/*
 * Lazy holder: get uses double-checked locking on a volatile field, and release clears it so the
 * next get calls the supplier again.
 */
package com.evmevik.safeclient.application

internal class LazyValueImpl<T>(supplier: () -> T) : LazyValue<T> {

    private var supplier: (() -> T)? = supplier
    @Volatile
    private var instance: T? = null

    override val hasInit get() = instance != null

    override fun get(): T {
        if (instance == null) {
            synchronized(this) {
                if (instance == null) {
                    instance = supplier!!.invoke()
                }
            }
        }
        return instance!!
    }

    @Synchronized
    override fun release(consumer: (T.() -> Unit)?) {
        // consumer runs before clearing, and only if a value exists.
        instance?.run { consumer?.invoke(this) }
        instance = null
    }

}
