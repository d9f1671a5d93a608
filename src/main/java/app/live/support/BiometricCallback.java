/*
 * Relays the outcome of a biometric prompt to a BiometricCheckTask that waits on a latch. Each
 * callback method forwards to the private invoke. There, a case sets the holder's result flag,
 * true only on success and false on failure or error, and then counts the latch down. Setting the
 * result before the countdown means a thread released by the latch reads the final value.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.util.BiometricAuthManager;

/**
 * Reports the biometric authentication outcome to the waiting check task.
 */
public class BiometricCallback implements BiometricAuthManager.BiometricAuthCallback {

    /**
     * The task supplies both the result holder and the latch; it is shared with whichever thread
     * waits on that latch.
     */
    public BiometricCallback(BiometricCheckTask holder) {
        this.holder = holder;
    }

    /**
     * Failed to authenticate biometric.
     * 
     * @see com.cyterex.barclayslive.app.live.util.BiometricAuthManager.BiometricAuthCallback#onAuthenticationFailed(java.lang.String)
     */
    @Override
    public void onAuthenticationFailed(String message) {
        invoke(96662, message);
    }

    /**
     * Biometric authentication succeeded.
     * 
     * @see com.cyterex.barclayslive.app.live.util.BiometricAuthManager.BiometricAuthCallback#onAuthenticationSucceeded()
     */
    @Override
    public void onAuthenticationSucceeded() {
        invoke(24549);
    }

    /**
     * Error occurred on biometric authentication.
     * 
     * @see com.cyterex.barclayslive.app.live.util.BiometricAuthManager.BiometricAuthCallback#onAuthenticationError(int, java.lang.String)
     */
    @Override
    public void onAuthenticationError(int errorCode, String message) {
        invoke(68654, errorCode, message);
        
    }

    public final BiometricCheckTask holder;

    @Override
    public Object dispatch(int actionId, Object... params) {
        return invoke(actionId, params);
    }

    private Object invoke(int actionId, Object... params) {
        // The action id is reduced modulo the fixed mask XORed with a MersenneTwister value; a
        // reduced id matching no case leaves the holder untouched.
        switch (actionId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
        case 486:
            String message = (String) params[0];

            // Failure stores false before releasing the latch, so the waiting thread never sees a
            // stale value.
            holder.result.set(Boolean.valueOf(false));
            holder.latch.countDown();

            break;
        case 505:
            // This is the only case that stores true.
            holder.result.set(Boolean.valueOf(true));
            holder.latch.countDown();
            
            break;
        case 2533:
            int errorCode = (Integer) params[0];
            String errorMessage = (String) params[1];

            // The error case is the last in the switch, so it ends without a break.
            holder.result.set(Boolean.valueOf(false));
            holder.latch.countDown();

        }
        // Always returns null; the outcome travels only through the holder.
        return null;
    }
    
}
