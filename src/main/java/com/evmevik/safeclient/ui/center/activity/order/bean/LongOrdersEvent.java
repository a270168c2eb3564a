/*
 * Empty marker class: only its type carries meaning, no data.
 */
package com.evmevik.safeclient.ui.center.activity.order.bean;

public class LongOrdersEvent {
}
