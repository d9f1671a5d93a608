/*
 * Applies a sort option chosen in the search sort dialog. onResult passes the chosen object to
 * handleSortSelected. On its handled case that method closes the dialog and then hands the option
 * to the dialog's callback.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.search.SearchSortSelectDialog;
import com.cyterex.barclayslive.sdk.search.SortOption;

public class SearchSortSelectListener implements Callback {
    public final SearchSortSelectDialog dialog;

    public SearchSortSelectListener(SearchSortSelectDialog dialog) {
        this.dialog = dialog;
    }

    private Object handleSortSelected(int x, Object... args) {
        switch (x % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 3183:
                SortOption option = (SortOption) args[0];
                // The dialog closes before the callback runs. The callback field is read directly,
                // so it must be set by then or a NullPointerException follows.
                dialog.dismiss();
                dialog.callback.onSortOptionSelected(option);
                break;
        }
        return null;
    }

    @Override
    public Object dispatch(int selector, Object... args) {
        return handleSortSelected(selector, args);
    }

    @Override
    public void onResult(Object o) {
        handleSortSelected(201546, o);
    }
}
