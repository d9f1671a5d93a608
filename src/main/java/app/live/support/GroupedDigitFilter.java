/*
 * Holds two independent static-free pieces: an Android input filter that lets through only digits
 * except at fixed source positions, and a static lookup that picks a decoded screen label from the
 * fragment a navigation activity is showing. Both public entry points box their arguments into an
 * Object array and pass a fixed code to a private or static dispatch method. That method switches
 * on the code's remainder against a constant XORed with MersenneTwister.nextInt(), so the work
 * runs only when that remainder matches the listed case. The label lookup builds each label by
 * mapping code points through CharMapper with a key mixed from a seed source.
 */
package app.live.support;

import support.StringUnmasker;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.cyterex.barclayslive.app.common.framework.enums.LibConstants;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.fragment.AnalystFragment;
import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;
import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;
import com.cyterex.barclayslive.app.live.fragment.ce.BookMarksFragment;
import com.cyterex.barclayslive.app.live.fragment.ce.CeMultimediaFragment;
import com.cyterex.barclayslive.app.live.fragment.ce.CeResearchFragment;
import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.app.live.util.UsageAnalytic;

import java.util.Objects;

/**
 * Accepts only digits, except at source indexes 4, 9 and 14 where the group
 * separators sit; any other input is replaced.
 **/

