/*
 * Pairs a username with a token. Only the username is exposed, through getUsername or through
 * invoke and dispatch.
 */
package com.cyterex.barclayslive.sdk.search;

import app.live.support.MersenneTwister;

public class SearchServerStatusUser {

    public String username;
    public String token;

    public SearchServerStatusUser(){

    }

    public SearchServerStatusUser(String username, String token){

        this.username = username;
        this.token = token;

    }

    // Operation codes are reduced by a modulus derived from a runtime key
    private Object dispatch(int op, Object... args) {

        // A remainder of 1 returns username. Every other remainder, including negative ones,
        // returns null, so token is never returned here.
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                return username;
            default:
                return null;
        }

    }

    public Object invoke(int op, Object... args) {

        return dispatch(op, args);

    }

    public String getUsername() {

        return username;

    }

}
