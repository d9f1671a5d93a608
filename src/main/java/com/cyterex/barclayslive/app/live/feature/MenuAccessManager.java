/*
 * Answers whether a menu may be shown and whether the current user is entitled to it, reading the
 * tenant configuration, server URL and last login name from a Session the manager owns. Every
 * public check goes into the private switch dispatchMenuAccess, whose cases call one another
 * through the same public wrappers. Results are stored per lowercased identifier in two maps. A
 * single shared instance is created lazily through dispatchStatic, which must receive a Context
 * before that instance exists.
 */
package com.cyterex.barclayslive.app.live.feature;

import android.content.Context;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.tenant.TenantConfig;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.CharCursor;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.ClippingsLoader;
import app.live.support.CodeTransform;
import app.live.support.FavPickErrorListener5;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomLong;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.TrackingRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Session-scoped menu access and entitlement checks backed by the session's TenantConfig.
 */
public class MenuAccessManager
{
  /**
   * Stays null until case 11 of dispatchStatic creates it, and it is assigned only inside the
   * class lock there.
   */
  public static MenuAccessManager instance;
  public static String logTag = ClippingsLoader.decode("", (short) (RandomLong.nextInt() ^ 0x1738));

  /**
   * In-memory cache for menu access results.
   * Key: menu identifier (lowercase), Value: access result.
   */
  public final Map<String, Boolean> menuAccessCache = new HashMap<>();

  /**
   * In-memory cache for entitlement check results.
   * Key: menu identifier (lowercase), Value: entitlement result.
   */
  public final Map<String, Boolean> entitlementCache = new HashMap<>();

  /**
   * Created once in the constructor; checks read the tenant config, server URL and login name from
   * it at call time, but a cached answer is returned without reading it again.
   */
  public final Session session;

  public MenuAccessManager(Context context) {
    this.session = new Session(context);
  }

