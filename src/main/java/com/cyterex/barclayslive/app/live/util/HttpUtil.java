/*
 * Provides static helpers that parse a URL query string into a map of names to value lists, build
 * a device and app-version description string, and start a view intent in the package that
 * resolves a probe URI. Text the helpers need, such as separators, class and method names and log
 * messages, is rebuilt at run time by passing each literal character through CodeTransform with a
 * short key from a support generator, or by a support decode call. dispatch routes an integer
 * selector to the private helpers, and sneakyThrow lets their checked exceptions leave it
 * undeclared. logTag is set once in the static initializer and passed to every BLog.dispatchLog
 * call in this class.
 */
package com.cyterex.barclayslive.app.live.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import support.Errors4;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;
import app.live.support.KeyProvider;
import support.LabelCipher;
import support.LiteralCipher;
import support.MaskProvider;
import app.live.support.MersenneTwister;
import support.MessageCipher;
import support.OffsetProvider;
import support.PhraseCipher;
import app.live.support.RandomGenerator;
import app.live.support.SeedGenerator;
import app.live.support.ShortLookup;
import app.live.support.SubscriptionNavigationListener;
import support.SymbolCipher;
import support.TextCipher;
import support.TokenCipher;
import support.WordCipher;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpUtil {
	/**
	 * Filled in by the static initializer below before any method of the class runs, then used as
	 * the tag for each log call here.
	 */
	public static String logTag = "";
	static {
		// The key is KeyProvider.value() XOR a constant, truncated to 16 bits; character i is
		// shifted by (tagKey ^ i) in CodeTransform's value space, so the same literal gives a
		// different tag if KeyProvider returns a different value.
		short tagKey = (short) (KeyProvider.value() ^ 0xffffded2);
		int[] tagCodes = new int["".length()];
		CharCursor tagCursor = new CharCursor("");
		int tagLength = 0;
		while (tagCursor.hasNext()) {
			int ch = tagCursor.next();
			CodeTransform transform = CodeTransform.forCodePoint(ch);
			tagCodes[tagLength] = transform.toCodePoint((tagKey ^ tagLength) + transform.toValue(ch));
			tagLength++;
		}
		logTag = new String(tagCodes, 0, tagLength);
	}

	/**
	 * Plain forwarder; it adds no behaviour of its own.
	 */
	public static Object dispatchStatic(int selector, Object... args) { return dispatch(selector, args); }

	// Routes a selector to one of the helpers below; checked exceptions are rethrown unchanged.
	public static Object dispatch(int selector, Object... args) {
		try {
			// The divisor is MersenneTwister.nextInt() XOR a constant, so which selector reaches
			// which case depends on that value at call time. A negative selector gives a negative
			// or zero remainder and falls to default, and a zero divisor throws
			// ArithmeticException, which the catch below rethrows.
			switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
			case 3:
				return parseQuery((String) args[0]);
			case 4:
				return getDeviceDetails((Context) args[0]);
			case 5:
				gotoAnoterApp((Activity) args[0], (Uri) args[1], (Boolean) args[2]);
				return null;
			default:
				return null;
			}
		} catch (Throwable thrown) {
			// sneakyThrow never returns; writing "throw" here only lets the compiler accept that
			// this path ends.
			throw sneakyThrow(thrown);
		}
	}

	/** The signed-in user's auth token, which the React network client sends with each request. */
	public static String getAuthToken(Context context) {
		// A new Session is built on each call, and the token field of its connection configuration
		// is returned.
		return new Session(context).getConnectionConfiguration().token;
	}

	/**
	 * @param queryString
	 *            queryString as a string format
	 * @return namevaluepairs in map
	 */
	static public Map<String, List<String>> parseQuery(String queryString) {
		Map<String, List<String>> map;
		String paramValue = "";
		// The charset name is decoded once per call and used by URLDecoder for both names and
		// values; an unknown name raises UnsupportedEncodingException, caught below.
		String encoding = EventsErrorListener3.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x1b04), (short) (RandomGenerator.nextInt2() ^ 0x4695));
		try {
			map = new HashMap<String, List<String>>();
			short querySeparatorBase = (short) (MersenneTwister.nextInt() ^ 0xffffd0e8);
			short querySeparatorStep = (short) (MersenneTwister.nextInt() ^ 0xffffdea3);
			int[] querySeparatorCodes = new int["".length()];
			CharCursor querySeparatorCursor = new CharCursor("");
			int querySeparatorLength = 0;
			while (querySeparatorCursor.hasNext()) {
				int ch = querySeparatorCursor.next();
				CodeTransform transform = CodeTransform.forCodePoint(ch);
				// Multiplication binds tighter than XOR, so character i is shifted by (i * step) ^
				// base.
				querySeparatorCodes[querySeparatorLength] = transform.toCodePoint((querySeparatorLength * querySeparatorStep ^ querySeparatorBase) + transform.toValue(ch));
				querySeparatorLength++;
			}
			String querySeparator = new String(querySeparatorCodes, 0, querySeparatorLength);
			// String.split treats the separator as a regular expression.
			String pairs[] = queryString.split(querySeparator);
			// With no separator in the input there is no query part, so an empty map is returned
			// rather than null.
			if (pairs.length <= 1) {
				return map;
			}
			// Only pairs[1] is parsed: text after the second separator match, if any, is ignored.
			String[] parameters = pairs[1].split(Errors4.decodeConstant("", (short) (SeedGenerator.getSeedInt() ^ 0x79de)));
			for (String parameter : parameters) {
				// The pair separator is rebuilt on each loop pass; HashMixer.seed() is read each
				// time, so the key can differ between parameters.
				short pairSeparatorKey = (short) (HashMixer.seed() ^ 0x45ce);
				int[] pairSeparatorCodes = new int["".length()];
				CharCursor pairSeparatorCursor = new CharCursor("");
				int pairSeparatorLength = 0;
				while (pairSeparatorCursor.hasNext()) {
					int ch = pairSeparatorCursor.next();
					CodeTransform transform = CodeTransform.forCodePoint(ch);
					pairSeparatorCodes[pairSeparatorLength] = transform.toCodePoint(pairSeparatorKey + pairSeparatorKey + pairSeparatorLength + transform.toValue(ch));
					pairSeparatorLength++;
				}
				String pairSeparator = new String(pairSeparatorCodes, 0, pairSeparatorLength);
				String nameValue[] = parameter.split(pairSeparator);
				// Names and values are URL-decoded separately, after splitting, so encoded
				// separators inside them do not split the pair.
				String paramName = URLDecoder.decode(nameValue[0], encoding);
				// Only the text between the first and second pair separator becomes the value; a
				// parameter with no separator gets an empty value, never null.
				if (nameValue.length > 1) {
					paramValue = URLDecoder.decode(nameValue[1], encoding);
				} else {
					paramValue = "";
				}
				// Repeated names share one list; for example, a name given twice with values a and
				// b maps to the list [a, b], in input order.
				List<String> values = map.get(paramName);

				if (values == null) {
					values = new ArrayList<String>();
					map.put(paramName, values);
				}
				values.add(paramValue);
			}
		} catch (UnsupportedEncodingException e) {
			// An unsupported charset is treated as impossible and surfaces as an AssertionError,
			// not a checked exception.
			throw new AssertionError(e);
		}
		return map;
	}

	private static String getDeviceDetails(Context context) throws Throwable {
		short prefixKey = (short) (RandomGenerator.nextInt2() ^ 0x3d68);
		int[] prefixCodes = new int["".length()];
		CharCursor prefixCursor = new CharCursor("");
		int prefixLength = 0;
		while (prefixCursor.hasNext()) {
			int ch = prefixCursor.next();
			CodeTransform transform = CodeTransform.forCodePoint(ch);
			prefixCodes[prefixLength] = transform.toCodePoint(transform.toValue(ch) - (prefixKey ^ prefixLength));
			prefixLength++;
		}
		StringBuilder sb = new StringBuilder(new String(prefixCodes, 0, prefixLength));
		short defaultNameBase = (short) (SeedGenerator.getSeedInt() ^ 0x76d5);
		short defaultNameOffset = (short) (SeedGenerator.getSeedInt() ^ 0x3d23);
		int[] defaultNameCodes = new int["".length()];
		CharCursor defaultNameCursor = new CharCursor("");
		int defaultNameLength = 0;
		while (defaultNameCursor.hasNext()) {
			int ch = defaultNameCursor.next();
			CodeTransform transform = CodeTransform.forCodePoint(ch);
			defaultNameCodes[defaultNameLength] = transform.toCodePoint(defaultNameBase + defaultNameLength + transform.toValue(ch) - defaultNameOffset);
			defaultNameLength++;
		}
		// Kept as the version name if the package lookup below fails with NameNotFoundException.
		String versionName = new String(defaultNameCodes, 0, defaultNameLength);
		int buildNumber;
		// get app version
		try {
			PackageManager pm = context.getPackageManager();
			String pkgName = context.getPackageName();
			// The class and method names are decoded, and the method is looked up with parameter
			// types of a decoded class and int.
			Class<?> pmCls = Class.forName(LiteralCipher.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x1412)));
			short paramTypeKey = (short) (KeyProvider.value() ^ 0xfffffb5e);
			int[] paramTypeCodes = new int["".length()];
			CharCursor paramTypeCursor = new CharCursor("");
			int paramTypeLength = 0;
			while (paramTypeCursor.hasNext()) {
				int ch = paramTypeCursor.next();
				CodeTransform transform = CodeTransform.forCodePoint(ch);
				paramTypeCodes[paramTypeLength] = transform.toCodePoint(transform.toValue(ch) - (paramTypeKey + paramTypeKey + paramTypeKey + paramTypeLength));
				paramTypeLength++;
			}
			Class<?>[] parameterTypes = new Class<?>[] { Class.forName(new String(paramTypeCodes, 0, paramTypeLength)), int.class };
			int flags = 0;
			Method getPackageInfoMethod = pmCls.getMethod(SubscriptionNavigationListener.decodeLabel("", (short) (HashMixer.seed() ^ 0x49f3)), parameterTypes);
			PackageInfo pi;
			try {
				getPackageInfoMethod.setAccessible(true);
				// Called on the app's own package name with flags 0; the result is cast to
				// PackageInfo.
				pi = (PackageInfo) getPackageInfoMethod.invoke(pm, new Object[] { pkgName, flags });
			} catch (InvocationTargetException e) {
				// Unwrapping the cause lets a NameNotFoundException thrown by the target reach the
				// catch below; other reflection failures leave the method as Throwable.
				throw e.getCause();
			}
			versionName = pi.versionName;
			buildNumber = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			BLog.dispatchLog(222412, HttpUtil.logTag, MessageCipher.decode("", (short) (KeyProvider.value() ^ 0xfffffd83), (short) (KeyProvider.value() ^ 0xffffa5bc)), e, new Object[0]);
			// On a failed lookup the build number becomes 0 and the default version name stays.
			buildNumber = 0;
		}
		short configuredBase = (short) (SeedGenerator.getSeedInt() ^ 0x9df);
		short configuredOffset = (short) (SeedGenerator.getSeedInt() ^ 0x4bf6);
		int[] configuredCodes = new int["".length()];
		CharCursor configuredCursor = new CharCursor("");
		int configuredLength = 0;
		while (configuredCursor.hasNext()) {
			int ch = configuredCursor.next();
			CodeTransform transform = CodeTransform.forCodePoint(ch);
			// Character i is shifted by -(base + i) - offset.
			configuredCodes[configuredLength] = transform.toCodePoint(transform.toValue(ch) - (configuredBase + configuredLength) - configuredOffset);
			configuredLength++;
		}
		String configuredVersion = new String(configuredCodes, 0, configuredLength);
		String minorVersion;
		// The configured version is compared with itself, so the first branch is always taken
		if (configuredVersion.equals(configuredVersion)) {
			short buildPrefixBase = (short) (MaskProvider.value() ^ 0xfffff8b2);
			short buildPrefixStep = (short) (MaskProvider.value() ^ 0xffffcb99);
			int[] buildPrefixCodes = new int["".length()];
			CharCursor buildPrefixCursor = new CharCursor("");
			int buildPrefixLength = 0;
			while (buildPrefixCursor.hasNext()) {
				int ch = buildPrefixCursor.next();
				CodeTransform transform = CodeTransform.forCodePoint(ch);
				buildPrefixCodes[buildPrefixLength] = transform.toCodePoint(transform.toValue(ch) - (buildPrefixLength * buildPrefixStep ^ buildPrefixBase));
				buildPrefixLength++;
			}
			// The build number is appended in decimal after a decoded prefix; after a failed
			// lookup this is the number 0.
			minorVersion = new String(buildPrefixCodes, 0, buildPrefixLength) + buildNumber;
		} else if (configuredVersion.equals(PhraseCipher.decode("", (short) (MaskProvider.value() ^ 0xfffffb8e)))) {
			short fixedMinorKey = (short) (SeedGenerator.getSeedInt() ^ 0x5a3f);
			int[] fixedMinorCodes = new int["".length()];
			CharCursor fixedMinorCursor = new CharCursor("");
			int fixedMinorLength = 0;
			while (fixedMinorCursor.hasNext()) {
				int ch = fixedMinorCursor.next();
				CodeTransform transform = CodeTransform.forCodePoint(ch);
				fixedMinorCodes[fixedMinorLength] = transform.toCodePoint(transform.toValue(ch) - (fixedMinorKey + fixedMinorLength));
				fixedMinorLength++;
			}
			minorVersion = new String(fixedMinorCodes, 0, fixedMinorLength);
		} else {
			minorVersion = "";
		}
		// Version name and build part are written together, right after the decoded prefix.
		sb.append(versionName + minorVersion);
		short deviceKey = (short) (SeedGenerator.getSeedInt() ^ 0x7029);
		short deviceStep = (short) (SeedGenerator.getSeedInt() ^ 0x6ce7);
		int[] deviceCodes = new int["".length()];
		CharCursor deviceCursor = new CharCursor("");
		int deviceLength = 0;
		while (deviceCursor.hasNext()) {
			int ch = deviceCursor.next();
			CodeTransform transform = CodeTransform.forCodePoint(ch);
			int value = transform.toValue(ch);
			short[] table = ShortLookup.values;
			// Because + binds tighter than ^, the shift is table[i % length] XOR (2 * key + i *
			// step); the ShortLookup table is reused cyclically for inputs longer than it.
			deviceCodes[deviceLength] = transform.toCodePoint((table[deviceLength % table.length] ^ deviceKey + deviceKey + deviceLength * deviceStep) + value);
			deviceLength++;
		}
		sb.append(new String(deviceCodes, 0, deviceLength) + Build.DEVICE);
		sb.append(TokenCipher.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffd8a8), (short) (MersenneTwister.nextInt() ^ 0xffffb1c3)) + Build.MODEL);
		sb.append(SymbolCipher.decode("", (short) (MaskProvider.value() ^ 0xffffd972)));

		// Phone and non-phone devices get different decoded text at this point of the string.
		if (CommonApplicationController.isPhone()) {
			sb.append(WordCipher.decode("", (short) (HashMixer.seed() ^ 0x658e)));
		} else {
			short tabletBase = (short) (RandomGenerator.nextInt2() ^ 0x1a7b);
			short tabletOffset = (short) (RandomGenerator.nextInt2() ^ 0xf11);
			int[] tabletCodes = new int["".length()];
			CharCursor tabletCursor = new CharCursor("");
			int tabletLength = 0;
			while (tabletCursor.hasNext()) {
				int ch = tabletCursor.next();
				CodeTransform transform = CodeTransform.forCodePoint(ch);
				tabletCodes[tabletLength] = transform.toCodePoint(transform.toValue(ch) - (tabletBase + tabletLength) + tabletOffset);
				tabletLength++;
			}
			sb.append(new String(tabletCodes, 0, tabletLength));
		}
		short osBase = (short) (OffsetProvider.value() ^ 0xffffe8de);
		short osStep = (short) (OffsetProvider.value() ^ 0xffffe2fc);
		int[] osCodes = new int["".length()];
		CharCursor osCursor = new CharCursor("");
		int osLength = 0;
		while (osCursor.hasNext()) {
			int ch = osCursor.next();
			CodeTransform transform = CodeTransform.forCodePoint(ch);
			// As in parseQuery, the shift for character i is (i * step) ^ base.
			osCodes[osLength] = transform.toCodePoint((osLength * osStep ^ osBase) + transform.toValue(ch));
			osLength++;
		}
		sb.append(new String(osCodes, 0, osLength) + Build.VERSION.RELEASE);
		sb.append(Errors4.decodeConstant("", (short) (MaskProvider.value() ^ 0xffffdcba)));

		// The whole description is logged before it is returned.
		BLog.dispatchLog(492906, HttpUtil.logTag, sb.toString(), new Object[0]);
		return sb.toString();
	}

	private static void gotoAnoterApp(Activity context, Uri intentURL, boolean finishParentAcitivity) throws Throwable {
		short actionKey = (short) (HashMixer.seed() ^ 0x5e94);
		int[] actionCodes = new int["".length()];
		CharCursor actionCursor = new CharCursor("");
		int actionLength = 0;
		while (actionCursor.hasNext()) {
			int ch = actionCursor.next();
			CodeTransform transform = CodeTransform.forCodePoint(ch);
			// The action text is built with a shift of 2 * key + i for character i; the same
			// action is used for both the probe intent and the launched intent.
			actionCodes[actionLength] = transform.toCodePoint(actionKey + actionKey + actionLength + transform.toValue(ch));
			actionLength++;
		}
		String viewAction = new String(actionCodes, 0, actionLength);
		String probeUrl = TextCipher.decode("", (short) (HashMixer.seed() ^ 0x51d7));
		try {
			// This intent carries only the decoded probeUrl; it is used to find which package
			// handles it, not started.
			Intent viewIntent = new Intent(viewAction, Uri.parse(probeUrl));
			PackageManager packageManager = context.getPackageManager();
			short managerBase = (short) (MaskProvider.value() ^ 0xfffff8f8);
			short managerOffset = (short) (MaskProvider.value() ^ 0xffffa92b);
			int[] managerCodes = new int["".length()];
			CharCursor managerCursor = new CharCursor("");
			int managerLength = 0;
			while (managerCursor.hasNext()) {
				int ch = managerCursor.next();
				CodeTransform transform = CodeTransform.forCodePoint(ch);
				managerCodes[managerLength] = transform.toCodePoint(managerBase + managerLength + transform.toValue(ch) - managerOffset);
				managerLength++;
			}
			Class<?> pmCls = Class.forName(new String(managerCodes, 0, managerLength));
			short intentTypeKey = (short) (OffsetProvider.value() ^ 0xffff90df);
			int[] intentTypeCodes = new int["".length()];
			CharCursor intentTypeCursor = new CharCursor("");
			int intentTypeLength = 0;
			while (intentTypeCursor.hasNext()) {
				int ch = intentTypeCursor.next();
				CodeTransform transform = CodeTransform.forCodePoint(ch);
				intentTypeCodes[intentTypeLength] = transform.toCodePoint(transform.toValue(ch) - (intentTypeKey + intentTypeKey + intentTypeLength));
				intentTypeLength++;
			}
			// The lookup method takes a decoded class type and an int, and is called with the
			// probe intent and MATCH_DEFAULT_ONLY.
			Class<?>[] parameterTypes = new Class<?>[] { Class.forName(new String(intentTypeCodes, 0, intentTypeLength)), int.class };
			Object[] arguments = new Object[] { viewIntent, PackageManager.MATCH_DEFAULT_ONLY };
			Method resolveMethod = pmCls.getMethod(LabelCipher.decode("", (short) (MaskProvider.value() ^ 0xffff85ca)), parameterTypes);
			Object resolved;
			try {
				resolveMethod.setAccessible(true);
				resolved = resolveMethod.invoke(packageManager, arguments);
			} catch (InvocationTargetException e) {
				// Unwrapped so the target's own exception propagates; a RuntimeException from it
				// is caught and logged below.
				throw e.getCause();
			}
			// A null result makes this line throw NullPointerException, which the RuntimeException
			// handler below logs instead of propagating.
			String packageName = ((ResolveInfo) resolved).activityInfo.packageName;
			// The caller's URI is sent with the same action, pinned by setPackage to the package
			// found above, so no chooser is offered.
			Intent intent = new Intent(viewAction, intentURL);
			// The three flags start the target in a new task and clear any existing task and
			// activities above it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setPackage(packageName);
			context.startActivity(intent);
			// The calling activity is finished only when asked, and only after startActivity
			// returned without throwing.
			if (finishParentAcitivity)
				context.finish();
		} catch (RuntimeException e) {
			// Runtime failures, including the platform's ActivityNotFoundException, are logged
			// with the URI as an argument and not rethrown.
			BLog.dispatchLog(240456, HttpUtil.logTag, SubscriptionNavigationListener.decodeLabel("", (short) (RandomGenerator.nextInt2() ^ 0x9b8)), e, new Object[] { intentURL });
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so any Throwable, checked or not, is thrown unchanged
		// without wrapping.
		throw (T) thrown;
	}

}
