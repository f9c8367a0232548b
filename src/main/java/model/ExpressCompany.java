/*
 * A courier company: pinyin key, name, phone, display name and logo. Each constructor leaves the
 * fields it does not take as null.
 */
package model;

public class ExpressCompany {
	private String pinyin;
	private String name;
	private String phone;
	private String expressName;
	private String logo;

	/**
	 * Name with pinyin only; phone, display name and logo stay null.
	 */
	public ExpressCompany(String pinyin, String name) {
		this.pinyin = pinyin;
		this.name = name;
	}

	/**
	 * No pinyin: getPinyin returns null.
	 */
	public ExpressCompany(String name, String phone, String expressName, String logo) {
		this.name = name;
		this.phone = phone;
		this.expressName = expressName;
		this.logo = logo;
	}

	public ExpressCompany(String pinyin, String name, String phone, String expressName, String logo) {
		this.pinyin = pinyin;
		this.name = name;
		this.phone = phone;
		this.expressName = expressName;
		this.logo = logo;
	}

	public String getPinyin() {
		return pinyin;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getExpressName() {
		return expressName;
	}

	public String getLogo() {
		return logo;
	}

	/** The carrier's icon, kept with each lookup in the history. */
	public String getReceiverInfo() {
		return logo;
	}

	/**
	 * Same value as getLogo and getReceiverInfo.
	 */
	public String getLogoUrl() {
		return logo;
	}
}
