/*
 * One address row or one time slot, told apart by which constructor made it.
 */
package model;

import java.io.Serializable;

public class AddressItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String phone;
	private String address;
	private String toAddress;
	private String name;
	private String id;
	private boolean preferred;
	private String time;

	public AddressItem() {
	}

	/**
	 * Address row; a null preferred counts as not default, and time stays null.
	 */
	public AddressItem(String phone, String address, String toAddress, String name, String id, Boolean preferred) {
		this.phone = phone;
		this.address = address;
		this.toAddress = toAddress;
		this.name = name;
		this.id = id;
		this.preferred = preferred != null && preferred;
	}

	/**
	 * Time slot: the timestamp becomes the id and the date serves as both time and name, so
	 * getTitle shows it.
	 */
	public AddressItem(int timestamp, String date) {
		this.id = String.valueOf(timestamp);
		this.time = date;
		this.name = date;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddress() {
		return address;
	}

	public String getToAddress() {
		return toAddress;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public String getTime() {
		return time;
	}

	public boolean isDefault() {
		return preferred;
	}

	public String getTitle() {
		return name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Parses the id back to int: a slot made from 42 gives 42, while an address row whose id is
	 * not a number throws NumberFormatException.
	 */
	public int getTimestamp() {
		return Integer.parseInt(id);
	}
}
