package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.ResearchMenuManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.encodings.OAEPEncoding;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.params.RSAKeyParameters;

public class ResearchRetryErrorListener implements ErrorListener {

    public final ResearchMenuManager manager;
    public final String url;
    public final String payload;
    public final SuccessListener successListener;
    public final ErrorListener errorListener;

    public ResearchRetryErrorListener(ResearchMenuManager manager, String url, String payload,
                                      SuccessListener successListener, ErrorListener errorListener) {
        this.manager = manager;
        this.url = url;
        this.payload = payload;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        handle(559789, error);
    }

    private Object handle(int n, Object... objects) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 766:
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) objects[0];
                ResearchMenuManager.performRequest(manager, url, payload, successListener, errorListener);
                return null;
        }
        return null;
    }

    @Override
    public Object dispatch(int n, Object... objects) {
        return handle(n, objects);
    }

    public static Object decode(int i, Object... objects) throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidCipherTextException {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                byte[] publicKeyBytes = (byte[]) objects[0];
                byte[] stringBytes = (byte[]) objects[1];
                OAEPEncoding cipher = new OAEPEncoding(new RSAEngine(),
                        new SHA256Digest(), new SHA256Digest(), null);
                // Decode the obfuscated key algorithm name
                short key = (short) (RandomLong.nextInt() ^ 0xfffff2f5);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    codes[index] = transform.fromCode(transform.toCode(codePoint) - (key + index));
                    index++;
                }
                RSAPublicKey pub = (RSAPublicKey)
                        KeyFactory.getInstance(new String(codes, 0, index)).generatePublic(new X509EncodedKeySpec(publicKeyBytes));
                cipher.init(true, new RSAKeyParameters(false,
                        pub.getModulus(), pub.getPublicExponent()));
                return cipher.encodeBlock(stringBytes, 0, stringBytes.length);
        }
        return null;
    }
}