public class GroupedDigitFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Ints are boxed so they fit the varargs dispatch. The Android contract applies to the
        // result: null keeps the typed text as is, while a returned CharSequence replaces the
        // range start to end.
        return (CharSequence) dispatch(458148, source, Integer.valueOf(start), Integer.valueOf(end), dest, Integer.valueOf(dstart), Integer.valueOf(dend));
    }

    private Object dispatch(int i, Object... objArr) {
        // Only a remainder of 1312 runs the check; any other remainder returns null, which Android
        // treats as accepting the input unchanged.
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1312:
                CharSequence charSequence = (CharSequence) objArr[0];
                int intValue = ((Integer) objArr[1]).intValue();
                int intValue2 = ((Integer) objArr[2]).intValue();
                Spanned spanned = (Spanned) objArr[3];
                ((Integer) objArr[4]).intValue();
                ((Integer) objArr[5]).intValue();
                // Positions are indexes into source, not into dest. For source "1234-5678" with
                // start 0 and end 9, indexes 0 to 3 and 5 to 8 are digits and index 4 is skipped
                // whatever its character, so the loop ends and null is returned.
                while (intValue < intValue2) {
                    if (intValue == 4 || intValue == 9 || intValue == 14 || Character.isDigit(charSequence.charAt(intValue))) {
                        intValue++;
                    } else {
                        // The first non-digit outside the skipped indexes stops the scan. For
                        // "12a" with start 0 and end 3, index 2 fails and the whole insertion is
                        // replaced by this constant's value.
                        return LibConstants.INVALID_INPUT.value;
                    }
                }
                // An empty range, where start equals end, also reaches here and is accepted.
                return null;
            default:
                return null;
        }
    }

    /**
     * Public entry into the same dispatch, taking a code and its boxed arguments.
     */
    public Object call(int i, Object... objArr) {
        return dispatch(i, objArr);
    }

    public static String currentScreenLabel(android.content.Context context) {
        return (String) resolveCurrentLabel(414761, context);
    }

    /**
     * Returns a label for the fragment currently shown by the given navigation
     * activity, or an empty string. Each label is decoded from a masked string.
     **/
    public static Object resolveCurrentLabel(int i, Object... objArr) {
        // Only a remainder of 2 builds a label; any other remainder returns null, unlike the empty
        // string returned inside the case when nothing matches.
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                android.content.Context context = (android.content.Context) objArr[0];

                // A context that is not a navigation activity gets an empty string without any
                // fragment lookup.
                if (context instanceof NavigationActivity) {
                    PageFragment currentFragment = ((NavigationActivity) context).getCurrentFragment();

                    // The instanceof checks run in order and each matching branch returns, so a
                    // fragment that matches several types gets the label of the first one tested.
                    if (currentFragment instanceof AnalystFragment) {
                        // The seed value is XORed with a constant and cut to 16 bits; the later
                        // sums are done in int.
                        short key = (short) (SeedStore.getCachedInt() ^ -5624);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        // Each pass reads one code point, converts it to an index with its
                        // CharMapper, shifts it by an amount that depends on its position, and
                        // converts it back.
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharMapper mapper = CharMapper.forCodePoint(codePoint);
                            // The shift is key XOR position. With a key of 6, position 0 adds 6
                            // and position 1 adds 7.
                            codes[index] = mapper.fromIndex((key ^ index) + mapper.toIndex(codePoint));
                            index++;
                        }
                        // codes is sized by the string's char count, which is at least its code
                        // point count, so index never runs past it and ends as the number of code
                        // points written.
                        return new String(codes, 0, index);
                    } else if (currentFragment instanceof WebViewFragment) {

                        WebViewFragment.FragmentType fragmentType = ((WebViewFragment) currentFragment).fragmentType;

                        // Switching on the enum throws NullPointerException if fragmentType is
                        // null.
                        switch (fragmentType) {
                            case MARKET:
                                // An empty or null title skips to the break, which leads to the
                                // fallback decode after the switch.
                                if (!TextUtils.isEmpty(currentFragment.getTitle())) {
                                    // requireNonNull throws if the section lookup gives null. Only
                                    // a title classed as TRACKED gets this label; any other
                                    // section gets an empty string.
                                    if (Objects.requireNonNull((UsageAnalytic.MarketSection) UsageAnalytic.MarketSection.dispatch(534982,
                                            currentFragment.getTitle())) == UsageAnalytic.MarketSection.TRACKED) {
                                        short key = (short) (HashMixer.seed() ^ 3683);
                                        short offset = (short) (HashMixer.seed() ^ 15297);
                                        int[] codes = new int["".length()];
                                        CodePointReader reader = new CodePointReader("");
                                        int index = 0;
                                        while (reader.hasNext()) {
                                            int codePoint = reader.next();
                                            CharMapper mapper = CharMapper.forCodePoint(codePoint);
                                            // The shift is key plus position minus offset, so it
                                            // grows by one for each position.
                                            codes[index] = mapper.fromIndex(key + index + mapper.toIndex(codePoint) - offset);
                                            index++;
                                        }
                                        return new String(codes, 0, index);
                                    }
                                    return "";
                                }
                                // Leaving the switch here leads to the fallback decode after it.
                                break;
                            case GENERAL:
                                // GENERAL gets no label of its own and also uses the fallback
                                // decode after the switch.
                                break;
                            case CONTENT: {
                                short key = (short) (SeedGenerator.getSeedInt() ^ 30342);
                                int[] codes = new int["".length()];
                                CodePointReader reader = new CodePointReader("");
                                int index = 0;
                                while (reader.hasNext()) {
                                    int codePoint = reader.next();
                                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                                    codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (key ^ index));
                                    index++;
                                }
                                return new String(codes, 0, index);
                            }
                            case DETAIL:
                                return StringUnmasker.unmask("", (short) (MersenneTwister.nextInt() ^ -19963));
                            case DOCUMENT: {
                                short key = (short) (SeedStore.getCachedInt() ^ -16248);
                                int[] codes = new int["".length()];
                                CodePointReader reader = new CodePointReader("");
                                int index = 0;
                                while (reader.hasNext()) {
                                    int codePoint = reader.next();
                                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                                    int value = mapper.toIndex(codePoint);
                                    short[] keys = KeyTable.values;
                                    // Addition binds tighter than XOR, so each table entry, taken
                                    // in turn by position, is XORed with key plus position before
                                    // being subtracted.
                                    codes[index] = mapper.fromIndex(value - (keys[index % keys.length] ^ key + index));
                                    index++;
                                }
                                return new String(codes, 0, index);
                            }
                            case REPORT: {
                                short key = (short) (SeedSource.value() ^ 13422);
                                short step = (short) (SeedSource.value() ^ 17508);
                                int[] codes = new int["".length()];
                                CodePointReader reader = new CodePointReader("");
                                int index = 0;
                                while (reader.hasNext()) {
                                    int codePoint = reader.next();
                                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                                    // Multiplication binds tighter than XOR, so the shift is
                                    // position times step, then XORed with key.
                                    codes[index] = mapper.fromIndex((index * step ^ key) + mapper.toIndex(codePoint));
                                    index++;
                                }
                                return new String(codes, 0, index);
                            }
                            case EXTERNAL:
                                return PairKeyDecoder.decode("", (short) (SeedStore.getCachedInt() ^ -10382),
                                        (short) (SeedStore.getCachedInt() ^ -32486));
                            // Any fragment type not listed gets an empty string, not the fallback
                            // decode.
                            default:
                                return "";
                        }
                        // Reached only from MARKET with an empty title and from GENERAL.
                        return ShortKeyDecoder.decode("", (short) (RandomSeeds.nextSeed() ^ -15728));
                    } else if (currentFragment instanceof BookMarksFragment) {
                        short key = (short) (SeedGenerator.getSeedInt() ^ 21545);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharMapper mapper = CharMapper.forCodePoint(codePoint);
                            // The subtracted amount is three times the key plus the position. With
                            // a key of 2, position 1 subtracts 7.
                            codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + key + key + index));
                            index++;
                        }
                        return new String(codes, 0, index);
                    } else if (currentFragment instanceof SearchFragment) {
                        short key = (short) (RandomSeeds.nextSeed() ^ -15339);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharMapper mapper = CharMapper.forCodePoint(codePoint);
                            // Mirrors the bookmark branch but adds three times the key plus the
                            // position.
                            codes[index] = mapper.fromIndex(key + key + key + index + mapper.toIndex(codePoint));
                            index++;
                        }
                        return new String(codes, 0, index);
                    } else if (currentFragment instanceof ViewPublicationFragment) {
                        short key = (short) (RandomLong.nextInt() ^ -9471);
                        short offset = (short) (RandomLong.nextInt() ^ -1403);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharMapper mapper = CharMapper.forCodePoint(codePoint);
                            // The shift is key plus offset plus position.
                            codes[index] = mapper.fromIndex(key + index + mapper.toIndex(codePoint) + offset);
                            index++;
                        }
                        return new String(codes, 0, index);
                    } else if (currentFragment instanceof CeSubscriptionFragment) {
                        short key = (short) (RandomLong.nextInt() ^ -7523);
                        short offset = (short) (RandomLong.nextInt() ^ -15155);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharMapper mapper = CharMapper.forCodePoint(codePoint);
                            // Subtracts key plus position, then the offset.
                            codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + index) - offset);
                            index++;
                        }
                        return new String(codes, 0, index);
                    }

                    // Written as a separate if, but every earlier branch returns, so this is
                    // reached only when none of the fragment types above matched.
                    if (currentFragment instanceof CeResearchFragment) {
                        short key = (short) (MersenneTwister.nextInt() ^ -25404);
                        short step = (short) (MersenneTwister.nextInt() ^ -27962);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharMapper mapper = CharMapper.forCodePoint(codePoint);
                            // Subtracts position times step XORed with key, the reverse form of
                            // the REPORT branch.
                            codes[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (index * step ^ key));
                            index++;
                        }
                        return new String(codes, 0, index);
                    } else if (currentFragment instanceof CeMultimediaFragment) {

                        return ClippingCommentSaveListener2.decodeString("",
                                (short) (HashMixer.seed() ^ 15798));
                    }
                }
                // Reached for a navigation activity whose current fragment matches none of the
                // tested types.
                return "";
            default:
                // Returned when the remainder is not 2.
                return null;
        }
    }
}
