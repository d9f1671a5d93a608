/*
 * Drives the contextual action mode for selected workbook clippings. Creating the mode inflates a
 * menu with move and delete hidden. Item clicks open a delete confirmation or a move pop-up.
 * Destroying the mode clears every selection and refreshes the adapters. All four
 * ActionMode.Callback methods go through one private switch on a reduced code. A static helper
 * calls a static int method by decoded names; ReflectiveCallThread uses it in its finally step.
 */
package app.live.support;

import android.app.AlertDialog;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.ui.workbook.MoveListAdapter;
import com.cyterex.barclayslive.app.live.ui.workbook.MovePopUp;
import com.cyterex.barclayslive.sdk.workbook.Clipping;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;
import com.cyterex.live.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Action mode callback for clipping operations (move, delete).
 */
public class WorkbookActionModeCallback implements ActionMode.Callback {

    /**
     * The fragment that owns the selection list, the folders, the adapters and the current action
     * mode.
     */
    public final WorkbookFragment fragment;

    public WorkbookActionModeCallback(WorkbookFragment fragment) {
        this.fragment = fragment;
    }

    private Object dispatchActionMode(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3210: { // onActionItemClicked
                ActionMode mode = (ActionMode) args[0];
                MenuItem menuItem = (MenuItem) args[1];
                switch (menuItem.getItemId()) {
                    // Confirming hands this callback and the mode to DeleteClippingsListener;
                    // cancel just closes the dialog.
                    case R.id.action_delete:
                        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).setTitle(R.string.workbook_delete_clipping_title).setMessage(R.string.workbook_delete_message).setIcon(R.drawable.ic_alert).setPositiveButton(android.R.string.yes, new DeleteClippingsListener(this, mode)).setNegativeButton(android.R.string.cancel, null).show();
                        ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
                        return true;
                    case R.id.action_move:
                        // The current folder comes from the first selected clipping, so
                        // selectedClippings must be non-empty or get(0) throws
                        // IndexOutOfBoundsException.
                        String currentFolderId = fragment.selectedClippings.get(0).folderId;
                        ArrayList<WorkbookFolder> foldersToMove = new ArrayList<>();
                        Iterator<WorkbookFolder> folderIterator = fragment.folders.iterator();
                        while (folderIterator.hasNext()) {
                            WorkbookFolder workbookFolder = folderIterator.next();
                            // The current folder is left out. With folders A, B and C and
                            // clippings in B, the pop-up lists A and C.
                            if (!workbookFolder.folderId.equals(currentFolderId)) {
                                foldersToMove.add(workbookFolder);
                            }
                        }
                        MovePopUp popUp = new MovePopUp(fragment.getActivity(), new MoveListAdapter(fragment.getActivity(), foldersToMove));
                        popUp.setOnDismissListener(new MoveDismissListener(this, popUp, mode));
                        popUp.showCentered(fragment.getView());
                        return true;
                    default:
                        // An unknown item returns false, so the click is not treated as handled.
                        return false;
                }
            }
            case 3440: { // onCreateActionMode
                ActionMode actionMode = (ActionMode) args[0];
                Menu menu = (Menu) args[1];
                // The fragment's static dispatch receives true on create and false on destroy.
                WorkbookFragment.dispatchStatic(504935, fragment, true);
                actionMode.getMenuInflater().inflate(R.menu.workbook_clipping_context_menu, menu);
                // Both actions start hidden when the mode is created.
                menu.findItem(R.id.action_move).setVisible(false);
                menu.findItem(R.id.action_delete).setVisible(false);
                fragment.setActionMode(actionMode);
                return true;
            }
            case 3474: { // onDestroyActionMode
                ActionMode actionMode = (ActionMode) args[0];
                // Each clipping's selected flag is reset before the list is cleared, or the items
                // would keep their selected state after the mode ends.
                Iterator<Clipping> clipping = fragment.selectedClippings.iterator();
                while (clipping.hasNext()) {
                    clipping.next().selected = false;
                }
                fragment.selectedClippings.clear();
                // Two-pane layouts refresh both pane adapters; single-pane layouts refresh only
                // their own.
                if (fragment.isTwoPane()) {
                    fragment.firstPaneAdapter.notifyDataSetChanged();
                    fragment.secondPaneAdapter.notifyDataSetChanged();
                } else {
                    fragment.singlePaneAdapter.notifyDataSetChanged();
                }
                fragment.actionMode = null;
                WorkbookFragment.dispatchStatic(504935, fragment, false);
                return null;
            }
            case 3851: { // onPrepareActionMode
                Menu menu = (Menu) args[1];
                // Returning false reports the menu as unchanged. The Menu argument is not used.
                return false;
            }
        }
        return null;
    }

    // Obfuscation: Executes a static method resolved via decoded class name and method name.
    public static int invokeIntMethod(int result, long seed) {
        try {
            long l0 = ~6847293602013581624L & 0x57f20e7c6be1faa6L | ~6337143553212414630L & 0x5f067940a4d31138L;
            long m0 = (l0 | 0x8f4773ccf32eb91L) & (~l0 | ~645271749678787473L);
            int m1 = (0xc563482 | 0x6c40168e) & (~206976130 | ~1816139406);
            // m0 + seed - (m0 | seed) equals m0 & seed, because a + b = (a & b) + (a | b). Only
            // the low five bits of that byte act as the shift count.
            int j0 = (~1612063376 & m1 | ~m1 & 0x60162290) << (byte) (int) (m0 + seed - (m0 | seed));
            int t1 = 0x16a42d88 ^ 0x57a55691;
            Class<?> cls = Class.forName(NameDecoder.decodeString("", (short) (RandomGenerator.nextInt2() ^ (~1090608949 & t1 | ~t1 & 0x41015f35))));
            Class<?>[] paramTypes = new Class[]{Integer.TYPE};
            // ~j0 & result | ~result & j0 equals result ^ j0.
            Object[] params = new Object[]{Integer.valueOf(~j0 & result | ~result & j0)};
            int k0 = 0x790f09da ^ 0x86f0984e;
            int m4 = MersenneTwister.nextInt();
            short l02 = (short) ((m4 | k0) & (~m4 | ~k0));
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int raw = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(raw);
                // (l02 & i) + (l02 | i) equals l02 + i, so each key offset is reduced by l02 plus
                // the position.
                chars[i] = transform.mapChar(transform.keyOffset(raw) - ((l02 & i) + (l02 | i)));
                i = (i & 1) + (i | 1);
            }
            Method m5 = cls.getDeclaredMethod(new String(chars, 0, i), paramTypes);
            try {
                m5.setAccessible(true);
                return ((Integer) m5.invoke(null, params)).intValue();
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public Object dispatch(int code, Object... args) {
        return dispatchActionMode(code, args);
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // The Boolean cast unboxes the switch result. If the reduced code matches no case, the
        // null return throws NullPointerException.
        return ((Boolean) dispatchActionMode(399936, actionMode, menuItem)).booleanValue();
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        return ((Boolean) dispatchActionMode(364100, actionMode, menu)).booleanValue();
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        dispatchActionMode(111672, actionMode);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return ((Boolean) dispatchActionMode(358500, actionMode, menu)).booleanValue();
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
