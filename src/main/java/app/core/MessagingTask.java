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

import u5.o2_2;

import config.AdConfig;

/**
 * One class serving several tasks. kind picks what first and second hold: 4 is messaging and
 * topic, 5 is context and payload, 0 is language and country.
 */
public final class MessagingTask implements z5.v_2, u5.b1_2, com.google.android.gms.tasks.Continuation {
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
	 * Used with kind 4. Under the lock on f, a second call for the same topic joins the pending
	 * task instead of starting another.
	 */
	public final Object then(final Task task) {
		final FirebaseMessaging e = (FirebaseMessaging) this.second;
		final String first = (String) this.first;
		final d7.z f = e.f;
		Object orDefault;
		synchronized (f) {
			orDefault = f.b.getOrDefault(first, null);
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
				// Stored before the lock is released, so concurrent callers find it.
				orDefault = e.e.a(e.e.b((String) task.getResult(), d7.v_2.c(e.e.a), new Bundle(), "*")).continueWithTask(f.a, new androidx.appcompat.widget.f0_2(5, f, first));
				f.b.put(first, orDefault);
			}
			return orDefault;
		}
	}

	/**
	 * The default branch keeps, per key listed in second, the entry with the largest a. Ties keep
	 * the first seen. A missing key counts as -1, so values a=2, 5, 3 keep 5.
	 */
	public final Object zza() {
		switch (this.kind) {
			default: {
				final Object first = this.first;
				final List second = (List) this.second;
				final HashMap hashMap = new HashMap();
				final Iterator iterator = ((u5.c1_2) first).e.values().iterator();
				while (iterator.hasNext()) {
					final u5.z0_2 entry = (u5.z0_2) iterator.next();
					final String key = entry.c.a;
					if (second.contains(key)) {
						final u5.z0_2 existing = (u5.z0_2) hashMap.get(key);
						int existingValue;
						if (existing == null) {
							existingValue = -1;
						} else {
							existingValue = existing.a;
						}
						if (existingValue < entry.a) {
							hashMap.put(key, entry);
						}
					}
				}
				return hashMap;
			}
			case 2: {
				return new u5.x_2(((o2_2) (z5.v_2) this.first).a(), (u5.v1_2) ((z5.v_2) this.second).zza());
			}
		}
	}

	/**
	 * Used with kind 5. Returns null when AdConfig refuses, or when "u" is missing or empty.
	 * Throws JSONException if "custom" is absent or not an object.
	 */
	public final Uri getTargetUri() throws JSONException {
		if (!AdConfig.canHandle((Context) this.first)) {
			return null;
		}
		if (AdConfig.isBlocked((Context) this.first)) {
			return null;
		}
		final JSONObject jsonObject = new JSONObject(((JSONObject) this.second).optString("custom"));
		if (!jsonObject.has("u")) {
			return null;
		}
		final String optString = jsonObject.optString("u");
		if (Intrinsics.areEqual(optString, "")) {
			return null;
		}
		Intrinsics.checkNotNullExpressionValue(optString, "url");
		// Strip leading and trailing characters up to and including the space.
		int length = optString.length() - 1;
		// n2 switches from scanning the front to scanning the back once a non-blank front char is
		// found. For example, "  a b " yields "a b", and all-blank input yields "".
		int n = 0;
		int n2 = 0;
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
