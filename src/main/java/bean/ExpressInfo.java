package bean;

import java.util.List;

import model.CourierItem;

/**
 * A city of the fetch-my-parcel form: its name, the delivery times and the weights to choose from.
 */
public class ExpressInfo {
	private String name;
	private List<CourierTime> timeList;
	private List<CourierItem> weightList;

	public ExpressInfo(String name, List<CourierTime> timeList, List<CourierItem> weightList) {
		this.name = name;
		this.timeList = timeList;
		this.weightList = weightList;
	}

	public String getName() {
		return name;
	}

	public List<CourierTime> getTimeList() {
		return timeList;
	}

	public List<CourierItem> getWeightList() {
		return weightList;
	}
}
