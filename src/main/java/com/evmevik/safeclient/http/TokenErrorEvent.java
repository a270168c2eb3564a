/*
 * Wraps a single long version, passed to the constructor and kept in a public field.
 */
package com.evmevik.safeclient.http;

public class TokenErrorEvent {
    public long version;

    public TokenErrorEvent(long version) {
        this.version = version;
    }
}
