package com.cyterex.barclayslive.sdk.net.factory;

import com.cyterex.barclayslive.sdk.net.BarclaysLiveX509TrustManager;

import app.live.support.CharCursor;
import app.live.support.ClippingItemClickListener;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class BarclaysLiveSSLSocketFactoryNet extends SSLSocketFactory {

	public final SSLSocketFactory delegate;
	public SSLContext sslContext;

	public BarclaysLiveSSLSocketFactoryNet() throws KeyManagementException, NoSuchAlgorithmException {

		// Decode the protocol name for the SSL context
		short key = (short) (RandomGenerator.key() ^ 0x4d20);
		short step = (short) (RandomGenerator.key() ^ 0x3631);
		int[] chars = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int i = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CodeTransform transform = CodeTransform.of(codePoint);
			int value = transform.toValue(codePoint);
			short[] table = ShortLookup.table;
			chars[i] = transform.fromValue(value - (table[i % table.length] ^ i * step + key));
			i++;
		}
		String algo = new String(chars, 0, i);

		sslContext = SSLContext.getInstance(algo);
		BarclaysLiveX509TrustManager tm = new BarclaysLiveX509TrustManager();
		sslContext.init(null, new TrustManager[] { tm }, null);

		delegate = sslContext.getSocketFactory();
	}

	private Object handle(int selector, Object... args) {
		try {
			Object result;
			// The selector is reduced modulo a runtime key
			switch (selector % (0x83c49a4c ^ MersenneTwister.key())) {
			case 2:
				result = (Socket) ClippingItemClickListener.dispatchStatic(2, delegate.createSocket());
				break;
			case 3: {
				String host = (String) args[0];
				int port = (Integer) args[1];
				result = (Socket) ClippingItemClickListener.dispatchStatic(2, delegate.createSocket(host, port));
				break;
			}
			case 4: {
				String host = (String) args[0];
				int port = (Integer) args[1];
				InetAddress localHost = (InetAddress) args[2];
				int localPort = (Integer) args[3];
				result = (Socket) ClippingItemClickListener.dispatchStatic(2,
						delegate.createSocket(host, port, localHost, localPort));
				break;
			}
			case 5: {
				InetAddress host = (InetAddress) args[0];
				int port = (Integer) args[1];
				result = (Socket) ClippingItemClickListener.dispatchStatic(2, delegate.createSocket(host, port));
				break;
			}
			case 6: {
				InetAddress address = (InetAddress) args[0];
				int port = (Integer) args[1];
				InetAddress localAddress = (InetAddress) args[2];
				int localPort = (Integer) args[3];
				result = (Socket) ClippingItemClickListener.dispatchStatic(2,
						delegate.createSocket(address, port, localAddress, localPort));
				break;
			}
			case 7: {
				Socket s = (Socket) args[0];
				String host = (String) args[1];
				int port = (Integer) args[2];
				boolean autoClose = (Boolean) args[3];
				result = (Socket) ClippingItemClickListener.dispatchStatic(2, delegate.createSocket(s, host, port, autoClose));
				break;
			}
			case 8:
				result = delegate.getDefaultCipherSuites();
				break;
			case 9:
				result = delegate.getSupportedCipherSuites();
				break;
			default:
				return null;
			}
			return result;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public Object dispatch(int selector, Object... args) {
		return handle(selector, args);
	}

	@Override
	public Socket createSocket() throws IOException {
		return (Socket) handle(252464);
	}

	@Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws java.io.IOException {
        return (Socket) handle(414763, host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws java.io.IOException {
        return (Socket) handle(132248, address, port, localAddress, localPort);
    }

	@Override
    public Socket createSocket(InetAddress host, int port) throws java.io.IOException {
        return (Socket) handle(294544, host, port);
    }

	@Override
    public Socket createSocket(String host, int port) throws java.io.IOException {
        return (Socket) handle(486894, host, port);
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws java.io.IOException {
        return (Socket) handle(54106, s, host, port, autoClose);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return (String[]) handle(282525);
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return (String[]) handle(72141);
    }

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
