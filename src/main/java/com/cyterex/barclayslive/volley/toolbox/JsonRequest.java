/*
 * Base for requests that send an optional JSON string body. The constructors store the body and
 * listener. Each overridden Request method forwards a fixed id to dispatchRequest, which reduces
 * it modulo a divisor computed from MersenneTwister.nextInt() and picks a case. The cases build
 * the header map, pass a result to the listener, encode the body, or return a string set once by
 * the static initializer. Ids that match no case go to Request.dispatch as the reduced value.
 * Subclasses must supply parseNetworkResponse.
 */
package com.cyterex.barclayslive.volley.toolbox;

import com.cyterex.barclayslive.volley.AuthFailureError;
import com.cyterex.barclayslive.volley.NetworkResponse;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.barclayslive.volley.VolleyLog;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.TrackingRunnable;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.SeedStore;
import app.live.support.RandomGenerator2;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A request for retrieving a T type response body at a given URL that also
 * optionally sends along a JSON body in the request specified.
 * 
 * @param <T>
 *            JSON type of response expected
 */
public abstract class JsonRequest<T> extends Request<T> {
    /**
     * Built once at class load by formatting a decoded pattern with one decoded argument; case 8
     * returns it.
     */
    public static final String decryptString2;
    public static final String decryptString;
    /**
     * Request body as a string, or null when the caller gave none; case 7 turns it into bytes.
     */
    public final String body;

    public final Response.Listener<T> listener;

	/**
     * Constructor for a JsonRequest which uses method -1.
     * 
     * @param url
     *            URL to fetch the JSON at
     * @param listener
     *            Listener to receive the JSON response
     * @param errorListener
     *            Error listener
     */
    public JsonRequest(String url, String requestBody,Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        this(Method.DEPRECATED_GET_OR_POST, url, requestBody, listener, errorListener);
    }

    
    /**
     * Creates a new request with the given method.
     * 
     * @param method
     *            the request method to use
     * @param url
     *            URL to fetch the JSON at
     * @param listener
     *            Listener to receive the JSON response
     * @param errorListener
     *            Error listener
     */
    public JsonRequest(int method, String url, String reqBody,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.body = reqBody;
       
    }
    
   

    /**
     * Because the divisor changes per call, the same id can land on different cases. Unmatched
     * remainders reach super.dispatch as the reduced action, not the original id.
     */
    private final Object dispatchRequest(int actionId, Object... args) {
    	int action = actionId % (0x83c49a4c ^ MersenneTwister.nextInt());
	    switch (action) {

	    case 11: {
	    	  Map<String, String> headers = new HashMap<String, String>();
	          // Key and value are both decoded on each call, so every call builds a fresh
	          // single-entry map.
	          headers.put(
	        		  TrackingRunnable.decode("", (short) (SeedGenerator.nextInt() ^ 0x4703),
	        				  (short) (SeedGenerator.nextInt() ^ 0x38fc)),
	        		  HelpSectionsLoadListener.decode("", (short) (SeedGenerator.nextInt() ^ 0x4a35),
	        				  (short) (SeedGenerator.nextInt() ^ 0x737b)));
	          return headers;
	    }

      case 5: {
          // The cast to T is unchecked; a wrongly typed argument only fails once the listener uses
          // it.
          listener.onResponse( (T) args[0]);
			return null;
      }
			
      case 7: {
// The charset name is decoded again on every body request.
String	  	 charset=SubscriptionNavigationListener.decodeLabel("", (short) (RandomGenerator2.nextInt() ^ 0xffffccd8));
            
            try {
				// The charset's name is hidden, so empty: it stands for the platform's default charset.
				return body == null ? null : charset.isEmpty() ? body.getBytes() : body.getBytes(charset);
            }
				catch (UnsupportedEncodingException uee) {
					   // The body and the charset name become the format arguments of the log
					   // message.
					   Object[] logArgs = new Object[] {
					           body, charset
					         };
					   // decode the log message
					   short base = (short) (SeedStore.getCachedInt() ^ 0xffffe109);
					   short offset = (short) (SeedStore.getCachedInt() ^ 0xffff98ce);
					   int[] codes = new int["".length()];
					   CharCursor cursor = new CharCursor("");
					   int index = 0;
					   while (cursor.hasNext()) {
					       int c = cursor.next();
					       CodeTransform transform = CodeTransform.forChar(c);
					       // Each character code is shifted by base, offset and its own position,
					       // so equal input characters decode to different codes at different
					       // positions.
					       codes[index] = transform.fromCode(base + index + transform.toCode(c) + offset);
					       index++;
					   }
					       VolleyLog.dispatch(
					              66126,
					              new String(codes, 0, index),
					              logArgs
					           );
				// On an encoding failure the request sends no body instead of throwing.
				return null;
            }
      }

      case 8:
    	  return  decryptString2;

      case 15:
    	  // getBody dispatches a second time with its own id, so the result depends on where that
    	  // nested id lands.
    	  return getBody();

      case 16:
    	  return getUrlEncoding();
     }
	    
    
	  	// Falls back to Request's dispatch for any remainder not handled above.
	  	return   super.dispatch(action, args);

	}

