/*
 * Immutable holder of one parcel's courier text, weight and price, each kept as the string it was
 * given.
 */
package ApiModels;

public class ExpressInfo {
	private String expressInfo;
	private String weight;
	private String price;

	public ExpressInfo(String expressInfo, String weight, String price) {
		this.expressInfo = expressInfo;
		this.weight = weight;
		this.price = price;
	}

	public String getExpressInfo() {
		return expressInfo;
	}

	public String getWeight() {
		return weight;
	}

	public String getPrice() {
		return price;
	}
}
