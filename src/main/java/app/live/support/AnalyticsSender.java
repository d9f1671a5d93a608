/*
 * Builds one usage-analytics event as JSON and passes it to CustomUAUtil for upload when run()
 * executes, typically on a background executor or thread. The fields set at construction are read
 * only inside run(), through the private switch method. The outer event object holds device-level
 * entries, and a nested object holds user and session entries: user name, event and type values,
 * the current date, page, category, environment, action, label, offline state and an HTTP detail.
 * That single event is wrapped in a one-element array under a key of a final object, which is what
 * gets uploaded. The JSON keys and fixed texts are built at run time by code-point shifting loops
 * or decoder helpers. The static dispatchStatic separately parses a CacheHeader from an
 * InputStream.
 */
package app.live.support;

import support.WordDecoder;
import support.ValueDecoder;
import support.TokenDecoder;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.util.CustomUAUtil;
import com.cyterex.barclayslive.app.live.util.DateUtil;
import com.cyterex.barclayslive.app.live.util.DeviceUtil;
import com.cyterex.barclayslive.app.live.util.HttpUtil;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnalyticsSender implements Runnable {

    /**
     * All event data is final and captured once by the constructor, so a sender describes exactly
     * one event and can be run without sharing mutable state.
     */
    public final UsageAnalyticContext.Event event;
    public final String pageName;
    public final String category;
    public final String action;
    public final String label;
    public final UsageAnalyticContext.Type type;
    /**
     * The context supplies the ContentResolver, device info, both Session instances, the HTTP
     * detail and the upload call, so it must stay usable until run() finishes.
     */
    public final Context context;

    /**
     * Nothing is validated here. event and type must be non-null, because run() reads event.value
     * and type.value, and the failure log also calls event.toString().
     */
    public AnalyticsSender(Context context, UsageAnalyticContext.Event event, String pageName,
                           String category, String action, String label,
                           UsageAnalyticContext.Type type) {
        this.context = context;
        this.event = event;
        this.pageName = pageName;
        this.category = category;
        this.action = action;
        this.label = label;
        this.type = type;
    }

    @Override
    public void run() {
        buildAndSendAnalytics(581788);
    }

    /**
     * Only case 4732 does any work, and args is not read there. Any other remainder falls through
     * the switch, and the method returns null in every case.
     */
    private Object buildAndSendAnalytics(final int code, Object... args) {
        // The modulus maps the run() code onto the upload case
        switch (code % (0x83c49a4c ^ SwitchSeed.value())) {
            case 4732: {
                // One try covers the whole build and upload. A JSONException, a failed cast of a
                // dispatchStatic result or an upload failure is logged by the catch instead of
                // being thrown out of run().
                try {
                    JSONObject jsonAnalytics = new JSONObject();
                    String constantKey;
                    {
                        short seed = (short) (MaskSeed.value() ^ 0xffffabad);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            int index = codec.toIndex(codePoint);
                            short[] keys = KeyTable.values;
                            // Precedence makes this keys[i] ^ (seed + length), because + binds
                            // tighter than ^. The key table is cycled by position: with a
                            // three-entry table, position 4 uses keys[1].
                            codes[length] = codec.fromIndex(index - (keys[length % keys.length] ^ seed + length));
                            length++;
                        }
                        constantKey = new String(codes, 0, length);
                    }
                    String constantValue;
                    {
                        short seed = (short) (OffsetSeed.value() ^ 0xffff9131);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // The offset is twice the seed plus the position, and it is added
                            // rather than subtracted.
                            codes[length] = codec.fromIndex(seed + seed + length + codec.toIndex(codePoint));
                            length++;
                        }
                        constantValue = new String(codes, 0, length);
                    }
                    jsonAnalytics.put(constantKey, constantValue);
                    String deviceTypeKey = LabelDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffffd1ec));
                    String deviceTypeValue;
                    // The device-type value is decided when the event is sent. The two branches
                    // use different seeds and formulas, so tablets and other devices get different
                    // texts.
                    if (CommonApplicationController.isTablet()) {
                        short seed = (short) (ShiftSeed.value() ^ 0x1a81);
                        short step = (short) (ShiftSeed.value() ^ 0x2044);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // Here the position is added and a second seed-derived step is
                            // subtracted, so the shift grows by one per code point.
                            codes[length] = codec.fromIndex(seed + length + codec.toIndex(codePoint) - step);
                            length++;
                        }
                        deviceTypeValue = new String(codes, 0, length);
                    } else {
                        short seed = (short) (BiasSeed.value() ^ 0xffffe069);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // The shift subtracts twice the seed plus the position, for example
                            // 2*seed at position 0 and 2*seed+1 at position 1.
                            codes[length] = codec.fromIndex(codec.toIndex(codePoint) - (seed + seed + length));
                            length++;
                        }
                        deviceTypeValue = new String(codes, 0, length);
                    }
                    jsonAnalytics.put(deviceTypeKey, deviceTypeValue);
                    String secureSettingKey;
                    {
                        short seed = (short) (MaskSeed.value() ^ 0xffffc858);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // The shift subtracts three times the seed plus the position.
                            codes[length] = codec.fromIndex(codec.toIndex(codePoint) - (seed + seed + seed + length));
                            length++;
                        }
                        secureSettingKey = new String(codes, 0, length);
                    }
                    ContentResolver contentResolver = context.getContentResolver();
                    String secureSettingName;
                    {
                        short seed = (short) (SaltSeed.value() ^ 0x66b4);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            codes[length] = codec.fromIndex(seed + seed + seed + length + codec.toIndex(codePoint));
                            length++;
                        }
                        secureSettingName = new String(codes, 0, length);
                    }
                    // Settings.Secure.getString returns null when the setting is absent, and
                    // org.json's put with a null value removes the mapping, so the entry is simply
                    // left out rather than failing.
                    jsonAnalytics.put(secureSettingKey, Settings.Secure.getString(contentResolver, secureSettingName));
                    String deviceInfoKey = FieldDecoder.decode("", (short) (ShiftSeed.value() ^ 0x41f9), (short) (ShiftSeed.value() ^ 0x3159));
                    // The result is cast to String. Any other result type throws
                    // ClassCastException, which sends the whole event to the failure log.
                    jsonAnalytics.put(deviceInfoKey, (String) DeviceUtil.getDeviceInfo(30060, context));
                    // The per-user and per-session entries collect here and are attached to the
                    // outer object only after every field has been put.
                    JSONObject userJsonObject = new JSONObject();
                    String userNameKey;
                    {
                        short seed = (short) (ShiftSeed.value() ^ 0xf8b);
                        short step = (short) (ShiftSeed.value() ^ 0x3108);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // Both seed plus position and a separate step are subtracted.
                            codes[length] = codec.fromIndex(codec.toIndex(codePoint) - (seed + length) - step);
                            length++;
                        }
                        userNameKey = new String(codes, 0, length);
                    }
                    userJsonObject.put(userNameKey, new Session(context).getUserName());
                    String eventKey;
                    {
                        short seed = (short) (OffsetSeed.value() ^ 0xfffff9bc);
                        short step = (short) (OffsetSeed.value() ^ 0xffffd614);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // Precedence gives (length * step) ^ seed, so position 0 uses just the
                            // seed and later positions mix in multiples of step.
                            codes[length] = codec.fromIndex(codec.toIndex(codePoint) - (length * step ^ seed));
                            length++;
                        }
                        eventKey = new String(codes, 0, length);
                    }
                    userJsonObject.put(eventKey, event.value);
                    String dateKey = ValueDecoder.decode("", (short) (OffsetSeed.value() ^ 0xffffb9f7));
                    // The date is taken when run() executes, not when the sender was constructed,
                    // so a queued sender records its send time.
                    userJsonObject.put(dateKey, DateUtil.formatNow());
                    String pageNameKey = TokenDecoder.decode("", (short) (ShiftSeed.value() ^ 0x3f50));
                    userJsonObject.put(pageNameKey, pageName);
                    String categoryKey = TermDecoder.decode("", (short) (TweakSeed.value() ^ 0xffff8e0d),
                            (short) (TweakSeed.value() ^ 0xffffdf8c));
                    userJsonObject.put(categoryKey, category);
                    String environmentKey;
                    {
                        short seed = (short) (MaskSeed.value() ^ 0xffffa442);
                        short step = (short) (MaskSeed.value() ^ 0xffffb776);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            int index = codec.toIndex(codePoint);
                            short[] keys = KeyTable.values;
                            // This is evaluated as keys[i] ^ ((length * step) + seed), so position
                            // 0 uses keys[0] ^ seed.
                            codes[length] = codec.fromIndex(index - (keys[length % keys.length] ^ length * step + seed));
                            length++;
                        }
                        environmentKey = new String(codes, 0, length);
                    }
                    // The environment comes from a second, fresh Session, and toString() needs
                    // getEnvironment() to be non-null.
                    userJsonObject.put(environmentKey, new Session(context).getEnvironment().toString());
                    String actionKey = WordDecoder.decode("", (short) (SaltSeed.value() ^ 0x2e7));
                    userJsonObject.put(actionKey, action);
                    String labelKey;
                    {
                        short seed = (short) (SwitchSeed.value() ^ 0xffffd78f);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // The added offset is seed ^ position, which equals the seed at
                            // position 0.
                            codes[length] = codec.fromIndex((seed ^ length) + codec.toIndex(codePoint));
                            length++;
                        }
                        labelKey = new String(codes, 0, length);
                    }
                    userJsonObject.put(labelKey, label);
                    String typeKey;
                    {
                        short seed = (short) (BiasSeed.value() ^ 0xffffe6df);
                        short step = (short) (BiasSeed.value() ^ 0xffffd386);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // Seed plus position is subtracted, then step is added back.
                            codes[length] = codec.fromIndex(codec.toIndex(codePoint) - (seed + length) + step);
                            length++;
                        }
                        typeKey = new String(codes, 0, length);
                    }
                    userJsonObject.put(typeKey, type.value);
                    String offlineKey;
                    {
                        short seed = (short) (SaltSeed.value() ^ 0x16dd);
                        short step = (short) (SaltSeed.value() ^ 0x4aac);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // The offset (length * step) ^ seed is added, the reverse direction of
                            // the similar loop for the event key.
                            codes[length] = codec.fromIndex((length * step ^ seed) + codec.toIndex(codePoint));
                            length++;
                        }
                        offlineKey = new String(codes, 0, length);
                    }
                    // The offline state is read when the event is sent, and the two texts come
                    // from different decoders and seeds.
                    String offlineValue = OfflineManager.isOffline()
                            ? FlagDecoder.decode("", (short) (SwitchSeed.value() ^ 0xffffd595))
                            : StateDecoder.decode("", (short) (SaltSeed.value() ^ 0x663f));
                    userJsonObject.put(offlineKey, offlineValue);
                    String httpDetailKey;
                    {
                        short seed = (short) (ShiftSeed.value() ^ 0x2cf0);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // The shift subtracts seed ^ position.
                            codes[length] = codec.fromIndex(codec.toIndex(codePoint) - (seed ^ length));
                            length++;
                        }
                        httpDetailKey = new String(codes, 0, length);
                    }
                    // As with device info, a non-String result aborts the event through the catch.
                    userJsonObject.put(httpDetailKey, (String) HttpUtil.dispatchStatic(228422, context));
                    String userObjectKey = SectionDecoder.decode("", (short) (MixSeed.value() ^ 0x4d0e), (short) (MixSeed.value() ^ 0x69f6));
                    jsonAnalytics.put(userObjectKey, userJsonObject);
                    // The array always holds exactly this one event. The wrapping object is what
                    // the upload call receives.
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonAnalytics);
                    JSONObject finalUploadEventObject = new JSONObject();
                    String eventsKey;
                    {
                        short seed = (short) (ShiftSeed.value() ^ 0x6207);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // The shift subtracts twice the seed plus the position.
                            codes[length] = codec.fromIndex(codec.toIndex(codePoint) - (seed + seed + length));
                            length++;
                        }
                        eventsKey = new String(codes, 0, length);
                    }
                    finalUploadEventObject.put(eventsKey, jsonArray);

                    // The debug log runs only after this call returns. If the upload throws,
                    // nothing is logged as sent and the catch logs the failure instead.
                    CustomUAUtil.dispatchStatic(156287, context, finalUploadEventObject);
                    String sentMessage = MessageDecoder.decode("", (short) (ShiftSeed.value() ^ 0x4418));
                    // Only the inner event, not the array wrapper, is written to the debug log.
                    BLog.logDebug(CustomUAUtil.TAG, sentMessage, jsonAnalytics.toString());
                } catch (Exception e) {
                    String failureMessage;
                    {
                        short seed = (short) (SaltSeed.value() ^ 0x6d01);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // The shift adds three times the seed plus the position.
                            codes[length] = codec.fromIndex(seed + seed + seed + length + codec.toIndex(codePoint));
                            length++;
                        }
                        failureMessage = new String(codes, 0, length);
                    }
                    // The event is passed as a log argument, which needs event to be non-null even
                    // on this path.
                    BLog.logErrorWithCause(CustomUAUtil.TAG, failureMessage, e, new Object[]{event.toString()});
                }
                break;
            }
        }
        return null;
    }

    /**
     * Case 2 reads a CacheHeader field by field. Each primitive read is delegated to another
     * class's dispatchStatic, so the order below must match the order the writer used. Any other
     * remainder returns null.
     */
    public static Object dispatchStatic(final int code, Object... args) throws IOException {
        switch (code % (0x83c49a4c ^ SwitchSeed.value())) {
            case 2: {
                var is = (InputStream) args[0];
                var e = new CacheHeader();
                int magic = (Integer) ListScrollListener.dispatchStatic(318585, is);
                // A wrong leading magic number stops parsing before any field is read and reports
                // it as an IOException.
                if (magic != 538183203) {
                    throw new IOException();
                }
                e.key = (String) SessionErrorListener.dispatchStatic(150277, is);
                e.etag = (String) SessionErrorListener.dispatchStatic(150277, is);
                // An empty etag in the stream is stored as null, so the writer encodes "no etag"
                // as an empty string.
                if (e.etag.equals("")) {
                    e.etag = null;
                }
                // serverDate, lastModified and ttl are read in this fixed order, and the casts
                // need each read to return a Long.
                e.serverDate = (Long) MagazineClickListener.dispatchStatic(276508, is);
                e.lastModified = (Long) MagazineClickListener.dispatchStatic(276508, is);
                e.ttl = (Long) MagazineClickListener.dispatchStatic(276508, is);
                int responseHeadersSize = (Integer) ListScrollListener.dispatchStatic(318585, is);
                // A count of zero uses the immutable empty map, which is fine because the loop
                // then makes no puts. A negative count reaches new HashMap and throws
                // IllegalArgumentException.
                Map<String, String> responseHeaders = (responseHeadersSize == 0)
                        ? Collections.<String, String>emptyMap()
                        : new HashMap<String, String>(responseHeadersSize);
                for (int i = 0; i < responseHeadersSize; i++) {
                    // Names and values are interned so repeated header strings share one instance.
                    // A duplicate name keeps the value read last.
                    var key = ((String) SessionErrorListener.dispatchStatic(150277, is)).intern();
                    var value = ((String) SessionErrorListener.dispatchStatic(150277, is)).intern();
                    responseHeaders.put(key, value);
                }
                e.responseHeaders = responseHeaders;
                return e;
            }
        }
        return null;
    }

    /**
     * External callers reach the private builder through this switch, with the same modulus and
     * cases.
     */
    public Object dispatch(int code, Object... args) {
        return buildAndSendAnalytics(code, args);
    }

}
