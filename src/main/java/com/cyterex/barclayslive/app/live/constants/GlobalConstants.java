package com.cyterex.barclayslive.app.live.constants;

import app.live.support.AnalystResultListener;
import app.live.support.AuthHeaderInterceptor;
import app.live.support.ByteKey;
import app.live.support.CharCursor;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.ClippingsLoader;
import app.live.support.CodeTransform;
import app.live.support.DeleteClippingsListener;
import app.live.support.EventsErrorListener3;
import app.live.support.FavPickErrorListener5;
import app.live.support.HashMixer;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.MersenneTwister;
import app.live.support.NavigationServiceInitializer;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SearchResultsListener;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;
import app.live.support.TermsDialogClickListener;
import app.live.support.TextCodec;
import app.live.support.TrackingRunnable;
import app.live.support.VolleyDeliveryTask;

public class GlobalConstants {
  public static final int one = 1;
  public static final int two = 2;
  public static final int eight = 8;
  public static final int screenWidth = 960;
  public static final int screenHeight = 720;
  public static final String appName;
  public static final String titleLabel;
  public static final String subtitleLabel;
  public static final String headerText;
  public static final String footerText;
  public static final String buttonText;
  public static final String hintText;
  public static final String errorText;
  public static final String warningText;
  public static final String infoText;
  public static final String noticeText;
  public static final String promptText;
  public static final String messageText;
  public static final String captionText;
  public static final String tooltipText;
  public static final String summaryText;
  public static final String detailText;
  public static final String linkText;
  public static final String urlText;
  public static final String emailText;
  public static final String codeText;
  public static final String keyText;
  public static final String valueText;
  public static final String nameText;
  public static final String typeText;
  public static final String idText;
  public static final String tagText;
  public static final String pathText;
  public static final String sourceText;
  public static final String targetText;
  public static final String formatText;
  public static final String modeText;
  public static final String versionText;
  public static final String prefixText;
  public static final String Current;
  public static final String resultText;
  public static final String statusText;
  public static boolean enabled = (false);

