/*
 * Immutable, serializable profile of a courier: avatar URL, name, id, order count, score, phone
 * and chat account. Counts and score are kept as text, so callers parse them before doing
 * arithmetic.
 */
package model;

import java.io.Serializable;

public class CourierInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String avatarUrl;
	private String name;
	private String courierId;
	private String orderCount;
	private String score;
	private String phone;
	private String chatAccount;

	public CourierInfo(String avatarUrl, String name, String courierId, String orderCount, String score, String phone, String chatAccount) {
		this.avatarUrl = avatarUrl;
		this.name = name;
		this.courierId = courierId;
		this.orderCount = orderCount;
		this.score = score;
		this.phone = phone;
		this.chatAccount = chatAccount;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getName() {
		return name;
	}

	public String getCourierId() {
		return courierId;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public String getScore() {
		return score;
	}

	public String getPhone() {
		return phone;
	}

	public String getChatAccount() {
		return chatAccount;
	}
}
