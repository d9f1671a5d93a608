/*
 * A stateless Predicate used by ConfigureActivity's entitlement check to find the permission that
 * controls the deal-availability lookup. test casts its argument to PermissionURL and returns true
 * when the name exactly equals a string built character by character from ShortLookup.table and
 * two seed-derived shorts. A name that is null throws when equals is called on it.
 */
package com.cyterex.barclayslive.app;

import com.cyterex.barclayslive.sdk.entitlement.PermissionURL;

import app.live.support.ShortLookup;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.HashMixer;

import java.util.function.Predicate;

public final class ConfigureActivity$$ExternalSyntheticLambda5 implements Predicate {
    @Override
    public final boolean test(Object permission) {
        String name = ((PermissionURL) permission).name;
        short key = (short) (HashMixer.seed() ^ 0x5b6f);
        short step = (short) (HashMixer.seed() ^ 0x1b41);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.forChar(ch);
            int charCode = transform.codeOf(ch);
            short[] table = ShortLookup.table;
            codes[index] = transform.charFor(charCode - (table[index % table.length] ^ index * step + key));
            index++;
        }
        // The match uses String.equals, so it is case-sensitive and needs the whole name to match.
        return name.equals(new String(codes, 0, index));
    }
}
