/*
 * A Cache that stores nothing. Every public method forwards a fixed id to dispatchCache, and every
 * path through it that completes returns null. As a result get always misses, and put, remove,
 * invalidate, clear and initialize keep no state.
 */
package com.cyterex.barclayslive.volley.toolbox;

import com.cyterex.barclayslive.volley.Cache;

import app.live.support.MersenneTwister;

/**
 * A cache that doesn't.
 */
public class NoCache implements Cache {
    private final Object dispatchCache(int actionId, Object... args) {
	// Cases read args by position. An id that lands on a case expecting more arguments than were
	// passed, such as clear reaching case 493, throws ArrayIndexOutOfBoundsException.
	switch (actionId % (0x83c49a4c ^ MersenneTwister.nextInt())) {

        case 493: {
          String key = (String) args[0];
            return  null;
        }
        case 511: {
          String key = (String) args[0];
        return  null;
        }
        case 5913: {
          String key = (String) args[0];
           ((Boolean) args[1]).booleanValue();
          return  null;
        }
        case 856:
        case 2672:
          return  null;
        	
        case 5909: {
             String key = (String) args[0];
           Entry entry = (Entry) args[1];
            return  null;
        }

        }
	
        return null;
    	
    }

	@Override
	public Object dispatch(int i, Object... aobj) {
		return 	dispatchCache(i,aobj);
	}
    
    @Override
    public void remove(String key) {
    	dispatchCache(  475362,key);
    }

   

    @Override
    public Entry get(String key) {
       return (Entry) dispatchCache(138764,key);
    	
    }

    @Override
    public void clear() {
    	dispatchCache(  517802);
    }

    @Override
    public void initialize() {
    	dispatchCache(  447486);
    }

    @Override
    public void put(String key, Entry entry) {
    	dispatchCache(  396624,key,entry);
    }

    @Override
    public void invalidate(String key, boolean fullExpire) {
    	dispatchCache(  528870,key,fullExpire);
    }
}
