/*
 * Fetches version rules from a URL string resource with a Volley GET request and decides which
 * VersionCheckStatus applies to the running app. requestVersionInfo queues the request with
 * listeners that each receive this checker. getVersionStatus reads versionData, so that field must
 * be set before it runs, and compares versions with VersionComparator while consulting private
 * SharedPreferences. VersionInfoCallback is how an outcome reaches VersionCheckHandler. The work
 * routes through handleAction, whose branch comes from op modulo a MersenneTwister-derived value.
 */
package com.cyterex.barclayslive.app.live.versioncheck;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyterex.barclayslive.volley.RequestQueue;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.toolbox.JsonObjectRequest;
import com.cyterex.barclayslive.volley.toolbox.Volley;
import com.cyterex.live.R;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DualKeyDecoder;
import app.live.support.HashMixer;
import support.KeyPairDecoder;
import support.KeyedTextDecoder;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.ShortLookup;
import app.live.support.TermsDialogClickListener;
import app.live.support.TextDecoder;
import app.live.support.VersionCheckErrorListener;
import app.live.support.VersionCheckListener;
import app.live.support.VolleyDeliveryTask;

import org.json.JSONObject;

import java.util.Comparator;

public class VersionChecker {

	/**
	 * Contract implemented by VersionCheckHandler, where onVersionChecked shows the matching
	 * dialog and dismiss closes it.
	 */
	public static interface VersionInfoCallback {

		void onVersionChecked(VersionChecker versionChecker, VersionCheckStatus status, VersionCheckData data);

		Object invoke(int op, Object... args);

		void dismiss();
	}

	/**
	 * Static key returned by getIdentifier; the static block reassigns it when the class loads.
	 */
	public static String cacheKey = "";

	public JsonObjectRequest versionRequest;

	public VersionCheckData versionData;

	public static final String rawKey;

	public static final String label;

	public static final String name;

	/**
	 * Opened in the constructor with MODE_PRIVATE under a file name computed at runtime.
	 */
	public SharedPreferences preferences;

	/**
	 * VersionComparator is a raw Comparator; its compare returns only -1, 0 or 1.
	 */
	public Comparator<String> versionComparator = new VersionComparator();

	public Context context;

	public VersionInfoCallback callback;

	static {
		cacheKey = TextDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffef9d));
		rawKey = DualKeyDecoder.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x16b8),
				(short) (SeedGenerator.getSeedInt() ^ 0x3d90));
		label = KeyPairDecoder.decode("", (short) (RandomGenerator.nextInt2() ^ 0x82a),
				(short) (RandomGenerator.nextInt2() ^ 0x84b));
		short key = (short) (RandomSeeds.nextSeed() ^ 0xffffce58);
		short step = (short) (RandomSeeds.nextSeed() ^ 0xffffa3be);
		int[] chars = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CodeTransform transform = CodeTransform.forChar(c);
			// Each value is reduced by (position * step) XOR key; * binds before ^, so the product
			// is formed first.
			chars[length] = transform.fromValue(transform.toValue(c) - (length * step ^ key));
			length++;
		}
		name = new String(chars, 0, length);
	}

	public VersionChecker(Context context, VersionCheckHandler callback) {
		// Keeps the application context, so the checker does not hold on to the Activity passed
		// in.
		this.context = context.getApplicationContext();
		// the preferences file name is decoded at runtime
		short key = (short) (RandomGenerator.nextInt2() ^ 0x7cfe);
		int[] chars = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CodeTransform transform = CodeTransform.forChar(c);
			int value = transform.toValue(c);
			short[] table = ShortLookup.table;
			// Adds (table entry XOR (2 * key + position)) to each character value.
			chars[length] = transform.fromValue((table[length % table.length] ^ key + key + length) + value);
			length++;
		}
		this.preferences = this.context.getSharedPreferences(new String(chars, 0, length),
				Context.MODE_PRIVATE);
		// The constructor takes the concrete VersionCheckHandler but stores it as the callback
		// interface.
		this.callback = callback;
	};

	// Dispatches on the operation code: request, status evaluation or version comparison
	private Object handleAction(int op, final Object... args) {
		Object ret = null;
		switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 1:
			// The queue comes from Volley.dispatch with this context and is cast to RequestQueue.
			RequestQueue queue = (RequestQueue) Volley.dispatch(246454, context);
			String url = context.getString(R.string.version_check_url);
			// A null body suits a GET; success and error are delivered to listeners that hold this
			// checker.
			versionRequest = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null, new VersionCheckListener(this),
					new VersionCheckErrorListener(this));
			queue.add(versionRequest);
			break;
		case 6:
			String minVersion = (String) args[0];
			String foundVersion = (String) args[1];
			// True when the first version is at or above the second under VersionComparator; for
			// parts [1,2] against [1,10] the parts compare 2 < 10 numerically, giving false.
			ret = versionComparator.compare(minVersion, foundVersion) >= 0;
			break;
		case 2:
			short versionKey = (short) (MersenneTwister.nextInt() ^ 0xffff8839);
			int[] versionChars = new int["".length()];
			CharCursor versionCursor = new CharCursor("");
			int versionLength = 0;
			while (versionCursor.hasNext()) {
				int c = versionCursor.next();
				CodeTransform transform = CodeTransform.forChar(c);
				versionChars[versionLength] = transform.fromValue(transform.toValue(c) - (versionKey + versionLength));
				versionLength++;
			}
			String currentVersion = new String(versionChars, 0, versionLength);
			// Checks run in a fixed order and the first match wins: a disabled app beats any
			// version test, and a forced update is reported even when an advised one would also
			// apply.
			if (versionData.disabled) {
				ret = VersionCheckStatus.DISABLED;
			} else if (!(Boolean) handleAction(132248, currentVersion, versionData.minVersion)) {
				ret = VersionCheckStatus.FORCED_UPDATE;
			} else if (!(Boolean) handleAction(132248, currentVersion, versionData.advisedVersion)
					&& !(Boolean) handleAction(
							132248,
							preferences.getString(TermsDialogClickListener.decodeString("", (short)(RandomGenerator.nextInt2() ^ 0x5d48), (short)(RandomGenerator.nextInt2() ^ 0x3223)), KeyedTextDecoder.decodeString("", (short)(HashMixer.seed() ^ 0x358d), (short)(HashMixer.seed() ^ 0x3d03))),
							versionData.advisedVersion)) {
				ret = VersionCheckStatus.ADVISED_UPDATE;
			} else if (versionData.latestBuild > 0
					&& preferences.getLong(VolleyDeliveryTask.decodeText("", (short)(RandomGenerator.nextInt2() ^ 0x4560)), -1) < versionData.latestBuild) {
				ret = VersionCheckStatus.NOTIFICATION;
			} else {
				ret = VersionCheckStatus.OK;
			}
			break;
		default:break;
		}
		return ret;
	}

	public static Object getIdentifier(int op, Object... args) {
		// Static dispatch whose only case returns cacheKey; every other branch returns null.
		switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 3:
			return cacheKey;
		default:
			return null;
		}
	}

	public Object invoke(int op, final Object... args) {
		return handleAction(op, args);
	}

	public void requestVersionInfo() {
		handleAction(534980);
	}

	public VersionCheckStatus getVersionStatus() {
		// Throws NullPointerException if versionData is still null.
		return (VersionCheckStatus) handleAction(78145);
	}

}