  // Static dispatch: case 10 returns the current instance, case 11 creates it on first use.
  public static Object dispatchStatic(int i, Object... os) {
    // Case 10 returns null if case 11 has not yet run. Case 11 reads os[0] as the Context and uses
    // it only when no instance exists, so any later Context is ignored.
    MenuAccessManager manager;
    switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
      case 10:
        manager = instance;
        break;
      case 11: {
        Context context = (Context) os[0];
        synchronized (MenuAccessManager.class) {
          // Checking inside the lock means two threads racing through case 11 still end up with
          // one shared manager.
          if (instance == null) {
            instance = new MenuAccessManager(context);
          }
          manager = instance;
        }
        break;
      }
      default:
        return null;
    }
    return manager;
  }

  @SuppressWarnings("unchecked")
  private Object dispatchMenuAccess(int i, Object... os) {
    switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
      // Returns a new list in input order and leaves the input list untouched; an empty input
      // gives an empty list.
      case 1: {
        // keeps only the keys that pass the access check
        List<String> keys = (List<String>) os[0];
        List<String> allowed = new ArrayList<>();
        for (String key : keys) {
          if (isUsable(key)) {
            allowed.add(key);
          }
        }
        return allowed;
      }
      case 2: {
        // menu value of the tenant's menu access entry, or empty if not accessible
        String menuIdentifier = (String) os[0];
        TenantConfig config = session.getTenantConfig();
        // The title is looked up only when isUsable passes and a config exists. The first entry
        // whose menuId matches, ignoring case, wins; every other path returns the empty string
        // rather than null.
        if (isUsable(menuIdentifier) && config != null) {
          for (TenantConfig.MenuAccess access : config.menuAccesses) {
            if (access.menuId.equalsIgnoreCase(menuIdentifier)) {
              return access.menuTitle;
            }
          }
        }
        return "";
      }
      case 3:
        return isAccessable(((MenuItemsType) os[0]).getValue());
      case 4: {
        // entitlement check against the last login name
        String menuIdentifier = (String) os[0];
        // Lowercasing makes "News" and "news" share one cache entry; a null identifier throws
        // here, before any lookup.
        String key = menuIdentifier.toLowerCase();
        if (entitlementCache.containsKey(key)) {
          return Boolean.TRUE.equals(entitlementCache.get(key));
        }

        // Each early exit stores false first, so a later call for the same key returns from the
        // cache without touching the session.
        if (!isUsable(menuIdentifier)) {
          entitlementCache.put(key, false);
          return false;
        }

        String username = session.getLastLoginName();
        if (username == null || username.isEmpty()) {
          entitlementCache.put(key, false);
          return false;
        }

        session.getServerUrl();
        TenantConfig config = session.getTenantConfig();
        if (config != null) {
          for (TenantConfig.MenuAccess access : config.menuAccesses) {
            // An entry can grant only if it matches the identifier and lists items. Within it, an
            // item must end with the suffix built by SubscriptionNavigationListener.decode and
            // must also pass the per-user check reached through code 18041 with the username and
            // item name.
            if (access.menuId.equalsIgnoreCase(menuIdentifier) && access.items != null
                && !access.items.isEmpty()) {
              for (String appName : access.items) {
                if (appName.endsWith(SubscriptionNavigationListener.decode("", (short) (RandomLong.nextInt() ^ 0x6ae8)))
                    && (Boolean) dispatchMenuAccess(18041, username, appName)) {
                  entitlementCache.put(key, true);
                  return true;
                }
              }
            }
          }
        }

        entitlementCache.put(key, false);
        return false;
      }
      case 5: {
        // access check by group rules, user type, device channel and app access
        String menuIdentifier = (String) os[0];
        String key = menuIdentifier.toLowerCase();
        // A hit returns at once. No method of this class removes entries, so an answer stays fixed
        // for this manager even if the session's config or login changes later.
        // Boolean.TRUE.equals turns a stored null into false.
        if (menuAccessCache.containsKey(key)) {
          return Boolean.TRUE.equals(menuAccessCache.get(key));
        }

        String serviceUrl = session.getServerUrl();
        TenantConfig config = session.getTenantConfig();

        // Determine device group
        String deviceGroup;
        // Phones and other devices get different group strings; only the channel check further
        // down uses this value.
        if (CommonApplicationController.isPhone()) {
          deviceGroup = FavPickErrorListener5.decode("", (short) (MersenneTwister.nextInt() ^ 0xffff815f));
        } else {
          short s4 = (short) (RandomGenerator.nextInt2() ^ 0xffffd4cd);
          short s5 = (short) (RandomGenerator.nextInt2() ^ 0xffff9965);
          int[] codes = new int["".length()];
          CharCursor cursor = new CharCursor("");
          int n = 0;
          while (cursor.hasNext()) {
            int c = cursor.next();
            CodeTransform transform = CodeTransform.forIndex(c);
            codes[n] = transform.fromCode(s4 + n + transform.toCode(c) + s5);
            n++;
          }
          deviceGroup = new String(codes, 0, n);
        }

        if (config != null) {
          // Groups are resolved per server URL, so one tenant config can gate the same menu
          // differently on different servers.
          Map<String, List<String>> groupMap = config.getGroupItemMap(serviceUrl);

          outerLoop:
          for (Map.Entry<String, List<String>> entry : groupMap.entrySet()) {
            String groupName = entry.getKey();
            for (String identifier : entry.getValue()) {
              // Finding the identifier ends the scan of that group. A non-gated group simply moves
              // on to the next group, while a gated one must be cleared below or access is denied
              // at once.
              if (identifier.equalsIgnoreCase(menuIdentifier)) {

                if (MenuItemsType.GATED_GROUP.value.equalsIgnoreCase(groupName)) {

                  String tenantName = session.getTenantName();
                  if (tenantName == null || tenantName.isEmpty()) {
                    menuAccessCache.put(key, false);
                    return false;
                  }

                  try {
                    // The tenant name is parsed as a JSON array. One object with the flag set
                    // moves on to the next group. If no object has the flag, or the parse fails
                    // (the failure is only logged), the code falls through to a cached denial.
                    JSONArray jsonArray = new JSONArray(tenantName);

                    for (int j = 0; j < jsonArray.length(); j++) {
                      JSONObject obj = jsonArray.getJSONObject(j);
                      if (obj.optBoolean(TrackingRunnable.decrypt("", (short) (RandomLong.nextInt() ^ 0x3368),
                          (short) (RandomLong.nextInt() ^ 0x47fc)), false)) {
                        continue outerLoop;
                      }
                    }
                  } catch (JSONException e) {
                    BLog.dispatchLog(222412, logTag, HelpSectionsLoadListener.decryptString("",
                        (short) (RandomGenerator.nextInt2() ^ 0xffff92ed),
                        (short) (RandomGenerator.nextInt2() ^ 0xffffb125)), e, new Object[0]);
                  }

                  menuAccessCache.put(key, false);
                  return false;
                } else {
                  continue outerLoop;
                }
              }
            }
          }

          // Iterate through tenant's menu accesses
          for (TenantConfig.MenuAccess access : config.menuAccesses) {
            // Every matching entry must pass all its checks, so two entries for one menu both have
            // to allow it. A null userTypes or channels list skips that check.
            if (access.menuId.equalsIgnoreCase(menuIdentifier)) {

              // Check user type entitlements
              if (access.userTypes != null) {
                if (!listContains(access.userTypes,
                    ClippingCommentSaveListener2.decode("", (short) (RandomLong.nextInt() ^ 0x475d)))) {
                  menuAccessCache.put(key, false);
                  return false;
                }
              }

              // Check channel entitlements
              if (access.channels != null) {
                if (!listContains(access.channels, deviceGroup)) {
                  menuAccessCache.put(key, false);
                  return false;
                }
              }

              // Check app access
              if (access.items != null && !access.items.isEmpty()) {
                // The username is fetched once; if it is null, no item can pass, so an entry that
                // lists items denies access.
                String username = session.getLastLoginName();
                boolean hasAppAccess = false;

                for (String appName : access.items) {
                  if (username != null && (Boolean) dispatchMenuAccess(18041, username, appName)) {
                    hasAppAccess = true;
                    break;
                  }
                }

                if (!hasAppAccess) {
                  menuAccessCache.put(key, false);
                  return false;
                }
              }
            }
          }
        }

        // Access is allowed by default. A null config, a menu that sits in no group and has no
        // matching entry, and one that clears every check all end here. For example, an identifier
        // listed only under a non-gated group and absent from menuAccesses returns true.
        menuAccessCache.put(key, true);
        return true;
      }
      case 8: {
        // case-insensitive substring check
        String value = (String) os[0];
        String part = (String) os[1];
        // Both sides are lowercased, so "AbC" contains "b"; a null in either argument throws.
        return value.toLowerCase().contains(part.toLowerCase());
      }
      case 9: {
        // case-insensitive list membership
        List<String> list = (List<String>) os[0];
        String value = (String) os[1];
        // Returns on the first case-insensitive match; an empty list yields false.
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
          if (iterator.next().equalsIgnoreCase(value)) {
            return true;
          }
        }
        return false;
      }
      default:
        return null;
    }
  }

  private boolean listContains(List<String> list, String value) {
    return (Boolean) dispatchMenuAccess(36075, list, value);
  }

  /**
   * Public entry to the same switch, letting other classes reach any case by its code.
   */
  public Object dispatch(int i, Object... os) {
    return dispatchMenuAccess(i, os);
  }

  // returns the keys that pass the access check.
  @SuppressWarnings("unchecked")
  public List<String> filterAllowed(List<String> keys) {
    return (List<String>) dispatchMenuAccess(384705, keys);
  }

  // returns true if the menu is accessible for the tenant, device and user.
  public boolean isUsable(String menuIdentifier) {
    return (Boolean) dispatchMenuAccess(528973, menuIdentifier);
  }

  // returns true if the user is entitled to the menu.
  public boolean isAccessable(String menuIdentifier) {
    return (Boolean) dispatchMenuAccess(270499, menuIdentifier);
  }

  // entitlement check for a menu type.
  public boolean isTypeAllowed(MenuItemsType menu) {
    return (Boolean) dispatchMenuAccess(24047, menu);
  }

  // returns the menu value for a menu identifier.
  public String getMenuValue(String menuIdentifier) {
    return (String) dispatchMenuAccess(553014, menuIdentifier);
  }
}
