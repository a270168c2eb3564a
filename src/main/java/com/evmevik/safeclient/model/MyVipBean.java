/*
 * Holds, under data, a list of membership entries, each with five strings: level name, card
 * number, end time, region name and remark. Only ListBean implements Parcelable, so single entries
 * can go into a Parcel but the wrappers cannot. Parceling writes the five strings in a fixed order
 * and the Parcel constructor reads them back in that same order.
 */
package com.evmevik.safeclient.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class MyVipBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Parcelable {
            private String level_name;
            private String card_no;
            private String end_time;
            private String region_name;
            private String remark;

            public ListBean() {
            }

            /**
             * Reads in the order writeToParcel writes: level_name, card_no, end_time, region_name,
             * remark. Swapping two reads would silently put, say, the card number into level_name,
             * since all five are strings and nothing checks.
             */
            protected ListBean(Parcel in) {
                level_name = in.readString();
                card_no = in.readString();
                end_time = in.readString();
                region_name = in.readString();
                remark = in.readString();
            }

            /**
             * Parcelable needs this public static CREATOR field to rebuild entries; newArray only
             * allocates an array of nulls of the given size.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 means no special objects such as file descriptors are inside.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A new field must be written here and read in the Parcel constructor at the same
                // position, or every later value shifts by one.
                dest.writeString(level_name);
                dest.writeString(card_no);
                dest.writeString(end_time);
                dest.writeString(region_name);
                dest.writeString(remark);
            }

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public String getCard_no() {
                return card_no;
            }

            public void setCard_no(String card_no) {
                this.card_no = card_no;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getRegion_name() {
                return region_name;
            }

            public void setRegion_name(String region_name) {
                this.region_name = region_name;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
