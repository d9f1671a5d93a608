package com.cyterex.barclayslive.sdk.watch;

/**
 * Plain value holder for a symbol with its price and change; the second constructor copies all
 * three fields from another ticker.
 */
public class Ticker {
    public String symbol;
    public double price;
    public double change;

    public Ticker(final String symbol, final double price, final double change) {
        this.symbol = symbol;
        this.price = price;
        this.change = change;
    }

    public Ticker(final Ticker ticker) {
        this.symbol = ticker.symbol;
        this.price = ticker.price;
        this.change = ticker.change;
    }
}
