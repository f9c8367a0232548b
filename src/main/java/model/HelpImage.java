/*
 * Immutable entry made of a name, an image URL, text content and a kind id. MessageAdapter carries
 * a list of these.
 */
package model;

public class HelpImage {
	private String name;
	private String imageUrl;
	private String content;
	private String kindId;

	public HelpImage(String name, String imageUrl, String content, String kindId) {
		this.name = name;
		this.imageUrl = imageUrl;
		this.content = content;
		this.kindId = kindId;
	}

	public String getName() {
		return name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getContent() {
		return content;
	}

	public String getKindId() {
		return kindId;
	}
}
