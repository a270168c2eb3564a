/*
 * Contract for a lazily built value that release can discard.
 */
package com.evmevik.safeclient.application

interface LazyValue<T> {
    fun get(): T

    fun release(consumer: (T.() -> Unit)? = null)

    val hasInit: Boolean
}
