/*
 * An engine type that adds nothing to EngineBase beyond its two constructors, which pass the
 * context and the optional connection configuration straight up. A static initializer computes
 * decodedText once at class load.
 */
package com.cyterex.barclayslive.sdk.legal;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.net.ConnectionConfiguration;

import support.CharDecoder;
import app.live.support.CodePointReader;
import app.live.support.KeyProvider;
import support.KeyProviderD;
import app.live.support.KeyTable;

public class PECREngine extends EngineBase {

	public PECREngine(Context context) {

		super(context);
	}

	public PECREngine(Context context, ConnectionConfiguration connectionConfiguration) {

		super(context, connectionConfiguration);
	}

  public static final String decodedText;

  // Decodes the obfuscated constant when the class loads.
  static {
    int seed = KeyProvider.nextInt() ^ 0x7c3b5a37;
    short offset = (short) (KeyProviderD.nextSeed() ^ (0x75b39696 | 0x8a4c056c) & (~1974703766 | ~-1974729364));
    int next = KeyProviderD.nextSeed();
    // (~a & b) | (~b & a) is a XOR b, so step is seed XOR next.
    short step = (short) (~seed & next | ~next & seed);
    int[] chars = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int length = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharDecoder decoder = CharDecoder.of(codePoint);
      int value = decoder.toValue(codePoint);
      short[] table = KeyTable.TABLE;
      short key = table[length % table.length];
      int product = length * step;
      // (p & o) + (p | o) equals p + o, so shift is i*step + offset.
      int shift = (product & offset) + (product | offset);
      // (k | s) & (~k | ~s) is k XOR s, so each value loses table[i] XOR (i*step + offset); at i =
      // 0 that is table[0] XOR offset.
      chars[length] = decoder.fromValue(value - ((key | shift) & (~key | ~shift)));
      length++;
    }
    decodedText = new String(chars, 0, length);
  }

}
