/*
 * Handles the reply to a bookmark-removal request and updates the row held by the click handler
 * that sent it. The result must be a Boolean. If true, the handler clears the publication's
 * pending key, marks the holder as not bookmarked, swaps the icon, shows a confirmation toast and
 * logs a BOOKMARK_REMOVED event. If false, it only shows a failure toast.
 */
package app.live.support;

import android.content.Context;
import android.widget.Toast;

import com.cyterex.barclayslive.app.common.framework.utils.Utils;
import com.cyterex.barclayslive.app.live.ui.ce.bookmark.BookMarkListAdapter;
import com.cyterex.barclayslive.app.live.util.UsageAnalytic;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.live.R;

import org.json.JSONObject;

public class BookmarkRemoveListener implements SuccessListener
{
	public final BookmarkRemoveClickHandler bookmarkContext;

	public BookmarkRemoveListener(BookmarkRemoveClickHandler bookmarkContext)
	{
		this.bookmarkContext = bookmarkContext;
	}

	@Override
	public Object invoke(int id, Object... args)
	{
		// Call codes are reduced by a runtime key before matching
		switch (id % (0x83c49a4c ^ SwitchKeys.current()))
		{
			case 5879:
				onSuccess(args[0], (JSONObject) args[1]);
				return null;
			default:
				return null;
		}
	}

	@Override
	public void onSuccess(Object result, JSONObject response)
	{

		// A null result throws NullPointerException when unboxed in the test below. A result that
		// is not a Boolean throws ClassCastException here.
		Boolean resultBoolean = (Boolean) result;
		// This adapter call runs before the branch, so it happens on both success and failure.
		BookMarkListAdapter.dispatchStatic(462852, bookmarkContext.adapter);
		if (resultBoolean)
		{
			String pubIdString = (String) Utils.dispatch(102194, bookmarkContext.publication);
			// The publication's id string is the key removed from the adapter's pending set;
			// removing a key that is absent changes nothing.
			bookmarkContext.adapter.pendingKeys.remove(pubIdString);
			bookmarkContext.holder.bookmarked = false;
			// The icon switches to the blue bookmark drawable, so the row shows the cleared state
			// without a reload.
			bookmarkContext.view.setImageResource(R.drawable.ic_bookmarks_blue);
			Toast.makeText(bookmarkContext.adapter.fragment.getContext(),
					bookmarkContext.adapter.fragment.getString(R.string.bookmark_removed),  Toast.LENGTH_SHORT)
					.show();

			//event logger
			UsageAnalytic usageAnalytic = PublicationComparator2.usageAnalytic;
			Context context = bookmarkContext.adapter.fragment.getContext();
			UsageAnalyticContext.Event event = UsageAnalyticContext.Event.BOOKMARK_REMOVED;
			UsageAnalyticContext.Type type = UsageAnalyticContext.Type.ACTION;
			// The id is derived again with the same call that produced pubIdString above.
			String publicationId = (String) Utils.dispatch(102194, bookmarkContext.publication);
			String currentLabel = (String) GroupedDigitFilter.resolveCurrentLabel(414761, bookmarkContext.adapter.fragment.getContext());
			// The seed is added twice to each code point's key offset, plus the character index.
			// For seed 3, the character at index 2 is shifted by 3+3+2 = 8.
			short seed = (short) (RandomSeeds.nextSeed() ^ 0xf072);
			int[] chars = new int["".length()];
			CharCursor reader = new CharCursor("");
			int index = 0;
			while (reader.hasNext())
			{
				int codePoint = reader.nextChar();
				CodeTransform transform = CodeTransform.forIndex(codePoint);
				chars[index] = transform.mapChar(seed + seed + index + transform.keyOffset(codePoint));
				index++;
			}
			String decoded = new String(chars, 0, index);
			// The event carries the publication id and the label from GroupedDigitFilter, with
			// null in the fourth slot.
			usageAnalytic.logEvent(
					context,
					event,
					type,
					null,
					publicationId,
					currentLabel,
					decoded
			);

		}else{
			Toast.makeText(bookmarkContext.adapter.fragment.getContext(),
					bookmarkContext.adapter.fragment.getString(R.string.bookmark_failed_to_be_removed),  Toast.LENGTH_SHORT).show();
		}
	}
}
