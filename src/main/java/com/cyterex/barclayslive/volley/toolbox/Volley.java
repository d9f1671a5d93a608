package com.cyterex.barclayslive.volley.toolbox;

import android.content.Context;

import com.cyterex.barclayslive.volley.RequestQueue;

/**
 * Makes a started request queue.
 */
public class Volley {

    /** Op 3: a started queue for the context (args: context). */
    public static Object dispatch(int op, Object... args) {
        switch (op % 6011) {
            case 3:
                return newRequestQueue((Context) args[0]);
            default:
                return null;
        }
    }

    public static RequestQueue newRequestQueue(Context context) {
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(null));
        queue.start();
        return queue;
    }
}
