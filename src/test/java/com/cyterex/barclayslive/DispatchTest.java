package com.cyterex.barclayslive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.cyterex.barclayslive.sdk.tenant.TenantConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TenantConfig.resolveTenant, as ConfigureActivity calls it, reaches its case of the keyed dispatch. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    private static TenantConfig.Tenant tenant(String id, String... allowed) {
        TenantConfig.Tenant tenant = new TenantConfig.Tenant();
        tenant.tenantId = id;
        tenant.allowedItems = Arrays.asList(allowed);
        return tenant;
    }

    @Test
    public void theEntitlementsOfAUserPickTheTenantThatAllowsThem() {
        TenantConfig config = new TenantConfig();
        config.tenants = Arrays.asList(tenant("retail", "research"), tenant("markets", "charts", "magazine"));
        List<String> none = Collections.emptyList();
        assertEquals("markets", config.resolveTenant(new HashSet<>(Arrays.asList("magazine"))));
        assertEquals("retail", config.resolveTenant(new HashSet<>(Arrays.asList("research"))));
        // An entitlement that no tenant allows leaves the default tenant, whatever its hidden name.
        String fallback = config.resolveTenant(new HashSet<>(none));
        assertEquals(fallback, config.resolveTenant(new HashSet<>(Arrays.asList("magazine", "unknown"))));
        assertNotEquals("markets", fallback);
    }

    /** FeatureManager asks with the user's role, region and device channel. */
    @Test
    public void aFeatureForTabletsIsEnabledOnATabletOnly() {
        TenantConfig.Feature feature = new TenantConfig.Feature();
        feature.featureId = "offline";
        feature.channels = Arrays.asList("tablet");
        TenantConfig config = new TenantConfig();
        config.features = Arrays.asList(feature);
        assertTrue(config.isFeatureEnabled("offline", "analyst", "emea", "tablet"));
        assertFalse(config.isFeatureEnabled("offline", "analyst", "emea", "phone"));
    }
}
