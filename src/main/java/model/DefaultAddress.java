/*
 * A serializable name, phone and address, each changeable through its setter. Unlike AddressItem
 * it has no id or default flag.
 */
package model;

import java.io.Serializable;

public class DefaultAddress implements Serializable {
	private static final long serialVersionUID = 1L;
	private String phone;
	private String address;
	private String name;

	public DefaultAddress(String phone, String address, String name) {
		this.phone = phone;
		this.address = address;
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddress() {
		return address;
	}

	public String getName() {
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
}
