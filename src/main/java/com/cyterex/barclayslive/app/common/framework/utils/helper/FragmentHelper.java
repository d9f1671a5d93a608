/*
 * Adds, replaces and removes fragments through a stored FragmentManager. Each public instance
 * method passes a fixed code to transact, which picks a branch from the code's remainder and acts
 * on the fragmentManager field. dispatchStatic keeps one shared instance in
 * OfflineModalListener.fragmentHelper, creating it when absent and pointing it at the given
 * activity's support fragment manager. The release branch clears both the field and that shared
 * reference, so the next static call builds a new instance; a transaction branch run while the
 * field is null throws NullPointerException.
 */
package com.cyterex.barclayslive.app.common.framework.utils.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.live.support.MersenneTwister;
import app.live.support.OfflineModalListener;

/**
 * Helper class that is used to perform {@link Fragment} transaction
 * 
 */

public final class FragmentHelper {

    /**
     * Public and mutable: set by dispatchStatic and branch 6, cleared by branch 2, read by every
     * transaction branch.
     */
    public FragmentManager fragmentManager = null;

    /**
     * Runs the static operation selected by the given code.
     */
    public static Object dispatchStatic(final int opCode, final Object... params) {
        // Only a remainder of 8 binds an activity; every other code returns null.
        switch (opCode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 8:
                final FragmentActivity activity = (FragmentActivity) params[0];
                if (OfflineModalListener.fragmentHelper == null) {
                    OfflineModalListener.fragmentHelper = new FragmentHelper();
                }
                // The manager is replaced on each call, even when an existing instance is reused.
                OfflineModalListener.fragmentHelper.fragmentManager = activity.getSupportFragmentManager();

                return OfflineModalListener.fragmentHelper;
            default:
                return null;
        }
    }

    /**
     * To add a new {@link Fragment} in the {@link FragmentActivity}
     */
    public void addFragment(final int viewId, final Fragment fragment, final String backStackName) {
        transact(318584, viewId, fragment, backStackName);
    }

    /**
     * To replace a {@link Fragment} with a new one in the {@link FragmentActivity}.
     * Not include the backStackName
     */
    public void replaceFragment(final int viewId, final Fragment fragment, final String backStackName) {
        transact(252467, viewId, fragment, backStackName);
    }

    /**
     * To remove a {@link Fragment} from the {@link FragmentActivity}
     */
    public void removeFragment(final Fragment fragment) {
        transact(318587, fragment);
    }

    /**
     * To release it's reference
     */
    public void release() {
        transact(559025);
    }

    /**
     * Branch 3 returns the manager; all other branches, and unmatched codes, fall through to
     * return null.
     */
    private Object transact(final int opcode, final Object... params) {
        switch(opcode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                final int param0=(int)params[0];
                final Fragment param1=(Fragment)params[1];
                final String param2=(String)params[2];
                // With the flag fixed to false, the add is committed without a back-stack entry,
                // so Back does not reverse it.
                final boolean addToBackStack=false;
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(param0, param1);
                if (addToBackStack) {
                    transaction.addToBackStack(param2);
                }
                // commit schedules the change rather than running it at once, and throws
                // IllegalStateException if the activity's state has already been saved.
                transaction.commit();

                break;
            case 2:

                // Clearing the shared reference too keeps dispatchStatic from handing back this
                // released instance.
                fragmentManager = null;
                OfflineModalListener.fragmentHelper = null;
                break;
            case 3:
                return fragmentManager;
            case 4:
                final Fragment fragment1=(Fragment)params[0];
                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment1);
                fragmentTransaction.commit();

                break;
            case 5:
                final int param3=(int)params[0];
                final Fragment param4=(Fragment)params[1];
                final String param5=(String)params[2];
                // As with add, the replacement is committed with no back-stack entry, so the
                // fragment it replaces is not restored by Back.
                final boolean addToBackStack1=false;
                final FragmentTransaction transaction1 = fragmentManager.beginTransaction();
                transaction1.replace(param3, param4);
                if (addToBackStack1) {
                    transaction1.addToBackStack(param5);
                }
                transaction1.commit();

                break;
            case 6:
                // Stores the manager as given; a null argument leaves later transactions failing
                // with NullPointerException.
                fragmentManager=(FragmentManager)params[0];
                break;
        }
        return null;
    }

    public void setFragmentManager(final FragmentManager fragmentManager) {
        transact(312578, fragmentManager);
    }

    public FragmentManager getFragmentManager() {
        return (FragmentManager)transact(432795);
    }

    /**
     * Passes any code straight to transact, so callers outside this class reach the same branches
     * as the named methods.
     */
    public Object dispatch(int opCode, Object... params) {
        return transact(opCode, params);
    }
}
