/*
 * Keeps a checksum-keyed manifest for offline content, along with a static helper that lists stale
 * cache files. The constructor creates a CRC32, an EntryRegistry and a JSONObject and stores each
 * one in a field found by reflection. verifyFile reads fields back the same way. It hashes a file
 * path, formats the hash into a registry key and finds the matching ManifestEntry. It then makes
 * sure the JSON manifest holds an object under the entry's name and hands that object to
 * ManifestEntryWriter. Calls must not overlap on one instance, because updating, reading and
 * resetting the single CRC32 are separate steps.
 */
package app.live.support;

import support.WordDecoder;
import support.TokenDecoder;
import android.content.Context;

import com.cyterex.barclayslive.app.live.manager.FileStorageManager;
import com.cyterex.barclayslive.app.live.offline.PublicationDownloadSpec;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.CRC32;

import org.json.JSONException;
import org.json.JSONObject;

import support.CharDecoder;
public class OfflineCacheManifest implements ListenerMarker {
    /**
     * Running checksum reused by every verifyFile call. It must start each call empty, which holds
     * because verifyFile resets it after reading the value.
     */
    public CRC32 checksum;
    /**
     * Manifest keyed by entry name. verifyFile creates an empty JSONObject under a name the first
     * time that name is seen.
     */
    public JSONObject manifestJson;
    /**
     * Maps formatted checksum keys to ManifestEntry objects. A path whose key is absent here
     * leaves the manifest untouched.
     */
    public EntryRegistry manifestStore;

    /**
     * Returns the files in the cache folder whose names are not among the names derived from
     * downloadSpecs. For example, specs that yield names a and b, with folder contents a, b and c,
     * give a list holding only c. An empty collection makes every file in the folder stale.
     */
    public static List listStaleFiles(Context context, Collection downloadSpecs, boolean keepVersion) {
        List filesToDelete = new ArrayList<>();
        Set validFiles = new HashSet<>();
        for (PublicationDownloadSpec spec : (Collection<PublicationDownloadSpec>) downloadSpecs) {
            // Each spec's key and type are turned into an expected file name through
            // FileStorageManager's dispatcher. Duplicate names collapse in the set.
            validFiles.add((String) FileStorageManager.dispatchFileOps(390732, spec.key, spec.type));
        }
        // Only the folder's direct children are compared, by name alone, so a subfolder whose name
        // matches no spec is returned like any file. listFiles returns null when the path is not a
        // readable directory, and that case yields an empty list.
        File[] files = ((File) ContextDirectoryLocator.resolveCacheFolder(462849, context)).listFiles();
        if (files != null) {
            for (File file : files) {
                if (!validFiles.contains(file.getName())) {
                    filesToDelete.add(file);
                }
            }
        }
        return filesToDelete;
    }

