/*
 * Forwards a result, cast to Integer, to handleResult on the fragment held by the given
 * FolderRequestCallback.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;

public class IntegerCallback implements Callback {
    public final FolderRequestCallback callback;

    public IntegerCallback(FolderRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        // A result of any other type throws ClassCastException here.
        Integer integer = (Integer) result;
        callback.fragment.handleResult(integer);
    }
}
