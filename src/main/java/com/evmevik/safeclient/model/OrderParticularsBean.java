/*
 * Holds an order detail result: a status string and an OrderParticularsInfo with order, driver and
 * trip values, all as Strings. Both classes build their toString from every field, and the outer
 * one embeds the inner one's output, so logging the outer bean prints the whole record.
 */
package com.evmevik.safeclient.model;

public class OrderParticularsBean {
	private String status;
	/**
	 * Null until setOrder_info is called; check it before calling the inner getters.
	 */
	private OrderParticularsInfo order_info;
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public OrderParticularsInfo getOrder_info() {
		return order_info;
	}
	public void setOrder_info(OrderParticularsInfo order_info) {
		this.order_info = order_info;
	}
	@Override
	public String toString() {
		// String concatenation prints null for an unset order_info instead of throwing; otherwise
		// it calls OrderParticularsInfo.toString.
		return "OrderParticularsBean [status=" + status + ", order_info="
				+ order_info + "]";
	}
	/**
	 * Non-static inner class: each instance needs an enclosing OrderParticularsBean and is built
	 * as outer.new OrderParticularsInfo().
	 */
	public class OrderParticularsInfo{
		private String order_id; /*订单id*/
		private String order_sn;/*订单编号*/
		private String driver_phone;/*司机手机*/
		private String call_time;/*接单时间*/
		/**
		 * price, kilometres and wait_time are text, so parse them before arithmetic; "12.5" + "3"
		 * concatenates to "12.53".
		 */
		private String price;/*金额*/
		private String comment_content;/*评论*/
		private String begion_time;/*开始时间*/
		private String arrive_time;/*结束时间*/
		private String wait_time;/*等待时间*/
		private String kilometres;/*公里*/
		/**
		 * star_rank is also text, so sorting by it as strings puts "10" before "9".
		 */
		private String star_rank;/*司机评分*/
		private String portrait;/*头像*/
		private String driver_sn;/*司机编号*/
		private String real_name;/*司机名*/


		public String getPortrait() {
			return portrait;
		}

		public void setPortrait(String portrait) {
			this.portrait = portrait;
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
		public String getOrder_id() {
			return order_id;
		}
		public void setOrder_id(String order_id) {
			this.order_id = order_id;
		}
		public String getOrder_sn() {
			return order_sn;
		}
		public void setOrder_sn(String order_sn) {
			this.order_sn = order_sn;
		}
		public String getDriver_phone() {
			return driver_phone;
		}
		public void setDriver_phone(String driver_phone) {
			this.driver_phone = driver_phone;
		}
		public String getCall_time() {
			return call_time;
		}
		public void setCall_time(String call_time) {
			this.call_time = call_time;
		}
		public String getPrice() {
			return price;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public String getComment_content() {
			return comment_content;
		}
		public void setComment_content(String comment_content) {
			this.comment_content = comment_content;
		}
		public String getBegion_time() {
			return begion_time;
		}
		public void setBegion_time(String begion_time) {
			this.begion_time = begion_time;
		}
		public String getArrive_time() {
			return arrive_time;
		}
		public void setArrive_time(String arrive_time) {
			this.arrive_time = arrive_time;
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
		public String getStar_rank() {
			return star_rank;
		}
		public void setStar_rank(String star_rank) {
			this.star_rank = star_rank;
		}
		@Override
		public String toString() {
			// Prints fields in declaration order without quotes, so an empty value shows as blank
			// and an unset one as null.
			return "OrderParticularsInfo [order_id=" + order_id + ", order_sn="
					+ order_sn + ", driver_phone=" + driver_phone
					+ ", call_time=" + call_time + ", price=" + price
					+ ", comment_content=" + comment_content + ", begion_time="
					+ begion_time + ", arrive_time=" + arrive_time
					+ ", wait_time=" + wait_time + ", kilometres=" + kilometres
					+ ", star_rank=" + star_rank + ", portrait=" + portrait
					+ ", driver_sn=" + driver_sn + ", real_name=" + real_name
					+ "]";
		}
		
		
	}
}
