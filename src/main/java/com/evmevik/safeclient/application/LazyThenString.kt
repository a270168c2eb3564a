/*
 * ThenString whose value reruns the supplier on every read.
 */
package com.evmevik.safeclient.application

internal class LazyThenString(
    private val supplier: () -> String
) : ThenString() {
    override val thisValue: String get() = supplier()
}
