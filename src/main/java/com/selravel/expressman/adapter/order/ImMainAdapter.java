/*
 * Binds a list of ChatInfo conversations to message rows showing an avatar, a display name, a
 * user-type tag, the last content, a time and an unread badge. Rows are inflated once and reused
 * through ImMainViewHolder in the view tag. Every bind first resets the badge background and hides
 * the tag, then sets each field from the entry, so values left in a recycled row are overwritten.
 * A click on a row goes to ChatClickListener, which reads context and items directly from this
 * adapter. getMessageText turns a chat message into preview text and is not used by getView.
 */
package com.selravel.expressman.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.AsyncImageLoader;
import model.ChatInfo;
import app.express.TimeFormatter;

import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.selravel.expressman.R;

import java.util.Date;
import java.util.List;

/**
 * 消息列表adapter
 * 
 */
public class ImMainAdapter extends BaseAdapter {

	/**
	 * Package-visible so ChatClickListener can start activities with this context and read entries
	 * from this list.
	 */
	Context context;
	List<ChatInfo> items;
	ImMainViewHolder holder = null;
	private AsyncImageLoader imageLoader;
	private int imageSize = 330;

	/**
	 * Leaves items null, so the adapter reports no rows.
	 */
	public ImMainAdapter(Context context) {
		this.context = context;
		imageLoader = new AsyncImageLoader(context);
	}

	public ImMainAdapter(Context context, List<ChatInfo> items) {
		this.context = context;
		this.items = items;
		imageLoader = new AsyncImageLoader(context);
	}

	public Context getContext() {
		return context;
	}

	@Override
	public int getCount() {
		return items != null && items.size() != 0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			holder = new ImMainViewHolder();
			convertView = View.inflate(context, R.layout.immain_list_item, null);
			holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_context);
			holder.unreadView = (TextView) convertView.findViewById(R.id.tv_unnum);
			convertView.setTag(holder);
		} else {
			holder = (ImMainViewHolder) convertView.getTag();
		}

		// Reset on every bind because the unread branch below swaps in a different background.
		holder.unreadView.setBackgroundResource(R.drawable.im_unread_bg);
		holder.typeView.setVisibility(View.GONE);

		// A null or empty avatar URL shows the bundled default head image instead of calling the
		// loader.
		if (items.get(position).getAvatarUrl() != null && !"".equals(items.get(position).getAvatarUrl())) {
			imageLoader.display(holder.avatarView, items.get(position).getAvatarUrl(), imageSize, -1, 2, -1);
		} else {
			// 默认头像
			holder.avatarView.setImageResource(R.drawable.head_user);
		}

		// nick
		if (items.get(position).getNick() != null && !"".equals(items.get(position).getNick())
				&& !"null".equals(items.get(position).getNick())) {
			// The name is the nick when it is non-empty and not the literal "null". Otherwise it
			// is the user name under the same test, and otherwise the fixed prefix plus the user
			// id. For example, nick "null", user name "" and user id 42 show "wtt42".
			holder.nameView.setText(items.get(position).getNick());
		} else if (items.get(position).getUserName() != null && !"".equals(items.get(position).getUserName())
				&& !"null".equals(items.get(position).getUserName())) {
			holder.nameView.setText(items.get(position).getUserName());
		} else {
			holder.nameView.setText("wtt" + items.get(position).getUserId());
		}

		// 标签
		if ("1".equals(items.get(position).getUserType())) {
			// Only types "1" and "2" make the tag visible; "3" and any other value set its text
			// and background but leave it hidden.
			holder.typeView.setBackgroundResource(R.drawable.im_type_1);
			holder.typeView.setText("快递侠");
			holder.typeView.setVisibility(View.VISIBLE);
		} else if ("2".equals(items.get(position).getUserType())) {
			holder.typeView.setBackgroundResource(R.drawable.im_type_2);
			holder.typeView.setText("快递员");
			holder.typeView.setVisibility(View.VISIBLE);
		} else if ("3".equals(items.get(position).getUserType())) {
			holder.typeView.setBackgroundResource(R.drawable.im_type_3);
			holder.typeView.setText("跑腿侠");
			holder.typeView.setVisibility(View.GONE);
		} else {
			holder.typeView.setBackgroundResource(R.drawable.im_type_1);
			holder.typeView.setText("童鞋");
			holder.typeView.setVisibility(View.GONE);
		}

		// content
		holder.contentView.setText(items.get(position).getContent());

		// times
		holder.timeView.setText(TimeFormatter.format(new Date(Long.parseLong(items.get(position).getTime()))));

		// unreads
		if (items.get(position).getUnreadCount() != null && Integer.parseInt(items.get(position).getUnreadCount()) > 0) {
			// Reached only when the count parses to a positive integer, such as "3"; null, "0" or
			// a negative count hides the badge. A non-numeric count throws from parseInt during
			// binding, as does a time above that is not a numeric millisecond string.
			holder.unreadView.setText(items.get(position).getUnreadCount());
			holder.unreadView.setBackgroundResource(R.drawable.im_unread_bg_m);
			holder.unreadView.setVisibility(View.VISIBLE);
		} else {
			holder.unreadView.setVisibility(View.GONE);
		}

		// A new listener is attached on every bind, so a recycled row opens the entry at its
		// current position.
		holder.rowLayout.setOnClickListener(new ChatClickListener(this, position));
		return convertView;
	}

	/**
	 * 获取文字内容
	 */
	public String getMessageText(EMMessage message, Context context) {
		String messageText = "";
		// TXT gives the message text, IMAGE the picture string resource followed by the file name,
		// and VOICE only the voice string resource; any other type gives the empty string.
		switch (message.getType()) {
		case TXT:
			TextMessageBody messageBody = (TextMessageBody) message.getBody();
			messageText = messageBody.getMessage();
			break;
		case IMAGE:
			ImageMessageBody imageMessageBody = (ImageMessageBody) message.getBody();
			messageText = getString2(context, R.string.picture) + imageMessageBody.getFileName();
			break;
		case VOICE:
			messageText = getString2(context, R.string.voice);
			break;
		default:
			break;
		}
		return messageText;
	}

	String getString2(Context context, int resId) {
		// Resolves the string through the context passed in, not the adapter's own field.
		return context.getResources().getString(resId);
	}

	static class ImMainViewHolder {
		private RelativeLayout rowLayout;
		private ImageView avatarView;
		private TextView nameView;
		private TextView typeView;
		private TextView timeView;
		private TextView contentView;
		private TextView unreadView;
	}

}
