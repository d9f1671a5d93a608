package com.cyterex.barclayslive.app.live.util;

import androidx.fragment.app.FragmentManager;

import app.live.support.DocumentPermissionResolver;

/**
 * Provides methods to determine whether a component (usually a fragment or an activity) is attached.
 */
public interface AttachAware {

    AttachAware DEFAULT = new DocumentPermissionResolver();

    /**
     * Returns the {@link FragmentManager} of the backing activity.
     */
    FragmentManager getSupportFragmentManager();

    /**
     * Indicates whether the backing activity is attached.
     */
    boolean isAttached();

    /** The dispatch entry of the implementers; codes that one does not handle return null. */
    default Object dispatch(int code, Object... args) {
        return null;
    }
}
