/*
 * Wires the views of the settings modal's layout into the public fields of SettingsModal, and
 * clears them again. bind runs once per inflated view tree. For each view id it builds a
 * description string, either with an inline per-character key loop or with a helper. It then asks
 * the ButterKnife finder for the required view, casts it to the field's type and stores it on the
 * target. unbind sets the same fields back to null, and dispatch is an integer-coded entry point
 * that forwards to those two methods.
 */
package com.cyterex.barclayslive.app.live.ui.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.app.live.ui.generic.CustomSeekBar;
import com.cyterex.barclayslive.app.live.ui.generic.CustomSwitch;
import com.cyterex.barclayslive.app.live.ui.generic.ExpandableRelativeLayout;
import com.cyterex.barclayslive.app.live.ui.generic.SegmentedGroup;
import com.cyterex.live.R;

import support.CaptionDecoder;
import app.live.support.CharCodec;
import app.live.support.CharCursor;
import app.live.support.HashMixer;
import support.KeyedDecoder;
import app.live.support.LabelDecoder;
import app.live.support.MaskDecoder;
import app.live.support.MessageDecoder;
import app.live.support.NameDecoder;
import support.OffsetDecoder;
import app.live.support.PairDecoder;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import support.SeedMixer;
import support.SeedRegister;
import app.live.support.SeedSource;
import app.live.support.SeedStore;
import support.SeedTable;
import support.ShiftDecoder;
import app.live.support.ShortLookup;
import app.live.support.StringDecoder;
import app.live.support.TextDecoder;
import support.TokenDecoder;
import support.XorDecoder;

/**
 * The keys in each step are computed from the seed classes at call time and kept only in locals,
 * so this binder holds no state between calls.
 */
@SuppressWarnings("unused")
public class SettingsModal$$ViewBinder<T extends SettingsModal> implements ButterKnife.ViewBinder {

    // Routes call codes to bind and unbind
    public Object dispatch(int code, Object... args) {
        // The divisor is recomputed from HashMixer.seed() on every call, so the mapping from code
        // to case follows whatever that seed returns at the time. Java's % keeps the sign of the
        // dividend, so a negative code gives a negative remainder that matches neither case and
        // falls to default.
        switch (code % (0x83c49a4c ^ HashMixer.seed())) {
            case 734:
                // args needs at least three entries: the finder first, then the target, then the
                // source. A shorter array throws ArrayIndexOutOfBoundsException, and a first entry
                // that is not a Finder throws ClassCastException before bind runs.
                bind((ButterKnife.Finder) args[0], args[1], args[2]);
                break;
            case 5801:
                // Only args[0] is read, and it must be a SettingsModal or the cast inside unbind
                // fails.
                unbind(args[0]);
                break;
            // An unmatched code does nothing, and the matched cases also return null, so callers
            // never get a result from this method.
            default:
                return null;
        }
        return null;
    }

