/*
 * Holds the vendor names that SupportedVendorParser copies from a JSON array.
 */
package com.cyterex.barclayslive.sdk.vendor;

import java.util.List;

public class SupportedVendor {

    public List<String> names;
}
