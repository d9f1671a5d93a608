/*
 * Stores a mutable integer x/y position with getters, setters and a numeric-code dispatch over the
 * same two fields.
 */
package com.cyterex.barclayslive.app.live.model.generic;

import app.live.support.MersenneTwister;

/**
 * Represents the X & Y values of a position.
 */
public class PositionCoordinates {
    public int x;
    public int y;

    public PositionCoordinates(int x, int y) {
        this.x = x;
        this.y = y;
    }

    // Resolves a field access by its numeric code.
    private Object handle(int code, Object... args) {
        Integer result = null;
        // Remainders 1 and 2 return boxed x and y; 3 and 4 unbox args[0] into x or y and return
        // null; any other remainder also returns null.
        switch (code % (0x83c49a4c ^ MersenneTwister.seed())) {
            case 1:
                result = x;
                break;
            case 2:
                result = y;
                break;
            case 3:
                // args[0] must be a non-null Integer, or the cast or unboxing throws.
                x = (Integer) args[0];
                break;
            case 4:
                y = (Integer) args[0];
                break;
            default:
                return null;
        }
        return result;
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }
}