	@Override
	public Object dispatch(int i, Object... aobj) {
		return dispatchRequest(i,aobj);
	}

	@Override
	public abstract Response<T> parseNetworkResponse(NetworkResponse response);

  
    @Override
    public void deliverResponse(T response) {
    	// The fixed ids in these overrides are reduced by dispatchRequest. Which case serves each
    	// method is decided by the runtime divisor, not by the number alone.
    	dispatchRequest(324599,response);
           
    }
    
    @Override
    public byte[] getBody() {
        return (byte[]) dispatchRequest(204381);
    }
    
    @Override
    public byte[] getPostBody() {
        return (byte[]) dispatchRequest(480895);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return (Map<String, String>) dispatchRequest(258484);
    }


	@Override
	public String getBodyContentType() {
		return (String) dispatchRequest(36082);
	}

	@Override
	public String getUrlEncoding() {
		return (String) dispatchRequest(282525);
	}
	
	  static {
	        short base = (short) (SeedStore.getCachedInt() ^ 0xfffff335);
	        short offset = (short) (SeedStore.getCachedInt() ^ 0xffffec89);
	        int[] codes = new int["".length()];
	        CharCursor cursor = new CharCursor("");
	        int index = 0;
	        while (cursor.hasNext()) {
	            int c = cursor.next();
	            CodeTransform transform = CodeTransform.forChar(c);
	            // Adds base and the position to each code and subtracts offset.
	            codes[index] = transform.fromCode(base + index + transform.toCode(c) - offset);
	            index++;
	        }
	        decryptString = new String(codes, 0, index);

	        short shift = (short) (RandomLong.nextInt() ^ 0xffffb8b8);
	        int[] argCodes = new int["".length()];
	        CharCursor argCursor = new CharCursor("");
	        int argIndex = 0;
	        while (argCursor.hasNext()) {
	            int c = argCursor.next();
	            CodeTransform transform = CodeTransform.forChar(c);
	            // Subtracts twice shift plus the position from each code.
	            argCodes[argIndex] = transform.fromCode(transform.toCode(c) - (shift + shift + argIndex));
	            argIndex++;
	        }
	       Object[] objArr1 = new Object[1];
		    objArr1[
		            0] =
		            new String(argCodes, 0, argIndex);

	        short shift2 = (short) (MersenneTwister.nextInt() ^ 0xffffc761);
	        int[] formatCodes = new int["".length()];
	        CharCursor formatCursor = new CharCursor("");
	        int formatIndex = 0;
	        while (formatCursor.hasNext()) {
	            int c = formatCursor.next();
	            CodeTransform transform = CodeTransform.forChar(c);
	            // Subtracts three times shift2 plus the position from each code.
	            formatCodes[formatIndex] = transform.fromCode(transform.toCode(c) - (shift2 + shift2 + shift2 + formatIndex));
	            formatIndex++;
	        }
		
	        // The decoded pattern takes its placeholders from the single-element objArr1. A
	        // pattern needing more arguments would throw during class initialisation and make the
	        // class unusable.
	        decryptString2 = String.format(
	        		new String(formatCodes, 0, formatIndex),
	                objArr1
	                
	                );
    }


   
}
