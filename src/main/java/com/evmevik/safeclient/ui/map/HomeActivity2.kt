/*
 * Declares an empty class; buildHomeActivityIntent uses it as an intent target.
 */
package com.evmevik.safeclient.ui.map

class HomeActivity2 {
}
