/*
 * LocationItem extended with longitude, latitude and distance, all kept as strings. This
 * constructor does not assign areaName, so it stays null.
 */
package model;

public class LocationInfo extends LocationItem {
	private String lng;
	private String lat;
	private String distance;

	public LocationInfo(String schoolId, String schoolName, String lng, String lat, String areaId, String distance, String formattedDistance) {
		this.schoolId = schoolId;
		this.schoolName = schoolName;
		this.lng = lng;
		this.lat = lat;
		this.areaId = areaId;
		this.distance = distance;
	}

	public String getLng() {
		return lng;
	}

	public String getLat() {
		return lat;
	}

	public String getDistance() {
		return distance;
	}
}
