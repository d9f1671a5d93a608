/*
 * Receives a successful workbooks response and passes it to FavPickManager.processWorkbooks; the
 * raw JSON object is ignored.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.SuccessListener;

import java.util.List;

import org.json.JSONObject;

public class FavPickSuccessListener2 implements SuccessListener {
    public final FavPickManager manager;

    public FavPickSuccessListener2(FavPickManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object workbooks, JSONObject rawObject) {
        // The result is cast to a raw List; a result of any other type throws ClassCastException
        // here.
        List list = (List) workbooks;
        manager.processWorkbooks(list);
    }
}
