package com.cyterex.barclayslive;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomLong;
import support.SeedMixer;
import support.StringReader;

public final class BuildConfig {
  public static final int VERSION_CODE = 60503;
 
  public static final String BASE_URL_PRIMARY;

  public static final String BASE_URL_SECONDARY;

  public static final String API_KEY;
  public static final boolean STRICT_MODE = true;
  public static final String CLIENT_SECRET;
  public static final boolean LOG_ENABLED = false;
  public static final boolean DEBUG = false;

static {
      int mask = ~-672903742 & 0x281bf266 | ~672920166 & 0xd7e44dc2;
      int seed = MersenneTwister.nextInt();
      short key = (short) ((seed | mask) & (~seed | ~mask));
      int[] codes = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int index = 0;
        while (cursor.hasNext()) {
            int next = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(next);
            int offset = transform.keyOffset(next);
            int shift = (key & index) + (key | index);
            codes[index] = transform.mapChar((shift & offset) + (shift | offset));
            index++;
        }
        BASE_URL_PRIMARY = new String(codes, 0, index);
      int seed2 = RandomGenerator.nextInt();
      int mask2 = (0x12e8025c | 0x7a2ed8a4) & (~317194844 | ~2049890468);
      int mixed2 = (seed2 | mask2) & (~seed2 | ~mask2);
      int seed3 = MersenneTwister.nextInt();
      short key2 = (short) ((seed3 | mixed2) & (~seed3 | ~mixed2));
      int[] codes2 = new int["".length()];
      CharCursor cursor2 = new CharCursor("");
      int index2 = 0;
        while (cursor2.hasNext()) {
            int next = cursor2.nextChar();
            CodeTransform transform = CodeTransform.forIndex(next);
            codes2[index2] = transform.mapChar((key2 ^ index2) + transform.keyOffset(next));
            // increments index2 by one through carry propagation
            int carry = 1;
            while (carry != 0) {
                int sum = index2 ^ carry;
                carry = (index2 & carry) << 1;
                index2 = sum;
            }
        }
        BASE_URL_SECONDARY = new String(codes2, 0, index2);
      int seed4 = HashMixer.nextInt();
      int mask3 = 0x1c2b1d44 ^ 0x575e117b;
      int mixed3 = (seed4 | mask3) & (~seed4 | ~mask3);
      int mixed4 = RandomLong.nextInt() ^ (0x75e4eba5 ^ 0xa3288372);
      int seed5 = RandomLong.nextInt();
      short key3 = (short) (~mixed3 & seed5 | ~seed5 & mixed3);
      short key4 = (short) (RandomLong.nextInt() ^ mixed4);
      int[] codes3 = new int["".length()];
      CharCursor cursor3 = new CharCursor("");
      int index3 = 0;
        while (cursor3.hasNext()) {
            int next = cursor3.nextChar();
            CodeTransform transform = CodeTransform.forIndex(next);
            int offset = transform.keyOffset(next);
            // adds key3 and index3 through carry propagation
            int addend = key3;
            int carry = index3;
            while (carry != 0) {
                int sum = addend ^ carry;
                carry = (addend & carry) << 1;
                addend = sum;
            }
            int value = offset - addend;
            // adds key4 to value through carry propagation
            int carry2 = key4;
            while (carry2 != 0) {
                int sum = value ^ carry2;
                carry2 = (value & carry2) << 1;
                value = sum;
            }
            codes3[index3] = transform.mapChar(value);
            index3++;
        }
        API_KEY = new String(codes3, 0, index3);
      int seed6 = SeedMixer.nextInt();
      int mask4 = ~-953079528 & seed6 | ~seed6 & 0xc7312918;
      short key5 = (short) (SeedMixer.nextInt() ^ (0x52c28ef8 ^ 0x52c2d6f9));
      int seed7 = SeedMixer.nextInt();
      CLIENT_SECRET = StringReader.decode("", key5, (short) ((seed7 | mask4) & (~seed7 | ~mask4)));

  }

}
