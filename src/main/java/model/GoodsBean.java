/*
 * Serializable base whose protected name is assigned by subclasses such as OrderDetailItem.
 */
package model;

import java.io.Serializable;

public class GoodsBean implements Serializable {
	private static final long serialVersionUID = 1L;
	protected String name;

	public String getName() {
		return name;
	}
}
