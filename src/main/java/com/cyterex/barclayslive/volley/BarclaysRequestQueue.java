package com.cyterex.barclayslive.volley;

import com.cyterex.barclayslive.sdk.net.ConnectionConfiguration;

/**
 * Delegating queue that wraps every added request in a {@link BarclaysRequest}.
 */
public class BarclaysRequestQueue extends RequestQueue {

    public final RequestQueue delegate;
    public ConnectionConfiguration configuration;

    public BarclaysRequestQueue(RequestQueue delegate, ConnectionConfiguration configuration) {
        super(null, null);
        this.delegate = delegate;
        this.configuration = configuration;
    }

    @Override
    public void ZJu() {
        super.ZJu();
        delegate.ZJu();
    }

    @Override
    public void NJu(Request<?> request) {
        delegate.NJu(request);
    }

    @Override
    public void qJu(RequestFilter filter) {
        delegate.qJu(filter);
    }

    @Override
    public void TJu(Object tag) {
        delegate.TJu(tag);
    }

    @Override
    public Cache IJu() {
        return delegate.IJu();
    }

    @Override
    public int JJu() {
        return delegate.JJu();
    }

    @Override
    public void mJu() {
        delegate.mJu();
    }

    @Override
    public <T> Request<T> SJu(Request<T> request) {
        if (!(request instanceof BarclaysRequest))
            request = new BarclaysRequest<>(request, configuration);
        return delegate.SJu(request);
    }

    public void setConnectionConfiguration(ConnectionConfiguration configuration) {
        this.configuration = configuration;
    }

    public ConnectionConfiguration getConnectionConfiguration() {
        return configuration;
    }

}
