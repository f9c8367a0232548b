/*
 * Fills one list of photo slots from the "urls" extra and one list of note fields from the
 * "textinfos" extra. Tapping a slot records currentIndex and opens the gallery. A picked image
 * starts a background upload (1011), in which doTask fits the image into 800 by 800, saves it as a
 * JPEG in the cache directory and posts it with its index. Submit runs 1002, which sends the names
 * of the uploaded photos joined by commas and one note per field. Both requests go through
 * startTask, with 1001 as their error code, and share the response, bitmap and currentIndex
 * fields.
 */
package com.selravel.expressman.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.api.ApiClient2;
import app.express.ApiEndpoints;
import model.OrderResult;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Proof for an official order: one photo for each example picture and one note for each text
 * field. Each photo is uploaded when it is chosen (1011); submit sends the notes (1002).
 */
public class LookThroughActivity extends BasicActivity {

	/**
	 * Matched in onActivityResult to recognise the gallery result.
	 */
	private static final int REQUEST_PICTURE = 3001;

	ProgressBar progressBar = null;
	/**
	 * A slot's position in this list is also its grid position and its upload index.
	 */
	List<RegionData.ImageItem> pictures = new ArrayList<RegionData.ImageItem>();
	/**
	 * A field's position is its list position and the number in its note key.
	 */
	List<RegionData.ImageItem> texts = new ArrayList<RegionData.ImageItem>();
	BaseAdapter pictureAdapter = null;
	BaseAdapter textAdapter = null;
	OrderResult response = null;
	/**
	 * Set by a grid tap and read when the picked image comes back.
	 */
	int currentIndex = 0;
	Bitmap bitmap = null;
	String imageNamePrefix = "img";
	String progressText = "";

	private String orderId = null;
	private Uri pickedUri = null;
	private ApiClient2 api = null;
	private helper.AccessTokenHelper tokenHelper = new helper.AccessTokenHelper();

