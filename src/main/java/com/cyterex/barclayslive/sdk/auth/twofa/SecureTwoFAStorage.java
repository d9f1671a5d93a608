/*
 * Stores a two-factor record, an expiry timestamp and a login-type code, in the preferences opened
 * through Session. Each value is encrypted with the public key of a KeyStore entry and decrypted
 * with its private key. Each wrapper method sends an integer operation code and its arguments to
 * dispatch, which reduces the code modulo a value computed at runtime and runs the matching case.
 * One case generates the key pair if the alias is missing, encrypts both values and writes them.
 * Another reads both entries back, decrypts them and parses them into a TwoFAData, while others
 * clear the entries and key, report whether data or an alias is present, or build a diagnostic
 * text. Most failures are wrapped in KeyToolsException, and dispatch rethrows any Throwable
 * unchecked.
 */
package com.cyterex.barclayslive.sdk.auth.twofa;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyToolsException;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.AuthHeaderInterceptor;
import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.ClippingsLoader;
import app.live.support.AnalystResultListener;
import app.live.support.SearchResultsListener;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.SettingsToggleListener;
import app.live.support.DeleteClippingsListener;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.TrackingRunnable;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.ByteKey;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.NavigationServiceInitializer;
import app.live.support.TermsDialogClickListener;
import app.live.support.FavPickErrorListener5;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.VolleyDeliveryTask;
import app.live.support.SeedStore;
import app.live.support.RandomGenerator2;
import app.live.support.TextCodec;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;

/**
 * Instances keep no state except the application context. Every operation reopens the preferences
 * through Session and reloads the KeyStore, so nothing read from storage is cached between calls.
 */
public final class SecureTwoFAStorage {

    /**
     * Assigned once in the static initializer from a seed value obtained at class load; as a
     * static final it cannot change afterwards.
     */
    public static final String prefsKeyName;
    /**
     * The application context taken in the constructor, so the object does not keep a
     * shorter-lived component alive; each operation builds a new Session from it to reach the
     * preferences.
     */
    public final Context appContext;
    /**
     * Tag used by every BLog call in dispatch. This initializer runs before the static block
     * below, which then replaces the value.
     */
    public static String logTag = "";

