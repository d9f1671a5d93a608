package com.cyterex.barclayslive.app.live.ui.tou;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** WebView that reports its scrolling and the first time its content has a height. */
public class ObservableWebView extends WebView {

    public interface OnScrollChangedCallback {
        Object dispatch(int op, Object... args);

        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public interface OnContentHeightLoaded {
        Object dispatch(int op, Object... args);

        void onContentHeightLoaded();
    }

    public OnScrollChangedCallback scrollChangedCallback;
    public OnContentHeightLoaded contentHeightLoaded;
    public boolean heightReported;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.scrollChangedCallback = callback;
    }

    public void setOnContentHeightLoaded(OnContentHeightLoaded callback) {
        this.contentHeightLoaded = callback;
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (scrollChangedCallback != null) {
            scrollChangedCallback.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if (!heightReported && getContentHeight() > 0 && contentHeightLoaded != null) {
            heightReported = true;
            contentHeightLoaded.onContentHeightLoaded();
        }
    }
}
