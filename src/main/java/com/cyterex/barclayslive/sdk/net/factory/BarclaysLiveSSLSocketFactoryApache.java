package com.cyterex.barclayslive.sdk.net.factory;

import com.cyterex.barclayslive.sdk.net.BarclaysLiveX509TrustManager;

import app.live.support.CharCursor;
import app.live.support.ClippingItemClickListener;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import app.live.support.SeedGenerator;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class BarclaysLiveSSLSocketFactoryApache extends SSLSocketFactory {

    public SSLContext sslContext;

    public BarclaysLiveSSLSocketFactoryApache(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);
        // Decode the protocol name for the SSL context
        short key = (short) (SeedGenerator.key() ^ 0x8a7);
        short offset = (short) (SeedGenerator.key() ^ 0x1f89);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            chars[i] = transform.fromValue(key + i + transform.toValue(codePoint) - offset);
            i++;
        }
        String algo = new String(chars, 0, i);
        sslContext = SSLContext.getInstance(algo);
        BarclaysLiveX509TrustManager tm = new BarclaysLiveX509TrustManager();
        sslContext.init(null, new TrustManager[] { tm }, null);
        setHostnameVerifier(STRICT_HOSTNAME_VERIFIER);
    }

    public BarclaysLiveSSLSocketFactoryApache() throws KeyStoreException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyManagementException {
        this(KeyStore.getInstance(KeyStore.getDefaultType()));
    }

    private Object handle(int selector, Object... args) {
        try {
            Socket socket;
            // The selector is reduced modulo a runtime key
            switch (selector % (0x83c49a4c ^ MersenneTwister.key())) {
                case 1029:
                    socket = (Socket) ClippingItemClickListener.dispatchStatic(2, sslContext.getSocketFactory().createSocket());
                    break;
                case 1030: {
                    Socket plainSocket = (Socket) args[0];
                    String host = (String) args[1];
                    int port = (Integer) args[2];
                    boolean autoClose = (Boolean) args[3];
                    socket = (Socket) ClippingItemClickListener.dispatchStatic(2,
                            sslContext.getSocketFactory().createSocket(plainSocket, host, port, autoClose));
                    break;
                }
                default:
                    return null;
            }
            return socket;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Object dispatch(int selector, Object... args) {
        return handle(selector, args);
    }

    @Override
    public Socket createSocket() throws IOException {
        return (Socket) handle(31084);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return (Socket) handle(319613, socket, host, port, autoClose);

    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
