/*
 * A DialogFragment base whose onCreate passes a single bundle to initialize: the saved instance
 * state when restoring, otherwise the launch arguments. Every overridden method forwards into a
 * private switch whose branch comes from the key's remainder against a DispatchKey-derived value.
 * That switch also reports whether the fragment is added and returns its fragment manager for
 * AttachAware.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cyterex.barclayslive.app.live.util.AttachAware;

import app.live.support.DispatchKey;

public class InitiableDialogFragment
        extends DialogFragment
        implements AttachAware {


    private Object initiate(int key, Object... args) {

        final int BUNDLE_INSTANCESTATE = 0;
        Object result = null;
        // Resolve the method key against the runtime dispatch key
        switch (key % (0x83c49a4c ^ DispatchKey.get())) {
            case 96: {
                Bundle bundle = (Bundle) args[BUNDLE_INSTANCESTATE];
                // super.onCreate must run first; Fragment requires the call-through and throws
                // SuperNotCalledException without it.
                InitiableDialogFragment.super.onCreate(bundle);
                // Flag showing whether this is a launch or a restore
                // Saved/Persisted instance is preferred over launch arguments
                boolean isRestored = bundle != null;
                Bundle state = bundle;
                if (isRestored == false) {
                    // getArguments returns null when no arguments were set, so initialize can
                    // receive null.
                    state = getArguments();
                }
                // Initialize given saved/persisted instance
                initialize(state);
            }
            break;
            case 200: {
                Bundle bundle = (Bundle) args[BUNDLE_INSTANCESTATE];

            }
            break;
            case 2349: {
                // Returns null while the fragment is not associated with a manager.
                result = getFragmentManager();
            }
            break;
            case 2781: {
                result = InitiableDialogFragment.super
                        .isAdded();
            }
            break;
            default: {
                return null;
            }
        }

        return result;
    }


    @Override
    public Object dispatch(int key, Object... args) {
        return initiate(key, args);
    }


    @Override
    public void onCreate(Bundle bundle) {
        initiate(276602, bundle);
    }

    public void initialize(Bundle bundle) {
        initiate(451025, bundle);
    }

    @Override
    public boolean isAttached() {
        // The result is unboxed, so the branch reached must return a Boolean; null would throw
        // NullPointerException.
        return (Boolean) this.initiate(417540);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return (FragmentManager) this.initiate(116558);
    }
}