    /**
     * Fields are filled strictly in source order. If a required view is missing or has the wrong
     * type, the exception leaves the earlier fields set and the later ones untouched. Every lookup
     * uses the same source, which is the layout root that SettingsModal.onCreateView passes to
     * ButterKnife.bind.
     */
    @Override
    public void bind(ButterKnife.Finder finder, Object target, Object source) {
        // Casting first means a target of the wrong type fails before any view is looked up.
        SettingsModal modal = (SettingsModal) target;

        // The cast to short keeps only the low 16 bits of the seed XORed with the constant. In the
        // int arithmetic below the key is sign-extended, so low bits of 0x8000 act as -32768, not
        // 32768.
        short fingerprintItemKey = (short) (SeedMixer.seed() ^ 0x73ed);
        // Gives one int slot for each character of the cursor's input. The loop writes at the
        // running length, which counts the characters read so far.
        int[] fingerprintItemCodes = new int["".length()];
        CharCursor fingerprintItemCursor = new CharCursor("");
        int fingerprintItemLength = 0;
        // Each pass reads one character, picks the CharCodec for it and shifts the codec's code
        // for that character, not the raw char value, before mapping back.
        while (fingerprintItemCursor.hasNext()) {
            int ch = fingerprintItemCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // The shift grows with the position: three times the key plus the index is subtracted.
            // With a key of 2, index 0 loses 6, index 1 loses 7 and index 2 loses 8.
            fingerprintItemCodes[fingerprintItemLength] = codec.fromCode(codec.toCode(ch) - (fingerprintItemKey + fingerprintItemKey + fingerprintItemKey + fingerprintItemLength));
            fingerprintItemLength++;
        }
        // String(int[], int, int) treats each entry as a Unicode code point and throws
        // IllegalArgumentException for any value outside the valid range, so a shift that leaves
        // that range fails here.
        String fingerprintItemWho = new String(fingerprintItemCodes, 0, fingerprintItemLength);
        // The same description goes to both calls. The finder puts it in the error it raises when
        // the id is absent from source, and castView uses it when the view it finds is not of the
        // requested type.
        modal.fingerprintItem = (ViewGroup) finder.castView((View) finder.findRequiredView(source,
                R.id.settingsFingerprintItem, fingerprintItemWho), R.id.settingsFingerprintItem, fingerprintItemWho);

        // Same loop shape as the item above, but the key comes from HashMixer and is added instead
        // of subtracted.
        short fingerprintSwitchKey = (short) (HashMixer.seed() ^ 0xffff897f);
        int[] fingerprintSwitchCodes = new int["".length()];
        CharCursor fingerprintSwitchCursor = new CharCursor("");
        int fingerprintSwitchLength = 0;
        while (fingerprintSwitchCursor.hasNext()) {
            int ch = fingerprintSwitchCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Adds three times the key plus the index: with a key of 1, index 0 gains 3 and index
            // 4 gains 7.
            fingerprintSwitchCodes[fingerprintSwitchLength] = codec.fromCode(fingerprintSwitchKey + fingerprintSwitchKey + fingerprintSwitchKey + fingerprintSwitchLength + codec.toCode(ch));
            fingerprintSwitchLength++;
        }
        String fingerprintSwitchWho = new String(fingerprintSwitchCodes, 0, fingerprintSwitchLength);
        modal.fingerprintSwitch = (CustomSwitch) finder.castView((View) finder.findRequiredView(source,
                R.id.settingsEnableFingerprintSwitch, fingerprintSwitchWho), R.id.settingsEnableFingerprintSwitch, fingerprintSwitchWho);

        // Two separate seed calls, each XORed with its own constant, give a key that is added
        // together with the index and a fixed offset that is added to every character.
        short wifiOnlyKey = (short) (SeedStore.seed() ^ 0xffffbd6f);
        short wifiOnlyOffset = (short) (SeedStore.seed() ^ 0xffffdd56);
        int[] wifiOnlyCodes = new int["".length()];
        CharCursor wifiOnlyCursor = new CharCursor("");
        int wifiOnlyLength = 0;
        while (wifiOnlyCursor.hasNext()) {
            int ch = wifiOnlyCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Every character is raised by key + offset + index. With a key of 4 and an offset of
            // 1, index 0 gains 5 and index 2 gains 7.
            wifiOnlyCodes[wifiOnlyLength] = codec.fromCode(wifiOnlyKey + wifiOnlyLength + codec.toCode(ch) + wifiOnlyOffset);
            wifiOnlyLength++;
        }
        String wifiOnlyWho = new String(wifiOnlyCodes, 0, wifiOnlyLength);
        modal.wifiOnlyText = (CustomFontTextView) finder.castView((View) finder.findRequiredView(source,
                R.id.wifiOnlyText, wifiOnlyWho), R.id.wifiOnlyText, wifiOnlyWho);

        // Here a helper given two short keys builds the description instead of an inline loop. As
        // with the inline versions, one string serves both the lookup and the cast.
        String mobileDataWho = StringDecoder.decode("",
                (short) (SeedTable.seed() ^ 0xffffd948), (short) (SeedTable.seed() ^ 0xffff83f6));
        modal.allowMobileDataSwitch = (CustomSwitch) finder.castView((View) finder.findRequiredView(source,
                R.id.allowMobileDataSwitch, mobileDataWho), R.id.allowMobileDataSwitch, mobileDataWho);

        String publicationsListWho = NameDecoder.decode("",
                (short) (SeedStore.seed() ^ 0xffffc7a1), (short) (SeedStore.seed() ^ 0xffffa42d));
        // publicationsList is only bound here. onCreateView later gives it a layout manager, a
        // divider and the subscription adapter.
        modal.publicationsList = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.selectPublicationsList, publicationsListWho), R.id.selectPublicationsList, publicationsListWho);

        short contentsKey = (short) (SeedStore.seed() ^ 0xffffe924);
        int[] contentsCodes = new int["".length()];
        CharCursor contentsCursor = new CharCursor("");
        int contentsLength = 0;
        while (contentsCursor.hasNext()) {
            int ch = contentsCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            // The table is read through ShortLookup.values on every pass. Its length must be
            // nonzero, since index % 0 throws ArithmeticException.
            short[] table = ShortLookup.values;
            // Java gives + precedence over ^, so this is table[i] ^ (2*key + i), which is then
            // added to the code. The index wraps through the table: with 5 entries, index 7 reads
            // table[2].
            contentsCodes[contentsLength] = codec.fromCode((table[contentsLength % table.length] ^ contentsKey + contentsKey + contentsLength) + code);
            contentsLength++;
        }
        // contentsView is declared as a plain View, so no castView step is needed and the
        // description is built inside the call.
        modal.contentsView = (View) finder.findRequiredView(source, R.id.contents, new String(contentsCodes, 0, contentsLength));

        short loadingKey = (short) (HashMixer.seed() ^ 0xffffba76);
        int[] loadingCodes = new int["".length()];
        CharCursor loadingCursor = new CharCursor("");
        int loadingLength = 0;
        while (loadingCursor.hasNext()) {
            int ch = loadingCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts key + index: a key of 10 takes 10 from the first character and 11 from the
            // second.
            loadingCodes[loadingLength] = codec.fromCode(codec.toCode(ch) - (loadingKey + loadingLength));
            loadingLength++;
        }
        modal.loadingIcon = (View) finder.findRequiredView(source, R.id.loadingIcon, new String(loadingCodes, 0, loadingLength));

        // indicatorStep scales the index, so each character's shift differs from the previous one
        // by a multiple of the step rather than by one.
        short indicatorKey = (short) (SeedGenerator.seed() ^ 0x67ea);
        short indicatorStep = (short) (SeedGenerator.seed() ^ 0x49f8);
        int[] indicatorCodes = new int["".length()];
        CharCursor indicatorCursor = new CharCursor("");
        int indicatorLength = 0;
        while (indicatorCursor.hasNext()) {
            int ch = indicatorCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            short[] table = ShortLookup.values;
            // Precedence makes this table[i] ^ (2*key + i*step). With a key of 1 and a step of 3,
            // index 2 XORs its table entry with 8 before the code is added.
            indicatorCodes[indicatorLength] = codec.fromCode((table[indicatorLength % table.length] ^ indicatorKey + indicatorKey + indicatorLength * indicatorStep) + code);
            indicatorLength++;
        }
        String indicatorWho = new String(indicatorCodes, 0, indicatorLength);
        // The field must be a CustomSeekBar because updateStorageStats clears its segments and
        // adds three new ones.
        modal.resetDataIndicator = (CustomSeekBar) finder.castView((View) finder.findRequiredView(source,
                R.id.resetApplicationDataIndicator, indicatorWho), R.id.resetApplicationDataIndicator, indicatorWho);

        short statsAppKey = (short) (SeedSource.seed() ^ 0xffff8669);
        short statsAppStep = (short) (SeedSource.seed() ^ 0xffffaf51);
        int[] statsAppCodes = new int["".length()];
        CharCursor statsAppCursor = new CharCursor("");
        int statsAppLength = 0;
        while (statsAppCursor.hasNext()) {
            int ch = statsAppCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            short[] table = ShortLookup.values;
            // Parsed as code - (table[i] ^ (i*step + key)). Unlike the indicator loop, the mixed
            // value is subtracted and the key is counted once, not twice.
            statsAppCodes[statsAppLength] = codec.fromCode(code - (table[statsAppLength % table.length] ^ statsAppLength * statsAppStep + statsAppKey));
            statsAppLength++;
        }
        String statsAppWho = new String(statsAppCodes, 0, statsAppLength);
        modal.resetStatsApp = (CustomFontTextView) finder.castView((View) finder.findRequiredView(source,
                R.id.resetApplicationDataStatsApp, statsAppWho), R.id.resetApplicationDataStatsApp, statsAppWho);

        short statsUsedKey = (short) (SeedRegister.seed() ^ 0x3078);
        int[] statsUsedCodes = new int["".length()];
        CharCursor statsUsedCursor = new CharCursor("");
        int statsUsedLength = 0;
        while (statsUsedCursor.hasNext()) {
            int ch = statsUsedCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Adds key + index to each code: a key of 7 gives 7, 8, 9 for the first three
            // characters.
            statsUsedCodes[statsUsedLength] = codec.fromCode(statsUsedKey + statsUsedLength + codec.toCode(ch));
            statsUsedLength++;
        }
        String statsUsedWho = new String(statsUsedCodes, 0, statsUsedLength);
        modal.resetStatsUsed = (CustomFontTextView) finder.castView((View) finder.findRequiredView(source,
                R.id.resetApplicationDataStatsUsed, statsUsedWho), R.id.resetApplicationDataStatsUsed, statsUsedWho);

        short statsFreeKey = (short) (SeedMixer.seed() ^ 0x3c1);
        int[] statsFreeCodes = new int["".length()];
        CharCursor statsFreeCursor = new CharCursor("");
        int statsFreeLength = 0;
        while (statsFreeCursor.hasNext()) {
            int ch = statsFreeCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // The parentheses XOR the key with the index before adding. A key of 3 gives shifts of
            // 3, 2, 1, 0 for indices 0 to 3, so the shift does not grow steadily with the
            // position.
            statsFreeCodes[statsFreeLength] = codec.fromCode((statsFreeKey ^ statsFreeLength) + codec.toCode(ch));
            statsFreeLength++;
        }
        String statsFreeWho = new String(statsFreeCodes, 0, statsFreeLength);
        modal.resetStatsFree = (CustomFontTextView) finder.castView((View) finder.findRequiredView(source,
                R.id.resetApplicationDataStatsFree, statsFreeWho), R.id.resetApplicationDataStatsFree, statsFreeWho);

        // TextDecoder supplies this switch's description. SettingsModal later installs
        // DeleteDataSwitchListener as the switch's stateListener.
        String resetSwitchWho = TextDecoder.decode("",
                (short) (HashMixer.seed() ^ 0xffffd32b), (short) (HashMixer.seed() ^ 0xffffd9ac));
        modal.resetDataSwitch = (CustomSwitch) finder.castView((View) finder.findRequiredView(source,
                R.id.resetApplicationDataSwitch, resetSwitchWho), R.id.resetApplicationDataSwitch, resetSwitchWho);

        short generalHeaderKey = (short) (SeedGenerator.seed() ^ 0x1a93);
        short generalHeaderStep = (short) (SeedGenerator.seed() ^ 0x7b3f);
        int[] generalHeaderCodes = new int["".length()];
        CharCursor generalHeaderCursor = new CharCursor("");
        int generalHeaderLength = 0;
        while (generalHeaderCursor.hasNext()) {
            int ch = generalHeaderCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // The parentheses matter because ^ binds more loosely than + and *. With a step of 2
            // and a key of 5, index 1 shifts by 2 ^ 5 = 7.
            generalHeaderCodes[generalHeaderLength] = codec.fromCode((generalHeaderLength * generalHeaderStep ^ generalHeaderKey) + codec.toCode(ch));
            generalHeaderLength++;
        }
        String generalHeaderWho = new String(generalHeaderCodes, 0, generalHeaderLength);
        modal.generalHeader = (RelativeLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.generalSettingsHeader, generalHeaderWho), R.id.generalSettingsHeader, generalHeaderWho);

        // The lookup and the cast take descriptions from two different helpers. Java evaluates
        // arguments left to right, so the lookup's description and findRequiredView both run
        // before the cast's description is built.
        modal.generalSettings = (ExpandableRelativeLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.settingsGeneral,
                LabelDecoder.decode("",
                (short) (SeedRegister.seed() ^ 0x460e))), R.id.settingsGeneral,
                MessageDecoder.decode("",
                (short) (SeedSource.seed() ^ 0xffffdbef)));

        short offlineHeaderKey = (short) (RandomSeeds.seed() ^ 0xffffd52a);
        int[] offlineHeaderCodes = new int["".length()];
        CharCursor offlineHeaderCursor = new CharCursor("");
        int offlineHeaderLength = 0;
        while (offlineHeaderCursor.hasNext()) {
            int ch = offlineHeaderCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts key ^ index: a key of 6 takes 6, 7, 4, 5 from indices 0 to 3.
            offlineHeaderCodes[offlineHeaderLength] = codec.fromCode(codec.toCode(ch) - (offlineHeaderKey ^ offlineHeaderLength));
            offlineHeaderLength++;
        }
        // The lookup result is kept in a local so that the cast's own description can be built in
        // between. The two descriptions use independent keys.
        View offlineHeaderView = (View) finder.findRequiredView(source, R.id.offlineSettingsHeader, new String(offlineHeaderCodes, 0, offlineHeaderLength));
        short offlineHeaderCastKey = (short) (HashMixer.seed() ^ 0xffffba66);
        short offlineHeaderCastOffset = (short) (HashMixer.seed() ^ 0xffffeb7a);
        int[] offlineHeaderCastCodes = new int["".length()];
        CharCursor offlineHeaderCastCursor = new CharCursor("");
        int offlineHeaderCastLength = 0;
        while (offlineHeaderCastCursor.hasNext()) {
            int ch = offlineHeaderCastCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Computes key + index + code - offset: with a key of 9 and an offset of 4, index 1
            // gains 6.
            offlineHeaderCastCodes[offlineHeaderCastLength] = codec.fromCode(offlineHeaderCastKey + offlineHeaderCastLength + codec.toCode(ch) - offlineHeaderCastOffset);
            offlineHeaderCastLength++;
        }
        // offlineHeader later gets SettingsFilterClickListener, while generalHeader gets
        // SettingsToggleListener.
        modal.offlineHeader = (RelativeLayout) finder.castView(offlineHeaderView, R.id.offlineSettingsHeader,
                new String(offlineHeaderCastCodes, 0, offlineHeaderCastLength));

        short headerTextKey = (short) (SeedMixer.seed() ^ 0x25b4);
        int[] headerTextCodes = new int["".length()];
        CharCursor headerTextCursor = new CharCursor("");
        int headerTextLength = 0;
        while (headerTextCursor.hasNext()) {
            int ch = headerTextCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts twice the key plus the index: a key of 5 takes 10 from index 0 and 12 from
            // index 2.
            headerTextCodes[headerTextLength] = codec.fromCode(codec.toCode(ch) - (headerTextKey + headerTextKey + headerTextLength));
            headerTextLength++;
        }
        // The inline loop's result goes to the lookup, and CaptionDecoder's result goes to the
        // cast.
        modal.offlineHeaderText = (CustomFontTextView) finder.castView((View) finder.findRequiredView(source,
                R.id.offlineSettingsHeaderText, new String(headerTextCodes, 0, headerTextLength)), R.id.offlineSettingsHeaderText,
                CaptionDecoder.decode("", (short) (SeedStore.seed() ^ 0xffffdc9d)));

        short publicationsTextKey = (short) (SeedMixer.seed() ^ 0x22be);
        int[] publicationsTextCodes = new int["".length()];
        CharCursor publicationsTextCursor = new CharCursor("");
        int publicationsTextLength = 0;
        while (publicationsTextCursor.hasNext()) {
            int ch = publicationsTextCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Adds three times the key plus the index, like the fingerprint switch loop but with a
            // SeedMixer key.
            publicationsTextCodes[publicationsTextLength] = codec.fromCode(publicationsTextKey + publicationsTextKey + publicationsTextKey + publicationsTextLength + codec.toCode(ch));
            publicationsTextLength++;
        }
        // The lookup is held in a local while the second loop builds the cast's description.
        View publicationsTextView = (View) finder.findRequiredView(source, R.id.selectPublicationsText,
                new String(publicationsTextCodes, 0, publicationsTextLength));
        short publicationsCastKey = (short) (SeedMixer.seed() ^ 0x1d4b);
        short publicationsCastOffset = (short) (SeedMixer.seed() ^ 0x5b01);
        int[] publicationsCastCodes = new int["".length()];
        CharCursor publicationsCastCursor = new CharCursor("");
        int publicationsCastLength = 0;
        while (publicationsCastCursor.hasNext()) {
            int ch = publicationsCastCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Adds key + offset + index, so with a key of 1 and an offset of 2 the shifts run 3,
            // 4, 5.
            publicationsCastCodes[publicationsCastLength] = codec.fromCode(publicationsCastKey + publicationsCastLength + codec.toCode(ch) + publicationsCastOffset);
            publicationsCastLength++;
        }
        modal.selectPublicationsText = (CustomFontTextView) finder.castView(publicationsTextView, R.id.selectPublicationsText,
                new String(publicationsCastCodes, 0, publicationsCastLength));

        short offlineSettingsKey = (short) (RandomSeeds.seed() ^ 0xffff87b6);
        short offlineSettingsOffset = (short) (RandomSeeds.seed() ^ 0xffffd2b2);
        int[] offlineSettingsCodes = new int["".length()];
        CharCursor offlineSettingsCursor = new CharCursor("");
        int offlineSettingsLength = 0;
        while (offlineSettingsCursor.hasNext()) {
            int ch = offlineSettingsCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts key + index and then the offset: a key of 2 and an offset of 1 take 3 from
            // index 0 and 5 from index 2.
            offlineSettingsCodes[offlineSettingsLength] = codec.fromCode(codec.toCode(ch) - (offlineSettingsKey + offlineSettingsLength) - offlineSettingsOffset);
            offlineSettingsLength++;
        }
        // Both ExpandableRelativeLayout fields, general and offline, are bound with helper-built
        // cast descriptions.
        modal.offlineSettings = (ExpandableRelativeLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.settingsOffline, new String(offlineSettingsCodes, 0, offlineSettingsLength)), R.id.settingsOffline,
                NameDecoder.decode("",
                (short) (RandomSeeds.seed() ^ 0xffffddc2), (short) (RandomSeeds.seed() ^ 0xffffcc3c)));

        // TokenDecoder supplies the lookup's description here, and the inline loop below supplies
        // the cast's. This is the reverse of the offlineHeader arrangement.
        View unfoldGeneralView = (View) finder.findRequiredView(source, R.id.unfoldButtonGeneral,
                TokenDecoder.decode("",
                (short) (SeedGenerator.seed() ^ 0x58ac)));
        short unfoldGeneralKey = (short) (SeedMixer.seed() ^ 0x58b3);
        int[] unfoldGeneralCodes = new int["".length()];
        CharCursor unfoldGeneralCursor = new CharCursor("");
        int unfoldGeneralLength = 0;
        while (unfoldGeneralCursor.hasNext()) {
            int ch = unfoldGeneralCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts key + index from each code.
            unfoldGeneralCodes[unfoldGeneralLength] = codec.fromCode(codec.toCode(ch) - (unfoldGeneralKey + unfoldGeneralLength));
            unfoldGeneralLength++;
        }
        modal.unfoldGeneralButton = (ImageView) finder.castView(unfoldGeneralView, R.id.unfoldButtonGeneral, new String(unfoldGeneralCodes, 0, unfoldGeneralLength));

        // Both descriptions come from helpers that each take two keys, and all four keys use
        // SeedStore.
        modal.unfoldOfflineButton = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.unfoldButtonOffline,
                KeyedDecoder.decode("",
                (short) (SeedStore.seed() ^ 0xffff9d94), (short) (SeedStore.seed() ^ 0xffffc2da))), R.id.unfoldButtonOffline,
                PairDecoder.decode("",
                (short) (SeedStore.seed() ^ 0xffffedfb), (short) (SeedStore.seed() ^ 0xfffffc47)));

        // onCreateView switches this label's text colour between black and grey according to the
        // login state.
        modal.leftForDownloadLabel = (CustomFontTextView) finder.castView((View) finder.findRequiredView(source,
                R.id.settingsLeftForDownloadLabel,
                ShiftDecoder.decode("",
                (short) (SeedSource.seed() ^ 0xffff956e))), R.id.settingsLeftForDownloadLabel,
                XorDecoder.decode("",
                (short) (SeedRegister.seed() ^ 0x30b4)));

        // This is the status line that updateOfflineStatus rewrites with download progress, or
        // with the not-available text.
        modal.leftForDownload = (CustomFontTextView) finder.castView((View) finder.findRequiredView(source,
                R.id.settingsLeftForDownload,
                TextDecoder.decode("", (short) (SeedMixer.seed() ^ 0x791c),
                (short) (SeedMixer.seed() ^ 0x117e))), R.id.settingsLeftForDownload,
                MaskDecoder.decode("",
                (short) (SeedStore.seed() ^ 0xfffff809), (short) (SeedStore.seed() ^ 0xffffe7c4)));

        short warningKey = (short) (HashMixer.seed() ^ 0xffffe79d);
        int[] warningCodes = new int["".length()];
        CharCursor warningCursor = new CharCursor("");
        int warningLength = 0;
        while (warningCursor.hasNext()) {
            int ch = warningCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            short[] table = ShortLookup.values;
            // Parsed as code - (table[i] ^ (key + i)); here the key appears once.
            warningCodes[warningLength] = codec.fromCode(code - (table[warningLength % table.length] ^ warningKey + warningLength));
            warningLength++;
        }
        // onCreateView shows warningCookies only to users who are neither logged in nor on a
        // trusted device.
        View warningView = (View) finder.findRequiredView(source, R.id.warningCookiesPECR, new String(warningCodes, 0, warningLength));
        short warningCastKey = (short) (SeedStore.seed() ^ 0xffffdcaa);
        int[] warningCastCodes = new int["".length()];
        CharCursor warningCastCursor = new CharCursor("");
        int warningCastLength = 0;
        while (warningCastCursor.hasNext()) {
            int ch = warningCastCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Adds twice the key plus the index.
            warningCastCodes[warningCastLength] = codec.fromCode(warningCastKey + warningCastKey + warningCastLength + codec.toCode(ch));
            warningCastLength++;
        }
        modal.warningCookies = (CustomFontTextView) finder.castView(warningView, R.id.warningCookiesPECR,
                new String(warningCastCodes, 0, warningCastLength));

        // privacyButton later gets SettingsModalClickListener2 and is hidden once the session is
        // logged in.
        View privacyView = (View) finder.findRequiredView(source, R.id.privacyButton,
                OffsetDecoder.decode("",
                (short) (SeedMixer.seed() ^ 0x65ac)));
        short privacyKey = (short) (SeedMixer.seed() ^ 0x5d72);
        short privacyOffset = (short) (SeedMixer.seed() ^ 0x65f6);
        int[] privacyCodes = new int["".length()];
        CharCursor privacyCursor = new CharCursor("");
        int privacyLength = 0;
        while (privacyCursor.hasNext()) {
            int ch = privacyCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Computes key + index + code - offset, the same form as the offlineHeader cast.
            privacyCodes[privacyLength] = codec.fromCode(privacyKey + privacyLength + codec.toCode(ch) - privacyOffset);
            privacyLength++;
        }
        modal.privacyButton = (CustomFontTextView) finder.castView(privacyView, R.id.privacyButton, new String(privacyCodes, 0, privacyLength));

        short preferencesKey = (short) (SeedGenerator.seed() ^ 0x6007);
        int[] preferencesCodes = new int["".length()];
        CharCursor preferencesCursor = new CharCursor("");
        int preferencesLength = 0;
        while (preferencesCursor.hasNext()) {
            int ch = preferencesCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts twice the key plus the index.
            preferencesCodes[preferencesLength] = codec.fromCode(codec.toCode(ch) - (preferencesKey + preferencesKey + preferencesLength));
            preferencesLength++;
        }
        modal.privacyPreferencesText = (CustomFontTextView) finder.castView((View) finder.findRequiredView(source,
                R.id.privacyPreferencesText, new String(preferencesCodes, 0, preferencesLength)), R.id.privacyPreferencesText,
                CaptionDecoder.decode("",
                (short) (RandomSeeds.seed() ^ 0xffff92e7)));

        short segmentedKey = (short) (HashMixer.seed() ^ 0xfffff1f6);
        int[] segmentedCodes = new int["".length()];
        CharCursor segmentedCursor = new CharCursor("");
        int segmentedLength = 0;
        while (segmentedCursor.hasNext()) {
            int ch = segmentedCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Adds three times the key plus the index.
            segmentedCodes[segmentedLength] = codec.fromCode(segmentedKey + segmentedKey + segmentedKey + segmentedLength + codec.toCode(ch));
            segmentedLength++;
        }
        View segmentedView = (View) finder.findRequiredView(source, R.id.segmentedGroup, new String(segmentedCodes, 0, segmentedLength));
        short segmentedCastKey = (short) (SeedGenerator.seed() ^ 0x7c79);
        short segmentedCastOffset = (short) (SeedGenerator.seed() ^ 0x4aa3);
        int[] segmentedCastCodes = new int["".length()];
        CharCursor segmentedCastCursor = new CharCursor("");
        int segmentedCastLength = 0;
        while (segmentedCastCursor.hasNext()) {
            int ch = segmentedCastCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Adds key + index + offset.
            segmentedCastCodes[segmentedCastLength] = codec.fromCode(segmentedCastKey + segmentedCastLength + codec.toCode(ch) + segmentedCastOffset);
            segmentedCastLength++;
        }
        // onCreateView checks either segmented_app or segmented_browser in this group, according
        // to the session's remembered flag.
        modal.segmentedGroup = (SegmentedGroup) finder.castView(segmentedView, R.id.segmentedGroup, new String(segmentedCastCodes, 0, segmentedCastLength));

        // The lookup's description comes from StringDecoder, and the cast's comes from the loop
        // below.
        View linkBackHelperView = (View) finder.findRequiredView(source, R.id.linkBackHelperText,
                StringDecoder.decode("", (short) (SeedStore.seed() ^ 0xffffd85d),
                (short) (SeedStore.seed() ^ 0xffffaf29)));
        short linkBackHelperKey = (short) (SeedRegister.seed() ^ 0xf33);
        short linkBackHelperStep = (short) (SeedRegister.seed() ^ 0x3e6a);
        int[] linkBackHelperCodes = new int["".length()];
        CharCursor linkBackHelperCursor = new CharCursor("");
        int linkBackHelperLength = 0;
        while (linkBackHelperCursor.hasNext()) {
            int ch = linkBackHelperCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts (i*step ^ key). Index 0 always loses exactly the key, since 0 ^ key equals
            // key.
            linkBackHelperCodes[linkBackHelperLength] = codec.fromCode(codec.toCode(ch) - (linkBackHelperLength * linkBackHelperStep ^ linkBackHelperKey));
            linkBackHelperLength++;
        }
        modal.linkBackHelperText = (CustomFontTextView) finder.castView(linkBackHelperView, R.id.linkBackHelperText,
                new String(linkBackHelperCodes, 0, linkBackHelperLength));

        short linkBackKey = (short) (SeedMixer.seed() ^ 0x70);
        int[] linkBackCodes = new int["".length()];
        CharCursor linkBackCursor = new CharCursor("");
        int linkBackLength = 0;
        while (linkBackCursor.hasNext()) {
            int ch = linkBackCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            short[] table = ShortLookup.values;
            // Same formula as the contents loop: table[i] ^ (2*key + i), added to the code.
            linkBackCodes[linkBackLength] = codec.fromCode((table[linkBackLength % table.length] ^ linkBackKey + linkBackKey + linkBackLength) + code);
            linkBackLength++;
        }
        View linkBackView = (View) finder.findRequiredView(source, R.id.linkBackText, new String(linkBackCodes, 0, linkBackLength));
        short linkBackCastKey = (short) (SeedMixer.seed() ^ 0x595b);
        int[] linkBackCastCodes = new int["".length()];
        CharCursor linkBackCastCursor = new CharCursor("");
        int linkBackCastLength = 0;
        while (linkBackCastCursor.hasNext()) {
            int ch = linkBackCastCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts key + index.
            linkBackCastCodes[linkBackCastLength] = codec.fromCode(codec.toCode(ch) - (linkBackCastKey + linkBackCastLength));
            linkBackCastLength++;
        }
        // linkBackText is the last field bound, and unbind clears it last as well.
        modal.linkBackText = (CustomFontTextView) finder.castView(linkBackView, R.id.linkBackText, new String(linkBackCastCodes, 0, linkBackCastLength));
    }

    /**
     * Clears the 28 view fields that bind assigns, one for each bind step, so the modal stops
     * holding views from a discarded layout. Fields that bind never sets, such as
     * subscriptionAdapter, are left as they are.
     */
    @Override
    public void unbind(Object target) {
        // Only the target's type is checked and no view is touched, so this can run after the
        // layout is gone.
        SettingsModal modal = (SettingsModal) target;
        modal.fingerprintItem = null;
        modal.fingerprintSwitch = null;
        modal.wifiOnlyText = null;
        modal.allowMobileDataSwitch = null;
        modal.publicationsList = null;
        modal.contentsView = null;
        modal.loadingIcon = null;
        modal.resetDataIndicator = null;
        modal.resetStatsApp = null;
        modal.resetStatsUsed = null;
        modal.resetStatsFree = null;
        modal.resetDataSwitch = null;
        modal.generalHeader = null;
        modal.generalSettings = null;
        modal.offlineHeader = null;
        modal.offlineHeaderText = null;
        modal.selectPublicationsText = null;
        modal.offlineSettings = null;
        modal.unfoldGeneralButton = null;
        modal.unfoldOfflineButton = null;
        modal.leftForDownloadLabel = null;
        modal.leftForDownload = null;
        modal.warningCookies = null;
        modal.privacyButton = null;
        modal.privacyPreferencesText = null;
        modal.segmentedGroup = null;
        modal.linkBackHelperText = null;
        modal.linkBackText = null;
    }
}