    // The fields are assigned reflectively by decoded class and field names; failures are ignored.
    public OfflineCacheManifest() {
        // Each object is created before its reflective assignment, so a failed lookup leaves the
        // field null instead of stopping construction.
        CRC32 crc = new CRC32();
        int crcClassMask = 0xd007802 ^ 0x60148423;
        // Throughout this code, (a | b) & (~a | ~b) and ~a & b | ~b & a both equal a ^ b. Keys are
        // therefore XOR combinations of constants and runtime seeds.
        int crcClassKey = ~1830064084 & crcClassMask | ~crcClassMask & 0x6d148fd4;
        int crcClassSeed = CipherSeed.value();
        // The name depends on a seed that is read at run time, so it is fixed only when this line
        // runs. The short cast keeps the low 16 bits of the key.
        String crcClassName = LiteralDecoder.decode("", (short) ((crcClassSeed | crcClassKey) & (~crcClassSeed | ~crcClassKey)));
        int crcFieldKey = ~-1680882312 & 0x643049f6 | ~1680886262 & 0x9bcfc578;
        int crcFieldSeed = ShiftSeed.value();
        int crcFieldMask = 0x61d2c5f2 ^ 0xb71edc83;
        int crcFieldStep = (crcFieldSeed | crcFieldMask) & (~crcFieldSeed | ~crcFieldMask);
        int crcFieldSeedA = ShiftSeed.value();
        int crcFieldSeedB = ShiftSeed.value();
        String crcFieldName = TokenDecoder.decode("", (short) ((crcFieldSeedA | crcFieldKey) & (~crcFieldSeedA | ~crcFieldKey)), (short) (~crcFieldStep & crcFieldSeedB | ~crcFieldSeedB & crcFieldStep));
        try {
            Class<?> type = Class.forName(crcClassName);
            Field field;
            // The constant condition always takes getField, which finds only public fields,
            // inherited ones included. The fields this class declares are public.
            if (1 != 0) {
                field = type.getField(crcFieldName);
            } else {
                field = type.getDeclaredField(crcFieldName);
            }
            field.setAccessible(true);
            // A wrong value type throws IllegalArgumentException here. The empty catch absorbs
            // that exactly as it absorbs a missing class or field.
            field.set(this, crc);
        } catch (Throwable e) {}
        EntryRegistry registry = new EntryRegistry();
        int registryClassKeyA = 0x542ff2cc ^ 0xabd03d9c;
        int registryClassMask = (0x517d9a66 | 0x567d1002) & (~1367186022 | ~1451036674);
        int registryClassKeyB = ~-117477736 & registryClassMask | ~registryClassMask & 0xf8ff6e98;
        int registrySeedA = OffsetSeed.value();
        // Base and step are each a seed XORed with a key and cut to 16 bits. Together they shift
        // every decoded character.
        short registryClassBase = (short) ((registrySeedA | registryClassKeyA) & (~registrySeedA | ~registryClassKeyA));
        int registrySeedB = OffsetSeed.value();
        short registryClassStep = (short) ((registrySeedB | registryClassKeyB) & (~registrySeedB | ~registryClassKeyB));
        // The array gets one slot per UTF-16 unit of the source, which is at least the number of
        // code points. new String keeps only the filled prefix.
        int[] registryClassChars = new int["".length()];
        CodePointReader registryClassReader = new CodePointReader("");
        int registryClassLength = 0;
        while (registryClassReader.hasNext()) {
            int codePoint = registryClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The index moves down by base plus position plus step. At position 2 with base 5 and
            // step 3, it drops by 10. CharCodec maps between code points and this index space.
            registryClassChars[registryClassLength] = codec.fromIndex(codec.toIndex(codePoint) - (registryClassBase + registryClassLength) - registryClassStep);
            // (n & 1) + (n | 1) equals n + 1. For n = 4 it is 0 + 5, and for n = 3 it is 1 + 3.
            // The count also serves as the write position.
            registryClassLength = (registryClassLength & 1) + (registryClassLength | 1);
        }
        String registryClassName = new String(registryClassChars, 0, registryClassLength);
        int registryFieldKeyA = (0x31493fd2 | 0x31493035) & (~826884050 | ~826880053);
        int registryFieldKeyB = ~499501130 & 0x1dc5b689 | ~499496585 & 0x1dc5c84a;
        int registrySeedC = MaskSeed.value();
        short registryFieldBase = (short) (~registryFieldKeyA & registrySeedC | ~registrySeedC & registryFieldKeyA);
        int registrySeedD = MaskSeed.value();
        short registryFieldStep = (short) (~registryFieldKeyB & registrySeedD | ~registrySeedD & registryFieldKeyB);
        int[] registryFieldChars = new int["".length()];
        CodePointReader registryFieldReader = new CodePointReader("");
        int registryFieldLength = 0;
        while (registryFieldReader.hasNext()) {
            int codePoint = registryFieldReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int index = codec.toIndex(codePoint);
            int offset = registryFieldLength * registryFieldStep;
            // The amount subtracted is (position * step) XOR base. Position 3 with step 2 and base
            // 1 subtracts 6 ^ 1 = 7.
            registryFieldChars[registryFieldLength] = codec.fromIndex(index - ((offset | registryFieldBase) & (~offset | ~registryFieldBase)));
            int increment = 1;
            // Adds 1 using XOR and carry. From 3: sum 2 with carry 2, then sum 0 with carry 4,
            // then sum 4 with carry 0, which ends at 4.
            while (increment != 0) {
                int sum = registryFieldLength ^ increment;
                increment = (registryFieldLength & increment) << 1;
                registryFieldLength = sum;
            }
        }
        String registryFieldName = new String(registryFieldChars, 0, registryFieldLength);
        try {
            Class<?> type = Class.forName(registryClassName);
            Field field;
            if (1 != 0) {
                field = type.getField(registryFieldName);
            } else {
                field = type.getDeclaredField(registryFieldName);
            }
            field.setAccessible(true);
            field.set(this, registry);
        } catch (Throwable e) {}
        // The manifest starts empty. Names are added by verifyFile as entries are matched.
        JSONObject object = new JSONObject();
        String manifestClassName = SymbolDecoder.decode("", (short) (SaltSeed.value() ^ (0x3e55bceb ^ 0xc1aa5783)));
        int manifestFieldMask = 0x56354b ^ 0x55ef59ce;
        int manifestFieldKey = ~-1438213657 & manifestFieldMask | ~manifestFieldMask & 0xaa4699e7;
        int manifestSeed = SaltSeed.value();
        String manifestFieldName = WordDecoder.decode("", (short) (~manifestFieldKey & manifestSeed | ~manifestSeed & manifestFieldKey));
        try {
            Class<?> type = Class.forName(manifestClassName);
            Field field;
            if (1 != 0) {
                field = type.getField(manifestFieldName);
            } else {
                field = type.getDeclaredField(manifestFieldName);
            }
            field.setAccessible(true);
            field.set(this, object);
        } catch (Throwable e) {}
    }

