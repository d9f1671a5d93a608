package com.cyterex.barclayslive.sdk;

/**
 * Defines a unique identifier
 */
public interface HasId<I> {
    I getId();
}
