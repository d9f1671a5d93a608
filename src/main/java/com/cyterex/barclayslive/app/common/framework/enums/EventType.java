package com.cyterex.barclayslive.app.common.framework.enums;

/**
 * The kind of a CommonEvent.
 */
public enum EventType {
    DEFAULT
}
