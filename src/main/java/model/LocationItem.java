/*
 * Serializable school-and-area entry. getCode and getId both return schoolId and getName returns
 * schoolName, so code reading through those names sees the school, not the area. The protected
 * no-argument constructor lets subclasses such as LocationInfo fill the fields themselves.
 */
package model;

import java.io.Serializable;

public class LocationItem implements Serializable {
	private static final long serialVersionUID = 1L;
	protected String schoolId;
	protected String schoolName;
	protected String areaId;
	protected String areaName;

	protected LocationItem() {
	}

	public LocationItem(String schoolId, String schoolName, String areaId, String areaName) {
		this.schoolId = schoolId;
		this.schoolName = schoolName;
		this.areaId = areaId;
		this.areaName = areaName;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getCode() {
		return schoolId;
	}

	public String getId() {
		return schoolId;
	}

	public String getName() {
		return schoolName;
	}
}