  static  {
    appName = FavPickErrorListener5.decodeString("",(short)(SeedGenerator.getSeedInt() ^ 30570));
    {
      short key = (short)(RandomSeeds.nextSeed() ^ -9945);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int position = 0;
      while (cursor.hasNext()) {
        int encoded = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(encoded);
        int value = key + key + key + position + transform.keyOffset(encoded);
        chars[position] = transform.mapChar(value);
        position++;
      }
      titleLabel = new String(chars, 0, position);
    }
    {
      short key1 = (short)(MersenneTwister.nextInt() ^ -15025);
      short key2 = (short)(MersenneTwister.nextInt() ^ -28059);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int position = 0;
      while (cursor.hasNext()) {
        int encoded = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(encoded);
        int value = key1 + position + transform.keyOffset(encoded) + key2;
        chars[position] = transform.mapChar(value);
        position++;
      }
      subtitleLabel = new String(chars, 0, position);
    }
    headerText = TrackingRunnable.decrypt("",(short)(RandomLong.nextInt() ^ -19338),(short)(RandomLong.nextInt() ^ -13052));
    footerText = HelpSectionsLoadListener.decryptString("",(short)(SeedGenerator.getSeedInt() ^ 28928),(short)(SeedGenerator.getSeedInt() ^ 3764));
    buttonText = ClippingCommentSaveListener2.decodeString("",(short)(MersenneTwister.nextInt() ^ -5893));
    {
      short key3 = (short)(MersenneTwister.nextInt() ^ -16682);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int position = 0;
      while (cursor.hasNext()) {
        int encoded = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(encoded);
        int value = transform.keyOffset(encoded) - (key3 + position);
        chars[position] = transform.mapChar(value);
        position++;
      }
      hintText = new String(chars, 0, position);
    }
    errorText = DeleteClippingsListener.decodeString("",(short)(RandomLong.nextInt() ^ -4245),(short)(RandomLong.nextInt() ^ -9055));
    warningText = TermsDialogClickListener.decodeString("",(short)(RandomSeeds.nextSeed() ^ -19699),(short)(RandomSeeds.nextSeed() ^ -8595));
    {
      short key4 = (short)(HashMixer.seed() ^ 31385);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int position = 0;
      while (cursor.hasNext()) {
        int encoded = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(encoded);
        int value = key4 + position + transform.keyOffset(encoded);
        chars[position] = transform.mapChar(value);
        position++;
      }
      infoText = new String(chars, 0, position);
    }
    {
      short key5 = (short)(RandomGenerator.nextInt2() ^ 18499);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int position = 0;
      while (cursor.hasNext()) {
        int encoded = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(encoded);
        int value = (key5 ^ position) + transform.keyOffset(encoded);
        chars[position] = transform.mapChar(value);
        position++;
      }
      noticeText = new String(chars, 0, position);
    }
    promptText = EventsErrorListener3.decodeString("",(short)(MersenneTwister.nextInt() ^ -15754),(short)(MersenneTwister.nextInt() ^ -6512));
    messageText = NavigationServiceInitializer.decodeString("",(short)(MersenneTwister.nextInt() ^ -24478),(short)(MersenneTwister.nextInt() ^ -27028));
    {
      short key6 = (short)(RandomGenerator.nextInt2() ^ 5049);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int position = 0;
      while (cursor.hasNext()) {
        int encoded = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(encoded);
        int offset = transform.keyOffset(encoded);
        int xorValue = key6 + position;
        int keyByte = ShortLookup.table[position % ShortLookup.table.length];
        int value = offset - (keyByte ^ xorValue);
        chars[position] = transform.mapChar(value);
        position++;
      }
      captionText = new String(chars, 0, position);
    }
    tooltipText = ByteKey.decodeText("",(short)(SeedStore.getCachedInt() ^ -12560));
    {
      short key7 = (short)(HashMixer.seed() ^ 4003);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int position = 0;
      while (cursor.hasNext()) {
        int encoded = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(encoded);
        int value = transform.keyOffset(encoded) - (key7 ^ position);
        chars[position] = transform.mapChar(value);
        position++;
      }
      summaryText = new String(chars, 0, position);
    }
    detailText = TextCodec.decode("",(short)(RandomGenerator2.initSeedInt() ^ 33605),(short)(RandomGenerator2.initSeedInt() ^ 51971));
    {
      short key8 = (short)(MersenneTwister.nextInt() ^ -24846);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int position = 0;
      while (cursor.hasNext()) {
        int encoded = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(encoded);
        int xorValue = key8 + key8 + position;
        int value = transform.keyOffset(encoded) - xorValue;
        chars[position] = transform.mapChar(value);
        position++;
      }
      linkText = new String(chars, 0, position);
    }
    {
      short key9 = (short)(RandomGenerator2.initSeedInt() ^ -23353);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int position = 0;
      while (cursor.hasNext()) {
        int encoded = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(encoded);
        int xorValue = key9 + key9 + key9 + position;
        int value = transform.keyOffset(encoded) - xorValue;
        chars[position] = transform.mapChar(value);
        position++;
      }
      urlText = new String(chars, 0, position);
    }
    {
      short key10 = (short)(MersenneTwister.nextInt() ^ -15976);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int position = 0;
      while (cursor.hasNext()) {
        int encoded = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(encoded);
        int value = key10 + key10 + key10 + position + transform.keyOffset(encoded);
        chars[position] = transform.mapChar(value);
        position++;
      }
      emailText = new String(chars, 0, position);
    }
    codeText = AuthHeaderInterceptor.decrypt("",(short)(SeedGenerator.getSeedInt() ^ 25081),(short)(SeedGenerator.getSeedInt() ^ 27741));
    {
      short key11 = (short)(RandomSeeds.nextSeed() ^ -15469);
      short key12 = (short)(RandomSeeds.nextSeed() ^ -12181);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int position = 0;
      while (cursor.hasNext()) {
        int encoded = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(encoded);
        int xorValue = key11 + position;
        int offset = transform.keyOffset(encoded);
        int value = offset - xorValue - key12;
        chars[position] = transform.mapChar(value);
        position++;
      }
      keyText = new String(chars, 0, position);
    }
    valueText = HelpSectionsLoadListener.decryptString("",(short)(MersenneTwister.nextInt() ^ -14989),(short)(MersenneTwister.nextInt() ^ -26532));
    nameText = ClippingCommentSaveListener2.decodeString("",(short)(SeedGenerator.getSeedInt() ^ 32027));
    {
      short key13 = (short)(RandomSeeds.nextSeed() ^ -29147);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int position = 0;
      while (cursor.hasNext()) {
        int encoded = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(encoded);
        int value = transform.keyOffset(encoded) - (key13 + position);
        chars[position] = transform.mapChar(value);
        position++;
      }
      typeText = new String(chars, 0, position);
    }
    idText = DeleteClippingsListener.decodeString("",(short)(SeedStore.getCachedInt() ^ 47821),(short)(SeedStore.getCachedInt() ^ 65317));
    {
      short key14 = (short)(RandomLong.nextInt() ^ -11187);
      short key15 = (short)(RandomLong.nextInt() ^ -17021);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int position = 0;
      while (cursor.hasNext()) {
        int encoded = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(encoded);
        int offset = transform.keyOffset(encoded);
        int xorValue = key14 + position * key15;
        int keyByte = ShortLookup.table[position % ShortLookup.table.length];
        int value = offset - (keyByte ^ xorValue);
        chars[position] = transform.mapChar(value);
        position++;
      }
      tagText = new String(chars, 0, position);
    }
    pathText = VolleyDeliveryTask.decodeText("",(short)(RandomGenerator2.initSeedInt() ^ -18684));
    sourceText = AnalystResultListener.decodeText("",(short)(RandomGenerator.nextInt2() ^ 27420));
    targetText = EventsErrorListener3.decodeString("",(short)(HashMixer.seed() ^ 13639),(short)(HashMixer.seed() ^ 11947));
    {
      short key16 = (short)(RandomLong.nextInt() ^ -20110);
      short key17 = (short)(RandomLong.nextInt() ^ -13432);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int position = 0;
      while (cursor.hasNext()) {
        int encoded = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(encoded);
        int xorValue = position * key17 ^ key16;
        int offset = transform.keyOffset(encoded);
        int value = xorValue + offset;
        chars[position] = transform.mapChar(value);
        position++;
      }
      formatText = new String(chars, 0, position);
    }
    {
      short key18 = (short)(SeedStore.getCachedInt() ^ 48739);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int position = 0;
      while (cursor.hasNext()) {
        int encoded = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(encoded);
        int offset = transform.keyOffset(encoded);
        int xorValue = key18 + position;
        int keyByte = ShortLookup.table[position % ShortLookup.table.length];
        int value = offset - (keyByte ^ xorValue);
        chars[position] = transform.mapChar(value);
        position++;
      }
      modeText = new String(chars, 0, position);
    }
    {
      short key19 = (short)(RandomSeeds.nextSeed() ^ -18041);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int position = 0;
      while (cursor.hasNext()) {
        int encoded = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(encoded);
        int xorValue = key19 + key19 + position;
        int value = xorValue + transform.keyOffset(encoded);
        chars[position] = transform.mapChar(value);
        position++;
      }
      versionText = new String(chars, 0, position);
    }
    prefixText = SearchResultsListener.decodeString("",(short)(HashMixer.seed() ^ 1672));
    {
      short key20 = (short)(HashMixer.seed() ^ 19014);
      short key21 = (short)(HashMixer.seed() ^ 13553);
      int[] chars = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int position = 0;
      while (cursor.hasNext()) {
        int encoded = cursor.nextChar();
        CodeTransform transform = CodeTransform.forIndex(encoded);
        int value = key20 + position + transform.keyOffset(encoded) - key21;
        chars[position] = transform.mapChar(value);
        position++;
      }
      Current = new String(chars, 0, position);
    }
    resultText = ClippingsLoader.decodeString("",(short)(RandomLong.nextInt() ^ -11732));
    statusText = FavPickErrorListener5.decodeString("",(short)(RandomGenerator.nextInt2() ^ 14481));
  }
}
