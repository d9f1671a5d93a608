/*
 * Converts maps of settings to and from sets of "key separator value" strings, and saves tile
 * positions and folder visibility into SettingsPreferences. Every public method forwards to
 * dispatchPrefs with a numeric id, which is reduced modulo a runtime-derived value to choose the
 * conversion. Parsing splits each stored string into exactly two parts and skips any that do not
 * split cleanly.
 */
package com.cyterex.barclayslive.app.live.util;

import com.cyterex.barclayslive.app.live.offline.SettingsPreferences;
import com.cyterex.barclayslive.sdk.watch.Tile;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;

import app.live.support.AnalystResultListener;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import support.DoubleKeyDecoder;
import app.live.support.KeyOffsetProvider;
import app.live.support.RandomLong;
import app.live.support.RuntimeKey;
import app.live.support.SeedSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PreferenceUtil {

    /**
     * Computed once when the class loads from two runtime seeds.
     */
    public static final String separator;

    static {
        int i = 0x6170b9fd ^ 0x6170c609;
        short s = (short) (SeedSource.nextInt() ^ (0x16e28466 | 0x16e2b548) & (~383943782 | ~383956296));
        int seed = SeedSource.nextInt();
        separator = DoubleKeyDecoder.decode("", s, (short) (~i & seed | ~seed & i));
    }

    public static Set<String> booleanMapToSet(Map<String, Boolean> map) {
        return (Set<String>) dispatchPrefs(204379, map);
    }

    public static Set<String> integerMapToSet(Map<String, Integer> map) {
        return (Set<String>) dispatchPrefs(348644, map);
    }

    public static Map<String, Integer> parseIntegerMap(Set<String> set) {
        return (Map<String, Integer>) dispatchPrefs(354657, set);
    }

    public static Map<String, Boolean> parseBooleanMap(Set<String> set) {
        return (Map<String, Boolean>) dispatchPrefs(438810, set);
    }

    public static void saveFolders(SettingsPreferences prefs, Set<WorkbookFolder> folderSet) {
        dispatchPrefs(318593, prefs, folderSet);
    }

    public static void saveTiles(SettingsPreferences prefs, Set<Tile> tileSet) {
        dispatchPrefs(144273, prefs, tileSet);
    }

    public static String entryToString(Map.Entry<String, ?> entry) {
        return (String) dispatchPrefs(366675, entry);

    }

    // Routes an obfuscated call id to the matching conversion
    public static Object dispatchPrefs(int selector, Object... fdsa) {
        Object object;
        String entry;
        Set set;
        Object object2;
        Map map;
        Map map2;
        Set resultSet;
        // Unmatched remainders return null; the two save cases break and also return null.
        switch (selector % (0x83c49a4c ^ RuntimeKey.nextInt())) {
            default:
                return null;
            case 3: {
                String key = (String) fdsa[0];
                short seed = (short) (KeyOffsetProvider.initSeedInt() ^ 0xffffb1ec);
                int[] iArr = new int["===".length()];
                CharCursor cursor = new CharCursor("===");
                int index = 0;
                while (cursor.hasNext()) {
                    int next = cursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(next);
                    int keyOffset = transform.keyOffset(next);
                    iArr[index] = transform.mapChar((keyOffset + index + seed));
                    index++;
                }
                // String.split treats the decoded delimiter as a regular expression, and trailing
                // empty parts are dropped.
                String[] split = key.split(new String(iArr, 0, index));
                // Only exact two-part results are accepted: "a<sep>b" gives ["a","b"], while
                // "a<sep>b<sep>c" and "a<sep>" (one part once the trailing empty part is dropped)
                // both give null.
                return split.length == 2 ? split : null;
            }
            case 4: {
                Map.Entry entry2 = (Map.Entry) fdsa[0];
                // Builds key, delimiter and value in that order, so the value is written with its
                // String.valueOf form, such as "true" or "12".
                return new StringBuilder().append((String) entry2.getKey()).append(AnalystResultListener.decodeText("", (short) (RandomLong.nextInt() ^ 0xfffffb9d))).append(entry2.getValue()).toString();
            }
            case 5: {
                // Null and empty maps both return Collections.emptySet(), which cannot be added
                // to.
                object2 = (Map) fdsa[0];
                if (object2 == null || ((Map) object2).size() == 0) {
                    return Collections.emptySet();
                }
                // Each map key is unique, so each entry adds one string, built through
                // entryToString.
                resultSet = new HashSet(((Map) object2).size());
                Iterator iterator = ((Map) object2).entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry3 = (Map.Entry) iterator.next();
                    resultSet.add(entryToString(entry3));
                }
                // Returns a HashSet, so the stored strings come back in no fixed order.
                return resultSet;
            }
            case 6: {
                object2 = (Map) fdsa[0];
                if (object2 == null || ((Map) object2).size() == 0) {
                    return Collections.emptySet();
                }
                resultSet = new HashSet(((Map) object2).size());
                Iterator iterator = ((Map) object2).entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry4 = (Map.Entry) iterator.next();
                    resultSet.add(entryToString(entry4));
                }
                return resultSet;
            }
            // Null or empty input returns Collections.emptyMap(), which cannot be changed by the
            // caller.
            case 7: {
                object = (Set) fdsa[0];
                if (object == null || ((Set) object).isEmpty()) {
                    return Collections.emptyMap();
                }
                map2 = new HashMap(((Set) object).size());
                Iterator iterator2 = ((Set) object).iterator();
                while (iterator2.hasNext()) {
                    entry = (String) iterator2.next();
                    // Each string is split through dispatchPrefs with id 96179; a null result
                    // means a malformed string, which is skipped.
                    String[] strArray = (String[]) dispatchPrefs(96179, entry);
                    if (strArray == null)
                        continue;
                    // Boolean.valueOf gives true only for "true" in any letter case; any other
                    // value becomes false. If two strings share a key, the one iterated later
                    // wins.
                    map2.put(strArray[0], Boolean.valueOf(strArray[1]));
                }
                return map2;
            }
            case 8: {
                object = (Set) fdsa[0];
                if (object == null || ((Set) object).isEmpty()) {
                    return Collections.emptyMap();
                }
                map2 = new HashMap(((Set) object).size());
                Iterator iterator2 = ((Set) object).iterator();
                while (iterator2.hasNext()) {
                    entry = (String) iterator2.next();
                    // Splitting here works the same way as for the Boolean map.
                    String[] strArray = (String[]) dispatchPrefs(96179, entry);
                    if (strArray == null)
                        continue;
                    try {
                        // Integer.parseInt also throws for values outside the int range, so those
                        // entries are skipped along with non-numeric ones; "x<sep>12" maps x to
                        // 12.
                        map2.put(strArray[0],Integer.parseInt(strArray[1]));
                    } catch (NumberFormatException e) {
                        // Entries with non-numeric values are skipped
                    }
                }
                return map2;
            }
            case 9: {
                SettingsPreferences settingsPreferences = (SettingsPreferences)fdsa[0];
                set = (Set) fdsa[1];
                map = new HashMap();
                // Keys by tile title, so if two tiles share a title only one position is kept.
                for (Tile tile : (Set<Tile>) set) {
                    map.put(tile.getTitle(), tile.position);
                }
                // The whole position map replaces the stored value in one call.
                settingsPreferences.setTilePositions(map);
                break;
            }
            case 10: {
                SettingsPreferences settingsPreferences2 = (SettingsPreferences)fdsa[0];
                set = (Set) fdsa[1];
                map = new HashMap();
                // Keys by folder id, storing each folder's visible flag; a repeated id keeps only
                // one value.
                for (WorkbookFolder workbookFolder : (Set<WorkbookFolder>) set) {
                    map.put(workbookFolder.folderId, workbookFolder.visible);
                }
                settingsPreferences2.setFolderVisibility(map);
                break;
            }
        }
        return null;
    }
}
