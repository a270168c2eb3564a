// Stand-in for the Baidu Location SDK's Address (a device that can't be had here): the address of a fix.
package com.baidu.location;

import java.io.Serializable;

public final class Address implements Serializable {
    public final String address;
    public final String city;

    Address(String address, String city) {
        this.address = address;
        this.city = city;
    }

    @Override
    public String toString() {
        return address;
    }
}
