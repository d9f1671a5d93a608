/*
 * Maps each FingerprintAPIType ordinal to a switch index: 1 for FINGERPRINT, 2 for BIOMETRIC and 0
 * for every other constant.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.fingerprint.FingerprintAPIType;

public class FingerprintApiTypeMap {
   public static final int[] $SwitchMap$com$barclays$barclayslive$sdk$auth$fingerprint$FingerprintAPIType = new int[FingerprintAPIType.values().length];

   static {
      try {
         $SwitchMap$com$barclays$barclayslive$sdk$auth$fingerprint$FingerprintAPIType[FingerprintAPIType.FINGERPRINT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$barclays$barclayslive$sdk$auth$fingerprint$FingerprintAPIType[FingerprintAPIType.BIOMETRIC.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
