package com.cyterex.barclayslive.sdk;

/**
 * Defines a unique identifier
 */
public interface HasId<I> {
    I getId();

    /** The call entry of the implementers' dispatch; none by default. */
    default Object dispatch(int op, Object... args) {
        return null;
    }
}
