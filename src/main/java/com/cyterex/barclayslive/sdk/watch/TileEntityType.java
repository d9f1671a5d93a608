package com.cyterex.barclayslive.sdk.watch;

import app.live.support.MersenneTwister;

/** What a home tile's content is about, read from the tile's entity name. */
public enum TileEntityType {
    ANALYST, COMPANY, PRODUCT, SECTOR, REGION, UNKNOWN;

    // 3: the type of a name, UNKNOWN when none matches
    public static Object dispatch(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3:
                for (TileEntityType type : values()) {
                    if (type.name().equalsIgnoreCase((String) args[0])) {
                        return type;
                    }
                }
                return UNKNOWN;
            default:
                return null;
        }
    }
}
