package com.selravel.expressman.selectorprovinces;

/** The same picker data as ProvinceData, under the names the address screens use. */
public final class AddressData {

	public static final String[] provinces = ProvinceData.provinces;

	public static final String[][] cities = ProvinceData.cities;

	public static final String[][][] districts = ProvinceData.counties;

	private AddressData() {
	}
}
