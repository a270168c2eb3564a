/*
 * Plain holder for four strings: a status, a qrcode_id, a dynamic_code and a serial_number. All
 * start null, and the accessors store and return them unchanged with no validation.
 */
package com.evmevik.safeclient.model;

public class QrcodeBean {
	private String status;
	private String qrcode_id;
	private String dynamic_code;
	private String serial_number;
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getQrcode_id() {
		return qrcode_id;
	}
	public void setQrcode_id(String qrcode_id) {
		this.qrcode_id = qrcode_id;
	}
	public String getDynamic_code() {
		return dynamic_code;
	}
	public void setDynamic_code(String dynamic_code) {
		this.dynamic_code = dynamic_code;
	}
	public String getSerial_number() {
		return serial_number;
	}
	public void setSerial_number(String serial_number) {
		this.serial_number = serial_number;
	}
}
