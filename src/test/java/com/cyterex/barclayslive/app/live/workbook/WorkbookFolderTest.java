package com.cyterex.barclayslive.app.live.workbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.cyterex.barclayslive.app.live.SignedIn;
import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;
import com.cyterex.live.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Creating a workbook folder from a typed name, against a back end on localhost. */
@RunWith(RobolectricTestRunner.class)
public class WorkbookFolderTest {
    /** "POST /workbook/folder {"":"name"}" for each folder the server was asked to add. */
    private static final List<String> added = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean add = exchange.getRequestMethod().equals("POST") && exchange.getRequestURI().getPath().equals("/workbook/folder");
            if (add) {
                added.add(body);
            }
            byte[] answer = (add ? "{\"\":\"42\"}" : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(add ? 200 : 404, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("live.server.url", "http://localhost:" + server.getAddress().getPort());
    }

    private Activity activity;
    private Object created;

    private Object create(String name) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // signed in, with a user
        SignedIn.storeSecret();
        new Session(activity).setUserId("analyst");
        WorkbookManager.dispatchStatic(60133, activity);
        WorkbookManager.instance.folders.add(new WorkbookFolder("7", "Markets"));
        added.clear();
        SuccessListener listener = (result, response) -> created = result;
        ErrorListener errorListener = error -> { throw new AssertionError(error); };
        EditText field = new EditText(activity);
        field.setText(name);
        return WorkbookFolderCreator.create(activity, listener, errorListener).createFolder(field);
    }

    @Test
    public void aNewNameIsSentToTheServerAndItsFolderIdHandedOn() throws Exception {
        assertNotNull(create(" Rates "));
        for (long end = System.currentTimeMillis() + 10000; created == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("{\"\":\"Rates\"}"), added);
        FolderCreatedData data = (FolderCreatedData) created;
        assertEquals("42", data.folderId);
        assertEquals("Rates", data.folderName);
        assertEquals(activity.getString(R.string.workbook_folder_created), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyNameSendsNothingAndSaysSo() throws Exception {
        assertNull(create("  "));
        assertEquals(activity.getString(R.string.workbook_navigation_folder_empty_name), ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        assertEquals(List.of(), added);
    }

    @Test
    public void aNameAFolderHasSendsNothingAndWarns() throws Exception {
        assertNull(create("Markets"));
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.workbook_duplicate_folder_warning_title), dialog.getTitle().toString());
        assertEquals(activity.getString(R.string.workbook_duplicate_folder_warning), dialog.getMessage().toString());
        Thread.sleep(300);
        assertEquals(List.of(), added);
    }
}
