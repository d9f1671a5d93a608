/*
 * Stores app settings in an Android SharedPreferences instance and tells registered callbacks when
 * the integer or boolean maps are rewritten. Each typed getter and setter passes a fixed selector
 * number to dispatchImpl. That method reduces the selector modulo a value built from
 * MersenneTwister.seed() and runs the switch case that reads or writes one preference, so the seed
 * decides which case each selector reaches. Key names are rebuilt from per-character arithmetic,
 * either in the static initializer or inside the case that uses them, while the consent setters
 * write literal keys directly. The two map-writing cases then call dispatchStatic, which walks the
 * shared listeners set.
 */
package com.cyterex.barclayslive.app.live.offline;

import android.content.SharedPreferences;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.util.PreferenceUtil;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.ClippingsLoader;
import app.live.support.SearchResultsListener;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.TermsDialogClickListener;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.VolleyDeliveryTask;
import app.live.support.SeedStore;
import app.live.support.RandomGenerator2;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A wrapper for SharedPreferences
 */
public class SettingsPreferences {

//---- properties

    public final SharedPreferences prefs;
    /**
     * Callbacks notified with a null result after a map write. Being a HashSet, adding the same
     * callback twice keeps one entry, and the notification order is not fixed.
     */
    public final Set<Callback<Void>> listeners = new HashSet<>();

//---- flag

    public static final boolean DEFAULT_FLAG = true;
    /**
     * Assigned exactly once in the static block below, which is why these final fields carry no
     * initializer.
     */
    public static final String KEY_1;

    /**
     * The cast requires the case chosen for this selector to return a Boolean; a null result would
     * fail on unboxing.
     */
    public boolean getFlag () { return (Boolean) dispatchImpl(186351); }

    public void setFlag (boolean b) { dispatchImpl(504931, b); }

//---- long

    public static final long DEFAULT_LONG = -1l;
    public static final String KEY_2;

    /**
     * As with every accessor here, the selector constant, not the method name, decides which
     * stored value is read.
     */
    public long getLongValue () { return (Long) dispatchImpl(138254); }

//---- int

    public static final String KEY_3;
    public static final String KEY_4;

    /**
     * Returns the boxed Integer exactly as the selected case produced it.
     */
    public Integer getIntegerValue () { return (Integer) dispatchImpl(589080); }

    public void setIntegerMap (Map<String, Integer> map) { dispatchImpl(553020, map); }

    public int getIntValue () { return (Integer) dispatchImpl(90169); }

    public Map<String, Integer> getIntegerMap() { return (Map) dispatchImpl(402740); }

//---- boolean

    public static final String KEY_5;

    public boolean getBooleanValue () { return (Boolean) dispatchImpl(72138); }

    public void setBooleanMap (Map<String, Boolean> map) { dispatchImpl(432801, map); }

    public Map<String, Boolean> getBooleanMap () { return (Map) dispatchImpl(120225); }

//---- the names that the settings, briefcase and offline callers use

    public boolean isWifiOnly () { return getBooleanValue(); }

    /**
     * Gives the same result as isWifiOnly, since both read through getBooleanValue.
     */
    public boolean isNetworkRequired () { return getBooleanValue(); }

    /**
     * Inverts getBooleanValue, so it is false whenever isWifiOnly is true.
     */
    public boolean isSyncAllowed () { return !getBooleanValue(); }

    public long getLastDownloadTime () { return getLongValue(); }

    /**
     * Unboxes the Integer from getIntegerValue into an int.
     */
    public int getPageSize () { return getIntegerValue(); }

    public Map<String, Integer> getTilePreferences () { return getIntegerMap(); }

    /**
     * Goes through setIntegerMap, so a tile write takes the same dispatch path as any other
     * integer-map write.
     */
    public void setTilePositions (Map<String, Integer> map) { setIntegerMap(map); }

    public Map<String, Boolean> getFolderPreferences () { return getBooleanMap(); }

    public void setFolderVisibility (Map<String, Boolean> map) { setBooleanMap(map); }

    /**
     * Writes a literal key straight to the preferences, bypassing the dispatcher and notifying no
     * listener. apply() updates the in-memory values at once and persists them to disk
     * asynchronously.
     */
    public void setConsentPending (boolean pending) { prefs.edit().putBoolean("consent_pending", pending).apply(); }

