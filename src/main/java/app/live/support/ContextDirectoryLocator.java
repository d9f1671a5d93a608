/*
 * Updates the bookmark fragment's empty-state text when a list filter finishes, and separately
 * resolves a cache folder. onFilterComplete hands the result count to updateEmptyView, which
 * reaches the fragment through owner.host.fragment. On a zero count it shows either the
 * no-bookmarks or the no-results message; on a nonzero count it hides the text. The static
 * resolveCacheFolder asks FileStorageManager for the CACHE folder of the given context.
 */
package app.live.support;

import android.content.Context;
import android.view.View;
import android.widget.Filter;

import com.cyterex.barclayslive.app.live.manager.FileStorageManager;
import com.cyterex.barclayslive.app.live.model.generic.FolderType;
import com.cyterex.live.R;

import java.io.File;

public class ContextDirectoryLocator implements Filter.FilterListener {

	public final SearchFilterTask owner;
	public final String query;

	public ContextDirectoryLocator(final SearchFilterTask owner, final String s) {
		this.owner = owner;
		this.query = s;
	}

	@Override
	public void onFilterComplete(int count) {
		this.updateEmptyView(177892, count);
	}

	private Object updateEmptyView(int i, Object... args) {
		switch (i % (0x83c49a4c ^ DispatchSeed.seed())) {
			case 3573:
				int count = (Integer) args[0];
				// An empty query means the full list was filtered, so zero items means there are
				// no bookmarks at all. A query of one or two characters matches neither branch and
				// leaves the text as it was.
				if (query.isEmpty()) {
					if (count == 0) {
						this.owner.host.fragment.noBookmarksText.setText(this.owner.host.fragment.getString(R.string.no_bookmarks_message));
						this.owner.host.fragment.noBookmarksText.setVisibility(View.VISIBLE);
					} else {
						this.owner.host.fragment.noBookmarksText.setVisibility(View.GONE);
					}
				// search results are only reported once the query has at least three characters
				} else if (query.length() >= 3) {
					if (count == 0) {
						this.owner.host.fragment.noBookmarksText.setText(this.owner.host.fragment.getString(R.string.no_search_results));
						this.owner.host.fragment.noBookmarksText.setVisibility(View.VISIBLE);
					} else {
						this.owner.host.fragment.noBookmarksText.setVisibility(View.GONE);
					}
				}
				return null;
			default:
				return null;
		}
	}

	public Object invoke(int i, Object... args) {
		return updateEmptyView(i, args);
	}

	public static Object resolveCacheFolder(int i, Object... objArr) {
		switch (i % (0x83c49a4c ^ DispatchSeed.seed())) {
			case 2:
				Context context = (Context) objArr[0];
				// Only remainder 2 returns a folder; any other code yields null, so callers must
				// check for it.
				return (File) FileStorageManager.dispatchFileOps(571063, context, FolderType.CACHE);
			default:
				return null;
		}
	}
}
