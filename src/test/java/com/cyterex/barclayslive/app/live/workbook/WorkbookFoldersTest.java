package com.cyterex.barclayslive.app.live.workbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.cyterex.barclayslive.app.live.SignedIn;
import com.cyterex.barclayslive.app.live.StandInServer;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.app.live.ui.workbook.ClippingRecyclerViewAdapter;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationType;
import com.cyterex.barclayslive.sdk.workbook.Clipping;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;
import com.cyterex.live.R;

import app.live.support.ClippingViewHolder;
import app.live.support.DeleteFoldersClickListener;
import app.live.support.FolderActionModeCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Workbook folders kept on the stand-in back end: listed, renamed, given a publication and deleted. */
@RunWith(RobolectricTestRunner.class)
public class WorkbookFoldersTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    private final AtomicReference<Object> answer = new AtomicReference<>();
    private final SuccessListener listener = (result, response) -> answer.set(result);
    private final ErrorListener errorListener = error -> answer.set(error);

    private Object await() throws Exception {
        for (long end = System.currentTimeMillis() + 10_000; answer.get() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.getAndSet(null);
    }

    private List<WorkbookFolder> folders;

    private List<String> folderNames(WorkbookManager manager) throws Exception {
        manager.refreshFolders(listener, errorListener, true);
        folders = (List<WorkbookFolder>) await();
        List<String> names = new ArrayList<>();
        for (WorkbookFolder folder : folders) {
            names.add(folder.label);
        }
        return names;
    }

    @Test
    public void aFolderIsCreatedRenamedGivenAPublicationAndDeleted() throws Exception {
        SignedIn.storeSecret();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        WorkbookManager manager = activity.serviceRegistry.getService(WorkbookManager.class);
        EditText name = new EditText(activity);

        name.setText("Rates");
        WorkbookFolderCreator.create(activity, listener, errorListener).createFolder(name);
        assertTrue(await() instanceof FolderCreatedData);
        assertEquals(List.of("Rates"), folderNames(manager));

        name.setText("Credit");
        WorkbookFolderCreator.forFolder(activity, folders.get(0), listener, errorListener).createFolder(name);
        FolderUpdatedData renamed = (FolderUpdatedData) await();
        assertEquals(true, renamed.active);
        assertEquals(List.of("Credit"), folderNames(manager));

        // a publication saved to the folder, as the publication screen makes its clipping
        WorkbookFolder credit = folders.get(0);
        Clipping publication = new Clipping("", Clipping.Type.PUBLICATION, null, new Date(), null, "1001", 1001,
                credit.folderId, "", null, "", PublicationType.REPORT, null);
        manager.clippingsEngine.addClipping(publication, credit.folderId, listener, errorListener);
        assertEquals(true, await());

        // the folder's delete action, confirmed in its dialog, on the workbook screen (kept off the window: its
        // folder list can't draw a row, see the README)
        WorkbookFragment screen = new WorkbookFragment();
        activity.getSupportFragmentManager().beginTransaction().add(screen, WorkbookFragment.TAG).commitNow();
        FolderActionModeCallback actions = new FolderActionModeCallback(screen, credit);
        ActionMode mode = activity.startActionMode(actions);
        new DeleteFoldersClickListener(actions, List.of(credit), mode).onClick(null, DialogInterface.BUTTON_POSITIVE);
        String deleted = activity.getString(R.string.workbook_folders_deleted);
        for (long end = System.currentTimeMillis() + 10_000; !deleted.equals(ShadowToast.getTextOfLatestToast())
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(deleted, ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), folderNames(manager));
    }

    @Test
    public void aClippingTileShowsItsBrandingCategory() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Clipping.Builder builder = new Clipping.Builder();
        builder.type = Clipping.Type.TEXT;
        builder.brandingCategory = Publication.BrandingCategory.CORE;
        ClippingRecyclerViewAdapter adapter = new ClippingRecyclerViewAdapter(activity, null);
        adapter.clippings = List.of(new Clipping(builder));
        ClippingViewHolder holder = (ClippingViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemCategoryText.getVisibility());
    }
}
