/*
 * Models a province-to-region tree: a code plus a DataBean whose list holds one ListBean per
 * province, each with RegionListBean regions, each with its own ChargeStandardBean levels.
 * RegionListBean is Parcelable, so one region and its levels can be written to an Android Parcel
 * and rebuilt from it. Its Parcel constructor and writeToParcel must keep the same field order.
 * ChargeStandardBean is Serializable, which lets Parcel.writeList store the level entries.
 */
package com.evmevik.safeclient.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChangeAddressBean {
    /**
     * An int, so it reads as 0 when never set.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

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

        public static class ListBean {
            private String province;
            private List<RegionListBean> regionList;

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public List<RegionListBean> getRegionList() {
                return regionList;
            }

            public void setRegionList(List<RegionListBean> regionList) {
                this.regionList = regionList;
            }

            public static class RegionListBean implements Parcelable {
                private String region_id;
                private String region_name;
                private List<ChargeStandardBean> chargeStandard;

                /**
                 * Lets regions also be built empty and filled through the setters, besides being
                 * rebuilt from a Parcel.
                 */
                public RegionListBean() {
                }

                /**
                 * Reads fields in the order writeToParcel wrote them: region_id, region_name, then
                 * the level list. Swapping any two reads would put values into the wrong fields or
                 * fail on the list. A fresh ArrayList is always created before readList fills it,
                 * so a rebuilt region never has a null chargeStandard.
                 */
                protected RegionListBean(Parcel in) {
                    region_id = in.readString();
                    region_name = in.readString();
                    chargeStandard = new ArrayList<>();
                    in.readList(chargeStandard, ChargeStandardBean.class.getClassLoader());
                }

                /**
                 * Android uses this static CREATOR to rebuild regions, either one at a time
                 * through createFromParcel or as an empty array of the given size through
                 * newArray.
                 */
                public static final Creator<RegionListBean> CREATOR = new Creator<RegionListBean>() {
                    @Override
                    public RegionListBean createFromParcel(Parcel in) {
                        return new RegionListBean(in);
                    }

                    @Override
                    public RegionListBean[] newArray(int size) {
                        return new RegionListBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    // Zero means the parcel holds no special objects such as file descriptors.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(region_id);
                    dest.writeString(region_name);
                    // Each level is written as a generic value, which works because
                    // ChargeStandardBean is Serializable. The reader resolves the entries with
                    // that class's loader.
                    dest.writeList(chargeStandard);
                }

                public String getRegion_id() {
                    return region_id;
                }

                public void setRegion_id(String region_id) {
                    this.region_id = region_id;
                }

                public String getRegion_name() {
                    return region_name;
                }

                public void setRegion_name(String region_name) {
                    this.region_name = region_name;
                }

                public List<ChargeStandardBean> getChargeStandard() {
                    return chargeStandard;
                }

                public void setChargeStandard(List<ChargeStandardBean> chargeStandard) {
                    this.chargeStandard = chargeStandard;
                }

                public static class ChargeStandardBean implements Serializable {
                    private String level_id;
                    private String level_name;

                    public String getLevel_id() {
                        return level_id;
                    }

                    public void setLevel_id(String level_id) {
                        this.level_id = level_id;
                    }

                    public String getLevel_name() {
                        return level_name;
                    }

                    public void setLevel_name(String level_name) {
                        this.level_name = level_name;
                    }
                }
            }
        }
    }
}
