package com.cyterex.barclayslive.app.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyterex.barclayslive.app.live.StandInServer;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.publication.Highlight;
import com.cyterex.barclayslive.sdk.publication.HighlightsAnnotationsEngine;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A highlight made as the HTML view makes it (HtmlHighlightCallback) is saved to the stand-in back end,
 * and comes back when the view loads the publication's highlights again (HtmlFragmentInitializer).
 */
@RunWith(RobolectricTestRunner.class)
public class HighlightSyncTest {
    private HighlightsAnnotationsEngine engine;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void setUp() {
        engine = new HighlightsAnnotationsEngine(RuntimeEnvironment.getApplication());
    }

    private static <T> T await(AtomicReference<T> delivered) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; delivered.get() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return delivered.get();
    }

    @Test
    public void aSavedHighlightComesBackWhenThePublicationIsReopened() throws Exception {
        AtomicReference<Object> saved = new AtomicReference<>();
        Highlight highlight = new Highlight("", "1001", "selected words", null, 7, new Date(), null, null);
        engine.saveHighlight(highlight, (SuccessListener<Integer>) (id, json) -> saved.set(id),
                (ErrorListener) saved::set);
        Object id = await(saved);
        assertTrue(String.valueOf(id), id instanceof Integer && (Integer) id > 0);

        AtomicReference<Object> loaded = new AtomicReference<>();
        engine.fetchHighlights("", 1001, (SuccessListener<List<Highlight>>) (list, json) -> loaded.set(list),
                (ErrorListener) loaded::set);
        Object result = await(loaded);
        assertTrue(String.valueOf(result), result instanceof List);
        List<?> highlights = (List<?>) result;
        assertEquals(1, highlights.size());
        // Every key of the saved JSON is hidden (""), so the one value the server keeps is the last put: the position.
        Highlight back = (Highlight) highlights.get(0);
        assertEquals(7, back.getPosition());
        assertNotNull(back.createdDate);
    }
}
