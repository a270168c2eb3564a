/*
 * Builds a backward-linked chain of string sources. get resolves the chain from its start and
 * returns the first non-empty value. For example, a link whose value is "" followed by then("x")
 * gives "x".
 */
package com.evmevik.safeclient.application

abstract class ThenString {

    private var prev: ThenString? = null

    protected fun setPrev(value: ThenString) {
        this.prev = value
    }

    fun then(value: String): ThenString {
        val thenValue = LiteralThenString(value)
        thenValue.setPrev(this)
        return thenValue
    }

    fun then(supplier: () -> String): ThenString {
        val thenValue = LazyThenString(supplier)
        thenValue.setPrev(this)
        return thenValue
    }

    protected abstract val thisValue: String

    /**
     * If no earlier link yields a non-empty value, this link's own value is returned, even when it
     * is empty.
     */
    fun get(): String {
        val prevValue = prev?.get()?:""
        return if (prevValue.isEmpty())  thisValue
                else  prevValue
    }

}
