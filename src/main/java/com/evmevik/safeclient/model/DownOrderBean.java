/*
 * Carries the inputs for placing an order: pickup coordinates, phone, driver count, address,
 * booked time, destination fields and a payer value, all as Strings with non-null defaults. The
 * static isDataErr checks a bean in a fixed order and reports the first problem through showTX,
 * which shows a short Toast. Implementing Serializable lets the whole bean be written to and read
 * from a Java serialization stream.
 */
package com.evmevik.safeclient.model;

import android.content.Context;
import android.widget.Toast;

import com.evmevik.safeclient.util.AdjStrUtil;

import java.io.Serializable;

public class DownOrderBean implements Serializable {
    /**
     * The fixed serialVersionUID keeps earlier serialized instances readable after compatible
     * field changes; changing the value makes old streams fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1534175633488971176L;
    /**
     * Every field starts non-null, so a getter returns null only if its setter was passed null.
     * The coordinates and phone default to "0", driver_num to "1", and the rest to the empty
     * string.
     */
    private String longitude = "0";
    private String latitude = "0";
    private String phone = "0";
    private String driver_num = "1";
    private String address = "";
    private String yuyue_time = "";
    private String dis_latitude = "";
    private String dis_longitude = "";
    private String dis_address = "";
    private String payerText = "0";

    @Override
    public String toString() {
        // Lists all ten fields in declaration order, each wrapped in single quotes; a field set to
        // null prints as null.
        return "DownOrderBean{" +
                "longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", phone='" + phone + '\'' +
                ", driver_num='" + driver_num + '\'' +
                ", address='" + address + '\'' +
                ", yuyue_time='" + yuyue_time + '\'' +
                ", dis_latitude='" + dis_latitude + '\'' +
                ", dis_longitude='" + dis_longitude + '\'' +
                ", dis_address='" + dis_address + '\'' +
                ", payerText='" + payerText + '\'' +
                '}';
    }

    public String getPayerText() {
        return payerText;
    }

    public void setPayerText(String payerText) {
        this.payerText = payerText;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDriver_num() {
        return driver_num;
    }

    public void setDriver_num(String driver_num) {
        this.driver_num = driver_num;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getYuyue_time() {
        return yuyue_time;
    }

    public void setYuyue_time(String yuyue_time) {
        this.yuyue_time = yuyue_time;
    }

    public String getDis_latitude() {
        return dis_latitude;
    }

    public void setDis_latitude(String dis_latitude) {
        this.dis_latitude = dis_latitude;
    }

    public String getDis_longitude() {
        return dis_longitude;
    }

    public void setDis_longitude(String dis_longitude) {
        this.dis_longitude = dis_longitude;
    }

    public String getDis_address() {
        return dis_address;
    }

    public void setDis_address(String dis_address) {
        this.dis_address = dis_address;
    }

    /**
     * Checks a bean before an order is placed. It returns true at the first failed check, after
     * showing one toast for that check. It returns false only when all checks pass. The order is:
     * time, phone present, phone format, driver count, address, latitude, then longitude. The
     * destination fields and payerText are never checked. downOrderBean must not be null.
     */
    public static boolean isDataErr(DownOrderBean downOrderBean, Context activity) {
        // Emptiness is decided by AdjStrUtil.ifStrEmpty, so whether a default such as "0" passes
        // depends on that helper, not on this class.
        if (AdjStrUtil.ifStrEmpty(downOrderBean.getYuyue_time())) {
            showTX(activity, "预约时间有错");
            return true;
        }
        if (AdjStrUtil.ifStrEmpty(downOrderBean.getPhone())) {
            showTX(activity, "请输入联系电话");
            return true;
        }
        // Runs only after the empty check above has passed, so isMobileNo only ever sees a value
        // that ifStrEmpty accepted.
        if (!AdjStrUtil.isMobileNo(downOrderBean.getPhone())) {
            showTX(activity, "不是有效的联系电话");
            return true;
        }
        if (AdjStrUtil.ifStrEmpty(downOrderBean.getDriver_num())) {
            showTX(activity, "预约司机数量有问题");
            return true;
        }
        if (AdjStrUtil.ifStrEmpty(downOrderBean.getAddress())) {
            showTX(activity, "预约地址为空");
            return true;
        }

        // Latitude and longitude share the same message, so the toast alone does not say which
        // coordinate failed.
        if (AdjStrUtil.ifStrEmpty(downOrderBean.getLatitude())) {
            showTX(activity, "定位有问题，无法下单");
            return true;
        }
        if (AdjStrUtil.ifStrEmpty(downOrderBean.getLongitude())) {
            showTX(activity, "定位有问题，无法下单");
            return true;
        }
        return false;
    }

    /**
     * Toast.makeText needs a usable Context and must run on a thread with a Looper, normally the
     * main thread; isDataErr reaches this call whenever a check fails.
     */
    public static void showTX(Context activity, String tx) {
        Toast.makeText(activity, tx, Toast.LENGTH_SHORT).show();
    }
}
