/*
 * One goods line of an order. It extends GoodsBean, so its name goes into the inherited protected
 * field. pid, weight, integral, price and remark are kept as strings. Lists of these are held by
 * OrderBean and ExpressOrder.
 */
package model;

public class OrderDetailItem extends GoodsBean {
	private static final long serialVersionUID = 1L;
	private String pid;
	private String weight;
	private String integral;
	private String price;
	private String remark;

	public OrderDetailItem(String name, String pid, String weight, String integral, String postId, String price, String remark) {
		this.name = name;
		this.pid = pid;
		this.weight = weight;
		this.integral = integral;
		this.price = price;
		this.remark = remark;
	}

	public String getPid() {
		return pid;
	}

	public String getWeight() {
		return weight;
	}

	public String getIntegral() {
		return integral;
	}

	public String getPrice() {
		return price;
	}

	public String getRemark() {
		return remark;
	}
}
