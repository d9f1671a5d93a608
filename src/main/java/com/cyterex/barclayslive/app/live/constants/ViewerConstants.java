package com.cyterex.barclayslive.app.live.constants;

import app.live.support.AnalystResultListener;
import app.live.support.AuthHeaderInterceptor;
import app.live.support.CharCursor;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.CodeTransform;
import app.live.support.DeleteClippingsListener;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.NavigationServiceInitializer;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.SettingsToggleListener;
import app.live.support.ShortLookup;
import app.live.support.TermsDialogClickListener;
import app.live.support.TrackingRunnable;
import app.live.support.VolleyDeliveryTask;

/**
 * String constants used in the Viewer package, decoded when the class is loaded
 */
public class ViewerConstants {

    public static final String preferenceName;

    public static final String viewerTag;

    public static final String versionLabel;

    public static final String pathPrefix;

    public static final String userIdKey;

    public static final String formatPattern;

    public static final String eventKey;

    public static final String sessionTag;

    public static final String cacheDirName;

    public static final String headerName;

    public static final String mimeType;

    public static final String decodedLabel;

    public static final String separatorText;

    static {
        int preferenceSeed = RandomSeeds.nextSeed();
        preferenceName = AuthHeaderInterceptor.decrypt("", (short) (RandomLong.nextInt() ^ (0x1d050fbb | 0xe2fac9b3) & (~486870971 | ~-486880845)),
                (short) (RandomLong.nextInt() ^ (preferenceSeed | 0x493e387b) & (~preferenceSeed | ~1228814459)));

        int viewerTagSeed = RandomGenerator.nextInt2();
        int viewerTagMask = ~1757870335 & viewerTagSeed | ~viewerTagSeed & 0x68c6f8ff;
        int viewerTagMask2 = ~-1422724792 & 0x54cd5a46 | ~1422744134 & 0xab32f148;
        int viewerTagKey = RandomSeeds.nextSeed();
        int viewerTagKey2 = RandomSeeds.nextSeed();
        viewerTag = TrackingRunnable.decrypt("", (short) ((viewerTagKey | viewerTagMask) & (~viewerTagKey | ~viewerTagMask)),
                (short) ((viewerTagKey2 | viewerTagMask2) & (~viewerTagKey2 | ~viewerTagMask2)));

        int versionMask = (0x285fe93c | 0xd7a009ce) & (~677374268 | ~-677377586);
        int versionMask2 = ~-1148357278 & 0x44728e08 | ~1148358152 & 0xbb8d7562;
        int versionSeed = MersenneTwister.nextInt();
        short versionKey = (short) ((versionSeed | versionMask) & (~versionSeed | ~versionMask));
        int versionSeed2 = MersenneTwister.nextInt();
        short versionStep = (short) ((versionSeed2 | versionMask2) & (~versionSeed2 | ~versionMask2));
        int[] versionCodes = new int["".length()];
        CharCursor versionCursor = new CharCursor("");
        int versionIndex = 0;
        while (versionCursor.hasNext()) {
            int c = versionCursor.next();
            CodeTransform transform = CodeTransform.forChar(c);
            versionCodes[versionIndex] = transform.fromCode(transform.toCode(c) - (versionIndex * versionStep ^ versionKey));
            versionIndex++;
        }
        versionLabel = new String(versionCodes, 0, versionIndex);

        int pathMask = 0x21ea583e ^ 0x71201114;
        int pathMask2 = (pathMask | 0xaf35c8b5) & (~pathMask | ~-1355429707);
        int pathSeed = MersenneTwister.nextInt();
        pathPrefix = ClippingCommentSaveListener2.decodeText("", (short) ((pathSeed | pathMask2) & (~pathSeed | ~pathMask2)));

        int userIdMask = ~840512121 & 0x583bd293 | ~1480315539 & 0x32193279;
        userIdKey = SettingsToggleListener.transformText("",
                (short) (RandomGenerator.nextInt2() ^ (~1780655909 & userIdMask | ~userIdMask & 0x6a22a725)));

        int formatMask = RandomGenerator2.initSeedInt() ^ 0x2933dbe8;
        int formatMask2 = (0x720932a8 | 0x72096ba6) & (~1913205416 | ~1913220006);
        int formatSeed = SeedGenerator.getSeedInt();
        int formatSeed2 = SeedGenerator.getSeedInt();
        formatPattern = DeleteClippingsListener.decodeString("", (short) ((formatSeed | formatMask) & (~formatSeed | ~formatMask)),
                (short) ((formatSeed2 | formatMask2) & (~formatSeed2 | ~formatMask2)));

        int eventMask = (~955674335 & 0x29e525d7 | ~702883287 & 0x38f66edf) ^ 0xeeecec51;
        int eventMask2 = (0x34c00979 | 0x562c548e) & (~885000569 | ~1445745806);
        int eventMask3 = (eventMask2 | 0x9d138c64) & (~eventMask2 | ~-1659663260);
        int eventSeed = RandomGenerator2.initSeedInt();
        int eventSeed2 = RandomGenerator2.initSeedInt();
        eventKey = TermsDialogClickListener.decodeString("", (short) ((eventSeed | eventMask) & (~eventSeed | ~eventMask)),
                (short) ((eventSeed2 | eventMask3) & (~eventSeed2 | ~eventMask3)));

        int sessionSeed = RandomGenerator2.initSeedInt();
        sessionTag = VolleyDeliveryTask.decodeText("",
                (short) (RandomGenerator2.initSeedInt() ^ (~-691255924 & sessionSeed | ~sessionSeed & 0xd6cc458c)));

        int cacheDirMask = (0x794980c7 | 0x79498c9d) & (~2034860231 | ~2034863261);
        int cacheDirSeed = SeedGenerator.getSeedInt();
        cacheDirName = AnalystResultListener.decodeText("", (short) (~cacheDirMask & cacheDirSeed | ~cacheDirSeed & cacheDirMask));

        int headerMask = (0xe6f430a | 0x3e526885) & (~242172682 | ~1045588101);
        int headerMask2 = ~-809328364 & headerMask | ~headerMask & 0xcfc2a114;
        int headerSeed = (int) SeedStore.nextSeed();
        int headerSeed2 = MersenneTwister.nextInt();
        short headerKey = (short) (~headerMask2 & headerSeed2 | ~headerSeed2 & headerMask2);
        short headerStep = (short) (MersenneTwister.nextInt() ^ (headerSeed | 0x16260e8a) & (~headerSeed | ~371592842));
        int[] headerCodes = new int["".length()];
        CharCursor headerCursor = new CharCursor("");
        int headerIndex = 0;
        while (headerCursor.hasNext()) {
            int c = headerCursor.next();
            CodeTransform transform = CodeTransform.forChar(c);
            int code = transform.toCode(c) - ((headerKey & headerIndex) + (headerKey | headerIndex));
            // adds headerStep using carry propagation
            int carry = headerStep;
            while (carry != 0) {
                int sum = code ^ carry;
                carry = (code & carry) << 1;
                code = sum;
            }
            headerCodes[headerIndex] = transform.fromCode(code);
            // increments headerIndex using carry propagation
            int increment = 1;
            while (increment != 0) {
                int next = headerIndex ^ increment;
                increment = (headerIndex & increment) << 1;
                headerIndex = next;
            }
        }
        headerName = new String(headerCodes, 0, headerIndex);

        int mimeMask = ~-592418665 & 0x234ff5d2 | ~592442834 & 0xdcb06897;
        int mimeMask2 = 0x68f3952f ^ 0x78f35a18;
        int mimeMask3 = ~-268477768 & mimeMask2 | ~mimeMask2 & 0xefff5ab8;
        int mimeSeed = RandomLong.nextInt();
        int mimeSeed2 = RandomLong.nextInt();
        mimeType = NavigationServiceInitializer.decodeString("", (short) (~mimeMask & mimeSeed | ~mimeSeed & mimeMask),
                (short) ((mimeSeed2 | mimeMask3) & (~mimeSeed2 | ~mimeMask3)));

        int labelMask = 0x441caf98 ^ 0x7610a043 ^ 0x320c12ac;
        int labelSeed = HashMixer.nextInt();
        short labelKey = (short) (~labelMask & labelSeed | ~labelSeed & labelMask);
        int[] labelCodes = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        int labelIndex = 0;
        while (labelCursor.hasNext()) {
            int c = labelCursor.next();
            CodeTransform transform = CodeTransform.forChar(c);
            int code = transform.toCode(c);
            short[] table = ShortLookup.table;
            short tableValue = table[labelIndex % table.length];
            int offset = (labelKey & labelIndex) + (labelKey | labelIndex);
            labelCodes[labelIndex] = transform.fromCode(code - (~offset & tableValue | ~tableValue & offset));
            labelIndex++;
        }
        decodedLabel = new String(labelCodes, 0, labelIndex);

        int separatorMask = (0x1a8c9709 | 0x2fd2ced) & (~445421321 | ~50146541);
        int separatorMask2 = ~-410094281 & separatorMask | ~separatorMask & 0xe78e7537;
        int separatorSeed = RandomLong.nextInt();
        short separatorKey = (short) (~separatorMask2 & separatorSeed | ~separatorSeed & separatorMask2);
        int[] separatorCodes = new int["".length()];
        CharCursor separatorCursor = new CharCursor("");
        int separatorIndex = 0;
        while (separatorCursor.hasNext()) {
            int c = separatorCursor.next();
            CodeTransform transform = CodeTransform.forChar(c);
            int code = transform.toCode(c);
            // doubles separatorKey using carry propagation
            int doubled = separatorKey;
            int carry = separatorKey;
            while (carry != 0) {
                int sum = doubled ^ carry;
                carry = (doubled & carry) << 1;
                doubled = sum;
            }
            separatorCodes[separatorIndex] = transform.fromCode((doubled & separatorIndex) + (doubled | separatorIndex) + code);
            separatorIndex = (separatorIndex & 1) + (separatorIndex | 1);
        }
        separatorText = new String(separatorCodes, 0, separatorIndex);
    }

}
