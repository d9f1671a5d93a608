/*
 * Manages asymmetric signing keys in a key store for fingerprint authentication. generateKeyPair
 * creates a pair under an alias, valid for two years and usable to sign and verify, and returns
 * its public key in Base64. initSignature loads an alias's private key into a Signature ready to
 * sign, and signPayload or signData feed a string's bytes through it and return the Base64
 * signature; deleteKey and isKeyHardwareEncrypted remove or inspect an entry. Each method loads
 * the store again with load(null), so no store handle is kept between calls; the static strings
 * set once below are the only shared state.
 */
package com.cyterex.barclayslive.sdk.auth.fingerprint.common;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.CharCursor;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;
import support.KeyedDecoder;
import app.live.support.MersenneTwister;
import com.cyterex.barclayslive.sdk.auth.fingerprint.FingerprintException;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import support.ShiftDecoder;
import app.live.support.ShortLookup;
import app.live.support.StringCipher;
import app.live.support.StringDecoder;
import support.StringDescrambler;
import support.StringUnmasker;
import app.live.support.TermsDialogClickListener;
import support.TextCipher;
import app.live.support.TextDecoder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Class that creates, uses and deletes signing keys in the Android KeyStore and signs string
 * payloads with them.
 */
public final class KeyUtils {

    /**
     * Tag passed to every BLog call in this class; it is assigned once in the static initializer
     * below.
     */
    public static String logTag;
    public static final int VERSION = 2;

    public static final String keyStoreType;
    public static final String keyAlgorithm;
    public static final String signatureAlgorithm;

    /**
     * Alias used by dispatch when it creates the key pair; set once in the static initializer.
     */
    public static final String keyAlias;

