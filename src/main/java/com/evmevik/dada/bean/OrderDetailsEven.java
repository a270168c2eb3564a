/*
 * Immutable holder for one order id string, fixed at construction.
 */
package com.evmevik.dada.bean;

public class OrderDetailsEven {

    public final String order_id;

    public OrderDetailsEven(String order_id) {
        this.order_id = order_id;
    }
}
