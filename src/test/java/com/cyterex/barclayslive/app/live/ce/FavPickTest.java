package com.cyterex.barclayslive.app.live.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyterex.barclayslive.app.live.SignedIn;
import com.cyterex.barclayslive.app.live.StandInServer;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.app.live.model.favpicks.BookMarkPicks;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.app.live.util.Session;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.live.support.FavPickInitializer;

/** A favourite pick is saved on the stand-in server and is there again after signing out and in. */
@RunWith(RobolectricTestRunner.class)
public class FavPickTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The state that a sign-in leaves (its secret under hidden, so empty, names); then the manager starts. */
    static FavPickManager signIn(Application app) {
        SignedIn.storeSecret();
        new Session(app).setUserId("analyst");
        FavPickInitializer initializer = new FavPickInitializer(null, app);
        initializer.initialize();
        return (FavPickManager) initializer.createService();
    }

    @Test
    public void aSavedPickIsRestoredAfterSigningInAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FavPickManager first = signIn(app);
        Publication publication = new Publication(1001, "", "Rates outlook", "", "", "", "", "", null, 0, "", "", "", false,
                "", "", null, null);
        AtomicReference<Object> saved = new AtomicReference<>();
        first.addFavourite(publication, first.getDefaultList(), (ok, json) -> saved.set(ok), saved::set, false);
        await(() -> saved.get() != null);
        assertEquals(true, saved.get());
        assertEquals(1, first.favourites.size());

        FavPickManager.dispatchStatic(306582); // signing out drops the manager and its picks
        FavPickManager second = signIn(app);
        assertNotSame(first, second);
        assertTrue(second.favourites.isEmpty());
        AtomicReference<BookMarkPicks> restored = new AtomicReference<>();
        second.requestFavourites((picks, json) -> restored.set((BookMarkPicks) picks));
        await(() -> restored.get() != null);
        assertEquals(1, restored.get().publications.size());
        assertEquals(1, second.favourites.size());
    }
}
