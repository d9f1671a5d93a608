/*
 * Runs a biometric check through the BiometricAuthManager of the bridge's navigation activity and
 * reports the outcome through an AtomicBoolean and a CountDownLatch that the caller supplies. run
 * passes a fixed key to handle, which picks a case by the remainder of that key over a value mixed
 * from MersenneTwister.nextInt().
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.util.BiometricAuthManager;
import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class BiometricCheckTask implements Runnable {
   public final AtomicBoolean result;
   public final NativeDeviceBridge bridge;
   public final CountDownLatch latch;

   public BiometricCheckTask(NativeDeviceBridge nativeDeviceBridge, AtomicBoolean atomicBoolean, CountDownLatch countDownLatch) {
      this.bridge = nativeDeviceBridge;
      this.result = atomicBoolean;
      this.latch = countDownLatch;
   }

   private Object handle(int i, Object... objArr) {
      switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
         case 4732:
            BiometricAuthManager instance = BiometricAuthManager.getInstance(NativeDeviceBridge.getNavigationActivity(this.bridge));
            // When neither biometric nor fingerprint hardware is available, the result is set to
            // false and the latch is released at once, so a thread waiting on it is not left
            // blocked.
            if (!instance.isBiometricAvailable() && !instance.isFingerprintAvailable()) {
               this.result.set(false);
               this.latch.countDown();
            } else {
               // Otherwise setting the result and releasing the latch are left to the
               // BiometricCallback, which is given this task.
               instance.authenticate(NativeDeviceBridge.getNavigationActivity(this.bridge), new BiometricCallback(this));
            }
            return null;
         default:
            return null;
      }
   }

   public Object dispatch(int i, Object... objArr) {
      return handle(i, objArr);
   }

   @Override
   public void run() {
      handle( 10743, new Object[0]);
   }
}
