/*
 * Parcelable holder for a region name and id, with an optional RegionListBean reference.
 * writeToParcel writes real_name and then region_id, and the Parcel constructor reads them back in
 * that same order, so CREATOR rebuilds an instance carrying those two strings.
 */
package com.evmevik.safeclient.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Items implements Parcelable {
    private String real_name;
    private String region_id;

    public ChangeAddressBean.DataBean.ListBean.RegionListBean getRegionListBean() {
        return regionListBean;
    }

    public void setRegionListBean(ChangeAddressBean.DataBean.ListBean.RegionListBean regionListBean) {
        this.regionListBean = regionListBean;
    }

    /**
     * Set only by the one-argument constructor or by setRegionListBean; the other constructors
     * leave it null.
     */
    private ChangeAddressBean.DataBean.ListBean.RegionListBean regionListBean;


    /**
     * Takes region_id first and real_name second, the reverse of the field order; passing them
     * swapped stores each value in the wrong field.
     */
    public Items(String region_id, String real_name, List<ChangeAddressBean.DataBean.ListBean.RegionListBean.ChargeStandardBean> charge_standard) {
        this.real_name = real_name;
        this.region_id = region_id;
    }

    public Items(ChangeAddressBean.DataBean.ListBean.RegionListBean regionListBean) {
        this.regionListBean = regionListBean;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    @Override
    public String toString() {
        return "Items{" +
                ", real_name='" + real_name   ;
    }

    @Override
    public int describeContents() {
        // Returning 0 signals that no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order must match the reads in the Parcel constructor; a new field has to be
        // added at the same position in both.
        parcel.writeString(this.real_name);
        parcel.writeString(this.region_id);

    }

    public static final Parcelable.Creator<Items> CREATOR =
            new Parcelable.Creator<Items>()
            {
                //重写方法，实现反序列化过程
                public Items createFromParcel(Parcel source) {
                    Items items = new Items(source);
                    return items;
                }
                public Items[] newArray(int size) {
                    return new Items[size];
                }
            };

    //当对象进行反序列化读取数据时，反序列化程序要求我们提供一个Creator
    public Items(Parcel parcel){
        // Reads in the order writeToParcel wrote: real_name, then region_id.
        real_name = parcel.readString();
        region_id = parcel.readString();

    }
}
