/*
 * Turns new chat messages into one status-bar notification and a rate-limited notification tone.
 * init must run first to capture the context; until then sendNotification and afterNotify both
 * return without doing anything. An optional NotificationInfoProvider supplies the title, icon,
 * text and tap target for each message, and each value it leaves null or zero falls back to the
 * app's label, icon, launch intent or the sender id. onNewMessage, notifyNewMessage and
 * onIncomingMessage post and then sound; onOwnMessage only sounds.
 */
package chatkit;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;

import com.easemob.chat.EMMessage;

/**
 * Tells the user about new chat messages: a status-bar notification, and a tone.
 */
public class ChatNotifier {

	/** What a notification says about a message, and what tapping it opens. */
	public interface NotificationInfoProvider {
		String getTitle(EMMessage message);

		int getIconId(EMMessage message);

		String getNotificationText(EMMessage message);

		String getSummaryText(EMMessage message, int fromUsersNum, int messageNum);

		Intent getLaunchIntent(EMMessage message);
	}

	static final String CHANNEL = "chat";
	/**
	 * Serves as both the notification id and the PendingIntent request code, so each new message
	 * replaces the previous notification instead of adding another.
	 */
	static final int NOTIFY_ID = 341;

	protected Context appContext;
	protected NotificationInfoProvider infoProvider;
	/**
	 * Wall-clock time of the last tone; it starts at 0, so the first call always passes the
	 * two-second check.
	 */
	private long lastTone;

	public ChatNotifier init(Context context) {
		// The application context is kept rather than the given one, so the notifier does not hold
		// on to an Activity.
		appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
		return this;
	}

	public void setNotificationInfoProvider(NotificationInfoProvider provider) {
		infoProvider = provider;
	}

	/** A message arrived: notify, then sound. */
	public synchronized void onNewMessage(EMMessage message) {
		sendNotification(message, false);
		afterNotify(message);
	}

	public void notifyNewMessage(EMMessage message) {
		onNewMessage(message);
	}

	/** A message from someone other than the open chat's peer. */
	public void onIncomingMessage(EMMessage message) {
		onNewMessage(message);
	}

	/** A message from the peer whose chat is open: a tone only. */
	public void onOwnMessage(EMMessage message) {
		afterNotify(message);
	}

	/** Posts the status-bar notification for the message. */
	public void sendNotification(EMMessage message, boolean foreground) {
		if (appContext == null)
			return;
		NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm == null)
			return;
		// Without a provider the text is the sender id from getFrom.
		String text = infoProvider != null ? infoProvider.getNotificationText(message) : message.getFrom();
		String title = infoProvider != null ? infoProvider.getTitle(message) : null;
		if (title == null)
			title = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
		int icon = infoProvider != null ? infoProvider.getIconId(message) : 0;
		if (icon == 0)
			icon = appContext.getApplicationInfo().icon != 0 ? appContext.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
		Intent intent = infoProvider != null ? infoProvider.getLaunchIntent(message) : null;
		if (intent == null)
			intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
		Notification.Builder b;
		if (Build.VERSION.SDK_INT >= 26) {
			// On API 26 and later a channel must exist before the builder uses it; creating an
			// existing channel again does nothing.
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Chat", NotificationManager.IMPORTANCE_DEFAULT));
			b = new Notification.Builder(appContext, CHANNEL);
		} else {
			b = new Notification.Builder(appContext);
		}
		b.setSmallIcon(icon).setContentTitle(title).setContentText(text).setTicker(text)
				.setWhen(System.currentTimeMillis()).setAutoCancel(true);
		if (intent != null) {
			// Needed because the activity is started from a PendingIntent, outside an Activity
			// task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// With the same request code, FLAG_UPDATE_CURRENT puts the latest message's intent
			// extras into the existing PendingIntent, so a tap opens the newest target.
			b.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		nm.notify(NOTIFY_ID, b.build());
	}

	/** Plays the notification tone, at most once every two seconds. */
	public void afterNotify(EMMessage message) {
		// Example: a tone at 10000 ms blocks a call at 11500 (difference 1500) and allows one at
		// 12000 (difference 2000).
		if (appContext == null || System.currentTimeMillis() - lastTone < 2000)
			return;
		lastTone = System.currentTimeMillis();
		Ringtone tone = RingtoneManager.getRingtone(appContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		if (tone != null)
			tone.play();
	}
}