    public void setConsentRequired (boolean required) { prefs.edit().putBoolean("consent_required", required).apply(); }

    public void setConsentReset (boolean reset) { prefs.edit().putBoolean("consent_reset", reset).apply(); }

//---- other

    public static final String KEY_6;
    public static final String KEY_7;

    // the keys are decoded once when the class is loaded
    static {
        // Each decoding loop below maps every character through CodeTransform, adds a per-position
        // key to its value and converts the sum back; the keys mix support-class seeds with
        // constant masks.
        int firstMask = RandomSeeds.seed() ^ 0x493e7f3d;
        // Expressions shaped ~a & b | ~b & a, and (a | b) & (~a | ~b), both equal a XOR b; this
        // block uses them throughout.
        int secondMask = ~-1162682971 & 0x454d4f33 | ~1162694451 & 0xbab2dda5;
        short s = (short) (RandomGenerator2.seed() ^ firstMask);
        int seed = RandomGenerator2.seed();
        short s1 = (short) (~secondMask & seed | ~seed & secondMask);
        int[] codes = new int[""
                .length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CodeTransform transform = CodeTransform.of(c);
            int value = transform.toValue(c);
            short[] table = ShortLookup.TABLE;
            short tableEntry = table[i % table.length];
            int doubled = s + s;
            int product = i * s1;
            // (x & y) + (x | y) equals x + y, so offset is 2s + i*s1; for example s=3, s1=4, i=2
            // gives 6 + 8 = 14.
            int offset = (doubled & product) + (doubled | product);
            // key becomes tableEntry XOR offset, so the table entry cycles with the position.
            int key = (tableEntry | offset) & (~tableEntry | ~offset);
            // Adds value into key by carry propagation: XOR gives the bitwise sum and the shifted
            // AND gives the carries, repeated until no carry remains. For key 5 and value 3 the
            // pairs go (6,2), (4,4), (0,8), (8,0), ending with key 8.
            while (value != 0) {
                int sum = key ^ value;
                value = (key & value) << 1;
                key = sum;
            }
            codes[i] = transform.fromValue(key);
            // By the same sum identity this is i + 1: i=2 gives 0 + 3 = 3, and i=3 gives 1 + 3 =
            // 4.
            i = (i & 1) + (i | 1);
        }
        // Only the first i codes, the ones actually written, form the key.
        KEY_1 = new String(codes, 0, i);

        int thirdMask = (0x2b46eaac | 0xd4b92e78) & (~726067884 | ~-726061448);
        int mixerSeed = HashMixer.seed();
        int fourthMask = (0x69aa358d | 0x5164c0c7) & (~1772762509 | ~1365557447);
        int mixedMask = ~fourthMask & mixerSeed | ~mixerSeed & fourthMask;
        int storeSeed = SeedStore.seed();
        int storeSeed2 = SeedStore.seed();
        // Decoding is handed to a helper that takes two shorts, each a SeedStore seed XORed with a
        // constant mask.
        KEY_2 = TermsDialogClickListener.decode("",
                (short) (~thirdMask & storeSeed | ~storeSeed & thirdMask), (short) ((storeSeed2 | mixedMask) & (~storeSeed2 | ~mixedMask)));

        int generatorSeed = RandomGenerator.seed();
        int fifthMask = ~-533836440 & 0x771702b8 | ~1997996728 & 0xe02e4d68;
        int generatorMask = ~fifthMask & generatorSeed | ~generatorSeed & fifthMask;
        int seedGeneratorSeed = SeedGenerator.seed();
        KEY_3 = VolleyDeliveryTask.decode("",
                (short) (~generatorMask & seedGeneratorSeed | ~seedGeneratorSeed & generatorMask));

        int sixthMask = SeedStore.seed() ^ 0x16261779;
        short s2 = (short) (RandomSeeds.seed() ^ sixthMask);
        int[] codes2 = new int[""
                .length()];
        CharCursor cursor2 = new CharCursor("");
        int j = 0;
        while (cursor2.hasNext()) {
            int c = cursor2.next();
            CodeTransform transform = CodeTransform.of(c);
            int value = transform.toValue(c);
            // The key for position j is s2 XOR j.
            int key = (s2 | j) & (~s2 | ~j);
            while (value != 0) {
                int sum = key ^ value;
                value = (key & value) << 1;
                key = sum;
            }
            codes2[j] = transform.fromValue(key);
            int carry = 1;
            // Increments j by one through the same carry loop.
            while (carry != 0) {
                int sum = j ^ carry;
                carry = (j & carry) << 1;
                j = sum;
            }
        }
        KEY_4 = new String(codes2, 0, j);

        int seventhMask = 0x685812bc ^ 0x97a7bc57;
        int eighthMask = (0x1900143d | 0xe6ffcb76) & (~419435581 | ~-419443850);
        int generator2Seed = RandomGenerator2.seed();
        int generator2Seed2 = RandomGenerator2.seed();
        KEY_5 = EventsErrorListener3.decode("",
                (short) (~seventhMask & generator2Seed | ~generator2Seed & seventhMask), (short) (~eighthMask & generator2Seed2 | ~generator2Seed2 & eighthMask));

        int ninthMask = 0x39d5a8b8 ^ 0xc62a22b1;
        int seedsSeed = RandomSeeds.seed();
        short s3 = (short) ((seedsSeed | ninthMask) & (~seedsSeed | ~ninthMask));
        short s4 = (short) (RandomSeeds.seed() ^ (0x229e61fa ^ 0xdd6184df));
        int[] codes3 = new int[""
                .length()];
        CharCursor cursor3 = new CharCursor("");
        int k = 0;
        while (cursor3.hasNext()) {
            int c = cursor3.next();
            CodeTransform transform = CodeTransform.of(c);
            int value = transform.toValue(c);
            int product = k * s4;
            // The key is s3 XOR (k * s4), so it changes with every position.
            int key = ~s3 & product | ~product & s3;
            while (value != 0) {
                int sum = key ^ value;
                value = (key & value) << 1;
                key = sum;
            }
            codes3[k] = transform.fromValue(key);
            k++;
        }
        KEY_6 = new String(codes3, 0, k);

        KEY_7 = SubscriptionSuccessListener.decode("",
                (short) (HashMixer.seed() ^ (0x100a4f72 ^ 0x6755a794 ^ 0x775fb0f4)));
    }

//---- constructor

