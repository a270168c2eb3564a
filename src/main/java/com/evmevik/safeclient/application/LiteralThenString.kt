/*
 * ThenString that returns the fixed value it was built with.
 */
package com.evmevik.safeclient.application

internal class LiteralThenString(
    private val value: String
) : ThenString() {
    override val thisValue: String get() = value
}
