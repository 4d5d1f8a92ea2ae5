/*
 * Runs NetUtil's getRequest and postRequest against a local JDK HttpServer. The server records
 * each request's method, raw query and body, and answers {"n":3} with the status its path names.
 * call waits for the callback, and the tests check parameter encoding, parsing into a JsonObject,
 * and a null result for error statuses and for a stopped server.
 */
package com.torrerix.component;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.torrerix.component.net.NetUtil;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import kotlin.Unit;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetUtilTest {
    private HttpServer server;
    private String base, seen;

    @Before
    public void setUp() throws Exception {
        // init runs first, which is why the channel ch shows up in every recorded request.
        ComponentApi.INSTANCE.init("pid", "ch", true, false);
        // Port 0 lets the system pick a free port, which is read back into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // the path names the status code: /404 answers 404
        server.createContext("/", ex -> {
            seen = ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " "
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = "{\"n\":3}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(Integer.parseInt(ex.getRequestURI().getPath().substring(1)), out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    static JsonObject call(boolean post, String url) throws Exception {
        // box[1] marks that the callback ran, since a null result is also a valid answer.
        Object[] box = new Object[2];
        JSONObject params = new JSONObject().put("q", "a b&c");
        kotlin.jvm.functions.Function1<JsonObject, Unit> cb = r -> {
            box[0] = r;
            box[1] = true;
            return Unit.INSTANCE;
        };
        if (post) NetUtil.INSTANCE.postRequest(url, params, JsonObject.class, cb);
        else NetUtil.INSTANCE.getRequest(url, params, JsonObject.class, cb);
        long end = System.currentTimeMillis() + 10_000;
        // Polls for up to ten seconds, idling the main looper so that a callback posted there can
        // run.
        while (box[1] == null) {
            assertTrue("no callback", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return (JsonObject) box[0];
    }

    @Test
    public void getAndPostSendParamsAndHandBackParsedObject() throws Exception {
        // product id and channel both go under the key "", so only the channel arrives
        assertEquals(3, call(false, base + "200").get("n").getAsInt());
        // GET URL-encodes the params into the query, so the space becomes + and & becomes %26, and
        // the body stays empty.
        assertEquals("GET q=a+b%26c&=ch ", seen);
        assertEquals(3, call(true, base + "201").get("n").getAsInt());
        // POST sends the params as a JSON body and no query string.
        assertEquals("POST null {\"q\":\"a b&c\",\"\":\"ch\"}", seen);
    }

    @Test
    public void errorStatusesAndRefusedConnectionGiveNull() throws Exception {
        for (boolean post : new boolean[] {false, true}) {
            assertNull(call(post, base + "404"));
            assertNull(call(post, base + "500"));
        }
        // With the server stopped the connection is refused, and that too yields null for both
        // methods.
        server.stop(0);
        for (boolean post : new boolean[] {false, true}) {
            assertNull(call(post, base + "200"));
        }
    }
}