    public SettingsPreferences (SharedPreferences sharedPrefs) {
        // A non-null instance is kept as given; nothing is read from it here.
        if (sharedPrefs != null) {
            prefs = sharedPrefs;
            return;
        }
        // For null input the exception message is decoded first; each code is its value plus 2s
        // plus its position.
        short s = (short) (HashMixer.seed() ^ 0x7e55);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CodeTransform transform = CodeTransform.of(c);
            codes[i] = transform.fromValue(s + s + i + transform.toValue(c));
            i++;
        }
        // Reached only for null input, so no instance is built without a backing
        // SharedPreferences.
        throw new IllegalArgumentException(new String(codes, 0, i));
    }

//---- object resolution

    public Object dispatch (int i, Object... args) {
        // Public entry to the same switch the typed accessors use, for callers that hold only a
        // selector number.
        return dispatchImpl(i, args);
    }

    private Object dispatchImpl (int i, Object... args) {
        // All selectors passed here are positive, so Java's remainder is never negative. Any
        // remainder without a case yields null.
        switch (i % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 1:
                // Reads a long defaulting to -1, the same value as DEFAULT_LONG and the one case
                // 10 tests against.
                return prefs.getLong(SearchResultsListener.decode("", (short) (SeedGenerator.seed() ^ 0x7701)), -1l);
            case 2: {
                short s = (short) (RandomGenerator.seed() ^ 0x4b8c);
                short s1 = (short) (RandomGenerator.seed() ^ 0x1308);
                int[] codes = new int[""
                        .length()];
                CharCursor cursor = new CharCursor("");
                int i1 = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CodeTransform transform = CodeTransform.of(c);
                    codes[i1] = transform.fromValue(s + i1 + transform.toValue(c) - s1);
                    i1++;
                }
                // A missing key yields 50.
                return prefs.getInt(new String(codes, 0, i1), 50);
            }
            case 3:
                // Reads a string set, an empty set when the key is absent, and converts it with
                // PreferenceUtil.parseIntegerMap.
                return PreferenceUtil.parseIntegerMap(prefs.getStringSet(ClippingsLoader.decode("", (short) (SeedStore.seed() ^ 0xfffffc07)), new HashSet<String>()));
            case 4:
                // Returns the largest value of the map from getIntegerMap; for example {a=3, b=7}
                // gives 7. An empty map leaves max at Integer.MIN_VALUE and returns 10, as does a
                // map whose only value is Integer.MIN_VALUE.
                int max = Integer.MIN_VALUE;
                for (Integer num : getIntegerMap().values()) {
                    if (num > max) {
                        max = num;
                    }
                }
                return max == Integer.MIN_VALUE ? 10 : max;
            case 5: {
                HashSet<String> set = new HashSet<>();
                short s = (short) (RandomSeeds.seed() ^ 0xfffffb66);
                int[] codes = new int[""
                        .length()];
                CharCursor cursor = new CharCursor("");
                int i1 = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CodeTransform transform = CodeTransform.of(c);
                    // Subtracts 3s plus the position from each character value.
                    codes[i1] = transform.fromValue(transform.toValue(c) - (s + s + s + i1));
                    i1++;
                }
                return PreferenceUtil.parseBooleanMap(prefs.getStringSet(new String(codes, 0, i1), set));
            }
            case 6: {
                short s = (short) (RandomLong.seed() ^ 0xffffc6f7);
                int[] codes = new int[""
                        .length()];
                CharCursor cursor = new CharCursor("");
                int i1 = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CodeTransform transform = CodeTransform.of(c);
                    codes[i1] = transform.fromValue(s + s + s + i1 + transform.toValue(c));
                    i1++;
                }
                // A missing key yields true, matching DEFAULT_FLAG.
                return prefs.getBoolean(new String(codes, 0, i1), true);
            }
            case 7: {
                // args[0] must be a Boolean; setFlag passes its argument as that single element.
                boolean booleanValue = (Boolean) args[0];
                SharedPreferences.Editor edit = prefs.edit();
                short s = (short) (HashMixer.seed() ^ 0x1e94);
                short s1 = (short) (HashMixer.seed() ^ 0x2474);
                int[] codes = new int[""
                        .length()];
                CharCursor cursor = new CharCursor("");
                int i1 = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CodeTransform transform = CodeTransform.of(c);
                    codes[i1] = transform.fromValue(s + i1 + transform.toValue(c) + s1);
                    i1++;
                }
                // apply() makes the new value visible to later reads on this instance immediately.
                edit.putBoolean(new String(codes, 0, i1), booleanValue).apply();
                return null;
            }
            // Writes the map, then notifies listeners. Because apply() updates memory first, a
            // callback that reads the map back sees the new entries.
            case 8: {
                Map map = (Map) args[0];
                SharedPreferences.Editor editor = prefs.edit();
                short s = (short) (RandomSeeds.seed() ^ 0xffffd523);
                short s1 = (short) (RandomSeeds.seed() ^ 0xffffe604);
                int[] codes = new int[""
                        .length()];
                CharCursor cursor = new CharCursor("");
                int i1 = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CodeTransform transform = CodeTransform.of(c);
                    codes[i1] = transform.fromValue(transform.toValue(c) - (s + i1) - s1);
                    i1++;
                }
                editor.putStringSet(new String(codes, 0, i1), PreferenceUtil.integerMapToSet(map)).apply();
                // Passes this instance so the static method can reach its listeners.
                dispatchStatic(492915, this);
                return null;
            }
            case 9:
                Map pair = (Map) args[0];
                prefs.edit()
                     .putStringSet(HelpSectionsLoadListener.decode("", (short) (HashMixer.seed() ^ 0x4d1c), (short) (HashMixer.seed() ^ 0x5be0)),
                                   PreferenceUtil.booleanMapToSet(pair))
                     .apply();
                dispatchStatic(492915, this);
                return null;
            case 10:
                // True when getLongValue returns anything other than -1.
                return getLongValue() != -1l;
            // Unmatched remainders return null; this includes selectors meant for dispatchStatic.
            default:
                return null;
        }
    }

    public static Object dispatchStatic (int i, Object... args) {
        // Uses the same divisor as dispatchImpl, so a selector gives the same remainder in both
        // methods.
        switch (i % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 13:
                // args[0] must be a SettingsPreferences; each callback gets null, as
                // Callback<Void> carries no value.
                for (Callback<Void> callback : ((SettingsPreferences) args[0]).listeners) {
                    callback.onResult(null);
                }
                return null;
            default:
                return null;
        }
    }

}
