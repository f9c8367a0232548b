/*
 * Wraps a list of School rows, kept as given and returned by its getter.
 */
package model;

import java.util.List;

public class SchoolDetail {
	private List<School> schools;

	public SchoolDetail(List<School> schools) {
		this.schools = schools;
	}

	public List<School> getSchools() {
		return schools;
	}
}
