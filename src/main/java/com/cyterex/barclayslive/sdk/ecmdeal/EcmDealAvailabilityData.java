package com.cyterex.barclayslive.sdk.ecmdeal;

/**
 * The ECM deal availability that EcmDealAvailabilityParser reads from the preflight response.
 */
public class EcmDealAvailabilityData {
    public final boolean available;
    public final boolean onSale;
    public final boolean closable;
    public final boolean purchasable;

    public EcmDealAvailabilityData(boolean available, boolean onSale, boolean closable, boolean purchasable) {
        this.available = available;
        this.onSale = onSale;
        this.closable = closable;
        this.purchasable = purchasable;
    }
}
