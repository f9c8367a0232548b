package com.selravel.expressman.order;

import android.graphics.Bitmap;

/**
 * Entries of the proof screen (LookThroughActivity).
 */
final class RegionData {

	private RegionData() {
	}

	/**
	 * One proof entry: an example picture to answer with a photo, or a text field to fill in.
	 */
	static class ImageItem {
		private final String url;
		private final String hint;
		private Bitmap bitmap = null;
		private String imageName = null;
		private String progressText = "";
		private String uploadResult = null;
		private String note = null;
		private int state = 0;

		ImageItem(String url, String hint) {
			this.url = url;
			this.hint = hint;
		}

		String getUrl() {
			return url;
		}

		String getHint() {
			return hint;
		}

		Bitmap getBitmap() {
			return bitmap;
		}

		void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		void setImageName(String imageName) {
			this.imageName = imageName;
		}

		String getProgressText() {
			return progressText;
		}

		void setProgressText(String progressText) {
			this.progressText = progressText;
		}

		String getUploadResult() {
			return uploadResult;
		}

		void setUploadResult(String uploadResult) {
			this.uploadResult = uploadResult;
		}

		String getNoteText() {
			return note;
		}

		void setNote(String note) {
			this.note = note;
		}

		/** 1 once the note has been filled in. */
		int getState() {
			return state;
		}

		void setState(int state) {
			this.state = state;
		}
	}
}
