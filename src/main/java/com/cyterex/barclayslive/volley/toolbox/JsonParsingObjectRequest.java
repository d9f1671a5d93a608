package com.cyterex.barclayslive.volley.toolbox;

import com.cyterex.barclayslive.volley.Cache;
import com.cyterex.barclayslive.volley.NetworkResponse;
import com.cyterex.barclayslive.volley.ParseError;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.barclayslive.volley.ServerError;

import app.live.support.CarouselRefreshTask;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import app.live.support.AnalystResultListener;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.SeedGenerator;
import app.live.support.MultimediaServiceInitializer;
import app.live.support.PublicationSuccessListener2;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request for retrieving a T object response at a given URL.
 *
 * @param <T> JSON type of response expected
 */
public class JsonParsingObjectRequest<T> extends JsonRequest<ParsedPair<T>> {

	public JsonParser<T> parser;
	public static final String prefix;

    /**
     * Create a new JSON-parsing request that takes a JSON object
     * {@link JSONObject} body.
     * 
     * @param url
     *            URL to send the request to
     * @param <e>requestBody</e>
     *            JSON object of the message body if there is any body to send,
     *            null otherwise
     * @param parser
     *            the {@link JsonParser} which should interpret the JSON
     * @param listener
     *            Listener to receive the parse Response
     * @param errorListener
     *            Error listener
     */
    public JsonParsingObjectRequest(String url, JSONObject requestBody,
		    JsonParser<T> parser,
            Response.Listener<ParsedPair<T>> listener, Response.ErrorListener errorListener) {
    	this(requestBody == null ? 0 : 1, url, requestBody, parser, listener,
                errorListener);
    }

    /**
     * Create a new JSON-parsing request that supports any of http's methods
     * 
     * @param method
     *            http method to use
     * @param url
     *            URL to send the request to
     * @param <e>requestBody</e>
     *            JSON object of the message body if there is any body to send,
     *            null otherwise
     * @param parser
     *            the {@link JsonParser} which should interpret the JSON
     * @param listener
     *            Listener to receive the parsed Response
     * @param errorListener
     *            Error listener
     */
    public JsonParsingObjectRequest(int method, String url,
            JSONObject requestBody, JsonParser<T> parser, Response.Listener<ParsedPair<T>> listener,
            Response.ErrorListener errorListener) {
        super(method, url, (requestBody == null) ? null : requestBody.toString(),  listener, errorListener);
       
       this.parser = parser;
    }

    /**
     * Create a new JSON-parsing request that supports any of http's methods
     * 
     * @param method
     *            http method to use
     * @param url
     *            URL to send the request to
     * @param <e>requestBody</e>
     *            JSON array of the message body if there is any body to send,
     *            null otherwise
     * @param parser
     *            the {@link JsonParser} which should interpret the JSON
     * @param listener
     *            Listener to receive the parsed Response
     * @param errorListener
     *            Error listener
     */
    public JsonParsingObjectRequest(int method, String url,
            JSONArray requestBody, JsonParser<T> parser, Response.Listener<ParsedPair<T>> listener,
            Response.ErrorListener errorListener) {
        super(method, url, (requestBody == null) ? null : requestBody.toString(),  listener, errorListener);
       
       this.parser = parser;
    }

	@Override
	public Object dispatch(int i, Object... aobj) {
		return dispatchNetworkResponse(i,aobj);
	}
	
	private final Object dispatchNetworkResponse(int funId, Object... args) {
		int action = funId % (0x83c49a4c ^ MersenneTwister.nextInt());
		switch (action) {
		case 30: {
	            NetworkResponse response = ((NetworkResponse) args[0]);
	            // decode the text placed before the body when it is wrapped
	            short base = (short) (RandomGenerator.nextInt() ^ 0x1b72);
	            short step = (short) (RandomGenerator.nextInt() ^ 0x46a);
	            int[] codes = new int["".length()];
	            CharCursor cursor = new CharCursor("");
	            int index = 0;
	            while (cursor.hasNext()) {
	                int c = cursor.next();
	                CodeTransform transform = CodeTransform.forChar(c);
	                short[] table = ShortLookup.values;
	                codes[index] = transform.fromCode(transform.toCode(c) - (table[index % table.length] ^ index * step + base));
	                index++;
	            }
	            String leading = new String(codes, 0, index);
			    try {
			        Map<String, String> headers = HttpHeaderParser.parseCookies(response.headers);
			        if(MultimediaServiceInitializer.cookieManager != null)
			            MultimediaServiceInitializer.cookieManager.syncCookies(headers);
			        String jsonString =
			            new String(response.data,
			            		HttpHeaderParser.parseCharset(response.headers));
			        String trimmed = jsonString.trim();

			        // decode the marker that decides whether the body gets wrapped
			        short shift = (short) (SeedGenerator.nextInt() ^ 0x5e97);
			        int[] markerCodes = new int["".length()];
			        CharCursor markerCursor = new CharCursor("");
			        int markerIndex = 0;
			        while (markerCursor.hasNext()) {
			            int c = markerCursor.next();
			            CodeTransform transform = CodeTransform.forChar(c);
			            markerCodes[markerIndex] = transform.fromCode(shift + markerIndex + transform.toCode(c));
			            markerIndex++;
			        }
			        String marker = new String(markerCodes, 0, markerIndex);
			        
			        if (trimmed.startsWith(marker)){
			            StringBuilder builder = new StringBuilder(leading).append(jsonString);
			            String trailing = AnalystResultListener.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffc894));
			            jsonString = builder.append(trailing).toString();
			        }
			        JSONObject jsonObject = !jsonString.isEmpty() ? 
			            new JSONObject(jsonString) :
			            new JSONObject();
			        ParsedPair<T> pair = parser.parse(jsonObject);
			        
			        return (Response) PublicationSuccessListener2.newResponse(
			        		168310,
			        		pair,
			        		(Cache.Entry) HttpHeaderParser.dispatch(
			        				252465,
			        				response));
			    } catch (UnsupportedEncodingException e) {
			        return CarouselRefreshTask.errorResponse(
			        		312574,
			        		new ParseError(e));
				} catch (JSONException je) {
			        return CarouselRefreshTask.errorResponse(
			        		312574,
			        		new ParseError(je));
			    } catch (ServerError je) {
			        return CarouselRefreshTask.errorResponse(
			        		312574,
			        		new ServerError(response));
			    }
		}
			default:
				break;

		}
		return super.dispatch(action, args);
	}



	@Override
	public Response<ParsedPair<T>> parseNetworkResponse(NetworkResponse response) {
	    return  (Response<ParsedPair<T>> )dispatchNetworkResponse(210415,response);
	       
	    }

    



	static {
	    int mask = RandomSeeds.nextInt() ^ (0x2c58f4a1 ^ 0x656695ca);
	    int seed = RandomSeeds.nextInt();
	    short base = (short) (mask ^ seed);
	    short step = (short) (RandomSeeds.nextInt() ^ (0x18c4eb64 ^ 0xe73b75ef));
	    int[] codes = new int["".length()];
	    CharCursor cursor = new CharCursor("");
	    int index = 0;
	    while (cursor.hasNext()) {
	        int c = cursor.next();
	        CodeTransform transform = CodeTransform.forChar(c);
	        short[] table = ShortLookup.values;
	        short key = table[index % table.length];
	        int mixed = (base + base + index * step) ^ key;
	        codes[index] = transform.fromCode(mixed + transform.toCode(c));
	        index++;
	    }
	    prefix = new String(codes, 0, index);

	}
    
}
