package app.live.support;

import com.cyterex.barclayslive.volley.Cache;
import com.cyterex.barclayslive.volley.VolleyLog;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Header of a {@link Cache.Entry} that can be written to a stream.
 */
public class CacheHeader {

	/** The size of the data identified by this CacheHeader. (This is not
	 * written to the stream.) */
	public long size;

	/** The key that identifies the cache entry. */
	public String key;

	/** ETag of the entry. */
	public String etag;

	/** Server date of the entry. */
	public long serverDate;

	/** The last modified date of the entry. */
	public long lastModified;

	/** TTL for this record. */
	public long ttl;

	/** Response headers of the entry. */
	public Map<String, String> responseHeaders;

	public CacheHeader() {
	}

	/**
	 * Instantiates a new CacheHeader object
	 * @param key The key that identifies the cache entry
	 * @param entry The cache entry.
	 */
	public CacheHeader(String key, Cache.Entry entry) {
		this.key = key;
		this.size = entry.data.length;
		this.etag = entry.etag;
		this.serverDate = entry.serverDate;
		this.lastModified = entry.lastModified;
		this.ttl = entry.ttl;
		this.responseHeaders = entry.responseHeaders;
	}

	private Object writeEntry(int selector, Object... args) {
		switch( selector % ( 0x83c49a4c ^ MersenneTwister.nextInt() ) ) {
			case 1:
				OutputStream os = ( OutputStream ) args[ 0 ];
				boolean result;
				Map<String, String> headerMap;
				try {
					PageChangeHandler.writeInt( 96178, os, 538183203 );
					LoginClickListener.writeBytes( 114211, os, key );
					LoginClickListener.writeBytes( 114211, os, etag == null ? "" : etag );
					OfflineStatusListener4.writeLong( 192354, os, serverDate );
					OfflineStatusListener4.writeLong( 192354, os, lastModified );
					OfflineStatusListener4.writeLong( 192354, os, ttl );
					if( responseHeaders != null ) {
						headerMap = responseHeaders;
						PageChangeHandler.writeInt( 96178, os, headerMap.size() );
						for( Map.Entry<String, String> entry : headerMap.entrySet() ) {
							LoginClickListener.writeBytes( 114211, os, entry.getKey() );
							LoginClickListener.writeBytes( 114211, os, entry.getValue() );
						}
					} else {
						PageChangeHandler.writeInt( 96178, os, 0 );
					}
					os.flush();
					result = true;

				} catch( IOException e ) {
					Object[] logArgs = { e.toString() };
					short key = ( short ) ( SeedStore.getCachedInt() ^ 0xffffe7d6 );
					short offset = ( short ) ( SeedStore.getCachedInt() ^ 0xffffe908 );
					// Decode the log message
					int[] codes = new int[ "".length() ];
					CharCursor cursor = new CharCursor( "" );
					int position = 0;
					while( cursor.hasNext() ) {
						int code = cursor.nextChar();
						CodeTransform transform = CodeTransform.forIndex( code );
						codes[ position ] = transform.mapChar( transform.keyOffset( code ) - ( key + position ) + offset );
						position++;
					}
					VolleyLog.dispatch(78147, new String( codes, 0, position ), logArgs );
					result = false;
				}
				return Boolean.valueOf( result );
		}
		return null;
	}

	public Object dispatch(int selector, Object... args) {
		return writeEntry(selector, args);
	}
}
