package event;

/**
 * An address picked from the address list: name, address and phone.
 */
public class AddressSelectedEvent {

	private final String name, address, phone;

	public AddressSelectedEvent(String name, String address, String phone) {
		this.name = name;
		this.address = address;
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}
}
