package app.live.support;

import support.StringUnmasker;
import android.app.Activity;
import android.app.ActivityManager;

import com.cyterex.barclayslive.app.live.manager.ResearchManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.util.List;
import support.SeedMixer;

public class ResearchErrorHandler implements ErrorListener {
    public final ResearchRequest researchSession;
    public final ResearchManager researchManager;
    public final String researchKey;
    public final SuccessListener successListener;
    public final ErrorListener errorListener;

    // Returns whether one of the running processes matches a name from the known list.
    public static Object hasKnownProcessRunning(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                break;
            default:
                return null;
        }
        Activity activity = (Activity) args[0];
        String[] knownProcesses = new String[26];
        String firstName = HelpSectionsLoadListener.decryptString("", (short) (MersenneTwister.nextInt() ^ 0xffffa1f6), (short) (MersenneTwister.nextInt() ^ 0xffffc7d7));
        boolean found = false;
        knownProcesses[0] = firstName;

        short key1 = (short) (MersenneTwister.nextInt() ^ 0xfffff32f);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int length1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toInt(codePoint);
            short[] table = KeyTable.values;
            codes1[length1] = codec.fromInt((table[length1 % table.length] ^ key1 + key1 + length1) + value);
            length1++;
        }
        knownProcesses[1] = new String(codes1, 0, length1);

        short key2 = (short) (MersenneTwister.nextInt() ^ 0xffffc1ec);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int length2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes2[length2] = codec.fromInt(codec.toInt(codePoint) - (key2 + length2));
            length2++;
        }
        knownProcesses[2] = new String(codes2, 0, length2);

        knownProcesses[3] = PairKeyDecoder.decode("", (short) (SeedGenerator.nextInt() ^ 0x404a),
                (short) (SeedGenerator.nextInt() ^ 0x4348));

        short key4 = (short) (RandomGenerator.nextInt() ^ 0x407);
        short step4 = (short) (RandomGenerator.nextInt() ^ 0x703c);
        int[] codes4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int length4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toInt(codePoint);
            short[] table = KeyTable.values;
            codes4[length4] = codec.fromInt(value - (table[length4 % table.length] ^ length4 * step4 + key4));
            length4++;
        }
        knownProcesses[4] = new String(codes4, 0, length4);

        short key5 = (short) (RandomSeeds.nextInt() ^ 0xffffb590);
        int[] codes5 = new int["".length()];
        CodePointReader reader5 = new CodePointReader("");
        int length5 = 0;
        while (reader5.hasNext()) {
            int codePoint = reader5.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes5[length5] = codec.fromInt(key5 + length5 + codec.toInt(codePoint));
            length5++;
        }
        knownProcesses[5] = new String(codes5, 0, length5);

        short key6 = (short) (MersenneTwister.nextInt() ^ 0xffffb300);
        int[] codes6 = new int["".length()];
        CodePointReader reader6 = new CodePointReader("");
        int length6 = 0;
        while (reader6.hasNext()) {
            int codePoint = reader6.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes6[length6] = codec.fromInt((key6 ^ length6) + codec.toInt(codePoint));
            length6++;
        }
        knownProcesses[6] = new String(codes6, 0, length6);

        knownProcesses[7] = StringUnmasker.unmask("",
                (short) (MersenneTwister.nextInt() ^ 0xffffb96d), (short) (MersenneTwister.nextInt() ^ 0xffffead8));

        short key8 = (short) (HashMixer.nextInt() ^ 0x5743);
        short step8 = (short) (HashMixer.nextInt() ^ 0x3023);
        int[] codes8 = new int["".length()];
        CodePointReader reader8 = new CodePointReader("");
        int length8 = 0;
        while (reader8.hasNext()) {
            int codePoint = reader8.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes8[length8] = codec.fromInt((length8 * step8 ^ key8) + codec.toInt(codePoint));
            length8++;
        }
        knownProcesses[8] = new String(codes8, 0, length8);

        knownProcesses[9] = TextDecoder.decode("", (short) (SeedSource.nextInt() ^ 0xffffe5a8));

        short key10 = (short) (KeyMixer.nextInt() ^ 0xffffcdd8);
        int[] codes10 = new int["".length()];
        CodePointReader reader10 = new CodePointReader("");
        int length10 = 0;
        while (reader10.hasNext()) {
            int codePoint = reader10.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes10[length10] = codec.fromInt(key10 + key10 + length10 + codec.toInt(codePoint));
            length10++;
        }
        knownProcesses[10] = new String(codes10, 0, length10);

        knownProcesses[11] = CharShifter.shift("",
                (short) (SeedGenerator.nextInt() ^ 0x7ec0));

        short key12 = (short) (KeyMixer.nextInt() ^ 0xffff8826);
        short step12 = (short) (KeyMixer.nextInt() ^ 0xffffcdef);
        int[] codes12 = new int["".length()];
        CodePointReader reader12 = new CodePointReader("");
        int length12 = 0;
        while (reader12.hasNext()) {
            int codePoint = reader12.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes12[length12] = codec.fromInt(key12 + length12 + codec.toInt(codePoint) - step12);
            length12++;
        }
        knownProcesses[12] = new String(codes12, 0, length12);

        knownProcesses[13] = StringDecoder.decode("", (short) (RandomGenerator.nextInt() ^ 0x662c));

        short key14 = (short) (RandomGenerator.nextInt() ^ 0xf9d);
        int[] codes14 = new int["".length()];
        CodePointReader reader14 = new CodePointReader("");
        int length14 = 0;
        while (reader14.hasNext()) {
            int codePoint = reader14.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes14[length14] = codec.fromInt(codec.toInt(codePoint) - (key14 + key14 + key14 + length14));
            length14++;
        }
        knownProcesses[14] = new String(codes14, 0, length14);

        short key15 = (short) (RandomGenerator.nextInt() ^ 0x46f9);
        int[] codes15 = new int["".length()];
        CodePointReader reader15 = new CodePointReader("");
        int length15 = 0;
        while (reader15.hasNext()) {
            int codePoint = reader15.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes15[length15] = codec.fromInt(key15 + key15 + key15 + length15 + codec.toInt(codePoint));
            length15++;
        }
        knownProcesses[15] = new String(codes15, 0, length15);

        knownProcesses[16] = TextUnscrambler.unscramble("", (short) (HashMixer.nextInt() ^ 0x26af),
                (short) (HashMixer.nextInt() ^ 0x786f));

        short key17 = (short) (SeedSource.nextInt() ^ 0xffffecdb);
        short step17 = (short) (SeedSource.nextInt() ^ 0xffff84c3);
        int[] codes17 = new int["".length()];
        CodePointReader reader17 = new CodePointReader("");
        int length17 = 0;
        while (reader17.hasNext()) {
            int codePoint = reader17.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes17[length17] = codec.fromInt(codec.toInt(codePoint) - (key17 + length17) - step17);
            length17++;
        }
        knownProcesses[17] = new String(codes17, 0, length17);

        short key18 = (short) (MersenneTwister.nextInt() ^ 0xffff9886);
        short step18 = (short) (MersenneTwister.nextInt() ^ 0xffff9a71);
        int[] codes18 = new int["".length()];
        CodePointReader reader18 = new CodePointReader("");
        int length18 = 0;
        while (reader18.hasNext()) {
            int codePoint = reader18.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes18[length18] = codec.fromInt(codec.toInt(codePoint) - (length18 * step18 ^ key18));
            length18++;
        }
        knownProcesses[18] = new String(codes18, 0, length18);

        short key19 = (short) (RandomSeeds.nextInt() ^ 0xffffa0ec);
        int[] codes19 = new int["".length()];
        CodePointReader reader19 = new CodePointReader("");
        int length19 = 0;
        while (reader19.hasNext()) {
            int codePoint = reader19.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toInt(codePoint);
            short[] table = KeyTable.values;
            codes19[length19] = codec.fromInt((table[length19 % table.length] ^ key19 + key19 + length19) + value);
            length19++;
        }
        knownProcesses[19] = new String(codes19, 0, length19);

        knownProcesses[20] = CodeDecoder.decode("", (short) (SeedGenerator.nextInt() ^ 0x36c7));
        knownProcesses[21] = PairKeyDecoder.decode("",
                (short) (SeedMixer.nextInt() ^ 0xffffbf20), (short) (SeedMixer.nextInt() ^ 0xffffb9cc));

        short key22 = (short) (SeedSource.nextInt() ^ 0xffffb8a0);
        short step22 = (short) (SeedSource.nextInt() ^ 0xffff82c7);
        int[] codes22 = new int["".length()];
        CodePointReader reader22 = new CodePointReader("");
        int length22 = 0;
        while (reader22.hasNext()) {
            int codePoint = reader22.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toInt(codePoint);
            short[] table = KeyTable.values;
            codes22[length22] = codec.fromInt(value - (table[length22 % table.length] ^ length22 * step22 + key22));
            length22++;
        }
        knownProcesses[22] = new String(codes22, 0, length22);

        short key23 = (short) (HashMixer.nextInt() ^ 0x4cf9);
        int[] codes23 = new int["".length()];
        CodePointReader reader23 = new CodePointReader("");
        int length23 = 0;
        while (reader23.hasNext()) {
            int codePoint = reader23.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes23[length23] = codec.fromInt(key23 + length23 + codec.toInt(codePoint));
            length23++;
        }
        knownProcesses[23] = new String(codes23, 0, length23);

        knownProcesses[24] = SymbolDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffe4ee));

        short key25 = (short) (RandomGenerator.nextInt() ^ 0x1bb9);
        short step25 = (short) (RandomGenerator.nextInt() ^ 0x5e99);
        int[] codes25 = new int["".length()];
        CodePointReader reader25 = new CodePointReader("");
        int length25 = 0;
        while (reader25.hasNext()) {
            int codePoint = reader25.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes25[length25] = codec.fromInt(codec.toInt(codePoint) - (key25 + length25) + step25);
            length25++;
        }
        knownProcesses[25] = new String(codes25, 0, length25);

        ActivityManager activityManager = (ActivityManager) activity.getSystemService(NavigationServiceInitializer.decodeString("",
                (short) (SeedGenerator.nextInt() ^ 0x7b1a), (short) (SeedGenerator.nextInt() ^ 0x5f15)));
        try {
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            processLoop:
            for (int index = 0; index < processes.size(); index++) {
                String tag = UppercaseRunnable.defaultValue;
                short logKey = (short) (RandomGenerator.nextInt() ^ 0xb44);
                int[] logCodes = new int["".length()];
                CodePointReader logReader = new CodePointReader("");
                int logLength = 0;
                while (logReader.hasNext()) {
                    int codePoint = logReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toInt(codePoint);
                    short[] table = KeyTable.values;
                    logCodes[logLength] = codec.fromInt(value - (table[logLength % table.length] ^ logKey + logLength));
                    logLength++;
                }
                BLog.logVerbose(tag, new String(logCodes, 0, logLength), processes.get(index).processName);
                for (int nameIndex = 0; nameIndex < 26; nameIndex++) {
                    if (processes.get(index).processName.equals(knownProcesses[nameIndex])) {
                        found = true;
                        break processLoop;
                    }
                }
            }
        } catch (Exception exception) {
            String tag = UppercaseRunnable.defaultValue;
            short errorKey = (short) (RandomSeeds.nextInt() ^ 0xffffc669);
            int[] errorCodes = new int["".length()];
            CodePointReader errorReader = new CodePointReader("");
            int errorLength = 0;
            while (errorReader.hasNext()) {
                int codePoint = errorReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                errorCodes[errorLength] = codec.fromInt(errorKey + errorKey + errorLength + codec.toInt(codePoint));
                errorLength++;
            }
            BLog.logDebugWithCause(tag, new String(errorCodes, 0, errorLength), exception);
        }
        return found;
    }

    public ResearchErrorHandler(ResearchRequest researchRequest, ResearchManager researchManager, String string, SuccessListener successListener, ErrorListener errorListener) {
        this.researchSession = researchRequest;
        this.researchManager = researchManager;
        this.researchKey = string;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    // On error, the research request is issued again with the same key and listeners.
    private Object dispatchResearch(int code, Object ... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            default: {
                return null;
            }
            case 766: 
        }
        BarclaysLiveRequestError barclaysLiveRequestError = (BarclaysLiveRequestError)args[0];
        this.researchSession.cancellable = this.researchSession.manager.engine.requestResearch(this.researchKey, this.successListener, this.errorListener);
        return null;
    }

    @Override
    public Object dispatch(int code, Object ... args) {
        return this.dispatchResearch(code, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        this.dispatchResearch(145030, barclaysLiveRequestError);
    }
}
