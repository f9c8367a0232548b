/*
 * Serializable holder pairing a School choice with a courier's name and id plus an optional
 * remark. The school comes in through the constructor or setSchool and goes out through getOption,
 * or as its name through getName. getExpressId returns the same courierId field as getCourierId.
 */
package model;

import java.io.Serializable;

public class ExpressItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private School option;
	private String courierName;
	private String courierId;
	private String remark;

	public ExpressItem() {
	}

	public ExpressItem(School option, String courierName, String courierId) {
		this.option = option;
		this.courierName = courierName;
		this.courierId = courierId;
	}

	public School getOption() {
		return option;
	}

	public String getCourierName() {
		return courierName;
	}

	public String getCourierId() {
		return courierId;
	}

	public String getRemark() {
		return remark;
	}

	public String getExpressId() {
		return courierId;
	}

	public void setCourierName(String courierName) {
		this.courierName = courierName;
	}

	public void setCourierId(String courierId) {
		this.courierId = courierId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSchool(School option) {
		this.option = option;
	}

	/**
	 * Gives null instead of throwing when no school has been set, as after the no-argument
	 * constructor.
	 */
	public String getName() {
		return option == null ? null : option.getName();
	}
}
