package com.cyterex.barclayslive.app.live.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.cyterex.barclayslive.app.live.SignedIn;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.manager.FileStorageManager;
import com.cyterex.barclayslive.app.live.model.generic.FolderType;
import com.cyterex.barclayslive.app.live.util.OTPrivacyUtils;
import com.cyterex.barclayslive.app.live.util.Session;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The cookie consent (OneTrust stand-in): the banner's choice is kept and no banner shows after a restart. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /** Starts the shell signed in; the shell starts the consent SDK. */
    private static NavigationActivity start() {
        SignedIn.storeSecret();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theBannerChoiceIsKeptAfterARestart() {
        NavigationActivity activity = start();
        // the banner is the first dialog that the shell shows (the landing page's progress comes after it)
        AlertDialog banner = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertTrue(banner.isShowing());
        banner.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Session session = activity.getSession();
        assertTrue(session.hasFunctionalConsent());
        assertEquals(1, OTPrivacyUtils.instance.getSdk().getConsentStatusForGroupId("C0002"));

        // a restart: the app drops its consent utility (as at logout) and starts again
        OTPrivacyUtils.dispatchStatic(270526);
        activity.getSession().getConsentPreferences().edit().clear().commit();
        start();
        assertFalse(OTPrivacyUtils.instance.getSdk().shouldShowBanner());
        // the kept statuses of the consent SDK are handed to the session again
        assertTrue(session.hasFunctionalConsent());
        assertTrue(session.getConsentPreferences().contains("storage"));
    }

    /** Refused storage clears the user's folders (code 4); with no user stored there is no such folder to clear. */
    @Test
    public void clearingAFolderWithNoUserStoredDoesNothing() {
        assertNull(new Session(RuntimeEnvironment.getApplication()).getUserSuffix());
        FileStorageManager.dispatchFileOps(180334, RuntimeEnvironment.getApplication(), FolderType.DOWNLOADS);
    }

    /** Pruning the publications (code 39) with no user stored finds no folder and prunes nothing. */
    @Test
    public void pruningPublicationsWithNoUserStoredDoesNothing() {
        assertNull(new Session(RuntimeEnvironment.getApplication()).getUserSuffix());
        FileStorageManager.invoke(234468, RuntimeEnvironment.getApplication(), Collections.singletonList("1001"));
    }

    /** A user cache file (code 29) with no user stored has no file, so it counts as expired. */
    @Test
    public void aUserCacheFileWithNoUserStoredHasExpired() {
        assertNull(new Session(RuntimeEnvironment.getApplication()).getUserSuffix());
        assertTrue((Boolean) FileStorageManager.dispatchFileOps(72161, "data", RuntimeEnvironment.getApplication()));
    }

    /** A user cache file's modification time (code 20) with no user stored is that of a missing file. */
    @Test
    public void aUserCacheFileWithNoUserStoredWasNeverModified() {
        assertNull(new Session(RuntimeEnvironment.getApplication()).getUserSuffix());
        assertEquals(0L, FileStorageManager.dispatch(330625, "data", RuntimeEnvironment.getApplication()));
    }

    /** Deleting a file (code 37) whose name is blank finds no file and deletes nothing. */
    @Test
    public void deletingAFileWithABlankNameDoesNothing() {
        FileStorageManager.invoke(162334, RuntimeEnvironment.getApplication(), FolderType.DOWNLOADS, "");
    }
}
