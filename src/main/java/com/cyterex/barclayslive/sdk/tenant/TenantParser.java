/*
 * Converts tenant configuration between JSON and TenantConfig objects, in both directions. The
 * static convertTenantConfig chooses by selector: it either parses a JSON string into a
 * TenantConfig through a fresh TenantParser, or writes a TenantConfig back out as a JSON string.
 * Instance parsing runs through dispatchParse. It picks a branch from the remainder of its
 * selector against a key read from MersenneTwister at run time, and parseTenantConfig,
 * parseStringList, parse and dispatch all route through it. Every JSON key is built at run time,
 * by a decoder call or a CodeTransform character loop, and several keys serve more than one
 * section in both reader and writer.
 */
package com.cyterex.barclayslive.sdk.tenant;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.AuthHeaderInterceptor;
import app.live.support.ByteKey;
import app.live.support.CharCursor;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.CodeTransform;
import app.live.support.DeleteClippingsListener;
import app.live.support.DualSeedDecoder;
import app.live.support.EventsErrorListener3;
import app.live.support.FavPickErrorListener5;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.HashMixer;
import app.live.support.KeyTextDecoder;
import app.live.support.LiteralDecrypter;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SearchResultsListener;
import app.live.support.SeedGenerator;
import app.live.support.SeedPairDecoder;
import app.live.support.SeedStore;
import app.live.support.SettingsToggleListener;
import app.live.support.ShortLookup;
import support.StringUnmasker;
import app.live.support.TermsDialogClickListener;
import app.live.support.TextCodec;
import app.live.support.TextRestorer;
import app.live.support.TextUnscrambler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TenantParser implements Parser {

    /**
     * Tag passed to every BLog call in this class. The static initialiser sets it when the class
     * loads, before any method can run.
     */
    public static String logTag;

    static {
        logTag = "";
        // The first assignment is overwritten at once by the transformText result, whose short key
        // is mixed from RandomGenerator.nextInt2 at class load.
        logTag = SettingsToggleListener.transformText("", (short) (RandomGenerator.nextInt2() ^ 0x2d18));
    }

    /* JSON string <-> pojo tenant config */
    public static Object convertTenantConfig(int selector, Object... args) {
        // The operation is chosen by the selector modulo a runtime key.
        switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            // Parse branch. args[0] must be a String. A null or empty argument skips parsing
            // entirely and the branch returns null.
            case 4:
                String jsonResponse = (String) args[0];
                Object result = null;
                if (jsonResponse != null && !jsonResponse.isEmpty()) {
                    try {
                        // A new parser instance is made per call, so nothing carries over from one
                        // conversion to the next.
                        TenantParser tenantParser = new TenantParser();
                        JSONObject jsonTenant = new JSONObject(jsonResponse);
                        // Malformed text is rejected by the JSONObject constructor with a
                        // JSONException, which the catch below handles.
                        result = tenantParser.parseTenantConfig(jsonTenant);
                    } catch (JSONException je) {
                        // The failure is logged with its cause and result stays null, so callers
                        // get null for both missing and unparsable input.
                        BLog.logDebugWithCause(logTag, DeleteClippingsListener.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffe805), (short) (RandomGenerator2.initSeedInt() ^ 0xffff93ae)), je, new Object[0]);
                    }
                }
                return result;
            // Serialise branch. args[0] must be a TenantConfig, and a null config returns null
            // before any JSON is built.
            case 5:
                TenantConfig tenantConfig = (TenantConfig) args[0];
                if (tenantConfig == null) {
                    return null;
                }
                JSONObject tenantJson = null;
                try {
                    tenantJson = new JSONObject();
                    // idKey is computed once here and used both for each tenant's id and, further
                    // down, for each feature's roles array.
                    String idKey = TermsDialogClickListener.decodeString("", (short) (RandomLong.nextInt() ^ 0xffff9ee7), (short) (RandomLong.nextInt() ^ 0xffffbe47));
                    // A top-level section whose list is null is left out of the output, while an
                    // empty list still writes an empty array.
                    if (tenantConfig.tenants != null) {
                        // The loop builds the key that the finished tenant array is stored under.
                        // Each cursor character picks a CodeTransform, and mapChar receives twice
                        // the runtime key plus the position plus that transform's keyOffset.
                        // tenantsKeyIndex ends as the number of characters produced, which bounds
                        // the String constructor.
                        short encryptedTenantsKey = (short) (MersenneTwister.nextInt() ^ 0xffff81cc);
                        int[] tenantsKey = new int["".length()];
                        CharCursor tenantsKeyCursor = new CharCursor("");
                        int tenantsKeyIndex = 0;
                        while (tenantsKeyCursor.hasNext()) {
                            int charValue = tenantsKeyCursor.nextChar();
                            CodeTransform codeTransform = CodeTransform.forIndex(charValue);
                            tenantsKey[tenantsKeyIndex] = codeTransform.mapChar(encryptedTenantsKey + encryptedTenantsKey + tenantsKeyIndex + codeTransform.keyOffset(charValue));
                            ++tenantsKeyIndex;
                        }
                        String tenantsJsonConfig = new String(tenantsKey, 0, tenantsKeyIndex);
                        JSONArray tenantsJson = new JSONArray();
                        // Each Tenant becomes one JSON object holding its id plus optional menu
                        // groups, excluded items and allowed items.
                        Iterator<TenantConfig.Tenant> tenantIterator = tenantConfig.tenants.iterator();
                        while (tenantIterator.hasNext()) {
                            TenantConfig.Tenant tenant = tenantIterator.next();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put(idKey, tenant.tenantId);
                            // A null menuGroups list leaves the group array key out of this
                            // tenant's object.
                            if (tenant.menuGroups != null) {
                                JSONArray jsonArrayMenuGroups = new JSONArray();
                                Iterator<TenantConfig.MenuGroup> menuGroupIterator = tenant.menuGroups.iterator();
                                while (menuGroupIterator.hasNext()) {
                                    TenantConfig.MenuGroup menuGroup = menuGroupIterator.next();
                                    JSONObject jsonMenuGroup = new JSONObject();
                                    // The group name is stored as given. org.json's put removes
                                    // the key when the value is null, so a group without a name
                                    // carries no name key.
                                    jsonMenuGroup.put(TextUnscrambler.unscramble("", (short) (RandomLong.nextInt() ^ 0xffffcc1c)), menuGroup.groupName);
                                    JSONArray items = new JSONArray();
                                    // The items array is written for every group and is left empty
                                    // when items is null, so each serialised group has an items
                                    // key.
                                    if (menuGroup.items != null) {
                                        Iterator<String> itemsIterator = menuGroup.items.iterator();
                                        while (itemsIterator.hasNext()) {
                                            String item = itemsIterator.next();
                                            items.put(item);
                                        }
                                    }
                                    // The items key is rebuilt on every group iteration:
                                    // HashMixer's key XORed with the position, plus keyOffset,
                                    // passed to mapChar.
                                    short xorKey2 = (short) (HashMixer.mixInt() ^ 0x3aac);
                                    int[] groupItems = new int["".length()];
                                    CharCursor groupItemsCursor = new CharCursor("");
                                    int groupIndex = 0;
                                    while (groupItemsCursor.hasNext()) {
                                        int charValueForGroup = groupItemsCursor.nextChar();
                                        CodeTransform codeTransform = CodeTransform.forIndex(charValueForGroup);
                                        groupItems[groupIndex] = codeTransform.mapChar((xorKey2 ^ groupIndex) + codeTransform.keyOffset(charValueForGroup));
                                        ++groupIndex;
                                    }
                                    String groupMenuItems = new String(groupItems, 0, groupIndex);
                                    jsonMenuGroup.put(groupMenuItems, items);
                                    jsonArrayMenuGroups.put(jsonMenuGroup);
                                }
                                // The array of groups is stored under a key decoded with two
                                // shorts derived from SeedGenerator.
                                String menuGroupsJsonString = EventsErrorListener3.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x67fd), (short) (SeedGenerator.getSeedInt() ^ 0x142d));
                                jsonObject.put(menuGroupsJsonString, jsonArrayMenuGroups);
                            }

                            // Excluded and allowed items are each copied element by element into a
                            // fresh JSON array, but only when the list is non-null.
                            if (tenant.excludedItems != null) {
                                JSONArray itemsExcluded = new JSONArray();
                                for (String excludedItem : tenant.excludedItems) {
                                    itemsExcluded.put(excludedItem);
                                }
                                String encryptedString2 = HelpSectionsLoadListener.decryptString("", (short) (RandomSeeds.nextSeed() ^ 0xffff9228), (short) (RandomSeeds.nextSeed() ^ 0xffffccc8));
                                jsonObject.put(encryptedString2, itemsExcluded);
                            }

                            if (tenant.allowedItems != null) {
                                JSONArray itemsAllowed = new JSONArray();
                                for (String allowedItem : tenant.allowedItems) {
                                    itemsAllowed.put(allowedItem);
                                }
                                // This key subtracts a term from keyOffset: the ShortLookup entry
                                // at the position, wrapping by table length, XORed with (xorKey3 +
                                // position), because + binds tighter than ^. For example, at
                                // position 2 with a table of length 2, entry 0 is used.
                                short xorKey3 = (short) (HashMixer.mixInt() ^ 0x298c);
                                int[] allowedKey = new int["".length()];
                                CharCursor allowedCursor = new CharCursor("");
                                int allowedIndex = 0;
                                while (allowedCursor.hasNext()) {
                                    int charValueForAllowed = allowedCursor.nextChar();
                                    CodeTransform allowedTransform = CodeTransform.forIndex(charValueForAllowed);
                                    allowedKey[allowedIndex] = allowedTransform.mapChar(allowedTransform.keyOffset(charValueForAllowed) - (ShortLookup.table[allowedIndex % ShortLookup.table.length] ^ xorKey3 + allowedIndex));
                                    ++allowedIndex;
                                }
                                String allowedTenantsItems = new String(allowedKey, 0, allowedIndex);
                                jsonObject.put(allowedTenantsItems, itemsAllowed);
                            }

                            // Tenant objects are appended in iteration order, so the JSON array
                            // keeps the list's order.
                            tenantsJson.put(jsonObject);
                        }
                        // This put runs only inside the non-null branch, so a config without
                        // tenants has no tenant key at all.
                        tenantJson.put(tenantsJsonConfig, tenantsJson);

                    }
                    // The regions key and channels key are built outside the menu access branch
                    // because the features section reuses both. The regions key is keyOffset minus
                    // the runtime key XORed with the position.
                    short xorKey4 = (short) (SeedStore.getCachedInt() ^ 0xffffb77c);
                    int[] regionsKey = new int["".length()];
                    CharCursor regionsCursor = new CharCursor("");
                    int regionsIndex = 0;
                    while (regionsCursor.hasNext()) {
                        int charValueForRegions = regionsCursor.nextChar();
                        CodeTransform regionsTransform = CodeTransform.forIndex(charValueForRegions);
                        regionsKey[regionsIndex] = regionsTransform.mapChar(regionsTransform.keyOffset(charValueForRegions) - (xorKey4 ^ regionsIndex));
                        ++regionsIndex;
                    }
                    String regionsMenuAccessKey = new String(regionsKey, 0, regionsIndex);
                    short xorKey5 = (short) (HashMixer.mixInt() ^ 0x24b8);
                    short secondaryXorKey5 = (short) (HashMixer.mixInt() ^ 0x3b84);
                    int[] channelsKey = new int["".length()];
                    CharCursor channelsCursor = new CharCursor("");
                    int channelsIndex = 0;
                    while (channelsCursor.hasNext()) {
                        int charValueForChannels = channelsCursor.nextChar();
                        CodeTransform channelsTransform = CodeTransform.forIndex(charValueForChannels);
                        // Channels key: key plus position plus keyOffset, minus a second
                        // HashMixer-derived short, passed to mapChar.
                        channelsKey[channelsIndex] = channelsTransform.mapChar(xorKey5 + channelsIndex + channelsTransform.keyOffset(charValueForChannels) - secondaryXorKey5);
                        ++channelsIndex;
                    }
                    String channelsMenuAccessKey = new String(channelsKey, 0, channelsIndex);
                    // Each MenuAccess becomes an object with an id, a title and up to three
                    // optional string arrays.
                    if (tenantConfig.menuAccesses != null) {
                        JSONArray jsonMenuAccess = new JSONArray();
                        Iterator<TenantConfig.MenuAccess> menuAccessIterator = tenantConfig.menuAccesses.iterator();
                        while (menuAccessIterator.hasNext()) {
                            TenantConfig.MenuAccess menuAccess = menuAccessIterator.next();
                            JSONObject jsonMenuItemsAccess = new JSONObject();
                            // The id and title are put directly. Null values are handled by
                            // org.json's put, not by a check here.
                            jsonMenuItemsAccess.put(StringUnmasker.unmask("", (short) (RandomGenerator.nextInt2() ^ 0x1d70)), menuAccess.menuId);
                            jsonMenuItemsAccess.put(TextRestorer.restore("", (short) (RandomSeeds.nextSeed() ^ 0xffffd6e7)), menuAccess.menuTitle);
                            if (menuAccess.items != null) {                      //items
                                JSONArray itemsMenuAccess = new JSONArray();
                                for (String item : menuAccess.items) {
                                    itemsMenuAccess.put(item);
                                }
                                // The items key is decoded anew for every access entry, using a
                                // SeedStore-derived short.
                                String itemsMenuAccessKey = FavPickErrorListener5.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffffe56c));
                                jsonMenuItemsAccess.put(itemsMenuAccessKey, itemsMenuAccess);
                            }
                            if (menuAccess.channels != null) {                      //channels
                                JSONArray channelsMenuAccess = new JSONArray();
                                for (String channel : menuAccess.channels) {
                                    channelsMenuAccess.put(channel);
                                }
                                // Menu access channels and feature channels share
                                // channelsMenuAccessKey, so both sections write one key name for
                                // channels.
                                jsonMenuItemsAccess.put(channelsMenuAccessKey, channelsMenuAccess);
                            }
                            if (menuAccess.userTypes != null) {                      //usertype
                                JSONArray regionsMenuAccess = new JSONArray();
                                for (String userType : menuAccess.userTypes) {
                                    regionsMenuAccess.put(userType);
                                }
                                // userTypes go under regionsMenuAccessKey, the same key the
                                // features section uses for regions. The reader mirrors this by
                                // reading userTypes with its regions key.
                                jsonMenuItemsAccess.put(regionsMenuAccessKey, regionsMenuAccess);
                            }
                            jsonMenuAccess.put(jsonMenuItemsAccess);                     // menuItemAccess
                        }
                        // The key for the whole access array is built after the loop. It adds two
                        // RandomGenerator-derived shorts, the position and keyOffset.
                        short xorKey6 = (short) (RandomGenerator.nextInt2() ^ 0x615e);
                        short secondaryXorKey6 = (short) (RandomGenerator.nextInt2() ^ 0x3646);
                        int[] menuAccessKey = new int["".length()];
                        CharCursor menuAccessCursor = new CharCursor("");
                        int menuAccessIndex = 0;
                        while (menuAccessCursor.hasNext()) {
                            int charValueForMenuAccess = menuAccessCursor.nextChar();
                            CodeTransform menuAccessTransform = CodeTransform.forIndex(charValueForMenuAccess);
                            menuAccessKey[menuAccessIndex] = menuAccessTransform.mapChar(xorKey6 + menuAccessIndex + menuAccessTransform.keyOffset(charValueForMenuAccess) + secondaryXorKey6);
                            ++menuAccessIndex;
                        }
                        String menuAccessJsonConfig = new String(menuAccessKey, 0, menuAccessIndex);
                        tenantJson.put(menuAccessJsonConfig, jsonMenuAccess);           //menuaccess
                    }
                    // Each feature is written with its id plus optional channels, regions and
                    // roles arrays.
                    if (tenantConfig.features != null) {
                        JSONArray jsonFeatures = new JSONArray();
                        Iterator<TenantConfig.Feature> featureIterator = tenantConfig.features.iterator();
                        while (featureIterator.hasNext()) {
                            TenantConfig.Feature feature = featureIterator.next();
                            JSONObject jsonFeature = new JSONObject();
                            jsonFeature.put(DualSeedDecoder.decodeText("", (short) (RandomLong.nextInt() ^ 0xffffbd53), (short) (RandomLong.nextInt() ^ 0xffff8dfa)), feature.featureId);
                            if (feature.channels != null) {
                                JSONArray channels = new JSONArray();
                                Iterator<String> channelIterator = feature.channels.iterator();
                                while (channelIterator.hasNext()) {
                                    String channel = channelIterator.next();
                                    channels.put(channel);
                                }
                                jsonFeature.put(channelsMenuAccessKey, channels);                 //featureChannel
                            }
                            if (feature.regions != null) {
                                JSONArray regions = new JSONArray();
                                Iterator<String> regionIterator = feature.regions.iterator();
                                while (regionIterator.hasNext()) {
                                    String region = regionIterator.next();
                                    regions.put(region);
                                }
                                jsonFeature.put(regionsMenuAccessKey, regions);                   //featureRegions
                            }
                            if (feature.roles != null) {
                                JSONArray roles = new JSONArray();
                                Iterator<String> roleIterator = feature.roles.iterator();
                                while (roleIterator.hasNext()) {
                                    String role = roleIterator.next();
                                    roles.put(role);
                                }
                                // Roles are stored under idKey, the key computed at the top of
                                // this branch for tenant ids.
                                jsonFeature.put(idKey, roles);             //featureRoles
                            }
                            jsonFeatures.put(jsonFeature);
                        }
                        String featuresKey = SeedPairDecoder.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x5410), (short) (SeedGenerator.getSeedInt() ^ 0xd3a));
                        tenantJson.put(featuresKey, jsonFeatures);                 //features
                    }
                    // Only a completed build returns text. A JSONException from any put goes to
                    // the catch, the partly built object is dropped, and the branch returns null.
                    return tenantJson.toString();
                } catch (JSONException e) {
                    BLog.logDebugWithCause(logTag, ClippingCommentSaveListener2.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffc62c)), e, new Object[0]);
                }
                return null;
            // Any selector whose remainder is neither 4 nor 5 returns null.
            default:
                return null;
        }
    }

    /**
     * Named parse entry. It sends its fixed selector through dispatchParse and casts whatever that
     * branch returns to TenantConfig.
     */
    public TenantConfig parseTenantConfig(JSONObject tenantJson) {
        return (TenantConfig) dispatchParse(234430, tenantJson);
    }

    /**
     * Returns the result of the string-list branch. That branch makes a new list, empty for a null
     * array, so callers can pass optJSONArray results straight in.
     */
    private List<String> parseStringList(JSONArray jsonArray) {
        return (List<String>) dispatchParse(258479, jsonArray);
    }

    /**
     * Central switch for all instance operations. args[0] is cast to whatever type the chosen
     * branch expects, so a mismatched argument throws ClassCastException before any work is done.
     */
    private Object dispatchParse(int operation, Object... args) {
        Object result;
        // The operation is chosen by the selector modulo a runtime key.
        switch (operation % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            // Parse branch. It derives the top-level and group keys it reads, then fills tenants,
            // menu accesses and features in that order, each only when its key is present.
            case 1:
                JSONObject jsonObject = (JSONObject) args[0];
                TenantConfig tenantConfig = new TenantConfig();
                short xorKey = (short) (RandomLong.nextInt() ^ 0xffffd8e0);
                short secondaryXorKey = (short) (RandomLong.nextInt() ^ 0xfffffe51);
                int[] tenantsKey = new int["".length()];
                CharCursor tenantsCursor = new CharCursor("");
                int tenantsIndex = 0;
                while (tenantsCursor.hasNext()) {
                    int charValue = tenantsCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(charValue);
                    int index = tenantsIndex;
                    // By precedence, key + key + (position × second key) is computed first, then
                    // XORed with the ShortLookup entry for the position, then keyOffset is added.
                    // The resulting string is read as each group's name.
                    tenantsKey[index] = transform.mapChar((xorKey + xorKey + tenantsIndex * secondaryXorKey ^ ShortLookup.table[tenantsIndex % ShortLookup.table.length]) + transform.keyOffset(charValue));
                    ++tenantsIndex;
                }
                String tenantsConfig = new String(tenantsKey, 0, tenantsIndex);
                short xorKey7 = (short) (RandomGenerator2.initSeedInt() ^ 0xffffa746);
                short secondaryXorKey7 = (short) (RandomGenerator2.initSeedInt() ^ 0xfffff17f);
                // allowedConfig is the key of a tenant's allowed-items array, decoded with two
                // RandomGenerator2-derived shorts.
                String allowedConfig = TermsDialogClickListener.decodeString("", xorKey7, secondaryXorKey7);
                short xorKey8 = (short) (RandomSeeds.nextSeed() ^ 0xffffa291);
                int[] menuGroupsKey = new int["".length()];
                CharCursor menuGroupsCursor = new CharCursor("");
                int menuGroupsIndex = 0;
                while (menuGroupsCursor.hasNext()) {
                    int charValueForMenuGroups = menuGroupsCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(charValueForMenuGroups);
                    int index2 = menuGroupsIndex;
                    // menuGroupsConfig: key plus position plus keyOffset. It names each tenant's
                    // group array.
                    menuGroupsKey[index2] = transform.mapChar(xorKey8 + index2 + transform.keyOffset(charValueForMenuGroups));
                    ++menuGroupsIndex;
                }
                String menuGroupsConfig = new String(menuGroupsKey, 0, menuGroupsIndex);
                String featuresConfig = KeyTextDecoder.decodeKey("", (short) (RandomLong.nextInt() ^ 0xffffc674));
                short xorKey10 = (short) (HashMixer.mixInt() ^ 0x3e0e);
                short secondaryXorKey10 = (short) (HashMixer.mixInt() ^ 0x5563);
                // Key of the top-level menu access array, decoded with two HashMixer-derived
                // shorts.
                String menuAccessConfig = EventsErrorListener3.decodeString("", xorKey10, secondaryXorKey10);
                short xorKey11 = (short) (RandomGenerator2.initSeedInt() ^ 0xfffff303);
                short secondaryXorKey11 = (short) (RandomGenerator2.initSeedInt() ^ 0xffffde36);
                int[] channelsKeyIndex = new int["".length()];
                CharCursor channelsKeyIndexCursor = new CharCursor("");
                int channelKeyIndex = 0;
                while (channelsKeyIndexCursor.hasNext()) {
                    int charValueForChannelKeyIndex = channelsKeyIndexCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(charValueForChannelKeyIndex);
                    int index4 = channelKeyIndex;
                    // Key of the top-level tenant array: (position × second key) XOR first key,
                    // plus keyOffset.
                    channelsKeyIndex[index4] = transform.mapChar((channelKeyIndex * secondaryXorKey11 ^ xorKey11) + transform.keyOffset(charValueForChannelKeyIndex));
                    ++channelKeyIndex;
                }
                String tenantsConfigIndex = new String(channelsKeyIndex, 0, channelKeyIndex);
                try {
                    // Each top-level section is optional. has() guards getJSONArray, which would
                    // throw on a missing key.
                    boolean hasTenants = jsonObject.has(tenantsConfigIndex);
                    // tenantRoleKey is used for the tenant id here and later for each feature's
                    // roles, matching the writer's shared idKey.
                    String tenantRoleKey = LiteralDecrypter.decryptLiteral("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffbbe8));
                    if (hasTenants) {
                        JSONArray tenantsJson = jsonObject.getJSONArray(tenantsConfigIndex);
                        List<TenantConfig.Tenant> tenants = new ArrayList<>();
                        for (int tenantIndex = 0; tenantIndex < tenantsJson.length(); ++tenantIndex) {
                            JSONObject tenantJson = tenantsJson.getJSONObject(tenantIndex);
                            TenantConfig.Tenant tenant = new TenantConfig.Tenant();
                            // optString falls back to a default instead of throwing when the id is
                            // missing or not a string.
                            tenant.tenantId = tenantJson.optString(tenantRoleKey);
                            if (tenantJson.has(menuGroupsConfig)) {
                                List<TenantConfig.MenuGroup> menuGroups = new ArrayList<>();
                                JSONArray menuGroupsJson = tenantJson.getJSONArray(menuGroupsConfig);
                                // Two layouts are accepted. If the first element is an object
                                // holding the group-name key, every element is read as a named
                                // group; otherwise the whole array is a flat item list. Example:
                                // [{name:"A", items:["x"]}] gives group A with [x], while
                                // ["x","y"] gives one group with a decoded default name and items
                                // [x,y].
                                if (menuGroupsJson.length() > 0 && menuGroupsJson.optJSONObject(0) != null && menuGroupsJson.optJSONObject(0).has(tenantsConfig)) {
                                    for (int groupIndex = 0; groupIndex < menuGroupsJson.length(); ++groupIndex) {
                                        // In the object layout, getJSONObject throws for any later
                                        // element that is not an object, and the whole parse goes
                                        // to the outer catch.
                                        JSONObject menuGroupJson = menuGroupsJson.getJSONObject(groupIndex);
                                        TenantConfig.MenuGroup menuGroup = new TenantConfig.MenuGroup();
                                        menuGroup.groupName = menuGroupJson.optString(tenantsConfig);
                                        String menuItemsKey = ByteKey.decodeText("", (short) (SeedStore.getCachedInt() ^ 0xffffc9b7));
                                        // optJSONArray returns null for a missing or non-array
                                        // value, and the string-list branch turns that into an
                                        // empty list.
                                        menuGroup.items = parseStringList(menuGroupJson.optJSONArray(menuItemsKey));
                                        menuGroups.add(menuGroup);
                                    }
                                    tenant.menuGroups = menuGroups;
                                } else {
                                    TenantConfig.MenuGroup menuGroup = new TenantConfig.MenuGroup();
                                    menuGroup.groupName = SearchResultsListener.decodeString("", (short) (HashMixer.mixInt() ^ 0x7233));
                                    // In the flat layout the whole array goes to the string-list
                                    // branch, which skips elements getString rejects.
                                    menuGroup.items = parseStringList(menuGroupsJson);
                                    menuGroups.add(menuGroup);
                                    tenant.menuGroups = menuGroups;
                                }
                            }
                            String groupKeyIndex = TextCodec.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffdcd2), (short) (RandomGenerator2.initSeedInt() ^ 0xfffff7ae));
                            // excludedItems is always assigned, and becomes an empty list when its
                            // array is absent. allowedItems below stays null unless its key
                            // exists, so after a round trip an absent excluded array comes back as
                            // an empty one.
                            tenant.excludedItems = parseStringList(tenantJson.optJSONArray(groupKeyIndex));

                            if (tenantJson.has(allowedConfig)) {
                                tenant.allowedItems = parseStringList(tenantJson.optJSONArray(allowedConfig));
                            }

                            tenants.add(tenant);
                        }
                        // tenants stays null when the key is absent, and the serialiser then
                        // leaves it out.
                        tenantConfig.tenants = tenants;
                    }
                    boolean hasMenuAccesses = jsonObject.has(menuAccessConfig);
                    short xorKey12 = (short) (HashMixer.mixInt() ^ 0x61c2);
                    int[] regionsKeyIndex = new int["".length()];
                    CharCursor regionsKeyIndexCursor = new CharCursor("");
                    int regionIndex = 0;
                    while (regionsKeyIndexCursor.hasNext()) {
                        int charValueForRegionIndex = regionsKeyIndexCursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(charValueForRegionIndex);
                        int index5 = regionIndex;
                        // Regions key: keyOffset minus (twice the key plus position). It reads
                        // both menu access userTypes and feature regions.
                        regionsKeyIndex[index5] = transform.mapChar(transform.keyOffset(charValueForRegionIndex) - (xorKey12 + xorKey12 + regionIndex));
                        ++regionIndex;
                    }

                    String regionsConfigKey = new String(regionsKeyIndex, 0, regionIndex);
                    short xorKey13 = (short) (RandomSeeds.nextSeed() ^ 0xffff9938);
                    int[] channelSeedIndex = new int["".length()];
                    CharCursor channelSeedIndexCursor = new CharCursor("");
                    int channelSeedIndexIndex = 0;
                    while (channelSeedIndexCursor.hasNext()) {
                        int charValueForChannelSeed = channelSeedIndexCursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(charValueForChannelSeed);
                        int index6 = channelSeedIndexIndex;
                        // Channels key: keyOffset minus (three times the key plus position). Menu
                        // access channels and feature channels share it.
                        channelSeedIndex[index6] = transform.mapChar(transform.keyOffset(charValueForChannelSeed) - (xorKey13 + xorKey13 + xorKey13 + channelSeedIndexIndex));
                        ++channelSeedIndexIndex;
                    }

                    String channelSeedKey = new String(channelSeedIndex, 0, channelSeedIndexIndex);
                    if (hasMenuAccesses) {
                        JSONArray menuAccessJson = jsonObject.getJSONArray(menuAccessConfig);
                        List<TenantConfig.MenuAccess> menuAccesses = new ArrayList<>();
                        for (int menuAccessIndex = 0; menuAccessIndex < menuAccessJson.length(); ++menuAccessIndex) {
                            JSONObject menuAccessObject = menuAccessJson.getJSONObject(menuAccessIndex);
                            TenantConfig.MenuAccess menuAccess = new TenantConfig.MenuAccess();
                            // The id and title keys are decoded per entry, inside the loop.
                            String accessRegionKey = FavPickErrorListener5.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x4c28));
                            menuAccess.menuId = menuAccessObject.optString(accessRegionKey);
                            String accessRegionIndex = AuthHeaderInterceptor.decrypt("", (short) (RandomLong.nextInt() ^ 0xffff872c), (short) (RandomLong.nextInt() ^ 0xffff83e2));
                            menuAccess.menuTitle = menuAccessObject.optString(accessRegionIndex);
                            short xorKeyGroup = (short) (SeedGenerator.getSeedInt() ^ 0x4969);
                            short secondaryXorKeyGroup = (short) (SeedGenerator.getSeedInt() ^ 0x6504);
                            int[] menuItemsKeyIndex = new int["".length()];
                            CharCursor menuItemsKeyIndexCursor = new CharCursor("");
                            int menuItemsIndex = 0;
                            while (menuItemsKeyIndexCursor.hasNext()) {
                                int charValueForMenuItems = menuItemsKeyIndexCursor.nextChar();
                                CodeTransform transformAccess = CodeTransform.forIndex(charValueForMenuItems);
                                int indexAccess = menuItemsIndex;
                                // Items key: keyOffset minus (key plus position) minus the second
                                // key.
                                menuItemsKeyIndex[indexAccess] = transformAccess.mapChar(transformAccess.keyOffset(charValueForMenuItems) - (xorKeyGroup + menuItemsIndex) - secondaryXorKeyGroup);
                                ++menuItemsIndex;
                            }
                            String menuItemsSeedKey = new String(menuItemsKeyIndex, 0, menuItemsIndex);
                            // All three lists of each access entry are always assigned; an absent
                            // array yields an empty list.
                            menuAccess.items = parseStringList(menuAccessObject.optJSONArray(menuItemsSeedKey));
                            menuAccess.channels = parseStringList(menuAccessObject.optJSONArray(channelSeedKey));
                            menuAccess.userTypes = parseStringList(menuAccessObject.optJSONArray(regionsConfigKey));
                            menuAccesses.add(menuAccess);
                        }
                        tenantConfig.menuAccesses = menuAccesses;
                    }
                    // When the features key is absent, features stays null.
                    if (jsonObject.has(featuresConfig)) {
                        JSONArray features = jsonObject.getJSONArray(featuresConfig);
                        List<TenantConfig.Feature> featuresList = new ArrayList<>();
                        for (int featureIndex = 0; featureIndex < features.length(); ++featureIndex) {
                            JSONObject featureJson = features.getJSONObject(featureIndex);
                            TenantConfig.Feature feature = new TenantConfig.Feature();
                            short xorKeyFeature = (short) (SeedGenerator.getSeedInt() ^ 0x2a31);
                            short secondaryXorKeyFeature = (short) (SeedGenerator.getSeedInt() ^ 0x3988);
                            int[] featureId = new int["".length()];
                            CharCursor featureIdCursor = new CharCursor("");
                            int featureIdIndex = 0;
                            while (featureIdCursor.hasNext()) {
                                int charValueForFeatureId = featureIdCursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(charValueForFeatureId);
                                int indexFeatureId = featureIdIndex;
                                // Feature id key: keyOffset minus (key XOR position × second key).
                                // The multiplication binds first.
                                featureId[indexFeatureId] = transform.mapChar(transform.keyOffset(charValueForFeatureId) - (xorKeyFeature ^ featureIdIndex * secondaryXorKeyFeature));
                                ++featureIdIndex;
                            }

                            String featureIdKey = new String(featureId, 0, featureIdIndex);
                            feature.featureId = featureJson.optString(featureIdKey);
                            feature.channels = parseStringList(featureJson.optJSONArray(channelSeedKey));
                            feature.regions = parseStringList(featureJson.optJSONArray(regionsConfigKey));
                            // Roles are read with tenantRoleKey, the same key used for tenant ids
                            // above.
                            feature.roles = parseStringList(featureJson.optJSONArray(tenantRoleKey));
                            featuresList.add(feature);
                        }
                        tenantConfig.features = featuresList;
                    }
                    return tenantConfig;
                } catch (Exception e) {
                    String failureMessageKey = ClippingCommentSaveListener2.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x1f7));
                    BLog.logDebugWithCause(logTag, failureMessageKey, e);
                    return tenantConfig;
                }
            // String-list branch. It copies each element through getString, and a null array
            // yields an empty list.
            case 6:
                JSONArray jsonArray = (JSONArray) args[0];
                List<String> stringList = new ArrayList<>();
                if (jsonArray != null) {
                    for (int index = 0; index < jsonArray.length(); ++index) {
                        try {
                            // A rejected element is logged and skipped. The loop continues, so the
                            // list keeps the remaining elements in order.
                            stringList.add(jsonArray.getString(index));
                        } catch (JSONException e) {
                            BLog.logDebugWithCause(logTag, SettingsToggleListener.transformText("", (short) (RandomLong.nextInt() ^ 0xffff9ea2)), e);
                        }
                    }
                }
                return stringList;
            // Delegates to parseTenantConfig, which re-enters this switch with its own selector.
            // The break leads to the shared return after the switch.
            case 676:
                JSONObject jsonObjectToBeParsed = (JSONObject) args[0];
                result = parseTenantConfig(jsonObjectToBeParsed);
                break;
            // Any remainder without a matching case returns null.
            default:
                return null;
        }
        return result;
    }    /* Override Methods*/

    /**
     * Parser's generic entry. It forwards the selector and arguments unchanged to dispatchParse.
     */
    @Override
    public Object dispatch(int selector, Object... args) {
        return dispatchParse(selector, args);
    }

    /**
     * Parser's parse entry. It runs a fixed selector through dispatchParse with the object, so the
     * return type depends on the branch that selector reaches.
     */
    @Override
    public Object parse(JSONObject jsonObject) {
        return dispatchParse(241116, jsonObject);
    }
}
