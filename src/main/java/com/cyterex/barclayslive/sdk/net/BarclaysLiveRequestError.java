package com.cyterex.barclayslive.sdk.net;

/**
 * An error of a request to the back end, of a given type, as handed to the app's error listeners.
 */
public class BarclaysLiveRequestError extends Exception {

    /** Kinds of request errors. */
    public enum Type {
        NETWORK, NO_CONNECTION, TIMEOUT, SERVER, SERVER_ERROR, STATUS_ERROR, AUTH, PARSE, PARSE_ERROR,
        PROCESSING_ERROR, REQUEST_FAILED, IO, OFFLINE, CONNECTION, EXCEPTION, GENERAL, GENERIC, UNKNOWN, REDIRECT
    }

    /** The error kinds that the sign-in screens tell apart, each with its message. */
    public enum Kind {
        CLIENT_ERROR(com.cyterex.live.R.string.login_hint_error_unexpected),
        AUTH_ERROR(com.cyterex.live.R.string.login_hint_error_unexpected),
        SERVER_ERROR(com.cyterex.live.R.string.login_hint_error_unexpected),
        NETWORK_ERROR(com.cyterex.live.R.string.login_hint_error_connection),
        TIMEOUT(com.cyterex.live.R.string.login_hint_error_connection),
        NO_CONNECTION(com.cyterex.live.R.string.login_hint_error_connection),
        UNKNOWN(com.cyterex.live.R.string.login_hint_error_unexpected);

        public final int messageResId;

        Kind(int messageResId) {
            this.messageResId = messageResId;
        }
    }

    public final Type type;
    public final Kind kind;
    /** The server's error code and message from the answer's body, and what the error tells. */
    public String errorCode;
    public String errorMessage;
    public Object detail;
    public String message;
    public Throwable exception;
    /** HTTP status of the answer, 0 when there was none. */
    public int statusCode;

    public BarclaysLiveRequestError(Type type) {
        this(type, null, null);
    }

    public BarclaysLiveRequestError(Type type, String message) {
        this(type, message, null);
    }

    public BarclaysLiveRequestError(Type type, String message, Throwable exception) {
        super(message, exception);
        this.type = type;
        this.message = message;
        this.exception = exception;
        this.detail = message;
        this.errorMessage = message;
        switch (type) {
            case AUTH: kind = Kind.AUTH_ERROR; break;
            case SERVER: case SERVER_ERROR: case STATUS_ERROR: kind = Kind.SERVER_ERROR; break;
            case NETWORK: case IO: case CONNECTION: kind = Kind.NETWORK_ERROR; break;
            case TIMEOUT: kind = Kind.TIMEOUT; break;
            case NO_CONNECTION: case OFFLINE: kind = Kind.NO_CONNECTION; break;
            case PARSE: case PARSE_ERROR: kind = Kind.CLIENT_ERROR; break;
            default: kind = Kind.UNKNOWN;
        }
    }

    @Override
    public String toString() {
        return "BarclaysLiveRequestError[" + type + ", " + statusCode + ", " + message + ", " + exception + "]";
    }
}
