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
}
