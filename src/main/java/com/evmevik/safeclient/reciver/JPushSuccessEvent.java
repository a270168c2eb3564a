/*
 * Carries the raw text of one push message to EventBus subscribers.
 */
package com.evmevik.safeclient.reciver;

public class JPushSuccessEvent {

    public final String content;

    public JPushSuccessEvent(String content) {
        this.content = content;
    }
}
