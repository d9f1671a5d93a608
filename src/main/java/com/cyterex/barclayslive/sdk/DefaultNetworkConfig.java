/*
 * Declares no members and is usable only through its default constructor.
 */
package com.cyterex.barclayslive.sdk;

public class DefaultNetworkConfig {
}
