package com.cyterex.barclayslive.sdk;

/**
 * The dispatch entry that the obfuscated success and error listeners each carry under one of
 * these names; codes that a listener does not handle return null.
 */
public interface DispatchEntry {
    default Object dispatch(int code, Object... args) {
        return null;
    }

    default Object invoke(int code, Object... args) {
        return null;
    }

    default Object call(int code, Object... args) {
        return null;
    }

    default Object threadModel(int code, Object... args) {
        return null;
    }

    default Object dispatchEntry(int code, Object... args) {
        return null;
    }
}
