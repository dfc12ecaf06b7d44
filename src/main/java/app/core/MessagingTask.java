/*
 * One class that serves several roles picked by kind, with two untyped slots, first and second,
 * whose meaning depends on the constructor used. Kind 4 holds a topic and a FirebaseMessaging
 * instance and, as a task continuation, starts or joins a topic request. Kind 5 holds a context
 * and an FCM payload and extracts a target URI. get builds either a ranked map of entries or a
 * value pair. clear drops both slots.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import config.AdConfig;

/**
 * Callers must use the methods that match the kind they built, because each method casts first and
 * second to the types that kind stores.
 */
public final class MessagingTask implements z5.Supplier, u5.TaskMarker, com.google.android.gms.tasks.Continuation {
	public final int kind;
	public Object first;
	public Object second;

	public MessagingTask() {
		this.kind = 1;
	}

	public MessagingTask(final FirebaseMessaging firebaseMessaging, final String topic) {
		this.kind = 4;
		this.second = firebaseMessaging;
		this.first = topic;
	}

	public MessagingTask(final Context context, final JSONObject fcmPayload) {
		this.kind = 5;
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(fcmPayload, "fcmPayload");
		this.first = context;
		this.second = fcmPayload;
	}

	/**
	 * General form; LocaleWatcher uses kind 0 with language and country strings.
	 */
	public MessagingTask(final int kind, final Object o, final Object o2) {
		this.kind = kind;
		this.first = o;
		this.second = o2;
	}

	public final void clear() {
		this.first = null;
		this.second = null;
	}

	/**
	 * Used with kind 4. Under the lock on the topic request queue, a second call for the same topic joins the pending
	 * task instead of starting another.
	 */
	public final Object then(final Task task) {
		final FirebaseMessaging messaging = (FirebaseMessaging) this.second;
		final String first = (String) this.first;
		final d7.TopicRequestQueue queue = messaging.topicRequests;
		Object orDefault;
		synchronized (queue) {
			// A null default makes this act like get; a hit means a request for the same topic is
			// already in flight.
			orDefault = queue.pending.getOrDefault(first, null);
			if (orDefault != null) {
				if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
					final String value = String.valueOf(first);
					Log.d("FirebaseMessaging",
							new String((value.length() != 0) ? "Joining ongoing request for: ".concat(value) : "Joining ongoing request for: "));
				}
			} else {
				if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
					final String value2 = String.valueOf(first);
					Log.d("FirebaseMessaging",
							new String((value2.length() != 0) ? "Making new request for: ".concat(value2) : "Making new request for: "));
				}
				// The token from the finished task feeds a channel request, the response is
				// chained on the queue's executor with a TopicRequestEnd given the queue and
				// topic, and it is stored as pending before the lock is released, so concurrent
				// callers find it.
				orDefault = messaging.channel.response(messaging.channel.request((String) task.getResult(), d7.RequestChannel.senderId(messaging.channel.settings), new Bundle(), "*")).continueWithTask(queue.executor, new d7.TopicRequestEnd(queue, first));
				queue.pending.put(first, orDefault);
			}
			return orDefault;
		}
	}

	/**
	 * The default branch keeps, per key listed in second, the entry with the largest rank. Ties keep
	 * the first seen. A missing key counts as -1, so ranks 2, 5, 3 keep 5.
	 */
	public final Object get() {
		switch (this.kind) {
			default: {
				final Object first = this.first;
				final List second = (List) this.second;
				final HashMap hashMap = new HashMap();
				final Iterator iterator = ((u5.EntryTable) first).entries.values().iterator();
				while (iterator.hasNext()) {
					final u5.Entry entry = (u5.Entry) iterator.next();
					final String key = entry.key.name;
					// Entries whose key name is not in the list are skipped.
					if (second.contains(key)) {
						final u5.Entry existing = (u5.Entry) hashMap.get(key);
						int existingValue;
						if (existing == null) {
							existingValue = -1;
						} else {
							existingValue = existing.rank;
						}
						if (existingValue < entry.rank) {
							hashMap.put(key, entry);
						}
					}
				}
				return hashMap;
			}
			case 2: {
				// Kind 2 pairs the fixed value in first with whatever the supplier in second
				// produces at call time.
				return new u5.ValuePair(((u5.FixedValue) this.first).value(), (u5.NamedValue) ((z5.Supplier) this.second).get());
			}
		}
	}

	public final Uri getTargetUri() throws JSONException {
		if (!AdConfig.canHandle((Context) this.first)) {
			return null;
		}
		if (AdConfig.isBlocked((Context) this.first)) {
			return null;
		}
		// optString gives an empty string when custom is missing, and parsing that throws a
		// JSONException, which this method passes on.
		final JSONObject jsonObject = new JSONObject(((JSONObject) this.second).optString("custom"));
		if (!jsonObject.has("u")) {
			return null;
		}
		final String optString = jsonObject.optString("u");
		// Intrinsics.areEqual is a null-safe equals, so only an exact empty string returns here.
		if (Intrinsics.areEqual(optString, "")) {
			return null;
		}
		Intrinsics.checkNotNullExpressionValue(optString, "url");
		// Strip leading and trailing characters up to and including the space.
		int length = optString.length() - 1;
		int n = 0;
		int n2 = 0;
		// Trims chars with code at most ' ' from both ends: while n2 is 0 it advances n from the
		// front, and after the first non-blank it moves length back from the end. For "  a.b " the
		// front stops at n 2 and the back at length 4, giving "a.b".
		while (n <= length) {
			final char char1 = optString.charAt(n2 == 0 ? n : length);
			final boolean isBlank = char1 <= ' ';
			if (n2 == 0) {
				if (!isBlank) {
					n2 = 1;
				} else {
					++n;
				}
			} else {
				if (!isBlank) {
					break;
				}
				--length;
			}
		}
		return Uri.parse(optString.subSequence(n, length + 1).toString());
	}
}
