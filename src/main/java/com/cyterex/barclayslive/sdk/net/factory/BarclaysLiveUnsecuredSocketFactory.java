package com.cyterex.barclayslive.sdk.net.factory;

import app.live.support.CertificateTrustManager;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;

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

/**
 * SSL socket factory whose context uses a {@link CertificateTrustManager} bound to this factory.
 */
public class BarclaysLiveUnsecuredSocketFactory extends SSLSocketFactory {

	public SSLContext sslContext;

	public BarclaysLiveUnsecuredSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException,
			KeyManagementException, KeyStoreException, UnrecoverableKeyException {
		super(truststore);
		// Decode the protocol name for the SSL context
		short key = (short) (SeedStore.key() ^ 0xffffab8b);
		short step = (short) (SeedStore.key() ^ 0xffffdae0);
		int[] chars = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int i = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CodeTransform transform = CodeTransform.of(codePoint);
			int value = transform.toValue(codePoint);
			short[] table = ShortLookup.table;
			chars[i] = transform.fromValue((table[i % table.length] ^ key + key + i * step) + value);
			i++;
		}
		String algo = new String(chars, 0, i);
		sslContext = SSLContext.getInstance(algo);
		CertificateTrustManager tm = new CertificateTrustManager(this);
		sslContext.init(null, new TrustManager[] { tm }, null);
	}

	private Object handle(int selector, Object... args) {
		try {
			Socket socket;
			// The selector is reduced modulo a runtime key
			switch (selector % (0x83c49a4c ^ MersenneTwister.key())) {
			case 1029:
				socket = sslContext.getSocketFactory().createSocket();
				break;
			case 1030: {
				Socket plainSocket = (Socket) args[0];
				String host = (String) args[1];
				int port = (Integer) args[2];
				boolean autoClose = (Boolean) args[3];
				socket = sslContext.getSocketFactory().createSocket(plainSocket, host, port, autoClose);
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
		return (Socket) handle(421799);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return (Socket) handle(295569, socket, host, port, autoClose);

	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
