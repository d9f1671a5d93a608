/*
 * Builds and submits network requests for embedded publications and documents on top of
 * EngineBase, choosing the request from the query parameters of a publication link. Its text
 * constants are derived once at class load, and the query parameter names, prefix and error text
 * are derived on each call, all through keyed per-character transforms. isEmbeddedPublication
 * checks a link's parameter against a prefix. getEmbeddedDocument prefers a document parameter,
 * then hands a publication parameter to getEmbeddedPublication, and throws when neither is set.
 * dispatch and dispatchStatic route integer call codes to these methods.
 */
package com.cyterex.barclayslive.sdk.publication;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.ConnectionConfiguration;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import support.BaseKey;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.LabelDecoder;
import app.live.support.LiteralDecoder;
import support.MaskKey;
import app.live.support.MersenneTwister;
import app.live.support.NameDecoder;
import support.OffsetKey;
import app.live.support.PhraseDecoder;
import support.PivotKey;
import app.live.support.SaltKey;
import app.live.support.ShiftKey;
import app.live.support.ShortLookup;
import app.live.support.StringDecoder;
import app.live.support.SymbolDecoder;
import app.live.support.TextDecoder;
import support.TokenDecoder;
import app.live.support.TweakKey;
import support.WordDecoder;

public class PublicationEngine extends EngineBase {
  /**
   * Ten public constants, each assigned exactly once in the static block below from values
   * returned by the key classes at load time.
   */
  public static final String textAlpha;
  public static final String textBravo;
  public static final String textCharlie;
  public static final String textDelta;
  public static final String textEcho;
  public static final String textFoxtrot;
  public static final String textGolf;
  public static final String textHotel;
  public static final String textIndia;
  public static final String textJuliet;

