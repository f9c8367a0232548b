/*
 * Adapts one chat conversation's messages to a ListView, reading the conversation's list on every
 * call so new messages show after notifyDataSetChanged. Each row uses one of two layouts by
 * direction, shows a time header when the gap from the previous message is over five minutes, and
 * fills in text, an image thumbnail or a voice control by message type. For sent messages, getView
 * also drives sending: a message whose status is not SUCCESS, FAIL or INPROGRESS is marked in
 * progress and handed to the chat manager. Tapping a failed mark resets it to CREATE and redraws,
 * which sends it again. The list view is captured from getView's parent so refresh can scroll to
 * the newest row.
 */
package com.selravel.expressman.adapter.order;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.selravel.expressman.R;

import app.express.ExpressionEmojiUtil;
import app.express.TimeFormatter;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * The messages of one conversation: text, image and voice, received on the left and sent on the
 * right. A sent message that is still new is sent from here.
 */
public class ChatAdapter extends BaseAdapter {

	/**
	 * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
	 */
	private static final long TIME_GAP = 5 * 60 * 1000L;

	final Activity activity;
	final EMConversation conversation;
	private ListView listView = null;

	public ChatAdapter(Activity activity, String toName) {
		this.activity = activity;
		// The conversation is looked up once. messages() reads its current list on each call, so
		// added messages appear without rebuilding the adapter.
		this.conversation = EMChatManager.getInstance().getConversation(toName);
	}

	private List<EMMessage> messages() {
		return conversation.getAllMessages();
	}

	@Override
	public int getCount() {
		List<EMMessage> list = messages();
		// A null list counts as empty, so no rows are shown.
		return list == null ? 0 : list.size();
	}

	@Override
	public EMMessage getItem(int position) {
		return messages().get(position);
	}

	public EMMessage getMessage(int position) {
		return getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two types match the two row layouts, so the ListView only hands back a recycled row of
		// the same layout.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Received messages are type 0 and every other direction is type 1, matching the layout
		// choice in getView.
		return getItem(position).direct == EMMessage.Direct.RECEIVE ? 0 : 1;
	}

	/** Shows the messages again and moves to the newest. */
	public void refresh() {
		notifyDataSetChanged();
		// For an empty conversation this is -1, which selectPosition ignores.
		selectPosition(getCount() - 1);
	}

	public void selectPosition(int position) {
		// Does nothing until getView has run once and stored the list view.
		if (listView != null && position >= 0) {
			listView.setSelection(position);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (parent instanceof ListView) {
			listView = (ListView) parent;
		}
		final EMMessage message = getItem(position);
		boolean received = message.direct == EMMessage.Direct.RECEIVE;
		final ChatViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(received ? R.layout.chat_row_received : R.layout.chat_row_sent, null);
			holder = new ChatViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}

		// Messages at 10:00:00 and 10:06:00 are 360000 ms apart, which is over 300000, so the
		// second row shows its time. At 10:04:00 the gap is 240000 and the time is hidden. The
		// first row always shows its time.
		if (position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > TIME_GAP) {
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(TimeFormatter.format(new Date(message.getMsgTime())));
		} else {
			holder.timeText.setVisibility(View.GONE);
		}
		// Every optional part is hidden first because a recycled row may still show the parts of
		// its previous message.
		holder.contentText.setVisibility(View.GONE);
		holder.imageView.setVisibility(View.GONE);
		holder.voiceView.setVisibility(View.GONE);
		holder.lengthText.setVisibility(View.GONE);

		switch (message.getType()) {
		case TXT:
			holder.contentText.setVisibility(View.VISIBLE);
			holder.contentText.setText(ExpressionEmojiUtil.getExpressionText(activity, ((TextMessageBody) message.getBody()).getMessage()));
			break;
		case IMAGE:
			ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
			String localPath = imageBody.getLocalUrl();
			holder.imageView.setVisibility(View.VISIBLE);
			Bitmap thumb = null;
			if (localPath != null && new File(localPath).exists()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 4 decodes at a quarter of the width and height, about one
				// sixteenth of the pixels.
				options.inSampleSize = 4;
				thumb = BitmapFactory.decodeFile(localPath, options);
			}
			// A missing file or a failed decode falls back to the system gallery icon.
			if (thumb != null) {
				holder.imageView.setImageBitmap(thumb);
			} else {
				holder.imageView.setImageResource(android.R.drawable.ic_menu_gallery);
			}
			// A null local path is passed as an empty string, together with the remote URL.
			holder.imageView.setOnClickListener(new BigImageClickListener(this, localPath == null ? "" : localPath, message, imageBody.getRemoteUrl()));
			break;
		case VOICE:
			VoiceMessageBody voiceBody = (VoiceMessageBody) message.getBody();
			holder.voiceView.setVisibility(View.VISIBLE);
			holder.lengthText.setVisibility(View.VISIBLE);
			// The length is shown with a double quote mark after it: 12 becomes 12".
			holder.lengthText.setText(voiceBody.getLength() + "\"");
			holder.voiceView.setOnClickListener(new VoicePlayClickListener(message, holder.voiceView, activity));
			break;
		default:
			break;
		}

		// Only sent rows show a sending status.
		if (!received) {
			showStatus(message, holder);
		}
		return convertView;
	}

	private void showStatus(final EMMessage message, ChatViewHolder holder) {
		// The percentage text is hidden for every status.
		holder.progressText.setVisibility(View.GONE);
		switch (message.status) {
		case SUCCESS:
			holder.progressBar.setVisibility(View.GONE);
			holder.failedView.setVisibility(View.GONE);
			break;
		case FAIL:
			holder.progressBar.setVisibility(View.GONE);
			holder.failedView.setVisibility(View.VISIBLE);
			// a tap on the mark sends the message again
			holder.failedView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// CREATE falls into the default branch on the next getView, which sends the
					// message again.
					message.status = EMMessage.Status.CREATE;
					refresh();
				}
			});
			break;
		case INPROGRESS:
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.failedView.setVisibility(View.GONE);
			break;
		default:
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.failedView.setVisibility(View.GONE);
			// The message is marked in progress before sendMessage, so a redraw during sending
			// takes the INPROGRESS branch instead of sending again.
			message.status = EMMessage.Status.INPROGRESS;
			EMChatManager.getInstance().sendMessage(message, new SendCallback(this, holder));
			break;
		}
	}

	/**
	 * Holds a row's child views so they are looked up once per inflated row. The status views are
	 * read only for sent rows.
	 */
	public static class ChatViewHolder {
		public final TextView timeText;
		public final TextView contentText;
		public final ImageView imageView;
		public final ImageView voiceView;
		public final TextView lengthText;
		public final ProgressBar progressBar;
		public final TextView progressText;
		public final ImageView failedView;

		ChatViewHolder(View row) {
			timeText = (TextView) row.findViewById(R.id.chat_time);
			contentText = (TextView) row.findViewById(R.id.chat_content);
			imageView = (ImageView) row.findViewById(R.id.chat_image);
			voiceView = (ImageView) row.findViewById(R.id.chat_voice);
			lengthText = (TextView) row.findViewById(R.id.chat_length);
			progressBar = (ProgressBar) row.findViewById(R.id.chat_sending);
			progressText = (TextView) row.findViewById(R.id.chat_percentage);
			failedView = (ImageView) row.findViewById(R.id.chat_failed);
		}
	}
}
