package com.cyterex.barclayslive.volley.toolbox;

import app.live.support.MersenneTwister;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.FavPickErrorListener5;
import app.live.support.HashMixer;

import org.json.JSONObject;

/**
 * Holds the JSONObject of a response together with the object returned by
 * the parser.
 *
 * @param <T> type of the parsed object
 */
public class ParsedPair<T> {
    
    /** JSONObject as if it came straight from the server*/
    public final JSONObject json;
    
    /** The POJO returned by the {@link JsonParser}*/
    public final T value;

    public ParsedPair(JSONObject json, T value) {
        this.json = json;
        this.value = value;
    }

    private Object dispatchPair(int actionId, Object... args) {
	switch (actionId % (0x83c49a4c ^ MersenneTwister.nextInt())) {

        case 5739:
            return new StringBuilder(
        
        		FavPickErrorListener5.decodeString("",(short)(MersenneTwister.nextInt() ^0xFFFFBE73))
		           	
		            )
		            .append(json)
		            .append(
		    		        SubscriptionNavigationListener.decodeLabel("",(short)(HashMixer.seed() ^0x08E8))
		    			            		)
		            .append(value)
		            .append('}').toString();

        default:
            return null;
        }
    }

    public Object dispatch(int i, Object... aobj) {
        return dispatchPair(i, aobj);
    }

    @Override
    public String toString() {
        return (String) dispatchPair(504652);
    }
}