  // The constants are decoded once when the class is loaded.
  static {
    {
      // The decoder takes two shorts; casting each 32-bit XOR result to short keeps only its low
      // 16 bits, so (short) 0x12345678 becomes 0x5678.
      final int baseMask = BaseKey.key() ^ 0xb6c1c067;
      final int firstShift = ShiftKey.key();
      // Java evaluates these key calls in source order, so the order of the statements is part of
      // the derivation and should not be rearranged.
      final int secondShift = ShiftKey.key();
      textAlpha = StringDecoder.decode("", (short) (baseMask ^ firstShift), (short) (0x5300 ^ secondShift));
    }
    {
      // Each source character yields exactly one output code, so sizing the array to the source
      // length cannot overflow, and the new String uses only the filled prefix.
      final int twisterMask = MersenneTwister.key() ^ 0x7c3b0892;
      final int saltMask = SaltKey.key() ^ 0x38ce993e;
      final short offset = (short) (twisterMask ^ MersenneTwister.key());
      final short factor = (short) (MersenneTwister.key() ^ saltMask);
      final int[] codes = new int["".length()];
      final CharCursor cursor = new CharCursor("");
      int length = 0;
      while (cursor.hasNext()) {
        final int ch = cursor.next();
        final CodeTransform transform = CodeTransform.forChar(ch);
        // Multiplication binds tighter than XOR, so the shift is (position * factor) ^ offset;
        // with factor 3 and offset 5, position 2 gives 6 ^ 5 = 3.
        codes[length] = transform.fromCode((length * factor ^ offset) + transform.toCode(ch));
        length++;
      }
      // Building the String from code points lets CodeTransform return values outside a single
      // char without splitting them.
      textBravo = new String(codes, 0, length);
    }
    textCharlie = TextDecoder.decode("", (short) (BaseKey.key() ^ 0xb6c185a4 ^ TweakKey.key()));
    {
      final int baseMask = BaseKey.key() ^ 0x493e4f03;
      textDelta = LiteralDecoder.decode("", (short) (MersenneTwister.key() ^ baseMask));
    }
    textEcho = TokenDecoder.decode("", (short) (OffsetKey.key() ^ 0xffffebb7));
    {
      final int saltMask = SaltKey.key() ^ 0xc731639f;
      final int pivotMask = PivotKey.key() ^ 0x293390d5;
      final short offset = (short) (saltMask ^ TweakKey.key());
      final short shift = (short) (TweakKey.key() ^ pivotMask);
      final int[] codes = new int["".length()];
      final CharCursor cursor = new CharCursor("");
      int length = 0;
      while (cursor.hasNext()) {
        final int ch = cursor.next();
        final CodeTransform transform = CodeTransform.forChar(ch);
        // The shift grows by one per position, so with offset 10 and shift 4 the third character
        // (position 2) is moved up by 8.
        codes[length] = transform.fromCode(offset + length + transform.toCode(ch) - shift);
        length++;
      }
      textFoxtrot = new String(codes, 0, length);
    }
    {
      final int saltKey = SaltKey.key();
      final short offset = (short) (PivotKey.key() ^ saltKey ^ 0x38ce8b3b);
      final int[] codes = new int["".length()];
      final CharCursor cursor = new CharCursor("");
      int length = 0;
      while (cursor.hasNext()) {
        final int ch = cursor.next();
        final CodeTransform transform = CodeTransform.forChar(ch);
        // Here the shift is subtracted: twice the offset plus the position, so offset 3 moves
        // position 4 down by 10.
        codes[length] = transform.fromCode(transform.toCode(ch) - (offset + offset + length));
        length++;
      }
      textGolf = new String(codes, 0, length);
    }
    {
      final short offset = (short) (0xffffc332 ^ OffsetKey.key());
      final int[] codes = new int["".length()];
      final CharCursor cursor = new CharCursor("");
      int length = 0;
      while (cursor.hasNext()) {
        final int ch = cursor.next();
        final CodeTransform transform = CodeTransform.forChar(ch);
        // The step is the same on every pass, three times the offset, so offset 2 with position 4
        // subtracts 6 + 4 = 10.
        final int step = offset + offset + offset;
        codes[length] = transform.fromCode(transform.toCode(ch) - (step + length));
        length++;
      }
      textHotel = new String(codes, 0, length);
    }
    {
      final short offset = (short) (ShiftKey.key() ^ 0x378f);
      final int[] codes = new int["".length()];
      final CharCursor cursor = new CharCursor("");
      int length = 0;
      while (cursor.hasNext()) {
        final int ch = cursor.next();
        final CodeTransform transform = CodeTransform.forChar(ch);
        // The mirror of the block above: three times the offset plus the position is added instead
        // of subtracted.
        codes[length] = transform.fromCode(offset + offset + offset + length + transform.toCode(ch));
        length++;
      }
      textIndia = new String(codes, 0, length);
    }
    {
      final int pivotMask = PivotKey.key() ^ 0xd6cc0c5c;
      final short offset = (short) (MaskKey.key() ^ 0xffffc9b8);
      final short shift = (short) (MaskKey.key() ^ pivotMask);
      final int[] codes = new int["".length()];
      final CharCursor cursor = new CharCursor("");
      int length = 0;
      while (cursor.hasNext()) {
        final int ch = cursor.next();
        final CodeTransform transform = CodeTransform.forChar(ch);
        // Both offset and shift are added along with the position, so offset 1 and shift 2 raise
        // position 0 by 3.
        codes[length] = transform.fromCode(offset + length + transform.toCode(ch) + shift);
        length++;
      }
      textJuliet = new String(codes, 0, length);
    }
  }

  public PublicationEngine(final Context context) {
    super(context);
  }

  public PublicationEngine(final Context context, final ConnectionConfiguration connectionConfiguration) {
    super(context, connectionConfiguration);
  }