    /**
     * If the registry holds an entry for the path's hash, hands the manifest object stored under
     * the entry's name to ManifestEntryWriter with the entry's data, creating that object first
     * when it is absent. Every field is read through reflection. A failed lookup leaves its target
     * null, and the next cast-and-call then throws NullPointerException.
     */
    public void verifyFile(String filepath) {
        int updateClassKey = MaskSeed.value() ^ (0x29a178ac | 0x116fc1d5) & (~698448044 | ~292536789);
        int updateCipherSeed = CipherSeed.value();
        int updateClassStepKey = (updateCipherSeed | 0xcfe6e52f) & (~updateCipherSeed | ~-806951633);
        int updateSeedA = DispatchSeed.value();
        short updateBase = (short) ((updateSeedA | updateClassKey) & (~updateSeedA | ~updateClassKey));
        int updateSeedB = DispatchSeed.value();
        short updateStep = (short) ((updateSeedB | updateClassStepKey) & (~updateSeedB | ~updateClassStepKey));
        int[] updateClassChars = new int["".length()];
        CodePointReader updateClassReader = new CodePointReader("");
        int updateClassLength = 0;
        while (updateClassReader.hasNext()) {
            int codePoint = updateClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int index = codec.toIndex(codePoint);
            short[] keys = KeyTable.values;
            // Keys cycle through KeyTable by position. With a table of length 4, position 5 uses
            // slot 1.
            short key = keys[updateClassLength % keys.length];
            // The carry loop adds updateBase to itself. For 5: sum 0 with carry 10, then sum 10
            // with carry 0, which gives 10.
            int doubled = updateBase;
            int carry = updateBase;
            while (carry != 0) {
                int sum = doubled ^ carry;
                carry = (doubled & carry) << 1;
                doubled = sum;
            }
            int shift = doubled + updateClassLength * updateStep;
            // mixed is shift XOR the table key. (mixed & index) + (mixed | index) equals mixed +
            // index, so 6 and 3 give 2 + 7 = 9.
            int mixed = ~shift & key | ~key & shift;
            updateClassChars[updateClassLength] = codec.fromIndex((mixed & index) + (mixed | index));
            updateClassLength = (updateClassLength & 1) + (updateClassLength | 1);
        }
        String updateClassName = new String(updateClassChars, 0, updateClassLength);
        int updateFieldKey = ~-612451555 & 0x248179ab | ~612465067 & 0xdb7ebb1d;
        int updatePadSeed = PadSeed.value();
        String updateFieldName = PhraseDecoder.decode("", (short) (~updateFieldKey & updatePadSeed | ~updatePadSeed & updateFieldKey),
                (short) (PadSeed.value() ^ (0x2692955e | 0xd96d7652) & (~647140702 | ~-647137710)));
        Object updateTarget = null;
        try {
            Class<?> type = Class.forName(updateClassName);
            Field field;
            if (1 != 0) {
                field = type.getField(updateFieldName);
            } else {
                field = type.getDeclaredField(updateFieldName);
            }
            field.setAccessible(true);
            updateTarget = field.get(this);
        } catch (Throwable e) {}
        ((CRC32) updateTarget).update(filepath.getBytes());
        int valueClassMask = (0x1f08f12a | 0xec58657) & (~520679722 | ~247826007);
        String valueClassName = GlyphDecoder.decode("", (short) (OffsetSeed.value() ^ (valueClassMask | 0xee32821b) & (~valueClassMask | ~-298679781)));
        int valueFieldMask = (0x5d4ff77e | 0x1f31e735) & (~1565521790 | ~523364149);
        int valueFieldKey = (valueFieldMask | 0x427e7931) & (~valueFieldMask | ~1115584817);
        int valueSeed = MaskSeed.value();
        String valueFieldName = CharDecoder.decode("", (short) ((valueSeed | valueFieldKey) & (~valueSeed | ~valueFieldKey)));
        Object valueTarget = null;
        try {
            Class<?> type = Class.forName(valueClassName);
            Field field;
            if (1 != 0) {
                field = type.getField(valueFieldName);
            } else {
                field = type.getDeclaredField(valueFieldName);
            }
            field.setAccessible(true);
            valueTarget = field.get(this);
        } catch (Throwable e) {}
        // getValue holds the checksum in the low 32 bits of a long, and the int cast keeps those
        // bits. ByteBuffer reads the bytes from ByteConverter back in big-endian order.
        int hash = ByteBuffer.wrap(ByteConverter.toBytes((int) ((CRC32) valueTarget).getValue())).getInt();
        int resetBaseKey = 0x344b6e3 ^ 0x4897a9df ^ 0xb42ca0a5;
        int resetStepKey = 0x45d868c4 ^ 0xba27f427;
        int resetSeedA = SaltSeed.value();
        short resetBase = (short) (~resetBaseKey & resetSeedA | ~resetSeedA & resetBaseKey);
        int resetSeedB = SaltSeed.value();
        short resetStep = (short) (~resetStepKey & resetSeedB | ~resetSeedB & resetStepKey);
        int[] resetClassChars = new int["".length()];
        CodePointReader resetClassReader = new CodePointReader("");
        int resetClassLength = 0;
        while (resetClassReader.hasNext()) {
            int codePoint = resetClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int index = codec.toIndex(codePoint);
            int shift = resetBase;
            int carry = resetClassLength;
            while (carry != 0) {
                int sum = shift ^ carry;
                carry = (shift & carry) << 1;
                shift = sum;
            }
            int difference = index - shift;
            resetClassChars[resetClassLength] = codec.fromIndex((difference & resetStep) + (difference | resetStep));
            int increment = 1;
            while (increment != 0) {
                int sum = resetClassLength ^ increment;
                increment = (resetClassLength & increment) << 1;
                resetClassLength = sum;
            }
        }
        String resetClassName = new String(resetClassChars, 0, resetClassLength);
        int resetFieldKeyA = (~1010027389 & 0x4e6dc9e5 | ~1315817957 & 0x3c33cb7d) ^ 0x8da1a98e;
        int resetFieldKeyB = (0x51632a2d | 0x23a7bed9) & (~1365453357 | ~598195929) ^ 0x8d3b29ef;
        int resetSeedC = OffsetSeed.value();
        int resetSeedD = OffsetSeed.value();
        String resetFieldName = PairDecoder.decode("", (short) ((resetSeedC | resetFieldKeyA) & (~resetSeedC | ~resetFieldKeyA)), (short) ((resetSeedD | resetFieldKeyB) & (~resetSeedD | ~resetFieldKeyB)));
        Object resetTarget = null;
        try {
            Class<?> type = Class.forName(resetClassName);
            Field field;
            if (1 != 0) {
                field = type.getField(resetFieldName);
            } else {
                field = type.getDeclaredField(resetFieldName);
            }
            field.setAccessible(true);
            resetTarget = field.get(this);
        } catch (Throwable e) {}
        ((CRC32) resetTarget).reset();
        Object[] formatArgs = {hash};
        int formatMask = 0x70eb77d2 ^ 0x6468aa85;
        int formatKey = ~-344182053 & formatMask | ~formatMask & 0xeb7c32db;
        int formatSeed = OffsetSeed.value();
        // The formatted hash becomes the registry key. The format string is produced at run time,
        // so the key's exact shape is not fixed in this code.
        String entryKey = String.format(FormatDecoder.decode("", (short) ((formatSeed | formatKey) & (~formatSeed | ~formatKey))), formatArgs);
        int lookupMask = (0x5f4ee270 | 0x439ec57b) & (~1599005296 | ~1134478715);
        short lookupShift = (short) (CipherSeed.value() ^ (~483423864 & lookupMask | ~lookupMask & 0x1cd07678));
        int[] lookupClassChars = new int["".length()];
        CodePointReader lookupClassReader = new CodePointReader("");
        int lookupClassLength = 0;
        while (lookupClassReader.hasNext()) {
            int codePoint = lookupClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int index = codec.toIndex(codePoint);
            // (s & s) + (s | s) is s + s, so the shift is twice lookupShift plus the position.
            // With a shift of 4 at position 1, the index rises by 9.
            int doubled = (lookupShift & lookupShift) + (lookupShift | lookupShift);
            int shift = (doubled & lookupClassLength) + (doubled | lookupClassLength);
            lookupClassChars[lookupClassLength] = codec.fromIndex((shift & index) + (shift | index));
            int increment = 1;
            while (increment != 0) {
                int sum = lookupClassLength ^ increment;
                increment = (lookupClassLength & increment) << 1;
                lookupClassLength = sum;
            }
        }
        String lookupClassName = new String(lookupClassChars, 0, lookupClassLength);
        int lookupFieldKey = 0x1cefcee9 ^ 0xe310492e;
        int lookupSeed = PadSeed.value();
        String lookupFieldName = RuneDecoder.decode("", (short) ((lookupSeed | lookupFieldKey) & (~lookupSeed | ~lookupFieldKey)));
        Object lookupTarget = null;
        try {
            Class<?> type = Class.forName(lookupClassName);
            Field field;
            if (1 != 0) {
                field = type.getField(lookupFieldName);
            } else {
                field = type.getDeclaredField(lookupFieldName);
            }
            field.setAccessible(true);
            lookupTarget = field.get(this);
        } catch (Throwable e) {}
        // An absent key ends the call before any change is made to the manifest.
        if (!((EntryRegistry) lookupTarget).getEntries().containsKey(entryKey)) {
            return;
        }
        int entryClassMask = (0x3a275b2 | 0xbc2a288) & (~60978610 | ~197304968);
        int entryClassKeyA = (entryClassMask | 0xf79f7dc8) & (~entryClassMask | ~-140542520);
        int entryClassKeyB = ~-1892190442 & 0x70c8b137 | ~1892200759 & 0x8f377716;
        int entrySeedA = DispatchSeed.value();
        int entrySeedB = DispatchSeed.value();
        String entryClassName = LetterDecoder.decode("", (short) ((entrySeedA | entryClassKeyA) & (~entrySeedA | ~entryClassKeyA)), (short) (~entryClassKeyB & entrySeedB | ~entrySeedB & entryClassKeyB));
        short entryShift = (short) (StepSeed.value() ^ (~460632944 & 0x1b749e52 | ~460627538 & 0x1b74b370));
        int[] entryFieldChars = new int["".length()];
        CodePointReader entryFieldReader = new CodePointReader("");
        int entryFieldLength = 0;
        while (entryFieldReader.hasNext()) {
            int codePoint = entryFieldReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Subtracts twice entryShift plus the position. The doubling is again written as (s &
            // s) + (s | s).
            entryFieldChars[entryFieldLength] = codec.fromIndex(codec.toIndex(codePoint) - ((entryShift & entryShift) + (entryShift | entryShift) + entryFieldLength));
            entryFieldLength = (entryFieldLength & 1) + (entryFieldLength | 1);
        }
        String entryFieldName = new String(entryFieldChars, 0, entryFieldLength);
        Object entryTarget = null;
        try {
            Class<?> type = Class.forName(entryClassName);
            Field field;
            if (1 != 0) {
                field = type.getField(entryFieldName);
            } else {
                field = type.getDeclaredField(entryFieldName);
            }
            field.setAccessible(true);
            entryTarget = field.get(this);
        } catch (Throwable e) {}
        // The map is read a second time. The containsKey check above guarantees the key exists,
        // though its value could still be null.
        ManifestEntry entry = (ManifestEntry) ((EntryRegistry) entryTarget).getEntries().get(entryKey);
        String entryName = entry.getName();
        int existsClassKey = (0x7b5961a7 | 0x7b591bcc) & (~2069455271 | ~2069437388);
        int existsClassSeed = StepSeed.value();
        String existsClassName = SignDecoder.decode("", (short) (~existsClassKey & existsClassSeed | ~existsClassSeed & existsClassKey));
        int existsFieldKey = ~-1160032129 & 0x45249381 | ~1160024961 & 0xbadb507f;
        int existsFieldSeed = DispatchSeed.value();
        short existsShift = (short) ((existsFieldSeed | existsFieldKey) & (~existsFieldSeed | ~existsFieldKey));
        int[] existsFieldChars = new int["".length()];
        CodePointReader existsFieldReader = new CodePointReader("");
        int existsFieldLength = 0;
        while (existsFieldReader.hasNext()) {
            int codePoint = existsFieldReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int index = codec.toIndex(codePoint);
            int doubled = existsShift;
            int carry = existsShift;
            while (carry != 0) {
                int sum = doubled ^ carry;
                carry = (doubled & carry) << 1;
                doubled = sum;
            }
            // The index rises by three times existsShift plus the position. With a shift of 2 at
            // position 1, it rises by 7.
            int shift = doubled + existsShift;
            int lengthCarry = existsFieldLength;
            while (lengthCarry != 0) {
                int sum = shift ^ lengthCarry;
                lengthCarry = (shift & lengthCarry) << 1;
                shift = sum;
            }
            existsFieldChars[existsFieldLength] = codec.fromIndex(shift + index);
            existsFieldLength = (existsFieldLength & 1) + (existsFieldLength | 1);
        }
        String existsFieldName = new String(existsFieldChars, 0, existsFieldLength);
        Object existsTarget = null;
        try {
            Class<?> type = Class.forName(existsClassName);
            Field field;
            if (1 != 0) {
                field = type.getField(existsFieldName);
            } else {
                field = type.getDeclaredField(existsFieldName);
            }
            field.setAccessible(true);
            existsTarget = field.get(this);
        } catch (Throwable e) {}
        // A name seen for the first time gets a fresh empty object, so the get further down finds
        // an object unless this put fails.
        if (!((JSONObject) existsTarget).has(entryName)) {
            JSONObject object = new JSONObject();
            short createClassBase = (short) (PadSeed.value() ^ (~-129974659 & 0x7bf6f93 | ~129986451 & 0xf840be7d));
            short createClassStep = (short) (PadSeed.value() ^ ((~1428531089 & 0x6b6a1a11 | ~1802115601 & 0x5525a791) ^ 0xc1b00e26));
            int[] createClassChars = new int["".length()];
            CodePointReader createClassReader = new CodePointReader("");
            int createClassLength = 0;
            while (createClassReader.hasNext()) {
                int codePoint = createClassReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // (base & n) + (base | n) is base + n, so each index rises by base, position and
                // step together.
                createClassChars[createClassLength] = codec.fromIndex((createClassBase & createClassLength) + (createClassBase | createClassLength) + codec.toIndex(codePoint) + createClassStep);
                createClassLength = (createClassLength & 1) + (createClassLength | 1);
            }
            String createClassName = new String(createClassChars, 0, createClassLength);
            short createFieldBase = (short) (OffsetSeed.value() ^ (0x3bc5796d | 0xc43a9bff) & (~1002797421 | ~-1002791937));
            short createFieldStep = (short) (OffsetSeed.value() ^ (0x3e40d66e ^ 0xc1bf5511));
            int[] createFieldChars = new int["".length()];
            CodePointReader createFieldReader = new CodePointReader("");
            int createFieldLength = 0;
            while (createFieldReader.hasNext()) {
                int codePoint = createFieldReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Reverses that pattern: the index drops by base plus position plus step.
                createFieldChars[createFieldLength] = codec.fromIndex(codec.toIndex(codePoint) - (createFieldBase + createFieldLength) - createFieldStep);
                int increment = 1;
                while (increment != 0) {
                    int sum = createFieldLength ^ increment;
                    increment = (createFieldLength & increment) << 1;
                    createFieldLength = sum;
                }
            }
            String createFieldName = new String(createFieldChars, 0, createFieldLength);
            Object createTarget = null;
            try {
                Class<?> type = Class.forName(createClassName);
                Field field;
                if (1 != 0) {
                    field = type.getField(createFieldName);
                } else {
                    field = type.getDeclaredField(createFieldName);
                }
                field.setAccessible(true);
                createTarget = field.get(this);
            } catch (Throwable e) {}
            // A JSONException from put is dropped. The later get would then throw as well, and
            // that exception is also caught.
            try {
                ((JSONObject) createTarget).put(entryName, object);
            } catch (JSONException e) {}
        }
        int writeClassKeyA = 0x6e158baa ^ 0x3f4e9015 ^ 0xaea4cd45;
        int writeClassKeyB = ~-1518851414 & 0x5a87da3b | ~1518852667 & 0xa5782aaa;
        int writeSeedA = DispatchSeed.value();
        int writeSeedB = DispatchSeed.value();
        String writeClassName = MarkDecoder.decode("", (short) ((writeSeedA | writeClassKeyA) & (~writeSeedA | ~writeClassKeyA)),
                (short) ((writeSeedB | writeClassKeyB) & (~writeSeedB | ~writeClassKeyB)));
        int writeFieldMask = 0x68d12178 ^ 0x388119c4;
        int writeFieldKey = ~-1347442372 & writeFieldMask | ~writeFieldMask & 0xafafa93c;
        int writeSeed = ShiftSeed.value();
        String writeFieldName = SymbolDecoder.decode("", (short) ((writeSeed | writeFieldKey) & (~writeSeed | ~writeFieldKey)));
        Object writeTarget = null;
        try {
            Class<?> type = Class.forName(writeClassName);
            Field field;
            if (1 != 0) {
                field = type.getField(writeFieldName);
            } else {
                field = type.getDeclaredField(writeFieldName);
            }
            field.setAccessible(true);
            writeTarget = field.get(this);
        } catch (Throwable e) {}
        try {
            // get throws JSONException for an absent name, and the cast requires the stored value
            // to be a JSONObject. The writer receives this manifest, that object and the entry's
            // data.
            JSONObject object = (JSONObject) ((JSONObject) writeTarget).get(entry.getName());
            new ManifestEntryWriter(this, object).write(entry.getData());
        } catch (JSONException e) {}
    }
}
