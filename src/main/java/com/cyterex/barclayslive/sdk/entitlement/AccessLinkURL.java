/*
 * Holds one access link's url, name and description. The setters and getUrl route through
 * dispatch, which picks the field to read or write from the selector's remainder.
 */
package com.cyterex.barclayslive.sdk.entitlement;

import app.live.support.MersenneTwister;

public class AccessLinkURL {
	public String url;
	public String name;
	public String description;
	
	public AccessLinkURL(String url, String name, String description) {
		super();
		this.url = url;
		this.name = name;
		this.description = description;
	}
	
      
	private Object dispatch1(int i, Object... params) {
		String s = null;
		// Remainder 1 returns url. Remainders 2 to 4 assign description, url or name from
		// params[0] and return null, since s stays null. Any other remainder returns null without
		// changing anything.
		switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 1:
			s = url;
			break;
		case 2:
			description = (String) params[0];
			break;
		case 3:
			url = (String) params[0];
			break;
		case 4:
			name = (String) params[0];
			break;
		default:
			return null;
		}

		return s;
	}

	public Object dispatch(int i, Object... params) {
		return dispatch1(i, params);
	}
	
	public void setDescription(String description) {
		dispatch(589080, description);
	}



	public void setUrl(String url1) {
		dispatch(78146, url1);
	}



	public void setName(String name1) {
		dispatch(42081, name1);
	}



	/**
	 * The cast yields null whenever the selector's remainder is not 1.
	 */
	public String getUrl() {
	    return (String) dispatch(84155);
	}

}
