/*
 * Holds a parsed list of packages and carries it through a Parcel. The outer bean writes its list
 * with writeTypedList and reads it back with createTypedArrayList using DataBean.CREATOR. Each
 * DataBean writes its five fields in a fixed order, and its Parcel constructor reads them back in
 * that same order.
 */
package com.evmevik.safeclient.ui.center.activity.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * get_rule_far_packtime 的回复: data 是长途包时套餐列表; 整个 bean 和每个套餐都经 Intent 传给 LongPackageDetailsActivity
 */
public class LongPackageListBean implements Parcelable {

    /**
     * A null list survives the Parcel round trip as null, because writeTypedList records a missing
     * list and createTypedArrayList returns null for it.
     */
    private List<DataBean> data;

    public LongPackageListBean() {
    }

    protected LongPackageListBean(Parcel in) {
        // Must mirror writeToParcel, which writes nothing but the list.
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        // 0 because neither class carries file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild the bean on the receiving
     * side.
     */
    public static final Creator<LongPackageListBean> CREATOR = new Creator<LongPackageListBean>() {
        @Override
        public LongPackageListBean createFromParcel(Parcel in) {
            return new LongPackageListBean(in);
        }

        @Override
        public LongPackageListBean[] newArray(int size) {
            return new LongPackageListBean[size];
        }
    };

    /**
     * One package. contain_start_hour is kept as an int, and the other values come as display
     * strings.
     */
    public static class DataBean implements Parcelable {
        private String rule_id;
        private int contain_start_hour;
        private String contain_start_hour_str;
        private String contain_start_km_str;
        private String start_price_str;

        public DataBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: string, int, then three strings.
         * Swapping two string reads would raise no error but would put values in the wrong fields.
         */
        protected DataBean(Parcel in) {
            rule_id = in.readString();
            contain_start_hour = in.readInt();
            contain_start_hour_str = in.readString();
            contain_start_km_str = in.readString();
            start_price_str = in.readString();
        }

        public String getRule_id() {
            return rule_id;
        }

        public void setRule_id(String rule_id) {
            this.rule_id = rule_id;
        }

        public int getContain_start_hour() {
            return contain_start_hour;
        }

        public void setContain_start_hour(int contain_start_hour) {
            this.contain_start_hour = contain_start_hour;
        }

        public String getContain_start_hour_str() {
            return contain_start_hour_str;
        }

        public void setContain_start_hour_str(String contain_start_hour_str) {
            this.contain_start_hour_str = contain_start_hour_str;
        }

        public String getContain_start_km_str() {
            return contain_start_km_str;
        }

        public void setContain_start_km_str(String contain_start_km_str) {
            this.contain_start_km_str = contain_start_km_str;
        }

        public String getStart_price_str() {
            return start_price_str;
        }

        public void setStart_price_str(String start_price_str) {
            this.start_price_str = start_price_str;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(rule_id);
            dest.writeInt(contain_start_hour);
            dest.writeString(contain_start_hour_str);
            dest.writeString(contain_start_km_str);
            dest.writeString(start_price_str);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by LongPackageListBean when it rebuilds its list and when a single package is
         * passed on its own.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
