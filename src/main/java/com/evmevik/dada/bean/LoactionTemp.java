/*
 * Wraps one Baidu map LatLng so it can be written to and rebuilt from an Android Parcel. The
 * constructor that takes a LatLng and the setter fill the field, writeToParcel writes it as a
 * nested parcelable, and CREATOR rebuilds the object through the Parcel constructor.
 */
package com.evmevik.dada.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class LoactionTemp implements Parcelable {

    private LatLng tempLocation;

    public LoactionTemp(LatLng tempLocation) {
        this.tempLocation = tempLocation;
    }

    /**
     * Reads the one value that writeToParcel writes, so the two must stay in the same order; the
     * LatLng class loader is passed so the nested object can be rebuilt.
     */
    protected LoactionTemp(Parcel in) {
        tempLocation = in.readParcelable(LatLng.class.getClassLoader());
    }

    public LatLng getTempLocation() {
        return tempLocation;
    }

    public void setTempLocation(LatLng tempLocation) {
        this.tempLocation = tempLocation;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(tempLocation, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR field, which calls the Parcel constructor for single
     * objects and allocates typed arrays.
     */
    public static final Creator<LoactionTemp> CREATOR = new Creator<LoactionTemp>() {
        @Override
        public LoactionTemp createFromParcel(Parcel in) {
            return new LoactionTemp(in);
        }

        @Override
        public LoactionTemp[] newArray(int size) {
            return new LoactionTemp[size];
        }
    };
}
