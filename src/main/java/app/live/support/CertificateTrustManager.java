/*
 * Validates certificate chains for TLS connections. The trust-manager callbacks each pass an
 * integer action code and their arguments to dispatchTrustCheck, which picks a branch from that
 * code modulo a value mixed from MersenneTwister.nextInt(). The checking branch rejects a null or
 * empty chain and a null auth type, requires the first certificate to be currently valid, and then
 * defers to the platform's default X509 trust manager. A failure of the validity or platform check
 * is reported as a CertificateException, and sneakyThrow lets checked exceptions leave methods
 * that do not declare them.
 */
package app.live.support;

import android.app.Activity;

import com.cyterex.barclayslive.app.common.ui.views.CustomProgressDialog;
import com.cyterex.barclayslive.sdk.net.factory.BarclaysLiveUnsecuredSocketFactory;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager which accepts a server chain when its first certificate is within its validity period
 * and the chain is trusted by the platform's default trust manager
 */
public class CertificateTrustManager implements X509TrustManager {

    public final BarclaysLiveUnsecuredSocketFactory factory;

    public CertificateTrustManager(BarclaysLiveUnsecuredSocketFactory factory) {
        this.factory = factory;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Sends the chain and auth type under this method's own action code; which switch case
        // handles it depends on the divisor computed in dispatchTrustCheck.
        dispatchTrustCheck(541826, chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Returns normally only if the selected branch completes; a rejected chain surfaces as a
        // thrown exception, rethrown unwrapped by sneakyThrow.
        dispatchTrustCheck(223250, chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Calls with no parameters and casts the branch result to an issuer array; every branch
        // shown that returns normally yields null.
        return (X509Certificate[])dispatchTrustCheck(193762);
    }
    
    /**
     * The divisor is 0x83c49a4c XOR the next MersenneTwister value, so the case reached depends on
     * that generator as well as on the action code. For the checking branches, params holds the
     * chain at index 0 and the auth type at index 1.
     */
    private Object dispatchTrustCheck(int action, Object ... params) {
        try {
            switch(action % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 836:
                {
                    X509Certificate[] chain = (X509Certificate[])params[0];
                    String authType = (String)params[1];
                    break;
                }
                case 843:
                X509Certificate[] chain = (X509Certificate[])params[0];
                String authType = (String)params[1];
                final String authType2;
                final X509Certificate[] chainCopy;
                    // A null chain is reported as IllegalArgumentException rather than as a
                    // certificate failure.
                    if (chain == null) {
                        throw new IllegalArgumentException(StringCodec.decode("", (short) (SeedProvider.value() ^ 0x56dd)));
                    }
                    // An empty chain skips the checks below and reaches the
                    // IllegalArgumentException after this block.
                    if ((chainCopy = chain).length > 0) {
                        if ((authType2 = authType) == null) {
                            throw new CertificateException(TextCodec.decode("", (short) (HashMixer.seed() ^ 0x4f9e)));
                        }
                        final X509Certificate cert = chainCopy[0];
                        try {
                            // checkValidity throws if the current time lies outside the first
                            // certificate's notBefore to notAfter range; the platform check then
                            // validates the whole chain.
                            cert.checkValidity();
                            // A fresh default trust manager is obtained on every call; passing
                            // both checks returns null, which is the normal completion.
                            platformTrustManager().checkServerTrusted(chainCopy, authType2);
                            return null;
                        } catch (final Exception e) {
                            throw new CertificateException(MessageCodec.decode("", (short) (HashMixer.seed() ^ 0x3518), (short) (HashMixer.seed() ^ 0x740f)));
                        }
                    }
                    throw new IllegalArgumentException(CertificateTrustManager.decodeText("", (short) (SeedProvider.value() ^ 0x4619)));
                case 1410:
                    break;
                default:
                    return null;
            }
            return null;
        } catch (Throwable thrown) {
            // Any Throwable, including the checked CertificateException, is rethrown unchanged;
            // the RuntimeException return type only lets this line compile as a throw.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Initialising with a null KeyStore makes the factory use the platform's default trusted CA
     * store. The first X509TrustManager among its managers is returned, and a KeyStoreException is
     * thrown if there is none.
     */
    private static X509TrustManager platformTrustManager() throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    // Rethrows checked exceptions such as CertificateException without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    /**
     * Rebuilds a string one value at a time. Each value from CharQueue has its code taken by the
     * CharTransformer chosen for it, shifted by twice the offset plus its position, and mapped
     * back with charFor. For example, with offset 4 the value at index 3 moves by 4+4+3 = 11.
     */
    private static String decodeText(String incoming, short offset) {
        int[] output = new int[incoming.length()];
        final CharQueue chars = new CharQueue(incoming);
        int index = 0;
        for(; chars.hasNext(); ++index)
        {
            final int currentChar = chars.next();
            final CharTransformer transformer = CharTransformer.of(currentChar);
            output[index] = transformer.charFor(
                    offset + offset + index + transformer.codeOf(currentChar)
                    );
        }
        // index counts the values actually read, and that count bounds the slice of the array that
        // is used.
        String result = new String(output, 0, index);
        return result;
    }
    
    
    /**
     * When the method code selects case 2, builds a CustomProgressDialog from params (Activity,
     * message, Boolean cancelable); otherwise it returns null. The title is cleared, and when
     * SelectionClickListener.isBlankOrTrue returns true for the message, a decoded built-in text
     * is shown instead.
     */
    public static Object createProgressDialog(int method, Object ... params) {
        switch(method % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
            Activity activity = (Activity)params[0];
            String message = (String)params[1];
            boolean cancelable = (Boolean)params[2];
            final CustomProgressDialog mDialog = new CustomProgressDialog(activity);
            mDialog.setTitle("");
            if (!((Boolean)SelectionClickListener.isBlankOrTrue(522959, message))) {
                mDialog.messageView.setText(message);
            } else {
                mDialog.messageView.setText(CertificateTrustManager.decodeString("", (short) (KeyProviderB.nextInt() ^ 0xffffb09c), (short) (KeyProviderB.nextInt() ^ 0xffffe994)));
            }
            mDialog.setCancelable(cancelable);
            return mDialog;
        }
        return null;
    }
    
    /**
     * Uses the same per-value scheme as decodeText, but each code is reduced by init plus the
     * position and then increased by multiplier. For example, init 10 and multiplier 3 at index 2
     * give code - 12 + 3.
     */
    private static String decodeString(String param1, short init, short multiplier) {
        int startChar = init;
        int magicNumber = multiplier;
        int[] chars = new int[param1.length()];
        CharQueue charQueue = new CharQueue(param1);
        int i = 0;
        for (; charQueue.hasNext(); i++) {
            int firstChar = charQueue.next();
            CharTransformer transformer = CharTransformer.of(firstChar);
            chars[i] = transformer.charFor((transformer.codeOf(firstChar) - (startChar + i)) + magicNumber);
        }
        return new String(chars, 0, i);
    }
    
    /**
     * Public entry to the same dispatcher, reaching the same branches as the interface methods by
     * action code.
     */
    public Object dispatch(int action, Object ... params) {
        return dispatchTrustCheck(action, params);
    }
}
