package com.cyterex.barclayslive.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import app.live.support.NetworkImageListener;

/**
 * An ImageView that loads its image from a URL through an ImageLoader, and cancels the load
 * when it leaves the window.
 */
public class NetworkImageView extends ImageView {
    public String mUrl;
    public int mDefaultImageId;
    public int mErrorImageId;
    public ImageLoader mImageLoader;
    public ImageLoader.ImageContainer mImageContainer;

    public NetworkImageView(Context context) {
        this(context, null);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Object dispatchOp(int op, Object... args) {
        return null;
    }

    public void setImageUrl(String url, ImageLoader imageLoader) {
        mUrl = url;
        mImageLoader = imageLoader;
        loadImageIfNecessary(false);
    }

    public void setDefaultImageResId(int defaultImage) {
        mDefaultImageId = defaultImage;
    }

    public void setErrorImageResId(int errorImage) {
        mErrorImageId = errorImage;
    }

    /** Starts the load when the view has a size and the URL changed. */
    public void loadImageIfNecessary(boolean isInLayoutPass) {
        int width = getWidth();
        int height = getHeight();
        LayoutParams params = getLayoutParams();
        boolean wrapWidth = params != null && params.width == LayoutParams.WRAP_CONTENT;
        boolean wrapHeight = params != null && params.height == LayoutParams.WRAP_CONTENT;
        if (width == 0 && height == 0 && !wrapWidth && !wrapHeight) {
            return;
        }
        if (TextUtils.isEmpty(mUrl) || mImageLoader == null) {
            if (mImageContainer != null) {
                mImageContainer.cancelRequest();
                mImageContainer = null;
            }
            setDefaultImageOrNull();
            return;
        }
        if (mImageContainer != null && mImageContainer.getRequestUrl() != null) {
            if (mImageContainer.getRequestUrl().equals(mUrl)) {
                return;
            }
            mImageContainer.cancelRequest();
            setDefaultImageOrNull();
        }
        mImageContainer = mImageLoader.get(mUrl, new NetworkImageListener(this, isInLayoutPass),
                wrapWidth ? 0 : width, wrapHeight ? 0 : height);
    }

    public void setDefaultImageOrNull() {
        if (mDefaultImageId != 0) {
            setImageResource(mDefaultImageId);
        } else {
            setImageBitmap(null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        loadImageIfNecessary(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mImageContainer != null) {
            mImageContainer.cancelRequest();
            setImageBitmap(null);
            mImageContainer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}
