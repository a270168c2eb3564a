/*
 * Holds two integer constants: DEFAULT, which is 0, and USER, which is 1.
 */
package com.evmevik.safeclient.application

object daijiaotypeEvmevik{
    val DEFAULT = 0
    val USER = 1
}
