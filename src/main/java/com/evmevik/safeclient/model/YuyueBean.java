/*
 * Holds the form data for a reservation order and validates it before submission. Fields start
 * with placeholders rather than null: coordinates and phone at "0", driver_num at "1", text fields
 * empty. An untouched bean therefore fails validation instead of throwing. isDataErr runs its
 * checks in a fixed order, shows a short toast for the first failure and returns true; false means
 * every check passed.
 */
package com.evmevik.safeclient.model;

import android.content.Context;
import android.widget.Toast;

import com.evmevik.safeclient.util.AdjStrUtil;

import java.io.Serializable;

public class YuyueBean implements Serializable {
	private static final long serialVersionUID = 1534175633488971176L;
	
	private String user_id = "0";
	private String longitude = "0";
	private String latitude = "0";
	private String phone = "0";
	private String driver_num = "1";
	private String driver_id = "";
	private String address = "";
	private String yuyue_time ="";
	private boolean isyuyue=false;
	
	/**
	 * The destination fields default to empty and are neither validated by isDataErr nor printed
	 * by toString.
	 */
	private String dis_latitude ="";
	private String dis_longitude="";
	private String dis_address="";
	private String payerText = "0";
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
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
	public String getDriver_id() {
		return driver_id;
	}
	public void setDriver_id(String driver_id) {
		this.driver_id = driver_id;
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
	public boolean isIsyuyue() {
		return isyuyue;
	}
	public void setIsyuyue(boolean isyuyue) {
		this.isyuyue = isyuyue;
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
	@Override
	public String toString() {
		return "YuyueBean [user_id=" + user_id + ", longitude=" + longitude
				+ ", latitude=" + latitude + ", phone=" + phone
				+ ", driver_num=" + driver_num + ", driver_id=" + driver_id
				+ ", address=" + address + ", yuyue_time=" + yuyue_time
				+ ", isyuyue=" + isyuyue + "]";
	}

	/**
	 * Returns true on error, the reverse of a validity test. The bean must not be null, because
	 * every check calls a getter on it. Only the first failing check is reported: with an empty
	 * yuyue_time and a bad phone, only the time message appears.
	 */
	public static boolean isDataErr(YuyueBean myYuyueBean,Context ctx) {
		if (AdjStrUtil.ifStrEmpty(myYuyueBean.getYuyue_time())) {
			showTX(ctx, "预约时间有错");
			return true;
		}
		if (AdjStrUtil.ifStrEmpty(myYuyueBean.getPhone())) {
			showTX(ctx, "请输入联系电话");
			return true;
		}
		// The default phone "0" is not empty, so it gets past the check above and is judged here
		// by AdjStrUtil.isMobileNo.
		if (!AdjStrUtil.isMobileNo(myYuyueBean.getPhone())) {
			showTX(ctx, "不是有效的联系电话");
			return true;

		}

		if (AdjStrUtil.ifStrEmpty(myYuyueBean.getDriver_num())) {
			showTX(ctx, "预约司机数量有问题");
			return true;
		}
		if (AdjStrUtil.ifStrEmpty(myYuyueBean.getAddress())) {
			showTX(ctx, "预约地址为空");
			return true;
		}
		// A latitude still at the default "0" counts as no location fix, as does an empty one.
		// Both give the same location-error toast as the longitude check below.
		if (AdjStrUtil.ifStrEmpty(myYuyueBean.getLatitude()) || "0".equals(myYuyueBean.getLatitude())) {
			showTX(ctx, "定位有问题，无法下单");
			return true;
		}
		if (AdjStrUtil.ifStrEmpty(myYuyueBean.getLongitude()) || "0".equals(myYuyueBean.getLongitude())) {
			showTX(ctx, "定位有问题，无法下单");
			return true;
			
		}

		return false;
	}

	/**
	 * Toast.makeText needs a thread with a Looper, so isDataErr must be called from such a thread,
	 * normally the main one.
	 */
	public static void showTX(Context ctx,String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}
}
