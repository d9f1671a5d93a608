/*
 * Serves two roles: a static integer scrambler and a SuccessListener that rebuilds a subscription
 * fragment's filter sections. computeValue mixes its input with runtime seeds, decoded numbers and
 * delta, then passes the result through two static int methods found by reflection under names
 * decoded at call time. onSuccess goes through buildFilterSections, which finds one top-level menu
 * in the manager's cached response and the sub-menu whose label equals the item's. It turns each
 * section's entries into filter items with rewritten URLs, then refreshes the fragment.
 */
package app.live.support;

import android.widget.Toast;

import com.cyterex.barclayslive.app.live.fragment.ce.CeFilterItem;
import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.app.live.manager.ce.ResearchMenuManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.research.Menu;
import com.cyterex.barclayslive.sdk.ce.research.MenuResponse;
import com.cyterex.barclayslive.sdk.search.FilterItem;
import com.cyterex.barclayslive.sdk.search.FilterSection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class Hasher implements SuccessListener {
    public final CeSubscriptionFragment fragment;
    /**
     * Source of the cached menuResponse read on success; a null response produces a toast instead
     * of sections.
     */
    public final ResearchMenuManager manager;
    /**
     * Its label selects the sub-menu, and its mapped id is stored on every filter item built.
     */
    public final ResearchMenuManager.ResearchMenuItem item;

    // Mixes the input with runtime keys and passes it through two int methods resolved by reflection.
    public static int computeValue(int input, long delta) throws Throwable {
        int seedA = RandomLong.nextInt();
        // (a | K) & (~a | ~K) equals a ^ K, so mask is seedA XOR the constant; the same form
        // recurs throughout.
        int mask = (seedA | 0xb56c38b9) & (~seedA | ~-1251198791);
        // Shift binds tighter than XOR, so this is ((input ^ mask) << 7) ^ 65. If input ^ mask is
        // 1, the result is 128 ^ 65 = 193.
        int shifted = (~mask & input | ~input & mask) << 7 ^ 65;
        long seedB = RandomLong.nextLong();
        long mixer = 0x6e213a16361f12d0L ^ 0xfa824ce829585dcL;
        int flags = 0x3d816994 ^ 0xc27ea302;
        int seedC = MersenneTwister.nextInt();
        String digits = SubscriptionNavigationListener.decodeLabel("", (short) (~flags & seedC | ~seedC & flags));
        int radix = RandomLong.nextInt() ^ 0xb48a97e3;
        // Because -1L - x equals ~x, the right operand reduces to (seedB ^ mixer) & delta,
        // truncated to int. parseInt throws NumberFormatException if digits is invalid in radix or
        // radix falls outside 2 to 36.
        int value = Integer.parseInt(digits, radix) ^ (int) (-1L - (-1L - ((seedB | mixer) & (~seedB | ~mixer)) | -1L - delta));
        int salt = 0x510a47be ^ 0x4137bd78;
        int saltMask = (salt | 0x103de969) & (~salt | ~272492905);
        int seedD = SeedGenerator.getSeedInt();
        // Subtraction binds tighter than shift, so value is shifted by (parsed - 650). Java keeps
        // only the low five bits of that distance.
        int product = value << Integer.parseInt(AuthHeaderInterceptor.decrypt("",
                (short) ((seedD | saltMask) & (~seedD | ~saltMask)),
                (short) (SeedGenerator.getSeedInt() ^ (~686277329 & 0x28e7b6b3 | ~686274227 & 0x28e7c2d1))), radix) - 650;
        // Bitwise addition: product += value
        int carry = value;
        // Each round moves carry one bit left, so the loop ends within 32 rounds, and overflow
        // wraps like ordinary int addition.
        while (carry != 0) {
            int sum = product ^ carry;
            carry = (product & carry) << 1;
            product = sum;
        }
        // Adding value to value << 2 gives 5 * value with wraparound; for value = 3, scaled goes
        // from 12 to 15.
        int scaled = value << 2;
        int carry2 = value;
        while (carry2 != 0) {
            int sum2 = scaled ^ carry2;
            carry2 = (scaled & carry2) << 1;
            scaled = sum2;
        }
        int classIndex = (0x4dc67f87 | 0x3b3dbfdb) & (~1304854407 | ~993902555);
        Class<?> owner = Class.forName(TrackingRunnable.decrypt("",
                (short) (RandomGenerator2.initSeedInt() ^ (0x5669bb0a | 0xa9963385) & (~1449769738 | ~-1449774203)),
                (short) (RandomGenerator2.initSeedInt() ^ (~-1996199357 & classIndex | ~classIndex & 0x89046a43))));
        Class[] paramTypes = {int.class};
        // Computed as value + product * scaled in wrapping int arithmetic, then boxed to match the
        // single int parameter.
        Object[] args = {value + product * scaled};
        int seedE = MersenneTwister.nextInt();
        int nameMask = ~-2084241964 & seedE | ~seedE & 0x83c4fdd4;
        int nameTweak = 0x17021d2f ^ 0x17027cfe;
        int seedF = SeedGenerator.getSeedInt();
        short nameKey = (short) (~nameMask & seedF | ~seedF & nameMask);
        int seedG = SeedGenerator.getSeedInt();
        short nameStep = (short) ((seedG | nameTweak) & (~seedG | ~nameTweak));
        int[] nameChars = new int["".length()];
        CharCursor charCursor = new CharCursor("");
        int index = 0;
        while (charCursor.hasNext()) {
            int c = charCursor.nextChar();
            CodeTransform t = CodeTransform.forIndex(c);
            // Each code point goes through the CodeTransform chosen for it, minus (index *
            // nameStep) ^ nameKey. Multiplication binds first, so the offset changes with
            // position.
            nameChars[index] = t.mapChar(t.keyOffset(c) - (index * nameStep ^ nameKey));
            // Bitwise increment of index
            int carry3 = 1;
            while (carry3 != 0) {
                int sum3 = index ^ carry3;
                carry3 = (index & carry3) << 1;
                index = sum3;
            }
        }
        String sTag = new String(nameChars, 0, index);
        // getDeclaredMethod also finds private methods, hence setAccessible. It throws
        // NoSuchMethodException if owner declares no int-taking method with this name.
        Method declaredMethod = owner.getDeclaredMethod(sTag, paramTypes);
        Object result;
        try {
            declaredMethod.setAccessible(true);
            // The null receiver means the target must be static.
            result = declaredMethod.invoke(null, args);
        } catch (InvocationTargetException e) {
            // Rethrowing the cause lets the invoked method's own exception reach the caller, which
            // is why computeValue declares Throwable.
            throw e.getCause();
        }
        // The reflected method must return an int; a null result would throw NullPointerException
        // on unboxing.
        int intValue = (Integer) result;
        int combined = ~intValue & shifted | ~shifted & intValue;
        // The two long constants XOR to 0x0f, so the shift distance is delta & 15. For parsed = 1
        // and delta = 2, this gives 21 << 2 = 84.
        int shiftAmount = Integer.parseInt(ClippingCommentSaveListener2.decodeString("",
                (short) (RandomLong.nextInt() ^ (0x37dc0c4b | 0xc82387a7) & (~937167947 | ~-937195609))), radix) + 20
                << (byte) (int) (-1L - (-1L - (0x14b89a1b88c1fa45L ^ 0x14b89a1b88c1fa4aL) | -1L - delta));
        int classSeed = ~1293276578 & 0x4451dab0 | ~1146215088 & 0x4d15d5a2;
        int classMix = ~155477935 & classSeed | ~classSeed & 0x94467af;
        int seedH = HashMixer.mixInt();
        Class<?> valueClass = Class.forName(SettingsToggleListener.transformText("", (short) (~classMix & seedH | ~seedH & classMix)));
        Class[] paramTypes1 = {int.class};
        // The final argument is combined ^ shiftAmount, in the same OR-AND form.
        Object[] args1 = {(combined | shiftAmount) & (~combined | ~shiftAmount)};
        int methodSeed = ~-425963582 & 0x1963b7d7 | ~425965527 & 0xe69c4fc2;
        int methodTweak = 0x1733a5d3 ^ 0x470c1c0c;
        int seedI = RandomLong.nextInt();
        Method declaredMethod1 = valueClass.getDeclaredMethod(DeleteClippingsListener.decodeString("",
                (short) (~methodSeed & seedI | ~seedI & methodSeed),
                (short) (RandomLong.nextInt() ^ (methodTweak | 0xafc04d74) & (~methodTweak | ~-1346351756))), paramTypes1);
        Object result1;
        try {
            declaredMethod1.setAccessible(true);
            // Also static and unwrapped the same way; its Integer result becomes computeValue's
            // return value.
            result1 = declaredMethod1.invoke(null, args1);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Integer) result1;
    }

    public Hasher(CeSubscriptionFragment fragment, ResearchMenuManager manager, ResearchMenuManager.ResearchMenuItem item) {
        this.fragment = fragment;
        this.manager = manager;
        this.item = item;
    }


    private Object buildFilterSections(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
                Object obj = args[0];
                JSONObject jSONObject = (JSONObject) args[1];
                List<String> tags = (List) obj;
                // Clearing pendingRequest first marks the request finished, whether or not usable
                // menu data arrived.
                fragment.pendingRequest = null;
                if (manager.menuResponse != null) {
                    CeSubscriptionFragment ceSubscriptionFragment = fragment;
                    MenuResponse menuResponse = manager.menuResponse;
                    ResearchMenuManager.ResearchMenuItem researchMenuItem = item;
                    // Sections are cleared before rebuilding, so a menu with no matching branch
                    // leaves the list empty rather than stale.
                    ceSubscriptionFragment.filterSections.clear();
                    if (menuResponse != null && menuResponse.menuData != null && menuResponse.menuData.menu != null) {
                        Iterator<Menu> it = menuResponse.menuData.menu.children.iterator();
                        menus:
                        while (it.hasNext()) {
                            Menu menu = it.next();
                            short labelBase = (short) (RandomGenerator2.initSeedInt() ^ 0xffff8062);
                            short labelStep = (short) (RandomGenerator2.initSeedInt() ^ 0xffffb845);
                            int[] labelChars = new int["".length()];
                            CharCursor labelCursor = new CharCursor("");
                            int labelLength = 0;
                            while (labelCursor.hasNext()) {
                                int c = labelCursor.nextChar();
                                CodeTransform t = CodeTransform.forIndex(c);
                                int offset = t.keyOffset(c);
                                short[] keys = DecodeTable.keys;
                                labelChars[labelLength] = t.mapChar(offset - (keys[labelLength % keys.length] ^ labelLength * labelStep + labelBase));
                                labelLength++;
                            }
                            // A menu qualifies if its label or its code matches a decoded string,
                            // ignoring case; otherwise the scan moves on.
                            if (!new String(labelChars, 0, labelLength).equalsIgnoreCase(menu.label)
                                    && !LocaleManager.decode("", (short) (HashMixer.mixInt() ^ 0x39c)).equalsIgnoreCase(menu.code)) {
                                continue;
                            }
                            Iterator<Menu> it2 = menu.children.iterator();
                            Menu subMenu;
                            // Stops at the first child whose label equals the item's label.
                            // Running out of children ends the whole scan with no sections.
                            do {
                                if (!it2.hasNext()) {
                                    break menus;
                                }
                                subMenu = it2.next();
                            } while (!subMenu.label.equalsIgnoreCase(researchMenuItem.getLabel()));
                            Iterator<Menu> it3 = subMenu.children.iterator();
                            while (it3.hasNext()) {
                                Menu section = it3.next();
                                List<FilterItem> filterItems = new ArrayList<>();
                                Iterator<Menu> it4 = section.children.iterator();
                                while (it4.hasNext()) {
                                    Menu entry = it4.next();
                                    String url = entry.url;
                                    // URLs that already start with the decoded prefix only gain
                                    // the suffix; the others are rebuilt from entry.code.
                                    // entry.url must be non-null.
                                    boolean startsWith = url.startsWith(AnalystResultListener.decodeText("", (short) (NotFeedManager.decodeText() ^ 0x91b6)), 0);
                                    short suffixBase = (short) (AuthHeaderInterceptor2.seedInt() ^ 0x69B2);
                                    short suffixShift = (short) (AuthHeaderInterceptor2.seedInt() ^ 0x7B66);
                                    int[] suffixChars = new int["".length()];
                                    CharCursor suffixCursor = new CharCursor("");
                                    int suffixLength = 0;
                                    while (suffixCursor.hasNext()) {
                                        int c = suffixCursor.nextChar();
                                        CodeTransform t = CodeTransform.forIndex(c);
                                        suffixChars[suffixLength] = t.mapChar(t.keyOffset(c) - (suffixBase + suffixLength) + suffixShift);
                                        suffixLength++;
                                    }
                                    String suffix = new String(suffixChars, 0, suffixLength);
                                    if (startsWith) {
                                        // A URL that already contains the suffix is left
                                        // unchanged.
                                        if (!url.contains(suffix)) {
                                            int indexOf = url.indexOf('?');
                                            String replaceAll = NavigationServiceInitializer.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xD830), (short) (RandomGenerator2.initSeedInt() ^ 0xD066));
                                            // With a query string, the suffix goes between path
                                            // and '?'. For "P?q" the result is "P" + suffix +
                                            // "?q", after first dropping the path's last character
                                            // if it ends with the decoded marker.
                                            if (indexOf != -1) {
                                                String substring = url.substring(0, indexOf);
                                                String substring2 = url.substring(indexOf);
                                                if (substring.endsWith(replaceAll)) {
                                                    substring = substring.substring(0, substring.length() - 1);
                                                }
                                                url = substring + suffix + substring2;
                                            } else {
                                                if (url.endsWith(replaceAll)) {
                                                    url = url.substring(0, url.length() - 1) + suffix;
                                                } else {
                                                    url = url + suffix;
                                                }
                                            }
                                        }
                                    } else {
                                        short prefixKey = (short) (AuthHeaderInterceptor2.seedInt() ^ 0x6BEF);
                                        int[] prefixChars = new int["".length()];
                                        CharCursor prefixCursor = new CharCursor("");
                                        int prefixLength = 0;
                                        while (prefixCursor.hasNext()) {
                                            int c = prefixCursor.nextChar();
                                            CodeTransform t = CodeTransform.forIndex(c);
                                            int offset = t.keyOffset(c);
                                            short[] keys = DecodeTable.keys;
                                            prefixChars[prefixLength] = t.mapChar(offset - (keys[prefixLength % keys.length] ^ prefixKey + prefixLength));
                                            prefixLength++;
                                        }
                                        String prefix = new String(prefixChars, 0, prefixLength);
                                        // The rebuilt URL is the prefix, the entry code in lower
                                        // case, then the suffix; entry.code must be non-null.
                                        url = prefix
                                                + entry.code.toLowerCase()
                                                + suffix;
                                    }
                                    filterItems.add(new CeFilterItem(entry.label, url, String.valueOf(researchMenuItem.getMappedId()), "", "", ""));
                                }
                                // Sections whose entries produced no items are skipped.
                                if (!filterItems.isEmpty()) {
                                    ceSubscriptionFragment.filterSections.add(new FilterSection(section.label, filterItems, false));
                                }
                            }
                            // Only the first qualifying top-level menu is processed.
                            break;
                        }
                    }
                } else {
                    // With no cached response, a short toast appears and the existing sections
                    // stay as they were.
                    Toast.makeText(fragment.getContext(), ByteKey.decodeText("", (short) (SeedGenerator.getSeedInt() ^ 0x6A90)), Toast.LENGTH_SHORT).show();
                }
                // Both paths refresh the fragment and run its static operation, so the UI updates
                // even when nothing was built.
                fragment.refreshFilters();
                CeSubscriptionFragment.dispatchStatic(258477, fragment);


                return null;

        }
        return null;
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return buildFilterSections(op, args);
    }

    @Override
    public void onSuccess(Object arg1, JSONObject arg2) {
        buildFilterSections(306429, arg1, arg2);
    }


}
