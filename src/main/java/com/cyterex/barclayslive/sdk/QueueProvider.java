/*
 * Abstraction that hands out a RequestQueue; QueueProviderDefault keeps one fixed instance.
 */
package com.cyterex.barclayslive.sdk;

import com.cyterex.barclayslive.volley.RequestQueue;

public interface QueueProvider {

    RequestQueue getQueue();

}
