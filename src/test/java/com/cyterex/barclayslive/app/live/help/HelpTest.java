package com.cyterex.barclayslive.app.live.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.barclayslive.app.live.SignedIn;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.fragment.HelpFAQFragment;
import com.cyterex.barclayslive.app.live.manager.ce.CeHelpManager;
import com.cyterex.barclayslive.sdk.help.FAQGroup;
import com.cyterex.barclayslive.sdk.help.HelpSection;
import com.cyterex.live.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Help in the shell: the FAQ groups come from the back end (a server on localhost) and open as pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-land")
public class HelpTest {

    /**
     * The help answer is served here, not by the shared stand-in server: on a phone the help sections read the
     * internal-user flag under a hidden (empty) preference key, where the signed-in secret stands, and fail.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            boolean help = exchange.getRequestURI().getPath().equals("/help/rce");
            byte[] answer = (help ? HELP : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(help ? 200 : 404, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("live.server.url", "http://localhost:" + server.getAddress().getPort());
    }

    private static final String HELP = "{\"groups\": ["
            + "{\"title\": \"Getting started\", \"items\": ["
            + "{\"question\": \"How do I find a report?\", \"title\": \"Finding reports\", \"answer\": \"Use search from the menu.\"},"
            + "{\"question\": \"How do I read offline?\", \"title\": \"Offline reading\", \"answer\": \"Turn on downloads in the settings.\"}]},"
            + "{\"title\": \"Your workbook\", \"items\": ["
            + "{\"question\": \"How do I keep a clipping?\", \"title\": \"Clippings\", \"answer\": \"Select text in a report and clip it.\"}]}]}";

    /** Starts the shell signed in, waits for the help sections and opens the group of all topics. */
    private static HelpFAQFragment openAllTopics() throws Exception {
        SignedIn.storeSecret();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        for (long end = System.currentTimeMillis() + 10000; (CeHelpManager.instance == null || CeHelpManager.instance.sections.isEmpty())
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // on a tablet: contact us, then the help topics: all topics first, then each FAQ group of the server
        HelpSection topics = CeHelpManager.instance.sections.get(1);
        assertEquals(activity.getString(R.string.help_section_help_topics), topics.name);
        FAQGroup all = (FAQGroup) topics.items.get(0);
        assertEquals(activity.getString(R.string.help_topics_all), all.name);
        assertEquals("Your workbook", ((FAQGroup) topics.items.get(2)).name);
        activity.navigateToFAQGroup(all);
        shadowOf(Looper.getMainLooper()).idle();
        return (HelpFAQFragment) activity.getCurrentFragment();
    }

    private static RecyclerView laidOut(HelpFAQFragment page) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) ((ViewGroup) page.getView()).getChildAt(1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void theFaqOfTheServerOpensAsAPageOfQuestionsAndAnswers() throws Exception {
        RecyclerView list = laidOut(openAllTopics());
        assertEquals(3, list.getChildCount());
        assertEquals("Finding reports", ((TextView) list.getChildAt(0).findViewById(R.id.listItemFaqQuestion)).getText().toString());
        assertEquals("Select text in a report and clip it.", ((TextView) list.getChildAt(2).findViewById(R.id.listItemFaqAnswer)).getText().toString());
    }

    @Test
    public void searchingNarrowsTheQuestionsFromThreeLetters() throws Exception {
        HelpFAQFragment page = openAllTopics();
        EditText search = (EditText) ((ViewGroup) page.getView()).getChildAt(0);
        search.setText("cl");
        assertEquals(3, laidOut(page).getChildCount());
        search.setText("clip");
        assertEquals(1, laidOut(page).getChildCount());
        search.setText("");
        assertEquals(3, laidOut(page).getChildCount());
    }
}