    static {
        // The static finals declared further down are assigned in this block. Java allows
        // assigning a field before its textual declaration as long as it is not read first, and
        // each final must be assigned exactly once here.
        prefsKeyName = SubscriptionSuccessListener.decode("", (short) (SeedStore.getCachedInt() ^ 0xffffe4bc));
        logTag = ByteKey.decodeText("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff8ccd));
        {
            // Each source character picks its own CodeTransform. keyOffset gives the character's
            // offset, the term (key XOR position) is subtracted, and mapChar turns the difference
            // back into a character; at position 3 with a key of 6 the subtracted term is 6 ^ 3 =
            // 5.
            short key = (short) (RandomSeeds.nextSeed() ^ 0xffff8e6d);
            // Sized to the source length and filled one entry per source character, so the result
            // never has more characters than the source.
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            // Counts the characters written so far and also serves as the position that is mixed
            // into the key on each step.
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(ch);
                chars[length] = transform.mapChar(transform.keyOffset(ch) - (key ^ length));
                length++;
            }
            // The String(int[], int, int) constructor treats the ints as code points, so a mapped
            // value that is not a valid code point makes it throw IllegalArgumentException, which
            // fails class initialization.
            secretAlias = new String(chars, 0, length);
        }
        // RandomGenerator.nextInt2() is called once for each of the two key arguments, so each key
        // comes from its own call.
        prefsValueName = TextCodec.decode("",
                (short) (RandomGenerator.nextInt2() ^ 0x1db7), (short) (RandomGenerator.nextInt2() ^ 0x3c26));
        keystoreType = ClippingsLoader.decodeLabel("", (short) (RandomSeeds.nextSeed() ^ 0xffffd5ec));
        {
            // Same loop shape as above, but the subtracted term is three times the key plus the
            // position: with a key of 4, position 1 subtracts 13.
            short key = (short) (SeedStore.getCachedInt() ^ 0xffffc924);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(ch);
                chars[length] = transform.mapChar(transform.keyOffset(ch) - (key + key + key + length));
                length++;
            }
            cipherTransform = new String(chars, 0, length);
        }
    }

    /**
     * Assigned in the static initializer above; the block must run to completion before any
     * instance of the class can be used.
     */
    public static final String secretAlias;
    public static final String prefsValueName;

    /**
     * Also assigned in the static initializer; these finals are fixed once class initialization
     * finishes.
     */
    public static final String keystoreType;
    public static final String cipherTransform;

    /**
     * A null context throws NullPointerException at getApplicationContext, before any storage is
     * touched.
     */
    public SecureTwoFAStorage(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /*****************************************************************/
    /*          SAVE AUTHENTICATION DATA                             */
    /*****************************************************************/

    public void saveLoginType(long timestamp, String loginType) throws KeyToolsException {
        // The timestamp is autoboxed to Long and the login type is passed as given. Case 8 casts
        // args[0] to Long and args[1] to String, so an argument list of this shape is what that
        // case expects.
        dispatch(42085, timestamp, loginType);
    }

    /**
     * Passes a Long and an Integer, the two types case 16 casts args[0] and args[1] to.
     */
    private void saveTwoFAData(long timestamp, int typeCode) throws KeyToolsException {
        dispatch(378709, timestamp, typeCode);
    }

    /*****************************************************************/
    /*           KEYSTORE KEY GENERATION/ENCRYPT/DECRYPT             */
    /*****************************************************************/

    private void generateEncryptionKey() throws KeyToolsException {
        // Sends no arguments. Case 14, which builds the key pair, reads nothing from args.
        dispatch(102201);
    }

    /**
     * A null from dispatch's default branch passes through the String cast and is returned as
     * null.
     */
    private String encrypt(String value) throws KeyToolsException {
        return (String) dispatch(408761, value);
    }

    /**
     * Takes the Base64 text produced by the encrypting path. Like encrypt, it returns whatever
     * String or null dispatch yields.
     */
    private String decrypt(String encryptedValue) throws KeyToolsException {
        return (String) dispatch(450837, encryptedValue);
    }

    /*****************************************************************/
    /*                  LOAD AUTHENTICATION DATA                     */
    /*****************************************************************/

    public String getToken() {
        // No checked exception is declared, but dispatch rethrows any Throwable unchecked, so a
        // KeyToolsException raised during loading can still leave this call.
        return (String) dispatch(198367);
    }

    /**
     * Returns null rather than throwing when no record is stored; check for null before unboxing.
     */
    public Long getTimestamp() throws KeyToolsException {
        return (Long) dispatch(186343);
    }

    /**
     * Declares KeyToolsException because reading, decrypting or parsing the stored values can
     * fail.
     */
    public TwoFAData loadTwoFAData() throws KeyToolsException {
        return (TwoFAData) dispatch(504931);
    }

    /*****************************************************************/
    /*                    VALIDATION AND CLEANUP                     */
    /*****************************************************************/

    public boolean isKeyAliasPresent() {
        // Unboxes the Boolean result, so a null from dispatch's default branch would throw
        // NullPointerException here instead of returning false.
        return (Boolean) dispatch(294545);
    }

    /**
     * Same unboxing rule as isKeyAliasPresent: a null result would throw rather than read as
     * false.
     */
    public boolean hasStoredData() {
        return (Boolean) dispatch(288533);
    }

    /**
     * Void wrapper; any failure arrives as an exception, not as a return value.
     */
    public void clear() throws KeyToolsException {
        dispatch(132243);
    }

    /**
     * The new timestamp is autoboxed to Long. Case 9, which reads args[0] as Long, keeps the
     * stored login-type code and fails if no record exists yet.
     */
    public void refreshTwoFAData(long updatedTokenTimestamp) throws KeyToolsException {
        dispatch(168317, updatedTokenTimestamp);
    }

    /**
     * The text is built for logging or display. Case 4 catches errors once its labels are built
     * and returns them as text, so this usually returns instead of throwing.
     */
    public String describe() throws KeyToolsException {
        return (String) dispatch(438806);
    }

    /**
     * Public entry point that reaches dispatch with any operation code and arguments and returns
     * the raw Object. Callers must supply arguments of the types the selected case casts to, or a
     * ClassCastException is rethrown.
     */
    public Object invoke(int operation, Object... args) {
        return dispatch(operation, args);
    }

    // The operation code is reduced modulo a runtime value to select the case.
    private Object dispatch(int operation, Object... args) {
        // Catches every Throwable, checked ones included, and passes it to rethrow$. That lets
        // KeyToolsException and any runtime failure leave this method without a throws clause.
        try {
            // Java's remainder takes the sign of the dividend, and every code sent by the wrappers
            // is positive, so the selector is never negative. Values with no case fall to default
            // and return null, and a zero divisor raises ArithmeticException, which the outer
            // catch rethrows.
            switch (operation % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                // Clears the stored record: both preference entries are removed and applied
                // together, then the KeyStore entry is deleted. Falls through to the null return
                // after the switch.
                case 1: {
                    // Decoded outside the inner try, so a failure here goes straight to the outer
                    // catch without being wrapped in KeyToolsException.
                    String alias = EventsErrorListener3.decode("",
                            (short) (SeedGenerator.getSeedInt() ^ 0x746), (short) (SeedGenerator.getSeedInt() ^ 0x310b));
                    try {
                        SharedPreferences.Editor editor = new Session(appContext).getPreferences().edit();
                        String prefKey = NavigationServiceInitializer.decode("",
                                (short) (RandomLong.nextInt() ^ 0xfffffae0), (short) (RandomLong.nextInt() ^ 0xffffce96));
                        // Editor.remove returns the same editor, so chaining the second remove
                        // onto it commits both removals with one apply.
                        SharedPreferences.Editor nextEditor = editor.remove(prefKey);
                        String nextPrefKey;
                        {
                            short key = (short) (SeedGenerator.getSeedInt() ^ 0x1ac9);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                int offset = transform.keyOffset(ch);
                                short[] table = ShortLookup.table;
                                // Mixes in ShortLookup.table, cycled by position: position 5 reads
                                // table[5 % 4], entry 1, when the table has four entries. The XOR
                                // with (key + position) is subtracted from the character's offset.
                                chars[length] = transform.mapChar(offset - (table[length % table.length] ^ (key + length)));
                                length++;
                            }
                            nextPrefKey = new String(chars, 0, length);
                        }
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so later reads in this process no longer see either
                        // entry.
                        nextEditor.remove(nextPrefKey).apply();
                        String keyStoreType;
                        {
                            short key = (short) (SeedStore.getCachedInt() ^ 0xffff9591);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                // Here the key term is added rather than subtracted: twice the key
                                // plus the position plus the character's offset.
                                chars[length] = transform.mapChar(key + key + length + transform.keyOffset(ch));
                                length++;
                            }
                            keyStoreType = new String(chars, 0, length);
                        }
                        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                        // A KeyStore must be loaded before containsAlias or deleteEntry; on an
                        // unloaded instance those calls throw KeyStoreException.
                        keyStore.load(null);
                        // The containsAlias check lets clearing succeed when no key was ever
                        // generated, for example when the user never stored a record.
                        if (keyStore.containsAlias(alias)) {
                            keyStore.deleteEntry(alias);
                        }
                        BLog.logVerbose(logTag, SearchResultsListener.decode("",
                                (short) (RandomGenerator2.initSeedInt() ^ 0xffffee07)));
                    } catch (Exception cause) {
                        // Reached for any failure in preferences or KeyStore access. The message
                        // is built here and the original exception is kept as the cause.
                        String message;
                        {
                            short key1 = (short) (HashMixer.seed() ^ 0x73e5);
                            short key2 = (short) (HashMixer.seed() ^ 0x2ad);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                // First key plus the position plus the offset, minus the second
                                // key: with keys 10 and 3, position 2 adds 9 to the offset.
                                chars[length] = transform.mapChar(key1 + length + transform.keyOffset(ch) - key2);
                                length++;
                            }
                            message = new String(chars, 0, length);
                        }
                        throw new KeyToolsException(message, cause);
                    }
                } break;

                // Returns the stored timestamp boxed as Long, or null when loadTwoFAData finds no
                // complete record. Load failures propagate as exceptions.
                case 2: {
                    TwoFAData savedTwoFAData = loadTwoFAData();
                    return savedTwoFAData != null ? Long.valueOf(savedTwoFAData.timestamp) : null;
                }

                // Yields the token from the loaded record, or null when nothing is stored.
                case 3: {
                    TwoFAData savedTwoFAData = loadTwoFAData();

                    String token = null;
                    if (savedTwoFAData != null) {
                        token = savedTwoFAData.getToken();
                    }

                    return token;
                }

                // Builds the diagnostic text. All labels are computed before the try, so a failure
                // while building them is not turned into returned text and reaches the outer
                // catch.
                case 4: {
                    String lineEnd;
                    {
                        short key = (short) (HashMixer.seed() ^ 0x6c82);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            // Subtracts twice the key plus the position: with a key of 7, position
                            // 0 subtracts 14 and position 1 subtracts 15.
                            chars[length] = transform.mapChar(transform.keyOffset(ch) - (key + key + length));
                            length++;
                        }
                        lineEnd = new String(chars, 0, length);
                    }
                    String dateLabel;
                    {
                        short key = (short) (RandomLong.nextInt() ^ 0xffff97c2);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            chars[length] = transform.mapChar(transform.keyOffset(ch) - (key + key + key + length));
                            length++;
                        }
                        dateLabel = new String(chars, 0, length);
                    }
                    String storedDataLabel;
                    {
                        short key = (short) (RandomGenerator.nextInt2() ^ 0x37c9);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            chars[length] = transform.mapChar(key + key + key + length + transform.keyOffset(ch));
                            length++;
                        }
                        storedDataLabel = new String(chars, 0, length);
                    }
                    String aliasLabel;
                    {
                        short key1 = (short) (RandomGenerator.nextInt2() ^ 0x64a2);
                        short key2 = (short) (RandomGenerator.nextInt2() ^ 0x69f1);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            // Adds both keys and the position to the offset: with keys 2 and 5,
                            // position 4 adds 11.
                            chars[length] = transform.mapChar(key1 + length + transform.keyOffset(ch) + key2);
                            length++;
                        }
                        aliasLabel = new String(chars, 0, length);
                    }
                    String header;
                    {
                        short key1 = (short) (MersenneTwister.nextInt() ^ 0xffffced0);
                        short key2 = (short) (MersenneTwister.nextInt() ^ 0xffffa183);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            chars[length] = transform.mapChar(transform.keyOffset(ch) - (key1 + length) - key2);
                            length++;
                        }
                        header = new String(chars, 0, length);
                    }
                    try {
                        StringBuilder buffer = new StringBuilder(header);
                        // Appends whether the KeyStore could be loaded, which is what the case
                        // behind isKeyAliasPresent actually reports.
                        buffer.append(isKeyAliasPresent()).append(aliasLabel);
                        String alias = HelpSectionsLoadListener.decode("",
                                (short) (RandomLong.nextInt() ^ 0xffffcd85), (short) (RandomLong.nextInt() ^ 0xffff90ef));
                        // Recursive dispatch with an alias argument. Case 15 takes an alias from
                        // args[0] and returns a Boolean, so this appends whether that alias
                        // exists.
                        buffer.append(((Boolean) dispatch(324609, alias)).booleanValue()).append(storedDataLabel);
                        buffer.append(hasStoredData()).append(lineEnd);
                        // Loads the record again; any decrypt or parse failure jumps to the catch
                        // below and becomes part of the returned text.
                        TwoFAData savedTwoFAData = loadTwoFAData();
                        if (savedTwoFAData != null) {
                            String tokenLabel;
                            {
                                short key = (short) (MersenneTwister.nextInt() ^ 0xffffbfc1);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(ch);
                                    int offset = transform.keyOffset(ch);
                                    short[] table = ShortLookup.table;
                                    chars[length] = transform.mapChar((table[length % table.length] ^ (key + key + length)) + offset);
                                    length++;
                                }
                                tokenLabel = new String(chars, 0, length);
                            }
                            buffer.append(tokenLabel).append(savedTwoFAData.getToken()).append(dateLabel);
                            // Multiplies by 1000 because Date takes milliseconds; a stored value
                            // of 60 becomes 60000 ms, one minute after the epoch. Date's toString
                            // then renders it in the default time zone.
                            long millis = savedTwoFAData.timestamp * 1000L;
                            buffer.append(new Date(millis)).append(lineEnd);
                        } else {
                            String noDataLabel;
                            {
                                short key = (short) (RandomLong.nextInt() ^ 0xffff9674);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(ch);
                                    chars[length] = transform.mapChar(transform.keyOffset(ch) - (key + length));
                                    length++;
                                }
                                noDataLabel = new String(chars, 0, length);
                            }
                            // Used when no complete record exists, so the text still ends with a
                            // status line.
                            buffer.append(noDataLabel);
                        }
                        return buffer.toString();
                    } catch (Exception e) {
                        // Errors are returned as text instead of thrown. A null exception message
                        // is appended as the four letters "null" by StringBuilder.
                        String prefix = DeleteClippingsListener.decode("",
                                (short) (HashMixer.seed() ^ 0x5726), (short) (HashMixer.seed() ^ 0x2afe));
                        return new StringBuilder(prefix).append(e.getMessage()).toString();
                    }
                }

                // Reports whether both preference keys are present. Only their presence is
                // checked: nothing is decrypted, so an unreadable value still counts as stored.
                case 5: {
                    String message;
                    {
                        short key1 = (short) (SeedStore.getCachedInt() ^ 0xffffff94);
                        short key2 = (short) (SeedStore.getCachedInt() ^ 0xffffdc5d);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            int offset = transform.keyOffset(ch);
                            short[] table = ShortLookup.table;
                            chars[length] = transform.mapChar(offset - (table[length % table.length] ^ (length * key2 + key1)));
                            length++;
                        }
                        message = new String(chars, 0, length);
                    }
                    // Stays false if opening the preferences throws, so a failure reads as "no
                    // data" rather than raising an exception.
                    boolean hasDataInSharedPreferences = false;

                    try {
                        SharedPreferences sharedPrefs = new Session(appContext).getPreferences();

                        String key;
                        {
                            short shift = (short) (RandomLong.nextInt() ^ 0xffffcd48);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                // Adds the shift value and the position to the offset: with a
                                // shift of 9, position 2 adds 11.
                                chars[length] = transform.mapChar(shift + length + transform.keyOffset(ch));
                                length++;
                            }
                            key = new String(chars, 0, length);
                        }

                        // Both stored values must be present
                        boolean dataPresent = false;
                        if (sharedPrefs.contains(key)) {
                            String key2 = AnalystResultListener.decode("",
                                    (short) (RandomGenerator2.initSeedInt() ^ 0xffffad19));
                            // The second key is only tested after the first, so a record with one
                            // missing half counts as absent.
                            if (sharedPrefs.contains(key2)) {
                                dataPresent = true;
                            }
                        }
                        // Logs the outcome before returning it, so the log matches the returned
                        // value.
                        BLog.logVerbose(logTag, new StringBuilder(message).append(dataPresent).toString());
                        hasDataInSharedPreferences = dataPresent;
                    } catch (Exception e) {
                        // Failures are logged with the exception and otherwise swallowed; the
                        // method then returns the false set above.
                        BLog.v(logTag, EventsErrorListener3.decode("",
                                (short) (RandomGenerator.nextInt2() ^ 0x30ba), (short) (RandomGenerator.nextInt2() ^ 0x396b)), e);
                    }
                    return hasDataInSharedPreferences;
                }

                // Reports only whether a KeyStore of the decoded type can be obtained and loaded.
                // No alias is consulted, so it can be true even before any key has been generated.
                case 6: {
                    boolean hasKey;

                    String keyStoreType = NavigationServiceInitializer.decode("",
                            (short) (RandomGenerator2.initSeedInt() ^ 0xffffd7dd), (short) (RandomGenerator2.initSeedInt() ^ 0xffff8b9b));
                    try {
                        KeyStore.getInstance(keyStoreType).load(null);
                        hasKey = true;
                    } catch (Exception e) {
                        String tag = logTag;
                        String message = SubscriptionSuccessListener.decode("", (short) (SeedStore.getCachedInt() ^ 0xffffdc71));
                        hasKey = false;
                        // Logged and swallowed: a KeyStore that cannot be loaded yields false
                        // instead of an exception.
                        BLog.v(tag, message, e);
                    }
                    return hasKey;
                }

                // Loads the record: both encrypted strings must be present. Each is decrypted and
                // parsed, and together they become a TwoFAData.
                case 7: {
                    String loginTypeLabel;
                    {
                        short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffffecca);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            chars[length] = transform.mapChar(key + key + length + transform.keyOffset(ch));
                            length++;
                        }
                        loginTypeLabel = new String(chars, 0, length);
                    }

                    try {
                        SharedPreferences preferences = new Session(appContext).getPreferences();

                        String keyEncryptedToken;
                        {
                            short key = (short) (RandomGenerator.nextInt2() ^ 0x63d0);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                chars[length] = transform.mapChar(transform.keyOffset(ch) - (key ^ length));
                                length++;
                            }
                            keyEncryptedToken = new String(chars, 0, length);
                        }
                        // getString returns null when the key is absent, which sends the method
                        // down the no-data branch below.
                        String encryptedToken = preferences.getString(keyEncryptedToken, null);

                        {
                            short key1 = (short) (RandomSeeds.nextSeed() ^ 0xffffa3fe);
                            short key2 = (short) (RandomSeeds.nextSeed() ^ 0xfffffa36);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                chars[length] = transform.mapChar(key1 + length + transform.keyOffset(ch) - key2);
                                length++;
                            }
                            // The same local is reused for the second preference key, so after
                            // this line it no longer names the token entry.
                            keyEncryptedToken = new String(chars, 0, length);
                        }
                        String encryptedLoginTypeCode = preferences.getString(keyEncryptedToken, null);

                        // Both halves are required; if either is missing, nothing is decrypted and
                        // null is returned.
                        if (encryptedToken != null && encryptedLoginTypeCode != null) {
                            String decryptedToken = decrypt(encryptedToken);
                            String decryptedLoginTypeCode = decrypt(encryptedLoginTypeCode);
                            // The decrypted text must be a decimal long, matching String.valueOf
                            // in the saving case; anything else throws NumberFormatException,
                            // which is wrapped below.
                            long decryptedStringValue = Long.parseLong(decryptedToken);
                            // Integer.parseInt rejects values beyond the int range, so a stored
                            // code such as 3000000000 fails here and is wrapped.
                            int decryptedIntegerValue = Integer.parseInt(decryptedLoginTypeCode);

                            StringBuilder buffer = new StringBuilder(loginTypeLabel).append(decryptedIntegerValue);
                            String separator;
                            {
                                short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffffb147);
                                int[] chars = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int length = 0;
                                while (cursor.hasNext()) {
                                    int ch = cursor.nextChar();
                                    CodeTransform transform = CodeTransform.forIndex(ch);
                                    chars[length] = transform.mapChar(transform.keyOffset(ch) - (key + key + length));
                                    length++;
                                }
                                separator = new String(chars, 0, length);
                            }
                            // Logs the numeric code and the label of the LoginType looked up from
                            // it. A failing lookup throws inside the try and is wrapped like any
                            // other load error.
                            BLog.logVerbose(logTag, buffer.append(separator)
                                    .append(((TwoFAData.LoginType) TwoFAData.LoginType.dispatch(174323,
                                            Integer.valueOf(decryptedIntegerValue))).label).toString());

                            // The timestamp comes first and the login-type code second, the same
                            // order the saving case encrypts them in.
                            return new TwoFAData(decryptedStringValue, decryptedIntegerValue);
                        } else {
                            BLog.logVerbose(logTag, FavPickErrorListener5.decode("", (short) (RandomGenerator.nextInt2() ^ 0x2277)));
                            // Returns null without throwing, so callers treat a partial or empty
                            // record the same as no record.
                            return null;
                        }
                    } catch (Exception e) {
                        String message;
                        {
                            short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffffe848);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                chars[length] = transform.mapChar(key + key + key + length + transform.keyOffset(ch));
                                length++;
                            }
                            message = new String(chars, 0, length);
                        }
                        // Every failure in the try, from preferences, decryption, parsing or the
                        // lookup, leaves as KeyToolsException with the original cause kept.
                        throw new KeyToolsException(message, e);
                    }
                }

                // The casts on args happen outside the inner try, so wrong argument types are
                // rethrown by the outer catch unwrapped.
                case 8: {
                    long timestamp = (Long) args[0];
                    String loginType = (String) args[1];
                    String prefix = AuthHeaderInterceptor.decode("",
                            (short) (RandomSeeds.nextSeed() ^ 0xffff8a21), (short) (RandomSeeds.nextSeed() ^ 0xffffa9b3));
                    try {
                        // Converts the login-type string to a LoginType; an unknown string fails
                        // here before anything is written.
                        TwoFAData.LoginType type = (TwoFAData.LoginType) TwoFAData.LoginType.dispatch(228421, loginType);
                        // Persists through the encrypted save path using the type's numeric code,
                        // not the string. A KeyToolsException from that path is caught below and
                        // wrapped again with the login type in the message.
                        saveTwoFAData(timestamp, type.code);
                        StringBuilder buffer = new StringBuilder(prefix).append(loginType);
                        String separator = TrackingRunnable.decode("",
                                (short) (SeedStore.getCachedInt() ^ 0xffffff82), (short) (SeedStore.getCachedInt() ^ 0xfffff6e5));
                        buffer.append(separator).append(type);
                        String suffix;
                        {
                            short key1 = (short) (HashMixer.seed() ^ 0x2bd2);
                            short key2 = (short) (HashMixer.seed() ^ 0x4672);
                            int[] chars = new int["\f".length()];
                            CharCursor cursor = new CharCursor("\f");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                // The key term is (position × second key) XOR first key: at
                                // position 0 it is just the first key, and at position 2 with a
                                // second key of 3 it is 6 ^ first key.
                                chars[length] = transform.mapChar(transform.keyOffset(ch) - ((length * key2) ^ key1));
                                length++;
                            }
                            suffix = new String(chars, 0, length);
                        }
                        BLog.logVerbose(logTag, buffer.append(suffix).toString());
                    } catch (Exception cause) {
                        String logMessage = ClippingCommentSaveListener2.decodeString("",
                                (short) (MersenneTwister.nextInt() ^ 0xffffdcbf));
                        // Logs the login type that failed before rethrowing, so the cause is
                        // visible even if the caller drops the exception.
                        BLog.v(logTag, new StringBuilder(logMessage).append(loginType).toString(), cause);
                        String message;
                        {
                            short key = (short) (RandomLong.nextInt() ^ 0xffffee93);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                chars[length] = transform.mapChar(transform.keyOffset(ch) - (key + length));
                                length++;
                            }
                            message = new String(chars, 0, length);
                        }
                        // The login type is appended to the message and the original failure is
                        // kept as the cause.
                        throw new KeyToolsException(new StringBuilder(message).append(loginType).toString(), cause);
                    }
                } break;

                // Rewrites the stored record with a new timestamp while keeping the stored
                // login-type code; it cannot create a record from scratch.
                case 9: {
                    long updatedTimestamp = (Long) args[0];
                    TwoFAData savedTwoFAData = loadTwoFAData();
                    if (savedTwoFAData != null) {
                        // Re-encrypts and overwrites both preference values, even though only the
                        // timestamp changes.
                        saveTwoFAData(updatedTimestamp, savedTwoFAData.loginTypeCode);
                        Object[] formatArgs = new Object[0];
                        String message;
                        {
                            short key1 = (short) (MersenneTwister.nextInt() ^ 0xffff9fb3);
                            short key2 = (short) (MersenneTwister.nextInt() ^ 0xffffab64);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                int offset = transform.keyOffset(ch);
                                short[] table = ShortLookup.table;
                                chars[length] = transform.mapChar((table[length % table.length] ^ (key1 + key1 + length * key2)) + offset);
                                length++;
                            }
                            message = new String(chars, 0, length);
                        }
                        BLog.logVerboseFormat(logTag, message, formatArgs);
                        // Leaves the switch so the method returns null; without this break,
                        // control would fall into the exception for the no-record case below.
                        break;
                    }
                    String message;
                    {
                        short key1 = (short) (RandomGenerator.nextInt2() ^ 0x7dbf);
                        short key2 = (short) (RandomGenerator.nextInt2() ^ 0x592a);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            int offset = transform.keyOffset(ch);
                            short[] table = ShortLookup.table;
                            chars[length] = transform.mapChar(offset - (table[length % table.length] ^ (length * key2 + key1)));
                            length++;
                        }
                        message = new String(chars, 0, length);
                    }
                    // Thrown without a cause, since nothing failed; the record simply does not
                    // exist.
                    throw new KeyToolsException(message);
                }

                // Decrypts one Base64 string with the private key under the decoded alias and
                // turns the bytes into text with the decoded charset.
                case 12: {
                    String encryptedText = (String) args[0];
                    String keyStoreType;
                    {
                        short key = (short) (SeedGenerator.getSeedInt() ^ 0x349b);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            chars[length] = transform.mapChar(key + key + key + length + transform.keyOffset(ch));
                            length++;
                        }
                        keyStoreType = new String(chars, 0, length);
                    }

                    try {
                        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                        keyStore.load(null);

                        String alias = AuthHeaderInterceptor.decode("",
                                (short) (HashMixer.seed() ^ 0x140e), (short) (HashMixer.seed() ^ 0x53e6));

                        // getKey is passed a null password. A missing alias yields a null key,
                        // which fails at cipher.init and is wrapped below.
                        PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, null);

                        String transformation = TrackingRunnable.decode("",
                                (short) (SeedStore.getCachedInt() ^ 0xffffaea5), (short) (SeedStore.getCachedInt() ^ 0xffff8736));

                        Cipher cipher = Cipher.getInstance(transformation);
                        cipher.init(Cipher.DECRYPT_MODE, privateKey);
                        // Decodes with the same DEFAULT flag the encrypting case uses, so the text
                        // it writes is read back with matching Base64 rules.
                        byte[] decryptedBytes = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));

                        String charsetName = HelpSectionsLoadListener.decode("",
                                (short) (RandomSeeds.nextSeed() ^ 0xffffb65a), (short) (RandomSeeds.nextSeed() ^ 0xffffb23f));

                        // Uses the charset named by the decoded string; an unknown name throws
                        // UnsupportedEncodingException, which is wrapped below.
                        String clearText = new String(decryptedBytes, charsetName);

                        BLog.logVerbose(logTag, ClippingCommentSaveListener2.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0xcf)));
                        return clearText;
                    } catch (Exception e) {
                        // Any failure, whether keystore, padding or Base64, becomes
                        // KeyToolsException with the cause attached.
                        throw new KeyToolsException(SettingsToggleListener.decode("", (short) (RandomGenerator.nextInt2() ^ 0x60ef)), e);
                    }
                }

                // Encrypts one string with the public key from the certificate stored under the
                // decoded alias. The result is Base64 text ready for the preferences.
                case 13: {
                    String clearText = (String) args[0];
                    String keyStoreType;
                    {
                        short key1 = (short) (SeedStore.getCachedInt() ^ 0xffff8785);
                        short key2 = (short) (SeedStore.getCachedInt() ^ 0xffffb64a);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            int offset = transform.keyOffset(ch);
                            short[] table = ShortLookup.table;
                            chars[length] = transform.mapChar((table[length % table.length] ^ (key1 + key1 + length * key2)) + offset);
                            length++;
                        }
                        keyStoreType = new String(chars, 0, length);
                    }

                    try {
                        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                        keyStore.load(null);

                        String alias = TermsDialogClickListener.decode("",
                                (short) (RandomGenerator2.initSeedInt() ^ 0xffffcfef), (short) (RandomGenerator2.initSeedInt() ^ 0xffffc587));

                        // getCertificate returns null for an unknown alias, so calling
                        // getPublicKey then throws NullPointerException, which the catch wraps in
                        // KeyToolsException.
                        PublicKey publicKey = keyStore.getCertificate(alias).getPublicKey();

                        String transformation;
                        {
                            short key = (short) (RandomLong.nextInt() ^ 0xffff9d1c);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                chars[length] = transform.mapChar(key + length + transform.keyOffset(ch));
                                length++;
                            }
                            transformation = new String(chars, 0, length);
                        }

                        Cipher cipher = Cipher.getInstance(transformation);
                        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

                        String charsetName = AnalystResultListener.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffff8d25));

                        // DEFAULT Base64 output may contain line breaks; the string is stored as
                        // is and decoded with the same flag when read.
                        String encodedKey = Base64.encodeToString(cipher.doFinal(clearText.getBytes(charsetName)), Base64.DEFAULT);

                        String message;
                        {
                            short key1 = (short) (RandomGenerator.nextInt2() ^ 0x5656);
                            short key2 = (short) (RandomGenerator.nextInt2() ^ 0x7c8e);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                chars[length] = transform.mapChar(transform.keyOffset(ch) - (key1 + length) + key2);
                                length++;
                            }
                            message = new String(chars, 0, length);
                        }
                        BLog.logVerbose(logTag, message);
                        // Returns the Base64 text; the log line above contains no key or plaintext
                        // data.
                        return encodedKey;
                    } catch (Exception e) {
                        throw new KeyToolsException(NavigationServiceInitializer.decode("",
                                (short) (RandomGenerator.nextInt2() ^ 0x480d), (short) (RandomGenerator.nextInt2() ^ 0x26a4)), e);
                    }
                }

                // Generates the key pair under the decoded alias. Any existing pair under that
                // alias is not checked here; the saving case checks first.
                case 14: {
                    try {
                        // The key pair is valid from now for two years
                        Calendar calendar = Calendar.getInstance();
                        // getTime returns a new Date, so validityStart keeps the current instant
                        // even after add moves the calendar forward.
                        Date validityStart = calendar.getTime();
                        calendar.add(Calendar.YEAR, 2);
                        Date validityEnd = calendar.getTime();

                        String algorithm = SubscriptionSuccessListener.decode("", (short) (RandomLong.nextInt() ^ 0xffff8ecb));
                        String provider;
                        {
                            short key = (short) (SeedStore.getCachedInt() ^ 0xffffa21e);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                chars[length] = transform.mapChar(key + key + length + transform.keyOffset(ch));
                                length++;
                            }
                            provider = new String(chars, 0, length);
                        }
                        // Throws NoSuchProviderException or NoSuchAlgorithmException if the
                        // decoded provider or algorithm is not available; the catch wraps both.
                        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(algorithm, provider);

                        String alias = SearchResultsListener.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffff9604));
                        // The pair may only encrypt and decrypt; the spec allows no signing
                        // purpose.
                        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias,
                                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
                        String[] digests = new String[1];

                        String digest;
                        {
                            short key1 = (short) (HashMixer.seed() ^ 0x143d);
                            short key2 = (short) (HashMixer.seed() ^ 0x2e8a);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                chars[length] = transform.mapChar(key1 + length + transform.keyOffset(ch) - key2);
                                length++;
                            }
                            digest = new String(chars, 0, length);
                        }
                        digests[0] = digest;
                        // setDigests returns the same builder, so digestBuilder and builder refer
                        // to one object that the later calls keep configuring.
                        KeyGenParameterSpec.Builder digestBuilder = builder.setDigests(digests);
                        String[] paddings = new String[1];

                        String padding = ClippingsLoader.decodeLabel("", (short) (RandomGenerator.nextInt2() ^ 0x3b13));
                        paddings[0] = padding;
                        // With user authentication not required, the key works without a
                        // lock-screen check, which lets background saves and loads run without
                        // prompting.
                        keyPairGenerator.initialize(
                            digestBuilder.setEncryptionPaddings(paddings)
                                .setUserAuthenticationRequired(false)
                                .setKeyValidityStart(validityStart)
                                .setKeyValidityEnd(validityEnd)
                                .build()
                        );

                        // The returned KeyPair is discarded; later operations fetch the keys again
                        // from the KeyStore by alias.
                        keyPairGenerator.generateKeyPair();
                        BLog.logVerbose(logTag, FavPickErrorListener5.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff9ef7)));
                    } catch (Exception cause) {
                        throw new KeyToolsException(SubscriptionNavigationListener.decryptLiteral("",
                                (short) (RandomLong.nextInt() ^ 0xffffe42c)), cause);
                    }
                } break;

                // Checks whether the alias passed in args[0] exists in the loaded KeyStore and
                // logs the result together with the alias.
                case 15: {
                    String alias = (String) args[0];
                    String prefix;
                    {
                        short key1 = (short) (SeedStore.getCachedInt() ^ 0xffffd078);
                        short key2 = (short) (SeedStore.getCachedInt() ^ 0xffffb11d);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            chars[length] = transform.mapChar(key1 + length + transform.keyOffset(ch) + key2);
                            length++;
                        }
                        prefix = new String(chars, 0, length);
                    }
                    // Stays false when loading fails, so a KeyStore error reads as "alias absent"
                    // rather than an exception.
                    boolean aliasFound = false;
                    String keyStoreType;
                    {
                        short key1 = (short) (RandomSeeds.nextSeed() ^ 0xffff94cc);
                        short key2 = (short) (RandomSeeds.nextSeed() ^ 0xffffef44);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            chars[length] = transform.mapChar(transform.keyOffset(ch) - (key1 + length) - key2);
                            length++;
                        }
                        keyStoreType = new String(chars, 0, length);
                    }
                    try {
                        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                        keyStore.load(null);
                        boolean containsAlias = keyStore.containsAlias(alias);
                        StringBuilder buffer = new StringBuilder(prefix).append(alias);
                        String separator = HelpSectionsLoadListener.decode("",
                                (short) (RandomSeeds.nextSeed() ^ 0xffffe853), (short) (RandomSeeds.nextSeed() ^ 0xffffac8a));
                        BLog.logVerbose(logTag, buffer.append(separator).append(containsAlias).toString());
                        aliasFound = containsAlias;
                    } catch (Exception e) {
                        // Logs and swallows the failure; the false above is returned.
                        BLog.v(logTag, ClippingCommentSaveListener2.decodeString("", (short) (HashMixer.seed() ^ 0x2759)), e);
                    }
                    return aliasFound;
                }

                // Saves a record: makes sure the key exists, encrypts both values as decimal
                // strings and writes them with one apply.
                case 16: {
                    long expiryTimestamp = (Long) args[0];
                    int loginTypeCode = (Integer) args[1];

                    String logPrefix = SettingsToggleListener.decode("", (short) (SeedStore.getCachedInt() ^ 0xffff8c34));
                    String alias;
                    {
                        short key1 = (short) (RandomSeeds.nextSeed() ^ 0xffffe8a0);
                        short key2 = (short) (RandomSeeds.nextSeed() ^ 0xffff98a3);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            int offset = transform.keyOffset(ch);
                            short[] table = ShortLookup.table;
                            chars[length] = transform.mapChar((table[length % table.length] ^ (key1 + key1 + length * key2)) + offset);
                            length++;
                        }
                        alias = new String(chars, 0, length);
                    }

                    // Alias check, key generation, encryption and writing all sit in one try, so
                    // any failing step aborts the save before the preferences are changed.
                    try {
                        // Check whether the secure key exists, generate one if it does not
                        if (!(Boolean) dispatch(324609, alias)) {
                            // Runs only when the alias check returns false, and that check also
                            // returns false when the KeyStore fails to load, so a load failure
                            // leads to an attempt to generate a new pair.
                            generateEncryptionKey();
                        }

                        // Encrypt parameters and store them in SharedPreferences
                        String encryptedToken = encrypt(String.valueOf(expiryTimestamp));
                        // The code is written as decimal text, for example 2 becomes "2", which
                        // the loading case reads back with Integer.parseInt.
                        String encryptedLoginTypeCode = encrypt(String.valueOf(loginTypeCode));

                        SharedPreferences.Editor preferencesEditor = new Session(appContext).getPreferences().edit();

                        String prefKey;
                        {
                            short key1 = (short) (RandomSeeds.nextSeed() ^ 0xffffda3d);
                            short key2 = (short) (RandomSeeds.nextSeed() ^ 0xffffd979);
                            int[] chars = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(ch);
                                int offset = transform.keyOffset(ch);
                                short[] table = ShortLookup.table;
                                chars[length] = transform.mapChar(offset - (table[length % table.length] ^ (length * key2 + key1)));
                                length++;
                            }
                            prefKey = new String(chars, 0, length);
                        }
                        // putString returns the same editor; the second put is chained onto it so
                        // both values are committed by one apply.
                        SharedPreferences.Editor nextEditor = preferencesEditor.putString(prefKey, encryptedToken);

                        // The variable is reused for the second preference key, the one that holds
                        // the login-type code.
                        prefKey = VolleyDeliveryTask.decodeText("", (short) (SeedGenerator.getSeedInt() ^ 0x2aa9));
                        // apply writes in the background, but reads in this process see both new
                        // values at once.
                        nextEditor.putString(prefKey, encryptedLoginTypeCode).apply();
                        BLog.logVerbose(logTag, new StringBuilder(logPrefix).append(loginTypeCode).toString());
                    } catch (Exception cause) {
                        throw new KeyToolsException(AnalystResultListener.decode("", (short) (MersenneTwister.nextInt() ^ 0xffff9d29)), cause);
                    }
                } break;

                // Operation codes with no matching case get null; the boolean wrappers would then
                // throw NullPointerException when unboxing.
                default:
                    return null;
            }
            // Cases that break instead of returning end here and yield null, which the void
            // wrappers ignore.
            return null;
        } catch (Throwable undeclared$) {
            // rethrow$ always throws; the throw keyword here only tells the compiler that this
            // path does not complete.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to T is erased at runtime and T is inferred as RuntimeException at the call site,
     * so a checked exception passes through unwrapped, with its own type and stack trace.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
