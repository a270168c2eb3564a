/*
 * Serializable holder for one location fix and the address text around it: a BDLocation plus city,
 * detailed address, landmark and district strings, each set and read on its own with no checks or
 * links between them.
 */
package com.evmevik.safeclient.model;

import com.baidu.location.BDLocation;

import java.io.Serializable;

public class WholeParamter implements Serializable{

	private static final long serialVersionUID = -5131723345407316939L;
	private BDLocation location;
	private String cityAddress;
	private String detailedAddress;
	private String landmark_building;
	public String getLandmark_building() {
		return landmark_building;
	}
	public void setLandmark_building(String landmark_building) {
		this.landmark_building = landmark_building;
	}
	public String getDetailedAddress() {
		return detailedAddress;
	}
	public void setDetailedAddress(String detailedAddress) {
		this.detailedAddress = detailedAddress;
	}
	public String getCityAddress() {
		return cityAddress;
	}
	public void setCityAddress(String cityAddress) {
		this.cityAddress = cityAddress;
	}
	public BDLocation getLocation() {
		return location;
	}
	public void setLocation(BDLocation location) {
		this.location = location;
	}
	@Override
	public String toString() {
		// Only location, cityAddress and detailedAddress appear in this output; landmark_building
		// and district are not printed.
		return "WholeParamter [location=" + location + ", cityAddress=" + cityAddress + ", detailedAddress="
				+ detailedAddress + "]";
	}
	public void setDistrict(String district) {
		this.district=district;
	}
	/**
	 * Declared below its accessors, which Java allows; it stays null until setDistrict runs.
	 */
	private String district;

	public String getDistrict() {
		return district;
	}
}
