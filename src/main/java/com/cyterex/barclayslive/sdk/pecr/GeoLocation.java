/*
 * Holds one place record as public string fields that callers, such as the parser in this package,
 * assign directly. The only case in handle that writes anything stores args[0] into countryCode,
 * and setCountryCode reaches it through a fixed index.
 */
package com.cyterex.barclayslive.sdk.pecr;

import app.live.support.MersenneTwister;

public class GeoLocation {
    // Routes an obfuscated call index to the member it stands for.
    private Object handle(int index, Object... args) {
        final int selector = index % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (selector) {
            default:
                return null;
            case 1:
                this.countryCode = (String)args[0];
                return null;
        }
    }

    public Object dispatch(final int index, final Object... args) {
        return this.handle(index, args);
    }

    public String timezone;
    public String city;
    public String postcode;
    public String region;
    public String address;
    public String countryCode;
    public String latitude;
    public String longitude;
    public String name;

    /**
     * Stores s through handle and discards the result; an index that resolves anywhere but case 1
     * leaves countryCode unchanged.
     */
    public void setCountryCode(final String s) {
        final int n = 498914;
        this.handle(n, s);
    }
}
