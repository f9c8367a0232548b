/*
 * One delivery time choice, held as text and set once.
 */
package bean;

public class CourierTime {
	private String time;

	public String getTime() {
		return time;
	}

	public CourierTime(String time) {
		this.time = time;
	}
}
