/*
 * Static helpers for Android screens, reached through one integer-selected dispatcher. They
 * convert between dp, sp and px, parse HTML, format id strings, trim EditText input, check
 * connectivity, hide the soft keyboard, cache typefaces, log running processes or tasks, and
 * launch email and share intents. Callers pass arguments as positional Object varargs: each case
 * casts them by index and returns a boxed result, or null for cases that only act. Intent actions,
 * service names and log texts are built at run time from helper classes and XOR-derived keys.
 * logTag and toastMessage are set once in the static initializer, and typefaceCache is shared
 * across threads.
 */
package com.cyterex.barclayslive.app.common.framework.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Html;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.cyterex.barclayslive.app.live.offline.PublicationDownloadSpec;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;

import support.KeyProviderE;
import app.live.support.KeyProvider;
import support.Joiner;
import app.live.support.ElementStrings;
import support.KeyProviderD;
import support.KeyProviderC;
import app.live.support.KeyTable;
import support.Builder;
import app.live.support.NodeStrings;
import app.live.support.TrackingRunnable;
import support.CharDecoder;
import app.live.support.CodePointReader;
import app.live.support.Counter;
import support.AttrStrings;
import app.live.support.StringDecoderB;
import support.DocStrings;
import app.live.support.ErrorStrings;
import app.live.support.KeyProviderB;
import app.live.support.KeyOffsetProvider;
import app.live.support.StringDecoder;
import support.Combiner;
import app.live.support.KeyProviderB2;
import app.live.support.AuthStrings;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class Utils {

	/**
	 * Tag passed to every BLog call in this class; it is assigned in the static initializer before
	 * any dispatch case can run.
	 */
	public static String logTag;
	/**
	 * Shown in a long toast when either share intent (cases 20 and 21) fails to start.
	 */
	public static String toastMessage;

    /**
     * Maps asset names to loaded typefaces so each font file is read at most once per process;
     * only case 11 reads or writes it, always while holding its own monitor.
     */
    public static final Hashtable<String, Typeface> typefaceCache;

    static {
        // Two keys are derived from KeyProviderC and XOR masks, then used in the loop below, where
        // the key for a position is index times key1 XORed with key.
        short key = (short) (KeyProviderC.nextInt2() ^ 0x21d);
        short key1 = (short) (KeyProviderC.nextInt2() ^ 0x219f);
        String constant = "";
        int[] codePoints = new int[constant.length()];
        int index = 0;
        CodePointReader reader = new CodePointReader(constant);
        // Each code point picks its own CharDecoder, which maps the shifted value back to an
        // output code point; index both places the result and varies the shift per position.
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CharDecoder cruncher = CharDecoder.forIndex(codePoint);
            int newCodePoint = cruncher.mapChar((index * key1 ^ key) + cruncher.keyOffset(codePoint));
            codePoints[index++] = newCodePoint;
        }
        // Only the first index slots are used, so the string is cut to the number of code points
        // actually read.
        logTag = new String(codePoints, 0, index);
        // Assigned after logTag; typefaceCache is created last and is empty until case 11 first
        // runs.
        toastMessage = Combiner.decodeString("", (short) (KeyProviderB.getCachedInt() ^ 0xffffa1ff), (short) (KeyProviderB.getCachedInt() ^ 0xffffce75));
        typefaceCache = new Hashtable<>();
    }

	/**
	 * Passes its arguments to dispatch unchanged.
	 */
	public static Object dispatchStatic(int opcode, Object... args) {
		return dispatch(opcode, args);
	}

	/**
	 * Every case casts args by position, so a wrong count or type throws ClassCastException or
	 * ArrayIndexOutOfBoundsException, except where a case catches it. Cases that break instead of
	 * returning fall through to the final return null.
	 */
	public static Object dispatch(int opcode, Object... args) {
		// The case is picked by opcode modulo a divisor from KeyProvider.nextInt() XORed with a
		// constant. Java's % keeps the sign of the dividend, so a negative opcode gives a negative
		// remainder, which matches no case and yields null.
		switch (opcode % (0x83c49a4c ^ (KeyProvider.nextInt()))) {
            case 4:
            {
                Context context = (Context) args[0];
                float sp = (float)args[1];

                // Converts sp to px with plain density and no rounding, returning a Float; for
                // example 10 sp at density 2.0 returns 20.0.
                final float scale = context.getResources().getDisplayMetrics().density;
                return sp * scale;
            }
            case 5:
                // Flag 0 is Html.FROM_HTML_MODE_LEGACY, and the two-argument overload needs API 24
                // or later.
                return Html.fromHtml((String) args[0],0);
            case 6:
            {
                // The input is normalised by first removing every occurrence of a run-time-built
                // separator and then, if exactly 16 characters remain, reinserting it between
                // groups of four.
                String uuid = (String) args[0];
                short constantInt = (short) (KeyProviderE.getSeedInt() ^ 0xcad);
                String constant = "";
                int[] codePoints = new int[constant.length()];
                int index = 0;
                CodePointReader reader = new CodePointReader(constant);
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CharDecoder cruncher = CharDecoder.forIndex(codePoint);
                    int newCodePoint = cruncher.mapChar(constantInt + constantInt + index + cruncher.keyOffset(codePoint));
                    codePoints[index++] = newCodePoint;
                }
                constant = new String(codePoints, 0, index);
                // Stripping first means an input that already holds separators and one that holds
                // none end up formatted the same way.
                uuid = uuid.replace(constant,"");
                // For example, 0123456789abcdef becomes 0123, sep, 4567, sep, 89ab, sep, cdef. Any
                // other length is returned stripped but not regrouped.
                if (uuid.length() == 16) {
                String uuid1, uuid2, uuid3, uuid4;
                    uuid1 = uuid.substring(0, 4);
                uuid2 = uuid.substring(4, 8);
                uuid3 = uuid.substring(8, 12);
                uuid4 = uuid.substring(12, 16);
                    uuid = uuid1 + constant + uuid2 + constant + uuid3 + constant + uuid4;
                }
                return uuid;
            }
			case 7:
            {
                Publication launchableLivePublication = (Publication) args[0];

                // Returns the url when the title is non-null and the url is non-empty; otherwise
                // it falls back to the numeric id as text, so a publication with a null title
                // yields its id even if it has a url.
                return launchableLivePublication.getTitle() != null && !launchableLivePublication.url.isEmpty() ?
                launchableLivePublication.url : String.valueOf(launchableLivePublication.id);
            }
			case 8:
            {
                PublicationDownloadSpec publicationId = ((PublicationDownloadSpec)args[0]);
                // Same rule as case 7, applied to a download spec and its publicationId field.
                return publicationId.getTitle() != null &&!publicationId.url.isEmpty() ?
                publicationId.url : String.valueOf(publicationId.publicationId);
            }
			case 9:
            {
                Context context = (Context) args[0];
                int sp = (int)args[1];

                // Uses scaledDensity, so the result follows the user's font-size setting as well
                // as the screen density.
                final float scale = context.getResources().getDisplayMetrics().scaledDensity;
                // Adding 0.5 before the int cast rounds to the nearest pixel for positive values;
                // for example 15 sp at 1.5 gives 22.5, then 23.0, then 23.
                return (int) (sp * scale + 0.5f);
            }
            case 3:
			{
                // Deletes trailing input like a backspace and moves the cursor to the end; it
                // returns null through the break below.
                EditText text123 = (EditText) args[0];
                if (text123.getText() != null && text123.length() > 0) {

                    int len = text123.getText().toString().length();
                    // Lengths 5, 10 and 15 lose two characters and every other length loses one;
                    // for example a 5-character text keeps its first 3 and a 7-character text
                    // keeps its first 6. Case 0 does nothing.
                    switch (len) {
                        case 5:
                        case 10:
                        case 15:
                            text123.setText(text123.getText().subSequence(0, len - 2));
                            break;
                        case 0:
                            break;
                        default:
                            text123.setText(text123.getText().subSequence(0, len - 1));
                    }
                    // setText resets the cursor, so it is moved back to the end of the shortened
                    // text.
                    text123.setSelection(text123.length());
                }
            }
            break;
            case 14:
            {
                Context context = (Context) args[0];
                String email = (String) args[1];

                short constantInt = (short) (KeyOffsetProvider.getSeedInt() ^ 0xffffed66);
                String constant = "";
                int[] codePoints = new int[constant.length()];
                int index = 0;
                CodePointReader reader = new CodePointReader(constant);
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CharDecoder cruncher = CharDecoder.forIndex(codePoint);
                    int newCodePoint = cruncher.mapChar(cruncher.keyOffset(codePoint) - (constantInt + constantInt) - index);
                    codePoints[index++] = newCodePoint;
                }
                constant = new String(codePoints, 0, index);

                // The intent action and the data-URI prefix are both built at run time; the
                // address is appended directly to the prefix without encoding.
                Intent emailIntent = new Intent(constant);
                constant = ErrorStrings.decodeString("", (short) (KeyProviderB2.getSeedInt() ^ 0x5bea));
                emailIntent.setData(Uri.parse(constant + email));
                // startActivity throws when no activity can handle the intent; the catch turns
                // that into a long toast instead of letting it reach the caller.
                try {
                    context.startActivity(emailIntent);
                } catch (Exception e) {

                    String message = "";
                    short constantInt1 = (short) (KeyProviderD.getSeedInt() ^ 0xffffeb03);
                    int[] codePoints1 = new int[message.length()];
                    int index1 = 0;
                    CodePointReader codePointReader = new CodePointReader(message);
                    while (codePointReader.hasNext()) {
                        int codePoint = codePointReader.nextChar();
                        CharDecoder charDecoder = CharDecoder.forIndex(codePoint);
                        int newCodePoint = charDecoder.mapChar(constantInt1 + constantInt1 + constantInt1 + index1 + charDecoder.keyOffset(codePoint));
                        codePoints1[index1++] = newCodePoint;
                    }
                    message = new String(codePoints1, 0, index1);
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            }
            break;
			case 15:
            {
                // Starts false and becomes true only when an active network exists and reports
                // both available and connected.
                Boolean isAvailable = false;
                Context ctx = (Context)args[0];
                String errMsg = null;
                // The system-service name comes from AuthStrings; if the lookup yields null or the
                // wrong type, the resulting exception is caught below and the answer stays false.
                String service = AuthStrings.decrypt("", (short) (KeyProviderD.getSeedInt() ^ 0xffffafa5), (short) (KeyProviderD.getSeedInt() ^ 0xfffff86b));
                try {
                    ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(service);
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                        isAvailable = true;
                    }
                } catch (Exception e) {
                    // The log message is a run-time-built prefix followed by the exception's
                    // toString, written at debug level under logTag.
                    short key = (short) (KeyProviderC.nextInt2() ^ 0x16ad);
                    short key1 = (short) (KeyProviderC.nextInt2() ^ 0x524d);
                    errMsg = TrackingRunnable.decode("", key, key1) + e;
                    BLog.logDebug(logTag, errMsg);
                }
                return isAvailable;

			}
			case 10:
            {
                Context context = (Context) args[0];
                int dp = (int)args[1];
                final float scale = context.getResources().getDisplayMetrics().density;
                // Converts dp to whole px with the same half-up rounding as case 9; for example 8
                // dp at density 2.625 gives 21.0, then 21.5, then 21.
                return (int) (dp * scale + 0.5f);
            }
			case 11:
            {
                Context context = (Context) args[0];
                String assetName = (String) args[1];
                // The check, load and put all happen inside one lock on the map, so two threads
                // asking for the same asset cannot both load it.
                synchronized (typefaceCache) {
                    if (!typefaceCache.containsKey(assetName)) {
                        try {
                            Typeface t = Typeface.createFromAsset(context.getAssets(),
                                    assetName);
                            typefaceCache.put(assetName, t);
                        } catch (Exception e) {
                            // A failed load is not cached, so the next call for the same name
                            // tries the asset again and returns null again if it still fails.
                            return null;
                        }
                    }
                    return typefaceCache.get(assetName);
                }
            }
            case 12:
            {
                Context context = (Context) args[0];
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(ElementStrings.decodeString("", (short) (KeyOffsetProvider.getSeedInt() ^ 0xffffcf7b)));
                // Tries Wi-Fi first, then mobile, then whatever network is active; any connected
                // one makes the result true. There is no try block here, so a null or failing
                // manager throws to the caller, unlike case 15.
                NetworkInfo networkInfo = cm
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo == null || !networkInfo.isConnected()) {
                    networkInfo = cm
                            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        networkInfo = cm.getActiveNetworkInfo();
                        return networkInfo != null && networkInfo.isConnected();
                    } else {
                        return  true;
                    }
                } else {
                    return  true;
                }
            }
			case 13:
            {
                Activity currentActivity = (Activity)(args[0]);
                // The keyboard is hidden only while the activity has window focus, and only if a
                // focused view with a window token exists.
                if (currentActivity.hasWindowFocus()) {
                    InputMethodManager imm = null;
                    imm = (InputMethodManager) currentActivity
                            .getSystemService(StringDecoder.decode("", (short) (KeyProvider.nextInt() ^ 0xfffff3b2),
                                    (short) (KeyProvider.nextInt() ^ 0xffffe419)));
                    if (imm != null) {
                        if (currentActivity.getWindow() != null
                                && currentActivity.getWindow().getCurrentFocus() != null
                                && currentActivity
                                .getWindow()
                                .getCurrentFocus()
                                .getWindowToken() != null) {
                            // Flag 0 hides the keyboard whether it was shown implicitly or
                            // explicitly; the case returns null.
                            imm.hideSoftInputFromWindow(currentActivity
                                            .getWindow().getCurrentFocus()
                                            .getWindowToken(),
                                    0);
                        }
                    }

                }
            }
            break;
			case 16:
            {
                String userId = (String) args[0];
                boolean valid = true;
                // Valid means the text parses as a 32-bit int: 123 and -5 are true, while 12a, an
                // empty string, null and 2147483648 (one past Integer.MAX_VALUE) all throw and
                // give false.
                try {
                    Integer.parseInt(userId);
                } catch (Exception e) {
                    valid = false;
                }
                return valid;
            }
			case 17:
            {
                ActivityManager manager = (ActivityManager) args[0];
                String topPackage = (String) args[1];
                String className = (String) args[2];
                String packageName = (String) args[3];

                if (manager != null) {
                    try {
                        // A null list or any other failure inside the try is caught and logged at
                        // debug level with the exception as cause.
                        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
                        Iterator<ActivityManager.RunningAppProcessInfo> processIterator = processes.iterator();
                        while (processIterator.hasNext()) {
                            ActivityManager.RunningAppProcessInfo processInfo = (processIterator.next());
                            // Importance 100 is
                            // ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND, so only
                            // foreground processes are logged, each with packageName, topPackage
                            // and the process name.
                            if (processInfo.importance == 100) {
                                String constant = AttrStrings.decodeString("", (short) (KeyProviderB.getCachedInt() ^ 0xffffbfd9), (short) (KeyProviderB.getCachedInt() ^ 0xffffe7a1));
                                BLog.logVerbose(logTag, constant, packageName, topPackage, processInfo.processName);
                            }
                        }
                    } catch (Exception e) {
                        BLog.logDebugWithCause(logTag ,NodeStrings.decodeString("", (short) (KeyProvider.nextInt() ^ 0xffff8ecd)), e, new Object[0]);
                    }
                }
            }
            break;
            case 18:
			{
                ActivityManager manager = (ActivityManager) args[0];
                String topPackage = ((String) args[1]);
                String className = (String) args[2];
                String packageName = (String) args[3];

                if (manager != null) {
                    try {
                        // Asks for at most 5 tasks and logs each task's top-activity package next
                        // to packageName and topPackage; the format string is rebuilt on every
                        // pass of the loop.
                        List<ActivityManager.RunningTaskInfo> taskInfo = manager.getRunningTasks(5);
                        for (int i = 0; i < taskInfo.size(); i++) {
                            String constant = "";
                            short constantInt = (short) (KeyOffsetProvider.getSeedInt() ^ 0xffff8c81);
                            int[] codePoints = new int[constant.length()];
                            int index = 0;
                            CodePointReader reader = new CodePointReader(constant);
                            while (reader.hasNext()) {
                                int codePoint = reader.nextChar();
                                CharDecoder cruncher = CharDecoder.forIndex(codePoint);
                                int newCodePoint = cruncher.mapChar(cruncher.keyOffset(codePoint) - (constantInt + index));
                                codePoints[index++] = newCodePoint;
                            }
                            constant = new String(codePoints, 0, index);
                            BLog.logVerbose(logTag, constant, packageName, topPackage, taskInfo.get(i).topActivity.getPackageName());
                        }

                    } catch (Exception e) {
                        BLog.logDebugWithCause(logTag, Builder.decode("", (short) (KeyProviderB.getCachedInt() ^ 0xffffecb1), (short) (KeyProviderB.getCachedInt() ^ 0xfffff611)), e);
                    }
                }
            }
            break;
            case 19:
            {
                Context context = (Context) args[0];
                float px = (float) args[1];
                final float scale = context.getResources().getDisplayMetrics().density;
                // Converts px back to dp as a float without rounding; for example 30 px at density
                // 2.0 gives 15.0.
                return px / scale;
            }
            case 20:
            {
                Context context = (Context) args[0];
                String text = (String) args[1];
                String newsNumber = (String) args[2];
                String action = DocStrings.decodeString("", (short) (KeyProviderB.getCachedInt() ^ 0xffff8eaa), (short) (KeyProviderB.getCachedInt() ^ 0xffffb2e8));
                // Builds a share intent whose action, MIME type and two extra keys are all
                // produced at run time, carrying text and newsNumber as the extras.
                Intent newsShareIntent = new Intent(action);
                String app = "";
                short key1 = (short) (KeyProviderC.nextInt2() ^ 0x639a);
                int[] codePoints4 = new int[app.length()];
                int index4 = 0;
                CodePointReader codePointReader = new CodePointReader(app);
                while (codePointReader.hasNext()) {
                    int codePoint = codePointReader.nextChar();
                    CharDecoder charDecoder = CharDecoder.forIndex(codePoint);
                    int newCodePoint = charDecoder.mapChar(key1 + index4 + charDecoder.keyOffset(codePoint));
                    codePoints4[index4++] = newCodePoint;
                }
                app = new String(codePoints4, 0, index4);
                newsShareIntent.setType(app);
                String aSubject = Joiner.decodeText("", (short) (KeyOffsetProvider.getSeedInt() ^ 0xffff9e53));

                newsShareIntent.putExtra(aSubject, text);
                String aExtraText = Combiner.decodeString("",  (short) (KeyProviderD.getSeedInt() ^ 0xfffff992), (short) (KeyProviderD.getSeedInt() ^ 0xffffb7de));
                newsShareIntent.putExtra(aExtraText, newsNumber);
                // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-Activity context,
                // and NO_HISTORY keeps the target out of the back stack once the user leaves it.
                newsShareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                newsShareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String title = "";
                short key2 = (short) (KeyProviderC.nextInt2() ^ 0x3f08);
                short constantInt = (short) (KeyProviderC.nextInt2() ^ 0x7c03);
                int[] codePoints = new int[title.length()];
                int index = 0;
                CodePointReader reader = new CodePointReader(title);
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CharDecoder cruncher = CharDecoder.forIndex(codePoint);
                    int newCodePoint = cruncher.mapChar((index * constantInt ^ key2) + cruncher.keyOffset(codePoint));
                    codePoints[index++] = newCodePoint;
                }
                title = new String(codePoints, 0, index);
                try {
                    // The inner intent is wrapped in a chooser whose title is built by the loop
                    // above, so the user picks the target app.
                    Intent shareIntent = Intent.createChooser(newsShareIntent, title);
                    context.startActivity(shareIntent);
                } catch (Exception e) {

                    // On failure the shared toastMessage is shown first, then a message built with
                    // KeyTable and a Counter-derived key is logged with the exception as cause.
                    Toast.makeText(context, Utils.toastMessage, Toast.LENGTH_LONG).show();
                    String str = "";
                    int[] codePoints5 = new int[str.length()];
                    int index5 = 0;
                    short key5 = (short) (Counter.nextInt() ^ 0xfffff4db);
                    CodePointReader codePointReader5 = new CodePointReader(str);
                    while (codePointReader5.hasNext()) {
                        int codePoint5 = codePointReader5.nextChar();
                        CharDecoder charDecoder5 = CharDecoder.forIndex(codePoint5);
                        codePoint5 = charDecoder5.keyOffset(codePoint5);
                        short[] iArray = KeyTable.table;
                        codePoints5[index5] = charDecoder5.mapChar(codePoint5 - (iArray[index5 % iArray.length] ^ (index5 + key5)));
                        index5++;
                    }
                    str = new String(codePoints5, 0, index5);
                    BLog.logDebugWithCause(logTag, str, e, new Object[0]);
                }
            }
            break;
            case 21:
            {
                Context context = (Context) args[0];
                String text = (String) args[1];
                String action = StringDecoderB.decodeText("", (short) (KeyOffsetProvider.getSeedInt() ^ 0xffffaef0));
                Intent sharingIntent = new Intent(action);
                String facebookAppUri = "";
                short key1 = (short) (KeyProviderB.getCachedInt() ^ 0xffffd339);
                int[] codePoints1 = new int[facebookAppUri.length()];
                int index1 = 0;
                CodePointReader codePointReader1 = new CodePointReader(facebookAppUri);
                while (codePointReader1.hasNext()) {
                    int codePoint1 = codePointReader1.nextChar();
                    CharDecoder charDecoder1 = CharDecoder.forIndex(codePoint1);
                    int newCodePoint1 = charDecoder1.mapChar(charDecoder1.keyOffset(codePoint1) - (key1 ^ index1));
                    codePoints1[index1++] = newCodePoint1;
                }
                facebookAppUri = new String(codePoints1, 0, index1);
                // The target URI is built at run time and set as data before the text extra is
                // added.
                sharingIntent.setData(Uri.parse(facebookAppUri));
                String extra = StringDecoder.decode("", (short) (KeyProvider.nextInt() ^ 0xffff9e91), (short) (KeyProvider.nextInt() ^ 0xffffeb63));
                sharingIntent.putExtra(extra, text);
                String type = "";
                short key2 = (short) (KeyProviderE.getSeedInt() ^ 0x4182);
                int[] codePoints2 = new int[type.length()];
                int index2 = 0;
                CodePointReader codePointReader2 = new CodePointReader(type);
                while (codePointReader2.hasNext()) {
                    int codePoint2 = codePointReader2.nextChar();
                    CharDecoder charDecoder2 = CharDecoder.forIndex(codePoint2);
                    int newCodePoint2 = charDecoder2.mapChar(charDecoder2.keyOffset(codePoint2) - (key2 + key2 + index2));
                    codePoints2[index2++] = newCodePoint2;
                }
                type = new String(codePoints2, 0, index2);
                // setType alone would clear the data set above, and setData would clear the type,
                // so setDataAndType re-sets the current data together with the new type to keep
                // both.
                sharingIntent.setDataAndType(sharingIntent.getData(), type);
                // NEW_TASK is needed when the context is not an Activity; unlike case 20, the
                // intent is started directly with no chooser.
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(sharingIntent);
                } catch (Exception e) {

                    // Failure handling matches case 20: the shared toast is shown, then a
                    // run-time-built message is logged with the exception as cause.
                    Toast.makeText(context, Utils.toastMessage, Toast.LENGTH_LONG).show();
                    String str = "";
                    int[] codePoints3 = new int[str.length()];
                    int index3 = 0;
                    short key3 = (short) (KeyProviderB.getCachedInt() ^ 0xffffa4c8);
                    CodePointReader codePointReader3 = new CodePointReader(str);
                    while (codePointReader3.hasNext()) {
                        int codePoint3 = codePointReader3.nextChar();
                        CharDecoder charDecoder3 = CharDecoder.forIndex(codePoint3);
                        codePoint3 = charDecoder3.keyOffset(codePoint3);
                        codePoints3[index3] = charDecoder3.mapChar(codePoint3 - (key3 + key3 + key3 + index3));
                        index3++;
                    }
                    str = new String(codePoints3, 0, index3);
                    BLog.logDebugWithCause(logTag, str, e, new Object[0]);
                }
            }
            break;
		}
		// Reached by the action-only cases that break out of the switch and by any opcode that
		// matches no case, so callers must treat null as "no value".
		return null;
	}
}
