/*
 * The order form's preview reply on BalancePayOrder: a full constructor fills the address,
 * contact, points, option lists and discount; a short one fills only address, phone, times and
 * tip; a third carries a failure and the sign-in flag. Setters let the screen replace the contact
 * details afterwards.
 */
package ApiModels;

import java.util.List;
import model.BalancePayOrder;
import model.School;

public class OrderPreview extends BalancePayOrder {
	private String address;
	private String phone;
	private String toAddress;
	private String points;
	private String name;
	private List<School> timeList;
	private List<School> sizeList;
	private String tip;
	private List<School> courierList;
	private String discount;
	private String discountText;

	public OrderPreview(Boolean success, String message, String address, String phone, String toAddress, String points, String name, List<School> timeList, List<School> sizeList, String tip, List<School> courierList, String discount, String discountText, String discountType) {
		// A null success flag is read as false rather than failing on unboxing.
		this.success = success != null && success;
		this.message = message;
		this.address = address;
		this.phone = phone;
		this.toAddress = toAddress;
		this.points = points;
		this.name = name;
		this.timeList = timeList;
		this.sizeList = sizeList;
		this.tip = tip;
		this.courierList = courierList;
		this.discount = discount;
		this.discountText = discountText;
		this.loggedIn = true;
	}

	/**
	 * Fields not passed here, such as toAddress, points and the size and courier lists, stay null.
	 */
	public OrderPreview(Boolean success, String message, String address, String phone, List<School> timeList, String tip) {
		this.success = success != null && success;
		this.message = message;
		this.address = address;
		this.phone = phone;
		this.timeList = timeList;
		this.tip = tip;
		this.loggedIn = true;
	}

	/**
	 * Failure form: loggedIn comes from the reply instead of being assumed true, so a caller can
	 * tell a signed-out user from other errors.
	 */
	public OrderPreview(Boolean success, Boolean loggedIn, String message) {
		this.success = success != null && success;
		this.loggedIn = loggedIn != null && loggedIn;
		this.message = message;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getToAddress() {
		return toAddress;
	}

	public String getPoints() {
		return points;
	}

	public String getName() {
		return name;
	}

	public List<School> getTimeList() {
		return timeList;
	}

	public List<School> getSizeList() {
		return sizeList;
	}

	public String getTip() {
		return tip;
	}

	public List<School> getCourierList() {
		return courierList;
	}

	public String getDiscount() {
		return discount;
	}

	public String getDiscountText() {
		return discountText;
	}

	/**
	 * Same value as getPoints; both read the points field.
	 */
	public String getIntegral() {
		return points;
	}

	/** A picked address is both shown and sent. */
	public void setAddress(String address) {
		this.address = address;
		this.toAddress = address;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