    static {
        // Both values come from a seed XORed with a constant and cast to short, so only their low
        // 16 bits take part in the loop below.
        short tagOffset = (short) (RandomSeeds.nextSeed() ^ 0xffff95a0);
        short tagShift = (short) (RandomSeeds.nextSeed() ^ 0xffffb549);
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        // For the character at index i, the output code is toCode(ch) - (tagOffset + i) -
        // tagShift; e.g. code 100 with tagOffset 3, tagShift 2 and i 1 gives 100 - 4 - 2 = 94.
        // tagLength counts the filled slots and bounds the String built after the loop.
        while (tagCursor.hasNext()) {
            int ch = tagCursor.next();
            CodeTransform transform = CodeTransform.forChar(ch);
            tagCodes[tagLength] = transform.fromCode(transform.toCode(ch) - (tagOffset + tagLength) - tagShift);
            tagLength++;
        }
        logTag = new String(tagCodes, 0, tagLength);
        keyStoreType = StringUnmasker.unmask("", (short) (RandomSeeds.nextSeed() ^ 0xffffe404), (short) (RandomSeeds.nextSeed() ^ 0xffffc15c));
        keyAlgorithm = ClippingCommentSaveListener2.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0xf7f));
        // Same per-character scheme as for the tag, but without a second shift: the output code is
        // toCode(ch) - (algorithmOffset + i).
        short algorithmOffset = (short) (SeedGenerator.getSeedInt() ^ 0x7c64);
        int[] algorithmCodes = new int["".length()];
        CharCursor algorithmCursor = new CharCursor("");
        int algorithmLength = 0;
        while (algorithmCursor.hasNext()) {
            int ch = algorithmCursor.next();
            CodeTransform transform = CodeTransform.forChar(ch);
            algorithmCodes[algorithmLength] = transform.fromCode(transform.toCode(ch) - (algorithmOffset + algorithmLength));
            algorithmLength++;
        }
        signatureAlgorithm = new String(algorithmCodes, 0, algorithmLength);
        keyAlias = TermsDialogClickListener.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffffa664), (short) (MersenneTwister.nextInt() ^ 0xfffff42e));
    }

    /**
     * Utility class; always throws.
     */
    public KeyUtils() {
        // The exception message is built per character as code - (table[i % table.length] ^ (i *
        // step + offset)), because * binds tighter than + and + tighter than ^; e.g. a table value
        // of 5, i 2, step 3 and offset 1 gives 5 ^ 7 = 2, so the code drops by 2.
        short offset = (short) (RandomGenerator.nextInt() ^ 0xfffffe96);
        short step = (short) (RandomGenerator.nextInt() ^ 0xffffd73d);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.forChar(ch);
            int code = transform.toCode(ch);
            short[] table = ShortLookup.values;
            codes[length] = transform.fromCode(code - (table[length % table.length] ^ length * step + offset));
            length++;
        }
        // Every member is static, so throwing here stops anyone from creating an instance.
        throw new UnsupportedOperationException(new String(codes, 0, length));
    }

    /**
     * Deletes the key from the KeyStore
     *
     * @param keyAlias The generated keyAlias
     * @return True once the key entry was deleted
     * @throws KeyToolsException Wrapper exception around KeyStore exceptions
     */
    public static boolean deleteKey(String keyAlias) throws KeyToolsException {
        // The store type name is built fresh on each call instead of being read from a field.
        String storeType = StringDecoder.decode("", (short) (RandomLong.nextValue() ^ 0x385b));
        try {
            // Load the keyStore.
            KeyStore keyStore = KeyStore.getInstance(storeType);
            // A KeyStore must be loaded before any entry operation; without this, deleteEntry
            // throws KeyStoreException.
            keyStore.load(null);

            keyStore.deleteEntry(keyAlias);
        } catch (KeyStoreException | NoSuchAlgorithmException | IOException | CertificateException e) {
            // The message is a built prefix followed by the alias, and the original exception
            // stays attached as the cause.
            throw new KeyToolsException(TextDecoder.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffe89b)) + keyAlias, e);
        }
        // Every path that does not throw returns true, so callers learn of failure only through
        // the exception.
        return true;
    }

    /**
     * Creates a random identifier.
     *
     * @return A random UUID as a string
     */
    public static String generateRandomId() {
        // A random version-4 UUID in its 36-character hyphenated form.
        return UUID.randomUUID().toString();
    }

    /**
     * This method creates the key pair in the Android KeyStore.
     * It returns the encoded public key if successful.
     *
     * @return The encoded public Key on if successful
     * @throws KeyToolsException Wrapper exception around KeyStore exceptions
     */
    public static String generateKeyPair(Context ctx, String alias, boolean userAuthenticationRequired) throws KeyToolsException {
        // Algorithm name: the output code is 2 * algorithmOffset + i + toCode(ch); e.g. an offset
        // of 1 and i 0 add 2 to the first character's code.
        short algorithmOffset = (short) (RandomSeeds.nextSeed() ^ 0xffff949b);
        int[] algorithmCodes = new int["".length()];
        CharCursor algorithmCursor = new CharCursor("");
        int algorithmLength = 0;
        while (algorithmCursor.hasNext()) {
            int ch = algorithmCursor.next();
            CodeTransform transform = CodeTransform.forChar(ch);
            algorithmCodes[algorithmLength] = transform.fromCode(algorithmOffset + algorithmOffset + algorithmLength + transform.toCode(ch));
            algorithmLength++;
        }
        String algorithm = new String(algorithmCodes, 0, algorithmLength);
        // Provider name: the output code is toCode(ch) - (providerMask ^ i), so the amount taken
        // off changes with each position.
        short providerMask = (short) (MersenneTwister.nextInt() ^ 0xffffdb36);
        int[] providerCodes = new int["".length()];
        CharCursor providerCursor = new CharCursor("");
        int providerLength = 0;
        while (providerCursor.hasNext()) {
            int ch = providerCursor.next();
            CodeTransform transform = CodeTransform.forChar(ch);
            providerCodes[providerLength] = transform.fromCode(transform.toCode(ch) - (providerMask ^ providerLength));
            providerLength++;
        }
        String provider = new String(providerCodes, 0, providerLength);

        Date startDate;
        Date endDate;

        try {
            // Key is valid from now for two years.
            Calendar calendar = Calendar.getInstance();
            startDate = calendar.getTime();
            calendar.add(Calendar.YEAR, 2);
            endDate = calendar.getTime();

            // The same name serves both as the KeyStore type here and as the KeyPairGenerator
            // provider below; the loaded store is discarded, since only the load step matters.
            KeyStore.getInstance(provider).load(null);
            // If no provider by this name is installed, this throws NoSuchProviderException, which
            // the catch below wraps.
            KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm, provider);

            // Set the alias of the entry where the key will appear and the purposes of the key.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY);
            // Two digest names are allowed for the key; each is built by its own transform.
            String[] digests = new String[2];

            short firstDigestOffset = (short) (RandomLong.nextValue() ^ 0x239f);
            short firstDigestShift = (short) (RandomLong.nextValue() ^ 0x2dd8);
            int[] firstDigestCodes = new int["".length()];
            CharCursor firstDigestCursor = new CharCursor("");
            int firstDigestLength = 0;
            while (firstDigestCursor.hasNext()) {
                int ch = firstDigestCursor.next();
                CodeTransform transform = CodeTransform.forChar(ch);
                // The output code is firstDigestOffset + i + toCode(ch) - firstDigestShift.
                firstDigestCodes[firstDigestLength] = transform.fromCode(firstDigestOffset + firstDigestLength + transform.toCode(ch) - firstDigestShift);
                firstDigestLength++;
            }
            digests[0] = new String(firstDigestCodes, 0, firstDigestLength);

            short secondDigestOffset = (short) (RandomGenerator2.initSeedInt() ^ 0xffffbd48);
            int[] secondDigestCodes = new int["".length()];
            CharCursor secondDigestCursor = new CharCursor("");
            int secondDigestLength = 0;
            while (secondDigestCursor.hasNext()) {
                int ch = secondDigestCursor.next();
                CodeTransform transform = CodeTransform.forChar(ch);
                // The output code is toCode(ch) - (2 * secondDigestOffset + i).
                secondDigestCodes[secondDigestLength] = transform.fromCode(transform.toCode(ch) - (secondDigestOffset + secondDigestOffset + secondDigestLength));
                secondDigestLength++;
            }
            digests[1] = new String(secondDigestCodes, 0, secondDigestLength);
            // setDigests returns the same builder, so the padding and validity settings below
            // extend this chain.
            KeyGenParameterSpec.Builder digestBuilder = builder.setDigests(digests);
            String[] paddings = new String[1];

            short paddingOffset = (short) (RandomSeeds.nextSeed() ^ 0xffff908c);
            int[] paddingCodes = new int["".length()];
            CharCursor paddingCursor = new CharCursor("");
            int paddingLength = 0;
            while (paddingCursor.hasNext()) {
                int ch = paddingCursor.next();
                CodeTransform transform = CodeTransform.forChar(ch);
                // The output code is toCode(ch) - (3 * paddingOffset + i); only one signature
                // padding is allowed.
                paddingCodes[paddingLength] = transform.fromCode(transform.toCode(ch) - (paddingOffset + paddingOffset + paddingOffset + paddingLength));
                paddingLength++;
            }
            paddings[0] = new String(paddingCodes, 0, paddingLength);

            // Generate public/private keyPair.
            generator.initialize(digestBuilder.setSignaturePaddings(paddings)
                    .setUserAuthenticationRequired(userAuthenticationRequired)
                    .setKeyValidityStart(startDate)
                    .setKeyValidityEnd(endDate)
                    .build());
            // Generating the pair also stores the private key in the key store under alias; with
            // userAuthenticationRequired set, the key needs user authentication before it can
            // sign.
            KeyPair keyPair = generator.generateKeyPair();
            // The public key is parsed by a KeyFactory for its own algorithm, then encoded again
            // as an X509EncodedKeySpec by a factory for the built algorithm name, so the result is
            // the X.509 SubjectPublicKeyInfo encoding.
            KeyFactory factory = KeyFactory.getInstance(keyPair.getPublic().getAlgorithm());
            byte[] keyBytes = keyPair.getPublic().getEncoded();
            PublicKey keyFromBytes = factory.generatePublic(new X509EncodedKeySpec(keyBytes));
            // Base64.DEFAULT breaks lines every 76 characters and ends with a newline, so anyone
            // who compares or sends this string sees those line breaks.
            String encodedPublicKey = Base64.encodeToString(KeyFactory.getInstance(algorithm)
                    .getKeySpec(keyFromBytes, X509EncodedKeySpec.class).getEncoded(), Base64.DEFAULT);

            short formatOffset = (short) (HashMixer.mixInt() ^ 0x230e);
            int[] formatCodes = new int["".length()];
            CharCursor formatCursor = new CharCursor("");
            int formatLength = 0;
            while (formatCursor.hasNext()) {
                int ch = formatCursor.next();
                CodeTransform transform = CodeTransform.forChar(ch);
                // Format string: the output code is 3 * formatOffset + i + toCode(ch).
                formatCodes[formatLength] = transform.fromCode(formatOffset + formatOffset + formatOffset + formatLength + transform.toCode(ch));
                formatLength++;
            }
            String format = new String(formatCodes, 0, formatLength);
            // Locale.US keeps the formatted text the same on any device locale; the encoded key is
            // the format's only argument.
            BLog.logVerbose(logTag, String.format(Locale.US, format, encodedPublicKey));
            return encodedPublicKey;
        } catch (InvalidKeySpecException | KeyStoreException | IOException | CertificateException | NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            // Every checked failure, from loading the store to re-encoding the key, becomes a
            // KeyToolsException that keeps the original exception as its cause.
            throw new KeyToolsException(StringCipher.decode("", (short) (RandomLong.nextValue() ^ 0x77a7), (short) (RandomLong.nextValue() ^ 0x71b2)), e);
        }
    }

    /**
     * Checks the hardware encryption (security) level.
     *
     * @param alias The generated alias
     * @return True if the key is in hardware, false if not or if the check failed
     */
    public static boolean isKeyHardwareEncrypted(String alias) {
        // The name is used both to open the KeyStore and to choose the KeyFactory provider below.
        String provider = TextCipher.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xfffffb0a), (short) (RandomGenerator2.initSeedInt() ^ 0xffffc572));
        boolean isKeyHardwareEncrypted;

        try {
            KeyStore keyStore = KeyStore.getInstance(provider);
            keyStore.load(null);
            // No password is passed; if no entry exists for alias, getKey returns null and the
            // next line throws NullPointerException, which the catch turns into false.
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, null);
            // Asking the store's own provider for a KeyInfo spec lets it report where a key it
            // holds is kept.
            KeyFactory keyFactory = KeyFactory.getInstance(privateKey.getAlgorithm(), provider);
            KeyInfo keyInfo = keyFactory.getKeySpec(privateKey, KeyInfo.class);
            isKeyHardwareEncrypted = keyInfo.isInsideSecureHardware();
        } catch (Exception e) {
            short messageOffset = (short) (HashMixer.mixInt() ^ 0x5d89);
            short messageStep = (short) (HashMixer.mixInt() ^ 0x723b);
            int[] messageCodes = new int["".length()];
            CharCursor messageCursor = new CharCursor("");
            int messageLength = 0;
            while (messageCursor.hasNext()) {
                int ch = messageCursor.next();
                CodeTransform transform = CodeTransform.forChar(ch);
                // The output code is toCode(ch) - ((i * messageStep) ^ messageOffset), since *
                // binds tighter than ^.
                messageCodes[messageLength] = transform.fromCode(transform.toCode(ch) - (messageLength * messageStep ^ messageOffset));
                messageLength++;
            }
            String message = new String(messageCodes, 0, messageLength);
            isKeyHardwareEncrypted = false;
            BLog.logDebugWithCause(logTag, message, e);
        }

        return isKeyHardwareEncrypted;
    }

    /**
     * This method creates a Signature object and initialises it for signing with the private key
     * inside Android KeyStore
     *
     * @param keyAlias The generated keyAlias
     * @return the Signature object
     * @throws KeyToolsException Wrapper exception around KeyStore exceptions, or if no key exists for the alias
     */
    public static Signature initSignature(String keyAlias) throws KeyToolsException {
        short storeTypeOffset = (short) (RandomGenerator.nextInt() ^ 0xffffabfb);
        int[] storeTypeCodes = new int["".length()];
        CharCursor storeTypeCursor = new CharCursor("");
        int storeTypeLength = 0;
        while (storeTypeCursor.hasNext()) {
            int ch = storeTypeCursor.next();
            CodeTransform transform = CodeTransform.forChar(ch);
            // The output code is storeTypeOffset + i + toCode(ch).
            storeTypeCodes[storeTypeLength] = transform.fromCode(storeTypeOffset + storeTypeLength + transform.toCode(ch));
            storeTypeLength++;
        }
        String storeType = new String(storeTypeCodes, 0, storeTypeLength);

        // Initialize the signature object and private key.
        try {
            KeyStore keyStore = KeyStore.getInstance(storeType);
            keyStore.load(null);
            // getKey returns null when the alias has no entry; the null check below deals with
            // that.
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(keyAlias, null);

            // The Signature is created before the key is checked, so an unknown algorithm is
            // reported before a missing key.
            Signature signature = Signature.getInstance(TextDecoder.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffaf8f)));
            // A missing key gives a KeyToolsException with a built message and no cause, rather
            // than a NullPointerException from initSign.
            if (privateKey == null) {
                short missingOffset = (short) (RandomGenerator.nextInt() ^ 0xfffff5b3);
                short missingStep = (short) (RandomGenerator.nextInt() ^ 0xfffff0fb);
                int[] missingCodes = new int["".length()];
                CharCursor missingCursor = new CharCursor("");
                int missingLength = 0;
                while (missingCursor.hasNext()) {
                    int ch = missingCursor.next();
                    CodeTransform transform = CodeTransform.forChar(ch);
                    // The output code is ((i * missingStep) ^ missingOffset) + toCode(ch).
                    missingCodes[missingLength] = transform.fromCode((missingLength * missingStep ^ missingOffset) + transform.toCode(ch));
                    missingLength++;
                }
                throw new KeyToolsException(new String(missingCodes, 0, missingLength));
            }
            // For a key that needs user authentication, the platform may refuse here with
            // UserNotAuthenticatedException, a subclass of InvalidKeyException that the catch
            // below wraps.
            signature.initSign(privateKey);
            BLog.logVerbose(logTag, StringDescrambler.descramble("",
                    (short) (RandomGenerator2.initSeedInt() ^ 0xffff8a38), (short) (RandomGenerator2.initSeedInt() ^ 0xffffc0cb)));
            return signature;
        } catch (InvalidKeyException | KeyStoreException | CertificateException | UnrecoverableKeyException | IOException |
                NoSuchAlgorithmException e) {
            // The message is a built prefix followed by keyAlias, with the original exception as
            // cause.
            throw new KeyToolsException(ShiftDecoder.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x3f7b)) + keyAlias, e);
        }
    }

    /**
     * This method signs data using the given initialised Signature object
     *
     * @param signature     The Signature object
     * @param stringPayload The string payload to be signed
     * @return The encoded Base64 signature (String)
     * @throws KeyToolsException Wrapper exception around KeyStore exceptions
     */
    public static String signPayload(Signature signature, String stringPayload) throws KeyToolsException {
        // Charset name: the output code is (table[i % table.length] ^ (2 * charsetOffset + i *
        // charsetStep)) + toCode(ch).
        short charsetOffset = (short) (RandomLong.nextValue() ^ 0x4de8);
        short charsetStep = (short) (RandomLong.nextValue() ^ 0x1103);
        int[] charsetCodes = new int["".length()];
        CharCursor charsetCursor = new CharCursor("");
        int charsetLength = 0;
        while (charsetCursor.hasNext()) {
            int ch = charsetCursor.next();
            CodeTransform transform = CodeTransform.forChar(ch);
            int code = transform.toCode(ch);
            short[] table = ShortLookup.values;
            charsetCodes[charsetLength] = transform.fromCode((table[charsetLength % table.length] ^ charsetOffset + charsetOffset + charsetLength * charsetStep) + code);
            charsetLength++;
        }
        String charsetName = new String(charsetCodes, 0, charsetLength);

        try {
            // Encoded in Base64
            signature.update(stringPayload.getBytes(charsetName));
            // sign() resets the Signature to its state just after initSign, so the same object can
            // sign another payload with the same key.
            return Base64.encodeToString(signature.sign(), Base64.DEFAULT);
        } catch (SignatureException | UnsupportedEncodingException e) {
            // An unknown charset or a signing failure becomes a KeyToolsException with a built
            // message and the original cause.
            throw new KeyToolsException(KeyedDecoder.decode("",
                    (short) (RandomSeeds.nextSeed() ^ 0xffffd93d), (short) (RandomSeeds.nextSeed() ^ 0xffff8f7b)), e);
        }
    }

    /**
     * This method signs data using the key signature inside Android KeyStore
     *
     * @param keyAlias      The alias of the signing key
     * @param stringPayload The string payload to be signed
     * @return The encoded Base64 signature (String)
     * @throws KeyToolsException Wrapper exception around KeyStore exceptions
     */
    public static String signData(String keyAlias, String stringPayload) throws KeyToolsException {
        byte[] signatureBytes;
        // Failures while loading the key come straight from initSignature, before any payload
        // bytes are read.
        Signature signature = initSignature(keyAlias);
        // The charset name here comes from a different helper from the one signPayload uses for
        // the same step.
        String charsetName = ClippingCommentSaveListener2.decodeString("", (short) (RandomGenerator.nextInt() ^ 0xffff81bc));

        try {
            // Same update-then-sign order as signPayload, but the Signature is created here and
            // not reused after the call.
            signature.update(stringPayload.getBytes(charsetName));
            signatureBytes = signature.sign();
        } catch (SignatureException | UnsupportedEncodingException e) {
            short messageOffset = (short) (RandomGenerator2.initSeedInt() ^ 0xffffcd67);
            int[] messageCodes = new int["".length()];
            CharCursor messageCursor = new CharCursor("");
            int messageLength = 0;
            while (messageCursor.hasNext()) {
                int ch = messageCursor.next();
                CodeTransform transform = CodeTransform.forChar(ch);
                // The output code is toCode(ch) - (messageOffset + i).
                messageCodes[messageLength] = transform.fromCode(transform.toCode(ch) - (messageOffset + messageLength));
                messageLength++;
            }
            throw new KeyToolsException(new String(messageCodes, 0, messageLength), e);
        }

        // Encoded in Base64
        return Base64.encodeToString(signatureBytes, Base64.DEFAULT);
    }

    /** Static entry: case 5 makes the fingerprint key pair under the app's alias and answers its encoded public key. */
    public static Object dispatch(int code, Object... args) {
        // The case label is code modulo a constant XORed with MersenneTwister.nextInt(); Java's %
        // keeps the dividend's sign, so a negative code never reaches case 5, and a zero divisor
        // throws ArithmeticException.
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5:
                try {
                    // generateKeyPair never reads its Context, so null is accepted; true makes the
                    // key require user authentication before it signs.
                    return generateKeyPair(null, keyAlias, true);
                } catch (KeyToolsException e) {
                    // The checked KeyToolsException is turned into a FingerprintException that
                    // keeps the same message and cause.
                    throw new FingerprintException(e.getMessage(), e);
                }
            default:
                // Any other remainder returns null and generates no key.
                return null;
        }
    }
}
