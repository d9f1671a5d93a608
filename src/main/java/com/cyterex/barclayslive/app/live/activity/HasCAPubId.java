/*
 * Implemented by types that expose a getCaPubId string value.
 */
package com.cyterex.barclayslive.app.live.activity;

public interface HasCAPubId {

    String getCaPubId();
}
