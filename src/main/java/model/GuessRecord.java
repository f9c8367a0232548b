/*
 * Immutable record of an order number with a name, that name's pinyin, a logo URL and a time. The
 * constructor sets all five fields, and afterwards they are only read.
 */
package model;

public class GuessRecord {
	private String orderNo;
	private String name;
	private String pinyin;
	private String logoUrl;
	private String time;

	public GuessRecord(String orderNo, String name, String pinyin, String logoUrl, String time) {
		this.orderNo = orderNo;
		this.name = name;
		this.pinyin = pinyin;
		this.logoUrl = logoUrl;
		this.time = time;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getName() {
		return name;
	}

	public String getPinyin() {
		return pinyin;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getTime() {
		return time;
	}
}
