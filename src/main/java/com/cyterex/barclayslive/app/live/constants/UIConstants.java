package com.cyterex.barclayslive.app.live.constants;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.SeedGenerator;
import app.live.support.SettingsToggleListener;
import app.live.support.ShortLookup;

@Deprecated
public class UIConstants {
  public static final String placeholder;
  public static final char maskChar = '*';
  public static String labelText = "";
  public static String suffixText = "";
  public static String secondaryText = "";

  static  {
    labelText = "";
    labelText = SettingsToggleListener.transformText(labelText,(short)(RandomLong.nextInt() ^ -13097));
    secondaryText = "";
    {
      short key = (short)(RandomGenerator2.initSeedInt() ^ -3424);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int position = 0;
      while (cursor.hasNext()) {
        int encoded = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(encoded);
        int offset = transform.keyOffset(encoded);
        int xorValue = key + key + position;
        int keyByte = ShortLookup.table[position % ShortLookup.table.length];
        int value = (keyByte ^ xorValue) + offset;
        chars[position] = transform.mapChar(value);
        position++;
      }
      secondaryText = new String(chars, 0, position);
    }
    suffixText = "";
    {
      short key1 = (short)(RandomGenerator2.initSeedInt() ^ -5987);
      short key2 = (short)(RandomGenerator2.initSeedInt() ^ -20230);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int position = 0;
      while (cursor.hasNext()) {
        int encoded = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(encoded);
        int value = transform.keyOffset(encoded) - (position * key2 ^ key1);
        chars[position] = transform.mapChar(value);
        position++;
      }
      suffixText = new String(chars, 0, position);
    }
    {
      short key3 = (short)(SeedGenerator.getSeedInt() ^ 17135);
      short key4 = (short)(SeedGenerator.getSeedInt() ^ 20769);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int position = 0;
      while (cursor.hasNext()) {
        int encoded = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(encoded);
        int offset = transform.keyOffset(encoded);
        int xorValue = position * key4 + key3;
        int keyByte = ShortLookup.table[position % ShortLookup.table.length];
        int value = offset - (keyByte ^ xorValue);
        chars[position] = transform.mapChar(value);
        position++;
      }
      placeholder = new String(chars, 0, position);
    }
  }
}
