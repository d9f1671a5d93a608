/*
 * Starts multi-select on a workbook list long-press. When online, it opens contextual action mode
 * with the fragment's callback, toggles the pressed row and consumes the event. When offline, it
 * declines the event.
 */
package app.live.support;

import android.view.View;
import android.widget.AdapterView;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;

public class WorkbookLongClickListener3 implements AdapterView.OnItemLongClickListener {
	public final WorkbookFragment fragment;

	/**
	 * Instantiates a new workbook long click listener.
	 * 
	 * @param sourceFragment
	 *            the source fragment
	 */
	public WorkbookLongClickListener3(WorkbookFragment sourceFragment) {
		this.fragment = sourceFragment;
	}

	public Object dispatch(int fn, Object... args) {
		Object result = null;

		switch (fn % (0x83c49a4c ^ DispatchKeys.primary())) {
			case 3677:
				AdapterView<?> parent = (AdapterView<?>) args[0];
				View view = (View) args[1];
				int position = (Integer) args[2];
				long id = (Long) args[3];

				// Returning false leaves the long-press unhandled, so no action mode starts and no
				// row is toggled.
				if (OfflineManager.isOffline()) {
					result = false;
					break;
				}

				// Start the contextual action mode with the fragment's callback
				fragment.actionMode = fragment.getActivity().startActionMode(fragment.actionModeCallback);
				// The toggle runs after the action mode is started, so the first selected row
				// belongs to the new mode.
				fragment.toggleSelection(position);
				result = true;
				break;
		}

		return result;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Relies on dispatch reaching a case: a null result would throw NullPointerException when
		// unboxed to boolean.
		return (Boolean) dispatch(21710, parent, view, position, id);
	}
}
