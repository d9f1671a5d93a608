/*
 * Represents one named feature tied to a session, keeping its list of required entitlements and an
 * enabled flag that checkAccess computes once in the constructor. checkAccess grants access when
 * no entitlement is required. Otherwise it grants access only when a required entry ends with a
 * decoded suffix and also appears inside the session's last login name.
 */
package com.cyterex.barclayslive.app.live.feature;

import com.cyterex.barclayslive.app.live.util.Session;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Feature {
    public String name;
    public Session session;
    public List<String> entitlements;
    public boolean enabled;

    public Feature(String featureName, Session session, String... entitlement) {
        this.name = featureName;
        this.session = session;
        // Arrays.asList returns a fixed-size list backed by the varargs array; a call with no
        // extra arguments passes an empty array, which gives an empty list.
        this.entitlements = (entitlement != null) ? Arrays.asList(entitlement) : Collections.emptyList();
        // The varargs array itself is wrapped as the single argument, so checkAccess sees null
        // exactly when the caller passed null.
        this.enabled = (boolean)checkAccess(360662, new Object[]{entitlement});
    }

    private Object checkAccess(int selector, Object... args) {
        // The branch depends on the remainder of the selector against a value mixed with
        // MersenneTwister.nextInt(), so the generator's draw chooses the branch as well as the
        // selector.
        switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
        case 2: {
            String[] entitlement = (String[]) args[0];

            // If entitlement list is null or empty, allow all
            if (entitlement == null || entitlement.length == 0) {
                return true;
            }

            // Treat as "all allowed" if only one empty string found
            if (entitlement.length == 1 && (entitlement[0] == null || entitlement[0].isEmpty())) {
                return true;
            }

            // Get user's entitlement
            String userEntitlement = session.getLastLoginName();
            if (userEntitlement == null || userEntitlement.isEmpty()) {
                return false;
            }

            for (String required : entitlement) {
                if (required == null) continue;

                // The key is drawn anew for each required entry, and each code drops by twice the
                // key plus its index; key 3 at index 2 lowers it by 8.
                short key = (short) (RandomGenerator2.nextInt() ^ 0xffff8f6e);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CodeTransform transform = CodeTransform.of(c);
                    codes[length] = transform.fromValue(transform.toValue(c) - (key + key + length));
                    length++;
                }

                if (required.endsWith(new String(codes, 0, length))) {
                    // Containment is a substring test: a login name such as team-ops matches a
                    // required entry ops.
                    if (userEntitlement.contains(required)) {
                        return true;
                    }
                }
            }

            return false;
        }
        default:
            // No operation
        }
        return null;
    }

    public Object dispatch(int selector, Object... args) {
        return checkAccess(selector, args);
    }



}
