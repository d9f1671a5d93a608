/*
 * Forwards a search-filter selection to the owning subscription fragment, and also supplies a
 * static JSON comparison helper. onFilterSelected routes through handle, which acts only on
 * CeFilterItem selections and passes them to CeSubscriptionFragment.dispatchStatic with the
 * owner's fragment. jsonEquals is reached by action code and compares its two JSONObject
 * arguments.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.CeFilterItem;
import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.app.live.ui.search.SearchFilterSelectDialog;
import com.cyterex.barclayslive.sdk.search.FilterItem;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterSelectedListener implements SearchFilterSelectDialog.OnFilterSelectedCallback {
    public final CeSubscriptionListener2 owner;

    // Compares two JSON objects key by key; two nulls are equal
    public static Object jsonEquals(int index, Object... values) {
        switch (index % (0x83c49a4c ^ KeyProvider.value())) {
            case 2: {
                JSONObject json2 = (JSONObject)values[0];
                JSONObject json = (JSONObject)values[1];
                boolean result = true;
                // When both are null, result stays true. When exactly one is null, the else branch
                // below sets it to false.
                if (json2 != null || json != null) {
                    if (json2 != null && json != null) {
                        try {
                            // Objects are equal when the key counts match and every key of the
                            // first matches in the second. For example, {a:1} against {a:1,b:2}
                            // stops here as false without visiting any keys.
                            if (json2.length() != json.length()) {
                                result = false;
                            } else {
                                Iterator<String> keys = json2.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    // Each value pair is compared through
                                    // TileFeedsTouchListener.jsonEquals and its boxed result is
                                    // unboxed. The loop stops at the first mismatch.
                                    if (!(Boolean)TileFeedsTouchListener.jsonEquals(438805, json2.get(key), json.get(key))) {
                                        result = false;
                                        break;
                                    }
                                }
                            }
                        }
                        catch (JSONException e) {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                }
                return result;
            }
            default:
                return null;
        }
    }

    public FilterSelectedListener(CeSubscriptionListener2 owner) {
        this.owner = owner;
    }

    private Object handle(int action, Object ... args) {
        switch (action % (0x83c49a4c ^ KeyProvider.value())) {
            case 5659: {
                FilterItem filter = (FilterItem)args[0];
                // Any other FilterItem type is ignored and the call returns null.
                if (filter instanceof CeFilterItem) {
                    CeFilterItem rceFilter = (CeFilterItem)filter;
                    CeSubscriptionFragment.dispatchStatic(90166, this.owner.fragment, rceFilter);
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int action, Object ... args) {
        return handle(action, args);
    }

    @Override
    public void onFilterSelected(FilterItem filterItem) {
        this.handle(402385, filterItem);
    }
}
