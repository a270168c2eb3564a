/*
 * Plain holder pairing an integer id with text; both fields are public and mutable.
 */
package com.evmevik.safeclient.ui.center.activity.order.bean;

public class MyData{

    public int id;
    public String text;
}
