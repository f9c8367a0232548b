/*
 * Price-check result for one order, giving weight, price, integral and the user's integral as
 * strings. The full constructor sets loggedIn true. The three-argument one carries only the flags
 * and a message, turns null Booleans into false and leaves the detail fields null.
 */
package model;

public class OrderDetail extends BalancePayOrder {
	private String orderId;
	private String weight;
	private String price;
	private String integral;
	private String userIntegral;

	public OrderDetail(Boolean success, String message, String orderId, String weight, String price, String integral, String userIntegral) {
		this.success = success != null && success;
		this.message = message;
		this.orderId = orderId;
		this.weight = weight;
		this.price = price;
		this.integral = integral;
		this.userIntegral = userIntegral;
		this.loggedIn = true;
	}

	public OrderDetail(Boolean success, Boolean loggedIn, String message) {
		this.success = success != null && success;
		this.loggedIn = loggedIn != null && loggedIn;
		this.message = message;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getWeight() {
		return weight;
	}

	public String getPrice() {
		return price;
	}

	public String getIntegral() {
		return integral;
	}

	public String getUserIntegral() {
		return userIntegral;
	}
}
