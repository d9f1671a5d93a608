package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.sdk.util.BLog;

// Click listener that clears the search field of SearchFragment and refreshes the results.
public class SearchClickListener3 implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchClickListener3(SearchFragment fragment) {
        this.fragment = fragment;
    }

    private Object handle(int code, Object... args) {
		switch (code % (0x83c49a4c ^ DispatchKey.value())) {
		case 3390:
			View v = (View) args[0];
			String tag = (String) SearchFragment.handleStaticEvent(336823);
			Object[] logArgs = new Object[0];
			BLog.dispatchLog(
					492906,
					tag,
					TextDecoder.decode(
							"",
							(short) (RandomLong.nextInt() ^ 0xffffceb0),
							(short) (RandomLong.nextInt() ^ 0xffffd083)),
					logArgs);
			if (!fragment.searchField.getText().toString().isEmpty()) {
				// Reset the search query.
				fragment.setQuery("");

				SearchFragment.handleStaticEvent(420981, fragment);
				fragment.searchField.requestFocus();

				fragment.refresh();
			}
		}
		return null;
	}

	public Object dispatch(int opcode, Object... parameters) {
		return handle(opcode, parameters);
	}

	@Override
	public void onClick(View v) {
		handle(285907, v);
	}
}
