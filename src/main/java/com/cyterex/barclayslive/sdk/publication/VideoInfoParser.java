/*
 * Extracts two values from page HTML with regular expressions that are derived once at class load,
 * and returns them in a VideoInfoDTO. A marker check gates the parse. The primary and secondary
 * patterns are tried first, and the fallback pair is used only when the primary pattern has no
 * match. The result is null when no marker is found or no primary value is captured. The compiled
 * Patterns are shared statically, and each call creates its own Matchers.
 */
package com.cyterex.barclayslive.sdk.publication;

import com.cyterex.barclayslive.sdk.watch.VideoInfoDTO;

import support.BaseKey;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import support.FragmentDecoder;
import support.MaskKey;
import app.live.support.MersenneTwister;
import support.OffsetKey;
import app.live.support.SaltKey;
import app.live.support.ShiftKey;
import app.live.support.ShortLookup;
import support.SnippetDecoder;
import app.live.support.TermDecoder;
import support.TokenDecoder;
import support.ValueDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoInfoParser {

  public static final String videoInfoText;

  public static final Pattern primaryPattern;

  public static final Pattern secondaryPattern;

  public static final Pattern fallbackPrimaryPattern;

  public static final Pattern fallbackSecondaryPattern;

  // The text and patterns are decoded once when the class is loaded.
  static {
    videoInfoText = ValueDecoder.decode("", (short) (ShiftKey.key() ^ 0x3c77), (short) (ShiftKey.key() ^ 0x68d1));
    {
      final short offset = (short) (BaseKey.key() ^ 0xffff818d);
      final int[] codes = new int["".length()];
      final CharCursor cursor = new CharCursor("");
      int length = 0;
      while (cursor.hasNext()) {
        final int ch = cursor.next();
        final CodeTransform transform = CodeTransform.forChar(ch);
        final int code = transform.toCode(ch);
        final short[] table = ShortLookup.table;
        // Precedence makes the shift table[i] ^ (offset + i), and the table index wraps modulo the
        // table length.
        codes[length] = transform.fromCode(code - (table[length % table.length] ^ offset + length));
        length++;
      }
      primaryPattern = Pattern.compile(new String(codes, 0, length));
    }
    {
      final short offset = (short) (SaltKey.key() ^ 0x4357);
      final int[] codes = new int["".length()];
      final CharCursor cursor = new CharCursor("");
      int length = 0;
      while (cursor.hasNext()) {
        final int ch = cursor.next();
        final CodeTransform transform = CodeTransform.forChar(ch);
        // Each character is raised by twice the offset plus its position.
        codes[length] = transform.fromCode(offset + offset + length + transform.toCode(ch));
        length++;
      }
      secondaryPattern = Pattern.compile(new String(codes, 0, length));
    }
    fallbackPrimaryPattern = Pattern.compile(
        TokenDecoder.decode("", (short) (OffsetKey.key() ^ 0xffffaffe)));
    fallbackSecondaryPattern = Pattern.compile(
        SnippetDecoder.decode("", (short) (MaskKey.key() ^ 0xfffffd3b), (short) (MaskKey.key() ^ 0xfffff0fb)));
  }

  /**
   * html must not be null, because contains throws NullPointerException on a null receiver.
   */
  public VideoInfoDTO parseVideoInfo(final String html) {
    VideoInfoDTO videoInfoDTO = null;
    // Either of two marker strings is enough to attempt extraction; without one, null is returned
    // at once.
    if (html.contains(TermDecoder.decode("", (short) (ShiftKey.key() ^ 0x13e7)))
        || html.contains(FragmentDecoder.decode("", (short) (OffsetKey.key() ^ 0xffff9124)))) {
      String primaryValue = null;
      String secondaryValue = null;
      if (primaryPattern.matcher(html).find()) {
        // A fresh matcher repeats the search that just succeeded, so the group read comes from the
        // first match in the page.
        final Matcher matcher = primaryPattern.matcher(html);
        matcher.find();
        primaryValue = matcher.group(1);
        // The secondary value is searched from the start of the whole page, independently of where
        // the primary match lay.
        final Matcher matcher2 = secondaryPattern.matcher(html);
        if (matcher2.find()) {
          secondaryValue = matcher2.group(1);
        }
      } else if (fallbackPrimaryPattern.matcher(html).find()) {
        final Matcher matcher = fallbackPrimaryPattern.matcher(html);
        matcher.find();
        primaryValue = matcher.group(1);
        final Matcher matcher2 = fallbackSecondaryPattern.matcher(html);
        if (matcher2.find()) {
          secondaryValue = matcher2.group(1);
        }
      }
      // A DTO is built whenever a primary value exists, even when the secondary value is still
      // null.
      if (primaryValue != null) {
        videoInfoDTO = new VideoInfoDTO(primaryValue, secondaryValue);
      }
    }
    return videoInfoDTO;
  }

  // Maps numeric call codes onto the methods of this parser.
  public Object dispatch(final int code, final Object... args) {
    // Only the reduced index 1 parses; the argument must be a String, and every other index
    // returns null.
    switch (code % (0x83c49a4c ^ MersenneTwister.key())) {
      case 1:
        return parseVideoInfo((String) args[0]);
      default:
        return null;
    }
  }
}
