/*
 * Handles a tap on a bookmark's remove icon. A fixed id is routed into handleRemoveClick, which
 * shows a syncing dialog held on the adapter, marks the adapter as loading, and asks the
 * FavPickManager instance to remove the publication with listener objects built from this handler.
 * The adapter's loadingInProgress flag and progressDialog are shared state, so a second tap while
 * a removal is pending does nothing. A static dispatcher also offers a helper that turns an array
 * of alternating strings into a map.
 */
package app.live.support;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.app.live.ui.ce.bookmark.BookMarkListAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.live.R;

import java.util.HashMap;
import java.util.Map;

public class BookmarkRemoveClickHandler implements View.OnClickListener {
    public final BookMarkListAdapter adapter;
    public final Publication publication;
    public final BookMarkListAdapter.BookMarkFavViewHolder holder;
    public final ImageView view;

    public static Object dispatchStatic(int method, Object... args) {
        // the method id is reduced by a runtime key before routing
        switch (method % (0x83c49a4c ^ DispatchKey.value())) {
            case 2: {
                // builds a map from alternating keys and values
                String[] pairs = (String[]) args[0];
                // Only an even-length array can be paired: four entries give two mappings, while
                // three entries fall through to the exception below. A repeated key keeps the
                // value from its later position, since HashMap.put replaces the earlier one.
                if (pairs.length % 2 == 0) {
                    Map map = new HashMap<>();
                    for (int i = 0; i < pairs.length; i += 2) {
                        map.put(pairs[i], pairs[i + 1]);
                    }
                    return map;
                }
                // The exception message is built one code point at a time, each shifted back by
                // three times this key plus its position.
                short key = (short) (BookmarkKey.value() ^ 0x2646);
                int[] chars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    chars[count] = mapper.codePointAt(mapper.indexOf(codePoint) - (key + key + key + count));
                    count++;
                }
                String message = new String(chars, 0, count);
                throw new IllegalArgumentException(message);
            }
            default:
                return null;
        }
    }

    public BookmarkRemoveClickHandler(BookMarkListAdapter adapter, Publication publication,
                                      BookMarkListAdapter.BookMarkFavViewHolder holder, ImageView view) {
        this.adapter = adapter;
        this.publication = publication;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        handleRemoveClick(159676, v);
    }

    public Object dispatch(int method, Object... args) {
        return handleRemoveClick(method, args);
    }

    private Object handleRemoveClick(int method, Object... args) {
        switch (method % (0x83c49a4c ^ DispatchKey.value())) {
            case 3390: {
                View clickedView = (View) args[0];

                // Skipping the whole branch while loadingInProgress is set keeps repeated taps
                // from starting several removals or re-showing the dialog.
                if (!adapter.loadingInProgress) {
                    // The dialog is created once per adapter and reused afterwards;
                    // setCancelable(false) stops the user from dismissing it while the request
                    // runs.
                    if (adapter.progressDialog == null) {
                        adapter.progressDialog = new ProgressDialog(adapter.fragment.getContext());
                        adapter.progressDialog.setTitle(adapter.fragment.getContext().getResources().getString(R.string.dialog_syncing));
                        adapter.progressDialog.setMessage(adapter.fragment.getContext().getResources().getString(R.string.dialog_please_wait));
                        adapter.progressDialog.setCancelable(false);
                    }
                    if (!adapter.progressDialog.isShowing()) {
                        adapter.progressDialog.show();
                    }
                    // The flag is set before the request is issued, so the guard above already
                    // holds when the removal callbacks arrive.
                    adapter.loadingInProgress = true;
                    // The manager is fetched through a static dispatch call, once for the null
                    // check and once for the call. The removal gets this handler wrapped in both a
                    // success and an error listener, and the final false is handed on unchanged.
                    if ((FavPickManager) FavPickManager.dispatchStatic(120247) != null) {
                        ((FavPickManager) FavPickManager.dispatchStatic(120247)).removeFavourite(publication, new BookmarkRemoveListener(this),
                                new BookmarkRemoveErrorListener(this), false);
                    } else {
                        // Without a manager, the adapter's static dispatcher is called with this
                        // adapter before the failure toast is shown.
                        BookMarkListAdapter.dispatchStatic(462852, this.adapter);
                        Toast.makeText(adapter.fragment.getContext(), adapter.fragment.getString(R.string.bookmark_failed_to_be_removed), Toast.LENGTH_SHORT).show();
                    }
                }
                return null;
            }
            default:
                return null;
        }
    }
}
