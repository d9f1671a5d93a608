/*
 * Validates X.509 certificate chains. The public trust methods and invoke all pass a selector
 * number and their arguments to one private dispatch method, which picks a case from that number
 * at run time. The server-check case first runs the chain through the platform's default trust
 * managers. It then requires at least one certificate after the leaf to carry a public key
 * matching one of several pin strings, which are rebuilt character by character at run time.
 * Dispatch rethrows every failure unchecked, so callers see CertificateException or
 * IllegalArgumentException as they were thrown.
 */
package com.cyterex.barclayslive.sdk.net;

import app.live.support.AuthHeaderInterceptor;
import app.live.support.ByteKey;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;
import app.live.support.HelpSectionsLoadListener;
import support.KeyedTextDecoder;
import app.live.support.MersenneTwister;
import support.PairedKeyDecoder;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;
import app.live.support.TextCodec;

import java.math.BigInteger;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Holds no fields, so each call works only from its arguments and the values its helper classes
 * return.
 */
public class BarclaysLiveX509TrustManager implements X509TrustManager {
	/**
	 * Returns null to signal acceptance; every rejection leaves by an exception.
	 */
	private Object dispatch(int n, Object... array) {
		try {
			// The divisor is computed at run time, so the case reached depends on it. A remainder
			// outside the listed labels returns null from default, which accepts without any
			// check.
			switch (n % (0x83C49A4C ^ MersenneTwister.nextInt())) {
			case 836: {
				final X509Certificate[] certificates = (X509Certificate[]) array[0];
				final String authType = (String) array[1];
				// Reads its arguments but checks nothing, then breaks to the final return null.
				break;
			}
			case 843: {
				final X509Certificate[] certificates = (X509Certificate[]) array[0];
				final String authType = (String) array[1];
				// A null chain skips every check and reaches the IllegalArgumentException at the
				// end of this case.
				if (certificates != null) {
					if (certificates.length <= 0) {
						// An empty chain is a caller error, so it raises IllegalArgumentException
						// rather than CertificateException.
						throw new IllegalArgumentException(TextCodec.decode("", (short) (RandomLong.nextInt() ^ 0xFFFFF2A3)));
					}
					if (authType == null) {
						throw new CertificateException(HelpSectionsLoadListener.decryptString("", (short) (MersenneTwister.nextInt() ^ 0xFFFFC72E),
								(short) (MersenneTwister.nextInt() ^ 0xFFFFC3AB)));
					}
					final short algorithmKey = (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFF6DF);
					final int[] algorithmCodes = new int["".length()];
					final CharCursor algorithmCursor = new CharCursor("");
					int algorithmLength = 0;
					while (algorithmCursor.hasNext()) {
						final int code = algorithmCursor.next();
						final CodeTransform transform = CodeTransform.forCode(code);
						final int decoded = transform.decode(code);
						final short[] table = ShortLookup.table;
						// Since + binds tighter than ^, each code loses table[i] ^ (key + i), with
						// the table index wrapping by its length.
						algorithmCodes[algorithmLength] = transform.encode(decoded - (table[algorithmLength % table.length] ^ algorithmKey + algorithmLength));
						algorithmLength++;
					}
					final String algorithm = new String(algorithmCodes, 0, algorithmLength);
					final TrustManagerFactory instance;
					try {
						// Factory lookup and init failures are wrapped so callers only see
						// CertificateException from the trust checks.
						instance = TrustManagerFactory.getInstance(algorithm);
					}
					catch (Exception e) {
						throw new CertificateException(e);
					}
					try {
						// A null KeyStore makes the factory load the platform's default trust
						// anchors.
						instance.init((KeyStore) null);
					}
					catch (Exception e) {
						throw new CertificateException(e);
					}
					try {
						// Every returned manager must accept the chain; a manager that is not an
						// X509TrustManager fails the cast, and that error is wrapped too.
						for (final TrustManager trustManager : instance.getTrustManagers()) {
							((X509TrustManager) trustManager).checkServerTrusted(certificates, authType);
						}
					}
					catch (Exception e) {
						throw new CertificateException(e);
					}
					// A one-certificate chain skips pinning and reaches the throw below, so it is
					// rejected even after passing the platform check.
					if (certificates.length >= 2) {
						final StringBuffer sb = new StringBuffer(1024);
						// The chain is accepted once any certificate after the leaf carries a pinned public key.
						for (int k = 1; k < certificates.length; ++k) {
							// Signum 1 reads the encoded key as unsigned, and toString(16) drops
							// leading zeros, so the bytes 00 3A become "3a". Pins must be written
							// in that form; case is ignored.
							final String publicKeyHex = new BigInteger(1, certificates[k].getPublicKey().getEncoded()).toString(16);
							// Collects each checked key, with a separator, for the rejection
							// message.
							sb.append(publicKeyHex).append(ByteKey.decodeText("", (short) (SeedGenerator.getSeedInt() ^ 0x352D)));
							final short firstPinKey = (short) (SeedStore.getCachedInt() ^ 0xFFFFCC27);
							final int[] firstPinCodes = new int["".length()];
							final CharCursor firstPinCursor = new CharCursor("");
							int firstPinLength = 0;
							while (firstPinCursor.hasNext()) {
								final int code = firstPinCursor.next();
								final CodeTransform transform = CodeTransform.forCode(code);
								// Each code is lowered by key ^ index.
								firstPinCodes[firstPinLength] = transform.encode(transform.decode(code) - (firstPinKey ^ firstPinLength));
								firstPinLength++;
							}
							// The first pin to match ends the whole check with acceptance; the
							// remaining certificates are not examined.
							if (new String(firstPinCodes, 0, firstPinLength).equalsIgnoreCase(publicKeyHex)
									|| PairedKeyDecoder.decode("", (short) (RandomSeeds.nextSeed() ^ 0xFFFFCA60), (short) (RandomSeeds.nextSeed() ^ 0xFFFFC119))
											.equalsIgnoreCase(publicKeyHex)
									|| KeyedTextDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xFFFFF40D)).equalsIgnoreCase(publicKeyHex)) {
								return null;
							}
							final short secondPinKey = (short) (HashMixer.seed() ^ 0x1DE6);
							final int[] secondPinCodes = new int["".length()];
							final CharCursor secondPinCursor = new CharCursor("");
							int secondPinLength = 0;
							while (secondPinCursor.hasNext()) {
								final int code = secondPinCursor.next();
								final CodeTransform transform = CodeTransform.forCode(code);
								// Each code is lowered by three times the key plus its index.
								secondPinCodes[secondPinLength] = transform.encode(transform.decode(code) - (secondPinKey + secondPinKey + secondPinKey + secondPinLength));
								secondPinLength++;
							}
							if (new String(secondPinCodes, 0, secondPinLength).equalsIgnoreCase(publicKeyHex)) {
								return null;
							}
							final short thirdPinKey = (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFD821);
							final int[] thirdPinCodes = new int["".length()];
							final CharCursor thirdPinCursor = new CharCursor("");
							int thirdPinLength = 0;
							while (thirdPinCursor.hasNext()) {
								final int code = thirdPinCursor.next();
								final CodeTransform transform = CodeTransform.forCode(code);
								// This pin adds the offset where the others subtract it.
								thirdPinCodes[thirdPinLength] = transform.encode(thirdPinKey + thirdPinKey + thirdPinKey + thirdPinLength + transform.decode(code));
								thirdPinLength++;
							}
							if (new String(thirdPinCodes, 0, thirdPinLength).equalsIgnoreCase(publicKeyHex)) {
								return null;
							}
						}
						// No non-leaf key matched any pin, so the message lists every key that was
						// tried.
						throw new CertificateException(AuthHeaderInterceptor.decrypt("", (short) (SeedGenerator.getSeedInt() ^ 0x1885),
								(short) (SeedGenerator.getSeedInt() ^ 0x7C3D)) + sb);
					}
					final short messageKey = (short) (SeedGenerator.getSeedInt() ^ 0x64A);
					final short messageOffset = (short) (SeedGenerator.getSeedInt() ^ 0x461A);
					final int[] messageCodes = new int["".length()];
					final CharCursor messageCursor = new CharCursor("");
					int messageLength = 0;
					while (messageCursor.hasNext()) {
						final int code = messageCursor.next();
						final CodeTransform transform = CodeTransform.forCode(code);
						// Subtracts key plus index, then a second fixed offset.
						messageCodes[messageLength] = transform.encode(transform.decode(code) - (messageKey + messageLength) - messageOffset);
						messageLength++;
					}
					throw new CertificateException(new String(messageCodes, 0, messageLength));
				}
				final short messageKey = (short) (RandomLong.nextInt() ^ 0xFFFFD292);
				final int[] messageCodes = new int["".length()];
				final CharCursor messageCursor = new CharCursor("");
				int messageLength = 0;
				while (messageCursor.hasNext()) {
					final int code = messageCursor.next();
					final CodeTransform transform = CodeTransform.forCode(code);
					messageCodes[messageLength] = transform.encode(transform.decode(code) - (messageKey + messageLength));
					messageLength++;
				}
				throw new IllegalArgumentException(new String(messageCodes, 0, messageLength));
			}
			// Breaks to the final return null, so it accepts without any check.
			case 1410: {
				break;
			}
			default: {
				return null;
			}
			}
			return null;
		}
		catch (Throwable thrown) {
			// Sends every throwable on, checked ones included, without wrapping it.
			throw rethrow(thrown);
		}
	}

	/**
	 * Lets other code reach any case with its own selector and arguments.
	 */
	public Object invoke(final int n, final Object... array) {
		return this.dispatch(n, array);
	}

	@Override
	public void checkClientTrusted(final X509Certificate[] array, final String s) throws CertificateException {
		// A fixed selector; the case it reaches follows from the divisor computed in dispatch.
		this.dispatch(241276, array, s);
	}

	@Override
	public void checkServerTrusted(final X509Certificate[] array, final String s) throws CertificateException {
		this.dispatch(547844, array, s);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		// Returns whatever the reached case yields, and null on the paths shown.
		return (X509Certificate[]) this.dispatch(241850, new Object[0]);
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
