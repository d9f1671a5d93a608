/*
 * Runs the text-selection action mode of the publication view fragment. On creation it inflates
 * the selection menu and stores the mode on the fragment. On prepare it shows the menu group only
 * in the offline setting, then sets each of the four items. Item clicks are routed to fragment
 * methods, and destroying the mode rebinds the fragment's views and clears its stored mode. The
 * interface methods box their arguments and route them through the private array handlers, which
 * dispatch reaches too.
 */
package app.live.support;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.live.R;

public class PublicationTextActionCallback implements ActionMode.Callback
{
    public final ViewPublicationFragment fragment;

    public PublicationTextActionCallback(ViewPublicationFragment fragment)
    {
        this.fragment = fragment;
    }

    private Object handleActionMode(Object[] __args)
    {
        ActionMode mode = (ActionMode)__args[0];
        MenuItem item = (MenuItem)__args[1];

        
        boolean res;
        // Each of the four menu ids calls one fragment method; any other id does nothing.
        switch (item.getItemId())
        {
        case R.id.share:
            fragment.reloadContent();
            break;
        case R.id.clip:
            fragment.clearSearch();
            break;
        case R.id.highlight:
            fragment.clearFolderState();
            break;
        case R.id.annotate:
            fragment.restoreState();
            break;
        }
        // Every item gives false, so the mode is never told that a click was handled.
        res = false;

        return Boolean.valueOf(res);
    }

    private Object onDestroyActionMode(Object[] __args)
    {
        ActionMode actionMode = (ActionMode)__args[0];

        
        fragment.bindViews();
        // Cleared after the rebind so that the fragment no longer refers to a finished mode.
        fragment.actionMode = null;
	return null;
    }

    private Object onCreateActionMode(Object[] __args)
    {
        ActionMode mode = (ActionMode)__args[0];
        Menu menu = (Menu)__args[1];

        
        mode.getMenuInflater().inflate(R.menu.menu_publication_text_selected, menu);
        // The mode is stored before the result is worked out, so it is set even when the method
        // returns false.
        fragment.actionMode = mode;

        // True only when the offline setting is on and the fragment has a publication; the &&
        // unboxes the Boolean and the result is boxed again.
        return Boolean.valueOf(OfflineManager.isOfflineSetting()) && fragment.hasPublication();
    }

    public Object dispatch(int __methodId, Object... __args)
    {
        switch (__methodId % (0x83c49a4c ^ KeyProvider.nextInt()))
        {
        case 3440:
            return onCreateActionMode(__args);
        case 3474:
            return onDestroyActionMode(__args);
        case 3210:
            return handleActionMode(__args);
        case 3851:
            // The prepare id calls the public method directly with cast arguments instead of going
            // through an array handler.
            return onPrepareActionMode((ActionMode)__args[0], (Menu)__args[1]);
        }

        return null;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu)
    {
        // The group is set first and single items after it, so the items override it; with the
        // offline setting on and no publication, the group is shown but all four items are hidden.
        menu.setGroupVisible(R.id.group_publication_text_selected, OfflineManager.isOfflineSetting());
        MenuItem item = menu.findItem(R.id.share);
        // Share and clip are hidden in every case, whatever the setting.
        item.setVisible(false);
        item = menu.findItem(R.id.clip);
        item.setVisible(false);
        item = menu.findItem(R.id.highlight);
        item.setVisible(fragment.hasPublication());
        item = menu.findItem(R.id.annotate);
        item.setVisible(fragment.hasPublication());
        // Returning true reports that the menu was updated.
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item)
    {
        return ((Boolean) handleActionMode(new Object[] { mode, item }))
                .booleanValue();
    }

    @Override
    public void onDestroyActionMode(ActionMode mode)
    {
        onDestroyActionMode(new Object[] { mode });
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu)
    {
        return ((Boolean) onCreateActionMode(new Object[] { mode, menu }))
                .booleanValue();
    }
}
