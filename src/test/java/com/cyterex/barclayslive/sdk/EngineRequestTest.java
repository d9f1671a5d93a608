package com.cyterex.barclayslive.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.tenant.TenantConfig;
import com.cyterex.barclayslive.sdk.tenant.TenantEngine;
import com.cyterex.barclayslive.sdk.tenant.TenantParser;
import com.cyterex.live.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tenant request that ConfigureActivity builds goes to a server on localhost; its answer or error reaches the listeners. */
@RunWith(RobolectricTestRunner.class)
public class EngineRequestTest {
    private static final AtomicReference<String> asked = new AtomicReference<>();
    private final AtomicReference<Object> delivered = new AtomicReference<>();
    private final AtomicReference<Thread> deliveredOn = new AtomicReference<>();

    @BeforeClass
    public static void startServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            asked.set(exchange.getRequestURI().toString());
            // A known access link answers its tenants (every key that the parser reads is hidden, so ""); others are not found.
            boolean known = exchange.getRequestURI().getQuery().equals("t=42");
            byte[] bytes = (known ? "{\"\": [{\"\": [\"research\", \"magazine\"]}]}" : "{\"errorCode\": \"NOT_FOUND\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(known ? 200 : 404, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("live.server.url", "http://localhost:" + server.getAddress().getPort());
    }

    /** Fetches the tenants of an access link as ConfigureActivity does, and waits for what reaches a listener. */
    private Object fetchTenants(long accessLink) throws Exception {
        TenantEngine engine = new TenantEngine(RuntimeEnvironment.getApplication());
        String url = engine.buildUrl(R.string.TENANT_URL_ACCESS_LINK, accessLink);
        engine.addRequest(engine.createRequest(url, new TenantParser(),
                (SuccessListener<TenantConfig>) (config, context) -> deliver(config), error -> deliver(error)));
        for (long end = System.currentTimeMillis() + 10_000; delivered.get() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("/tenant/accesslink?t=" + accessLink, asked.get());
        assertSame(Looper.getMainLooper().getThread(), deliveredOn.get());
        return delivered.get();
    }

    private void deliver(Object result) {
        deliveredOn.set(Thread.currentThread());
        delivered.set(result);
    }

    @Test
    public void theParsedTenantsReachTheSuccessListener() throws Exception {
        TenantConfig config = (TenantConfig) fetchTenants(42);
        assertEquals(1, config.tenants.size());
        assertEquals(Arrays.asList("research", "magazine"), config.tenants.get(0).menuGroups.get(0).items);
        assertEquals(Arrays.asList("research", "magazine"), config.tenants.get(0).allowedItems);
    }

    @Test
    public void aServerErrorReachesTheErrorListenerWithItsStatus() throws Exception {
        Object result = fetchTenants(7);
        assertTrue(String.valueOf(result), result instanceof BarclaysLiveRequestError);
        BarclaysLiveRequestError error = (BarclaysLiveRequestError) result;
        assertEquals(404, error.statusCode);
        assertEquals(BarclaysLiveRequestError.Type.SERVER, error.type);
    }
}
