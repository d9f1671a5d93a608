package com.cyterex.barclayslive.app.live.util;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.RandomLong;
import app.live.support.SearchResultsListener;
import app.live.support.SeedStore;

import org.json.JSONObject;

/**
 * Base success/error listener base class that listens to success or error events and provides
 * template methods for handling the event only if the backing object is still attached.
 */
public abstract class AttachAwareSuccessErrorListener<T extends AttachAware, ResultType>
        implements SuccessListener<ResultType>, ErrorListener {
    public final T attachAware;
    public final String tag;
    public final String detail;

    /**
     * @param tag log tag.
     * @param attachAware object whose attach state is checked before handling an event.
     */
    public AttachAwareSuccessErrorListener(String tag, T attachAware) {
        this(tag, attachAware, null);
    }

    /**
     * @param tag log tag.
     * @param attachAware object whose attach state is checked before handling an event.
     * @param detail logged as a verbose message on success when both tag and detail are
     *               non-null and non-empty.
     */
    public AttachAwareSuccessErrorListener(final String tag, final T attachAware, final String detail) {
        this.attachAware = attachAware;
        this.tag = tag;
        this.detail = detail;
    }

    /**
     * Template method that handles the result if
     * the attach aware state is true.
     * @param result the result object.
     * @param jsonObject
     */
    public abstract void onSuccessResult(ResultType result, final JSONObject jsonObject);

    /**
     * Template method that handles the error if
     * the attach aware state is true.
     * @param error
     */
    public abstract void onErrorResult(BarclaysLiveRequestError error);

    @Override
    public final void onSuccess(ResultType result, final JSONObject jsonObject) {
        if(tag != null && !tag.isEmpty() && detail != null && !detail.isEmpty()) {
            BLog.logVerbose(tag, detail);
        }
        if (attachAware.isAttached()) {
            onSuccessResult(result, jsonObject);
        } else {
            BLog.logInfo(tag, SearchResultsListener.decodeString("", (short) (RandomLong.nextInt() ^ 0xffff9d82)));
        }
    }

    @Override
    public final void onError(BarclaysLiveRequestError error) {
        if (attachAware.isAttached()) {
            onErrorResult(error);
        }else {
            short key = (short) (SeedStore.nextInt() ^ 0xffffab3b);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                codes[length] = transform.fromValue(key + key + length + transform.toValue(codePoint));
                length++;
            }
            BLog.logInfo(tag, new String(codes, 0, length), new Object[0]);
        }
    }
}
