/*
 * Forwards queue operations to a delegate queue but wraps each added request in BarclaysRequest
 * with the current configuration, so requests the delegate runs carry the rewritten URL and
 * headers.
 */
package com.cyterex.barclayslive.volley;

import com.cyterex.barclayslive.sdk.net.ConnectionConfiguration;

/**
 * Delegating queue that wraps every added request in a {@link BarclaysRequest}.
 */
public class BarclaysRequestQueue extends RequestQueue {

    public final RequestQueue delegate;
    public ConnectionConfiguration configuration;

    public BarclaysRequestQueue(RequestQueue delegate, ConnectionConfiguration configuration) {
        // The base class gets null cache and network; queue work is done by delegate.
        super(null, null);
        this.delegate = delegate;
        this.configuration = configuration;
    }

    @Override
    public void stop() {
        // Stops this queue's own base state before stopping the delegate.
        super.stop();
        delegate.stop();
    }

    @Override
    public void finish(Request<?> request) {
        delegate.finish(request);
    }

    @Override
    public void cancelAll(RequestFilter filter) {
        delegate.cancelAll(filter);
    }

    @Override
    public void cancelAll(Object tag) {
        delegate.cancelAll(tag);
    }

    @Override
    public Cache getCache() {
        return delegate.getCache();
    }

    @Override
    public int getSequenceNumber() {
        return delegate.getSequenceNumber();
    }

    @Override
    public void start() {
        delegate.start();
    }

    @Override
    public <T> Request<T> add(Request<T> request) {
        // Requests already wrapped pass through, so re-adding one never nests wrappers; the
        // configuration is captured here, so setConnectionConfiguration affects only requests
        // added later.
        if (!(request instanceof BarclaysRequest))
            request = new BarclaysRequest<>(request, configuration);
        return delegate.add(request);
    }

    public void setConnectionConfiguration(ConnectionConfiguration configuration) {
        this.configuration = configuration;
    }

    public ConnectionConfiguration getConnectionConfiguration() {
        return configuration;
    }

}
