/*
 * Result of a request for express companies, holding the inherited success flag and message plus
 * the company list; getExpressList and getCompanies return the same list.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public class ExpressListResult extends BalancePayOrder {
	private List<ExpressCompany> expressList;

	public ExpressListResult(boolean success, String message, ArrayList<ExpressCompany> expressList) {
		this.success = success;
		this.message = message;
		this.expressList = expressList;
	}

	/**
	 * Used when there is no list: expressList stays null, so both getters return null for results
	 * built this way.
	 */
	public ExpressListResult(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public List<ExpressCompany> getExpressList() {
		return expressList;
	}

	public List<ExpressCompany> getCompanies() {
		return expressList;
	}
}
