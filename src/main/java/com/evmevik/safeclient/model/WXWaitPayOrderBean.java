/*
 * Plain serializable holder of twelve text fields describing an order, each with a getter and
 * setter and no validation, plus a toString that prints every field for logging. Values are stored
 * exactly as set, including null, so callers must parse amounts, distances and times themselves
 * before doing any arithmetic.
 */
package com.evmevik.safeclient.model;

import java.io.Serializable;

public class WXWaitPayOrderBean implements Serializable{

	private String status;
	private String wxpay_id;
	private String order_id;
	/**
	 * money and price are separate strings; nothing here relates one to the other or checks that
	 * either is numeric.
	 */
	private String money;
	private String price;
	/**
	 * wait_time, kilometres and add_time are kept as raw text, with no unit or format enforced by
	 * this class.
	 */
	private String wait_time;
	private String kilometres;
	private String add_time;
	private String driver_sn;
	private String real_name;
	private String portrait;
	private String msg;
	
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getWxpay_id() {
		return wxpay_id;
	}
	public void setWxpay_id(String wxpay_id) {
		this.wxpay_id = wxpay_id;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getWait_time() {
		return wait_time;
	}
	public void setWait_time(String wait_time) {
		this.wait_time = wait_time;
	}
	public String getKilometres() {
		return kilometres;
	}
	public void setKilometres(String kilometres) {
		this.kilometres = kilometres;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getDriver_sn() {
		return driver_sn;
	}
	public void setDriver_sn(String driver_sn) {
		this.driver_sn = driver_sn;
	}
	public String getReal_name() {
		return real_name;
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	public String getPortrait() {
		return portrait;
	}
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	@Override
	public String toString() {
		// Each value is wrapped in single quotes, so a null field prints as 'null' and an empty
		// one as '', and the two can be told apart in logs.
		return "WXWaitPayOrderBean{" +
				"status='" + status + '\'' +
				", wxpay_id='" + wxpay_id + '\'' +
				", order_id='" + order_id + '\'' +
				", money='" + money + '\'' +
				", price='" + price + '\'' +
				", wait_time='" + wait_time + '\'' +
				", kilometres='" + kilometres + '\'' +
				", add_time='" + add_time + '\'' +
				", driver_sn='" + driver_sn + '\'' +
				", real_name='" + real_name + '\'' +
				", portrait='" + portrait + '\'' +
				", msg='" + msg + '\'' +
				'}';
	}
}