  /**
   * Returns a query parameter of the link, trying a second parameter name only when the first is
   * absent, and removes every match of a derived regular expression from the value; it returns
   * null when neither parameter is present.
   */
  private static String findQueryValue(final String publicationUri) {
    String value = Uri.parse(publicationUri).getQueryParameter(
        NameDecoder.decode("", (short) (OffsetKey.key() ^ 0xfffff6ac), (short) (OffsetKey.key() ^ 0xffffc103)));
    if (value == null) {
      final Uri parsedUri = Uri.parse(publicationUri);
      final short offset = (short) (BaseKey.key() ^ 0xffff9b0f);
      final short factor = (short) (BaseKey.key() ^ 0xffffa475);
      final int[] codes = new int["".length()];
      final CharCursor cursor = new CharCursor("");
      int length = 0;
      while (cursor.hasNext()) {
        final int ch = cursor.next();
        final CodeTransform transform = CodeTransform.forChar(ch);
        // Undoes a position-dependent shift of (position * factor) ^ offset to produce the second
        // parameter name.
        codes[length] = transform.fromCode(transform.toCode(ch) - (length * factor ^ offset));
        length++;
      }
      value = parsedUri.getQueryParameter(new String(codes, 0, length));
    }
    // replaceAll treats its first argument as a regular expression, and a null value is passed
    // back unchanged rather than throwing.
    return value != null
        ? value.replaceAll(SymbolDecoder.decode("", (short) (MaskKey.key() ^ 0xfffff4a5)), "")
        : value;
  }

  /**
   * Returns true only when a matching parameter is present and starts with the prefix. The second
   * parameter name is tried only when the first is absent, so a present first parameter without
   * the prefix gives false even if the second would match.
   */
  public boolean isEmbeddedPublication(final String publicationUri) {
    final Uri parsedUri = Uri.parse(publicationUri);
    final short offset = (short) (OffsetKey.key() ^ 0xfffff856);
    final int[] codes = new int["".length()];
    final CharCursor cursor = new CharCursor("");
    int length = 0;
    while (cursor.hasNext()) {
      final int ch = cursor.next();
      final CodeTransform transform = CodeTransform.forChar(ch);
      // Each character is moved down by the offset plus its position, so the shift grows by one
      // per character.
      codes[length] = transform.fromCode(transform.toCode(ch) - (offset + length));
      length++;
    }
    final String primaryParam = parsedUri.getQueryParameter(new String(codes, 0, length));
    // The prefix is derived before the branch because both the primary and the fallback parameter
    // are tested against it.
    final String prefix = PhraseDecoder.decode("", (short) (SaltKey.key() ^ 0x7bf4), (short) (SaltKey.key() ^ 0x33c6));
    final boolean isEmbedded;
    if (primaryParam != null) {
      isEmbedded = primaryParam.startsWith(prefix);
    } else {
      final Uri fallbackUri = Uri.parse(publicationUri);
      final short fallbackOffset = (short) (MersenneTwister.key() ^ 0xffffe456);
      final short fallbackFactor = (short) (MersenneTwister.key() ^ 0xffffa087);
      final int[] fallbackCodes = new int["".length()];
      final CharCursor fallbackCursor = new CharCursor("");
      int fallbackLength = 0;
      while (fallbackCursor.hasNext()) {
        final int ch = fallbackCursor.next();
        final CodeTransform transform = CodeTransform.forChar(ch);
        final int code = transform.toCode(ch);
        // The position is taken modulo the table length, so the table repeats for names longer
        // than the table.
        final short[] table = ShortLookup.table;
        fallbackCodes[fallbackLength] = transform.fromCode(
            code - (table[fallbackLength % table.length] ^ fallbackLength * fallbackFactor + fallbackOffset));
        fallbackLength++;
      }
      final String fallbackParam = fallbackUri.getQueryParameter(new String(fallbackCodes, 0, fallbackLength));
      // A missing fallback parameter short-circuits to false before startsWith is called on null.
      isEmbedded = fallbackParam != null
          && fallbackParam.startsWith(prefix);
    }
    return isEmbedded;
  }

  /**
   * Formats the embedded-publication server URL resource with the parameter, attaches an
   * EmbeddedPublicationParser for the same parameter, and returns the submit result so the caller
   * can cancel the request.
   */
  public Cancellable getEmbeddedPublication(final String publicationParam,
                                            final SuccessListener<Publication> successListener,
                                            final ErrorListener errorListener) {
    final Request request =
            createRequest(getFormattedString(R.string.CONFIG_SERVER_URL_EMBEDDED_PUB, publicationParam),
        new EmbeddedPublicationParser(publicationParam),
        successListener,
        errorListener);
    // The retry policy must be set before submit; setting it afterwards may not affect a request
    // already queued.
    request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
    return submit(request);
  }

