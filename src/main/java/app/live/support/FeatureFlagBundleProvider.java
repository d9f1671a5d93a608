package app.live.support;

import android.os.Bundle;

import java.lang.reflect.Field;

public class FeatureFlagBundleProvider implements BundleProvider {

    @Override
    public Bundle toBundle() {
        boolean overridden = FlagOverride.isSet();
        Bundle bundle = new Bundle();
        boolean enabled;
        if (!overridden) {
            int classKeySeed = 0x42d90c14 ^ 0x5a3617fb ^ 0xe710d534;
            int classKeyBase = RandomLong.nextInt();
            String className = ShiftedStringDecoder.decode("", (short) (~classKeySeed & classKeyBase | ~classKeyBase & classKeySeed));
            int fieldKeyPart = 0x2ef5b4d5 ^ 0x4b1d4cd6;
            int fieldKeySeed = (fieldKeyPart | 0x65e88a9d) & (~fieldKeyPart | ~1709738653);
            int fieldKeyBase = MaskSource.nextInt();
            String fieldName = KeyedStringDecoder.decode("", (short) ((fieldKeyBase | fieldKeySeed) & (~fieldKeyBase | ~fieldKeySeed)));
            Object value = null;
            // Read a static boolean flag by reflection
            try {
                Class<?> type = Class.forName(className);
                Field field;
                if (0 != 0) {
                    field = type.getField(fieldName);
                } else {
                    field = type.getDeclaredField(fieldName);
                }
                field.setAccessible(true);
                value = field.get(null);
            } catch (Throwable e) {}
            if (!(Boolean) value) {
                enabled = false;
            } else {
                enabled = true;
            }
        } else {
            enabled = true;
        }

        // Decode the obfuscated bundle key
        int keySeed = ~-546264617 & 0x208f1245 | ~546247237 & 0xdf70a9d7;
        int keyBase = MersenneTwister.nextInt();
        short key = (short) (~keySeed & keyBase | ~keyBase & keySeed);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            int code = transform.toCode(codePoint);
            int sum = (key & key) + (key | key) + key;
            int carry = index;
            // Bitwise addition of the index and the code onto the sum
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            while (code != 0) {
                int partial = sum ^ code;
                code = (sum & code) << 1;
                sum = partial;
            }
            codes[index] = transform.fromCode(sum);
            index++;
        }
        bundle.putBoolean(new String(codes, 0, index), enabled);
        return bundle;
    }
}
