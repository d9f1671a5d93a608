package com.cyterex.barclayslive.sdk.net;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.FavPickErrorListener5;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.SeedGenerator;
import app.live.support.SubscriptionNavigationListener;

/**
 * Represents a set of configuration information required to exchange data
 * with the servers.
 */
public class ConnectionConfiguration 
{

	/**
	 * The {@link Environment} on which the device will connect.
	 */
	public final Environment environment;

	/**
	 * The user's authentication token.
	 */
	public final String token;
	
	/**
	 * The account ID.
	 */
	public final String accountId;
	
	/**
	 * The base URL.
	 */
	public final String baseUrl;
	
	public ConnectionConfiguration(Environment environment, String baseUrl, String accountId, String token) {
		super();
		this.environment = environment;
		this.baseUrl = baseUrl;
		this.accountId = accountId;
		this.token = token;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		
		// only the environment and base URL are compared
		if(this != o) {
			if(o == null || getClass() != o.getClass()) return false;
			
			ConnectionConfiguration that = (ConnectionConfiguration) o;
			
			if(this.baseUrl != null ? !this.baseUrl.equals(that.baseUrl) : that.baseUrl != null) return false;
			if(this.environment != that.environment) return false;
		}
		
		return true;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		int result = environment != null ? environment.hashCode() : 0;
		result = result * 31 + (baseUrl != null ? baseUrl.hashCode() : 0);
		return result;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// decode the leading text
		short key = (short) (RandomGenerator.get() ^ 0x1112);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int code = cursor.next();
			CodeTransform transform = CodeTransform.of(code);
			codes[count] = transform.fromValue(transform.toValue(code) - (key + key + count));
			count++;
		}
		
		StringBuilder sb = new StringBuilder(new String(codes, 0, count));
		
		sb.append(environment);
		sb.append(FavPickErrorListener5.decode("", (short) (RandomGenerator2.get() ^ 0xffffa0aa)));
		sb.append(baseUrl);
		sb.append(SubscriptionNavigationListener.decode("", (short) (SeedGenerator.get() ^ 0x38ed)));
		
		return sb.toString();
	}
}