	@SuppressLint("HandlerLeak")
	Handler handler = new LookThroughHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_through);
		api = new ApiClient2(this);
		Intent intent = getIntent();
		orderId = intent.getStringExtra("order_id");
		// For order 42 this gives "order42_", so slot 3 is saved as "order42_3.jpg" and sent under
		// the key "order42_3".
		imageNamePrefix = "order" + orderId + "_";
		// Each entry becomes text through String.valueOf, so a null entry turns into the text
		// "null".
		List<?> urls = (List<?>) intent.getSerializableExtra("urls");
		if (urls != null) {
			for (Object url : urls) {
				pictures.add(new RegionData.ImageItem(String.valueOf(url), null));
			}
		}
		List<?> hints = (List<?>) intent.getSerializableExtra("textinfos");
		if (hints != null) {
			for (Object hint : hints) {
				texts.add(new RegionData.ImageItem(null, String.valueOf(hint)));
			}
		}

		progressBar = (ProgressBar) findViewById(R.id.pb);
		findViewById(R.id.left).setOnClickListener(new LookThroughCloseListener(this));
		findViewById(R.id.tv_submit).setOnClickListener(new LookThroughSubmitListener(this));

		GridView pictureGrid = (GridView) findViewById(R.id.gv_pictures);
		pictureAdapter = new PictureAdapter();
		pictureGrid.setAdapter(pictureAdapter);
		pictureGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Kept so that onActivityResult and the upload know which slot the image belongs
				// to.
				currentIndex = position;
				Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				pick.setType("image/*");
				startActivityForResult(pick, REQUEST_PICTURE);
			}
		});

		ListView textList = (ListView) findViewById(R.id.lv_texts);
		textAdapter = new TextAdapter();
		textList.setAdapter(textAdapter);
		textList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showNoteDialog(position);
			}
		});

		String exampleNote = intent.getStringExtra("example_note");
		// The example dialog opens only for a non-empty note.
		if (exampleNote != null && exampleNote.length() > 0) {
			showExampleNote(exampleNote);
		}
	}

	private void showExampleNote(String note) {
		Dialog dialog = new Dialog(this, R.style.myDialogStyle);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_one);
		((TextView) dialog.getWindow().findViewById(R.id.md_tv1)).setText("\n" + note);
		dialog.getWindow().findViewById(R.id.md_tv2).setOnClickListener(new LookThroughDismissListener(this, dialog));
	}

	final void showNoteDialog(int position) {
		Dialog dialog = new Dialog(this, R.style.myDialogStyle);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_edit2);
		((TextView) dialog.getWindow().findViewById(R.id.md_tv0)).setText("填写备注");
		EditText input = (EditText) dialog.getWindow().findViewById(R.id.md_et00);
		input.setHint(texts.get(position).getHint());
		// An existing note is filled in for editing; otherwise only the hint shows.
		if (texts.get(position).getNoteText() != null) {
			input.setText(texts.get(position).getNoteText());
		}
		input.addTextChangedListener(new LookThroughHintWatcher(this, input, position));
		dialog.getWindow().findViewById(R.id.md_tv2).setOnClickListener(new LookThroughDialogDismissListener(this, dialog));
		dialog.getWindow().findViewById(R.id.md_tv3).setOnClickListener(new LookThroughNoteConfirmListener(this, input, position, dialog));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result without a URI, leaves the slot unchanged.
		if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			pickedUri = data.getData();
			progressText = "正在上传……";
			// Shows the uploading text on the slot before the thread starts.
			pictures.get(currentIndex).setProgressText(progressText);
			pictureAdapter.notifyDataSetChanged();
			startTask(1011, 1001);
		}
	}

	final void submit() {
		startTask(1002, 1001);
	}

	private void startTask(int what, int errorWhat) {
		progressBar.setVisibility(View.VISIBLE);
		// The network work runs on a new thread, not on the main thread.
		new Thread(new LookThroughLoadTask(this, what, errorWhat)).start();
	}

	final void doTask(int what) throws Exception {
		// Both requests go to the same address, built from the endpoint, the access token and the
		// order id.
		String url = ApiEndpoints.uploadCheckImgUrl + "/access_token/" + tokenHelper.getAccessToken(this) + "/order_id/" + orderId;
		Map<String, String> params = new HashMap<String, String>();
		Map<String, File> files = new HashMap<String, File>();
		switch (what) {
		// one photo
		case 1011:
			// Copied so that a later tap on another slot cannot redirect this result.
			int index = currentIndex;
			Bitmap picked = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedUri);
			// Fits the image inside 800 by 800 while keeping its shape: 3200x2400 scales by 0.25
			// to 800x600, and 400x300 is enlarged by 2 to 800x600.
			bitmap = LookBigPictureActivity.scaleBitmap(picked, 800, 800);
			// One file per slot, so a new pick for the same slot overwrites the previous file.
			File file = new File(getCacheDir(), imageNamePrefix + index + ".jpg");
			OutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
			out.close();
			params.put("index", String.valueOf(index));
			files.put(imageNamePrefix + index, file);
			response = api.uploadFiles(url, params, files);
			// A missing or failed reply throws before the slot is updated, so the slot keeps its
			// earlier result.
			if (response == null || !response.isSuccess()) {
				throw new Exception(response == null ? "no reply" : response.getMessage());
			}
			// The stored result is the same name used as the file's form key.
			pictures.get(index).setUploadResult(imageNamePrefix + index);
			// The picture gets the bitmap and the name imageNamePrefix plus index, e.g. prefix
			// "img" and index 2 give "img2"; its progress text is cleared.
			pictures.get(index).setBitmap(bitmap);
			pictures.get(index).setImageName(imageNamePrefix + index);
			pictures.get(index).setProgressText("");
			break;
		// the notes and the names of the uploaded photos
		case 1002:
			StringBuilder names = new StringBuilder();
			for (RegionData.ImageItem picture : pictures) {
				// A comma goes before every name except the first, e.g. "a,b". Every slot is
				// included, whether or not it was uploaded.
				names.append(names.length() == 0 ? "" : ",").append(picture.getUploadResult());
			}
			params.put("images", names.toString());
			for (int i = 0; i < texts.size(); i++) {
				// Keys run note0, note1 and so on, in list order.
				params.put("note" + i, texts.get(i).getNoteText());
			}
			// The files map is empty here, so only form fields are sent.
			response = api.uploadFiles(url, params, files);
			break;
		default:
			break;
		}
	}

	final void showLoadError() {
		progressText = "";
		// Marks the failed slot only if the index is within the list.
		if (currentIndex < pictures.size()) {
			pictures.get(currentIndex).setProgressText("上传失败，请重试");
			pictureAdapter.notifyDataSetChanged();
		}
		showNetworkPoorToast();
	}

	final void showRequestError() {
		showNetworkErrorToast();
	}

	private class PictureAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return pictures.size();
		}

		@Override
		public Object getItem(int position) {
			return pictures.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(LookThroughActivity.this).inflate(R.layout.look_through_picture_item, null);
			}
			RegionData.ImageItem item = pictures.get(position);
			ImageView image = (ImageView) convertView.findViewById(R.id.iv_picture);
			if (item.getBitmap() != null) {
				image.setImageBitmap(item.getBitmap());
			} else {
				// A placeholder icon shows until the slot has an uploaded bitmap.
				image.setImageResource(android.R.drawable.ic_menu_camera);
			}
			((TextView) convertView.findViewById(R.id.tv_progress)).setText(item.getProgressText());
			return convertView;
		}
	}

	private class TextAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return texts.size();
		}

		@Override
		public Object getItem(int position) {
			return texts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(LookThroughActivity.this).inflate(android.R.layout.simple_list_item_1, parent, false);
			}
			RegionData.ImageItem item = texts.get(position);
			// A field shows its note once written, and its hint until then.
			String text = item.getNoteText() != null ? item.getNoteText() : item.getHint();
			((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
			return convertView;
		}
	}
}
