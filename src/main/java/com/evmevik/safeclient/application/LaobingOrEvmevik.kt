/*
 * Four integer codes; their values are 0, 1, 2 and 4.
 */
package com.evmevik.safeclient.application

object LaobingOrEvmevik {
    val DEFAULT = 0
    val EVMEVIK = 1
    val LAO_BING = 2
    val CHANG_TU=4
}
