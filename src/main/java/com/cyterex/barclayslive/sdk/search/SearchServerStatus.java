/*
 * Carries a search server's status, version and message strings, which are read through the
 * getters or through invoke, which forwards to dispatch.
 */
package com.cyterex.barclayslive.sdk.search;

import app.live.support.MersenneTwister;

public class SearchServerStatus {

    public String status;
    public String version;
    public String message;

    /**
     * Leaves all three fields null until they are assigned directly.
     */
    public SearchServerStatus(){

    }

    public SearchServerStatus(String status, String version, String message){

        this.status = status;
        this.version = version;
        this.message = message;

    }

    // Operation codes are reduced by a modulus derived from a runtime key
    private Object dispatch(int op, Object... args) {

        String value;
        // A remainder of 1 gives version, 2 gives status and 3 gives message. Any other remainder,
        // such as 0 or a negative value from a negative op, returns null before the shared return.
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                value = version;
                break;
            case 2:
                value = status;
                break;
            case 3:
                value = message;
                break;
            default:
                return null;
        }
        return value;

    }

    public Object invoke(int op, Object... args) {

        return dispatch(op, args);

    }

    public String getStatus() {

        return status;

    }

    public String getVersion() {

        return version;

    }

    public String getMessage() {

        return message;

    }
}
