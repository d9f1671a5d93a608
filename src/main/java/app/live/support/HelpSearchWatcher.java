package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.HelpFAQFragment;
import com.cyterex.barclayslive.app.live.ui.generic.DefaultTextWatcher;

/**
 * Watches the help search input and posts a FilterRunnable on the UI thread
 * once the trimmed query has at least three characters or is empty.
 */
public class HelpSearchWatcher extends DefaultTextWatcher {
    public final HelpFAQFragment fragment;

    public HelpSearchWatcher(HelpFAQFragment fragment) {
        this.fragment = fragment;
    }

    private Object handleTextChanged(int i, Object... args) {
        int key = i % (0x83c49a4c ^ DispatchKeyProvider.seed());
        switch (key) {
            case 4124: {
                CharSequence query = (CharSequence) args[0];
                ((Integer) args[1]).intValue();
                ((Integer) args[2]).intValue();
                ((Integer) args[3]).intValue();
                if (query == null) {
                    return null;
                }
                boolean shouldFilter = query.toString().trim().length() >= 3
                        || query.toString().trim().length() == 0;
                if (!shouldFilter) {
                    return null;
                }
                fragment.getActivity().runOnUiThread(new FilterRunnable(this, query));
                return null;
            }
            default:
                return super.dispatch(key, args);
        }
    }

    @Override
    public Object dispatch(int i, Object... args) {
        return handleTextChanged(i, args);
    }

    @Override
    public void onTextChanged(CharSequence query, int start, int before, int count) {
        handleTextChanged(334729, query, start, before, count);
    }
}