  /**
   * Picks the request from the link in a fixed order: a document parameter first, then a
   * publication parameter. When neither is present, it throws IllegalArgumentException instead of
   * returning.
   */
  public Cancellable getEmbeddedDocument(final String publicationUri,
                                         final SuccessListener<Publication> successListener,
                                         final ErrorListener errorListener) {
    final String documentParam = Uri.parse(publicationUri).getQueryParameter(
            WordDecoder.decode("", (short) (MersenneTwister.key() ^ 0xffffc51b)));

    // TextUtils.isEmpty treats both null and a zero-length value as absent, so an empty document
    // parameter falls through to the publication check.
    if (!TextUtils.isEmpty(documentParam)) {
      final Request request = createRequest(getFormattedString(R.string.CONFIG_SERVER_URL_EMBEDDED_DOC, documentParam),
          new EmbeddedDocumentParser(documentParam),
          successListener,
          errorListener);
      request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
      return submit(request);
    }

    final String publicationParam = Uri.parse(publicationUri).getQueryParameter(
        LabelDecoder.decode("", (short) (MersenneTwister.key() ^ 0xffffa009)));
    if (!TextUtils.isEmpty(publicationParam)) {
      // Delegating reuses the publication request path and its short retry policy, rather than
      // building a second request here.
      return getEmbeddedPublication(publicationParam, successListener, errorListener);
    }

    final short offset = (short) (MaskKey.key() ^ 0xffffd355);
    final short shift = (short) (MaskKey.key() ^ 0xffffb822);
    final int[] codes = new int["".length()];
    final CharCursor cursor = new CharCursor("");
    int length = 0;
    while (cursor.hasNext()) {
      final int ch = cursor.next();
      final CodeTransform transform = CodeTransform.forChar(ch);
      codes[length] = transform.fromCode(transform.toCode(ch) - (offset + length) + shift);
      length++;
    }
    // The derived message is followed by the full link, so the exception names the input that had
    // neither parameter.
    throw new IllegalArgumentException(new String(codes, 0, length) + publicationUri);
  }

  // Maps numeric call codes onto the methods of this engine.
  @Override
  public Object dispatch(final int code, final Object... args) {
    // Codes are reduced modulo a key-derived divisor, so codes that are congruent under that
    // divisor select the same case. Java's % keeps the sign of code, so a negative code gives an
    // index of zero or below and falls to the default. The default passes the reduced index, not
    // the original code.
    final int index = code % (0x83c49a4c ^ MersenneTwister.key());
    switch (index) {
      case 1:
        return isEmbeddedPublication((String) args[0]);
      case 2:
        // The casts are unchecked; the caller must supply three arguments of these types in this
        // order, or a ClassCastException or ArrayIndexOutOfBoundsException follows.
        return getEmbeddedPublication((String) args[0], (SuccessListener) args[1], (ErrorListener) args[2]);
      case 3:
        return getEmbeddedDocument((String) args[0], (SuccessListener) args[1], (ErrorListener) args[2]);
      default:
        return super.dispatch(index, args);
    }
  }

  /**
   * Only the reduced index 22 is handled; every other index returns null without consulting
   * EngineBase.
   */
  public static Object dispatchStatic(final int code, final Object... args) {
    switch (code % (0x83c49a4c ^ MersenneTwister.key())) {
      case 22:
        return findQueryValue((String) args[0]);
      default:
        return null;
    }
  }

  /** Asks for a publication by its id (the embedded publication request). */
  public Cancellable getPublicationById(final String publicationId,
                                        final SuccessListener<Publication> successListener,
                                        final ErrorListener errorListener) {
    // The id is passed through unchanged as the embedded publication parameter.
    return getEmbeddedPublication(publicationId, successListener, errorListener);
  }

  /** Asks for the publication or document that a publication link names. */
  public Cancellable getPublicationByUrl(final String publicationUri,
                                         final SuccessListener<Publication> successListener,
                                         final ErrorListener errorListener) {
    // Follows the same document-then-publication order and throws on the same links as
    // getEmbeddedDocument.
    return getEmbeddedDocument(publicationUri, successListener, errorListener);
  }
}
