/*
 * Publishes a kind 0 MessagingTask holding the current default language and country each time the
 * system broadcasts a locale change. The receiver is registered in the constructor, and only if
 * AppContext.context is already set; otherwise no events arrive.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Locale;

public final class LocaleWatcher extends Publisher<MessagingTask> {

	public LocaleWatcher() {
		final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
			@Override
			public final void onReceive(final Context context, final Intent intent) {
				publish(new MessagingTask(0, Locale.getDefault().getLanguage(), Locale.getDefault().getCountry()));
			}
		};
		final Context appContext = AppContext.context;
		final IntentFilter intentFilter = new IntentFilter("android.intent.action.LOCALE_CHANGED");
		if (appContext != null) {
			appContext.registerReceiver(broadcastReceiver, intentFilter);
		}
	}
}
