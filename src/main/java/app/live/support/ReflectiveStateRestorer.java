package app.live.support;

import android.os.Bundle;

import java.lang.reflect.Field;

public class ReflectiveStateRestorer implements BundleCallback {

  public OfflineCacheManifest target;

  public ReflectiveStateRestorer(OfflineCacheManifest target) {
    short classSeed = (short) (TextSeed.get() ^ (0x653333d5 ^ 0x2eb11c8e ^ 0xb47d8a57));
    int[] chars = new int["".length()];
    CodeReader reader = new CodeReader("");
    int n = 0;
    while (reader.hasNext()) {
      int code = reader.next();
      CharCodec codec = CharCodec.of(code);
      chars[n] = codec.fromInt(classSeed + classSeed + n + codec.toInt(code));
      n++;
    }
    String className = new String(chars, 0, n);
    int fieldMask = MaskSeed.get() ^ (0x26f0e7bb ^ 0x6fcebfb1);
    String fieldName = FieldNameDecoder.decode("", (short) (ShiftSeed.get() ^ fieldMask));
    // The target is stored through reflection
    try {
      Class<?> clas=Class.forName(className);
      Field field;
      boolean isPublic=true;
      if(isPublic){
        field = clas.getField(fieldName);
      }else {
        field = clas.getDeclaredField(fieldName);
      }
      field.setAccessible(true);
      field.set(this, target);
    } catch (Throwable ignored) {}
    
  }

  @Override
  public void onBundle(Bundle bundle) {
    int offsetSeed = OffsetSeed.get();
    short keySeed = (short) (DeltaSeed.get() ^ (0x128d1c88 ^ 0xed729958));
    short keyShift = (short) (DeltaSeed.get() ^ (offsetSeed ^ 0x38cef4b0));
    int[] chars = new int["".length()];
    CodeReader reader = new CodeReader("");
    int n = 0;
    while (reader.hasNext()) {
      int code = reader.next();
      CharCodec codec = CharCodec.of(code);
      chars[n] = codec.fromInt(keySeed + n + codec.toInt(code) - keyShift);
      n++;
    }
    if (bundle.getBoolean(new String(chars, 0, n))) {
      int padSeed = PadSeed.get();
      short valueSeed = (short) (PadSeed.get() ^ (padSeed ^ (0x3c6cab47 ^ 0x0c758cc8)));
      chars = new int["".length()];
      reader = new CodeReader("");
      n = 0;
      while (reader.hasNext()) {
        int code = reader.next();
        CharCodec codec = CharCodec.of(code);
        chars[n] = codec.fromInt(codec.toInt(code) - (valueSeed + valueSeed + n));
        n++;
      }
      String value = new String(chars, 0, n);

      short classSeed = (short) (ShiftSeed.get() ^ (0x11139b62 ^ 0xeeec352c));
      chars = new int["".length()];
      reader = new CodeReader("");
      n = 0;
      while (reader.hasNext()) {
        int code = reader.next();
        CharCodec codec = CharCodec.of(code);
        chars[n] = codec.fromInt(codec.toInt(code) - (classSeed + classSeed + classSeed + n));
        n++;
      }
      String className = new String(chars, 0, n);
      String fieldName = FieldKeyDecoder.decode("",
          (short) (TextSeed.get() ^ (0x44cce0e6 ^ 0x5d383e01 ^ 0xe60b48ac)));
      Object object = null;
      try {
        Class<?> clas=Class.forName(className);
        Field field;
        boolean isPublic=true;
        if(isPublic){
          field = clas.getField(fieldName);
        }else {
          field = clas.getDeclaredField(fieldName);
        }
        field.setAccessible(true);
       object=field
                .get(this);
      } catch (Throwable ignored) {}
      OfflineCacheManifest stateRestorer =(OfflineCacheManifest)object;
      stateRestorer.verifyFile(value);

      int deltaSeed = DeltaSeed.get();
      short holderSeed = (short) (deltaSeed ^ (0x4590e140 ^ 0x1b2d23f7 ^ 0xa1423d3f));
      short holderShift = (short) (DeltaSeed.get() ^ (0x1270a38c ^ 0xed8f7026));
      chars = new int["".length()];
      reader = new CodeReader("");
      n = 0;
      while (reader.hasNext()) {
        int code = reader.next();
        CharCodec codec = CharCodec.of(code);
        chars[n] = codec.fromInt(holderSeed + n + codec.toInt(code) + holderShift);
        n++;
      }
      String holderClassName = new String(chars, 0, n);
      int holderOffsetSeed = OffsetSeed.get();
      short holderFieldSeed = (short) (holderOffsetSeed ^ (0x1a96bd18 ^ 0x1a96cdee));
      short holderFieldShift = (short) (OffsetSeed.get() ^ (0x2cad3832 ^ 0x627db8dc ^ 0x4ed0bc28));
      chars = new int["".length()];
      reader = new CodeReader("");
      n = 0;
      while (reader.hasNext()) {
        int code = reader.next();
        CharCodec codec = CharCodec.of(code);
        chars[n] = codec.fromInt(codec.toInt(code) - (holderFieldSeed + n) - holderFieldShift);
        n++;
      }
      String holderFieldName = new String(chars, 0, n);
      Object holder = null;
      try {
        Class<?> clas=Class.forName(holderClassName);
        Field field;
        boolean isPublic=true;
        if(isPublic){
          field = clas.getField(holderFieldName);
        }else {
          field = clas.getDeclaredField(holderFieldName);
        }
        field.setAccessible(true);
        holder = field.get(this);
      } catch (Throwable ignored) {}
      ActionDispatcher.register((OfflineCacheManifest) holder);
    } else {
     ActionDispatcher.clear();
    }
  }
}
