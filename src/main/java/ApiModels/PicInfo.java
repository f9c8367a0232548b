package ApiModels;

import model.BalancePayOrder;

public class PicInfo extends BalancePayOrder {
	private String pic;
	private String picSmall;
	private String picMedium;

	public PicInfo(Boolean success, String message, String pic, String picSmall, String picMedium) {
		this.success = success != null && success;
		this.message = message;
		this.pic = pic;
		this.picSmall = picSmall;
		this.picMedium = picMedium;
		this.loggedIn = true;
	}

	public PicInfo(Boolean success, Boolean loggedIn, String message) {
		this.success = success != null && success;
		this.loggedIn = loggedIn != null && loggedIn;
		this.message = message;
	}

	public String getPic() {
		return pic;
	}

	public String getPicSmall() {
		return picSmall;
	}

	public String getPicMedium() {
		return picMedium;
	}
}
