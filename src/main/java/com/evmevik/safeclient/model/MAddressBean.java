/*
 * Pairs a status string with a list of AddressBean entries. Both are null until set, and
 * getAddress_info returns the stored list itself rather than a copy.
 */
package com.evmevik.safeclient.model;

import java.util.ArrayList;

public class MAddressBean {


    private String status;
    private ArrayList<AddressBean> address_info;


    public String getStatus() {
        return status;
    }

    public ArrayList<AddressBean> getAddress_info() {
        return address_info;
    }

    public void setAddress_info(ArrayList<AddressBean> address_info) {
        this.address_info = address_info;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
