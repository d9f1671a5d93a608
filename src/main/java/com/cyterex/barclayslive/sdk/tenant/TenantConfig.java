package com.cyterex.barclayslive.sdk.tenant;

import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.ShortLookup;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.EventsErrorListener3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TenantConfig {
    public final String configKey = EventsErrorListener3.decodeString("@bd`umv", (short) (RandomLong.nextInt() ^ 0xFFFFC96B), (short) (RandomLong.nextInt() ^ 0xFFFFCFDA));
    public List<Tenant> tenants;
    public List<MenuAccess> menuAccesses;
    public List<Feature> features;

    public List<String> getMenuAccessItems(String menuId) { return (List<String>) dispatch(276510, menuId); }

    // Operation codes are reduced by a modulus derived from a runtime key
    private Object dispatch(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4: {
                String menuId = (String) args[0];

                if (menuAccesses == null) return null;

                for (MenuAccess ma : menuAccesses) {
                    if (ma.menuId.equals(menuId)) {
                        return ma.items;
                    }
                }
                return null;
            }
            case 1: {
                String tenantId = (String) args[0];

                if (tenants != null) {
                    for (Tenant tenant : tenants) {
                        if (tenant.tenantId.equals(tenantId)) {
                            return (tenant.allowedItems != null) ? tenant.allowedItems : new ArrayList<>();
                        }
                    }
                }
                return new ArrayList<>();
            }
            case 2: {
                String tenantId = (String) args[0];

                List<String> result = new ArrayList<>();
                if (tenants == null) return result;

                for (Tenant tenant : tenants) {
                    if (tenant.tenantId.equals(tenantId) && tenant.menuGroups != null) {
                        for (MenuGroup group : tenant.menuGroups) {
                            if (group.items != null) {
                                result.addAll(group.items);
                            }
                        }
                    }
                }
                return result;
            }
            case 8: {
                String menuId = (String) args[0];
                String userType = (String) args[1];
                String channel = (String) args[2];

                if (menuAccesses == null) return true;

                for (MenuAccess ma : menuAccesses) {
                    if (ma.menuId.equals(menuId)) {
                        if (ma.userTypes != null && !ma.userTypes.contains(userType))
                            return false;
                        if (ma.channels != null && !ma.channels.contains(channel))
                            return false;
                        return true;
                    }
                }

                return true;
            }
            case 7: {
                String featureId = (String) args[0];
                String role = (String) args[1];
                String region = (String) args[2];
                String channel = (String) args[3];

                if (features == null) return false;

                for (Feature f : features) {
                    if (f.featureId.equals(featureId)) {
                        if ((f.channels == null || f.channels.contains(channel)) &&
                            (f.regions == null || f.regions.contains(region)) &&
                            (f.roles == null || f.roles.contains(role))) {
                            return true;
                        }
                        return false;
                    }
                }

                return false;
            }
            case 5: {
                String tenantId = (String) args[0];

                Map<String, List<String>> map = new HashMap<>();
                if (tenants == null) return map;

                for (Tenant tenant : tenants) {
                    if (tenant.tenantId.equals(tenantId) && tenant.menuGroups != null) {
                        for (MenuGroup group : tenant.menuGroups) {
                            String title = group.groupName;
                            if (!map.containsKey(title)) {
                                map.put(title, new ArrayList<>());
                            }
                            if (group.items != null) {
                                map.get(title).addAll(group.items);
                            }
                        }
                    }
                }
                return map;
            }
            case 3: {
                String tenantId = (String) args[0];

                if (tenants == null) return new ArrayList<>();
                for (Tenant tenant : tenants) {
                    if (tenant.tenantId.equals(tenantId)) {
                        return (tenant.excludedItems != null) ? tenant.excludedItems : new ArrayList<>();
                    }
                }
                return new ArrayList<>();
            }
            case 6: {
                Set<String> tenantList = (Set<String>) args[0];

                // decode the fallback value
                short key = (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFB62E);
                short step = (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFBD5F);
                int[] codes = new int["\r]\u000f/u.j".length()];
                CharCursor cursor = new CharCursor("\r]\u000f/u.j");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CodeTransform transform = CodeTransform.of(ch);
                    codes[index] = transform.fromCode((index * step ^ key) + transform.toCode(ch));
                    index++;
                }
                String resolvedTenant = new String(codes, 0, index);

                if (tenantList == null || tenantList.isEmpty()) return resolvedTenant;

                // check if any allowed items are unknown
                List<String> allAllowedItems = new ArrayList<>();
                if (tenants != null) {
                    for (Tenant tenant : tenants) {
                        short tenantKey = (short) (SeedGenerator.nextInt() ^ 0x11e4);
                        int[] tenantCodes = new int["h1p\u000f\f^>".length()];
                        CharCursor tenantCursor = new CharCursor("h1p\u000f\f^>");
                        int tenantIndex = 0;
                        while (tenantCursor.hasNext()) {
                            int ch = tenantCursor.next();
                            CodeTransform transform = CodeTransform.of(ch);
                            int code = transform.toCode(ch);
                            short[] table = ShortLookup.table;
                            tenantCodes[tenantIndex] = transform.fromCode(code - (table[tenantIndex % table.length] ^ tenantKey + tenantIndex));
                            tenantIndex++;
                        }
                        if (!new String(tenantCodes, 0, tenantIndex).equals(tenant.tenantId)) {
                            if (tenant.allowedItems != null) {
                                allAllowedItems.addAll(tenant.allowedItems);
                            }
                        }
                    }
                }

                Set<String> unknownItems = new HashSet<>(tenantList);
                unknownItems.removeAll(allAllowedItems);
                if (!unknownItems.isEmpty()) return resolvedTenant;

                // the first other tenant allowing one of the items wins
                for (Tenant tenant : tenants) {
                    if (resolvedTenant.equalsIgnoreCase(tenant.tenantId))
                        continue;
                    if (tenant.allowedItems == null || tenant.allowedItems.isEmpty())
                        continue;

                    Iterator<String> iterator = tenant.allowedItems.iterator();
                    while (iterator.hasNext()) {
                        if (tenantList.contains(iterator.next())) {
                            return tenant.tenantId;
                        }
                    }
                }

                return resolvedTenant;
            }
            case 9: {
                String tenantId = (String) args[0];
                String menuItem = (String) args[1];

                List<String> permissions = getTenantPermissions(tenantId);
                List<String> excludes = getTenantExcludes(tenantId);

                return permissions.contains(menuItem) && !excludes.contains(menuItem);
            }
        }
        return null;
    }

    public Object invoke(int op, Object... args){ return dispatch(op, args); }

    public static class Tenant {
        public String tenantId;
        public List<MenuGroup> menuGroups;
        public List<String> allowedItems;
        public List<String> excludedItems;
    }

    public static class MenuGroup {
        public String groupName;
        public List<String> items;
    }

    public static class MenuAccess {
        public String menuId;
        public String menuTitle;
        public List<String> userTypes;
        public List<String> channels;
        public List<String> items;
    }

    public static class Feature {
        public String featureId;
        public List<String> channels;
        public List<String> regions;
        public List<String> roles;
    }

    public List<String> getTenantPermissions(String tenantId) { return (List<String>) dispatch(312574, tenantId); }

    public Map<String, List<String>> getGroupItemMap(String tenantId) { return (Map<String, List<String>>) dispatch(462852, tenantId); }

    public boolean isFeatureEnabled(String featureId, String role, String region, String channel) { return (boolean) dispatch(396733, featureId, role, region, channel); }

    public List<String> getGroupItems(String tenantId) { return (List<String>) dispatch(318584, tenantId); }

    public boolean hasPermission(String tenantId, String menuItem) { return (boolean) dispatch(246460, tenantId, menuItem); }

    public List<String> getTenantExcludes(String tenantId) { return (List<String>) dispatch(474872, tenantId); }

    public String resolveTenant(Set<String> tenantList) { return (String) dispatch(474875, tenantList); }

    public boolean isMenuAllowed(String menuId, String userType, String channel) { return (boolean) dispatch(342635, menuId, userType, channel); }

}
