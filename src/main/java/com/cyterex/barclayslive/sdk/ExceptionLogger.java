package com.cyterex.barclayslive.sdk;

public interface ExceptionLogger {

    /**
     * Logs the given throwable
     */
    public void logException(Throwable t);

}
